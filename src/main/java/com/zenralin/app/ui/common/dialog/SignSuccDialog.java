/*
 * Shows a sign-in success popup with a close control and a button that leads to the shop through
 * the ShoppingListener passed in. The window is shifted upward and does not close on outside
 * touches, so the user leaves through one of the two controls or the back key.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenralin.app.R;

public class SignSuccDialog extends Dialog {

    private Context mContext;
    private ShoppingListener mListener;
    private LinearLayout ll_cancle;
    private Button btn_gotoshop;

    public SignSuccDialog(Context context, ShoppingListener listener) {
        super(context, R.style.CommonDialog);
        mListener = listener;
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_sign_succ, null);
        setContentView(layout);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // y offsets the window from its gravity position, so -100 moves it 100 pixels up from
        // where it would otherwise sit.
        lp.y = -100;
        dialogWindow.setAttributes(lp);
        // Only the close row, the shop button or back close the dialog.
        setCanceledOnTouchOutside(false); //触摸外面不让销毁
        ll_cancle = (LinearLayout) layout.findViewById(R.id.ll_cancel_sign);
        ll_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Looked up through the dialog, which searches the same view tree set by setContentView.
        btn_gotoshop = (Button) findViewById(R.id.gotoshop);
        btn_gotoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before gotoShop runs, and the listener is called without
                // a null check, so one must be supplied.
                dismiss();
                mListener.gotoShop();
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
     * Callback for the shop button.
     */
    public interface ShoppingListener {
        //跳转到商店中去买东西
        public void gotoShop();
    }

}
