/*
 * Collects a name, a 13-character number, a city and a phone number, then submits them through the
 * addLottery call. initParams sets up the loading dialog, EventBus, focus and text watchers, and
 * once the guest token check succeeds, getCityList fills the parallel name and id lists. Tapping
 * the city field opens CommonSelectDataActivity with those names, and the choice comes back as a
 * SelectContent event that sets the city text and cityId. Commit validates the form, runs the
 * token check that matches the login state and stores the token in TOKEN. Only then does it call
 * CommitLotteryApply, which reads TOKEN, cityId and the fields.
 */
package com.zenralin.app.ui.home.lotteryQuery;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zenralin.app.common.utils.EditTextUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.Tools;
import com.zenralin.app.entities.CityDetailBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.main.CommonSelectDataActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LotteryApply extends BaseActivity {
    @BindView(R.id.lottery_apply_name)
    EditText lottery_apply_name;
    @BindView(R.id.lottery_apply_num)
    EditText lottery_apply_num;
    @BindView(R.id.lottery_apply_city)
    TextView lottery_apply_city;
    @BindView(R.id.lottery_apply_phone)
    EditText lottery_apply_phone;
    @BindView(R.id.lottery_apply_commit)
    Button lottery_apply_commit;
    /**
     * Shown before each of the two network calls and dismissed in both the success and the failure
     * callback of each.
     */
    private LoadingDialog mLoading;
    /**
     * Read when the activity object is created; Commit takes the access token from it after
     * judgeToken succeeds.
     */
    UserInfo userInfo = CurrentUserManager.getCurrentUser();
    /**
     * Passed as the first argument to addLottery; it has no value until one of Commit's token
     * callbacks sets it.
     */
    private String  TOKEN;
    /**
     * Parallel lists filled by getCityList: cityList.get(i) is the name offered in the picker and
     * cityIds.get(i) is its id, so entries must always be added to both together.
     */
    private List<String> cityList = new ArrayList<>();
    private List<Integer> cityIds = new ArrayList<>();
    /**
     * Sent as city_id. It starts at 1 and changes only when a selected name is found in cityList.
     */
    private int cityId = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_apply;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        // Must be registered before a city can be picked, because the picker's answer arrives only
        // as a SelectContent event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setHeaderCenterText("添加编号");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        EventBus.getDefault().isRegistered(this);
        // Only one of the three edit fields is focusable at a time. The name field starts as that
        // one, and OnClick and onEventMainThread move the role to another field.
        lottery_apply_name.setFocusable(true);
        lottery_apply_name.setFocusableInTouchMode(true);
        lottery_apply_num.setFocusable(false);
        lottery_apply_num.setFocusableInTouchMode(false);
        lottery_apply_phone.setFocusable(false);
        lottery_apply_phone.setFocusableInTouchMode(false);
        lottery_apply_name.requestFocus();
        lottery_apply_name.findFocus();
        initView();
        // The city list is requested only after the guest token check succeeds, because
        // getCityList sends the stored guest_token.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getCityList();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the cities with the stored guest token, appends each name and id at the same index
     * of cityList and cityIds, and then enables the city field. On failure it closes the dialog,
     * passes the error to ExceptionHandle and leaves both lists unchanged.
     */
    public void getCityList() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getCityList(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<CityDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CityDetailBean>> response) {
                        mLoading.dismiss();
                        // Example: data [{A, id 5}, {B, id 9}] yields cityList [A, B] and cityIds
                        // [5, 9].
                        for (int i=0;i<response.getData().size();i++){
                            cityList.add(response.getData().get(i).getName());
                            cityIds.add(response.getData().get(i).getId());
                        }
                        lottery_apply_city.setEnabled(true);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    /**
     * Adds a watcher to each of the three edit fields. After every edit, each watcher applies the
     * same enable rule to the commit button: name and number pass checkText, a city has been
     * chosen, and the phone text is 11 characters long.
     */
    private void initView() {
        lottery_apply_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. If stringFilterOnly changed the text, it writes
                // the filtered text back and moves the cursor to the end, and that setText fires
                // this watcher again with the filtered text.
                String editable = lottery_apply_name.getText().toString();
                String str = EditTextUtil.stringFilterOnly(editable.toString());
                if (!editable.equals(str)) {  //相等证明不包含特殊字符
                    lottery_apply_name.setText(str);
                    lottery_apply_name.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkText(lottery_apply_name) && checkText(lottery_apply_num) && !StringUtils.isEmpty(lottery_apply_city.getText().toString()) && Tools.getTextValue(lottery_apply_phone).length() == 11){
                    lottery_apply_commit.setEnabled(true);
                } else {
                    lottery_apply_commit.setEnabled(false);
                }
            }
        });

        lottery_apply_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkText(lottery_apply_name) && checkText(lottery_apply_num) && !StringUtils.isEmpty(lottery_apply_city.getText().toString()) && Tools.getTextValue(lottery_apply_phone).length() == 11){
                    lottery_apply_commit.setEnabled(true);
                } else {
                    lottery_apply_commit.setEnabled(false);
                }
            }
        });

        lottery_apply_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the phone text reaches 11 characters but isPhone rejects it, only a toast
                // is shown and the commit button keeps its previous state; otherwise the shared
                // enable rule runs.
                if (!isPhone(lottery_apply_phone.getText().toString()) && Tools.getTextValue(lottery_apply_phone).length() == 11) {
                    ToastUtil.show(LotteryApply.this, "请输入正确的手机号");
                } else {
                    if (checkText(lottery_apply_name) && checkText(lottery_apply_num) && !StringUtils.isEmpty(lottery_apply_city.getText().toString()) && Tools.getTextValue(lottery_apply_phone).length() == 11){
                        lottery_apply_commit.setEnabled(true);
                    } else {
                        lottery_apply_commit.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.lottery_apply_city)
    public void SelectCity(){
        Intent in = new Intent();
        in.setClass(this, CommonSelectDataActivity.class);
        in.putExtra("from", "LotteryApply");
        in.putExtra("parentItem", 0);
        in.putExtra("title", "选择城市");
        in.putStringArrayListExtra("datas", (ArrayList<String>) cityList);
        startActivity(in);
    }

    @OnClick({R.id.lottery_apply_name,R.id.lottery_apply_num,R.id.lottery_apply_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.lottery_apply_name:
                lottery_apply_name.setFocusable(true);
                lottery_apply_name.setFocusableInTouchMode(true);
                lottery_apply_num.setFocusable(false);
                lottery_apply_num.setFocusableInTouchMode(false);
                lottery_apply_phone.setFocusable(false);
                lottery_apply_phone.setFocusableInTouchMode(false);
                lottery_apply_name.requestFocus();
                lottery_apply_name.findFocus();
                break;
            case R.id.lottery_apply_num:
                lottery_apply_name.setFocusable(false);
                lottery_apply_name.setFocusableInTouchMode(false);
                lottery_apply_num.setFocusable(true);
                lottery_apply_num.setFocusableInTouchMode(true);
                lottery_apply_phone.setFocusable(false);
                lottery_apply_phone.setFocusableInTouchMode(false);
                lottery_apply_num.requestFocus();
                lottery_apply_num.findFocus();
                break;
            case R.id.lottery_apply_phone:
                lottery_apply_name.setFocusable(false);
                lottery_apply_name.setFocusableInTouchMode(false);
                lottery_apply_num.setFocusable(false);
                lottery_apply_num.setFocusableInTouchMode(false);
                lottery_apply_phone.setFocusable(true);
                lottery_apply_phone.setFocusableInTouchMode(true);
                lottery_apply_phone.requestFocus();
                lottery_apply_phone.findFocus();
                break;
        }
    }

    @OnClick(R.id.lottery_apply_commit)
    public void Commit(){
        if (lottery_apply_name.getText().toString().equals("")){
            ToastUtil.showShort(this, "请输入姓名");
        } else if (lottery_apply_num.getText().length() != 13){
            ToastUtil.showShort(this, "请输入13位编号");
        } else if (lottery_apply_city.getText().toString().equals("")){
            ToastUtil.showShort(this, "请选择城市");
        } else if (lottery_apply_phone.getText().toString().equals("")){
            ToastUtil.showShort(this, "请输入手机号");
        } else if (!isPhone(lottery_apply_phone.getText().toString())){
            ToastUtil.showShort(this, "请输入正确的手机号");
        } else {
            // TOKEN is set after the token check runs, and CommitLotteryApply reads it once the
            // check succeeds. Logged-in users send their access token, everyone else the guest
            // token.
            if (UserInfo.isLogined()) {
                HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        TOKEN = userInfo.getAccess_token();
                        CommitLotteryApply();
                    }
                });
            }else{
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        TOKEN = MyApplication.sDataKeeper.get("guest_token", "");
                        CommitLotteryApply();
                    }
                });
            }
        }
    }

    /**
     * 接收选择事件
     */
    public void onEventMainThread(SelectContent selectContent) {
        // Ignores selections meant for other screens by comparing from with the value SelectCity
        // sent.
        if (selectContent.getFrom().equals("LotteryApply")){
            lottery_apply_city.setText(selectContent.getSelectConent());
            // Finds the chosen name in cityList and takes the id at the same index. Example:
            // picking B from [A, B] with ids [5, 9] sets cityId to 9. If names repeat, the first
            // match wins, and a name that is not found leaves cityId at its previous value.
            for (int i=0;i<cityList.size();i++){
                if (cityList.get(i).equals(selectContent.getSelectConent())){
                    cityId = cityIds.get(i);
                    break;
                }
            }
            // Setting the city text fires no watcher, because the city field has none, so the
            // enable rule is applied again here.
            if (checkText(lottery_apply_name) && checkText(lottery_apply_num) && !StringUtils.isEmpty(lottery_apply_city.getText().toString()) && Tools.getTextValue(lottery_apply_phone).length() == 11){
                lottery_apply_commit.setEnabled(true);
            } else {
                lottery_apply_commit.setEnabled(false);
            }
            // If name and number already pass checkText, focus moves on to the phone field, the
            // one left to fill.
            if (checkText(lottery_apply_name) && checkText(lottery_apply_num)){
                lottery_apply_name.setFocusable(false);
                lottery_apply_name.setFocusableInTouchMode(false);
                lottery_apply_num.setFocusable(false);
                lottery_apply_num.setFocusableInTouchMode(false);
                lottery_apply_phone.setFocusable(true);
                lottery_apply_phone.setFocusableInTouchMode(true);
                lottery_apply_phone.requestFocus();
                lottery_apply_phone.findFocus();
            }
        }
    }

    /**
     * Must run only after TOKEN has been set by one of Commit's callbacks. It sends the phone, the
     * name, cityId as decimal text (9 becomes "9"), the number and the push id. On success it
     * shows a toast and closes the activity; on failure it closes the dialog, passes the error to
     * ExceptionHandle and leaves the form as it was.
     */
    private void CommitLotteryApply(){
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("cellphone", lottery_apply_phone.getText().toString());
        params.append("name", lottery_apply_name.getText().toString());
        params.append("city_id", cityId + "");
        params.append("no", lottery_apply_num.getText().toString());
        params.append("jpush_id", GlobalSystemManager.getCurrentSystem().getJpushId());
        RetrofitClient.getShoppingApi().addLottery(TOKEN, params.toHashMap())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        mLoading.dismiss();
                        ToastUtil.show(LotteryApply.this, "已提交成功");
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
