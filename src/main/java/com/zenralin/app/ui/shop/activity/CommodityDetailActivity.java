/*
 * Shows one shop commodity, named by an int id from the launching Intent, and runs the buy, cart,
 * collect, share and contact actions for it. initParams checks the id, disables the action bar
 * through NoNet and starts the detail request. A successful response goes through setNetData into
 * the banner, the picture list and initView, and HasNet then enables the actions. onResume checks,
 * for a logged-in user, whether the commodity is already collected. The collect button then adds
 * or cancels through requests that update the shared isCollection flag and collectionNum counter,
 * and the cart and buy buttons open a selection dialog that posts the chosen item to the trolley.
 */
package com.zenralin.app.ui.shop.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.shop.BannerItem;
import com.zenralin.app.entities.shop.ByCommodityIdDetailsBean;
import com.zenralin.app.entities.shop.CollectionBean;
import com.zenralin.app.ui.common.dialog.AddIntoTrolleyDialog;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.common.widget.GradationScrollView;
import com.zenralin.app.ui.common.widget.ScrollViewContainer;
import com.zenralin.app.ui.common.widget.sharePopupMenu.MallCommodityDetailPopupMenu;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.main.PhotoViewActivity;
import com.zenralin.app.ui.requestUtils.AddIntoCollecUtil;
import com.zenralin.app.ui.requestUtils.CancleCollectUtil;
import com.zenralin.app.ui.requestUtils.CheckCollectStatusUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */

public class CommodityDetailActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    @BindView(R.id.product_details_jiage_tv)
    TextView product_details_jiage_tv;
    @BindView(R.id.product_details_jiage_tv2)
    TextView product_details_jiage_tv2;
    @BindView(R.id.product_details_name)
    TextView product_details_name;
    @BindView(R.id.product_details_shoucang_pic)
    ImageView product_details_shoucang_pic;
    @BindView(R.id.product_details_baoyou_btn)
    TextView product_details_baoyou_btn;
    @BindView(R.id.product_details_shoucang_num)
    TextView product_details_shoucang_num;
    @BindView(R.id.product_details_other_tips1)
    TextView product_details_other_tips1;
    @BindView(R.id.product_details_other_tips2)
    TextView product_details_other_tips2;
    @BindView(R.id.product_details_other_tips3)
    TextView product_details_other_tips3;
    @BindView(R.id.product_details_taungou_ry)
    RelativeLayout product_details_taungou_ry;
    @BindView(R.id.product_details_taungou_time)
    TextView product_details_taungou_time;
    @BindView(R.id.product_details_pingjia_geshu)
    TextView product_details_pingjia_geshu;
    @BindView(R.id.product_details_kefu_ry)
    RelativeLayout product_details_kefu_ry;
    @BindView(R.id.product_details_shoucang_ry)
    RelativeLayout product_details_shoucang_ry;
    @BindView(R.id.product_details_jiarugouwuche)
    Button product_details_jiarugouwuche;
    @BindView(R.id.product_details_lijigoumai)
    Button product_details_lijigoumai;
    /**
     * Bound from the layout, but initParams assigns a new instance built on the application
     * context to this field.
     */
    @BindView(R.id.sv_container)
    ScrollViewContainer container;
    @BindView(R.id.scrollview)
    GradationScrollView scrollView;
    @BindView(R.id.layout_banner)
    Banner mBanner;
    @BindView(R.id.product_details_list_pics)
    RecyclerView listView_pics;
    @BindView(R.id.product_details_tips_ry_1)
    RelativeLayout product_details_tips_ry_1;
    @BindView(R.id.product_details_tips_ry_2)
    RelativeLayout product_details_tips_ry_2;
    @BindView(R.id.product_details_tips_ry_3)
    RelativeLayout product_details_tips_ry_3;
    /**
     * One of these two panels is made visible after each query: the data panel on a response with
     * data, the empty panel on a failure or null data; tvRefresh retries the query.
     */
    @BindView(R.id.ll_have_data)
    LinearLayout llHaveData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    private AddIntoTrolleyDialog addIntoTrolleyDialog;
    /**
     * Formats prices to two decimals; for example "12.5" becomes "12.50" and "3" becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    ShareContent mShareContent;

    /**
     * Share defaults: setNetData replaces the image URL and the title with the loaded thumbnail
     * and name, while shareContent keeps this text.
     */
    String shareImageUrl = "";
    String shareTitle = "好物商城";
    String shareContent = "上好物商城，享35%现金福利，你还在等什么？！";

    /**
     * Holds "ScGroupPurchaseFragment" only when the launcher passes that source_class; initView
     * then shows the group-purchase price, colour and start time.
     */
    private String from = "";

    /**
     * Either the literal "抢购进行中", shown as it is, or a time string that initView wraps as
     * "预计<time>开始".
     */
    private String GroupPurchaseBeginTime = "";

    /**
     * Becomes true when the server reports the commodity as collected or an add succeeds; it
     * decides whether the collect button adds or cancels.
     */
    private boolean isCollection = false;
    /**
     * Seller phone taken in initView, with a fixed service number when the seller's is empty;
     * onButtonClicked dials it.
     */
    private String kefudianhua = "";
    /**
     * The adapter holds this list by reference, so setNetData clears and refills this same list
     * and then calls notifyDataSetChanged.
     */
    private List<String> pics_datas = new ArrayList<>();
    /**
     * Gallery URLs shown by the banner; the whole list is also passed to PhotoViewActivity when a
     * banner page is clicked.
     */
    private List<String> bannerImgList = new ArrayList<>();

    private RecyclerViewAdapter adapter;
    /**
     * Stays 0 when the extra is missing, which makes initParams finish the activity.
     */
    private int commodity_id;
    /**
     * Displayed collect count: clamped at 0 on load, then raised or lowered by one after each
     * successful add or cancel.
     */
    private int collectionNum = 0;

    private UserInfo userInfo;
    private MallCommodityDetailPopupMenu popupMenu;

    private ShareDialog mShareDialog;
    private LoadingDialog mLoading;
    /**
     * Null until the first detail response with data; the menu click checks for null, and the cart
     * and buy buttons stay disabled by NoNet until it is set.
     */
    private ByCommodityIdDetailsBean commodityDataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void initParams() {

        // Group-purchase extras are read only when source_class equals ScGroupPurchaseFragment;
        // the id is read whenever present.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("source_class") && bundle.getString("source_class")
                    .equals("ScGroupPurchaseFragment")) {
                from = "ScGroupPurchaseFragment";
                GroupPurchaseBeginTime = bundle.getString("GroupPurchaseBeginTime");
            }
            if (bundle.containsKey("commodity_id")) {
                commodity_id = bundle.getInt("commodity_id");
            }
        }
        // A missing or non-positive id finishes the activity before any view setup, so no request
        // is made with it.
        if (commodity_id <= 0) {
            finish();
            return;
        }
        mLoading = new LoadingDialog(this);
        container = new ScrollViewContainer(getApplicationContext());
        // The activity registers itself as scroll listener; its onScrollChanged does nothing with
        // the events.
        scrollView.setScrollViewListener(this);
        popupMenu = new MallCommodityDetailPopupMenu(CommodityDetailActivity.this);
        // The action controls stay disabled until a response with data arrives and setNetData
        // calls HasNet.
        NoNet();

        // Vertical scrolling is turned off here so the picture list lays out its rows inside the
        // enclosing scroll view, which does the scrolling.
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(CommodityDetailActivity.this, LinearLayoutManager.VERTICAL, false) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        listView_pics.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerViewAdapter(this, pics_datas);
        listView_pics.setAdapter(adapter);

        // The detail query starts only from this success callback, once HttpUtil has checked the
        // guest token that the request sends.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                qureyCommodityById(commodity_id);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so a login done in LoginActivity, which this page opens, is
        // seen when the user comes back.
        userInfo = CurrentUserManager.getCurrentUser();

        if (userInfo != null && UserInfo.isLogined()) {
            // Runs only for a logged-in user; it may finish before or after the detail query, and
            // that order decides whether initView sees isCollection as true.
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    checkIsOrNotCollection();
                }
            });
        }

    }

    @OnClick(R.id.tv_refresh)
    void toRefresh() {
        qureyCommodityById(commodity_id);
    }

    /**
     * Disables the contact, collect, cart and buy controls and hides the shipping label until
     * details are loaded.
     */
    public void NoNet() {
        product_details_kefu_ry.setEnabled(false);
        product_details_shoucang_ry.setEnabled(false);
        product_details_jiarugouwuche.setEnabled(false);
        product_details_lijigoumai.setEnabled(false);
        product_details_baoyou_btn.setVisibility(View.GONE);
    }

    /**
     * Reverse of NoNet; setNetData calls it once a response with data is shown.
     */
    public void HasNet() {
        product_details_kefu_ry.setEnabled(true);
        product_details_shoucang_ry.setEnabled(true);
        product_details_jiarugouwuche.setEnabled(true);
        product_details_lijigoumai.setEnabled(true);
        product_details_baoyou_btn.setVisibility(View.VISIBLE);
    }

    /**
     * 根据商品id查询商品具体信息
     *
     * @param commodity_id
     */
    private void qureyCommodityById(int commodity_id) {
        // The loading dialog is dismissed in both callbacks; onFail checks isShowing first.
        mLoading.show();
        // Sends the id with the guest token from sDataKeeper, which defaults to an empty string
        // when not stored.
        RetrofitClient.getShoppingApi().getCommodityDetails(commodity_id,
                MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<ResponseEntity<ByCommodityIdDetailsBean>>applySchedulers())
                .subscribe(new ResponseObserve<ByCommodityIdDetailsBean>() {

                    @Override
                    public void onSuccess(ResponseEntity<ByCommodityIdDetailsBean> response) {
                        mLoading.dismiss();
                        ByCommodityIdDetailsBean data = response.getData();
                        // A success response without data is treated like a failure and shows the
                        // empty panel.
                        if (data != null) {
                            setNetData(response);
                        } else {
                            llHaveData.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (mLoading.isShowing()) {
                            mLoading.dismiss();
                        }
                        llHaveData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    private void setNetData(ResponseEntity<ByCommodityIdDetailsBean> responseEntity) {

        // Switches to the data panel and enables the action controls before the views are filled.
        llHaveData.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        HasNet();
        shareImageUrl = responseEntity.getData().getThumbnail();
        shareTitle = "【好物商城】" + responseEntity.getData().getName() + " 分享";
        commodityDataBean = responseEntity.getData();
        // Copies the commodity's max_gold_bfb value into the static cheBiPercent field of
        // MyAddressId.
        MyAddressId.cheBiPercent = commodityDataBean.max_gold_bfb;
        Log.e("AAAA", "percent: " + commodityDataBean.max_gold_bfb);
        Log.e("AAAA", "max_gold: " + commodityDataBean.max_gold);
        // Each gallery URL goes into mBannerItems, used only for the size check below, and into
        // bannerImgList, which the banner shows.
        List<BannerItem> mBannerItems = new ArrayList<>();
        for (int i = 0; i < commodityDataBean.getGallery()
                .size(); i++) {

            mBannerItems.add(new BannerItem(commodityDataBean.getGallery()
                    .get(i)
                    .getUrl()));
            bannerImgList.add(commodityDataBean.getGallery()
                    .get(i)
                    .getUrl());
        }

        // With an empty gallery the banner is never given images, a loader or a click listener,
        // and is never started.
        if (mBannerItems.size() > 0) {
            // Glide loads each banner page from the URL in bannerImgList.
            mBanner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context)
                            .load(path)
                            .into(imageView);
                }
            });
            mBanner.setImages(bannerImgList);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Opens the full-screen viewer at the clicked page, passing the whole URL
                    // list.
                    Intent intent = new Intent(CommodityDetailActivity.this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("image_path_list", (ArrayList<String>) bannerImgList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            mBanner.start();
        }

        // initView reads commodityDataBean, so it must be assigned above before this call.
        initView();

        // Rows are the summary images followed by one bundled introduction picture; for example
        // three summary images give four rows.
        pics_datas.clear();
        pics_datas.addAll(getBitmapImag3());
        Resources r = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + r.getResourcePackageName(R.drawable
                .refund_goods_introduce) + "/" + r.getResourceTypeName(R.drawable.refund_goods_introduce) + "/" + r
                .getResourceEntryName(R.drawable.refund_goods_introduce));

        pics_datas.add(uri.toString());

        adapter.notifyDataSetChanged();

        // Stock is parsed with Integer.valueOf; zero or less relabels the buy button, greys it and
        // shows the shipping label with a no-stock text, overriding what initView set.
        if (Integer.valueOf(commodityDataBean.getStock()) <= 0) {
            product_details_lijigoumai.setText("已售空");
            product_details_lijigoumai.setBackgroundColor(getResources().getColor(R.color.sc_main_huise_50));
            product_details_baoyou_btn.setText("暂无商品");
            product_details_baoyou_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查是否已收藏
     */
    private void checkIsOrNotCollection() {
        // Only a true status changes anything; a null or false status leaves isCollection and the
        // icon as they were.
        mLoading.show();
        new CheckCollectStatusUtil(userInfo.getAccess_token(), commodity_id, "GOODS", new CheckCollectStatusUtil
                .CheckCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<CollectionBean> response) {
                mLoading.dismiss();
                if (response.getData() != null && response.getData()
                        .isStatus()) {
                    isCollection = true;
                    product_details_shoucang_pic.setImageResource(R.drawable.sc_collection_selected_2);
                }
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                ExceptionHandle.handleException(e);
            }
        });
    }

    /**
     * 初始化界面上的TextView内容
     */
    private void initView() {

        product_details_name.setText(commodityDataBean.getName());
        // Worked example: a favourite_count of "-2" shows as 0, and if the collected status
        // arrived before this call it shows as 1, so a collected commodity does not show 0.
        collectionNum = Integer.valueOf(commodityDataBean.getFavourite_count());
        if (collectionNum <= 0)
            collectionNum = 0;
        if (isCollection && collectionNum == 0) {
            collectionNum = 1;
        }
        product_details_shoucang_num.setText(collectionNum + "人收藏");
        // An empty price leaves both price views unchanged; a non-numeric price throws inside the
        // try and is only printed; for example "12.5" shows as "¥12.50".
        try {
            if (!"".equals(commodityDataBean.getPrice())) {
                product_details_jiage_tv.setText("¥" + df.format(Double.valueOf(commodityDataBean.getPrice())));
                // The second price view first gets the max_gold amount; in a group purchase the
                // branch below overwrites it with the sale price.
                product_details_jiage_tv2.setText("可用" + commodityDataBean.max_gold+"车币");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Group purchase only: the second view shows the sale price struck through, and the
        // start-time row and the main price colour change.
        if (from.equals("ScGroupPurchaseFragment")) {
            product_details_jiage_tv2.setVisibility(View.VISIBLE);
            try {
                if (!"".equals(commodityDataBean.getSale_price())) {
                    product_details_jiage_tv2.setText("￥ " + df.format(Double.valueOf(commodityDataBean.getSale_price
                            ())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaces the paint's flags with these two values so the second price is drawn struck
            // through.
            product_details_jiage_tv2.getPaint()
                    .setFlags(Paint.HINTING_ON | Paint.STRIKE_THRU_TEXT_FLAG);

            product_details_taungou_ry.setVisibility(View.VISIBLE);
            // The in-progress text is shown as passed; any other value is shown as an expected
            // start time.
            if (GroupPurchaseBeginTime.equals("抢购进行中")) {
                product_details_taungou_time.setText(GroupPurchaseBeginTime);
            } else {
                product_details_taungou_time.setText("预计" + GroupPurchaseBeginTime + "开始");
            }
            product_details_jiage_tv.setTextColor(getResources().getColor(R.color.sc_main_jiagehong));
        } else {
            product_details_taungou_ry.setVisibility(View.GONE);
        }

        // getSeller is dereferenced directly, so the response must carry a seller; an empty
        // cellphone falls back to the fixed number.
        kefudianhua = commodityDataBean.getSeller()
                .getCellphone();
        if ("".equals(kefudianhua)) {
            kefudianhua = "400-000-0000";
        }

        // is_free is compared as the string "1"; any other value hides the shipping label.
        if (commodityDataBean.getPostage()
                .getIs_free()
                .equals("1")) {
            product_details_baoyou_btn.setVisibility(View.VISIBLE);
            product_details_baoyou_btn.setText("包邮");
        } else {
            product_details_baoyou_btn.setVisibility(View.GONE);
        }
        String sendTime;
        // A missing delivery time defaults to 12 hours; for example "24" gives "24小时发货".
        if (commodityDataBean.getPostage()
                .getDelivery_time() == null) {
            sendTime = "12";
        } else {
            sendTime = commodityDataBean.getPostage()
                    .getDelivery_time();
        }
        product_details_other_tips3.setText(sendTime + "小时发货");

        // Fills the tip slots from the left: certified and refundable use three slots, one of the
        // two uses two, and neither puts only the shipping time in the first slot.
        if (commodityDataBean.getIs_certified()
                .equals("1")) {
            product_details_other_tips1.setText("正品保障");
            if (commodityDataBean.getIs_refund()
                    .equals("1")) {
                product_details_tips_ry_2.setVisibility(View.VISIBLE);
                product_details_tips_ry_3.setVisibility(View.VISIBLE);
                product_details_other_tips2.setText("7天退换货");
                product_details_other_tips3.setText(sendTime + "小时发货");
            } else {
                product_details_tips_ry_2.setVisibility(View.VISIBLE);
                product_details_other_tips2.setText(sendTime + "小时发货");
            }
        } else {
            if (commodityDataBean.getIs_refund()
                    .equals("1")) {
                product_details_tips_ry_2.setVisibility(View.VISIBLE);
                product_details_other_tips1.setText("7天退换货");
                product_details_other_tips2.setText(sendTime + "小时发货");
            } else {
                product_details_other_tips1.setText(sendTime + "小时发货");
            }
        }

        // Shows the comment count in brackets; for example 8 gives "(8)".
        product_details_pingjia_geshu.setText("(" + commodityDataBean.getComment_count() + ")");
    }

    /**
     * 分享
     */
    public void Share() {

        // A ShareContent with the current title and image is built on each call, but the dialog
        // receives it only when first created; later calls show that same dialog.
        mShareContent = new ShareContent(shareTitle, shareContent, new UMImage(this, shareImageUrl),
                "https://m.shop.example/share/goods");
        if (mShareDialog == null) {
            // The share result passed to this listener is ignored.
            mShareDialog = new ShareDialog(this, mShareContent, new ShareDialog.OnShareListener() {
                @Override
                public void result(boolean success) {
                }
            });
            mShareDialog.show();
        } else {
            mShareDialog.show();
        }

    }

    @OnClick({R.id.product_details_back_img, R.id.product_details_gouwuche, R.id.commodity_details_diandian, R.id
            .product_details_kefu_ry, R.id.product_details_shoucang_ry, R.id.product_details_jiarugouwuche, R.id
            .product_details_lijigoumai, R.id.product_details_pingjia_ry})
    public void OnClick(View v) {
        Intent mIntent1;
        switch (v.getId()) {
            case R.id.product_details_pingjia_ry:
                mIntent1 = new Intent();
                mIntent1.setClass(this, ScCommodityUserEvaluate.class);
                mIntent1.putExtra("commodity_id", commodity_id);
                startActivity(mIntent1);
                break;

            case R.id.product_details_back_img:
                finish();
                break;
            case R.id.product_details_gouwuche:
                // The trolley screen needs a login; without one LoginActivity opens with no toast.
                if (UserInfo.isLogined()) {
                    mIntent1 = new Intent();
                    mIntent1.setClass(CommodityDetailActivity.this, ScShoppingTrolley.class);
                    mIntent1.putExtra("commodity_id", commodity_id);
                    startActivity(mIntent1);
                } else {
                    mIntent1 = new Intent();
                    mIntent1.setClass(CommodityDetailActivity.this, LoginActivity.class);
                    startActivity(mIntent1);
                }
                break;
            case R.id.commodity_details_diandian:
                // The menu opens only after details are loaded, since option "2" reads the seller
                // id from commodityDataBean.
                if (commodityDataBean != null) {
                    popupMenu.showLocation(R.id.commodity_details_diandian);
                    // The listener is set again on each tap: code "1" returns to MainActivity
                    // through ActivityManager, "2" opens ScMerchantDetails for the seller, "3"
                    // calls Share.
                    popupMenu.setOnItemClickListener(new MallCommodityDetailPopupMenu.OnItemClickListener() {
                        @Override
                        public void onClick(MallCommodityDetailPopupMenu.MENUITEM item, String code) {
                            Intent mIntentMenu2 = null;
                            if (code.equals("1")) {
                                ActivityManager.getInstance()
                                        .finishToActivity(MainActivity.class, true);
                            } else if (code.equals("2")) {
                                mIntentMenu2 = new Intent();
                                mIntentMenu2.setClass(CommodityDetailActivity.this, ScMerchantDetails.class);
                                mIntentMenu2.putExtra("merchant_id", commodityDataBean.getSeller()
                                        .getId());
                                startActivity(mIntentMenu2);
                            } else if (code.equals("3")) {
                                Share();
                            }
                        }
                    });
                }
                break;
            case R.id.product_details_kefu_ry:
                // Opens the base dialog with the service number and the buttons "取消" and "呼叫",
                // tagged "cellphone" so onButtonClicked can tell it apart.
                showAlertDialog(null, kefudianhua, new String[]{"取消", "呼叫"}, true, true, "cellphone");

                break;

            case R.id.product_details_shoucang_ry:
                // The current isCollection value picks add or cancel, and each request runs only
                // after HttpUtil.judgeToken reports success.
                if (userInfo != null && UserInfo.isLogined()) {

                    if (!isCollection) {
                        //收藏
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                AddIntoCollection();
                            }
                        });

                    } else {
                        //取消收藏
                        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                            @Override
                            public void success() {
                                cancleCollection();
                            }
                        });
                    }
                } else {
                    ToastUtil.show(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

            case R.id.product_details_jiarugouwuche:
                if (userInfo != null && UserInfo.isLogined()) {
                    // isClickBuy must be set before OnAddIntoShopTrolley, which passes it to the
                    // dialog: false for the cart button, true for the buy button.
                    isClickBuy = false;
                    OnAddIntoShopTrolley();
                } else {
                    ToastUtil.show(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.product_details_lijigoumai:
                if (userInfo != null && UserInfo.isLogined()) {
                    // Buy now requires stock above zero; with no stock the tap does nothing for a
                    // logged-in user.
                    if (TypeTransUtil.StrintToInt(commodityDataBean.getStock()) > 0) {
                        isClickBuy = true;
                        OnAddIntoShopTrolley();
                    }
                } else {
                    ToastUtil.show(this, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加入购物车,立即购买
     */
    boolean isClickBuy = false;

    /**
     * Builds a new dialog on each call with the current commodity data; the goods id, count and
     * sku id it returns are posted to the trolley API with the user's access token, and the result
     * is only reported by a toast.
     */
    private void OnAddIntoShopTrolley() {
        addIntoTrolleyDialog = new AddIntoTrolleyDialog(this, commodity_id, isClickBuy, commodityDataBean, new
                AddIntoTrolleyDialog
                        .ConfirmListener() {
                    @Override
                    public void onClick(String goods_id, String num, String sku_id) {
                        mLoading.show();
                        RequestParam params = ParamBuilder.buildParam();
                        params.append("goods_id", goods_id);
                        params.append("num", num);
                        params.append("sku_id", sku_id);
                        RetrofitClient.getShoppingApi()
                                .AddCommodityIntoTrolley(userInfo.getAccess_token(), params.toHashMap())
                                .compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
                                .subscribe(new ResponseObserve<String>() {
                                    @Override
                                    public void onSuccess(ResponseEntity<String> response) {
                                        mLoading.dismiss();
                                        ToastUtil.show(CommodityDetailActivity.this, "加入购物车成功");
                                    }

                                    @Override
                                    public void onFail(Throwable e) {
                                        mLoading.dismiss();
                                        ToastUtil.show(CommodityDetailActivity.this, "加入购物车失败");
                                    }
                                });
                    }
                });
        addIntoTrolleyDialog.show();
    }

    /**
     * 增加一个收藏
     */
    private void AddIntoCollection() {
        // Sends the commodity id as entity_id with type GOODS; success marks it collected and
        // raises the count by one, for example 5 to 6, while an error restores the uncollected
        // icon.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("entity_id", "" + commodity_id);
        params.append("type", "GOODS");
        new AddIntoCollecUtil(userInfo.getAccess_token(), params.toHashMap(), new AddIntoCollecUtil
                .AddCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                isCollection = true;
                product_details_shoucang_pic.setImageResource(R.drawable.sc_collection_selected_2);
                collectionNum++;
                product_details_shoucang_num.setText(collectionNum + "人收藏");
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                isCollection = false;
                product_details_shoucang_pic.setImageResource(R.drawable.sc_collection_2);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancleCollection() {
        // Mirror of AddIntoCollection: success clears isCollection and lowers the count by one,
        // for example 6 to 5, while an error restores the collected icon.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("entity_id", "" + commodity_id);
        params.append("type", "GOODS");
        new CancleCollectUtil(userInfo.getAccess_token(), params.toHashMap(), new CancleCollectUtil
                .CancleCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<String> response) {
                mLoading.dismiss();
                isCollection = false;
                product_details_shoucang_pic.setImageResource(R.drawable.sc_collection_2);
                collectionNum--;
                product_details_shoucang_num.setText(collectionNum + "人收藏");
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                isCollection = true;
                product_details_shoucang_pic.setImageResource(R.drawable.sc_collection_selected_2);
            }
        });
    }


    /**
     * Runs the base handling first; only position 1, the "呼叫" button of the "cellphone" dialog,
     * dials. The dialog is dismissed in every case, and tag must not be null.
     */
    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        super.onButtonClicked(dialog, position, tag);
        if (tag.equals("cellphone") && position == 1) {
            // ACTION_DIAL only opens the dialer with the number filled in
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" +
                    kefudianhua));
            startActivity(intent);
        }
        dialog.dismiss();
    }

    /**
     * Adapter for the picture list: one sc_spxq_pic_list_item row per URL, reading the list that
     * the activity owns and refills.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<String> mDatas;
        private Context mContext;

        public RecyclerViewAdapter(Context context, List<String> datas) {
            this.mInflater = LayoutInflater.from(context);
            this.mDatas = datas;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = mInflater.inflate(R.layout.sc_spxq_pic_list_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);

            // The image view is looked up once here and kept in the holder, because the ViewHolder
            // constructor does not bind it.
            viewHolder.item_img = (ImageView) view.findViewById(R.id.item_img);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Loads both the remote URLs and the android.resource URI added in setNetData through
            // the app's own ImageLoader.
            com.zenralin.app.common.utils.ImageLoader.load(mContext, mDatas.get(position), viewHolder.item_img);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView item_img;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Collects the summary image URLs in response order; an empty list gives an empty result, and
     * getSummary_images must not be null.
     */
    private List<String> getBitmapImag3() {
        List<String> pic = new ArrayList<>();
        for (int i = 0; i < commodityDataBean.getSummary_images()
                .size(); i++) {
            pic.add(commodityDataBean.getSummary_images()
                    .get(i)
                    .getUrl());
        }
        return pic;
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    }
}
