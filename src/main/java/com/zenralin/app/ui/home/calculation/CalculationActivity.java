/*
 * Lets the user choose a car and a price in 万元 and shows subsidy and loan estimates for them. It
 * passes the car and price on to the subsidy-detail screen or the loan-calculation screen. A car
 * arrives either from the launching intent's "car" extra or from a SelectCarEvent on the EventBus;
 * the activity registers for events in initParams and unregisters in onDestroy. Every price change
 * goes through showAllowance, which for a positive price starts a chain of requests, each begun
 * from the previous one's success callback: banks, first-payment ratios, repayment years and
 * rates, insurance company, insurance items, required costs, and finally updateUI, which combines
 * the values stored in fields. A failed request ends the chain after ExceptionHandle handles the
 * error.
 */
package com.zenralin.app.ui.home.calculation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.entities.InsuranceBean;
import com.zenralin.app.entities.LoanBankBean;
import com.zenralin.app.entities.LoanBankRate;
import com.zenralin.app.event.SelectCarEvent;
import com.zenralin.app.ui.main.CarBrandActivity;
import com.zenralin.app.ui.requestUtils.InsuranceDetailsUtil;
import com.zenralin.app.ui.requestUtils.InsuranceUtil;
import com.zenralin.app.ui.requestUtils.LoanBankRateUtil;
import com.zenralin.app.ui.requestUtils.LoanBankUtil;
import com.zenralin.app.ui.requestUtils.LoanFirstPayUtil;
import com.zenralin.app.ui.requestUtils.MustCostUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 购车计算
 */
public class CalculationActivity extends BaseActivity {

    /**
     * Groups thousands and drops the fraction. For example, 12345.6 prints as 12,346.
     */
    private DecimalFormat df_zero = new DecimalFormat("#,###");

    private DecimalFormat df_price = new DecimalFormat("###.00");

    @BindView(R.id.calculation_car_tv)
    TextView calculation_car_tv;

    @BindView(R.id.calculation_car_ly)
    LinearLayout calculation_car_ly;

    @BindView(R.id.calculation_car_price)
    EditText calculation_car_price;

    @BindView(R.id.tv_budget)
    TextView tvBudget;

    @BindView(R.id.calculation_pic)
    ImageView calculation_pic;

    @BindView(R.id.tv_frist_pay)
    TextView tvFristPay;

    @BindView(R.id.tv_everymoth)
    TextView tvEverymoth;

    @BindView(R.id.id_tv_calculation_hint)
    TextView calculationHintTv;

    @BindView(R.id.calculation_subsidy)
    Button calculation_subsidy;

    @BindView(R.id.calculation_buy)
    Button calculation_buy;

    @BindView(R.id.tv_all_allowance)
    TextView tvAllAllowance;

    @BindView(R.id.tv_every_allowance)
    TextView tvEveryAllowance;

    @BindView(R.id.ll_allowance)
    LinearLayout llAllowance;

    @BindView(R.id.rl_loan)
    RelativeLayout rlLoan;

    @BindView(R.id.tv_first_proportion)
    TextView tvProportion;

    @BindView(R.id.tv_loan_years)
    TextView tvLoanYears;

    @BindView(R.id.tv_full_pay)
    TextView tvFullPay;

    /**
     * 输入的车款，单位万元
     */
    private Double inputPrice = 0d;
    /**
     * The selected car. It is null until one arrives by intent or event, and both button handlers
     * check it before navigating. The request chain reads its price and id without a null check.
     */
    private CarListBean.CarsBean mCarsBean;
    /**
     * Filled in parallel by getLoanBankList, so index i of each list describes the same bank. Both
     * lists are cleared before each fetch.
     */
    private List<Integer> bankIds = new ArrayList<>();
    private List<String> bankNames = new ArrayList<>();
    /**
     * Display labels built from the server lists: percentages such as "30%" and years such as
     * "3年". yearRateList is kept in step with refundAgeList, index by index.
     */
    private List<String> firstPayRateList = new ArrayList<>();
    private List<String> refundAgeList = new ArrayList<>();
    private List<Double> yearRateList = new ArrayList<>();
    /**
     * refundYear, yearRate and firstPayRate take the first entry of each server list and feed
     * updateUI. firstPayRate is a fraction, so a server value of 30 becomes 0.3.
     */
    private int refundYear;
    private double yearRate;
    private double firstPayRate;
    private double mustCostMoney; //必须费用
    private double insuranceMoney; //车险费用
    private int insurance_company_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculation;
    }

    @Override
    protected void initParams() {

        // Registering here pairs with the unregister in onDestroy. onEventMainThread receives
        // SelectCarEvent only while the activity is registered.
        EventBus.getDefault().register(this);

        setHeaderCenterText("购车计算");

        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        EventBus.getDefault().isRegistered(this);

        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {

            if (bundle.containsKey("car")) {

                // The extra is read back as a serialized CarListBean.CarsBean. Its price is a
                // string, and Double.valueOf throws if that string is not numeric.
                mCarsBean = (CarListBean.CarsBean) bundle.get("car");

                if (mCarsBean != null) {

                    calculation_car_tv.setText(mCarsBean.getName());

                    inputPrice = Double.valueOf(mCarsBean.getPrice());


                    // The TextWatcher is attached only further down, so setting the text here
                    // triggers nothing. That is why showAllowance is called explicitly on the next
                    // line.
                    calculation_car_price.setText(inputPrice + "");

                    showAllowance(inputPrice);
                }
            }

        }

        calculation_car_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty car name means no car has been chosen. In that case the typed price is
                // wiped, both panels are hidden and a prompt is shown, so a price cannot be
                // entered before a car.
                if (!StringUtils.isNotEmpty(calculation_car_tv.getText().toString())) {

                    s.clear();
                    llAllowance.setVisibility(View.GONE);
                    rlLoan.setVisibility(View.GONE);
                    ToastUtil.show(CalculationActivity.this, "请选择车款");

                } else {
                    // Each edit re-parses the whole field and reruns showAllowance, so every
                    // keystroke made after a car is chosen can start a new request chain.
                    inputPrice = TypeTransUtil.StrintToDouble(calculation_car_price.getText().toString().trim());
                    showAllowance(inputPrice);
                }

            }
        });
    }

    /**
     * 当车款小于等于55万，显示补贴，否则不显示
     *
     * @param carPrice
     */
    private void showAllowance(Double carPrice) {

        // Prices fall into three ranges. At or below 0, both panels are hidden and no request is
        // sent. From above 0 up to 55, both panels are shown, the subsidy is computed locally and
        // the loan chain starts. Above 55, only the loan panel is shown. For example, 20 takes the
        // middle branch and 60 takes the last one.
        if (carPrice <= 0) {

            llAllowance.setVisibility(View.GONE);
            rlLoan.setVisibility(View.GONE);

        } else if (carPrice <= 55 && carPrice > 0) {

            llAllowance.setVisibility(View.VISIBLE);
            rlLoan.setVisibility(View.VISIBLE);

            getAllowance(carPrice);

            getLoanBankList();

        } else {

            // In this branch the panels change and the loan chain starts only from
            // judgeGuestToken's success callback, whereas the middle branch starts the chain
            // directly.
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {

                    llAllowance.setVisibility(View.GONE);
                    rlLoan.setVisibility(View.VISIBLE);

                    getLoanBankList();

                }
            });
        }
    }

    /**
     * 选择车款
     */
    @OnClick(R.id.calculation_car_ly)
    public void selectCar() {

        // No result is awaited here. A newly chosen car reaches this activity through
        // onEventMainThread.
        Intent intent = new Intent(this, CarBrandActivity.class);
        intent.putExtra("from", "CalculationActivity");
        startActivity(intent);

    }

    /**
     * 补贴详情
     */
    @OnClick(R.id.calculation_subsidy)
    public void subsidyDetail() {
        if (mCarsBean == null) {
            ToastUtil.show(this, "请选择车款");
            return;
        }
        Intent mIntent = new Intent(this, SubsidyDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", mCarsBean);
        // Both screens receive the car and inputPrice in 万元 under the same bundle keys.
        bundle.putDouble("inputPrice", inputPrice);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * 计算
     */

    @OnClick(R.id.calculation_buy)
    public void buyCalculation() {

        if (mCarsBean == null) {
            ToastUtil.show(this, "请选择车款");
            return;
        }

        // A negative price is passed on as 0; for example, -3 is sent as 0.0.
        if (inputPrice <= 0) {

            inputPrice = (double) 0;

        }

        Intent mIntent = new Intent();
        mIntent.setClass(this, BuyCarCalculationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", mCarsBean);
        bundle.putDouble("inputPrice", inputPrice);
        mIntent.putExtras(bundle);
        startActivity(mIntent);

    }

    /**
     * 获取选择的车型
     *
     * @param car
     */

    public void onEventMainThread(SelectCarEvent car) {

        // The car is stored and its name set before the price text. Setting the price fires the
        // TextWatcher, which then sees a non-empty car name, updates inputPrice from the formatted
        // text and reruns showAllowance.
        mCarsBean = car.getCar();
        calculation_car_tv.setText(car.getCar().getName());
        double carPrice = Double.valueOf(car.getCar().getPrice());
        calculation_car_price.setText(NumberUtil.doubleFormate(carPrice));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the bus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 获取补贴信息
     *
     * @param inputPrice
     */
    public void getAllowance(Double inputPrice) {

        // The subsidy is 35% of the price in yuan, spread over 5 years of 4 quarters. For example,
        // a price of 10 gives 10×10,000×0.35 = 35,000 in total and 35,000/20 = 1,750 per quarter.
        double mSubsidyTotal = inputPrice * 10000 * 0.35;
        double mSubsidyQuarter = mSubsidyTotal / 5 / 4;
        tvAllAllowance.setText(NumberUtil.doubleFormate(mSubsidyTotal) + "");
        tvEveryAllowance.setText("每季度补 (车币) " + NumberUtil.doubleFormate(mSubsidyQuarter));
    }

    /**
     * 获取信贷银行列表
     */
    private void getLoanBankList() {

        // The lists are cleared before the request so that each fetch replaces the bank list
        // instead of adding to it.
        bankIds.clear();
        bankNames.clear();

        new LoanBankUtil(MyApplication.sDataKeeper.get("guest_token", ""), new LoanBankUtil.LoanBankCallBack() {
            @Override
            public void onNext(ResponseEntity<List<LoanBankBean>> loanBankBeanResponseEntity) {

                // The banks are stored, and the chain goes on to getFirstPayRate however many
                // banks came back.
                for (int i = 0; i < loanBankBeanResponseEntity.getData().size(); i++) {

                    bankIds.add(loanBankBeanResponseEntity.getData().get(i).getId());
                    bankNames.add(loanBankBeanResponseEntity.getData().get(i).getName());

                }

                getFirstPayRate();


            }

            @Override
            public void onError(Throwable e) {

                ExceptionHandle.handleException(e);

            }
        });

    }

    /**
     * 获取还款年限列表
     */
    private void getLoanBankRate() {


        // The request sends the selected car's own price, not inputPrice, so editing the price
        // field does not change which rates the server is asked for.
        new LoanBankRateUtil(MyApplication.sDataKeeper.get("guest_token", ""), mCarsBean.getPrice(), new LoanBankRateUtil.LoanBankRateCallBack() {
            @Override
            public void onNext(ResponseEntity<List<LoanBankRate>> loanBankRateResponseEntity) {

                refundAgeList.clear();
                yearRateList.clear();

                for (int i = 0; i < loanBankRateResponseEntity.getData().size(); i++) {

                    refundAgeList.add(loanBankRateResponseEntity.getData().get(i).getYear() + "年");
                    yearRateList.add(loanBankRateResponseEntity.getData().get(i).getInterest_rate());

                }

                // The list needs at least one entry. The first year and its rate become the
                // defaults that updateUI uses.
                tvLoanYears.setText(refundAgeList.get(0));

                refundYear = loanBankRateResponseEntity.getData().get(0).getYear();
                yearRate = loanBankRateResponseEntity.getData().get(0).getInterest_rate();

                //获取保险种类
                getInsuranceName();

            }

            @Override
            public void onError(Throwable e) {
                ExceptionHandle.handleException(e);
            }
        });

    }

    /**
     * 获取首付比例
     */
    private void getFirstPayRate() {

        new LoanFirstPayUtil(MyApplication.sDataKeeper.get("guest_token", ""), mCarsBean.getPrice(), new LoanFirstPayUtil.FirstPayCallBack() {
            @Override
            public void onNext(ResponseEntity<int[]> responseEntity) {

                firstPayRateList.clear();

                for (int i = 0; i < responseEntity.getData().length; i++) {

                    // The server's ratios are whole percentages. A value of 30 is shown as "30%".
                    firstPayRateList.add(responseEntity.getData()[i] + "%");

                }

                tvProportion.setText(firstPayRateList.get(0));

                // The cast to double comes before the division because int division would give
                // 30/100 = 0. Here 30 becomes 0.30.
                firstPayRate = ((double) responseEntity.getData()[0]) / 100d;

                // Repayment years are fetched only once firstPayRate is set, which keeps the chain
                // in a fixed order.
                getLoanBankRate();


            }

            @Override
            public void onError(Throwable e) {

                ExceptionHandle.handleException(e);

            }
        });

    }

    /**
     * 获取必须费用列表
     */
    private void getMustCostList() {

        new MustCostUtil(MyApplication.sDataKeeper.get("guest_token", ""), mCarsBean.getId(), new MustCostUtil.MustCostCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ConditionPriceBean>> responseEntity) {

                double mustMoney = 0;

                for (int i = 0; i < responseEntity.getData().size(); i++) {

                    // Fees arrive as strings and are parsed one at a time. An empty list leaves
                    // the total at 0, and updateUI then does not write the full-pay line.
                    mustMoney += Double.valueOf(responseEntity.getData().get(i).getFee());

                }

                mustCostMoney = mustMoney;

                updateUI();


            }

            @Override
            public void onError(Throwable e) {


                ExceptionHandle.handleException(e);

            }
        });

    }

    /**
     * 获取保险名称
     */
    public void getInsuranceName() {

        new InsuranceUtil(MyApplication.sDataKeeper.get("guest_token", ""), new InsuranceUtil.InsuranceCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ConditionPriceBean>> responseEntity) {

                // Only the first company in the response is used, and its id selects the insurance
                // items fetched next.
                insurance_company_id = responseEntity.getData().get(0).getId();

                getInsuranceDetail(insurance_company_id);

            }

            @Override
            public void onError(Throwable e) {

                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                ExceptionHandle.handleException(e);

            }
        });
    }

    /**
     * 获取保险详情
     *
     * @param id
     */
    public void getInsuranceDetail(int id) {

        new InsuranceDetailsUtil(id, MyApplication.sDataKeeper.get("guest_token", ""), new InsuranceDetailsUtil.InsuranceDetailsCallBack() {
            @Override
            public void onNext(ResponseEntity<List<InsuranceBean>> responseEntity) {

                double money = 0;

                for (int i = 0; i < responseEntity.getData().size(); i++) {

                    // Each insurance entry adds only the pre_money of its first item, parsed from
                    // a string. Every entry therefore needs at least one item.
                    money += Double.valueOf(responseEntity.getData().get(i).getItems().get(0).getPre_money());

                }

                insuranceMoney = money;

                // Required costs are fetched only after insuranceMoney is set, so updateUI sees
                // both totals.
                getMustCostList();

            }

            @Override
            public void onError(Throwable e) {

                ExceptionHandle.handleException(e);

            }
        });

    }

    /**
     * 在第一次进入页面或者有费用改变时，更新UI，
     */
    private void updateUI() {

        // inputPrice is in 万元, so it is multiplied by 10,000 to get yuan. With price 10, first-pay
        // rate 0.3, rate 0.05 and 3 years: the first payment is 30,000, the monthly payment is
        // 0.7×100,000×(1+3×0.05)/3/12 ≈ 2,236, and the interest is 0.7×100,000×3×0.05 = 10,500. A
        // refundYear of 0 makes the monthly value infinite.
        double carPrice = Double.valueOf(inputPrice) * 10000; //购车款
        double monthGive = ((1 - firstPayRate) * carPrice * (yearRate * refundYear + 1)) / refundYear / 12;

        tvFristPay.setText(df_zero.format(firstPayRate * carPrice)); //首付款
        tvEverymoth.setText(df_zero.format(monthGive));//每月月供

        // This is simple interest on the financed part over the whole term. It is added to the
        // budget below but not to the full-pay total.
        double hasCost = (1 - firstPayRate) * carPrice * refundYear * yearRate; //总利息支出

        // The full-pay line is written only when the required costs are positive and a car is
        // selected. Otherwise it keeps whatever text it had before.
        if (mustCostMoney > 0 && insuranceMoney >= 0 && mCarsBean!= null) {

            tvFullPay.setText("全款买车预计花费 " + df_zero.format(mustCostMoney + carPrice + insuranceMoney));

        }

        // The budget is required costs + price + insurance + interest. For example, a price of 10
        // with 2,000 in required costs, 3,000 in insurance and 10,500 in interest gives 115,500.
        tvBudget.setText(df_zero.format(mustCostMoney + carPrice + insuranceMoney + hasCost) + "");

    }

}
