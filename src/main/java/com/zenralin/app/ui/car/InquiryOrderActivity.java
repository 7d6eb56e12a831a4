/*
 * Collects a name, a phone and a merchant for one car, then sends either a price inquiry (type 1)
 * or a purchase order (type 2). initParams reads the car and the caller from the intent and takes
 * a fixed merchant from the extras for three known callers. It prefills the form for a logged-in
 * user. Otherwise it may fetch the merchant list, which either opens MerchantActivity with request
 * code 100 or sets a fallback merchant. updateSubmitEnabled recomputes the submit button after
 * each change to the name, phone or merchant. On submit the form is validated and a token check
 * runs through HttpUtil. Then commitInquery or commitOrder posts the data and, on success, opens
 * CommonSuccessActivity and closes this screen.
 */
package com.zenralin.app.ui.car;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.home.merchant.MerchantActivity;
import com.zenralin.app.ui.main.CommonSuccessActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.List;

public class InquiryOrderActivity extends BaseActivity {

    @BindView(R.id.inquery_target_yes_ly)
    LinearLayout inquery_target_yes_ly;
    @BindView(R.id.inquery_target_ly)
    LinearLayout inquery_target_ly;
    @BindView(R.id.inquery_target_no_ly)
    LinearLayout inquery_target_no_ly;
    @BindView(R.id.inquery_target_yes)
    ImageView inquery_target_yes;
    @BindView(R.id.inquery_target_no)
    ImageView inquery_target_no;
    @BindView(R.id.merchant_arrow)
    ImageView merchant_arrow;
    @BindView(R.id.select_merchant)
    LinearLayout select_merchant;
    @BindView(R.id.inquery_target_city)
    TextView inquery_target_city;
    @BindView(R.id.inquiry_user_name)
    EditText inquiry_name;
    @BindView(R.id.inquiry_phone)
    EditText inquiry_phone;
    @BindView(R.id.submit_inquiry)
    Button submit_inquiry;
    @BindView(R.id.inquiry_car_name)
    TextView inquiry_car_name;
    @BindView(R.id.inquiry_merchant_name)
    TextView inquiry_merchant_name;
    @BindView(R.id.tip)
    TextView tip;

    //    string from 来自
    private String from = "";
    /**
     * Read once when the activity object is created; later login-state checks use this same
     * object.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    private String TOKEN;
    /**
     * 1 selects the inquiry flow and 2 the order flow; for any other value submitInquiry does
     * nothing after validation.
     */
    private int type = 1;
    /**
     * Both stay 0 until set; updateSubmitEnabled needs each above 0, so a missing car_id keeps
     * submit disabled.
     */
    private int car_id, merchant_id;
    private String merchant_name, car_name;
    /**
     * Starts as 1, matching the yes option; only selectTarget changes it and only commitOrder
     * sends it.
     */
    private int is_licensed = 1;
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        setHeaderCenterText("询底价");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        from = getIntent().getStringExtra("from");
        // Bundle.getInt yields 0 for a missing key, which leaves submit disabled through the
        // car_id check.
        type = getIntent().getExtras().getInt("type");
        car_id = getIntent().getExtras().getInt("car_id");
        car_name = getIntent().getExtras().getString("car_name");
        inquiry_car_name.setText(car_name);
        // These callers pass merchant_id as a string, which is parsed here. The picker row is
        // disabled and its arrow hidden so the merchant cannot change.
        if (from.equals("CarDetailActivity") || from.equals("SaleModelActivity") || from.equals("MerchantActivity")) {
            merchant_id = Integer.valueOf(getIntent().getStringExtra("merchant_id"));
            merchant_name = getIntent().getStringExtra("merchant_name");
            inquiry_merchant_name.setText(merchant_name);
            select_merchant.setEnabled(false);
            merchant_arrow.setVisibility(View.GONE);
        }
        // Only the order flow shows the licensing choice; it also replaces the header text and the
        // tip.
        if (type == 2) {
            inquery_target_ly.setVisibility(View.VISIBLE);
            setHeaderCenterText("新建购车订单");
            tip.setText("提交购车订单后会有客服联系您");
        }
        if (userInfo.isLogined()) {
            // The nickname is used only when both name parts equal ""; otherwise the parts are
            // joined with no space, so first "Ab" and last "Cd" give "AbCd".
            if ("".equals(userInfo.getUser().getFirst_name())
                    && "".equals(userInfo.getUser().getLast_name())) {
                inquiry_name.setText(userInfo.getUser().getNickname());
            } else {
                inquiry_name.setText(userInfo.getUser().getFirst_name() + userInfo.getUser()
                        .getLast_name());
            }
            inquiry_phone.setText(userInfo.getUser().getCellphone());
        }
        // Needed because the prefilled text above was set before the watchers were attached, so no
        // watcher has seen it yet.
        updateSubmitEnabled();
        inquiry_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on text edits; a merchant pick re-runs the same rule in
                // onActivityResult.
                updateSubmitEnabled();
            }
        });
        inquiry_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });
        // The list is fetched only when no usable merchant came from the intent; for
        // SaleModelActivity it is never fetched, even when the passed id is 0 or less.
        if (merchant_id <= 0 && !from.equals("SaleModelActivity")) {
            HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getAllMerchantList();
                }
            });
        }

    }

    /**
     * Submit is enabled with a name, an 11-character phone, a merchant and a car. It runs at start,
     * in both text watchers, after a merchant pick and after the fallback merchant is set. Only the
     * length is checked, so "1380000000a" passes here; the format is checked by isPhone on submit.
     */
    private void updateSubmitEnabled() {
        if (checkText(inquiry_name) && Tools.getTextValue(inquiry_phone).length() == 11 && merchant_id > 0 && car_id > 0) {
            submit_inquiry.setEnabled(true);
        } else {
            submit_inquiry.setEnabled(false);
        }
    }

    public void getAllMerchantList() {
        mLoading.show();
        // Sent with the stored guest token after judgeGuestToken has succeeded; an empty string is
        // the default when none is stored.
        RetrofitClient.getShoppingApi().getAllMerchantList(MyApplication.sDataKeeper.get("guest_token", ""), car_id).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<List<MerchantBean>>() {
            @Override
            public void onSuccess(ResponseEntity<List<MerchantBean>> response) {
                mLoading.dismiss();
                // A non-empty list while no merchant is set opens the picker with request code
                // 100. Otherwise the picker is locked and merchant id 1 with a fixed display name
                // is used, which lets submit enable.
                if (response.getData().size() > 0 && merchant_id <= 0) {
                    Intent merchant = new Intent(InquiryOrderActivity.this, MerchantActivity.class);
                    merchant.putExtra("from", "inquiry");
                    startActivityForResult(merchant, 100);
                } else {
                    select_merchant.setEnabled(false);
                    merchant_arrow.setVisibility(View.GONE);
                    merchant_id = 1;
                    merchant_name = "示例商家";
                    inquiry_merchant_name.setText(merchant_name);
                    updateSubmitEnabled();
                }

            }

            @Override
            public void onFail(Throwable throwable) {
                // On failure merchant_id stays 0, so submit stays disabled until a merchant is
                // chosen through select_merchant.
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 comes from both getAllMerchantList and selectMerchant; a result
            // without a merchant_id extra reads as 0 and disables submit again.
            case 100:
                // no result data when the merchant screen is left without a choice
                if (data == null || data.getExtras() == null) {
                    break;
                }
                merchant_id = data.getExtras().getInt("merchant_id");
                merchant_name = data.getExtras().getString("merchant_name");
                inquiry_merchant_name.setText(merchant_name);
                updateSubmitEnabled();
                break;
        }
    }

    @OnClick(R.id.select_merchant)
    public void selectMerchant() {
        // Reached only while select_merchant is enabled; it is disabled when the merchant came
        // from the intent or the fallback was set.
        Intent merchant = new Intent(InquiryOrderActivity.this, MerchantActivity.class);
        merchant.putExtra("from", "inquiry");
        startActivityForResult(merchant, 100);

    }

    @OnClick({R.id.inquery_target_yes_ly, R.id.inquery_target_no_ly})
    public void selectTarget(View v) {
        switch (v.getId()) {
            // is_licensed is 1 for the yes row and 0 for the no row; the two icons are swapped to
            // show the current choice.
            case R.id.inquery_target_yes_ly:
                inquery_target_yes.setImageResource(R.drawable.select_hei);
                inquery_target_no.setImageResource(R.drawable.select_no);
                is_licensed = 1;
                break;
            case R.id.inquery_target_no_ly:
                inquery_target_yes.setImageResource(R.drawable.select_no);
                inquery_target_no.setImageResource(R.drawable.select_hei);
                is_licensed = 0;
                break;
        }
    }

    @OnClick(R.id.submit_inquiry)
    public void submitInquiry() {
        // The checks stop at the first failure with a toast: an empty name, then an empty phone,
        // then a phone that fails isPhone.
        if (!checkText(inquiry_name)) {
            ToastUtil.show(this, "请输入姓名");
        } else if (!checkText(inquiry_phone)) {
            ToastUtil.show(this, "请输入手机号");
        } else if (!isPhone(inquiry_phone.getText().toString()))
            ToastUtil.show(this, "请输入正确的手机号");
        else if (type == 1) {
            // Inquiries accept guests: a logged-in user sends the access token and a guest sends
            // the stored guest token.
            if (userInfo.isLogined()) {
                // TOKEN is captured after the token check runs, and commitInquery() sends this
                // captured value.
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        TOKEN = userInfo.getAccess_token();
                        commitInquery();
                    }
                });

            } else {
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                        commitInquery();
                    }
                });

            }
        } else if (type == 2) {
            // The order flow always runs judgeToken and sends the user's access token; it has no
            // guest branch.
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    commitOrder();
                }
            });

        }
    }

    public void commitInquery() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        // The name and phone are sent as typed; the merchant and car ids are turned into decimal
        // strings, so merchant 1 is sent as "1".
        params.append("cellphone", inquiry_phone.getText().toString());
        params.append("name", inquiry_name.getText().toString());
        params.append("store_id", "" + merchant_id);
        params.append("car_id", "" + car_id);
        // jpush_id is added only for guests.
        if (!userInfo.isLogined()) {
            params.append("jpush_id", GlobalSystemManager.getCurrentSystem().getJpushId());
        }
        // Coordinates are sent only when a position is known; otherwise lat and lng are left out.
        if (MyAddressId.myPosition != null) {
            params.append("lat", "" + MyAddressId.myPosition.latitude);
            params.append("lng", "" + MyAddressId.myPosition.longitude);
        }
        RetrofitClient.getShoppingApi().InqueryData(TOKEN, params.toHashMap()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                mLoading.dismiss();
                Intent success = new Intent(InquiryOrderActivity.this, CommonSuccessActivity.class);
                // The caller's from value is passed on so the success screen sees where the
                // inquiry started.
                success.putExtra("from", from);
                startActivity(success);
                // Closing here means Back from the success screen does not return to the filled
                // form.
                finish();
            }

            @Override
            public void onFail(Throwable throwable) {
                // On failure the form stays open with its entries, so the user can submit again.
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });

    }

    public void commitOrder() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("cellphone", inquiry_phone.getText().toString());
        params.append("name", inquiry_name.getText().toString());
        params.append("store_id", "" + merchant_id);
        params.append("car_id", "" + car_id);
        // city_id is always sent as the constant 1.
        params.append("city_id", "" + 1);
        params.append("is_licensed", "" + is_licensed);
        if (MyAddressId.myPosition != null) {
            params.append("lat", "" + MyAddressId.myPosition.latitude);
            params.append("lng", "" + MyAddressId.myPosition.longitude);
        }
        // The access token is read at request time, unlike commitInquery(), which uses TOKEN set
        // after the token check in submit.
        RetrofitClient.getShoppingApi().CreateCarOrder(userInfo.getAccess_token(), params.toHashMap()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                mLoading.dismiss();
                Intent success = new Intent(InquiryOrderActivity.this, CommonSuccessActivity.class);
                // The order flow tags the success screen with "order" instead of the caller.
                success.putExtra("from", "order");
                startActivity(success);
                finish();
            }

            @Override
            public void onFail(Throwable throwable) {
                mLoading.dismiss();
                ExceptionHandle.handleException(throwable);
            }
        });
    }

}
