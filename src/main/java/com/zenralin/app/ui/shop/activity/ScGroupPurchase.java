/*
 * Shows the day's group-buy sessions as ViewPager pages under a scrolling title strip, and counts
 * down to the end or start of the selected session. initParams starts a one-second timer; once
 * HttpUtil reports a guest token, getData fetches the sessions. onJudgeTitleData then sorts each
 * session by its begin and end seconds into a label, a fragment and, if the session is not over, a
 * countdown target, and initData wires up the pager. Every timer tick runs on the UI thread and
 * reads the lists built there. When the shown session's countdown runs out, the tick marks that
 * session ended and promotes the next one.
 */
package com.zenralin.app.ui.shop.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.entities.shop.GroupPurchaseBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.GroupView.ScrollViewGroup;
import com.zenralin.app.ui.shop.fragment.ScGroupPurchaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述： 团购 Activity
 */

public class ScGroupPurchase extends BaseActivity {

    @BindView(R.id.tuangou_PluginScrollView)
    ScrollViewGroup mPluginScrollView;
    @BindView(R.id.tuangou_viewPager)
    ViewPager viewPager;

    /**
     * Page labels: the session title with "点场" turned into ":00", a newline, then a status line;
     * each index matches the session's position in rALLData.
     */
    private List<String> title;

    /**
     * Raw session titles at the same indices, so a label can be rebuilt when its status changes.
     */
    private List<String> title22 = new ArrayList<>();
    private FragmentPagerAdapter viewPagerAdapter;
    private PublicNetUtil publicNetUtil;
    public LoadingDialog mLoading;
    private GroupPurchaseBean.CurrentActivityData22 rTitleData;
    //当前的fragment的位置
    private int currentPage;
    //当前的fragment的位置
    private int currentPageForTime;
    /**
     * fragIds and fragTimes are parallel lists. For each session not yet ended they hold its page
     * index and the epoch-seconds string its countdown runs to (end_at if running, begin_at if
     * upcoming). Entries are removed from both together so the lengths stay equal.
     */
    private List<Integer> fragIds = new ArrayList<>();
    private List<String> fragTimes = new ArrayList<>();
    /**
     * Clock in epoch seconds taken from PublicNetUtil. A value of zero or less means there is no
     * host time, and getEndTime then seeds it from the local clock; after that it advances by one
     * on each timer tick.
     */
    private Long currentTimeFromHost = 0L;

    private Timer timer = new Timer();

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
        return R.layout.sc_tuangou;
    }

    @Override
    protected void initParams() {
        publicNetUtil = new PublicNetUtil();
        currentTimeFromHost = publicNetUtil.getCurrentTimeFromHost();
        mLoading = new LoadingDialog(this);
        // First tick after one second, then every second. Until the sessions load, fragIds is
        // empty and a tick only advances currentTimeFromHost.
        timer.schedule(task, 1000, 1000);
        // The request is made only after the guest-token check calls success, because getData
        // sends the stored guest_token.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //获取团购数据
    private void getData() {
        // The dialog is dismissed in both onSuccess and onFail.
        mLoading.show();
        RetrofitClient.getShoppingApi().getGroupData(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<GroupPurchaseBean>>applySchedulers())
                .subscribe(new ResponseObserve<GroupPurchaseBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<GroupPurchaseBean> response) {
                        mLoading.dismiss();
                        // Items are appended to rALLData, and onJudgeTitleData then walks the
                        // whole list.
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
        // With now in local seconds, begin <= now <= end means running, begin <= now with end <
        // now means ended, and begin > now means upcoming. Example for now 1000: begin 900 and end
        // 1100 is running, begin 900 and end 950 is ended, begin 1200 is upcoming. Long.valueOf
        // throws NumberFormatException on a non-numeric time.
        for (int i = 0; i < rALLData.size(); i++) {
            rTitleData = rALLData.get(i);
            if (Long.valueOf(rTitleData.getBegin_at()) <= System.currentTimeMillis() / 1000) {
                if (Long.valueOf(rTitleData.getEnd_at()) >= System.currentTimeMillis() / 1000) {
                    title.add(rTitleData.getTitle().replace("点场", ":00") + "\n" + "抢购进行中");
                    title22.add(rTitleData.getTitle());
                    // If several sessions are running, the last one becomes current; if none is,
                    // currentPage and currentPageForTime stay 0.
                    currentPage = i;
                    currentPageForTime = i;
                    ScGroupPurchaseFragment tg = new ScGroupPurchaseFragment(rTitleData, true);
                    testList.add(tg);
                    fragIds.add(i);
                    fragTimes.add(rTitleData.getEnd_at());
                } else {
                    title.add(rTitleData.getTitle().replace("点场", ":00") + "\n" + " 已结束 ");
                    title22.add(rTitleData.getTitle());

                    // Ended sessions pass false to the fragment and get no countdown entry.
                    ScGroupPurchaseFragment tg = new ScGroupPurchaseFragment(rTitleData, false);
                    testList.add(tg);
                }
            } else {
                title.add(rTitleData.getTitle().replace("点场", ":00") + "\n" + "即将开始" );
                title22.add(rTitleData.getTitle());

                ScGroupPurchaseFragment tg = new ScGroupPurchaseFragment(rTitleData, true);
                testList.add(tg);
                fragIds.add(i);
                // Upcoming sessions count down to their start time.
                fragTimes.add(rTitleData.getBegin_at());
            }

        }
        initData();
    }

    private void initData() {
        // preInit must run first, because it creates the adapter set on the next line.
        preInit();

        viewPager.setAdapter(viewPagerAdapter);
        // Opens on the running session, or on page 0 if there is none.
        viewPager.setCurrentItem(currentPageForTime);
        // A limit equal to the page count keeps every fragment alive off screen.
        viewPager.setOffscreenPageLimit(title.size());
        // The strip receives the fragments, the labels and the highlighted index; setViewPager
        // then links it to the pager.
        mPluginScrollView.setTestList(testList, title, currentPage);
        mPluginScrollView.setViewPager(viewPager);

        postInit();
    }

    private void postInit() {
        // Replaces any earlier listener; the timer calls this again after rebuilding the strip.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mPluginScrollView.buttonSelected(position);
                viewPager.setCurrentItem(position);

                // The label depends on where the page sits relative to currentPage. Earlier pages
                // are ended and hide the countdown, the current page counts to its end, and later
                // pages count to their start. Example with currentPage 2: page 1 shows ended, page
                // 3 shows time until start.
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
                // The next tick counts down for this page if fragIds contains it.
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

    /**
     * viewPager 的预处理
     */
    private void preInit() {
        // Pages come straight from testList in order, so the page count equals the number of
        // sessions.
        viewPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            public Fragment getItem(int arg0) {
                return testList.get(arg0);
            }

            public int getCount() {
                return testList.size();
            }
        };
    }

    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // When the shown page has no countdown entry, the clock is advanced below
                    // instead of in getEndTime, so it moves one second per tick either way.
                    boolean tracked = false;
                    for (int i = 0; i < fragIds.size(); i++) {
                        if (currentPageForTime == fragIds.get(i)) {
                            tracked = true;
                            String timer = getEndTime(fragTimes.get(i));
                            if (timer.equals("")) {
                                // On expiry the shown page is labelled ended and its entry is
                                // dropped. If a next page exists, it is labelled running, its
                                // target is switched from begin_at to end_at, it becomes
                                // currentPage, and the pager moves to it.
                                int next = currentPageForTime + 1;
                                title.set(currentPageForTime, title22.get(currentPageForTime).replace("点场", ":00") + "\n" + " 已结束");
                                fragIds.remove(i);
                                fragTimes.remove(i);
                                if (next < title.size()) {
                                    title.set(next, title22.get(next).replace("点场", ":00") + "\n" + "抢购进行中");
                                    // next is boxed to Integer, so indexOf searches by value
                                    // rather than position; it returns -1 if the next page has no
                                    // countdown entry.
                                    int nextIdx = fragIds.indexOf(next);
                                    if (nextIdx >= 0) {
                                        fragTimes.set(nextIdx, rALLData.get(next).getEnd_at());
                                    }
                                    currentPage = next;
                                    viewPager.setCurrentItem(next);
                                }
                                // Rebuilds the strip with the new labels and highlight, then
                                // reinstalls the page listener.
                                mPluginScrollView.setTestList(testList, title, currentPage);
                                mPluginScrollView.setViewPager(viewPager);
                                postInit();
                            } else {
                                tuangou_time_tip.setText(timer);
                            }
                            // Each tick handles only the first matching entry.
                            break;
                        }
                    }
                    // A clock still at zero stays zero until getEndTime seeds it from local time.
                    if (!tracked && currentTimeFromHost > 0) {
                        currentTimeFromHost++;
                    }
                }
            });
        }
    };

    /**
     * Formats the seconds left until engTime, measured against currentTimeFromHost, as "HH : MM :
     * SS", or returns "" once that time is past. Each call advances the clock by one, so it should
     * be called once per tick. Example: end 10000 and clock 6338, advanced to 6339, leave 3661
     * seconds, which gives "01 : 01 : 01". Hours are not capped at 24.
     */
    private String getEndTime(String engTime) {
        String timeTxt = "";
        if (currentTimeFromHost <= 0) { //没有服务器时间时用本地时间
            currentTimeFromHost = System.currentTimeMillis() / 1000;
        } else { //每秒加一
            currentTimeFromHost++;
        }
        Long mAllEndTime = Long.valueOf(engTime);
        // Equal times still give "00 : 00 : 00"; only a strictly past time returns "".
        if (mAllEndTime < currentTimeFromHost) {
            return timeTxt;
        }
        Long hour = (mAllEndTime - currentTimeFromHost) / 3600;
        Long minu = (mAllEndTime - currentTimeFromHost - hour * 3600) / 60;
        Long send = mAllEndTime - currentTimeFromHost - hour * 3600 - minu * 60;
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


    @OnClick({R.id.tuangou_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tuangou_back:
                finish();
                break;
            default:
                break;
        }
    }
}
