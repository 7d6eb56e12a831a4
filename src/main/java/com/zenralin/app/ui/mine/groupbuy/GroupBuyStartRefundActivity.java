/*
 * Lets the user pick a refund reason for a group-buy order, either from a radio group or as free
 * text, and submits it. Both inputs feed the single refundReson string. The text watcher copies
 * typed text into it, the radio listener copies the checked button's label, and each input clears
 * the other so that only one source counts. A commit with an empty reason only shows a toast.
 * Otherwise, once the token check succeeds, the reason is posted; on success the refund detail
 * screen opens for the same order and this screen closes.
 */
package com.zenralin.app.ui.mine.groupbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.user.CurrentUserManager;

import org.apache.commons.lang.StringUtils;

/**
 * 团购退款
 */

public class GroupBuyStartRefundActivity extends BaseActivity {

    @BindView(R.id.rgResonGroup)
    RadioGroup rgResonGroup;
    @BindView(R.id.etCustomReson)
    EditText etCustomReson;


    /**
     * Taken from the intent extra order_id with default 0, and passed on both to the refund
     * request and to the detail screen.
     */
    private int order_id;
    /**
     * Starts empty, so committing before choosing or typing anything shows the "choose a reason"
     * toast.
     */
    private String refundReson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_start_refund;
    }

    @Override
    protected void initParams() {
        order_id = getIntent().getIntExtra("order_id", 0);
        setHeaderCenterText("退款详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        // Touching the text field clears the radio selection. If a button was checked, RadioGroup
        // reports the change with id -1, the listener below empties the text field, and the
        // watcher resets refundReson to an empty string.
        etCustomReson.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rgResonGroup.clearCheck();
                // Returning false lets the EditText still handle the touch, so it can take focus
                // and place the cursor.
                return false;
            }
        });
        etCustomReson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change overwrites the reason, including changes made in code through
                // setText.
                refundReson = editable.toString();
            }
        });
        rgResonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // Order matters here. Clearing the text fires the watcher and sets refundReson to
                // an empty string, and only then does the checked label overwrite it below. Doing
                // these steps the other way round would leave the reason empty.
                etCustomReson.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                // checkId is -1 when the group is cleared; no view is found for it, so the reason
                // stays as the text watcher left it.
                RadioButton radioButton = (RadioButton) findViewById(checkId);

                if (radioButton != null)
                    refundReson = radioButton.getText().toString();
            }
        });

    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // StringUtils.isEmpty is true for null and for an empty string, so text made only of
        // spaces still counts as a reason.
        if (StringUtils.isEmpty(refundReson)) {
            ToastUtil.show(this, "请选择原因");
        } else {
            commitRefund();
        }
    }

    private void commitRefund() {
        mLoading.show();
        /** 判断Token */
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The reason goes into the parameter map under the key "reasons", while the order
                // id and the token are passed as separate arguments.
                RequestParam params = ParamBuilder.buildParam();
                params.append("reasons", refundReson);
                RetrofitClient.getMineApi().commitGroupBuyRefund(order_id, CurrentUserManager.getCurrentUser().getAccess_token(), params.toHashMap())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                mLoading.dismiss();

                                // The detail screen is opened under the same order_id key it
                                // reads; this screen then finishes, so going back skips the
                                // finished form.
                                Intent intent = new Intent(GroupBuyStartRefundActivity.this, GroupBuyRefundDetailActivity.class);
                                intent.putExtra("order_id", order_id);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }
}
