/*
 * Shows one store booking, loaded by the order id passed in the Intent extra "order_id".
 * initParams reads that id, sets the header title and back action, and then calls getData. getData
 * shows a loading indicator and sends the request once HttpUtil.judgeToken reports success. It
 * then fills the bound views from the response. setToolBarFromStatus then adjusts the title, an
 * optional "完成" header button and the status icon to match the booking status. finshSelf serves
 * the back button and the header button: it unwinds the activity stack to a StoreDetailActivity or
 * a MyReserveActivity if either exists, and otherwise just finishes.
 */
package com.zenralin.app.ui.main.store;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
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
import com.zenralin.app.entities.store.BookReslutBean;
import com.zenralin.app.ui.mine.reserve.MyReserveActivity;
import com.zenralin.app.ui.mine.reserve.StarBar;
import com.zenralin.app.user.CurrentUserManager;

import java.text.SimpleDateFormat;

public class StoreBookDetailActivity extends BaseActivity {


    @BindView(R.id.sb_book_succ_star)
    StarBar sb_book_succ_star;

    @BindView(R.id.tv_reserve_status)
    TextView tv_reserve_status;

    @BindView(R.id.tv_reserve_banner_name)
    TextView tv_reserve_banner_name;

    @BindView(R.id.img_reserve_banner)
    ImageView imgReserveBanner;

    @BindView(R.id.tv_reserve_time)
    TextView tvReserveTime;

    //地址
    @BindView(R.id.tv_reserve_address)
    TextView tvReserveAddress;

    @BindView(R.id.tv_reserve_name)
    TextView tvReserveName;

    @BindView(R.id.tv_reserve_phone)
    TextView tvReservePhone;

    @BindView(R.id.tv_reserve_remind)
    TextView tvReserveRemind;

    @BindView(R.id.icon_reserve_status)
    ImageView iconReserveStatus;
    /**
     * Set from the Intent and passed through Integer.parseInt in getData, so a missing or
     * non-numeric extra throws NumberFormatException there.
     */
    private String order_id;
    /**
     * Response data stored in onSuccess before setToolBarFromStatus runs, because the
     * SELLER_CANCEL branch reads its reject content.
     */
    BookReslutBean bookReslutBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_book_succ;
    }

    @Override
    protected void initParams() {
        order_id = getIntent().getStringExtra("order_id");
        setHeaderCenterText("预约详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finshSelf();
            }
        });
        getData();
    }

    private void getData() {
        // The loading indicator shown here is dismissed on both the success path and the failure
        // path.
        mLoading.show();
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The request goes out only inside judgeToken's success callback, and it carries
                // the current user's access token with the numeric order id.
                RetrofitClient.getHomeApi().getBookResult(Integer.parseInt(order_id), CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<BookReslutBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<BookReslutBean> objectResponseEntity) {
                                mLoading.dismiss();
                                bookReslutBean = objectResponseEntity.getData();
                                sb_book_succ_star.setStarMark(objectResponseEntity.getData().getStar_level());
                                // The rating bar only displays the stored star level; it takes no
                                // touch input here.
                                sb_book_succ_star.setTouchable(false);
                                tv_reserve_status.setText(objectResponseEntity.getData().getStatus_msg());
                                Glide.with(StoreBookDetailActivity.this).load(objectResponseEntity.getData().getThumbnail()).into(imgReserveBanner);
                                tv_reserve_banner_name.setText(objectResponseEntity.getData().getSeller_name());
                                tvReserveAddress.setText(objectResponseEntity.getData().getAddress());
                                tvReserveName.setText(objectResponseEntity.getData().getName());
                                tvReservePhone.setText(objectResponseEntity.getData().getCellphone());
                                @SuppressLint("SimpleDateFormat")
                                SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日（EEEE）HH时mm分");
                                // reserved_at counts seconds, and Date formatting needs
                                // milliseconds; the 1000L literal makes the product a long, so
                                // 1,700,000,000 s becomes 1,700,000,000,000 ms with no int
                                // overflow. Where the locale writes weekdays as 星期X, the replace
                                // shortens them to 周X.
                                tvReserveTime.setText(sdr.format(objectResponseEntity.getData().getReserved_at() * 1000L).replace("星期", "周"));
                                tvReserveRemind.setText(objectResponseEntity.getData().getRemind());
                                // Status handling comes last because the cancel case overwrites
                                // the status text set above and needs bookReslutBean already
                                // assigned.
                                setToolBarFromStatus(objectResponseEntity.getData().getStatus());
                            }

                            @Override
                            public void onFail(Throwable e) {
                                mLoading.dismiss();
                                // On failure the error goes to ExceptionHandle and the detail
                                // views keep their layout defaults.
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    private void setToolBarFromStatus(String status) {
        // A switch on a String throws NullPointerException if status is null; any status not
        // listed leaves the title and the icon unchanged.
        switch (status) {
            case "WAIT_HANDLE":
                //待接单
                setHeaderCenterText("预约详情");
                // The "完成" button is added only when no MyReserveActivity is on the stack; its
                // first listener closes the screen through finshSelf.
                if(!ActivityManager.getInstance().hasActivityInstance(MyReserveActivity.class)) {
                    setHeaderRightOnClick(true, "完成", false, 0, false, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finshSelf();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                Glide.with(this).load(R.drawable.gou_succ).into(iconReserveStatus);
                break;
            case "WAIT_CONSUME":
                //待消费
                setHeaderCenterText("预约成功");
                Glide.with(this).load(R.drawable.gou_succ).into(iconReserveStatus);
                break;
            case "SELLER_CANCEL":
                //已取消
                setHeaderCenterText("预约详情");
                // As in the pending case, the close button appears only when the screen was not
                // reached through MyReserveActivity.
                if(!ActivityManager.getInstance().hasActivityInstance(MyReserveActivity.class)) {
                    setHeaderRightOnClick(true, "完成", false, 0, false, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finshSelf();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                Glide.with(this).load(R.drawable.icon_cha).into(iconReserveStatus);
                // For a seller cancellation, the reject reason replaces the status message shown
                // by onSuccess.
                tv_reserve_status.setText(bookReslutBean.getReject_content());
                break;
            case "CONSUMED":
                //已消费
                setHeaderCenterText("已消费");
                Glide.with(this).load(R.drawable.gou_succ).into(iconReserveStatus);
                break;

        }
    }

    private void finshSelf() {
        // StoreDetailActivity is checked first, so it wins when both activities are on the stack;
        // finish() is used only when neither one is found.
        if (ActivityManager.getInstance().hasActivityInstance(StoreDetailActivity.class)) {
            ActivityManager.getInstance().popActivityUntilOne(StoreDetailActivity.class);
        } else if (ActivityManager.getInstance().hasActivityInstance(MyReserveActivity.class)) {
            ActivityManager.getInstance().popActivityUntilOne(MyReserveActivity.class);
        } else {
            finish();
        }
    }
}
