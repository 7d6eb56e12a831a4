/*
 * Connects CalculationActivity's view fields to the views inside a source view, and sends clicks
 * on three of those views to activity methods. The constructor looks up each view by id and casts
 * it to the field's type. For the car picker, the allowance row and the loan row, it also keeps
 * the raw view and installs a debounced listener that calls selectCar, subsidyDetail or
 * buyCalculation on the target. unbind undoes all of this: it nulls the fields, detaches the three
 * listeners and drops the target, so each binding can be cleared only once.
 */
package com.zenralin.app.ui.home.calculation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenralin.app.R;

public class CalculationActivity_ViewBinding<T extends CalculationActivity> implements Unbinder {
    /**
     * Held until unbind runs; a null value means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Raw views kept only so unbind can remove the click listeners installed on them; the typed
     * copies live on the target.
     */
    private View calculationCarLyView;
    private View allowanceView;
    private View rlLoanView;

    @UiThread
    public CalculationActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.calculation_pic = Utils.findRequiredViewAsType(source, R.id.calculation_pic, "field 'calculation_pic'", ImageView.class);
        // Looked up as a plain View first because the same object receives both the field
        // assignment and a click listener. A missing id fails with an exception carrying this
        // description text.
        View view=Utils.findRequiredView(source, R.id.calculation_car_ly, "field 'calculation_car_ly' and method 'selectCar'");
        target.calculation_car_ly = Utils.castView(view, R.id.calculation_car_ly, "field 'calculation_car_ly'", LinearLayout.class);
        calculationCarLyView=view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not
        // start selectCar twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCar();
            }
        });
        target.calculation_car_tv = Utils.findRequiredViewAsType(source, R.id.calculation_car_tv, "field 'calculation_car_tv'", TextView.class);
        target.calculation_car_price = Utils.findRequiredViewAsType(source, R.id.calculation_car_price, "field 'calculation_car_price'", EditText.class);
        target.calculation_subsidy = Utils.findRequiredViewAsType(source, R.id.calculation_subsidy, "field 'calculation_subsidy'", Button.class);
        target.calculation_buy = Utils.findRequiredViewAsType(source, R.id.calculation_buy, "field 'calculation_buy'", Button.class);
        target.calculationHintTv = Utils.findRequiredViewAsType(source, R.id.id_tv_calculation_hint, "field 'calculationHintTv'", TextView.class);
        // The view variable is reused for each clickable view; its previous value is already saved
        // in calculationCarLyView, so overwriting it loses nothing.
        view=Utils.findRequiredView(source, R.id.ll_allowance, "field 'llAllowance' and method 'subsidyDetail'");
        target.llAllowance = Utils.castView(view, R.id.ll_allowance, "field 'llAllowance'", LinearLayout.class);
        allowanceView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subsidyDetail();
            }
        });
        target.tvEverymoth = Utils.findRequiredViewAsType(source, R.id.tv_everymoth, "field 'tvEverymoth'", TextView.class);
        target.tvFullPay = Utils.findRequiredViewAsType(source, R.id.tv_full_pay, "field 'tvFullPay'", TextView.class);
        target.tvBudget=Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'tvBudget'", TextView.class);
        target.tvFristPay = Utils.findRequiredViewAsType(source, R.id.tv_frist_pay, "field 'tvFristPay'", TextView.class);
        target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_first_proportion, "field 'tvProportion'", TextView.class);
        target.tvLoanYears = Utils.findRequiredViewAsType(source, R.id.tv_loan_years, "field 'tvLoanYears'", TextView.class);
        // Third and last clickable view; the loan row starts buyCalculation on the activity.
        view=Utils.findRequiredView(source, R.id.rl_loan, "field 'rlLoan' and method 'buyCalculation'");
        target.rlLoan = Utils.castView(view, R.id.rl_loan, "field 'rlLoan'", RelativeLayout.class);
        rlLoanView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyCalculation();
            }
        });
        target.tvAllAllowance = Utils.findRequiredViewAsType(source, R.id.tv_all_allowance, "field 'tvAllAllowance'", TextView.class);
        target.tvEveryAllowance = Utils.findRequiredViewAsType(source, R.id.tv_every_allowance, "field 'tvEveryAllowance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here, because the first call set target to null at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.calculation_pic = null;
        target.calculation_car_ly = null;
        target.calculation_car_tv = null;
        target.calculation_car_price = null;
        target.calculation_subsidy = null;
        target.calculation_buy = null;
        target.calculationHintTv = null;
        target.llAllowance = null;
        target.tvEverymoth = null;
        target.tvFullPay = null;
        target.tvBudget=null;
        target.tvFristPay = null;
        target.tvProportion = null;
        target.tvLoanYears = null;
        target.rlLoan = null;
        target.tvAllAllowance = null;
        target.tvEveryAllowance = null;
        // Each anonymous listener captures the target activity, so detaching them stops the views
        // from keeping the activity reachable after unbinding.
        calculationCarLyView.setOnClickListener(null);
        calculationCarLyView=null;
        allowanceView.setOnClickListener(null);
        allowanceView=null;
        rlLoanView.setOnClickListener(null);
        rlLoanView=null;
        // Cleared last so the guard above rejects any later call.
        this.target = null;
    }
}
