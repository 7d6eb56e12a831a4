/*
 * Full-width dialog prompting the user to photograph one side of an ID card. isBack picks the
 * sample image and the second hint line. The caller's listener handles the photo text, and the
 * close icon dismisses the dialog.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;

public class VerifyIDcardDialog extends Dialog {
    private Context mContext;
    ImageView img_cancel,img_photo;
    TextView tv_dialog_photo;
    /**
     * 0 selects the front image and hint, and 1 selects the back; any other value leaves the
     * layout's own image and text.
     */
    private int isBack;
    private View.OnClickListener mOkClick;

    public VerifyIDcardDialog(@NonNull Context context, int isBack, View.OnClickListener okClick) {
        super(context, R.style.CommonDialog);
        this.mContext=context;
        this.isBack=isBack;
        this.mOkClick=okClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The width is the screen width in pixels, so the dialog spans the display and its height
        // follows the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_photoverify_idcard, null);
        this.setContentView(view, lp);
        setCanceledOnTouchOutside(false);
        img_photo= (ImageView) view.findViewById(R.id.img_photo);
        img_cancel= (ImageView) view.findViewById(R.id.iv_cancel);
        // Looked up through the dialog rather than the inflated view; both work once
        // setContentView has run.
        TextView content = findViewById(R.id.content);
        tv_dialog_photo = (TextView) view.findViewById(R.id.tv_dialog_photo);
        // The dialog is not dismissed here; the caller's listener decides whether to close it.
        tv_dialog_photo.setOnClickListener(mOkClick);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // For example, an isBack of 1 shows id_card_back with the information hint.
        if(isBack==0){
            content.setText("2.保证身份证号码");
            img_photo.setImageResource(R.drawable.id_card_front);
        }else if(isBack==1){
            content.setText("2.保证身份证信息");
            img_photo.setImageResource(R.drawable.id_card_back);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

}
