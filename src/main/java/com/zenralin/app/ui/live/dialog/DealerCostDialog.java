/*
 * Shows a bottom sheet listing four purchase costs taken from one cost object, plus their total.
 * The constructor keeps the object; onCreate anchors the window to the bottom at full screen
 * width, inflates and binds the layout, then fills the texts in setinfo. The close icon dismisses
 * the sheet, as do the back key and touches outside it. The context must be an Activity for the
 * display-metrics cast.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.SelectBuyCarCityBean;

public class DealerCostDialog extends Dialog {

    private Context mContext;
    /**
     * Read only in setinfo, so it must be non-null by the time the dialog is first shown.
     */
    private SelectBuyCarCityBean.ListBean.MustCostBean mustCostBean;
    @BindView(R.id.tv_purchase_tax)
    TextView tvPurchaseTax;
    @BindView(R.id.tv_setup_fee)
    TextView tvSetupFee;
    @BindView(R.id.tv_use_tax)
    TextView tvUseTax;
    @BindView(R.id.tv_force_insurance)
    TextView tvForceInsurance;
    @BindView(R.id.tv_total)
    TextView tvTotal;


    public DealerCostDialog(Context context, SelectBuyCarCityBean.ListBean.MustCostBean mustCostBean) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.mustCostBean = mustCostBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        // Full screen width, with height wrapping the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dialog_dealer_cost, null);
        setContentView(view, params);
        ButterKnife.bind(this);
        // Runs after binding because it writes into the bound text views.
        setinfo();
    }

    private void setinfo() {
        // Each value appears after the yen sign and a space.
        tvUseTax.setText("¥ " + mustCostBean.getUse_tax() + "");
        tvSetupFee.setText("¥ " + mustCostBean.getSetup_fee() + "");
        tvForceInsurance.setText("¥ " + mustCostBean.getForce_insurance() + "");
        tvPurchaseTax.setText("¥ " + mustCostBean.getPurchase_tax() + "");
        // The parentheses make the four values combine with each other before being joined to the
        // prefix. For numbers 100, 50, 950 and 8000 the text is ¥ 9100; without the parentheses
        // the values would be appended as text one after another.
        tvTotal.setText("¥ " + (mustCostBean.getUse_tax() + mustCostBean.getSetup_fee()
                + mustCostBean.getForce_insurance() + mustCostBean.getPurchase_tax()));
    }
    @OnClick(R.id.iv_cost_cancle)
    void costCancle() {
        this.dismiss();
    }
}
