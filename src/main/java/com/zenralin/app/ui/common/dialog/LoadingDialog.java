/*
 * Builds its content in code on first creation, using the context kept from the constructor for
 * resources and views. The style passed to the superclass sets the window, and onCreate adds a
 * rounded panel holding a default ProgressBar with a white label under it.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralin.app.R;

/**
 * Busy indicator shown while a request runs: a spinner with a short text, closed by the caller
 * with dismiss(). Touches outside do not close it; the back key does.
 */
public class LoadingDialog extends Dialog {

    private Context mContext;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final float density = mContext.getResources().getDisplayMetrics().density;
        // Converts 16 dp to pixels, rounded to the nearest pixel: at density 2.0 this gives
        // (int)(32 + 0.5) = 32, and at density 1.5 it gives 24.
        int padding = (int) (16 * density + 0.5f);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        // The corner radius scales with density the same way but stays a float, so it is not
        // rounded.
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(mContext);
        layout.addView(progressBar);

        TextView textView = new TextView(mContext);
        textView.setText("加载中...");
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        // Half the padding goes only above the label, separating it from the spinner: 8 px at
        // density 1.0.
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }
}
