/*
 * Shows the mall home screen: a top banner, a group-purchase strip with a per-second countdown,
 * four industry images, a search hint, a floating gift entry and a list of category sections, each
 * filled by its own request. Each request sends the stored guest_token, and the callers in this
 * class start them only after HttpUtil.judgeGuestToken reports success. The answers fill fields
 * that the click handlers, the timer task and the section adapter read later. initParams runs the
 * one-time loads and starts the timer, onResume reloads the banner and the sections, and the
 * no-network refresh button reruns all of them. Errors that MyApplication.netResendUtils judges
 * worth resending lead to a token check and the same request again.
 */
package com.zenralin.app.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network2.RetrofitHelper;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.common.network.retrofit.RxUtil;
import com.zenralin.app.entities.MallConditionListBean;
import com.zenralin.app.entities.shop.BannerItem;
import com.zenralin.app.entities.shop.HotGroupPurchaseBean;
import com.zenralin.app.entities.shop.MallHomeListBean;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.entities.shop.ScMainGiftBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.MallMainGiftDialog;
import com.zenralin.app.ui.common.dialog.ScClassifyDialog;
import com.zenralin.app.ui.common.widget.GradationScrollView;
import com.zenralin.app.ui.common.widget.NoScrollListView;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.FmyQiCheBaihuo;
import com.zenralin.app.ui.shop.activity.FmyShenghuobaihuo;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScCar;
import com.zenralin.app.ui.shop.activity.ScDaily;
import com.zenralin.app.ui.shop.activity.ScGroupPurchaseActivity;
import com.zenralin.app.ui.shop.activity.ScH5;
import com.zenralin.app.ui.shop.activity.ScMerchantDetails;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;
import com.zenralin.app.ui.shop.activity.ScSearchCommodity;
import com.zenralin.app.ui.shop.activity.ScShoppingTrolley;
import com.zenralin.app.ui.shop.activity.ScSynthesizeMerchant;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

/*
*
* 新商城
*
* */
public class NewMallFragment extends BaseFragment {
    private String tag = "NewMallFragment";

    @BindView(R.id.shangcheng_main_sousuo)
    TextView shangcheng_main_sousuo;//搜索框

    @BindView(R.id.liwu_ry)
    RelativeLayout liwu_ry;//悬浮框

    @BindView(R.id.liwu_iv)
    ImageView liwu_iv;//悬浮框背景

    @BindView(R.id.sc_main_tuangou_ry)
    RelativeLayout sc_main_tuangou_ry;

    @BindView(R.id.shangcheng_haitao)
    TextView shangcheng_haitao;

    @BindView(R.id.shangcheng_qiche)
    TextView shangcheng_qiche;

    @BindView(R.id.shangcheng_richang)
    TextView shangcheng_richang;

    @BindView(R.id.shangcheng_shangjia)
    TextView shangcheng_shangjia;

    @BindView(R.id.net_layout)
    RelativeLayout netLayout;

    /**
     * The four iv_mall_img views take entries 0 to 3 of the industry_thumbnail answer from
     * getMallImg.
     */
    @BindView(R.id.iv_mall_img_0)
    ImageView iv_mall_img_0;

    @BindView(R.id.iv_mall_img_1)
    ImageView iv_mall_img_1;

    @BindView(R.id.iv_mall_img_2)
    ImageView iv_mall_img_2;

    @BindView(R.id.iv_mall_img_3)
    ImageView iv_mall_img_3;

    @BindView(R.id.no_net_layout)
    RelativeLayout noNetLayout;

    @BindView(R.id.no_net_refreash)
    Button noNetRefreash;

    /**
     * Refreshed from CurrentUserManager on each onResume.
     */
    UserInfo userInfo;
    /*Dialog*/
    public LoadingDialog mLoading;
    private MallMainGiftDialog giftDialog;

    /**
     * Replaced by the list from each mall_top_banner answer; banner taps look up the tapped
     * position in it, which lines up with the image list built from the same answer.
     */
    private List<ScBannerBean> mScBannerData = new ArrayList<>();

    /**
     * Set when getSuspendData succeeds, at the same moment liwu_ry is made visible; the gift click
     * reads its action, url and value.
     */
    private ScMainGiftBean scMainGiftBean;

    @Override
    protected int getLayoutId() {
        return R.layout.sc_main_new;
    }

    @Override
    protected void initParams() {
        haveNet();
        initData();
        HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getSuspendData();
                getHotGroupData();
                getMallImg();
                getMallKeyword();
            }
        });
    }

    /**
     * Shows the content layout and hides the no-network one; NoNet does the opposite, and onResume
     * picks between them from MyAddressId.netIsOk.
     */
    public void haveNet() {
        netLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
    }

    /**
     * The refresh button reruns the guest token check and then all five section loads. Suspend
     * data, mall images, the keyword and group data are also loaded once when the view is made,
     * and group data again from the countdown. onResume loads just the banner and the section list.
     */
    public void NoNet() {
        netLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        // Setting the listener on each NoNet call replaces the previous one, so a tap runs one
        // refresh however often NoNet has been called.
        noNetRefreash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                    @Override
                    public void success() {
                        haveNet();
                        getBannerData();
                        getSuspendData();
                        getHotGroupData();
                        getMallImg();
                        getMallKeyword();
                    }
                });
            }
        });
    }

    /*轮播图*/
    private List<BannerItem> mBannerItems;
    /**
     * Banner image URLs, rebuilt as a new list on each banner answer from the same entries as
     * mBannerItems and passed to mBanner.setImages.
     */
    private List<String> images;

    /**
     * Created in initData from the activity; used to inflate the group-purchase gallery items.
     */
    private LayoutInflater mInflater;
    /**
     * Goods of the current group purchase; each group answer clears the old list and then points
     * this field at the new one.
     */
    private List<HotGroupPurchaseBean.Goods11> rRecommendDatas = new ArrayList<>();// 推荐数据

    private List<Integer> commodityIds = new ArrayList<>();// 推荐商品id

    /**
     * Creates the loading dialog and the inflater that later answers depend on, then starts the
     * countdown task.
     */
    private void initData() {
        mLoading = new LoadingDialog(getActivity());
        mInflater = LayoutInflater.from(getActivity());
        try {
            // The first tick comes after one second and then one every second. A TimerTask can be
            // scheduled only once; a view made again (the tab shown again) keeps the running one.
            timer.schedule(task, 1000, 1000);
        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * One Timer per fragment instance, created with the field; onDestroy cancels it, and a
     * cancelled Timer accepts no new schedule.
     */
    private Timer timer = new Timer();

    // 每秒刷新拼团倒计时
    TimerTask task = new TimerTask() {
        // Runs on the Timer's own thread, so each tick posts its view work to the UI thread
        // through runOnUiThread. The countdown shows only while mAllEndTime is positive and not
        // earlier than the current time in seconds; with the initial 0, or once the end has
        // passed, the five countdown views are hidden.
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (mAllEndTime > 0 && mAllEndTime >= System.currentTimeMillis() / 1000) {
                        Long[] time = DateUtils.getTimeDown(0L, mAllEndTime);
                        // All three values from DateUtils.getTimeDown must be non-negative to be
                        // shown. When all three are zero the end has been reached, so the group
                        // data is requested again after a guest token check, and its answer sets a
                        // new mAllEndTime.
                        if (time[2] >= 0 && time[1] >= 0 && time[0] >= 0) {
                            if (time[0] <= 0 && time[1] <= 0 && time[2] <= 0) {
                                HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                    @Override
                                    public void success() {
                                        getHotGroupData();
                                    }
                                });
                            }

                            setTimeVisibleOrGone(View.VISIBLE);
                            // Each value under 10 gets a leading zero, so 7 is shown as "07" and
                            // 12 as "12".
                            shangcheng_tuangou_time_tv_1.setText((time[0] < 10 ? "0" + time[0] : "" + time[0]));
                            shangcheng_tuangou_time_tv_3.setText((time[1] < 10 ? "0" + time[1] : "" + time[1]));
                            shangcheng_tuangou_time_tv_5.setText((time[2] < 10 ? "0" + time[2] : "" + time[2]));
                        }
                    } else {
                        setTimeVisibleOrGone(View.GONE);
                    }
                }
            });
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The current user is read again on every resume, so a change of user since the last
        // resume is picked up here.
        userInfo = CurrentUserManager.getCurrentUser();

        HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBannerData();
                getFMYMallRequest();
            }
        });
        //联网普通监听
        if (MyAddressId.netIsOk != true) {
            NoNet();
        } else {
            haveNet();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the per-second task, which would otherwise keep calling getActivity()
        // and posting to the UI thread after the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sections shown by the list; MallAdapter reads this field directly, so it holds only sections
     * that passed the non-empty filter in getFMYMallRequest.
     */
    private ArrayList<MallHomeListBean> mallHomeListBean = new ArrayList<>();

    /**
     * Loads the category sections for the list. Like the other loaders here, it sends the
     * guest_token from sDataKeeper, runs through RxUtil's scheduler and result transforms, and
     * adds its subscription through addSubscribe.
     */
    private void getFMYMallRequest() {
        Subscription rxSubscription1 = RetrofitHelper.getShoppingApi()
                .getFMYMallRequest(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<List<MallHomeListBean>>>() {
                    @Override
                    public void call(ResponseEntity<List<MallHomeListBean>> responseEntity) {
                        List<MallHomeListBean> data = responseEntity.getData();
                        mallHomeListBean.clear();
                        // Only sections with a non-null, non-empty goods list are kept. Example:
                        // sections with 4, 0 and 2 goods leave two sections, the first and the
                        // third, and the adapter's getCount becomes 2.
                        for (MallHomeListBean listBean : data) {
                            if (listBean.getList() != null && listBean.getList().size() > 0) {
                                mallHomeListBean.add(listBean);
                            }
                        }
                        // A new MallAdapter is set on each answer instead of notifying the old
                        // one.
                        mall_list_view.setAdapter(new MallAdapter());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If MyApplication.netResendUtils judges the error message worth
                        // resending, the guest token is checked again and the same request
                        // repeated; other errors leave the list as it was.
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getFMYMallRequest();
                                }
                            });
                        }

                    }
                });
        addSubscribe(rxSubscription1);
    }

    /**
     * Fetches the industry_thumbnail group through the same banner endpoint as the top banner and
     * loads the links of its entries at positions 0 to 3 into the four industry images, one entry
     * per image.
     */
    private void getMallImg() {
        Subscription rxSubscription1 = RetrofitHelper.getShoppingApi()
                .getBanner(MyApplication.sDataKeeper.get("guest_token", ""), "industry_thumbnail")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<List<ScBannerBean>>>() {
                    @Override
                    public void call(ResponseEntity<List<ScBannerBean>> responseEntity) {

                        List<ScBannerBean> list = responseEntity.getData();
                        Glide.with(getActivity()).load(list.get(0).getLink()).into(iv_mall_img_0);
                        Glide.with(getActivity()).load(list.get(1).getLink()).into(iv_mall_img_1);
                        Glide.with(getActivity()).load(list.get(2).getLink()).into(iv_mall_img_2);
                        Glide.with(getActivity()).load(list.get(3).getLink()).into(iv_mall_img_3);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same retry rule as the section list.
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getMallImg();
                                }
                            });
                        }

                    }
                });
        addSubscribe(rxSubscription1);
    }


    /**
     * The trimmed keyword becomes the search box text; the search click later sends that text on
     * as mall_keyword.
     */
    private void getMallKeyword() {
        Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                .getMallKeyword(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<String>>() {
                    @Override
                    public void call(ResponseEntity<String> responseEntity) {
                        shangcheng_main_sousuo.setText(responseEntity.getData().toString().trim());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getMallKeyword();
                                }
                            });
                        }
                    }
                });
        addSubscribe(rxSubscription2);
    }


    /**
     * Loads the mall_top_banner entries and rebuilds the banner from them: the image list comes
     * from each entry's url, and the tap handler reads action and link from the same entries by
     * position.
     */
    private void getBannerData() {
        Log.e(tag, "获取轮播图");
        Subscription rxSubscription1 = RetrofitHelper.getShoppingApi()
                .getBanner(MyApplication.sDataKeeper.get("guest_token", ""), "mall_top_banner")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<List<ScBannerBean>>>() {
                    @Override
                    public void call(ResponseEntity<List<ScBannerBean>> responseEntity) {
                        mBannerItems = new ArrayList<>();
                        images = new ArrayList<>();
                        mScBannerData = responseEntity.getData();
                        for (int i = 0; i < responseEntity.getData().size(); i++) {
                            mBannerItems.add(new BannerItem(responseEntity.getData().get(i).getUrl()));
                        }

                        for (int i = 0; i < responseEntity.getData().size(); i++) {
                            images.add(responseEntity.getData().get(i).getUrl());
                        }
                        // The loader, the images and the tap listener are all set before start(),
                        // which runs again on every answer.
                        mBanner.setImageLoader(new GlideImageLoader());
                        mBanner.setImages(images);
                        mBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Tap actions: 1 opens the commodity whose id is the entry's link,
                                // parsed with Integer.valueOf, unless the link is empty; 2 opens
                                // ScH5 with the entry's url and title; any other action does
                                // nothing. Example: action 1 with link "125" opens commodity 125.
                                if (mScBannerData != null && mScBannerData.size() > 0) {
                                    switch (mScBannerData.get(position).getAction()) {
                                        case 1:
                                            if (!mScBannerData.get(position).getLink().equals("")) {
                                            /*进入商品详情*/
                                            Intent item2 = new Intent(getActivity(), CommodityDetailActivity.class);
                                            item2.putExtra("commodity_id", Integer.valueOf(mScBannerData.get(position).getLink()));
                                            startActivity(item2);
                                            }
                                            break;
                                        case 2:
                                            Intent item3 = new Intent(getActivity(), ScH5.class);
                                            item3.putExtra("url", mScBannerData.get(position).getUrl());
                                            item3.putExtra("title", mScBannerData.get(position).getTitle());
                                            startActivity(item3);
                                            break;
                                    }
                                }
                            }
                        });
                        //start
                        mBanner.start();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getBannerData();
                                }
                            });
                        }
                    }
                });
        addSubscribe(rxSubscription1);
    }

    /**
     * End time of the running group purchase in seconds since the epoch, since the timer compares
     * it with currentTimeMillis()/1000; it stays 0 until the first group answer, which keeps the
     * countdown hidden.
     */
    private Long mAllEndTime = 0l;

    /**
     * Loads the current group purchase and rebuilds the horizontal gallery, the matching id list
     * and the countdown end time from one answer.
     */
    private void getHotGroupData() {

        Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                .getHotGroup(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<HotGroupPurchaseBean>>() {
                    @Override
                    public void call(ResponseEntity<HotGroupPurchaseBean> responseEntity) {

                        // The old goods list is cleared before the field points at the new one,
                        // and the gallery is emptied so the child indices below start at 0 again.
                        rRecommendDatas.clear();
                        sc_main_horscroll_gallery.removeAllViews();
                        // commodityIds is cleared when the answer arrives, together with the
                        // gallery, so its indices match the gallery children.
                        commodityIds.clear();

                        rRecommendDatas = responseEntity.getData().getGoods();
                        // The end time is parsed from the answer's end_at with Long.valueOf; the
                        // next timer tick counts down to it.
                        mAllEndTime = Long.valueOf(responseEntity.getData().getEnd_at());

                        for (int i = 0; i < rRecommendDatas.size(); i++) {
                            final int j = i;
                            // Inflated with attachToRoot false and then added, so the new view
                            // becomes the gallery's child i and getChildAt(i) below returns it.
                            View view = mInflater.inflate(R.layout.sc_main_horscroll_item, sc_main_horscroll_gallery, false);
                            ImageView img = (ImageView) view.findViewById(R.id.sc_main_horscroll_item_img);
                            Glide.with(getActivity()).load(rRecommendDatas.get(i).getThumbnail()).into(img);
                            sc_main_horscroll_gallery.addView(view);
                            commodityIds.add(Integer.valueOf(rRecommendDatas.get(i).getGoods_id()));
                            // The listener captures j, the loop index, and reads commodityIds only
                            // at tap time. Example: with three goods, tapping child 1 opens the
                            // detail of commodityIds.get(1), the second goods id, marked as coming
                            // from ScGroupPurchaseFragment.
                            sc_main_horscroll_gallery.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    Intent recommendIntent = new Intent(getActivity(), CommodityDetailActivity.class);// 商品详情
                                    recommendIntent.putExtra("commodity_id", commodityIds.get(j)); // 把当前item的id传到下个页面
                                    recommendIntent.putExtra("source_class", "ScGroupPurchaseFragment");
                                    recommendIntent.putExtra("GroupPurchaseBeginTime", "抢购进行中");
                                    startActivity(recommendIntent);

                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getHotGroupData();
                                }
                            });
                        }
                    }
                });
        addSubscribe(rxSubscription2);
    }


    /**
     * Loads the floating gift entry. Success makes liwu_ry visible and stores the bean; a
     * non-retryable error hides liwu_ry.
     */
    private void getSuspendData() {
        Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                .getSuspendData(MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(new Action1<ResponseEntity<ScMainGiftBean>>() {
                    @Override
                    public void call(ResponseEntity<ScMainGiftBean> responseEntity) {
                        liwu_ry.setVisibility(View.VISIBLE);
                        scMainGiftBean = responseEntity.getData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                            HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
                                @Override
                                public void success() {
                                    getSuspendData();
                                }
                            });
                        } else {
                            liwu_ry.setVisibility(View.GONE);
                        }
                    }
                });
        addSubscribe(rxSubscription2);
    }

    /**
     * Its height and top edge are passed to ScClassifyDialog when the classify dialog opens.
     */
    @BindView(R.id.sv_mall_fragment)
    GradationScrollView sv_mall_fragment;


    @BindView(R.id.shangcheng_tuangou_more_right_ly)
    LinearLayout shangcheng_tuangou_more_right_ly;

    @BindView(R.id.shangcheng_tuangou_time_tv_1)
    TextView shangcheng_tuangou_time_tv_1;//时间xx

    @BindView(R.id.shangcheng_tuangou_time_tv_2)
    LinearLayout shangcheng_tuangou_time_tv_2;//时间  冒号

    @BindView(R.id.shangcheng_tuangou_time_tv_3)
    TextView shangcheng_tuangou_time_tv_3;//时间  xx

    @BindView(R.id.shangcheng_tuangou_time_tv_4)
    LinearLayout shangcheng_tuangou_time_tv_4;//时间  冒号

    @BindView(R.id.shangcheng_tuangou_time_tv_5)
    TextView shangcheng_tuangou_time_tv_5;//时间  xx


    @BindView(R.id.sc_main_horscroll_gallery)
    LinearLayout sc_main_horscroll_gallery;//拼团图


    /**
     * Shows or hides the three countdown values and both separator layouts together; the timer
     * task passes View.VISIBLE or View.GONE.
     */
    public void setTimeVisibleOrGone(int i) {
        shangcheng_tuangou_time_tv_1.setVisibility(i);
        shangcheng_tuangou_time_tv_2.setVisibility(i);
        shangcheng_tuangou_time_tv_3.setVisibility(i);
        shangcheng_tuangou_time_tv_4.setVisibility(i);
        shangcheng_tuangou_time_tv_5.setVisibility(i);
    }

    @BindView(R.id.layout_banner_main)
    Banner mBanner;

    /**
     * One handler for the top bar, the group-purchase more link, the four shortcut entries and the
     * floating gift entry, switched on the clicked view's id.
     */
    @OnClick({R.id.shangcheng_main_fenlei, R.id.shangcheng_main_sousuo, R.id.shangcheng_main_gouwuche,
            R.id.shangcheng_tuangou_more_right_ly, R.id.shangcheng_qiche, R.id.shangcheng_richang, R.id.shangcheng_shangjia, R.id.shangcheng_haitao, R.id.liwu_ry})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.shangcheng_main_sousuo:
                Intent intent = new Intent(getActivity(), ScSearchCommodity.class);
                intent.putExtra("mall_keyword", shangcheng_main_sousuo.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.shangcheng_main_fenlei://分类
                showClassifyDlg();
                break;
            case R.id.shangcheng_main_gouwuche://购物车
                // The shopping cart needs a logged-in user; otherwise LoginActivity opens instead.
                if (UserInfo.isLogined()) {
                    Intent shopping = new Intent(getActivity(), ScShoppingTrolley.class);
                    startActivity(shopping);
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
                // The gift entry acts only for a logged-in user while liwu_ry is visible; in any
                // other case LoginActivity opens.
                if (UserInfo.isLogined() && liwu_ry.getVisibility() == View.VISIBLE) {
                    // The bean's action string is parsed as an integer: 1 opens ScH5 on the nested
                    // value's value, 2 posts to the bean's url through getNewApi, 4 shows
                    // MallMainGiftDialog, whose result posts to the nested value's value; other
                    // actions do nothing.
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
     * Posts to the given url with the logged-in user's access token, after HttpUtil.judgeToken
     * instead of the guest check. A success shows the server message in an alert and hides the
     * floating gift entry.
     */
    public void getNewApi(final String url) {
        HttpUtil.judgeToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                        .getNewApi(url, CurrentUserManager.getCurrentUser().getAccess_token())
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribe(new Action1<ResponseEntity<String>>() {
                            @Override
                            public void call(ResponseEntity<String> responseEntity) {
                                mLoading.dismiss();
                                showAlertDialog("", responseEntity.getMsg(), new String[]{"确定"}, true, true, "popMsgInfo");
                                liwu_ry.setVisibility(View.GONE);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A retryable error calls getNewApi again, which repeats the token
                                // check and the request; other errors are dropped.
                                if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                                    getNewApi(url);
                                }
                            }
                        });
                addSubscribe(rxSubscription2);

            }
        });

    }

    /*自定义GlideImageLoader*/
    public class GlideImageLoader extends ImageLoader {
        /**
         * The banner calls this for each path given to setImages; here each path is a banner url
         * string handed to Glide.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }


    private static final float TOP_PIC_HEIGHT_FACTOR = 0.6f;

    //分类dialog
    public void showClassifyDlg() {
        mLoading.show();
        HttpUtil.judgeGuestToken(mCompositeSubscription, new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                Subscription rxSubscription2 = RetrofitHelper.getShoppingApi()
                        .getMallConditionList(MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribe(new Action1<ResponseEntity<List<MallConditionListBean>>>() {
                            @Override
                            public void call(ResponseEntity<List<MallConditionListBean>> responseEntity) {
                                mLoading.dismiss();

                                // The dialog gets the answer's condition list together with the
                                // scroll view's current height and top edge.
                                ScClassifyDialog dialog = new ScClassifyDialog(getActivity(), responseEntity.getData(), sv_mall_fragment.getHeight(), sv_mall_fragment.getTop());

                                dialog.show();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A retryable error reruns the whole method, so the loading dialog
                                // is shown again and the token checked again; any other error just
                                // dismisses the dialog.
                                if (MyApplication.netResendUtils.isNeedResendToNet(throwable.getMessage())) {
                                    showClassifyDlg();
                                } else {
                                    mLoading.dismiss();
                                }
                            }
                        });
                addSubscribe(rxSubscription2);

            }
        });
    }
    /*新商城Adapter*/

    class MallAdapter extends BaseAdapter {

        /**
         * MallAdapter draws one row per kept section: the count is the size of mallHomeListBean,
         * getItem returns the section at that position and the item id is the position itself.
         */
        @Override
        public int getCount() {
            return mallHomeListBean.size();
        }

        @Override
        public Object getItem(int position) {
            return mallHomeListBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are reused: a new row is inflated and bound to a fresh ViewHolder through
            // ButterKnife, which is stored as the view's tag; a recycled row gets its holder back
            // from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.item_mall_cell, null);
                ButterKnife.bind(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MallHomeListBean bean = mallHomeListBean.get(position);

            /*设计顶部图片*/
            ViewGroup.LayoutParams layoutParams = viewHolder.fmy_section_iv.getLayoutParams();

            // Sizes follow the screen width: the section image takes the full width and half of it
            // in height, and the goods strip a quarter. Example: a width of 1080 pixels gives a
            // 1080 by 540 image and a 270 pixel strip.
            int mScreenWidth = getResources().getDisplayMetrics().widthPixels;//屏幕width

            layoutParams.width = mScreenWidth;

            layoutParams.height = mScreenWidth / 2;

            viewHolder.fmy_section_iv.setLayoutParams(layoutParams);
            viewHolder.fmy_section_tv.setText(bean.getCategoryname());

            Glide.with(getActivity()).load(bean.getImg()).into(viewHolder.fmy_section_iv);
            //设计文字容器高度
            ViewGroup.LayoutParams ct_lp = viewHolder.fmy_iv_container.getLayoutParams();

            ct_lp.height = mScreenWidth / 4;

            viewHolder.fmy_iv_container.setLayoutParams(ct_lp);
            final List<MallHomeListBean.ListBean> goodsBeanList = bean.getList();

            //修补图片
            for (int i = 0; i < goodsBeanList.size(); i++) {
                if (i == 0) {
                    String image_url = goodsBeanList.get(i).getThumbnail_url();
                    Glide.with(getActivity()).load(image_url).into(viewHolder.fmy_image1);
                } else if (i == 1) {
                    String image_url = goodsBeanList.get(i).getThumbnail_url();
                    Glide.with(getActivity()).load(image_url).into(viewHolder.fmy_image2);
                } else if (i == 2) {
                    String image_url = goodsBeanList.get(i).getThumbnail_url();
                    Glide.with(getActivity()).load(image_url).into(viewHolder.fmy_image3);
                } else if (i == 3) {
                    String image_url = goodsBeanList.get(i).getThumbnail_url();
                    Glide.with(getActivity()).load(image_url).into(viewHolder.fmy_image4);
                }
            }

            int sub = goodsBeanList.size();


            // Slots from the goods count up to the fourth get a load of an empty model, which
            // replaces any request an image view of a reused row still held. Example: 2 goods
            // leave slots 3 and 4 to this loop; 4 or more goods skip it.
            for (int i = sub; i < 4; i++) {
                if (i == 0) {
                    Glide.with(getActivity()).load("").into(viewHolder.fmy_image1);
                } else if (i == 1) {
                    Glide.with(getActivity()).load("").into(viewHolder.fmy_image2);
                } else if (i == 2) {
                    Glide.with(getActivity()).load("").into(viewHolder.fmy_image3);
                } else if (i == 3) {
                    Glide.with(getActivity()).load("").into(viewHolder.fmy_image4);
                }
            }
            /*设置模块的点击响应*/
            viewHolder.fmy_image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getCategoryname().equals("商家信息")) {
                        Intent intentMerchantDetails = new Intent();
                        intentMerchantDetails.setClass(getContext(), ScMerchantDetails.class);
                        intentMerchantDetails.putExtra("merchant_id", goodsBeanList.get(0).getId());
                        startActivity(intentMerchantDetails);

                    } else {
                        Intent intent = new Intent(getContext(), ScSearchCommodity.class);
                        intent.putExtra("from", "ScClassify");
                        intent.putExtra("keyword", goodsBeanList.get(0).getName());
                        startActivity(intent);
                    }


                }
            });
            viewHolder.fmy_image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slots beyond the goods count ignore taps: with 1 goods entry this returns
                    // before reading index 1.
                    if (goodsBeanList.size() < 2) return;
                    if (bean.getCategoryname().equals("商家信息")) {
                        Intent intentMerchantDetails = new Intent();
                        intentMerchantDetails.setClass(getContext(), ScMerchantDetails.class);
                        intentMerchantDetails.putExtra("merchant_id", goodsBeanList.get(1).getId());
                        startActivity(intentMerchantDetails);
                    } else {
                        Intent intent = new Intent(getContext(), ScSearchCommodity.class);
                        intent.putExtra("from", "ScClassify");
                        intent.putExtra("keyword", goodsBeanList.get(1).getName());
                        startActivity(intent);
                    }


                }
            });
            viewHolder.fmy_image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule for the third slot: with fewer than 3 goods the tap is ignored.
                    if (goodsBeanList.size() < 3) return;
                    if (bean.getCategoryname().equals("商家信息")) {
                        Intent intentMerchantDetails = new Intent();
                        intentMerchantDetails.setClass(getContext(), ScMerchantDetails.class);
                        intentMerchantDetails.putExtra("merchant_id", goodsBeanList.get(2).getId());
                        startActivity(intentMerchantDetails);

                    } else {
                        Intent intent = new Intent(getContext(), ScSearchCommodity.class);
                        intent.putExtra("from", "ScClassify");
                        intent.putExtra("keyword", goodsBeanList.get(2).getName());
                        startActivity(intent);
                    }


                }
            });
            viewHolder.fmy_image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsBeanList.size() < 4) return;
                    if (bean.getCategoryname().equals("商家信息")) {
                        Intent intentMerchantDetails = new Intent();
                        intentMerchantDetails.setClass(getContext(), ScMerchantDetails.class);
                        intentMerchantDetails.putExtra("merchant_id", goodsBeanList.get(3).getId());
                        startActivity(intentMerchantDetails);

                    } else {
                        Intent intent = new Intent(getContext(), ScSearchCommodity.class);
                        intent.putExtra("from", "ScClassify");
                        intent.putExtra("keyword", goodsBeanList.get(3).getName());
                        startActivity(intent);
                    }


                }
            });
            // The more button opens a category page chosen by the section name; "安全出行" and any
            // other name do nothing.
            viewHolder.item_mall_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getCategoryname().equals("汽车日常")) {
                        startActivity(new Intent(getActivity(), FmyQiCheBaihuo.class));
                    } else if (bean.getCategoryname().equals("生活百货")) {
                        startActivity(new Intent(getActivity(), FmyShenghuobaihuo.class));
                    } else if (bean.getCategoryname().equals("商家信息")) {
                        startActivity(new Intent(getActivity(), ScSynthesizeMerchant.class));
                    } else if (bean.getCategoryname().equals("安全出行")) {

                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Row views for MallAdapter; ButterKnife.bind fills these fields through the
     * NewMallFragment$ViewHolder_ViewBinding class.
     */
    class ViewHolder {

        @BindView(R.id.item_mall_more_btn)
        TextView item_mall_more_btn;

        @BindView(R.id.fmy_section_tv)
        TextView fmy_section_tv;

        @BindView(R.id.fmy_section_iv)
        ImageView fmy_section_iv;

        @BindView(R.id.fmy_iv_container)
        LinearLayout fmy_iv_container;

        @BindView(R.id.fmy_image1)
        ImageView fmy_image1;

        @BindView(R.id.fmy_image2)
        ImageView fmy_image2;

        @BindView(R.id.fmy_image3)
        ImageView fmy_image3;

        @BindView(R.id.fmy_image4)
        ImageView fmy_image4;

    }

    /**
     * The section list; getFMYMallRequest gives it a new MallAdapter on each answer.
     */
    @BindView(R.id.mall_list_view)
    NoScrollListView mall_list_view;

}
