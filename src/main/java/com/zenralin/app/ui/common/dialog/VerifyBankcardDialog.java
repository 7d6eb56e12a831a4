/*
 * Full-width dialog prompting the user to photograph a bank card. Taps on the photo text go to the
 * caller's listener, and only the close icon dismisses the dialog.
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

public class VerifyBankcardDialog extends Dialog {
    private Context mContext;
    private View.OnClickListener mOkClick;
    ImageView img_cancel;
    TextView tv_dialog_photo;

    public VerifyBankcardDialog(@NonNull Context context,View.OnClickListener okClick) {
        super(context, R.style.CommonDialog);
        this.mContext=context;
        this.mOkClick=okClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The width is the screen width in pixels, so the content spans the whole display; the
        // height follows the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_photoverify, null);
        this.setContentView(view, lp);
        // Outside touches are ignored, but the back key can still cancel because cancelability is
        // left unchanged.
        setCanceledOnTouchOutside(false);
        img_cancel= (ImageView) view.findViewById(R.id.iv_cancel);
        tv_dialog_photo= (TextView) view.findViewById(R.id.tv_dialog_photo);
        // The dialog does not dismiss itself on this tap; the caller's listener must close it if
        // needed.
        tv_dialog_photo.setOnClickListener(mOkClick);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * show and hide only delegate to Dialog.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

}
