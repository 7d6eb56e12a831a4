/*
 * Shows a centred dialog with a text box and passes its trimmed, non-empty text to a
 * caller-supplied listener on submit. The constructor only stores the context and listener.
 * onCreate sizes the window to 70% of the screen width, inflates the layout and binds views, so
 * etContent can be used only after the dialog has been created. The context must be an Activity,
 * because onCreate casts it to read the display size.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.ToastUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 直播间举报弹窗
 */

public class LiveRoomInfromDialog extends Dialog {
    private Context mContext;
    private CommoitListener commoitListener;
    @BindView(R.id.et_content)
    EditText etContent;


    public LiveRoomInfromDialog(@NonNull Context context, CommoitListener commitClick) {
        super(context, R.style.FullWidthDialog);
        mContext = context;
        this.commoitListener = commitClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.dialogstyle);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A 1080-pixel-wide screen, for example, gives a content width of 756 pixels; the int cast
        // drops any fraction.
        int width = (int) (dm.widthPixels * 0.7);// 定义宽度

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_liveroom_infrom, null);
        setContentView(view, params);

        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_cancel)
    void setIvCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_commit)
    void setBtnCommit() {
        // With no listener a tap does nothing at all: there is no toast and no dismiss.
        if (commoitListener != null) {
            // Whitespace-only input counts as empty, so the dialog stays open and shows a prompt
            // instead of calling back.
            if (StringUtils.isNotEmpty(etContent.getText().toString().trim())) {
                commoitListener.result(etContent.getText().toString().trim());
                dismiss();
            } else {
                ToastUtil.showShort(mContext, "请提交反馈内容");
            }

        }
    }

    /**
     * Receives the trimmed content once per successful submit, just before the dialog dismisses.
     */
    public interface CommoitListener {
        void result(String content);
    }


}
