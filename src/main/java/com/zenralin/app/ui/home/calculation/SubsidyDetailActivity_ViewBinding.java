/*
 * Connects SubsidyDetailActivity's annotated view fields and click methods to the inflated layout,
 * then releases them. The constructor finds each view by id under the given source view, casts it
 * to the field's type and stores it on the target. It also attaches debounced click listeners that
 * call toWebView and selectCar. unbind reverses all of this: it nulls every bound field, detaches
 * both listeners and drops the target. Because of that it works once, and a second call throws.
 */
package com.zenralin.app.ui.home.calculation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class SubsidyDetailActivity_ViewBinding<T extends SubsidyDetailActivity> implements Unbinder {
    protected T target;
    private View tvRulesView;
    private View calculationCarLyView;

    @UiThread
    public SubsidyDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text only names the field in that error message.
        target.susidy_all_price = Utils.findRequiredViewAsType(source, R.id.susidy_all_price, "field 'susidy_all_price'", TextView.class);
        target.susidy_quarter_price = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price, "field 'susidy_quarter_price'", TextView.class);
        target.calculation_car_tv = Utils.findRequiredViewAsType(source, R.id.calculation_car_tv, "field 'calculation_car_tv'", TextView.class);
        target.calculation_car_price = Utils.findRequiredViewAsType(source, R.id.calculation_car_price, "field 'calculation_car_price'", EditText.class);
        target.susidy_quarter_price_1 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_1, "field 'susidy_quarter_price_1'", TextView.class);
        target.susidy_quarter_price_2 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_2, "field 'susidy_quarter_price_2'", TextView.class);
        target.susidy_quarter_price_3 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_3, "field 'susidy_quarter_price_3'", TextView.class);
        target.susidy_quarter_price_4 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_4, "field 'susidy_quarter_price_4'", TextView.class);
        target.susidy_quarter_price_5 = Utils.findRequiredViewAsType(source, R.id.susidy_quarter_price_5, "field 'susidy_quarter_price_5'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'toWebView'");
        target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
        // The raw views are kept so unbind can remove their listeners.
        tvRulesView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWebView();
            }
        });
        view = Utils.findRequiredView(source, R.id.calculation_car_ly, "method 'selectCar'");
        calculationCarLyView = view;
        // Debouncing here keeps a fast double tap from starting the car picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target doubles as the bound flag: it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.susidy_all_price = null;
        target.susidy_quarter_price = null;
        target.calculation_car_tv = null;
        target.calculation_car_price = null;
        target.susidy_quarter_price_1 = null;
        target.susidy_quarter_price_2 = null;
        target.susidy_quarter_price_3 = null;
        target.susidy_quarter_price_4 = null;
        target.susidy_quarter_price_5 = null;
        target.tvRules = null;

        // Detaching the listeners stops them from calling into the activity after unbinding.
        tvRulesView.setOnClickListener(null);
        tvRulesView = null;
        calculationCarLyView.setOnClickListener(null);
        calculationCarLyView = null;

        this.target = null;
    }
}
