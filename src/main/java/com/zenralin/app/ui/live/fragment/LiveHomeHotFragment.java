/*
 * Shows a live home tab with a looping banner carousel above a list of live-room cards, both
 * filled from one hot-feed request. initParams registers for EventBus events, builds the card list
 * and its adapter, starts the first load, and hooks pull-to-refresh up to a reload. Each reply
 * goes through setData, which rebuilds the banner pages from pics and refills the recommends list
 * that the card adapter was given. A card tap opens a live room for a result. A result code of 101
 * brings back a stream that is shown in a FloatView, and LiveEvent statuses then toggle that
 * view's video. The EventBus registration is undone in onDestroyView, and the float is hidden in
 * onDestroy.
 */
package com.zenralin.app.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenralin.app.LiveConstantName;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.view.AllRoundedImageView;
import com.zenralin.app.entities.live.BannerContentBean;
import com.zenralin.app.entities.live.LiveHomeHotBean;
import com.zenralin.app.entities.live.RecommendLiveBean;
import com.zenralin.app.event.LiveEvent;
import com.zenralin.app.netease.ConstantName;
import com.zenralin.app.ui.live.activity.LiveAnchorActivity;
import com.zenralin.app.ui.live.activity.LiveRoomActivity;
import com.zenralin.app.ui.live.adapter.HeaderPagerAdapter;
import com.zenralin.app.ui.live.adapter.HotFragCardAdapter;
import com.zenralin.app.ui.live.view.FloatView;
import com.zenralin.app.ui.live.view.ScaleAlphaPageTransformer;
import com.zenralin.app.ui.shop.activity.ScH5;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeHotFragment extends BaseFragment {
    private static final String ARG_TIMELINE_TYPE = "ARG_TIMELINE_TYPE";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleview_live)
    RecyclerView recycleviewLive;
    private HotFragCardAdapter cardAdapter;
    private Unbinder unbinder;
    /**
     * This is the same list instance passed to cardAdapter; setData clears and refills it instead
     * of replacing it, so notifyDataSetChanged is enough for the adapter to show new cards.
     */
    private List<RecommendLiveBean> recommends = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Holds the last non-empty banner list from the server; setBannerOnClick matches the current
     * page's picture against these thumbnails.
     */
    private List<LiveHomeHotBean.BannerBean> banners;
    private List<View> listviews; // 广告
    private HeaderPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    @BindView(R.id.view_pager)
    ViewPager viewPager; //广告条
    @BindView(R.id.ll_container)
    LinearLayout container;

    /**
     * videoUrl, live_id and new_is_live are taken from a live-room result and reused when the
     * floating view is tapped to reopen that room.
     */
    private String videoUrl;
    /**
     * Stays null until a result with code 101 arrives, which is why the card tap, the event
     * handler and onDestroy all check it before use.
     */
    private FloatView floatView;                 //悬浮球
    private int is_live;
    private int live_id;
    private int new_is_live;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_home_hot;
    }

    @Override
    protected void initParams() {
        EventBus.getDefault().register(this);
        initView();
        setRefreshDataView();
    }

    /**
     * Holds the banner image URLs in server order. It starts empty, so initHeader builds no pages
     * until a non-empty banner list arrives; n URLs give a pager of n + 2 pages.
     */
    private String[] pics = new String[]{};
    /**
     * Counts retries after failed hot requests: onFail retries only while this is below 3, and
     * nothing in this class resets it, so at most three retries are made in the fragment's
     * lifetime.
     */
    private int requestNumber = 0;


    /**
     * Loads the hot feed once HttpUtil.judgeGuestToken reports success. isRefresh false means a
     * first load that shows the loading dialog; true means a pull-to-refresh, whose header has to
     * be closed when the reply or failure arrives.
     */
    private void getNetData(final boolean isRefresh) {
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                if (!isRefresh) {
                    mLoading.show();
                }
                // Sends the guest_token value kept in MyApplication.sDataKeeper, or an empty
                // default if none is stored.
                RetrofitClient.getLiveApi().getHot(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<LiveHomeHotBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<LiveHomeHotBean> response) {
                                setData(response, isRefresh);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                // On failure, the dialog and refresh header are closed first, so a
                                // retry starts from a clean state; the retry keeps the same
                                // isRefresh mode, so a first-load retry shows the dialog again.
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                if (isRefresh) {
                                    mRefreshLayout.finishRefresh();
                                }
                                if (requestNumber < 3) {
                                    getNetData(isRefresh);
                                    requestNumber++;
                                }
                            }
                        });
            }
        });

        // Runs on every load outside the token callback, so it is not tied to the reply: it
        // schedules the refresh header to close after 2000 ms, marked as failed, which bounds how
        // long the header spins if no answer comes.
        mRefreshLayout.finishRefresh(2000, false);
    }

    /**
     * Closes the loading dialog and the refresh header before applying the reply. Banners and
     * cards are replaced only when the server sent a non-empty list, so an empty or missing list
     * leaves the current screen content in place.
     */
    private void setData(ResponseEntity<LiveHomeHotBean> response, boolean isRefresh) {
        if (mLoading.isShowing()) {
            mLoading.dismiss();
        }
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
        LiveHomeHotBean mData = response.getData();
        if (mData != null) {
            List<LiveHomeHotBean.BannerBean> newBanners = mData.getBanner();
            List<String> beanList = new ArrayList<String>();
            beanList.clear();
            if (newBanners != null && newBanners.size() > 0) {
                banners = newBanners;
                for (int i = 0; i < banners.size(); i++) {
                    String banner = banners.get(i).getThumbnail();
                    beanList.add(banner);
                }
                // For example, three banners give a pics array of length 3, and initHeader then
                // builds five pager pages.
                pics = beanList.toArray(new String[beanList.size()]);
                initHeader();
            }

            List<LiveHomeHotBean.LiveBean> list = mData.getLive();
            if (list != null && list.size() > 0) {
                // Each server live entry is copied into a RecommendLiveBean, the type the card
                // adapter shows; the live id comes from getId and the viewer count from getReader.
                recommends.clear();
                for (int i = 0; i < list.size(); i++) {
                    RecommendLiveBean hot = new RecommendLiveBean();
                    hot.setLive_id(list.get(i).getId());
                    hot.setAnchor_avatar(list.get(i).getAnchor_avatar());
                    hot.setCity(list.get(i).getCity());
                    hot.setIs_living(list.get(i).getIs_living());
                    hot.setAnchor_nickname(list.get(i).getAnchor_nickname());
                    hot.setLive_reader(list.get(i).getReader());
                    hot.setLive_thumbnail(list.get(i).getThumbnail());
                    hot.setLive_title(list.get(i).getTitle());
                    hot.setAnchor_id(list.get(i).getAnchor_id());
                    List<String> listString = list.get(i).getCars_series();
                    hot.setLive_series_list(listString);
                    recommends.add(hot);
                }
                cardAdapter.notifyDataSetChanged();
            }
        }
    }


    private void initView() {
        // Overriding canScrollVertically to return false stops the card list from scrolling by
        // itself.
        LinearLayoutManager recommendLinearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recommendLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewLive.setLayoutManager(recommendLinearLayoutManager);
        cardAdapter = new HotFragCardAdapter(getContext(), recommends, new HotFragCardAdapter.HotFragCallBack() {
            @Override
            public void setOnCallBack(int position, int is_living, int live_id) {

                // Any floating stream is hidden before a room opens. The room is started for a
                // result so that onActivityResult can pick up the stream to float.
                if (floatView != null) {
                    floatView.hide();
                }
                //跳转直播
                Intent intent = new Intent(getContext(), LiveRoomActivity.class);
                intent.putExtra(LiveConstantName.IS_LIVING, is_living);
                intent.putExtra(LiveConstantName.LIVE_ID, live_id);
                startActivityForResult(intent, LiveConstantName.LIVE_HOME_REQEST_CODE);
            }

            @Override
            public void setOnPortraitCallBack(int position, int anchor_id) {
                //跳转主播页面
                Intent intent = new Intent(getContext(), LiveAnchorActivity.class);
                intent.putExtra(LiveConstantName.ANCHOR_ID, anchor_id);
                startActivity(intent);
            }
        });
        recycleviewLive.setAdapter(cardAdapter);
        // The first load starts only after the adapter exists, because setData calls
        // notifyDataSetChanged on it.
        getNetData(false);
    }

    /**
     * Rebuilds the whole banner pager on every non-empty banner reply. Page 0 repeats the last
     * picture and page n + 1 repeats the first; with n = 3 the pages show pics 2, 0, 1, 2, 0.
     * Swiping past either end therefore lands on a copy, which onPageSelected swaps for the
     * matching real page.
     */
    private void initHeader() {
        inflater = LayoutInflater.from(getContext());
        listviews = new ArrayList<>();
        if (pics.length > 0) {
            int count = pics.length + 2;
            for (int i = 0; i < count; i++) {
                View view = inflater.inflate(R.layout.guide_item, null);
                AllRoundedImageView imageView = view.findViewById(R.id.item_img_bg);
                // page i shows pics[i - 1]; the first and last pages wrap around for the endless loop
                Glide.with(getContext()).load(pics[(i + pics.length - 1) % pics.length]).into(imageView);
                listviews.add(view);
            }

            ScaleAlphaPageTransformer mScaleAlphaPageTransformer = new ScaleAlphaPageTransformer();
            mScaleAlphaPageTransformer.setType(false, true);
            viewPager.setPageTransformer(true, mScaleAlphaPageTransformer);
            // Keeps two pages cached on each side of the current one, and the -50 px page margin
            // makes neighbouring pages overlap it.
            viewPager.setOffscreenPageLimit(2);    //缓存页面
            viewPager.setPageMargin(-50);

            // Touches on the surrounding container are forwarded to the pager, so swipes outside
            // the pager's own bounds still move the carousel.
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });

            pagerAdapter = new HeaderPagerAdapter(listviews);
            viewPager.setAdapter(pagerAdapter);

            // Old listeners are removed first because initHeader runs again on each refresh;
            // without this, every reload would stack another wrap-around listener.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (viewPager != null) {
                        viewPager.invalidate();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    int pageIndex = position;
                    // Wrap-around with n = 3: selecting page 0 jumps to page 3 and selecting page
                    // 4 jumps to page 1, with no animation so the jump between identical pictures
                    // is not seen.
                    if (position == 0) {
                        pageIndex = pics.length;
                    } else if (position == (pics.length + 1)) {
                        pageIndex = 1;
                    }
                    if (position != pageIndex) {
                        viewPager.setCurrentItem(pageIndex, false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Starts on page 1, the first real picture, rather than on the copy at page 0.
            viewPager.setCurrentItem(1);
            // Counts a press as a banner tap when it is released within 500 ms and has moved less
            // than 30 px horizontally. Returning true then consumes the up event, and every other
            // event returns false, so the pager still handles swipes.
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                private int downX;
                private long downTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            // 抬起的时候判断是否有移动,没有移动视为条目点击
                            if (System.currentTimeMillis() - downTime < 500 && Math.abs(downX - event.getX()) < 30) {
                                // 响应条目点击
                                setBannerOnClick();
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Page index i shows pics[i - 1], so the current picture is found and matched to banners by
     * thumbnail string equality. Each matching banner's content is parsed as BannerContentBean
     * JSON: type 1 opens a live room with the parsed id and living flag, and any other type opens
     * ScH5 with the parsed url.
     */
    private void setBannerOnClick() {
        //广告条点击事件处理
        int index = viewPager.getCurrentItem();
        String pic = pics[index - 1];
        for (int i = 0; i < banners.size(); i++) {
            String thumbnail = banners.get(i).getThumbnail();
            if (pic.equals(thumbnail)) {
                String str = banners.get(i).getContent();
                Gson gson = new Gson();
                BannerContentBean gsonBean = gson.fromJson(str, BannerContentBean.class);
                if (banners.get(i).getType() == 1) {
                    Intent intent = new Intent(getContext(), LiveRoomActivity.class);
                    intent.putExtra(LiveConstantName.IS_LIVING, gsonBean.getIs_living());
                    intent.putExtra(LiveConstantName.LIVE_ID, gsonBean.getLive_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), ScH5.class);
                    intent.putExtra("url", gsonBean.getUrl());
                    startActivity(intent);
                }
            }
        }
    }

    private void setRefreshDataView() {
        // A pull-to-refresh reloads without the loading dialog; the header is then closed by
        // setData, by onFail, or by the 2000 ms timer in getNetData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNetData(true);
            }
        });
    }

    /**
     * 显示fragment的回调(区别在于ViewPager里每个页面的差别)
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            Log.e("热们----------", "当前可见");
        } else {
            Log.e("热们----------", "当前不可见");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 shows the floating player. Each key is read only if it is present,
        // so a missing key keeps the value from an earlier result.
        if (resultCode == 101) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey(LiveConstantName.LIVE_ROOM_PULL_URL)) {
                videoUrl = bundle.getString(LiveConstantName.LIVE_ROOM_PULL_URL);
            }
            if (bundle.containsKey(LiveConstantName.LIVE_ID)) {
                live_id = bundle.getInt(LiveConstantName.LIVE_ID);
            }
            if (bundle.containsKey(LiveConstantName.IS_LIVING)) {
                new_is_live = bundle.getInt(LiveConstantName.IS_LIVING);
            }
            // Every 101 result creates a new FloatView and replaces the reference. Tapping the
            // float reopens the room with the saved url, id and living flag and then hides it; its
            // delete callback only hides it.
            floatView = new FloatView(getContext(), videoUrl, new FloatView.FloatViewCallBack() {
                @Override
                public void setVideoCallBack() {
                    //跳转直播
                    Intent intent = new Intent(getContext(), LiveRoomActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(LiveConstantName.LIVE_ROOM_PULL_URL, videoUrl);
                    bundle.putInt(LiveConstantName.LIVE_ID, live_id);
                    bundle.putInt(LiveConstantName.IS_LIVING, new_is_live);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, LiveConstantName.LIVE_HOME_REQEST_CODE);
                    floatView.hide();
                }

                @Override
                public void setImageDeleteCallBack() {
                    floatView.hide();
                }
            });
            floatView.show();
        }
    }

    //接收event事件
    public void onEventMainThread(LiveEvent event) {
        int status = event.getStatus();
        Log.e("onEventMainThread", "carfragment");
        // Status 3 shows the float's video view and ConstantName.LIVE_SHUT_UP hides it; both do
        // nothing before a float exists.
        if (status == 3) {
            //进入小窗
            if (floatView != null) {
                floatView.setVideoViewVisibility(true);
            }
        }
        if (status == ConstantName.LIVE_SHUT_UP) {
            //退出小窗
            if (floatView != null) {
                floatView.setVideoViewVisibility(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initParams, so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any float that is still on screen when the fragment itself is destroyed.
        if (floatView != null) {
            floatView.hide();
        }
    }
}
