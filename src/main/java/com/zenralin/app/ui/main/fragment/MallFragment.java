/*
 * Drives the mall home screen. When it resumes or is shown again, it checks a shared network flag
 * and shows either the content layout or a no-network layout with a retry button. When the network
 * is up, it runs token checks and then fires requests that fill the top banner, four middle
 * images, the search keyword and the hot group-buy data; logged-in users also get a floating gift
 * entry. A one-second Timer keeps a local clock seeded from the host time and shows the countdown
 * to the group-buy end stored by the hot group-buy response. Click handlers route to shop, login
 * or web screens.
 */
package com.zenralin.app.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.utils.PublicNetUtil;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.entities.MallConditionListBean;
import com.zenralin.app.entities.shop.BannerItem;
import com.zenralin.app.entities.shop.HotGroupPurchaseBean;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.entities.shop.ScMainGiftBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.MallMainGiftDialog;
import com.zenralin.app.ui.common.dialog.ScClassifyDialog;
import com.zenralin.app.ui.common.widget.GradationScrollView;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.requestUtils.BannerUtil;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScCar;
import com.zenralin.app.ui.shop.activity.ScDaily;
import com.zenralin.app.ui.shop.activity.ScGroupPurchaseActivity;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;
import com.zenralin.app.ui.shop.activity.ScSearchCommodity;
import com.zenralin.app.ui.shop.activity.ScShoppingTrolley;
import com.zenralin.app.ui.shop.activity.ScSynthesizeMerchant;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 商城首页
 */
public class MallFragment extends BaseFragment {
    @BindView(R.id.layout_banner_main)
    Banner mBanner;
    @BindView(R.id.sc_main_horscroll_gallery)
    LinearLayout sc_main_horscroll_gallery;
    @BindView(R.id.shangcheng_tuangou_time_tv_1)
    TextView shangcheng_tuangou_time_tv_1;
    @BindView(R.id.shangcheng_tuangou_time_tv_2)
    LinearLayout shangcheng_tuangou_time_tv_2;
    @BindView(R.id.shangcheng_tuangou_time_tv_3)
    TextView shangcheng_tuangou_time_tv_3;
    @BindView(R.id.shangcheng_tuangou_time_tv_4)
    LinearLayout shangcheng_tuangou_time_tv_4;
    @BindView(R.id.shangcheng_tuangou_time_tv_5)
    TextView shangcheng_tuangou_time_tv_5;
    @BindView(R.id.sc_main_tuangou_ry)
    RelativeLayout sc_main_tuangou_ry;
    @BindView(R.id.sv_mall_fragment)
    GradationScrollView sv_mall_fragment;
    @BindView(R.id.no_net_refreash)
    Button noNetRefreash;
    @BindView(R.id.shangcheng_main_sousuo)
    TextView shangcheng_main_sousuo;
    @BindView(R.id.shangcheng_tuangou_more_right_ly)
    LinearLayout shangcheng_tuangou_more_right_ly;
    @BindView(R.id.shangcheng_qiche)
    TextView shangcheng_qiche;
    @BindView(R.id.shangcheng_richang)
    TextView shangcheng_richang;
    @BindView(R.id.shangcheng_haitao)
    TextView shangcheng_haitao;
    @BindView(R.id.shangcheng_shangjia)
    TextView shangcheng_shangjia;
    @BindView(R.id.liwu_ry)
    RelativeLayout liwu_ry;
    @BindView(R.id.liwu_iv)
    ImageView liwu_iv;
    @BindView(R.id.net_layout)
    RelativeLayout netLayout;
    @BindView(R.id.no_net_layout)
    RelativeLayout noNetLayout;
    @BindView(R.id.iv_mall_img_0)
    ImageView iv_mall_img_0;
    @BindView(R.id.iv_mall_img_1)
    ImageView iv_mall_img_1;
    @BindView(R.id.iv_mall_img_2)
    ImageView iv_mall_img_2;
    @BindView(R.id.iv_mall_img_3)
    ImageView iv_mall_img_3;

    /**
     * Holds the last banner response; the banner click handler indexes it by the clicked position,
     * so it must stay in step with the images passed to the banner.
     */
    private List<ScBannerBean> mScBannerData = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * Current time in seconds, advanced once per timer tick. A value of 0 or less makes the next
     * tick reseed it from the device clock.
     */
    private Long currentTimeFromHost = 0l;
    /**
     * End of the current group buy, in the same seconds scale as currentTimeFromHost. A value of 0
     * keeps the countdown hidden.
     */
    private Long mAllEndTime = 0l;
    private List<HotGroupPurchaseBean.Goods11> rRecommendDatas = new ArrayList<>();
    /**
     * Goods ids by gallery position, read by the gallery click listeners. getHotGroupData clears
     * it before each request.
     */
    private List<Integer> commodityIds = new ArrayList<>();
    /**
     * Set only by getSuspendData; the gift click branch reads it, and that branch runs only while
     * the gift entry is visible, which happens only after a successful fetch.
     */
    private ScMainGiftBean scMainGiftBean;
    private UserInfo userInfo;
    private PublicNetUtil publicNetUtil;

    private static final float TOP_PIC_HEIGHT_FACTOR = 0.6f;
    private List<BannerItem> mBannerItems;
    private List<String> images;
    public LoadingDialog mLoading;

    private MallMainGiftDialog giftDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.sc_main;
    }

    @Override
    protected void initParams() {
        // initData must run first, because it creates the inflater and the loading dialog that
        // later requests and the countdown use, and it starts the timer.
        initData();
        haveNet();
    }

    /**
     * Shows the content layout and hides the no-network layout; NoNet does the reverse.
     */
    public void haveNet(){
        netLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
    }

    public void NoNet(){
        netLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);

        // The listener is set again on every call. Retry reloads the page data, whose token check
        // rechecks the network, and switches the layouts back once MyAddressId.netIsOk is true.
        noNetRefreash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageOnResume();
                if (MyAddressId.netIsOk) {
                    haveNet();
                }
            }
        });
    }

    private void initData() {
        mLoading = new LoadingDialog(getActivity());
        mInflater = LayoutInflater.from(getActivity());
        // 精确到秒
        try {
            // Starts after 1 s and then ticks every 1000 ms, so each tick adds exactly one second
            // to currentTimeFromHost.
            timer.schedule(task, 1000, 1000);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //网络是否可用判断
        if (!MyAddressId.netIsOk) {
            NoNet();
        }else{
            haveNet();
            pageOnResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //网络是否可用判断
            if (!MyAddressId.netIsOk) {
                NoNet();
            }else{
                haveNet();
                pageOnResume();
            }
        }

    }

    private void pageOnResume() {
        // Each refresh resets the local clock to the host time. If the host returns 0 or less, the
        // timer falls back to System.currentTimeMillis() / 1000 on its next tick.
        publicNetUtil = new PublicNetUtil();
        currentTimeFromHost = publicNetUtil.getCurrentTimeFromHost();
        //获取当前登录用户信息
        userInfo = CurrentUserManager.getCurrentUser();
        // The gift request needs the user's access token, so it runs only for logged-in users and
        // only after judgeToken reports success.
        if (UserInfo.isLogined()) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    getSuspendData();//浮窗数据
                }
            });
        }
        // The guest token check always runs, logged in or not. The four guest requests start only
        // from its success callback, because each of them reads "guest_token" from sDataKeeper.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBannerData();//首页图片轮播
                getHotGroupData();    //热门团购
                getMallImg();
                getMallKeyword();
            }
        });
    }

    /*设置定时器*/
    private Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so all view updates and field changes are
            // posted to the UI thread. As a result, the tick never runs at the same time as the
            // network callbacks that write mAllEndTime.
            getActivity().runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                   /* 团购倒计时:显示时、分、秒 */
                    if (currentTimeFromHost <= 0) {
                        currentTimeFromHost = System.currentTimeMillis() / 1000;
                    } else {
                        currentTimeFromHost++;
                    }
                    // The countdown shows only while an end time exists and has not passed. Once
                    // currentTimeFromHost moves past mAllEndTime, the else branch hides the five
                    // countdown views.
                    if (mAllEndTime > 0 && mAllEndTime >= currentTimeFromHost) {
                        Long[] time = DateUtils.getTimeDown(
                                currentTimeFromHost,
                                mAllEndTime);
                        // Each part must be non-negative. When all three are zero, the group buy
                        // has just ended, so the hot group data is fetched again to get a new
                        // mAllEndTime.
                        if (time[2] >= 0 && time[1] >= 0 && time[0] >= 0) {
                            if (time[0] <= 0 && time[1] <= 0 && time[2] <= 0) {
                                HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        getHotGroupData();
                                    }
                                });
                            }
                            // Text is written only if the views could be made visible.
                            // setTimeVisibleOrGone returns false when any view access throws.
                            if (setTimeVisibleOrGone(View.VISIBLE)) {
                                // Each part is padded to two digits: 7 becomes "07", while 12 and
                                // 123 are shown unchanged as "12" and "123".
                                shangcheng_tuangou_time_tv_1
                                        .setText(time[0] < 10 ? "0" + time[0]
                                                : "" + time[0]);
                                shangcheng_tuangou_time_tv_3
                                        .setText(time[1] < 10 ? "0" + time[1]
                                                : "" + time[1]);
                                shangcheng_tuangou_time_tv_5
                                        .setText(time[2] < 10 ? "0" + time[2]
                                                : "" + time[2]);

                            }
                        }
                    } else {
                        setTimeVisibleOrGone(View.GONE);
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling the Timer stops further ticks, so no more runnables are posted to the
        // activity after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 商城中部四张图
     */
    private void getMallImg() {
        // Loads the "industry_thumbnail" banner group with the guest token and fills the four
        // middle images in response order.
        new BannerUtil(MyApplication.sDataKeeper.get("guest_token", ""), "industry_thumbnail", new BannerUtil.BannerCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ScBannerBean>> response) {
                if (response.getData() != null) {
                    List<ScBannerBean> list = response.getData();
                    // Each image is loaded only if the list reaches that index. With two entries,
                    // only images 0 and 1 are loaded and images 2 and 3 keep what they had;
                    // entries past the fourth are ignored.
                    if (list.size()>=1) {
                        ImageLoader.LoadImage(list.get(0).getLink(), iv_mall_img_0);
                    }
                    if (list.size()>=2) {
                        ImageLoader.LoadImage(list.get(1).getLink(), iv_mall_img_1);
                    }
                    if (list.size()>=3) {
                        ImageLoader.LoadImage(list.get(2).getLink(), iv_mall_img_2);
                    }
                    if (list.size()>=4) {
                        ImageLoader.LoadImage(list.get(3).getLink(), iv_mall_img_3);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    /**
     * 商城文字
     */
    private void getMallKeyword() {
        RetrofitClient.getShoppingApi().getMallKeyword(MyApplication.sDataKeeper.get("guest_token", "")).compose(RxSchedulers.<ResponseEntity<String>>applySchedulers()).subscribe(new ResponseObserve<String>() {
            @Override
            public void onSuccess(ResponseEntity<String> response) {
                // The trimmed text shown here is what the search click later passes on as
                // "mall_keyword".
                shangcheng_main_sousuo.setText(response.getData().toString().trim());
            }

            @Override
            public void onFail(Throwable throwable) {
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    private void getBannerData() {
        // Loads the "mall_top_banner" group. Every response rebuilds the image list and the click
        // data together, so banner position i always maps to mScBannerData entry i.
        new BannerUtil(MyApplication.sDataKeeper.get("guest_token", ""), "mall_top_banner", new BannerUtil.BannerCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ScBannerBean>> responseEntity) {
                mBannerItems = new ArrayList<>();
                images = new ArrayList<String>();
                mScBannerData = responseEntity.getData();
                for (int i = 0; i < responseEntity.getData().size(); i++) {
                    mBannerItems.add(new BannerItem(responseEntity.getData().get(i).getUrl()));
                }
                for (int i = 0; i < responseEntity.getData().size(); i++) {
                    images.add(responseEntity.getData().get(i).getUrl());
                }

                // The banner library draws each URL in images through the GlideImageLoader
                // declared below.
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setImages(images);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        if (mScBannerData != null) {
                            if (mScBannerData.size() > 0) {
                                // The action code picks the target. Action 1 treats the link as a
                                // numeric goods id and opens the goods detail, skipping empty
                                // links. Action 2 opens the in-app web page with the link and
                                // title. Action 6 hands the link to the system VIEW intent. Any
                                // other code does nothing.
                                switch (mScBannerData.get(i).getAction()) {
                                    case 1:
                                        if (!mScBannerData.get(i).getLink().equals("")) {
                                            Intent item2 = new Intent(getActivity(), CommodityDetailActivity.class);
                                            item2.putExtra("commodity_id", Integer.valueOf(mScBannerData.get(i).getLink()));
                                            startActivity(item2);
                                        }
                                        break;
                                    case 2:
                                        Intent item3 = new Intent(getActivity(), ScH5.class);
                                        item3.putExtra("url", mScBannerData.get(i).getLink());
                                        item3.putExtra("title", mScBannerData.get(i).getTitle());
                                        startActivity(item3);
                                        break;
                                    case 6:
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(mScBannerData.get(i).getLink());
                                        intent.setData(content_url);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        }
                    }
                });
                // start() is called again on every refresh, after the loader, images and listener
                // have been set.
                mBanner.start();
            }

            @Override
            public void onError(Throwable throwable) {
                ExceptionHandle.handleException(throwable);
            }
        });
    }

    /**
     * 首页轮播的banner
     */
    public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /* 热门团购数据请求 */
    private void getHotGroupData() {
        // Old ids are dropped before the request. The gallery click listeners check the index
        // against the list size, so a tap made during a refresh does nothing instead of opening a
        // stale item.
        commodityIds.clear();
        RetrofitClient.getShoppingApi().getHotGroup(MyApplication.sDataKeeper.get("guest_token", "")).compose(RxSchedulers.<ResponseEntity<HotGroupPurchaseBean>>applySchedulers())
               .subscribe(new ResponseObserve<HotGroupPurchaseBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<HotGroupPurchaseBean> responseEntity) {
                        setHotGroup(responseEntity);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void setHotGroup(ResponseEntity<HotGroupPurchaseBean> responseEntity) {

        // The previous items and gallery views are cleared before the new response is used, so
        // repeated refreshes never stack gallery items.
        rRecommendDatas.clear();
        sc_main_horscroll_gallery.removeAllViews();
        if (responseEntity.getData() != null) {
            // end_at is parsed with Long.valueOf and becomes the end time that the timer counts
            // down to on its next tick.
            mAllEndTime = Long.valueOf(responseEntity.getData().getEnd_at());
            for (int i = 0; i < rRecommendDatas.size(); i++) {
                // The final copy of i lets the click listener see this item's position.
                final int j = i;
                View view = mInflater.inflate(R.layout.sc_main_horscroll_item, sc_main_horscroll_gallery, false);
                ImageView img = view.findViewById(R.id.sc_main_horscroll_item_img);
                Glide.with(getActivity()).load(rRecommendDatas.get(i).getThumbnail()).into(img);
                sc_main_horscroll_gallery.addView(view);
                commodityIds.add(Integer.valueOf(rRecommendDatas.get(i).getGoods_id()));
                sc_main_horscroll_gallery.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (j < commodityIds.size()) {
                            Intent recommendIntent = new Intent(getActivity(), CommodityDetailActivity.class);
                            recommendIntent.putExtra("commodity_id", (Serializable) commodityIds.get(j));
                            recommendIntent.putExtra("source_class", "ScGroupPurchaseFragment");
                            recommendIntent.putExtra("GroupPurchaseBeginTime", "抢购进行中");
                            startActivity(recommendIntent);
                        }
                    }
                });
            }
        }
    }

    /**
     * 商城悬浮数据请求
     */
    private void getSuspendData() {
        // The request uses the logged-in user's access token, not the guest token; pageOnResume
        // calls it only after judgeToken succeeds.
        RetrofitClient.getShoppingApi().getSuspendData(CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.<ResponseEntity<ScMainGiftBean>>applySchedulers())
               .subscribe(new ResponseObserve<ScMainGiftBean>() {
                    @Override
                    public void onSuccess(ResponseEntity<ScMainGiftBean> responseEntity) {
                        scMainGiftBean = responseEntity.getData();
                        // The gift entry is shown only when the response has a non-empty image
                        // URL. If the URL is empty, the entry keeps its earlier visibility. A
                        // failed request always hides it.
                        if (!StringUtils.isEmpty(scMainGiftBean.getUrl())) {
                            liwu_ry.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(scMainGiftBean.getUrl()).into(liwu_iv);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        liwu_ry.setVisibility(View.GONE);
                    }
                });
    }

    /*倒计时时间*/
    public boolean setTimeVisibleOrGone(int status) {
        try {
            shangcheng_tuangou_time_tv_1.setVisibility(status);
            shangcheng_tuangou_time_tv_2.setVisibility(status);
            shangcheng_tuangou_time_tv_3.setVisibility(status);
            shangcheng_tuangou_time_tv_4.setVisibility(status);
            shangcheng_tuangou_time_tv_5.setVisibility(status);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @OnClick({R.id.shangcheng_main_sousuo, R.id.shangcheng_main_fenlei, R.id.shangcheng_main_gouwuche, R.id.shangcheng_tuangou_more_right_ly, R.id.shangcheng_qiche, R.id.shangcheng_richang, R.id.shangcheng_shangjia, R.id.shangcheng_haitao, R.id.liwu_ry})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.shangcheng_main_sousuo:
                Intent intent = new Intent(getActivity(), ScSearchCommodity.class);
                // Passes on the keyword currently shown in the search field, which getMallKeyword
                // filled.
                intent.putExtra("mall_keyword", shangcheng_main_sousuo.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.shangcheng_main_fenlei:
                showClassifyDlg();
                break;
            case R.id.shangcheng_main_gouwuche:
                // The cart needs a login; without one, the user is sent to the login screen.
                if (UserInfo.isLogined()) {
                    startActivity(new Intent(getActivity(), ScShoppingTrolley.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.shangcheng_tuangou_more_right_ly:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), ScGroupPurchaseActivity.class);
                startActivity(intent1);
                break;
            case R.id.shangcheng_qiche:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), ScCar.class);
                startActivity(intent4);
                break;
            case R.id.shangcheng_richang:
                Intent intent5 = new Intent();
                intent5.setClass(getActivity(), ScDaily.class);
                startActivity(intent5);
                break;
            case R.id.shangcheng_shangjia:
                startActivity(new Intent(getActivity(), ScSynthesizeMerchant.class));
                break;
            case R.id.shangcheng_haitao:
                startActivity(new Intent(getActivity(), ScOverseasPurchase.class));
                break;
            case R.id.liwu_ry:
                // The gift actions need a login and a visible entry. Otherwise, even when the user
                // is logged in but the entry is hidden, the tap opens the login screen.
                if (UserInfo.isLogined() && liwu_ry.getVisibility() == View.VISIBLE) {
                    // The action string is parsed as an integer. Action 1 opens the nested value
                    // as a web page. Action 2 claims through the gift image URL. Action 4 first
                    // shows a dialog and claims through the nested value when the dialog reports a
                    // result. Other codes do nothing.
                    switch (Integer.valueOf(scMainGiftBean.getAction())) {
                        case 1:
                            Intent in = new Intent(getActivity(), ScH5.class);
                            in.putExtra("title", "标题");
                            in.putExtra("url", scMainGiftBean.getValue().getValue());
                            startActivity(in);
                            break;
                        case 2:
                            getNewApi(scMainGiftBean.getUrl());
                            break;
                        case 4:
                            giftDialog = new MallMainGiftDialog(getActivity(), scMainGiftBean, new MallMainGiftDialog.OnGiftListener() {
                                @Override
                                public void result() {
                                    getNewApi(scMainGiftBean.getValue().getValue());
                                }
                            });
                            giftDialog.show();
                            break;
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }

    }

    /**
     * Checks the user token, then calls the given endpoint URL with the access token. On success,
     * it shows the server message in an alert and hides the gift entry; because the click branch
     * needs the entry visible, later taps go to the login screen instead of claiming again.
     */
    public void getNewApi(final String url) {
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().getNewApi(url, CurrentUserManager.getCurrentUser().getAccess_token()).compose(RxSchedulers.<ResponseEntity<String>>applySchedulers()).
                        subscribe(new ResponseObserve<String>() {
                            @Override
                            public void onSuccess(ResponseEntity<String> response) {
                                mLoading.dismiss();
                                showAlertDialog("", response.getMsg(), new String[]{"确定"}, true, true,
                                        "popMsgInfo");
                                liwu_ry.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFail(Throwable throwable) {
                            }
                        });
            }
        });
    }

    /**
     * 分类弹出框
     */
    public void showClassifyDlg() {
        // The loading dialog shows before the guest token check and is dismissed on both success
        // and failure of the list request.
        mLoading.show();
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi().getMallConditionList(MyApplication.sDataKeeper.get("guest_token", "")).compose(RxSchedulers.<ResponseEntity<List<MallConditionListBean>>>applySchedulers()).subscribe(new ResponseObserve<List<MallConditionListBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<MallConditionListBean>> response) {
                        mLoading.dismiss();
                        // The classify dialog is given the scroll view's height and top offset so
                        // it can size and place itself over the content area.
                        ScClassifyDialog dialog = new ScClassifyDialog(getActivity(), response.getData(), sv_mall_fragment.getHeight(),sv_mall_fragment.getTop());
                        dialog.show();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                    }
                });
            }
        });
    }


}
