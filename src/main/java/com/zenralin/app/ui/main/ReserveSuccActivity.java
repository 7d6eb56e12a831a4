/*
 * Shows the details of one reservation, fetched from the server by the id passed in the launching
 * intent. initParams reads the "from" and "id" extras to choose the header title, the back
 * behaviour and an optional right-hand button, and wires the seller row to the merchant detail
 * screen. On each onResume, once HttpUtil.judgeToken reports success, getData requests the
 * reservation and hands the result to initView, which fills the views and may add a review button.
 * The reserveInfoBean field carries the latest response between these steps.
 */
package com.zenralin.app.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.ReserveInfoBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.MyScrollView;
import com.zenralin.app.user.CurrentUserManager;

import java.util.ArrayList;
import java.util.List;

public class ReserveSuccActivity extends BaseActivity {

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.sv_has_data)
    MyScrollView sv_has_data;

    @BindView(R.id.tv_reserve_status)
    TextView tvReserveStatus;
    @BindView(R.id.img_reserve_banner)
    ImageView imgReserveBanner;
    @BindView(R.id.tv_reserve_banner_name)
    TextView tvReserveBannerName;
    @BindView(R.id.img_star1)
    ImageView imgStar1;
    @BindView(R.id.img_star2)
    ImageView imgStar2;
    @BindView(R.id.img_star3)
    ImageView imgStar3;
    @BindView(R.id.img_star4)
    ImageView imgStar4;
    @BindView(R.id.img_star5)
    ImageView imgStar5;
    @BindView(R.id.tv_reserve_banner_price)
    TextView tvReserveBannerPrice;
    @BindView(R.id.tv_reserve_time)
    TextView tvReserveTime;
    @BindView(R.id.tv_reserve_people)
    TextView tvReservePeople;
    @BindView(R.id.tv_reserve_address)
    TextView tvReserveAddress;
    @BindView(R.id.tv_reserve_name)
    TextView tvReserveName;
    @BindView(R.id.tv_reserve_phone)
    TextView tvReservePhone;
    @BindView(R.id.tv_reserve_remind)
    TextView tvReserveRemind;

    @BindView(R.id.ll_seller_info)
    LinearLayout ll_seller_info;

    /**
     * Progress dialog shown for each getData request and dismissed in both the success and failure
     * callbacks.
     */
    private LoadingDialog mLoading;
    /**
     * Reservation id from the "id" extra; it stays 0 when the extra is absent or 0, and onResume
     * loads data only when it is positive.
     */
    private int reserve_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_succ;
    }


    /**
     * Starts as an empty bean and is replaced on each successful response; the seller click
     * handler reads it at click time.
     */
    ReserveInfoBean reserveInfoBean = new ReserveInfoBean();

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        // The title depends on which screen started this one; any other "from" value keeps the
        // default title.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("ReserveFragment")) {
            setHeaderCenterText("预约详情");
        }
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("MerchantReserveActivity")) {
            setHeaderCenterText("预约成功");
        }
        // Arriving from MerchantReserveActivity means a booking was just made, so back unwinds to
        // MainActivity instead of returning to the booking screen; otherwise it simply finishes.
        // onKeyDown repeats this choice for the hardware back key.
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getExtras().getString("from") != null && getIntent().getExtras().getString("from").equals("MerchantReserveActivity")) {
                    ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
                } else {
                    finish();
                }
            }
        });

        if (getIntent().getExtras().getString("from") != null && getIntent().getExtras().getString("from").equals("MerchantReserveActivity")) {
            // Only after a fresh booking does the right header slot get a button returning to
            // MainActivity; the second listener does nothing. initView may later replace this slot
            // with the review button.
            setHeaderRightOnClick(true, "完成", false, 0, false, 0,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        }
        if (getIntent().getExtras().getInt("id") != 0) {
            reserve_id = getIntent().getExtras().getInt("id");
        }
        ll_seller_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveSuccActivity.this, LocalMerchantDetailActivity.class);
                // The merchant id is read when the row is tapped, so it comes from whatever bean
                // getData last stored.
                intent.putExtra("local_merchant_id", reserveInfoBean.getSeller().getId());
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initParams refreshes the screen whenever it returns to the
        // foreground, for example after the review screen closes.
        if (reserve_id > 0) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getData(reserve_id);
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super, applying the same navigation as the header
        // back button; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getExtras().getString("from") != null && getIntent().getExtras().getString("from").equals("MerchantReserveActivity")) {
                ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 预约详情
     */
    private void getData(int id) {
        // Fetches the reservation by id with the current user's access token; success stores the
        // data and redraws through initView, failure passes the error to ExceptionHandle.
        mLoading.show();
        RetrofitClient.getShoppingApi().getReserveInfo(id, CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<ResponseEntity<ReserveInfoBean>>applySchedulers())
                .subscribe(new ResponseObserve<ReserveInfoBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<ReserveInfoBean> response) {
                        mLoading.dismiss();
                        reserveInfoBean = response.getData();
                        initView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * The whole body sits in one try block, so an exception stops filling at that point, skips the
     * visibility switch at the end and only prints the stack trace.
     */
    private void initView() {
        try {
            // A null or empty avatar leaves the banner image as it was.
            if (reserveInfoBean.getSeller().getAvatar() != null && !reserveInfoBean.getSeller().getAvatar().equals("")) {
                Glide.with(this).load(reserveInfoBean.getSeller().getAvatar()).into(imgReserveBanner);
            }
            tvReserveStatus.setText(reserveInfoBean.getStatus_show());
            // For status BOOK_ERROR the reject comment is appended in parentheses after the status
            // text.
            if (reserveInfoBean.getStatus().equals("BOOK_ERROR")) {
                tvReserveStatus.setText(reserveInfoBean.getStatus_show() + "(" + reserveInfoBean.getReject_comment() + ")");
            }
            // A comment_flag of ENABLE puts a button in the right header slot that opens
            // ReserveCommentActivity with seller name, order id and avatar.
            if (reserveInfoBean.getComment_flag().equals("ENABLE")) {
                setHeaderRightOnClick(true, "评价", false, 0, false, 0,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ReserveSuccActivity.this, ReserveCommentActivity.class);
                                intent.putExtra("BannerName", reserveInfoBean.getSeller().getName());
                                intent.putExtra("Order_id", reserveInfoBean.getOrder_id());
                                intent.putExtra("BannerImage", reserveInfoBean.getSeller().getAvatar());
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
            tvReserveBannerName.setText(reserveInfoBean.getSeller().getName());
            tvReserveBannerPrice.setText("人均／¥" + reserveInfoBean.getSeller().getConsumption_of_person());
            String[] time = DateUtils.timestamp("" + reserveInfoBean.getArrived_at());
            // Fields 1 to 4 of the timestamp array get month, day, hour and minute markers, with
            // the weekday from DateUtils.showWeek in parentheses after the day.
            String tt = time[1] + "月" + time[2] + "日(" + DateUtils.showWeek("" + reserveInfoBean.getArrived_at()) + ")" + time[3] + "时" + time[4] + "分";
            tvReserveTime.setText(tt);
            tvReservePeople.setText(reserveInfoBean.getNum());
            tvReserveAddress.setText(reserveInfoBean.getSeller().getAddress());
            tvReserveName.setText(reserveInfoBean.getBuyer().getName());
            tvReservePhone.setText(reserveInfoBean.getBuyer().getCellphone());
            tvReserveRemind.setText(reserveInfoBean.getRemind());
            starNumberList.add(imgStar1);
            starNumberList.add(imgStar2);
            starNumberList.add(imgStar3);
            starNumberList.add(imgStar4);
            starNumberList.add(imgStar5);
            // The star drawables from the first call are saved once as defaults and restored on
            // every call before the rating is applied, so a lower rating after a refresh leaves no
            // stale filled stars.
            if (starDefaultList.isEmpty()) {
                for (int i = 0; i < 5; i++) {
                    starDefaultList.add(starNumberList.get(i).getDrawable());
                }
            }
            for (int i = 0; i < 5; i++) {
                starNumberList.get(i).setImageDrawable(starDefaultList.get(i));
            }
            // Example: star_level "3" fills stars 1 to 3 with evaluate_yes and leaves 4 and 5 at
            // their defaults; a value above 5 or a non-number throws and is caught below.
            int count = Integer.valueOf(reserveInfoBean.getSeller().getStar_level());
            for (int i = 0; i < count; i++) {
                starNumberList.get(i).setImageResource(R.drawable.evaluate_yes);
            }
            ll_no_data.setVisibility(View.GONE);
            sv_has_data.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Star views in display order, and their drawables as captured on the first initView call.
     */
    private List<ImageView> starNumberList = new ArrayList<>();
    private List<Drawable> starDefaultList = new ArrayList<>();


}
