/*
 * Builds the home screen. Once a guest token is confirmed, it requests the home content, hot and
 * regular bulletin news, a version check and the sign-in status, and fills a banner carousel,
 * three three-column grids and a rotating two-line news bulletin from the answers. The first time
 * the stored protocol flag is set, initParams shows an agreement dialog whose link taps come back
 * through onClick, and the flag is cleared right away. News from the two requests is merged into
 * one flat list and paired into pages, and a Timer posts page indices every three seconds to a
 * Handler that scrolls the bulletin. Banner and section-header taps are routed by an action code
 * to detail, list or web screens, and onDestroy stops the timer.
 */
package com.zenralin.app.ui.main.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.GlobalVars;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.cache.SystemEnty;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.update.DownLoadService;
import com.zenralin.app.common.utils.DisplayUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.UpdateVersionBean;
import com.zenralin.app.entities.home.HomeFragmentBean;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.dialog.SignSuccDialog;
import com.zenralin.app.ui.common.dialog.UpdateVersionDialog;
import com.zenralin.app.ui.home.activity.CarBusinessActivity;
import com.zenralin.app.ui.home.activity.CarRepairShopActivity;
import com.zenralin.app.ui.home.activity.CarSellerActivity;
import com.zenralin.app.ui.home.activity.VoucherActivity;
import com.zenralin.app.ui.home.activity.VoucherListActivity;
import com.zenralin.app.ui.home.adapter.HomeCarAdapter;
import com.zenralin.app.ui.home.adapter.HotCarGoodsAdapter;
import com.zenralin.app.ui.home.adapter.HotCouponAdapter;
import com.zenralin.app.ui.home.calculation.CalculationActivity;
import com.zenralin.app.ui.home.letter.LetterActivity;
import com.zenralin.app.ui.home.merchant.CarDetailActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.adapter.AutoPollAdapter;
import com.zenralin.app.ui.main.bean.AgreeProtocolBean;
import com.zenralin.app.ui.main.bean.HomePageNewsBean;
import com.zenralin.app.ui.main.view.ScrollLinearLayoutManager;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * Description: 首页
 */

public class HomeFragment extends BaseFragment implements AutoPollAdapter.ClickCallBackListener, View.OnClickListener {

    private static final String TAG = "hgr===";

    @BindView(R.id.iv_bottom_bg)
    ImageView ivHomePageBusinesscircle;
    @BindView(R.id.layout_banner_main)
    Banner mBanner;
    @BindView(R.id.id_rv_home_page_bulletin)
    RecyclerView rvHomePageBulletin;
    @BindView(R.id.id_tv_home_page_sign)
    TextView tvSign;

    /**
     * Replaced by setData only when the response carries a non-empty banner list, so an empty
     * answer keeps the previous banners; initBanner and the banner click handler both index into
     * it by position.
     */
    private List<HomeFragmentBean.AppHomeBannerBean> banners = new ArrayList<>();
    /**
     * Shared with HotCarGoodsAdapter, so setData clears and refills this same instance instead of
     * assigning a new list.
     */
    private List<HomeFragmentBean.AppHomeHotCarGoodsBean.HotCarGoodsBeanItem> mGoods = new ArrayList<>();
    //精品车
    private List<HomeFragmentBean.AppHomeGoodCarBean.ItemsBean> mCars = new ArrayList<>();
    //热门优惠券
    private List<HomeFragmentBean.AppHomeHotCouponBean.HotCouponBeanItem> mCounps = new ArrayList<>();
    //banner图片
    private List<String> bannerImageList = new ArrayList<>();
    /**
     * Created once in initView and bound to mCars; setData only notifies it after refilling mCars.
     */
    private HomeCarAdapter homeCarAdapter;
    /**
     * Loaded in initParams before initView; MyHandler checks it for null before replaying the
     * fall-down animation.
     */
    private LayoutAnimationController controller;
    private AutoPollAdapter adapter;
    private HotCarGoodsAdapter carGoodsAdapter;
    private HotCouponAdapter hotCouponAdaoter;
    /**
     * Header banner of the first featured-car entry, kept so toCarTop can route its tap; the two
     * fields below do the same for hot goods and hot coupons.
     */
    private HomeFragmentBean.AppHomeGoodCarBean.BannerBean goodsCar;
    private HomeFragmentBean.AppHomeHotCarGoodsBean.HotCarGoodsBeanBanner carGoodsBanner;
    private HomeFragmentBean.AppHomeHotCouponBean.HotCouponBeanBanner hotCouponBanner;
    @BindView(R.id.iv_car_top)
    ImageView ivCarTop;
    @BindView(R.id.iv_car_goods_top)
    ImageView ivCarGoodsTop;
    @BindView(R.id.iv_hot_coupon_top)
    ImageView ivHotCouponTop;

    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.rv_hot_car_goods)
    RecyclerView rvHotCarGoods;
    @BindView(R.id.rv_hot_coupon)
    RecyclerView rvHotCoupon;

    //签到后显示的dialog
    private SignSuccDialog signSuccDialog;
    /**
     * Lets the update dialog appear at most once per fragment instance; setUpData clears it as
     * soon as it decides to show the dialog.
     */
    private boolean versionShow = true;

    private MyThread myThread;
    /**
     * Volatile because MyThread writes it on its own thread while onDestroy reads it on the thread
     * that destroys the fragment.
     */
    private volatile Timer newsTimer;
    /**
     * The timer task posts page indices only while this is true; it is set just before the thread
     * starts and cleared first in onDestroy.
     */
    private boolean threadMark;
    /**
     * Becomes true after the first non-null home response; onHiddenChanged and the no-network
     * layout depend on it to decide whether to refetch.
     */
    boolean isHaveData = false;

    @BindView(R.id.id_ly_home_page_dealer)
    LinearLayout llHomePageDealer;
    @BindView(R.id.id_ly_home_page_maintain)
    LinearLayout llHomePageMaintain;
    @BindView(R.id.id_ly_home_page_subsidy)
    LinearLayout llHomePageSubsidy;

    /**
     * Flat news list: hot news is inserted at the front and regular news appended, and
     * buildNewsPages derives the bulletin pages from it.
     */
    private List<HomePageNewsBean> homePageNewsBeansListReturn = new ArrayList<>();
    /**
     * Two-item pages shown by the bulletin; this instance is handed to AutoPollAdapter, so it is
     * always cleared and refilled rather than replaced.
     */
    private List<List<HomePageNewsBean>> homePageNewsBeansList = new ArrayList<>();

    /**
     * Every bulletin item opens the same letter screen; the tapped item is not passed on.
     */
    @Override
    public void clickCallBack(HomePageNewsBean homePageNewsBean) {
        Intent intent = new Intent(getContext(), LetterActivity.class);
        startActivity(intent);
    }

    /**
     * Created during field initialisation with Handler's no-argument constructor, so it is bound
     * to the Looper of the thread constructing the fragment, and its handleMessage runs there.
     */
    private MyHandler mHandler = new MyHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Slides the view from 120 pixels below its place up to its place over three seconds.
     */
    private void runEnterAnimation(View view) {
        ObjectAnimator animator =  ObjectAnimator.ofFloat(view, "translationY", new float[] { 120, 0 });
        animator.setDuration(3000);
        animator.start();
    }

    @BindView(R.id.no_net_layout)
    LinearLayout noNetLayout;
    @BindView(R.id.no_net_refreash)
    Button noNetRefreash;
    @BindView(R.id.ll_layout_cars)
    LinearLayout llLayoutCars;
    @BindView(R.id.ll_layout_car_goods)
    LinearLayout llLayoutCarsGoods;
    @BindView(R.id.ll_layout_voucher)
    LinearLayout llLayoutVoucher;
    @BindView(R.id.ll_have_data)
    LinearLayout haveDataLayout;

    private Dialog diaLog;
    /**
     * Title of the agreement dialog shown on first launch.
     */
    private final static String AGREEPROTOCOLSTRING = "优途用户须知";

    private List<AgreeProtocolBean> agreeProtocolBeans = new ArrayList<>();

    @Override
    protected void initParams() {
        // Only while the stored system flag says the protocol has not been shown yet.
        if (GlobalSystemManager.getCurrentSystem().isFirstAgreeProtocol()) {
            //同意协议
            AgreeProtocolBean agreeProtocolBeanServer = new AgreeProtocolBean();
            // Ids 0, 1 and 2 follow display order: service policy, disclaimer, maintenance
            // handbook.
            agreeProtocolBeanServer.setId(0);
            agreeProtocolBeanServer.setName("《客户服务政策》");
            agreeProtocolBeans.add(agreeProtocolBeanServer);

            AgreeProtocolBean agreeProtocolBeanDuty = new AgreeProtocolBean();
            agreeProtocolBeanDuty.setId(1);
            agreeProtocolBeanDuty.setName("《免责条款》");
            agreeProtocolBeans.add(agreeProtocolBeanDuty);

            AgreeProtocolBean agreeProtocolBeanMaintain = new AgreeProtocolBean();
            agreeProtocolBeanMaintain.setId(2);
            agreeProtocolBeanMaintain.setName("《优途保养手册》");
            agreeProtocolBeans.add(agreeProtocolBeanMaintain);
            // This fragment is passed as the click listener, which is why onClick handles the
            // protocol link ids and the agree button.
            diaLog = showAgreeProtocolDialog(AGREEPROTOCOLSTRING, agreeProtocolBeans, new String[]{"我已知晓"}, true, true, "agreeprotocol", this);
            // The flag is cleared and saved straight after the dialog is shown, so it will not
            // reappear on the next launch even if the user never presses agree.
            SystemEnty.GlobalSystemBean gsb = GlobalSystemManager.getCurrentSystem();
            gsb.setFirstAgreeProtocol(false);
            GlobalSystemManager.setCurrentSystem(gsb);
        }
        // Loaded before initView and initData so the handler has the animation by the time news
        // pages start rotating.
        controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_fall_down);
        // initView runs before initData so every adapter exists before any network callback calls
        // notifyDataSetChanged on it.
        initView();
        initData();
    }

    private void initData() {
        // All five requests wait for the guest-token check and are independent, so their answers
        // can arrive in any order.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getNetInfo();
                getHomePageHotNews();
                getHomePageNews();
                checkVersionUpdate();
                getSignStatus();
            }
        });
    }

    @OnClick(R.id.id_ly_home_page_dealer)
    void toSellerActivity() {
        Intent intent = new Intent(getContext(), CarSellerActivity.class);
        startActivity(intent);
    }

    //展示web
    private void toWebView(String title, String url) {
        // The "from" extra tells the web screen it was opened from the home page, alongside the
        // page title and URL.
        Intent web = new Intent(getActivity(), ScH5.class);
        web.putExtra("from", "HomeFragment");
        web.putExtra("title", title);
        web.putExtra("url", url);
        startActivity(web);
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again without home data, only the home content is
        // retried; news, version and sign status are not.
        if (!hidden) {
            if (!isHaveData) {
                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        getNetInfo();
                    }
                });
            }
        }
    }

    private void initView() {
        // The bulletin list uses its own layout manager, driven by smoothScrollToPosition from
        // MyHandler.
        rvHomePageBulletin.setLayoutManager(new ScrollLinearLayoutManager(getContext()));
        adapter = new AutoPollAdapter(getContext(), homePageNewsBeansList, this);
        rvHomePageBulletin.setAdapter(adapter);

        //精品车
        rvCar.setLayoutManager(new GridLayoutManager(getContext(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The null check keeps an existing adapter, and with it its list, when initView runs
        // again.
        if(homeCarAdapter == null){
            homeCarAdapter = new HomeCarAdapter(getContext(),mCars);
        }
        // Eight dp converted to pixels gives the gap between grid cells; see SpaceItemDecoration.
        rvCar.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getContext(),8)));
        rvCar.setAdapter(homeCarAdapter);


        //热门车品
        rvHotCarGoods.setLayoutManager(new GridLayoutManager(getContext(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if(carGoodsAdapter == null){
            carGoodsAdapter = new HotCarGoodsAdapter(getContext(),mGoods);
        }
        rvHotCarGoods.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getContext(),8)));
        rvHotCarGoods.setAdapter(carGoodsAdapter);

        //热门优惠券
        rvHotCoupon.setLayoutManager(new GridLayoutManager(getContext(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if(hotCouponAdaoter == null){
            hotCouponAdaoter = new HotCouponAdapter(getContext(),mCounps);
        }
        // The coupon grid gets no spacing decoration, unlike the other two grids.
        rvHotCoupon.setAdapter(hotCouponAdaoter);
    }

    private void getNetInfo() {
        // The guest token comes from the shared data keeper, with an empty string if none is
        // stored.
        RetrofitClient.getHomeApi()
                .getHomeInfo(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<HomeFragmentBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<HomeFragmentBean> response) {
                        // A null response changes nothing, and onFail only hands the error on, so
                        // the no-network layout keeps whatever state it had.
                        if (response != null) {
                            isHaveData = true;
                            noNetLayout.setVisibility(View.GONE);
                            haveDataLayout.setVisibility(View.VISIBLE);
                            setData(response);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    private void getHomePageHotNews(){
        RetrofitClient.getHomeApi()
                .getHomePageHotNews(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<HomePageNewsBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<HomePageNewsBean>> response) {
                        if (response != null && response.getData() != null) {
                            homePageNewsBeansListReturn.addAll(0, response.getData());
                            // Pages are rebuilt from the whole flat list each time rather than
                            // appended to.
                            buildNewsPages();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * News items are paired into two-line pages for the auto-scrolling bulletin. Five items give
     * pages [0,1] and [2,3]; a trailing odd item gets no page.
     */
    private void buildNewsPages() {
        // Cleared rather than reassigned because the adapter holds this list.
        homePageNewsBeansList.clear();
        List<HomePageNewsBean> page = null;
        for (int i = 0; i < homePageNewsBeansListReturn.size(); i++) {
            // An even index opens a new page and the following odd index completes it, so page is
            // never null when the else branch runs; four items give pages [0,1] and [2,3].
            if (i % 2 == 0) {
                page = new ArrayList<HomePageNewsBean>();
                page.add(homePageNewsBeansListReturn.get(i));
            } else {
                page.add(homePageNewsBeansListReturn.get(i));
                homePageNewsBeansList.add(page);
            }
        }
    }

    private void setData(ResponseEntity<HomeFragmentBean> response) {
        HomeFragmentBean data = response.getData();
        // A null data object leaves every section, the banner and the bottom image untouched.
        if(data != null){
            List<HomeFragmentBean.AppHomeBannerBean> app_home_banner = data.getApp_home_banner();
            if (app_home_banner != null && app_home_banner.size() > 0) {
                banners.clear();
                banners.addAll(app_home_banner);
            }

            List<HomeFragmentBean.AppHomeGoodCarBean> cars = data.getApp_home_good_car();
            List<HomeFragmentBean.AppHomeHotCarGoodsBean> goods = data.getApp_home_hot_car_goods();
            List<HomeFragmentBean.AppHomeHotCouponBean> coupons = data.getApp_home_hot_coupon();

            // Only the first entry of each section list is used; a null or empty section list
            // hides that section's layout.
            if(cars != null && cars.size() > 0){
                llLayoutCars.setVisibility(View.VISIBLE);
                goodsCar = cars.get(0).getBanner();
                if (goodsCar != null) {
                    Glide.with(getContext()).load(goodsCar.getAttachment()).into(ivCarTop);
                }

                List<HomeFragmentBean.AppHomeGoodCarBean.ItemsBean> carItems = cars.get(0).getItems();
                // An empty item list keeps the section visible with its previous items.
                if(carItems != null && carItems.size() > 0){
                    mCars.clear();
                    mCars.addAll(carItems);
                    homeCarAdapter.notifyDataSetChanged();
                }
            }else{
                llLayoutCars.setVisibility(View.GONE);
            }

            if(goods != null && goods.size() > 0){
                llLayoutCarsGoods.setVisibility(View.VISIBLE);
                carGoodsBanner = goods.get(0).getBanner();
                if (carGoodsBanner != null) {
                    Glide.with(getContext()).load(carGoodsBanner.getAttachment()).into(ivCarGoodsTop);
                }

                List<HomeFragmentBean.AppHomeHotCarGoodsBean.HotCarGoodsBeanItem> goodItems = goods.get(0).getItems();
                if(goodItems != null && goodItems.size() > 0){
                    mGoods.clear();
                    mGoods.addAll(goodItems);
                    carGoodsAdapter.notifyDataSetChanged();
                }
            }else{
                llLayoutCarsGoods.setVisibility(View.GONE);
            }

            if(coupons != null && coupons.size() > 0){
                llLayoutVoucher.setVisibility(View.VISIBLE);
                hotCouponBanner = coupons.get(0).getBanner();
                if (hotCouponBanner != null) {
                    Glide.with(getContext()).load(hotCouponBanner.getAttachment()).into(ivHotCouponTop);
                }
                List<HomeFragmentBean.AppHomeHotCouponBean.HotCouponBeanItem> coponsItems = coupons.get(0).getItems();
                if(coponsItems != null && coponsItems.size() > 0) {
                    mCounps.clear();
                    mCounps.addAll(coponsItems);
                    hotCouponAdaoter.notifyDataSetChanged();
                }
            }else{
                llLayoutVoucher.setVisibility(View.GONE);
            }

            //底部
            HomeFragmentBean.AppHomeCircleBean app_home_circle = data.getApp_home_circle();
            if (app_home_circle != null) {
                Glide.with(getContext())
                        .load(app_home_circle.getUrl())
                        .into(ivHomePageBusinesscircle);
            }
            // Runs after the banners list has been updated, so the carousel shows the latest
            // images.
            initBanner();
        }
    }

    private void checkVersionUpdate(){
        RetrofitClient.getRequestApi()
                .checkVersion(MyApplication.sDataKeeper.get("guest_token", ""),"android", String.valueOf(GlobalVars.getVersionCode()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<UpdateVersionBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<UpdateVersionBean> response) {
                        setUpData(response);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void setUpData(final ResponseEntity<UpdateVersionBean> response){
        // The dialog is shown only for status "1" and only if none has been shown by this fragment
        // yet.
        if(response.getData().getStatus().equals("1") && versionShow){
            versionShow = false;
            boolean must = false;
            // must becomes true only when the response's must field is exactly "1".
            if(response.getData().getMust().equals("1")){
                must = true;
            }else {
                must = false;
            }
            UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(getActivity(), response.getData().getTip(), response.getData().getSummary(), must, new UpdateVersionDialog.UpdataListener() {
                @Override
                public void Update() {
                    String url = response.getData().getUrl();
                    // An empty download URL only shows a toast asking the user to contact support.
                    if(TextUtils.isEmpty(url)){
                        ToastUtil.show(getActivity(), "下载地址为空,请联系客服");
                    }else {
                        // The download service gets the URL under "downloadurl" and starts only
                        // after write-external-storage permission is granted; denial just shows a
                        // toast.
                        final Intent service = new Intent(getActivity(), DownLoadService.class);
                        service.putExtra("downloadurl", url);
                        Acp.getInstance(getActivity()).request(
                                new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                getActivity().startService(service);
                                ToastUtil.show(getActivity(), "正在下载中");
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.show(getActivity(), "SD卡下载权限被拒绝");
                            }
                        });

                    }

                }
            });
            // When must is set, the dialog is shown first and then made non-cancelable by back
            // press or outside touch, with its cancel button hidden.
            updateVersionDialog.show();

            if(must){
                updateVersionDialog.setCancelable(false);
                updateVersionDialog.setCanceledOnTouchOutside(false);
                updateVersionDialog.hideCancel();
            }
        }
    }

    private void getHomePageNews(){
        RetrofitClient
                .getHomeApi()
                .getHomePageNews(MyApplication.sDataKeeper.get("guest_token", ""), 10, 1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserve<List<HomePageNewsBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<HomePageNewsBean>> response) {
                        // These are appended after the hot items, which getHomePageHotNews always
                        // puts first, whichever answer comes first.
                        for (HomePageNewsBean homePageNewsBean : response.getData()) {
                            homePageNewsBeansListReturn.add(homePageNewsBean);
                        }
                        buildNewsPages();
                        adapter.notifyDataSetChanged();
                        // Each successful regular-news answer builds the pages and starts a new
                        // rotation thread with threadMark set.
                        myThread = new MyThread();
                        threadMark = true;
                        myThread.start();
                        // Closes the loading dialog from the base fragment if it is still showing.
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 更新UI的消息
     */
    class MyThread extends Thread {
        /**
         * Only creates and schedules the Timer; the Timer runs its task on its own thread, so this
         * thread finishes right after scheduling.
         */
        @Override
        public void run() {
            Timer timer = new Timer();
            newsTimer = timer;
            // First tick after three seconds, then one every three seconds.
            timer.schedule(new TimerTask() {
                int i = 0;
                @Override
                public void run() {
                    if (threadMark) {
                        // Cycles the page index: with three pages i goes 1, 2, 0, 1, 2, 0; with
                        // zero or one page the check is true on every tick, so i stays 0.
                        if (homePageNewsBeansList.size() - 1 <= i) {
                            i = 0;
                        } else {
                            i++;
                        }
                        // The page index travels in arg1; the Handler handles the message on its
                        // own Looper thread, where the views can be touched.
                        Message msg = new Message();
                        msg.arg1 = i;
                        mHandler.sendMessage(msg);
                    }
                }
            }, 3000, 3000);
        }
    }



    /**
     * 展示更新UI数据的消息
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Index 0 means the cycle wrapped, so the adapter is set again to jump back to the
            // first page and the fall-down layout animation is replayed instead of scrolling
            // backwards.
            if (msg.arg1 == 0) {
                if (rvHomePageBulletin != null && adapter != null && controller != null) {
                    rvHomePageBulletin.setAdapter(adapter);
                    rvHomePageBulletin.setLayoutAnimation(controller);
                    rvHomePageBulletin.getAdapter().notifyDataSetChanged();
                    rvHomePageBulletin.scheduleLayoutAnimation();
                }
            } else {
                if (rvHomePageBulletin != null) {
                    // Any other index scrolls smoothly forward to that page.
                    rvHomePageBulletin.smoothScrollToPosition(msg.arg1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // threadMark is cleared first so a tick already in progress stops posting, then cancelling
        // the timer stops future ticks.
        threadMark = false;
        if (newsTimer != null) {
            newsTimer.cancel();
        }
        if (myThread != null && myThread.isInterrupted()) {
            myThread.interrupt();
        }
        super.onDestroy();
    }
    private void initBanner() {
        // With no banners the carousel is never configured or started.
        if (banners.size() > 0) {
            bannerImageList.clear();
            for (HomeFragmentBean.AppHomeBannerBean appHomeBannerBean : banners) {
                // Images are added in banner order, so a carousel position maps straight back to
                // the same index in banners.
                bannerImageList.add(appHomeBannerBean.getAttachment());
            }
            mBanner.setImages(bannerImageList);
            ImageLoader imageLoader = new ImageLoader() {
                @Override
                public void displayImage(Context context, Object o, ImageView imageView) {
                    Glide.with(context)
                            .load(o)
                            .into(imageView);
                }
            };
            mBanner.setImageLoader(imageLoader);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The tapped position indexes banners, whose order matches bannerImageList.
                    toActivityByAction(banners.get(position).getAction(), banners.get(position).getContent(), banners.get(position).getTitle());
                }
            });
            mBanner.start();
        }
    }

    /**
     * Routes an action code: "1" product detail, "2" web page with content as URL, "6" car detail,
     * "7" coupon detail, "8" coupon list, "9" car-business screen; any other code does nothing.
     */
    private void toActivityByAction(String action, String content, String title) {
        Intent intent;
        switch (action) {
            case "1":
                //商品详情
                if (StringUtils.isNotEmpty(content)) {
                    // Integer.valueOf throws on content such as "12a"; the catch then returns
                    // without opening anything.
                    try {
                        intent = new Intent(getContext(), CommodityDetailActivity.class);
                        intent.putExtra("commodity_id", Integer.valueOf(content));
                        intent.putExtra("source_class", "HomeFragment");
                        startActivity(intent);
                    } catch (Exception e) {
                        return;
                    }
                }
                break;
            case "2":
                //外部链接
                Intent intentH5 = new Intent(getContext(), ScH5.class);
                intentH5.putExtra("url", content);
                // Content is used as the URL and the title is passed through; the "from" extra
                // here is "letter", not "HomeFragment".
                intentH5.putExtra("from", "letter");
                intentH5.putExtra("title", title);
                startActivity(intentH5);
                break;
            case "6":
                //汽车详情
                if (StringUtils.isNotEmpty(content)) {
                    try {
                        Intent intentCar = new Intent(getContext(), CarDetailActivity.class);
                        intentCar.putExtra("car_id", Integer.valueOf(content));
                        intentCar.putExtra("from", "HomeFragment");
                        startActivity(intentCar);
                    } catch (Exception e) {
                        return;
                    }
                }
                break;
            case "7":
                //优惠券详情
                if (StringUtils.isNotEmpty(content)) {
                    try {
                        Intent intentVoucher = new Intent(getContext(), VoucherActivity.class);
                        intentVoucher.putExtra("id", Integer.valueOf(content));
                        startActivity(intentVoucher);
                    } catch (Exception e) {
                        return;
                    }
                }
                break;
            case "8":
                //优惠券列表
                intent = new Intent(getContext(), VoucherListActivity.class);
                startActivity(intent);
                break;
            case "9":
                //车商
                Intent intentCarBusiness = new Intent(getContext(), CarBusinessActivity.class);
                startActivity(intentCarBusiness);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.id_ly_home_page_maintain)
    void toCarRepairShopActivity() {
        Intent intent = new Intent(getContext(), CarRepairShopActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.id_ly_home_page_subsidy)
    void toCalculationActivity() {
        Intent intent = new Intent(getContext(), CalculationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_bottom_bg)
    void businessCircle(){
        Intent intent = new Intent(getContext(),CarBusinessActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_car_top)
    void toCarTop() {
        // The header taps pass an empty title, which only the web-page action "2" reads.
        if(goodsCar != null){
            toActivityByAction(goodsCar.getAction(), goodsCar.getContent(), "");
        }
    }

    @OnClick(R.id.iv_car_goods_top)
    void toCarGood() {
        if(carGoodsBanner != null){
            toActivityByAction(carGoodsBanner.getAction(), carGoodsBanner.getContent(), "");
        }
    }

    @OnClick(R.id.iv_hot_coupon_top)
    void toCouponTop() {
        if(hotCouponBanner != null){
            toActivityByAction(hotCouponBanner.getAction(), hotCouponBanner.getContent(), "");
        }
    }

    @OnClick(R.id.id_rv_home_page_bulletin)
    void toLetterActivity() {
        Intent intent = new Intent(getContext(), LetterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.id_tv_home_page_sign)
    void sign() {
        // Sign-in is gated by the user token check, not the guest one, and the request sends the
        // current user's access token.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                mLoading.show();
                RetrofitClient.getRequestApi().signUp(CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                // After a successful sign-in the label is disabled and shows
                                // "signed in" so it cannot be pressed again.
                                tvSign.setClickable(false);
                                tvSign.setText("已签到");
                                signSuccDialog = new SignSuccDialog(getActivity(), new SignSuccDialog.ShoppingListener() {
                                    @Override
                                    public void gotoShop() {
                                        // Pops the activity stack back to MainActivity, then
                                        // switches it to tab 2.
                                        ActivityManager.getInstance().popActivityUntilOne(MainActivity.class);
                                        ((MainActivity) ActivityManager.getInstance().getActivityInstanceByClass(MainActivity.class)).SetCurrentTab(2);
                                    }
                                });
                                signSuccDialog.show();
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                if (mLoading.isShowing()) {
                                    mLoading.dismiss();
                                }
                                // On failure the label becomes clickable again and keeps its text.
                                tvSign.setClickable(true);
                            }
                        });
            }
        });
    }
    /**
     * 获取签到状态
     */
    private void getSignStatus() {
        CurrentUserManager.getCurrentUser();
        // When logged out no request is made and the label is reset to clickable "sign in".
        if (!UserInfo.isLogined()) {
            tvSign.setClickable(true);
            tvSign.setText("签到");
        } else {
            RetrofitClient.getRequestApi().getSignStatus(CurrentUserManager.getCurrentUser().getAccess_token())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserve<Boolean>() {
                        @Override
                        public void onSuccess(ResponseEntity<Boolean> response) {
                            // A null result is treated the same as not yet signed in.
                            if (response.getData() != null) {
                                if (response.getData()) {
                                    tvSign.setClickable(false);
                                    tvSign.setText("已签到");
                                } else {
                                    tvSign.setClickable(true);
                                    tvSign.setText("签到");
                                }
                            } else {
                                tvSign.setClickable(true);
                                tvSign.setText("签到");
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                        }
                    });
        }
    }

    @OnClick(R.id.no_net_refreash)
    void toRefresh() {
        // The no-network refresh button retries only the home content request.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getNetInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each protocol link opens the web screen with a title matching its entry in the
            // dialog.
            case R.id.id_tv_agree_protocol_service:
                toWebView("客户服务政策", "https://m.carshop.example/rules/protocol");
                break;

            case R.id.id_tv_agree_protocol_duty:
                toWebView("免责条款", "https://m.carshop.example/rules/exemption");
                break;

            case R.id.id_tv_agree_protocol_maintain:
                toWebView("优途保养手册", "https://m.carshop.example/rules/maintain");
                break;

            case R.id.id_tv_agree_protocol_agree:
                // The agree button only closes the dialog; the first-launch flag was already
                // cleared in initParams.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gives each grid cell a left and bottom gap, except that first-column cells get no left gap
     * so the grid lines up with the section edge.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            // The modulus matches the three-column span: positions 0, 3 and 6 get left 0, while 1,
            // 2, 4 and 5 keep the gap.
            if(parent.getChildLayoutPosition(view) % 3 == 0){
                outRect.left = 0;
            }
        }
    }

}
