/*
 * A full-screen guide overlay that advances on taps and then hands control back. onCreate inflates
 * the layout at screen width and full height. onStart makes the dialog non-cancelable and installs
 * a tap handler on the guide image. The first tap only swaps in a second handler. With that
 * handler, the next tap changes the image, and the tap after that notifies the optional listener
 * and dismisses, so three taps are needed in all.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenralin.app.R;

public class GuideDialog extends Dialog {
    private Context mContext;
    private ImageView img_guide;
    /**
     * isFirst is never reset, so if the dialog is shown again, the tap that follows the handler
     * swap dismisses at once.
     */
    private boolean isFirst=true;
    private GuideDialog.OnClickListener onClickListener;

    public interface OnClickListener {
        void OnClick();
    }

    public GuideDialog(Context context, GuideDialog.OnClickListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        onClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        LinearLayout.LayoutParams mWindowParams = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_guide, null);
        setContentView(view, mWindowParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Neither the back key nor an outside tap can close it, so only the tap sequence ends the
        // guide.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        img_guide = (ImageView) findViewById(R.id.img_guide);
        img_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runs on each show via onStart, so every showing starts with this swapping
                // handler in place.
                img_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFirst)
                        {
                            img_guide.setImageResource(R.drawable.img_slide_left);
                            isFirst=false;
                        }
                        else
                        {
                            if (onClickListener != null)
                                onClickListener.OnClick();
                            dismiss();
                        }
                    }
                });

            }
        });
    }
}
