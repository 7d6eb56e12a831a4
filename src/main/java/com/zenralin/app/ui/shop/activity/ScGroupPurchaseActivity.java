/*
 * Shows the same session pager as ScGroupPurchase, built on a TabLayout and MyViewPagerAdapter,
 * with a header back action and title. initParams looks up the views, starts the one-second timer
 * and requests data after the guest-token check. onJudgeTitleData fills the labels, fragments and
 * countdown lists, and initData builds the tabs and pager. Timer ticks run on the UI thread, show
 * the countdown for the selected page and, on expiry, relabel the pages and move to the next one.
 * Every countdown reads the local clock.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.shop.GroupPurchaseBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.shop.adapter.MyViewPagerAdapter;
import com.zenralin.app.ui.shop.fragment.ScGroupPurchaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：团购view
 */

public class ScGroupPurchaseActivity extends BaseActivity {
    /**
     * Found by id in initParams rather than bound, so these views are usable only after
     * initParams.
     */
    private ViewPager viewPager;
    private TabLayout mTabLayouts;
    private FragmentPagerAdapter viewPagerAdapter;
    public LoadingDialog mLoading;
    private GroupPurchaseBean.CurrentActivityData22 rTitleData;
    //当前的fragment的位置
    private int currentPage;
    //当前的fragment的位置
    private int currentPageForTime;
    /**
     * Parallel lists: the page index of each session not yet ended, and the epoch-seconds string
     * it counts down to.
     */
    private List<Integer> fragIds = new ArrayList<>();
    private List<String> fragTimes = new ArrayList<>();

    private Timer timer = new Timer();

    /**
     * Tab labels with a status line; title22 holds the raw titles at the same indices.
     */
    private List<String> title;
    private List<String> title22 = new ArrayList<>();

    private List<Fragment> testList;
    private List<GroupPurchaseBean.CurrentActivityData22> rALLData;

    @BindView(R.id.tuangou_time_text)
    TextView tuangou_time_text;


    @BindView(R.id.tuangou_time_tip)
    TextView tuangou_time_tip;

    {
        title = new ArrayList<>();

        testList = new ArrayList<>();
        rALLData = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_tuangou_activity;
    }

    @Override
    protected void initParams() {
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderCenterText("今日团购");
        mTabLayouts = (TabLayout) findViewById(R.id.tuangou_tablayout);
        viewPager = (ViewPager) findViewById(R.id.tuangou_viewPagers);

        mLoading = new LoadingDialog(this);
        // Ticks start before the data arrives; while fragIds is empty, a tick does nothing.
        timer.schedule(task, 1000, 1000);
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops any further ticks from being scheduled.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void getData() {
        mLoading.show();
        RetrofitClient.getShoppingApi().getGroupData(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<GroupPurchaseBean>>applySchedulers())
                .subscribe(new ResponseObserve<GroupPurchaseBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<GroupPurchaseBean> response) {
                        mLoading.dismiss();
                        rALLData.addAll(response.getData().getItems());
                        onJudgeTitleData();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }


    /**
     * 判断这些title的状态
     */
    private void onJudgeTitleData() {
        for (int i = 0; i < rALLData.size(); i++) {
            rTitleData = rALLData.get(i);
            // Same rule as in ScGroupPurchase, with now in local seconds: begin <= now <= end is
            // running, end < now is ended, begin > now is upcoming. The last running session
            // becomes current; otherwise page 0 does.
            if (Long.valueOf(rTitleData.getBegin_at()) <= System.currentTimeMillis() / 1000) {
                if (Long.valueOf(rTitleData.getEnd_at()) >= System.currentTimeMillis() / 1000) {
                    title.add(rTitleData.getTitle().replace("点场", ":00") + "\n" + "抢购进行中");
                    title22.add(rTitleData.getTitle());
                    currentPage = i;
                    currentPageForTime = i;
                    ScGroupPurchaseFragment tg = new ScGroupPurchaseFragment(rTitleData, true);
                    testList.add(tg);
                    fragIds.add(i);
                    fragTimes.add(rTitleData.getEnd_at());
                } else {
                    title.add(rTitleData.getTitle().replace("点场", ":00") + "\n" + " 已结束 ");
                    title22.add(rTitleData.getTitle());

                    ScGroupPurchaseFragment tg = new ScGroupPurchaseFragment(rTitleData, false);
                    testList.add(tg);
                }
            } else {
                title.add(rTitleData.getTitle().replace("点场", ":00") + "\n" + "即将开始");
                title22.add(rTitleData.getTitle());

                ScGroupPurchaseFragment tg = new ScGroupPurchaseFragment(rTitleData, true);
                testList.add(tg);
                fragIds.add(i);
                fragTimes.add(rTitleData.getBegin_at());
            }

        }
        initData();
    }

    private void initData() {
        // Tabs are first added from the labels; setupWithViewPager then repopulates them from the
        // adapter's page titles.
        initTabLayOutText(title);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),
                testList, title);

        viewPager.setAdapter(myViewPagerAdapter);
        mTabLayouts.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentPageForTime);
        // Needs at least one session, because getTabAt returns null for a missing index.
        mTabLayouts.getTabAt(currentPageForTime).select();

        postInit();
    }

    private void postInit() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Earlier pages show ended with the countdown hidden, the current page counts to
                // its end, and later pages count to their start.
                if (position < currentPage) {
                    tuangou_time_text.setText("本场已结束");
                    tuangou_time_tip.setVisibility(View.GONE);
                } else if (position == currentPage) {
                    tuangou_time_text.setText("距离本场结束");
                    tuangou_time_tip.setVisibility(View.VISIBLE);
                } else if (position > currentPage) {
                    tuangou_time_text.setText("距离本场开始");
                    tuangou_time_tip.setVisibility(View.VISIBLE);
                }
                // The timer follows this page from the next tick.
                currentPageForTime = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Looks for the shown page among the countdown entries; a page without one
                    // gets no countdown update.
                    for (int i = 0; i < fragIds.size(); i++) {
                        if (currentPageForTime == fragIds.get(i)) {
                            String timer = getEndTime(fragTimes.get(i));
                            if (timer != null) {
                                if (tuangou_time_tip != null) {
                                    if (timer.equals("")) {
                                        // On expiry the shown page's label becomes its raw title
                                        // plus the ended line, and the first entry of both
                                        // countdown lists is removed. The following page is then
                                        // labelled running and selected.
                                        title.set(currentPageForTime, title22.get(currentPageForTime) + "\n" + " 已结束");
                                        fragIds.remove(0);
                                        fragTimes.remove(0);
                                        title.set(currentPageForTime + 1, title22.get(currentPageForTime + 1) + "\n" + "抢购进行中");
                                        viewPager.setCurrentItem(currentPageForTime + 1);
                                        postInit();
                                    } else {
                                        tuangou_time_tip.setText(timer);
                                    }
                                }
                            }
                            // Only the first matching entry is handled per tick.
                            break;
                        }
                    }
                }
            });
        }
    };

    //倒计时
    private String getEndTime(String engTime) {
        // Formats the seconds from local now to engTime as "HH : MM : SS", or returns "" once
        // engTime is past; equal times give "00 : 00 : 00". Example: 3661 seconds left gives "01 :
        // 01 : 01".
        String timeTxt = "";
        Long mAllEndTime = Long.valueOf(engTime);
        if (mAllEndTime < System.currentTimeMillis() / 1000) {
            return timeTxt;
        }
        Long hour = (mAllEndTime - System.currentTimeMillis() / 1000) / 3600;
        Long minu = (mAllEndTime - System.currentTimeMillis() / 1000 - hour * 3600) / 60;
        Long send = mAllEndTime - System.currentTimeMillis() / 1000 - hour * 3600 - minu * 60;
        String hourStr = (hour < 10) ? ("0" + hour) : ("" + hour);
        String minuStr = (minu < 10) ? ("0" + minu) : ("" + minu);
        String sendStr = (send < 10) ? ("0" + send) : ("" + send);
        timeTxt = hourStr + " : " + minuStr + " : " + sendStr;
        return timeTxt;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes; repeated key events go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Adds one tab per label, in list order.
     */
    public void initTabLayOutText(List<String> title) {
        for (int i = 0; i < title.size(); i++) {
            mTabLayouts.addTab(mTabLayouts.newTab().setText(title.get(i)));
        }
    }
}
