package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.ToastUtil;

/**
 * Asks for an e-mail address to send a document to. Confirm hands a well-formed address to the
 * listener and closes; cancel closes and tells the listener.
 */
public class EmailShareDialog extends Dialog {

    private Context mContext;
    private BtnDialogListener mListener;
    private EditText et_email;

    public EmailShareDialog(Context context, BtnDialogListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(mContext);
        title.setText("发送到邮箱");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(mContext.getResources().getColor(R.color.black));
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        et_email = new EditText(mContext);
        et_email.setHint("请输入邮箱地址");
        et_email.setSingleLine(true);
        et_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editLp.topMargin = padding;
        layout.addView(et_email, editLp);

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = padding;
        layout.addView(buttons, buttonsLp);

        Button btn_cancel = new Button(mContext);
        btn_cancel.setText("取消");
        buttons.addView(btn_cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button btn_confirm = new Button(mContext);
        btn_confirm.setText("发送");
        buttons.addView(btn_confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // Most of the screen width, height from the content.
        setContentView(layout, new LinearLayout.LayoutParams((int) (dm.widthPixels * 0.85f),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.OnCancle();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = et_email.getText().toString().trim();
                // The dialog stays open until the address looks like name@host.domain.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ToastUtil.show(mContext, "请输入正确的邮箱地址");
                    return;
                }
                dismiss();
                mListener.OnConfirm(email);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface BtnDialogListener {
        void OnConfirm(String email);

        void OnCancle();
    }
}
