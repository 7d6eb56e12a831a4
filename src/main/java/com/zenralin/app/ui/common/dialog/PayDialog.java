/*
 * A password entry dialog: the user types into a field and taps submit, and only input of at least
 * six characters after trimming is passed to the ConfirmListener before the dialog closes. The
 * field is cleared each time the dialog is shown again, after every submit tap, and from a clear
 * button.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.ToastUtil;

public class PayDialog extends Dialog {

    private EditText mDialogContents;
    private ImageView mDialogCancel;
    private TextView mDialogOk;
    private String mOk = "提交";
    private ConfirmListener mClick;
    private Context mContext;
    private RelativeLayout rl_clear;


    public PayDialog(Context context, ConfirmListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mClick = listener;
    }


    @Override
    public void show() {
        // super.show() comes first because the first show runs onCreate, which is what assigns
        // mDialogContents.
        super.show();
        if (mDialogContents.getText().toString().trim().length() > 0) {
            mDialogContents.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        setCanceledOnTouchOutside(true);
        mDialogContents = (EditText) findViewById(R.id.dialog_contents);
        rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
        mDialogCancel = (ImageView) findViewById(R.id.dialog_cancel);
        mDialogOk = (TextView) findViewById(R.id.dialog_ok);
        mDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mDialogOk.setText(mOk);
        mDialogOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    // The trimmed length must exceed 5, so "12345" shows the six-digit hint and
                    // keeps the dialog open, while " 123456 " trims to six and is delivered.
                    if (mDialogContents.getText().toString().trim().length() > 5) {
                        mClick.onClick(mDialogContents.getText().toString().trim());
                        // Any pending toast is cancelled before closing.
                        ToastUtil.cancleToast();
                        dismiss();
                    } else {
                        ToastUtil.showShort(mContext, "至少输入6位密码");
                    }
                }
                // Runs on both outcomes, and also when no listener was given, so a rejected entry
                // must be typed again.
                mDialogContents.setText("");
            }
        });

        rl_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogContents.getText().toString().trim().length() > 0) {
                    mDialogContents.setText("");
                }

            }
        });
    }

    public interface ConfirmListener {

        /**
         * Receives the trimmed password text.
         */
        public void onClick(String result);
    }

}
