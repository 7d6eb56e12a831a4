/*
 * Butter Knife binding for SplashActivity. It finds the skip text, placeholder image and GIF view
 * and stores them in the activity's fields. It also wires the skip text and the frag_splash
 * container to Tip and splashImgClick through debounced click listeners. unbind reverses all of
 * this.
 */
package com.zenralin.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131690604;
    private View view2131690599;

    @UiThread
    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the layout lacks the id; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.splash_tip, "field 'splash_tip' and method 'Tip'");
        target.splash_tip = Utils.castView(view, R.id.splash_tip, "field 'splash_tip'", TextView.class);
        view2131690604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.Tip();
            }
        });
        target.splash_img = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'splash_img'", ImageView.class);
        target.myGifView = Utils.findRequiredViewAsType(source, R.id.myGifView, "field 'myGifView'", GifImageView.class);
        view = Utils.findRequiredView(source, R.id.frag_splash, "method 'splashImgClick'");
        view2131690599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.splashImgClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields is what lets SplashActivity's null checks see that the views are
        // gone.
        target.splash_tip = null;
        target.splash_img = null;
        target.myGifView = null;

        view2131690604.setOnClickListener(null);
        view2131690604 = null;
        view2131690599.setOnClickListener(null);
        view2131690599 = null;

        this.target = null;
    }
}
