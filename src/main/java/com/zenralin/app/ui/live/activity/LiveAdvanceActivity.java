/*
 * Live-stream preview screen. It reads a preview id from the launching intent's extras and loads
 * the preview's details with a guest token. It then shows the cover, the host, a countdown to the
 * start time, a summary and a list of car series. The remind button sends a request with the
 * user's access token that toggles the reminder, then reloads the details. The on-screen remind
 * state is set only from the loaded details. The methods share advance_id, is_remind, the
 * countdown timer and the list backing the adapter.
 */
package com.zenralin.app.ui.live.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.live.AdvanceCarBean;
import com.zenralin.app.ui.live.adapter.AdvanceCarAdapter;
import com.zenralin.app.user.CurrentUserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预告页面
 */

public class LiveAdvanceActivity extends BaseActivity {
    @BindView(R.id.iv_advance)
    ImageView ivAdvance;
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AdvanceCarAdapter advanceCarAdapter;
    /**
     * Owned by the adapter; setData clears and refills it in place, so the adapter keeps the same
     * reference.
     */
    private List<AdvanceCarBean.SeriesBean> list = new ArrayList<>();

    /**
     * Stays 0 when the extras lack the key, and then no details are requested.
     */
    private int advance_id; //直播ID
    /**
     * Last reminder state from the details: 0 means not reminded, any other value means reminded.
     */
    private int is_remind;
    /**
     * Created on the first data load and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Copied into each series entry so the adapter rows can show the host name.
     */
    private String anchorName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_advance;
    }

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Details are requested only when the extras hold the id; otherwise the page keeps its
            // empty views.
            if (bundle.containsKey(LiveConstantName.LIVE_ANDVANCE_ID)) {
                advance_id = bundle.getInt(LiveConstantName.LIVE_ANDVANCE_ID);
                getNetData();
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once, around the same list instance that setData later refills.
        if (advanceCarAdapter == null) {
            advanceCarAdapter = new AdvanceCarAdapter(this, list);
        }
        recyclerView.setAdapter(advanceCarAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        setHeaderBackOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderCenterText("直播预告");

    }

    /**
     * judgeToken gates the toggle on a user token; only its success callback sends the request,
     * using the current advance_id and is_remind.
     */
    @OnClick(R.id.tv_remind)
    void remiad() {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {

            @Override
            public void success() {
                setAdvanceRemind(advance_id, is_remind);
            }
        });
    }

    /**
     * 获取直播预告详情
     */
    private void getNetData() {

        // The loading dialog is shown before the guest-token check and dismissed in both the
        // success and failure callbacks of the request.
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                // The guest token is read from MyApplication.sDataKeeper, with an empty string as
                // the default.
                RetrofitClient
                        .getLiveApi()
                        .getAdnvanceDetail(advance_id, MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<AdvanceCarBean>applySchedulers())
                        .subscribe(new ResponseObserve<AdvanceCarBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<AdvanceCarBean> response) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                AdvanceCarBean advanceCarBean = response.getData();
                                // A null payload leaves the page as it was; only the loading
                                // dialog is dismissed.
                                if (advanceCarBean != null) {
                                    setData(advanceCarBean);
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });

    }


    /**
     * 设置页面数据
     */
    private void setData(AdvanceCarBean advanceCarBean) {
        Glide.with(this).load(advanceCarBean.getThumbnail()).into(ivAdvance);
        Glide.with(this).load(advanceCarBean.getAvatar()).into(civPortrait);

        anchorName = advanceCarBean.getNickname();
        tvAnchorName.setText(anchorName);

        //倒计时
        long currentTiem = System.currentTimeMillis() / 1000;
        // Seconds left until the start, with both values in whole seconds; for example, a start
        // 3,725 s after now gives time = 3725 and a timer span of 3,725,000 ms.
        long time = (advanceCarBean.getStart_at() - currentTiem);

        // The timer is built only on the first load, so later reloads (for example after a remind
        // toggle) keep the countdown that is already running even if the start time changed.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    //millisUntilFinished毫秒数 /1000 单位为秒

                    Long[] longs = DateUtils.getTimeDownAndDay(millisUntilFinished / 1000);
                    // Each tick converts the remaining milliseconds to seconds and shows the four
                    // values from getTimeDownAndDay in the order days, hours, minutes, seconds.
                    if (tvLiveTime != null) {
                        tvLiveTime.setText("倒计时（"
                                + longs[0] + "天:"
                                + longs[1] + "时:"
                                + longs[2] + "分:"
                                + longs[3] + "秒）");
                    }
                }

                public void onFinish() {
                    tvLiveTime.setText("");
                }
            }.start();
        }

        // 0 shows "提醒我" in pink on the unremind background; any other value shows "已提醒" in white
        // on the attention background.
        is_remind = advanceCarBean.getIs_remind();
        tvRemind.setText(is_remind == 0 ? "提醒我" : "已提醒");
        tvRemind.setTextColor(is_remind == 0 ? getResources().getColor(R.color.pink) : getResources().getColor(R.color.white));
        tvRemind.setBackground(is_remind == 0 ? getResources().getDrawable(R.drawable.ic_unattention_advance) : getResources().getDrawable(R.drawable.ic_attention));
        tvTitle.setText(advanceCarBean.getSummary());

        List<AdvanceCarBean.SeriesBean> series = advanceCarBean.getSeries();
        // Every series entry gets the host name before it is copied into the list.
        if (series != null) {
            for (int i = 0; i < series.size(); i++) {
                series.get(i).setAnchor_name(anchorName);
            }
        }
        // A null or empty series leaves the earlier list contents on screen.
        if (series != null && series.size() > 0) {
            list.clear();
            list.addAll(series);
            advanceCarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no further ticks or onFinish run after the screen closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * Sends the inverse of the given state: is_two 0 sends is_remind=1 and any nonzero value sends
     * 0. On success it reloads the details through getNetData, so is_remind and the button follow
     * the server.
     */
    private void setAdvanceRemind(int forenotice_id, int is_two) {

        RequestParam requestParam = new RequestParam();

        // 切换提醒状态
        is_two = (is_two == 0 ? 1 : 0);

        requestParam.append("forenotice_id", forenotice_id + "");
        requestParam.append("is_remind", is_two + "");

        // Uses the logged-in user's access token, unlike getNetData, which uses the guest token.
        RetrofitClient
                .getLiveApi()
                .setRemind(requestParam.toHashMap(), CurrentUserManager.getCurrentUser().getAccess_token())
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new ResponseObserve<String>() {
                    @Override
                    public void onSuccess(ResponseEntity<String> response) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        getNetData();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        ExceptionHandle.handleException(e);
                    }
                });
    }
}
