/*
 * Booking screen for a seller. initParams reads the seller's banner, name and star rating, plus
 * the allowed weekday range and seconds-of-day range, from the Intent. getData shows the seller
 * and loads the user's cars, preselecting the first one. The time picker accepts a time only
 * inside those ranges and at least one hour ahead, and only then stores timeStamp. commit requires
 * a time, a name and a phone number before commitOrder posts the booking and opens
 * StoreBookDetailActivity with the returned order id. selectCar lets the user switch to another
 * car.
 */
package com.zenralin.app.ui.main.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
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
import com.zenralin.app.common.utils.JStringKit;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.mine.reserve.CarInfoBean;
import com.zenralin.app.entities.store.OrderCommitResultBean;
import com.zenralin.app.ui.mine.reserve.StarBar;
import com.zenralin.app.user.CurrentUserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 门店预约界面
 */

public class StoreBookActivity extends BaseActivity {
    
    @BindView(R.id.merechant_pic)
    ImageView merechantPic;
    @BindView(R.id.merechant_name_top)
    TextView merechantNameTop;
    @BindView(R.id.sb_book_star)
    StarBar sb_book_star;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cellphone)
    EditText etCellphone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.rl_carInfo)
    RelativeLayout rlCarInfo;

    /**
     * Initial date for the picker. Each accepted choice replaces it, so reopening the picker
     * starts at the last valid time.
     */
    Calendar selectDate = Calendar.getInstance();
    /**
     * Selected time in milliseconds. It stays 0 until a time passes both checks, and commit treats
     * 0 as not chosen.
     */
    private long timeStamp;

    private int seller_id;
    private String seller_banner = "";
    private String seller_name = "";
    private float seller_star;
    /**
     * Weekday bounds numbered from Monday = 1, matching week index + 1. The defaults 1 and 7 allow
     * every day.
     */
    private long week_start;
    private long week_end;
    /**
     * Opening window in seconds since midnight, inclusive. The defaults 0 and 86400 cover the
     * whole day.
     */
    private long day_start;
    private long day_end;
    /**
     * Stays null until the car list comes back with at least one car.
     */
    private List<CarInfoBean> cars;
    /**
     * 0 means no car is chosen, and in that case car_id is left out of the order.
     */
    private int car_id;
    private int business_id;
    /**
     * Monday-first weekday names; index i stands for weekday number i + 1.
     */
    private String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_book;
    }

    @Override
    protected void initParams() {
        seller_id = getIntent().getIntExtra("seller_id", 0);
        seller_banner = getIntent().getStringExtra("seller_banner");
        seller_name = getIntent().getStringExtra("seller_name");
        seller_star = getIntent().getFloatExtra("seller_star", 0);

        week_start = getIntent().getLongExtra("week_start", 1);
        week_end = getIntent().getLongExtra("week_end", 7);
        day_start = getIntent().getLongExtra("day_start", 0);
        day_end = getIntent().getLongExtra("day_end", 86400);

        
        setHeaderCenterText("请完善您的预约信息");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        Glide.with(this).load(seller_banner).into(merechantPic);
        
        merechantNameTop.setText(seller_name);

        sb_book_star.setStarMark(seller_star);
        // The seller's rating is display-only here.
        sb_book_star.setTouchable(false);

        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getMineApi().getCarInfoList(CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.<List<CarInfoBean>>applySchedulers())
                        .subscribe(new ResponseObserve<List<CarInfoBean>>() {
                            @Override
                            public void onSuccess(ResponseEntity<List<CarInfoBean>> response) {
                                // Only a non-empty list shows the car row and sets cars. With no
                                // cars the row stays hidden and car_id stays 0.
                                if (response.getData().size() > 0) {
                                    car_id = Integer.parseInt(response.getData().get(0).getId());
                                    business_id = response.getData().get(0).getBusiness_id();
                                    rlCarInfo.setVisibility(View.VISIBLE);

                                    tvCar.setText(response.getData().get(0).getName());
                                    cars = response.getData();
                                }
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });

    }


    private void commitOrder() {
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RequestParam params = ParamBuilder.buildParam();
                params.append("seller_id", seller_id + "");
                params.append("name", etName.getText().toString().trim());
                // Milliseconds become whole seconds, for example 90500 ms is sent as "90".
                params.append("reserved_at", (timeStamp / 1000) + "");
                params.append("cellphone", etCellphone.getText().toString().trim());
                if (car_id != 0)
                    params.append("car_id", car_id + "");
                // business_id is sent only while the car row is visible, which happens only after
                // the car list returned entries.
                if (rlCarInfo.getVisibility() == View.VISIBLE)
                    params.append("business_id", business_id + "");
                RetrofitClient.getHomeApi().commitOrder(CurrentUserManager.getCurrentUser().getAccess_token(), params.toHashMap())
                        .compose(RxSchedulers.<OrderCommitResultBean>applySchedulers())
                        .subscribe(new ResponseObserve<OrderCommitResultBean>() {

                            @Override
                            public void onSuccess(ResponseEntity<OrderCommitResultBean> response) {
                                mLoading.dismiss();

                                Intent intent = new Intent(StoreBookActivity.this, StoreBookDetailActivity.class);
                                // The new order id is passed on as a string extra.
                                intent.putExtra("order_id", response.getData().getOrder_id() + "");
                                startActivity(intent);

                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                ExceptionHandle.handleException(e);

                            }
                        });
            }
        });
    }

    //判断时间合法性
    private boolean checkedTimeValidity(long timeStamp) {
        //格式：星期/小时/分钟
        boolean isValid = true;
        // "EEEE" formats the weekday in Chinese, so it matches an entry in week whatever the
        // device locale is.
        SimpleDateFormat sdr = new SimpleDateFormat("EEEE/HH/mm", Locale.CHINA);
        // The formatted string splits into weekday name, hour and minute; a Wednesday at 14:30
        // gives the Wednesday entry of week, "14" and "30".
        String str = sdr.format(timeStamp);
        String[] timeArr = str.split("/");
        for (int i = 0; i < week.length; i++) {
            if (week[i].equals(timeArr[0]) && i + 1 >= week_start && i + 1 <= week_end) {
                // For 14:30 this gives 14 * 3600 + 30 * 60 = 52200 seconds, which must lie within
                // day_start and day_end inclusive.
                long selectTime = Integer.parseInt(timeArr[1]) * 3600 + Integer.parseInt(timeArr[2]) * 60;
                if (selectTime >= day_start && selectTime <= day_end) {
                    return isValid;
                }
            }
        }
        // Reached when the weekday is outside the allowed range or the time of day is outside the
        // window.
        return false;
    }

    private boolean checkedTime(long timeStamp) {
        // Requires at least one hour of lead time: the chosen time must be no earlier than now
        // plus 3,600,000 ms.
        long now = System.currentTimeMillis() + 60 * 60 * 1000;
        if (timeStamp < now)
            return false;
        else
            return true;
    }


    @OnClick(R.id.tv_detail_commit)
    void commit() {
        // Blocks the order until a valid time is stored and both name and phone are non-blank.
        if (timeStamp == 0 || JStringKit.isBlank(etName.getText().toString().trim())
                || JStringKit.isBlank(etCellphone.getText().toString().trim())) {
            ToastUtil.show(this, "请完善预约信息");
        } else
            commitOrder();
    }

    @OnClick(R.id.ll_time)
    void selectTime() {
        // The range starts now, so earlier days cannot be picked.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // timeStamp is stored only after the checks pass, so a rejected time is never kept.
                if (!checkedTimeValidity(date.getTime()))
                    ToastUtil.show(StoreBookActivity.this, "选择的时间不在营业时间 请重新选择");
                else if (!checkedTime(date.getTime())) {
                    ToastUtil.show(StoreBookActivity.this, "请您提前一个小时预约。");
                } else {
                    timeStamp = date.getTime();
                    selectDate = calendar;
                    // This format uses the default locale, so replacing the weekday prefix only
                    // shortens the label when the weekday comes out in Chinese.
                    SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日（EEEE）HH时mm分");
                    tvTime.setText(sdr.format(date.getTime()).replace("星期", "周"));
                }

            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }

    @OnClick(R.id.rl_carInfo)
    void selectCar() {
        List<String> carNameList = new ArrayList<String>();
        // The row is clickable only once visible, and the branch that shows it is the one that
        // assigns cars.
        for (CarInfoBean car : cars) {
            carNameList.add(car.getName());
        }
        final String[] carName = carNameList.toArray(new String[carNameList.size()]);

        new AlertDialog.Builder(this)
                .setTitle("选择车型")
                .setItems(carName, new DialogInterface.OnClickListener() {
                    // which indexes cars directly, because carName was built from cars in the same
                    // order.
                    public void onClick(DialogInterface dialog, int which) {
                        tvCar.setText(cars.get(which).getName());
                        business_id = cars.get(which).getBusiness_id();
                        car_id = Integer.parseInt(cars.get(which).getId());
                    }
                })
                .show();

    }
}
