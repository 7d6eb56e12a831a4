/*
 * Shows a car purchase cost estimate for paying in full or on a loan, from a price typed in units
 * of ten thousand. On start it reads the car and price from the intent extras. Once HttpUtil
 * confirms a guest token, it runs a chain of requests: bank list, down-payment ratios, loan years
 * and rates, insurance company, insurance amounts and then mandatory fees, each started from the
 * previous success callback. Each response fills fields that updateUI reads to recompute the
 * totals whenever the price text, payment mode, a dialog choice, an activity result or an EventBus
 * event changes. EventBus registration made in initParams is undone in onDestroy.
 */
package com.zenralin.app.ui.home.calculation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.CarListBean;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.entities.InsuranceBean;
import com.zenralin.app.entities.LoanBankBean;
import com.zenralin.app.entities.LoanBankRate;
import com.zenralin.app.event.SelectCarEvent;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.main.CarBrandActivity;
import com.zenralin.app.ui.main.CommonSelectDataActivity;
import com.zenralin.app.ui.requestUtils.InsuranceDetailsUtil;
import com.zenralin.app.ui.requestUtils.InsuranceUtil;
import com.zenralin.app.ui.requestUtils.LoanBankRateUtil;
import com.zenralin.app.ui.requestUtils.LoanBankUtil;
import com.zenralin.app.ui.requestUtils.LoanFirstPayUtil;
import com.zenralin.app.ui.requestUtils.MustCostUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds the state for both modes at once, so FullPayment and LoanPayment only flip AllOrLoan and
 * view visibility and never refetch anything.
 */
public class BuyCarCalculationActivity extends BaseActivity {
    @BindView(R.id.sanjaio_left)
    ImageView sanjaio_left;
    @BindView(R.id.sanjaio_right)
    ImageView sanjaio_right;

    @BindView(R.id.buycar_full_payment_ly)
    LinearLayout buycar_full_payment_ly;
    @BindView(R.id.buycar_full_payment)
    TextView buycar_full_payment;

    @BindView(R.id.buycar_loan_payment_ly)
    LinearLayout buycar_loan_payment_ly;
    @BindView(R.id.buycar_loan_payment)
    TextView buycar_loan_payment;

    @BindView(R.id.buycar_loan_detail_ly)
    LinearLayout buycar_loan_detail_ly;

    @BindView(R.id.buycar_loan_bank_ly)
    LinearLayout buycar_loan_bank_ly;

    @BindView(R.id.buycar_pay_ratio_ry)
    RelativeLayout buycar_pay_ratio_ry;
    @BindView(R.id.buycar_pay_ratio)
    TextView buycar_pay_ratio;

    @BindView(R.id.buycar_refund_age)
    RelativeLayout buycar_refund_age;
    @BindView(R.id.buycar_refund_age_tv)
    TextView buycar_refund_age_tv;

    @BindView(R.id.susidy_all_price)
    TextView susidy_all_price;

    @BindView(R.id.susidy_quarter_price_1)
    TextView susidy_quarter_price_1;

    @BindView(R.id.susidy_quarter_price_2)
    TextView susidy_quarter_price_2;

    @BindView(R.id.susidy_quarter_price_3)
    TextView susidy_quarter_price_3;

    @BindView(R.id.calculation_car_price)
    EditText calculation_car_price;

    @BindView(R.id.buycar_loan_detail_ly2)
    LinearLayout buycar_loan_detail_ly2;

    @BindView(R.id.buycar_loan_bank_tv)
    TextView buycar_loan_bank_tv;

    @BindView(R.id.buycar_must_cost)
    RelativeLayout buycar_must_cost;
    @BindView(R.id.must_cost)
    TextView must_cost;

    @BindView(R.id.buycar_insurance_ry)
    RelativeLayout buycar_insurance_ry;
    @BindView(R.id.buycar_insurance)
    TextView buycar_insurance;
    @BindView(R.id.calculation_car_tv)
    TextView calculation_car_tv;

    /**
     * Car being priced; set from the "car" extra or from a SelectCarEvent, and null until one of
     * those arrives.
     */
    private CarListBean.CarsBean mCarsBean;

    /**
     * Down payment as a fraction (a "30%" choice is stored as 0.3); zero until getFirstPayRate
     * succeeds, which keeps the loan branch of updateUI from showing anything.
     */
    private double firstPayRate = 0;
    /**
     * Loan length in years, taken from the first rate entry or the RefundAge dialog.
     */
    private int refundYear = 0;
    /**
     * Yearly interest rate paired with refundYear; updateUI applies it as simple interest over the
     * whole term.
     */
    private double yearRate = 0;
    /**
     * Sum of mandatory fees in the same units as carPrice in updateUI, so it is added to the price
     * directly; it must be above zero for either mode to display a total.
     */
    private double mustCostMoney = 0;
    /**
     * Insurance sum from getInsuranceDetail or from a result with code 100; zero still counts as
     * valid in updateUI.
     */
    private double insuranceMoney = 0;
    private int insurance_company_id;

    /**
     * Price in units of ten thousand; updateUI multiplies it by 10000.
     */
    private double inputPrice = 0;

    /**
     * Rounds to a whole number with grouping, e.g. 3354.17 shows as "3,354".
     */
    private DecimalFormat df_zero = new DecimalFormat("#,###");
    /**
     * US symbols force '.' as the decimal separator, so the text written into
     * calculation_car_price can be parsed back by Double.valueOf.
     */
    private DecimalFormat df_price = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));

    private int AllOrLoan = 0;//0代表全款价；1代表分期购车总投入
    /**
     * Parallel lists filled by the request chain; each dialog or chooser only opens when its list
     * is not empty.
     */
    private List<Integer> bankIds = new ArrayList<>();
    private List<String> bankNames = new ArrayList<>();
    private List<String> firstPayRateList = new ArrayList<>();
    private List<String> refundAgeList = new ArrayList<>();
    private List<Double> yearRateList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_car_calculation;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initParams() {
        EventBus.getDefault().register(this);
        setHeaderCenterText("购车计算");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Registration already happened at the top of this method; the returned flag is not used.
        EventBus.getDefault().isRegistered(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("car")) {
                mCarsBean = (CarListBean.CarsBean) bundle.getSerializable("car");
            }
        }
        // The whole request chain waits for the guest token, because every request reads
        // "guest_token" from sDataKeeper.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getLoanBankList();
            }
        });

        //初始化保险选择内容
        MyApplication.sDataKeeper.put("insurance_id", (long) 0);
        MyApplication.sDataKeeper.put("insurance_name", "");
        // Resets the shared insurance selection state in sDataKeeper and the static SelectContent
        // collections before this screen starts, so selections from an earlier visit are not
        // reused.
        SelectContent.selectData.clear();
        SelectContent.InsuranceSelt.clear();

        // Starts in full-payment mode, matching AllOrLoan = 0; this block mirrors the styling done
        // in FullPayment.
        sanjaio_left.setVisibility(View.VISIBLE);
        sanjaio_right.setVisibility(View.GONE);
        buycar_full_payment_ly.setBackgroundColor(getResources().getColor(R.color.white));
        buycar_full_payment.setTextColor(getResources().getColor(R.color.tangerine_color));
        buycar_loan_payment_ly.setBackgroundColor(getResources().getColor(R.color.light_gray));
        buycar_loan_payment.setTextColor(getResources().getColor(R.color.dust_grey));

        buycar_loan_detail_ly.setVisibility(View.GONE);
        buycar_loan_bank_ly.setVisibility(View.GONE);
        buycar_loan_detail_ly2.setVisibility(View.GONE);

        // If the "inputPrice" extra is absent, inputPrice stays 0 and the first updateUI shows the
        // invalid-price toast; a zero or negative extra falls back to the car's own price string,
        // which needs mCarsBean from the "car" extra.
        if (bundle != null) {
            if (bundle.containsKey("inputPrice")) {
                inputPrice = bundle.getDouble("inputPrice");
                if (inputPrice <= 0) {
                    inputPrice = Double.valueOf(mCarsBean.getPrice());
                }
            }
        }

        calculation_car_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." or empty text cannot be parsed, so it is treated as invalid here; any
                // other text goes to updateUI, which also rejects values of 0 or less.
                String customPrice = calculation_car_price.getText().toString().trim();
                if (".".equals(customPrice) || "".equals(customPrice)) {
                    priceIsXiaoYuZero();
                } else {
                    updateUI(Double.valueOf(customPrice));
                }
            }
        });

        // The watcher is already attached, so the setText on the next line triggers updateUI a
        // second time with the formatted value.
        updateUI(inputPrice);
        calculation_car_price.setText(df_price.format(inputPrice));
    }

    /**
     * Warns the user and disables every selector, so no dialog or screen opens while the price is
     * unusable.
     */
    public void priceIsXiaoYuZero() {
        ToastUtil.show(this, "请输入正确的价格");
        buycar_loan_bank_ly.setEnabled(false);
        buycar_refund_age.setEnabled(false);
        buycar_pay_ratio_ry.setEnabled(false);
        buycar_must_cost.setEnabled(false);
        buycar_insurance_ry.setEnabled(false);
    }

    /**
     * Undoes priceIsXiaoYuZero by enabling the same five views.
     */
    public void priceIsDaYuZero() {
        buycar_loan_bank_ly.setEnabled(true);
        buycar_refund_age.setEnabled(true);
        buycar_pay_ratio_ry.setEnabled(true);
        buycar_must_cost.setEnabled(true);
        buycar_insurance_ry.setEnabled(true);
    }

    /**
     * Totals only appear once every input the current mode needs has arrived; until then the text
     * views keep their previous values. During the initial chain, only the final call from
     * getMustCostList finds all of them set.
     */
    public void updateUI(double inputPrice) {
        if (inputPrice <= 0) {
            priceIsXiaoYuZero();
        } else {
            priceIsDaYuZero();
            if (AllOrLoan <= 0) {
                // Full-payment total is price plus fees plus insurance, e.g. inputPrice 15 with
                // fees 3000 and insurance 4500 gives 150000 + 3000 + 4500 = "157,500".
                if (mustCostMoney > 0 && insuranceMoney >= 0 && mCarsBean != null) {
                    double carPrice = Double.valueOf(inputPrice) * 10000;
                    susidy_all_price.setText(df_zero.format(mustCostMoney + carPrice + insuranceMoney));
                    calculation_car_tv.setText(mCarsBean.getName());
                }
            } else {
                if (firstPayRate > 0 && refundYear > 0 && yearRate > 0 && mustCostMoney > 0 && insuranceMoney >= 0 && mCarsBean != null) {
                    double carPrice = Double.valueOf(inputPrice) * 10000;
                    // Interest is simple interest on the financed part: inputPrice 15 gives
                    // carPrice 150000, a rate of 0.3 leaves 105000 financed, and 3 years at 0.05
                    // give hasCost 105000 × 3 × 0.05 = 15750.
                    double hasCost = carPrice * (1 - firstPayRate) * refundYear * yearRate;
                    // Monthly payment = (financed amount + total interest) / months. With the same
                    // numbers, (105000 + 15750) / 36 = 3354.17, which df_zero shows as "3,354".
                    double monthGive = (carPrice * (1 - firstPayRate) + hasCost) / refundYear / 12;

                    // Loan total adds the interest to the full-payment sum, e.g. 157500 + 15750 =
                    // "173,250"; the down payment below would be 150000 × 0.3 = "45,000".
                    susidy_all_price.setText("" + df_zero.format(mustCostMoney + carPrice + insuranceMoney + hasCost));
                    susidy_quarter_price_1.setText(df_zero.format(carPrice * firstPayRate));
                    susidy_quarter_price_2.setText(df_zero.format(monthGive));
                    susidy_quarter_price_3.setText(df_zero.format(hasCost));
                    calculation_car_tv.setText(mCarsBean.getName());
                }
            }
        }
    }

    /**
     * Starts the request chain. The loading dialog shown here is dismissed by any failing step or
     * by getInsuranceDetail on success.
     */
    private void getLoanBankList() {
        mLoading.show();
        bankIds.clear();
        bankNames.clear();
        new LoanBankUtil(MyApplication.sDataKeeper.get("guest_token", ""), new LoanBankUtil.LoanBankCallBack() {
            @Override
            public void onNext(ResponseEntity<List<LoanBankBean>> bankNames) {
                for (int i = 0; i < bankNames.getData().size(); i++) {
                    bankIds.add(bankNames.getData().get(i).getId());
                    BuyCarCalculationActivity.this.bankNames.add(bankNames.getData().get(i).getName());
                }

                // The first bank is shown as the default choice before the chain moves on to the
                // down-payment ratios.
                buycar_loan_bank_tv.setText(BuyCarCalculationActivity.this.bankNames.get(0));
                getFirstPayRate();
            }

            @Override
            public void onError(Throwable e) {
                if (BuyCarCalculationActivity.this.mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                ExceptionHandle.handleException(e);
            }
        });
    }

    private void getLoanBankRate() {
        // Queries by the car's catalog price, not by the price typed into calculation_car_price.
        new LoanBankRateUtil(MyApplication.sDataKeeper.get("guest_token", ""), mCarsBean.getPrice(), new LoanBankRateUtil.LoanBankRateCallBack() {
            @Override
            public void onNext(ResponseEntity<List<LoanBankRate>> responseEntity) {
                refundAgeList.clear();
                for (int i = 0; i < responseEntity.getData().size(); i++) {
                    // Labels carry a "年" suffix that RefundAge strips again. Each label and its
                    // rate are added at the same index, so a dialog position maps to both lists.
                    refundAgeList.add(responseEntity.getData().get(i).getYear() + "年");
                    yearRateList.add(responseEntity.getData().get(i).getInterest_rate());
                }

                buycar_refund_age_tv.setText(refundAgeList.get(0));
                // The first entry becomes the default term and rate until the user picks another.
                refundYear = responseEntity.getData().get(0).getYear();
                yearRate = responseEntity.getData().get(0).getInterest_rate();
                getInsuranceName();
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

    private void getFirstPayRate() {
        // The server returns whole percentages, shown with a "%" suffix and stored as a fraction,
        // e.g. 30 becomes "30%" and 0.3.
        new LoanFirstPayUtil(MyApplication.sDataKeeper.get("guest_token", ""), mCarsBean.getPrice(), new LoanFirstPayUtil.FirstPayCallBack() {
            @Override
            public void onNext(ResponseEntity<int[]> responseEntity) {
                firstPayRateList.clear();
                for (int i = 0; i < responseEntity.getData().length; i++) {
                    firstPayRateList.add(responseEntity.getData()[i] + "%");
                }

                buycar_pay_ratio.setText(firstPayRateList.get(0));
                firstPayRate = (double) responseEntity.getData()[0] / 100;
                // Rates are only fetched after the ratio is known, continuing the chain.
                getLoanBankRate();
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
     * Last step of the chain. It shows the loading dialog again and, after summing the fees, calls
     * updateUI with the current price text. Since mustCostMoney is only set here, this is the
     * first point at which either mode can show a total.
     */
    private void getMustCostList() {
        mLoading.show();
        new MustCostUtil(MyApplication.sDataKeeper.get("guest_token", ""), mCarsBean.getId(), new MustCostUtil.MustCostCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ConditionPriceBean>> responseEntity) {
                mLoading.dismiss();
                double mustMoney = 0;
                for (int i = 0; i < responseEntity.getData().size(); i++) {
                    // Each fee arrives as a string and is parsed and added, so an empty response
                    // gives a sum of 0.
                    mustMoney += Double.valueOf(responseEntity.getData().get(i).getFee());
                }
                must_cost.setText(df_zero.format(mustMoney));
                mustCostMoney = mustMoney;
                updateUI(Double.valueOf(calculation_car_price.getText().toString().trim()));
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

    //获取保险列表
    public void getInsuranceName() {
        new InsuranceUtil(MyApplication.sDataKeeper.get("guest_token", ""), new InsuranceUtil.InsuranceCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ConditionPriceBean>> response) {
                // The first company returned is used as the default insurer.
                insurance_company_id = response.getData().get(0).getId();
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

    //获得保险金额
    public void getInsuranceDetail(int insurance_id) {
        new InsuranceDetailsUtil(insurance_id, MyApplication.sDataKeeper.get("guest_token", ""), new InsuranceDetailsUtil.InsuranceDetailsCallBack() {
            @Override
            public void onNext(ResponseEntity<List<InsuranceBean>> responseEntity) {
                if (mLoading.isShowing()) {
                    mLoading.dismiss();
                }
                double money = 0;
                for (int i = 0; i < responseEntity.getData().size(); i++) {
                    // Adds only the first item's pre_money from each insurance entry.
                    money += Double.valueOf(responseEntity.getData().get(i).getItems().get(0).getPre_money());
                }
                buycar_insurance.setText(df_zero.format(money));
                insuranceMoney = money;

                // Fees are fetched after insurance, so the final updateUI in getMustCostList sees
                // both amounts.
                getMustCostList();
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

    //选择车型
    public void onEventMainThread(SelectCarEvent car) {
        // Only the car and price change; the fees, insurance, rates and lists fetched for the
        // earlier car stay in use. The setText below fires the text watcher, so updateUI runs
        // again with the new text.
        mCarsBean = car.getCar();
        updateUI(Double.valueOf(car.getCar().getPrice()));
        calculation_car_price.setText(car.getCar().getPrice());
    }

    /**
     * Handles only events tagged with this class name, and only parentItem 0, the bank chooser
     * opened by LoanBank; it recomputes with the current price text and stores no bank choice.
     */
    public void onEventMainThread(SelectContent selectContent) {
        if (selectContent.getFrom().equals("BuyCarCalculationActivity")) {
            switch (selectContent.getParentItem()) {
                case 0:
                    updateUI(Double.valueOf(calculation_car_price.getText().toString()));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode; only code 100 is handled, and its
        // "select_money" extra replaces insuranceMoney before recomputing.
        switch (resultCode) {
            case 100:
                Bundle b = data.getExtras();
                double money = b.getDouble("select_money");
                buycar_insurance.setText("" + df_zero.format(money));
                insuranceMoney = money;
                updateUI(Double.valueOf(calculation_car_price.getText().toString().trim()));
                break;
        }
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.calculation_car_tv)
    public void selectCar(){
        // Opened with startActivity, so no result returns through onActivityResult; this screen
        // takes a new car from onEventMainThread(SelectCarEvent).
        Intent intent = new Intent(BuyCarCalculationActivity.this, CarBrandActivity.class);
        intent.putExtra("from", "BuyCarCalculationActivity");
        startActivity(intent);
    }

    /**
     * Returns 0 for the texts afterTextChanged cannot parse, so updateUI takes its invalid-price
     * branch instead of throwing.
     */
    private double currentPrice() {
        String text = calculation_car_price.getText().toString().trim();
        return (".".equals(text) || "".equals(text)) ? 0 : Double.valueOf(text);
    }

    @OnClick(R.id.buycar_full_payment)
    public void FullPayment() {
        // Recalculates with the current text in calculation_car_price.
        AllOrLoan = 0;
        updateUI(currentPrice());

        sanjaio_left.setVisibility(View.VISIBLE);
        sanjaio_right.setVisibility(View.GONE);
        buycar_full_payment_ly.setBackgroundColor(getResources().getColor(R.color.white));
        buycar_full_payment.setTextColor(getResources().getColor(R.color.tangerine_color));
        buycar_loan_payment_ly.setBackgroundColor(getResources().getColor(R.color.light_gray));
        buycar_loan_payment.setTextColor(getResources().getColor(R.color.dust_grey));

        buycar_loan_detail_ly.setVisibility(View.GONE);
        buycar_loan_bank_ly.setVisibility(View.GONE);
        buycar_loan_detail_ly2.setVisibility(View.GONE);
    }

    @OnClick(R.id.buycar_loan_payment)
    public void LoanPayment() {
        // Shows the loan rows. Totals only refresh when ratio, term, rate, fees, insurance and car
        // are all set.
        AllOrLoan = 1;
        updateUI(currentPrice());

        sanjaio_left.setVisibility(View.GONE);
        sanjaio_right.setVisibility(View.VISIBLE);
        buycar_full_payment_ly.setBackgroundColor(getResources().getColor(R.color.light_gray));
        buycar_full_payment.setTextColor(getResources().getColor(R.color.dust_grey));
        buycar_loan_payment_ly.setBackgroundColor(getResources().getColor(R.color.white));
        buycar_loan_payment.setTextColor(getResources().getColor(R.color.tangerine_color));

        buycar_loan_detail_ly.setVisibility(View.VISIBLE);
        buycar_loan_bank_ly.setVisibility(View.VISIBLE);
        buycar_loan_detail_ly2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.buycar_insurance_ry)
    public void BusinessInsurance() {
        Intent intent = new Intent();
        intent.setClass(this, BusinessInsuranceActivity.class);
        // Request code 100 pairs with the resultCode 100 branch in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.buycar_must_cost)
    public void MustCost() {
        Intent mIntent = new Intent();
        mIntent.setClass(this, MustCost.class);
        // Passes the current car id. The result arrives under request code 102, which
        // onActivityResult only acts on if it comes back with resultCode 100.
        mIntent.putExtra("car_id", mCarsBean.getId());
        startActivityForResult(mIntent, 102);
    }

    @OnClick(R.id.buycar_loan_bank_ly)
    public void LoanBank() {
        if (bankNames.size() > 0) {
            Intent in = new Intent();
            in.setClass(this, CommonSelectDataActivity.class);
            in.putExtra("from", "BuyCarCalculationActivity");
            in.putExtra("parentItem", 0);
            in.putExtra("title", "贷款银行");
            // The cast holds because bankNames is created as an ArrayList, which
            // putStringArrayListExtra requires.
            in.putStringArrayListExtra("datas", (ArrayList<String>) bankNames);
            startActivity(in);
        }
    }

    @OnClick(R.id.buycar_pay_ratio_ry)
    public void payRatio() {//付款比例
        if (firstPayRateList.size() > 0) {
            OnlyContentDialog onlyContentDialog = new OnlyContentDialog(this, firstPayRateList, new OnlyContentDialog.ContentDialogListener() {
                @Override
                public void Click(int position) {
                    buycar_pay_ratio.setText(firstPayRateList.get(position));
                    // Strips the "%" suffix added in getFirstPayRate and converts to a fraction,
                    // e.g. "20%" gives 0.2.
                    firstPayRate = Double.valueOf((firstPayRateList.get(position).split("%"))[0]) / 100;
                    updateUI(Double.valueOf(calculation_car_price.getText().toString().trim()));
                }
            });
            onlyContentDialog.show();
        }
    }

    @OnClick(R.id.buycar_refund_age)
    public void RefundAge() {
        if (refundAgeList.size() > 0) {
            OnlyContentDialog onlyContentDialog = new OnlyContentDialog(this, refundAgeList, new OnlyContentDialog.ContentDialogListener() {
                @Override
                public void Click(int position) {
                    buycar_refund_age_tv.setText(refundAgeList.get(position));
                    // Strips the "年" suffix to get the year count, e.g. "5年" gives 5, and takes
                    // the rate at the same position from yearRateList.
                    refundYear = Integer.valueOf((refundAgeList.get(position).split("年"))[0]);
                    yearRate = Double.valueOf(yearRateList.get(position));
                    updateUI(Double.valueOf(calculation_car_price.getText().toString().trim()));
                }
            });
            onlyContentDialog.show();
        }
    }
}
