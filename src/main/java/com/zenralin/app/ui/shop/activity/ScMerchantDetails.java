/*
 * Shows one merchant's storefront: a header with the merchant's avatar, banner, name and on-sale
 * count, a paged grid of its products, and a favourite button. Once the guest token check
 * succeeds, initParams starts the header request and the first product page request. The header
 * reply swaps the empty placeholder for the content. Each product page is appended to the shared
 * datas list that the grid adapter renders. Pull-down resets start to 1 and clears datas, while
 * pull-up moves start forward only while hasMore, which each non-empty product reply recomputes.
 * onResume checks the favourite status for a logged-in user, and the collect button then adds or
 * removes the favourite, keeping isCollection and the button label in step.
 */
package com.zenralin.app.ui.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScXiHuAdapter;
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
import com.zenralin.app.common.utils.SystemUtils;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.CollectionBean;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.entities.shop.MerchantDetailsEntity;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.common.widget.MyScrollView;
import com.zenralin.app.ui.common.widget.NoScrollGridView;
import com.zenralin.app.ui.common.widget.sharePopupMenu.MallThreeLevelPopupMenu;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.requestUtils.AddIntoCollecUtil;
import com.zenralin.app.ui.requestUtils.CancleCollectUtil;
import com.zenralin.app.ui.requestUtils.CheckCollectStatusUtil;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.media.UMImage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家商品详情页面
 */

public class ScMerchantDetails extends BaseActivity {
    @BindView(R.id.fragment_rotate_header_with_view_group_frame_merchant)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.scrollview_merchant)
    MyScrollView scrollview_merchant;
    @BindView(R.id.sc_merchant_top_logo)
    ImageView sc_merchant_top_logo;//头部大图
    @BindView(R.id.merchant_logo)
    ImageView merchant_logo;//商家头像
    @BindView(R.id.merchant_name)
    TextView merchant_name;//商家名字
    @BindView(R.id.merchant_commodity_account)
    TextView merchant_commodity_account;//商家商品数量
    @BindView(R.id.merchant_gridview)
    NoScrollGridView gridView;
    @BindView(R.id.merchant_details_back)
    ImageView merchant_details_back;//返回按钮
    @BindView(R.id.merchant_details_title)
    TextView merchant_details_title;//返回上页
    @BindView(R.id.merchant_details_gouwuche)
    ImageView merchant_details_gouwuche;//显示购物车
    @BindView(R.id.merchant_details_diandian)
    ImageView merchant_details_diandian;//显示菜单
    @BindView(R.id.collect_btn)
    Button collect_btn;//收藏按钮
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_add_data)
    LinearLayout ll_add_data;
    /**
     * Read from the intent extra merchant_id, then sent with the detail, product list and
     * favourite requests.
     */
    private int merchant_id;//商家id
    private String TOKEN;
    private LoadingDialog mLoading;
    /**
     * Page number, starting at 1, for the product list request. It is raised before a load-more,
     * reset to 1 on refresh, and lowered again when a later page fails.
     */
    private int start = 1;//分页
    /**
     * Id of the last tapped product, set just before its detail screen opens.
     */
    private int commodity_id;
    private ScXiHuAdapter adapter;
    /**
     * Only a non-empty product reply sets this, so an empty page keeps the previous value and
     * load-more stays as it was.
     */
    private boolean hasMore;//是否存在更多数据,分页
    /**
     * Only the status check and the add and cancel replies change this, and each of them sets the
     * button label to match.
     */
    private boolean isCollection = false;//判断登陆账号是否已经收藏该商家

    /**
     * Replaced with the body of the merchant detail reply, then read by initTopView.
     */
    private MerchantDetailsEntity TopData = new MerchantDetailsEntity();//顶部数据
    /**
     * The adapter renders this same list, and the item click handler reads it by position, so its
     * order must match the grid.
     */
    private List<CommodityListBean> datas = new ArrayList<>();//底部列表数据
    private ShareDialog mShareDialog;
    private MallThreeLevelPopupMenu popupMenu;
    /**
     * Read again on every onResume, so it reflects a login made on another screen.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.sc_shangjia_details;
    }

    @Override
    protected void initParams() {
        // The placeholder shows until the header reply arrives. A failed header request leaves it
        // in place.
        ll_no_data.setVisibility(View.VISIBLE);
        ll_add_data.setVisibility(View.GONE);
        mLoading = new LoadingDialog(this);
        popupMenu = new MallThreeLevelPopupMenu(this);//右上角菜单
        merchant_id = getIntent().getExtras().getInt("merchant_id");//通过接受上页传过来的id
        RelativeLayout relative = (RelativeLayout) findViewById(R.id.relative_black);
        // An alpha of 204 out of 255 makes the background about 80% opaque.
        relative.getBackground().setAlpha(204);
        if (merchant_id < 0)
            finish();
        scrollview_merchant.smoothScrollTo(0, 20);
        gridView.setFocusable(false);//设置gridview不能获得焦点
        // A transparent selector, so tapped grid items show no highlight.
        gridView.setSelector(new ColorDrawable(0));
        // The adapter and the pull handler must exist before the requests below, because the
        // product reply calls adapter.initList and completeRefresh.
        initList();
        initPtr();
        // Both requests start only after the guest token check reports success, and both read
        // guest_token from the data keeper.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getTopData();
                getCommodityData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = CurrentUserManager.getCurrentUser();
        // Runs on every resume but only for a logged-in user, so coming back from the login screen
        // updates the collect button.
        if (userInfo != null && userInfo.isLogined()) {
            HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
                @Override
                public void success() {
                    checkIsOrNotCollection();
                }
            });
        }
    }

    /**
     * 判断当前商家是否已经收藏
     */
    private void checkIsOrNotCollection() {
        // Asks whether this merchant, as type STORE, is a favourite of the user's access token. A
        // true status sets the flag and the label. A false or null status leaves them as they
        // were.
        new CheckCollectStatusUtil(userInfo.getAccess_token(), merchant_id, "STORE",
                new CheckCollectStatusUtil.CheckCollectCallBack() {
                    @Override
                    public void onNext(ResponseEntity<CollectionBean> collectionBeanResponseEntity) {
                        if (collectionBeanResponseEntity.getData() != null &&
                                collectionBeanResponseEntity.getData().isStatus()) {
                            isCollection = true;
                            collect_btn.setText("已收藏");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 获取商家信息
     */
    private void getTopData() {
        // The loading dialog covers only the header request, and both the success and the failure
        // branch dismiss it.
        mLoading.show();
        RetrofitClient.getShoppingApi().getMerchantDetail(merchant_id, MyApplication.sDataKeeper.get("guest_token", ""))
                .compose(RxSchedulers.<MerchantDetailsEntity>applySchedulers())
                .subscribe(new ResponseObserve<MerchantDetailsEntity>() {
                    @Override
                    public void onSuccess(ResponseEntity<MerchantDetailsEntity> responseEntity) {
                        mLoading.dismiss();
                        ll_add_data.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        TopData = responseEntity.getData();
                        initTopView();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(e);
                    }
                });
    }

    /**
     * 获取商家商品
     */
    private void getCommodityData() {
        // Requests page start of this merchant's products with the guest token. A non-empty page
        // is added to datas and the whole list goes back to the adapter. An empty page changes
        // nothing but still ends the pull indicator.
        RetrofitClient.getShoppingApi().getCommodityListBySeller(
                MyApplication.sDataKeeper.get("guest_token", ""),
                merchant_id,
                start)
                .compose(RxSchedulers.<List<CommodityListBean>>applySchedulers())
                .subscribe(new ResponseObserve<List<CommodityListBean>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<CommodityListBean>> responseEntity) {
                        if (responseEntity.getData().size() > 0) {
                            // For example, current page 2 of total 3 gives true, so pull-up stays
                            // open, while page 3 of 3 gives false.
                            hasMore = responseEntity.getCurrent_page() < responseEntity.getTotal_page();
                            datas.addAll(responseEntity.getData());
                            // Passes the full list again, the same datas the adapter was built on,
                            // rather than only the new page.
                            adapter.initList(datas);
                        }
                        completeRefresh();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure ends the pull indicator and steps a load-more page back so it
                        // is requested again. Items already loaded stay.
                        if (start > 1) {
                            start--;
                        }
                        completeRefresh();
                    }
                });
    }


    /**
     * 初始化顶部商家信息
     */
    @SuppressLint("NewApi")
    private void initTopView() {
        // Glide loads the avatar and the banner asynchronously, tied to this activity. The count
        // reads 在售商品N个, so 12 gives 在售商品12个.
        Glide.with(this).load(TopData.getAvatar()).into(merchant_logo);
        merchant_name.setText(TopData.getName());
        merchant_commodity_account.setText("在售商品" + TopData.getProduct_total() + "个");
        Glide.with(this).load(TopData.getBanner())
                .into(sc_merchant_top_logo);
    }

    /**
     * 初始化加载list
     */
    private void initList() {
        // The adapter is built once over datas. Later changes reach it through initList with that
        // same list.
        if (adapter == null) {
            adapter = new ScXiHuAdapter(this, datas);
        }
        //GridView中设置adapter
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取商品id,跳转到商品详情页面
                commodity_id = datas.get(position).getId();
                Intent mIntent = new Intent(ScMerchantDetails.this, CommodityDetailActivity.class);
                // The detail screen reads the product id from the extra commodity_id.
                mIntent.putExtra("commodity_id", commodity_id);
                startActivity(mIntent);
            }
        });
    }

    /**
     * ptr刷新
     */
    private void initPtr() {

        ptrFrame.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is allowed only while more pages remain and the content can no longer
                // scroll further down.
                return hasMore && PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // hasMore is checked again here, so start is never moved past the last page.
                if (hasMore) {
                    // The page moves forward before the request is sent. A failed request lowers
                    // it again in getCommodityData.
                    start++;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getCommodityData();
                        }
                    });
                } else {
                    // With nothing more to load, the footer indicator is ended at once.
                    completeRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh needs a network connection. Without one, a toast is shown and the
                // indicator is ended so it does not keep spinning.
                if (SystemUtils.isNetworkConnected()) {
                    // The list and the grid are emptied before going back to page 1, so the
                    // reloaded first page is not added after the old items.
                    datas.clear();
                    adapter.initList(datas);
                    start = 1;
                    HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
                        @Override
                        public void success() {
                            getCommodityData();
                        }
                    });
                } else {
                    ToastUtil.show(ScMerchantDetails.this, "网络未连接");
                    completeRefresh();
                }
            }
        });
    }

    /**
     * Ends the header or footer indicator only when the frame is refreshing, so it can also be
     * called after the first load, which no pull started.
     */
    public void completeRefresh() {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    ShareContent mShareContent;
    String shareTitle = "送车中国";
    String shareContent = "送车中国";

    /**
     * 分享
     */

    public void Share() {
        // The share content uses a fixed title and text, the app's share icon and a fixed link.
        mShareContent = new ShareContent(shareTitle, shareContent, new UMImage(this, R.drawable.icon_share_logo),
                "https://m.shop.example/share/friend");
        // The dialog is created on the first call and kept. Later calls show the same instance
        // again.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this, mShareContent, new ShareDialog.OnShareListener() {
                @Override
                public void result(boolean inDetails) {
                }
            });
            mShareDialog.show();
        } else {
            mShareDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press closes the screen. Repeated key events and all other keys go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.merchant_details_title, R.id.merchant_details_gouwuche, R.id.merchant_details_diandian,
            R.id.collect_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_details_title:
                ScMerchantDetails.this.finish();
                break;
            case R.id.merchant_details_gouwuche:
                // The cart opens for a logged-in user, and anyone else gets the login screen.
                if (userInfo.isLogined()) {
                    Intent mGouWu = new Intent();
                    mGouWu.setClass(ScMerchantDetails.this, ScShoppingTrolley.class);
                    startActivity(mGouWu);
                } else {
                    Intent mGouWu = new Intent();
                    mGouWu.setClass(ScMerchantDetails.this, LoginActivity.class);
                    startActivity(mGouWu);
                }
                break;
            case R.id.merchant_details_diandian:
                popupMenu.showLocation(R.id.merchant_details_diandian);//设置弹窗显示的位置
                // The listener is set again on each menu tap. Action 1 returns to the main screen
                // through the activity manager, and action 2 opens sharing.
                popupMenu.setOnItemClickListener(new MallThreeLevelPopupMenu.OnItemClickListener() {
                    @Override
                    public void onClick(MallThreeLevelPopupMenu.MENUITEM item, String action) {
                        if (action.equals("1")) {
                            ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
                        } else if (action.equals("2")) {
                            Share();
                        }
                    }
                });
                break;
            case R.id.collect_btn:
                // For a logged-in user the button toggles based on isCollection. Otherwise it
                // opens the login screen.
                if (userInfo.isLogined()) {
                    if (!isCollection) {
                        AddIntoCollection();
                    } else {
                        cancleCollection();
                    }
                } else {
                    startActivity(new Intent().setClass(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 添加收藏
     */
    private void AddIntoCollection() {
        // Sends entity_id and type STORE with the user's access token. Success marks the merchant
        // as a favourite. An error sets it back to not favourite, which was its state before the
        // tap.
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("entity_id", "" + merchant_id);
        params.append("type", "STORE");
        new AddIntoCollecUtil(userInfo.getAccess_token(), params.toHashMap(), new AddIntoCollecUtil
                .AddCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<String> stringResponseEntity) {
                mLoading.dismiss();
                isCollection = true;
                collect_btn.setText("已收藏");
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                isCollection = false;
                collect_btn.setText("收藏");
            }
        });
    }

    /**
     * Sends the same entity_id and type STORE to remove the favourite. Success marks it as not a
     * favourite. An error sets it back to favourite, which was its state before the tap.
     */
    private void cancleCollection() {
        mLoading.show();
        RequestParam params = ParamBuilder.buildParam();
        params.append("entity_id", "" + merchant_id);
        params.append("type", "STORE");
        new CancleCollectUtil(userInfo.getAccess_token(), params.toHashMap(), new CancleCollectUtil.CancleCollectCallBack() {
            @Override
            public void onNext(ResponseEntity<String> stringResponseEntity) {
                mLoading.dismiss();
                isCollection = false;
                collect_btn.setText("收藏");
            }

            @Override
            public void onError(Throwable e) {
                mLoading.dismiss();
                isCollection = true;
                collect_btn.setText("已收藏");
            }
        });
    }

}
