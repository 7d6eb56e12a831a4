/*
 * Computes and shows a car's subsidy breakdown from its price. The total is price × 10000 × 0.35,
 * split evenly over five years, and each year is split into four quarters. The car and starting
 * price come from the launching intent's extras. Later changes come from two places: edits in the
 * price field, whose watcher recalculates after every change, and SelectCarEvent posts received
 * through EventBus while the screen is alive. updateUI is the one place the figures and car name
 * are refreshed, and it reads mCarsBean, so a car must be set before any recalculation runs.
 */
package com.zenralin.app.ui.home.calculation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.event.SelectCarEvent;
import com.zenralin.app.ui.main.CarBrandActivity;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 补贴详情计算
 */

public class SubsidyDetailActivity extends BaseActivity {

    @BindView(R.id.susidy_all_price)
    TextView susidy_all_price;
    @BindView(R.id.susidy_quarter_price)
    TextView susidy_quarter_price;
    @BindView(R.id.calculation_car_tv)
    TextView calculation_car_tv;
    //车价
    @BindView(R.id.calculation_car_price)
    EditText calculation_car_price;
    //五年每年补贴
    @BindView(R.id.susidy_quarter_price_1)
    TextView susidy_quarter_price_1;
    @BindView(R.id.susidy_quarter_price_2)
    TextView susidy_quarter_price_2;
    @BindView(R.id.susidy_quarter_price_3)
    TextView susidy_quarter_price_3;
    @BindView(R.id.susidy_quarter_price_4)
    TextView susidy_quarter_price_4;
    @BindView(R.id.susidy_quarter_price_5)
    TextView susidy_quarter_price_5;
    @BindView(R.id.tv_rules)
    TextView tvRules;

    //车
    private CarListBean.CarsBean mCarsBean;
    //车价
    private double inputPrice = 0;
    //补贴总额
    private double mSubsidyTotal = 0;
    //补贴年额
    private double mSubsidyPerYear = 0;
    //补贴年额/4
    private double mSubsidyQuarter = 0;
    //格式化价格
    private DecimalFormat df_zero = new DecimalFormat("#,###");
    /**
     * Shows the price in the edit field with two decimals and a '.' separator, so 12.5 becomes
     * "12.50" and 0 becomes ".00"; pinning Locale.US keeps that text parseable by Double.valueOf
     * in the watcher.
     */
    private DecimalFormat df_price = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subsidy_detail;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("补贴详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration lets onEventMainThread receive SelectCarEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        EventBus.getDefault().isRegistered(this);
        final String text = "<font color = '#313131'>" + " 我想了解示例商城：" + "</font>" + "<font color = '#23a4ff'>" + "《补贴相关规则》" + "</font>";
        tvRules.setText(Html.fromHtml(text));

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras are optional; without them the car stays unset and the price stays 0.
        if (bundle != null) {
            if (bundle.containsKey("car")) {
                mCarsBean = (CarListBean.CarsBean) bundle.getSerializable("car");
            }
            if (bundle.containsKey("inputPrice")) {
                inputPrice = bundle.getDouble("inputPrice");
                // A non-positive price falls back to the car's own price string, so the car extra
                // is needed whenever the given price is 0 or less.
                if (inputPrice <= 0) inputPrice = Double.valueOf(mCarsBean.getPrice());
            }
        }

        calculation_car_price.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void afterTextChanged(Editable s) {
                // Empty text or a lone "." counts as 0 because Double.valueOf would throw on them;
                // typing "." first shows zeros until a digit follows.
                if (s.toString().trim() != null && !s.toString().trim().equals("") && !s.toString().trim().equals(".")) {
                    updateUI(Double.valueOf(calculation_car_price.getText().toString().trim()));
                } else {
                    updateUI(0);
                }
            }
        });
        // Setting the text on the next line fires afterTextChanged, which recalculates from the
        // formatted text, so the figures match what the field shows.
        updateUI(inputPrice);
        calculation_car_price.setText(df_price.format(inputPrice));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initParams so EventBus stops delivering events to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to methods named onEventMainThread on the UI thread, so views are touched
     * directly here. The price text is set unformatted, and the watcher then recalculates from it.
     */
    public void onEventMainThread(SelectCarEvent car) {
        this.mCarsBean = car.getCar();
        inputPrice = Double.valueOf(car.getCar().getPrice());
        updateUI(inputPrice);
        calculation_car_price.setText(car.getCar().getPrice());
    }

    private void  updateUI( double inputPrice) {
        // Example: price 10 gives total 10 × 10000 × 0.35 = 35000, per year 35000 / 5 = 7000, and
        // per quarter 7000 / 4 = 1750. A price of 0 gives zeros everywhere.
        mSubsidyTotal = inputPrice * 10000 * 0.35;
        mSubsidyPerYear = mSubsidyTotal / 5;
        mSubsidyQuarter = mSubsidyPerYear / 4;

        // df_zero drops the fraction and groups thousands with the default locale's separator, so
        // 35000 shows as 35,000 in a comma locale.
        susidy_all_price.setText(df_zero.format(mSubsidyTotal));
        susidy_quarter_price.setText(df_zero.format(mSubsidyQuarter));

        // All five year rows show the same amount because the total is split evenly.
        susidy_quarter_price_1.setText(df_zero.format(mSubsidyPerYear));
        susidy_quarter_price_2.setText(df_zero.format(mSubsidyPerYear));
        susidy_quarter_price_3.setText(df_zero.format(mSubsidyPerYear));
        susidy_quarter_price_4.setText(df_zero.format(mSubsidyPerYear));
        susidy_quarter_price_5.setText(df_zero.format(mSubsidyPerYear));

        calculation_car_tv.setText(mCarsBean.getName());
    }

    @OnClick(R.id.calculation_car_ly)
    public void selectCar () {
        // No result is awaited here; the screen changes only when a SelectCarEvent is posted.
        Intent i = new Intent(SubsidyDetailActivity.this, CarBrandActivity.class);
        i.putExtra("from", "SubsidyDetailActivity");
        startActivity(i);
    }


    /**
     * Bound to the rules text by SubsidyDetailActivity_ViewBinding.
     */
    @OnClick(R.id.tv_rules)
    void toWebView(){
    }
}
