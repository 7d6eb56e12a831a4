/*
 * Builds the popup entirely in code: a white, rounded card with a fixed-size, centre-cropped image
 * above a button. Each view gets a resource id so a caller can reach it through
 * getContentView().findViewById and fill it. All sizes come from the screen density in the
 * constructor.
 */
package com.zenralin.app.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenralin.app.R;

/**
 * A small panel offered after a screenshot: a thumbnail (id iv_shot) over a feedback button (id
 * btn_feedback). The screen fills both. A touch outside closes it.
 */
public class ScreenshotPopWindow extends PopupWindow {

    public ScreenshotPopWindow(Context context) {
        super(context);
        // Sizes are dp times density: at density 3 the padding is 18 px and the image is 216 by
        // 384 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (6 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        // The card draws its own rounded white background, because the window's background is set
        // transparent at the end.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        content.setBackground(background);

        ImageView shot = new ImageView(context);
        shot.setId(R.id.iv_shot);
        shot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(shot, new LinearLayout.LayoutParams((int) (72 * density), (int) (128 * density)));

        Button feedback = new Button(context);
        feedback.setId(R.id.btn_feedback);
        feedback.setText("反馈");
        content.addView(feedback, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent drawable gives the window a background without covering the card's
        // rounded corners; with focus and outside touch enabled, a tap outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
