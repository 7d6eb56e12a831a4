/*
 * Asks the user to update the app, showing tips and summary text supplied by the caller. Pressing
 * update first requests permission to read storage. When it is granted, a forced update keeps the
 * dialog open and turns the button into an in-progress state, while an optional update closes the
 * dialog; in both cases the listener's Update is called. A denied request only shows a toast and
 * leaves the dialog up.
 */
package com.zenralin.app.ui.common.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;

import java.util.List;

public class UpdateVersionDialog extends Dialog {

    private Context mContext;
    private String mTips,mSummary;
    private TextView tv_update_summary, tv_update_tips;
    private LinearLayout ll_cancel_update;
    private Button btn_update;
    private UpdataListener mUpdataListener;
    /**
     * When true, a granted update leaves the dialog showing with the button relabelled, instead of
     * dismissing it.
     */
    private boolean mustUpdate;

    public UpdateVersionDialog(@NonNull Context context, String tips,String summary, boolean mustup, UpdataListener updataListener) {
        super(context,R.style.CommonDialog);
        this.mContext=context;
        this.mTips=tips;
        this.mSummary=summary;
        this.mUpdataListener=updataListener;
        this.mustUpdate=mustup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_update_tips, null);
        setContentView(view);
        // Outside touches no longer close the dialog, but cancelability is left at its default, so
        // the back key can still cancel it.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Offsets the window 100 pixels vertically from the position its gravity gives it.
        lp.y=-100;
        dialogWindow.setAttributes(lp);

        ll_cancel_update= (LinearLayout) findViewById(R.id.ll_cancel_update);
        tv_update_summary= (TextView) view.findViewById(R.id.tv_update_summary);
        tv_update_summary.setText(mSummary);
        tv_update_tips= (TextView) view.findViewById(R.id.tv_update_tips);
        tv_update_tips.setText(mTips);
        ll_cancel_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_update= (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),new AcpListener() {
                    @Override
                    public void onGranted() {
                        if(mustUpdate){
                            btn_update.setBackgroundResource(R.drawable.bg_btn_green);
                            btn_update.setText("正在更新中...");
                        }else{
                            dismiss();
                        }
                        // This runs after the button change or the dismiss, so for an optional
                        // update the dialog is already closed when the listener runs.
                        mUpdataListener.Update();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show(mContext,"请打开存储权限");
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Valid only after onCreate has run. INVISIBLE keeps the cancel area's space in the layout, so
     * the update button does not shift.
     */
    public void hideCancel(){
        ll_cancel_update.setVisibility(View.INVISIBLE);
    }

    public interface UpdataListener{
        void Update();
    }
}
