/*
 * Shows one store's detail page. The store id arrives in the Intent, a guest-token check runs
 * before the detail request, and the response fills the name, hours, rating, address, tips and
 * package list. The fetched StoreDetailBean is kept in a field and reused by the click handlers
 * that open reviews, booking, the map and the phone dialog. Both RecyclerView adapters are built
 * once over lists that fillData fills later. fillData is the only place that reveals the content
 * and hides the loading view.
 */
package com.zenralin.app.ui.main.store;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.adapter.store.PackageAdapter;
import com.zenralin.app.adapter.store.TipAdapter;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.MerchantDetailBean;
import com.zenralin.app.entities.store.StoreDetailBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;
import com.zenralin.app.ui.home.merchant.MerchantMapActivity;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.mine.reserve.StarBar;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.ll_all_package)
    LinearLayout llAllPackage;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.iv_store_banner)
    ImageView ivStoreBanner;
    @BindView(R.id.tv_store_name_top)
    TextView tvStoreNameTop;
    @BindView(R.id.sb_store_star_top)
    StarBar sbStoreStarTop;
    @BindView(R.id.sb_store_star_bottom)
    StarBar sbStoreStarBottom;
    @BindView(R.id.ry_store_cellphone)
    RelativeLayout ryStoreCellphone;
    @BindView(R.id.tv_store_time)
    TextView tvStoreTime;
    @BindView(R.id.tv_store_location)
    TextView tvStoreLocation;
    @BindView(R.id.ry_store_location)
    RelativeLayout ryStoreLocation;
    @BindView(R.id.rv_package_content)
    RecyclerView rvPackageContent;
    @BindView(R.id.ll_store_package)
    LinearLayout llStorePackage;
    @BindView(R.id.tv_store_introduce)
    TextView tvStoreIntroduce;
    @BindView(R.id.ly_store_introduce)
    LinearLayout lyStoreIntroduce;
    @BindView(R.id.tv_store_recommend)
    TextView tvStoreRecommend;
    @BindView(R.id.ly_store_recommend)
    LinearLayout lyStoreRecommend;
    @BindView(R.id.rv_store_tip)
    RecyclerView rvStoreTip;
    @BindView(R.id.ly_recycleview_tip)
    LinearLayout lyRecycleviewTip;
    @BindView(R.id.img_evaluate_arrow)
    ImageView imgEvaluateArrow;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_evaluate_count)
    TextView tvEvaluateCount;
    @BindView(R.id.rl_all_evaluate)
    RelativeLayout rlAllEvaluate;
    @BindView(R.id.rl_has_store)
    RelativeLayout rlHasStore;
    @BindView(R.id.pubLoadingView)
    RelativeLayout pubLoadingView;
    //tip数据
    private List<String> tipList = new ArrayList<>();
    //套餐数据
    private List<StoreDetailBean.GroupBuyingBean> litePackageList = new ArrayList<>();
    /**
     * Holds every package from the response, while litePackageList holds what the adapter shows
     * until the user expands it. Both are appended to in fillData rather than replaced.
     */
    private List<StoreDetailBean.GroupBuyingBean> fullPackageList = new ArrayList<>();
    //门店id
    private int seller_id;
    //门店详情数据
    private StoreDetailBean storeDetailBean;
    //门店电话
    private String merchantPhone;
    /**
     * The adapters wrap tipList and litePackageList themselves, so fillData updates them by adding
     * to those lists and then calling notifyDataSetChanged.
     */
    private TipAdapter tipAdapter;
    private PackageAdapter packageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_store_detail;
    }

    @Override
    protected void initParams() {
        mLoading = new LoadingDialog(this);
        setHeaderCenterText("商家详情");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra yields 0, and that 0 is then sent as the store id in the detail request.
        seller_id = getIntent().getIntExtra("seller_id", 0);
        // initView must come first because fillData notifies tipAdapter and packageAdapter, which
        // must already exist when the response is handled.
        initView();
        getData();
    }

    //获取门店详情
    private void getData() {
        // The detail request is made only inside the success callback of the guest-token check.
        // The token is read from sDataKeeper, with an empty string when none is stored.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getHomeApi()
                        .getStoreDetail(seller_id,
                                MyApplication.sDataKeeper.get("guest_token", ""))
                        .compose(RxSchedulers.<ResponseEntity<StoreDetailBean>>applySchedulers())
                        .subscribe(new ResponseObserve<StoreDetailBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<StoreDetailBean> response) {
                                // Stored before fillData so the click handlers can read it; until
                                // this runs the field is null.
                                storeDetailBean = response.getData();
                                fillData(response.getData());
                            }

                            @Override
                            public void onFail(Throwable e) {
                                // On failure fillData is not reached, so the loading view stays
                                // visible and storeDetailBean stays null.
                                ExceptionHandle.handleException(e);
                            }
                        });
            }
        });
    }

    /**
     * Indexed by day number minus one: day 1 maps to 周一 and day 7 to 周日.
     */
    private String[] week = new String[] {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    //填充view
    private void fillData(StoreDetailBean info) {
        //营业时间
        if (Integer.parseInt(info.getShop_day_start_at()) >= 1
                && Integer.parseInt(info.getShop_day_end_at()) >= 1) {
            // Day values arrive as numeric strings. For example, start "1" and end "5" pick
            // week[0] and week[4], giving 周一至周五, followed by the two second counts formatted by
            // JDateKit with a tilde between. If either day is below 1, the hours text is left as
            // laid out.
            String openTIme = "营业时间: " + week[Integer.parseInt(info.getShop_day_start_at()) - 1] + "至"
                    + week[Integer.parseInt(info.getShop_day_end_at()) - 1] + " "
                    + JDateKit.getTimeFromSecond(Long.parseLong(info.getShop_time_start_at())) + "~"
                    + JDateKit.getTimeFromSecond(Long.parseLong(info.getShop_time_end_at()));
            tvStoreTime.setText(openTIme);
        }
        //门店banner
        if (info.getBanner() != null && info.getBanner().size() != 0) {
            // Only the first banner image is loaded; a null or empty list leaves the image view
            // unchanged.
            Glide.with(this).load(info.getBanner().get(0)).into(ivStoreBanner);
        }
        tvStoreName.setText(info.getName());
        tvStoreNameTop.setText(info.getName());
        // Both star bars are display-only, and the rating string is parsed to a float for each.
        sbStoreStarTop.setTouchable(false);
        sbStoreStarTop.setStarMark(Float.parseFloat(info.getStar_level()));
        sbStoreStarBottom.setTouchable(false);
        sbStoreStarBottom.setStarMark(Float.parseFloat(info.getStar_level()));
        tvStoreLocation.setText(info.getAddress());
        tvStoreIntroduce.setText(info.getDetail());
        tvStoreRecommend.setText(info.getRecommend());
        tvEvaluateCount.setText("全部评价(" + info.getComment_total() + ")");
        //初始化提示
        String[] tips = info.getReminder().split("\\n");
        // The reminder text is split on newline characters, one tip per line; for example "A\nB"
        // gives two rows.
        for (String tip : tips) {
            tipList.add(tip);
        }
        //初始化套餐
        fullPackageList.addAll(info.getGroup_buying());
        // With more than three packages only indices 0 and 1 are copied, so five packages show two
        // rows plus the expand entry. With three or fewer, all are copied and the entry is hidden.
        if (fullPackageList.size() > 3) {
            for (int i = 0; i < fullPackageList.size(); i++) {
                if (i < 2) litePackageList.add(fullPackageList.get(i));
            }
            llAllPackage.setVisibility(View.VISIBLE);
        } else {
            litePackageList.addAll(fullPackageList);
            llAllPackage.setVisibility(View.GONE);
        }
        //通知adapter更新
        tipAdapter.notifyDataSetChanged();
        packageAdapter.notifyDataSetChanged();
        //获取商家电话
        merchantPhone = info.getTel();
        //隐藏loading页
        rlHasStore.setVisibility(View.VISIBLE);
        // Content is revealed and the loading view hidden only once all data has been applied.
        pubLoadingView.setVisibility(View.GONE);
    }

    //初始化view
    private void initView() {
        tipAdapter = new TipAdapter(this, tipList);
        packageAdapter = new PackageAdapter(this, litePackageList);

        rvStoreTip.setLayoutManager(new LinearLayoutManager(this));
        rvPackageContent.setLayoutManager(new LinearLayoutManager(this));
        rvStoreTip.setAdapter(tipAdapter);
        rvPackageContent.setAdapter(packageAdapter);
        // Keeps the package list from taking part in nested scrolling with its scrolling parent.
        rvPackageContent.setNestedScrollingEnabled(false);
    }

    //展示全部套餐，套餐数不多于3时不展示该入口
    @OnClick(R.id.ll_all_package)
    public void showAllPackage() {
        // Hands the full list to the adapter; hiding the entry leaves no way to trigger this
        // again.
        packageAdapter.updateData(fullPackageList);
        llAllPackage.setVisibility(View.GONE);
    }

    //点击全部评价、向右箭头
    @OnClick(R.id.rl_all_evaluate)
    public void allEvaluate() {
        Intent intent = new Intent(this, StoreEvaluateListActivity.class);
        // Passes the id from the fetched detail, not the seller_id extra, so it needs
        // storeDetailBean to have been loaded.
        intent.putExtra("seller_id", storeDetailBean.getId());
        startActivity(intent);
    }

    //预约
    @OnClick(R.id.btn_commit)
    public void BtnCommit() {
        //判断是否登录，否则跳转到登录界面
        CurrentUserManager.getCurrentUser();
        // A logged-in user goes to the booking screen with the store's data; otherwise only the
        // login screen is started.
        if (UserInfo.isLogined()) {
            Intent intent = new Intent(this, StoreBookActivity.class);
            intent.putExtra("seller_id", storeDetailBean.getId());
            // The banner falls back to an empty string when there is none. The day and time
            // strings are parsed to long here, whereas fillData parses the days as int.
            intent.putExtra("seller_banner", (storeDetailBean.getBanner() != null
                    && storeDetailBean.getBanner().size() > 0) ? storeDetailBean.getBanner().get(0)
                            : "");
            intent.putExtra("seller_name", storeDetailBean.getName());
            intent.putExtra("seller_star", Float.parseFloat(storeDetailBean.getStar_level()));
            intent.putExtra("week_start", Long.parseLong(storeDetailBean.getShop_day_start_at()));
            intent.putExtra("week_end", Long.parseLong(storeDetailBean.getShop_day_end_at()));
            intent.putExtra("day_start", Long.parseLong(storeDetailBean.getShop_time_start_at()));
            intent.putExtra("day_end", Long.parseLong(storeDetailBean.getShop_time_end_at()));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    //拨打电话
    @OnClick(R.id.ry_store_cellphone)
    public void CellPhone() {
        // An empty phone shows a one-line notice dialog whose click only dismisses it. A number
        // instead goes through showAlertDialog with tag "cellphone", which routes the button press
        // to onButtonClicked.
        if (merchantPhone.equals("")) {
            List<String> list = new ArrayList<>();
            list.add("暂无电话");
            OnlyContentDialog onlyContentDialog =
                    new OnlyContentDialog(this, list, new OnlyContentDialog.ContentDialogListener() {
                        @Override
                        public void Click(int position) {
                            dismissDialog();
                        }
                    });
            onlyContentDialog.show();
        } else {
            showAlertDialog(null, merchantPhone, new String[] {"取消", "呼叫"}, true, true,
                    "cellphone");
        }
    }

    //跳转地图
    @OnClick(R.id.ry_store_location)
    void location() {
        // Sets the static position on MyAddressId before the map screen starts, and also passes a
        // MerchantDetailBean copied field by field from the loaded detail.
        MyAddressId.merchantPosition =
                new LatLng(storeDetailBean.getLat(), storeDetailBean.getLng());
        MerchantDetailBean dataTemp = new MerchantDetailBean();
        dataTemp.setName(storeDetailBean.getName());
        dataTemp.setLogo_url((storeDetailBean.getBanner() != null
                && storeDetailBean.getBanner().size() > 0) ? storeDetailBean.getBanner().get(0)
                        : "");
        dataTemp.setAddress(storeDetailBean.getAddress());
        dataTemp.setTel(storeDetailBean.getTel());
        dataTemp.setLat(storeDetailBean.getLat());
        dataTemp.setLng(storeDetailBean.getLng());
        Intent intent = new Intent();
        intent.setClass(this, MerchantMapActivity.class);
        intent.putExtra("merchant", dataTemp);
        intent.putExtra("from", "ServiceFragment");
        startActivity(intent);

    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
        // Runs the base handling first, then closes the dialog for every tag.
        super.onButtonClicked(dialog, position, tag);
        dialog.dismiss();
        if (tag.equals("cellphone")) {
            // Index 1 is "呼叫" in the {"取消", "呼叫"} array passed by CellPhone. ACTION_DIAL opens the
            // dialer with the number filled in; it does not place the call itself.
            if (position == 1) {
                //呼叫电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + merchantPhone));
                startActivity(intent);
            }
            dialog.dismiss();
        }
    }
}
