package com.zenralin.app.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Area over the live picture where appreciation hearts float up. Each addLoveView() adds one
 * heart of a random colour at the bottom centre; it pops in, drifts to the top along a random
 * curve (see BasEvaluator) while fading out, and is removed when it arrives.
 */
public class AppreciateLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.parseColor("#FF356C"), Color.parseColor("#FF9800"), Color.parseColor("#4CAF50"),
            Color.parseColor("#2196F3"), Color.parseColor("#9C27B0"), Color.parseColor("#FFEB3B")};
    private static final long FLOAT_DURATION = 3000;

    private final Random random = new Random();
    private int heartSize;

    public AppreciateLayout(Context context) {
        super(context);
        init(context);
    }

    public AppreciateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppreciateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        heartSize = (int) (30 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void addLoveView() {
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        lp.addRule(CENTER_HORIZONTAL, TRUE);
        addView(heart, lp);

        AnimatorSet popIn = new AnimatorSet();
        popIn.playTogether(ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0.2f, 1f));
        popIn.setDuration(300);
        popIn.setInterpolator(new LinearInterpolator());

        int width = Math.max(getWidth(), heartSize);
        int height = Math.max(getHeight(), heartSize);
        PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        PointF end = new PointF(random.nextInt(Math.max(width - heartSize, 1)), 0);
        PointF control1 = new PointF(random.nextInt(width), random.nextInt(Math.max(height / 2, 1)) + height / 2f);
        PointF control2 = new PointF(random.nextInt(width), random.nextInt(Math.max(height / 2, 1)));
        ValueAnimator floatUp = ValueAnimator.ofObject(new BasEvaluator(control1, control2), start, end);
        floatUp.setDuration(FLOAT_DURATION);
        floatUp.setInterpolator(new AccelerateDecelerateInterpolator());
        floatUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });

        AnimatorSet all = new AnimatorSet();
        all.playSequentially(popIn, floatUp);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }

    /**
     * A filled heart in one colour.
     */
    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(w * -0.1f, h * 0.5f, w * 0.15f, h * -0.05f, w / 2, h * 0.25f);
            path.cubicTo(w * 0.85f, h * -0.05f, w * 1.1f, h * 0.5f, w / 2, h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
