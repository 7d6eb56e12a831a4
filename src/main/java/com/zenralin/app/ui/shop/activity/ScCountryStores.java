/*
 * Shows a country's storefront: a banner image on top and a tab strip over a ViewPager with one
 * merchandise fragment per category. Once judgeGuestToken confirms a guest token, the banner and
 * the country's category list are requested. The category response fills title and title_id in
 * step, and preInit turns them into testList, which the pager adapter reads by position. The
 * country id and name come from the launching intent and feed the banner key, the category request
 * and the first tab. Toolbar clicks go back, open the cart or login screen, or show a popup menu
 * for home and sharing.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.ActivityManager;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.ScBannerBean;
import com.zenralin.app.entities.shop.ScCarTitlesEntity;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.ui.common.widget.horScrollView.PluginScrollView;
import com.zenralin.app.ui.common.widget.sharePopupMenu.MallThreeLevelPopupMenu;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.main.MainActivity;
import com.zenralin.app.ui.requestUtils.BannerUtil;
import com.zenralin.app.ui.shop.fragment.MallGeneralMerchandiseFragment;
import com.zenralin.app.ui.shop.fragment.ScXiHuFragment;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家馆
 */

public class ScCountryStores extends BaseActivity {

    /**
     * Built in preInit and attached in initData; it returns fragments straight from testList, so
     * that list must be filled before the pager asks for pages.
     */
    private FragmentPagerAdapter viewPagerAdapter;
    private int totalPage = 1;
    private int start = 1;

    @BindView(R.id.sc_country_store_hor)    PluginScrollView mPluginScrollView;
    @BindView(R.id.sc_country_store_viewPager)    ViewPager viewPager;
    private ScXiHuFragment scXiHuFragment;
    @BindView(R.id.sc_pinpaistore_sousuo)
    TextView sc_pinpaistore_sousuo;
    @BindView(R.id.sc_country_store_banner)    ImageView sc_country_store_banner;
    @BindView(R.id.appbarlayout)    AppBarLayout appBar;

    /**
     * Tab labels and category ids kept index-aligned: after each successful category response,
     * index 0 holds a leading tab with id "0" and index i+1 holds the i-th category returned.
     */
    private List<String> title = new ArrayList<>();
    private List<String> title_id = new ArrayList<>();
    /**
     * Fragments in tab order; position i here matches title.get(i) in the tab strip.
     */
    private List<Fragment> testList = new ArrayList<>();
    private List<ScBannerBean> bannerImg = new ArrayList<>();

    UserInfo userInfo ;
    private MallThreeLevelPopupMenu popupMenu;
    /**
     * Country id from the intent extra country_id; used in the banner key, in the category request
     * and as the id given to the first tab's fragment.
     */
    private int parent_id;
    private String parent_name;

    private boolean hasMore;
    public LoadingDialog mLoading;
    @Override
    protected int getLayoutId() {
        return R.layout.sc_haitao_pinpaiguan;
    }



    @Override
    protected void initParams() {
        mLoading= new LoadingDialog(this);
        // getExtras() must be non-null here; a missing country_id reads as 0 and a missing
        // country_name as null, which is then shown in the title view.
        parent_id = this.getIntent().getExtras().getInt("country_id");
        parent_name = this.getIntent().getExtras().getString("country_name");
        sc_pinpaistore_sousuo.setText(parent_name);
        popupMenu = new MallThreeLevelPopupMenu(this);
        // Both requests send the guest token, so they start only after judgeGuestToken reports
        // success; they run independently and either may finish first.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getBanner();
                getCommodityList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a change to the current user made while another screen was on
        // top is picked up.
        userInfo = CurrentUserManager.getCurrentUser();
    }

    private void getBanner(){

        // The banner slot key joins a fixed prefix with the country id; for country 12 it asks for
        // "industry_4_banner_12".
        BannerUtil bannerUtil = new BannerUtil(
                MyApplication.sDataKeeper.get("guest_token",""),
                "industry_4_banner_"+parent_id,
                new BannerUtil.BannerCallBack() {
                    @Override
                    public void onNext(ResponseEntity<List<ScBannerBean>> sResponse) {
                        if (sResponse.getData()!=null){
                            // Only the first image is loaded; a null or empty list leaves the
                            // banner view as it was.
                            bannerImg = sResponse.getData();
                            if (bannerImg.size()>0) {
                                ImageLoader.LoadImage(bannerImg.get(0).getUrl(),sc_country_store_banner);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void getCommodityList() {
        RetrofitClient.getShoppingApi().getClassify(MyApplication.sDataKeeper.get("guest_token",""), parent_id)
                .compose(RxSchedulers.<ResponseEntity<List<ScCarTitlesEntity>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ScCarTitlesEntity>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ScCarTitlesEntity>> response) {
                        // Any status other than "succ" is ignored, so the pager is never built and
                        // the tab strip stays empty.
                        if (response.getStatus().equals("succ")) {
                            title.clear();
                            title_id.clear();
                            // A leading tab goes in before the server categories; with three
                            // categories, title ends up with four entries and title_id with "0"
                            // followed by the three ids.
                            title.add("全部");
                            title_id.add("0");
                            for (int i = 0; i < response.getData().size(); i++) {
                                title.add(response.getData().get(i).getName());
                                title_id.add(response.getData().get(i).getId());
                            }
                            initData();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void initData(){
        // preInit must run first because it creates viewPagerAdapter and fills testList, which
        // both the pager and the tab strip read.
        preInit();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit equal to the tab count keeps every created page alive instead of destroying
        // pages far from the current one as the user swipes.
        viewPager.setOffscreenPageLimit(title.size());
        mPluginScrollView.setTestList(testList, title);
        mPluginScrollView.setViewPager(viewPager);
        postInit();
    }
    //后续处理
    private void postInit() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip's highlight in step with swipes made directly on the pager.
                mPluginScrollView.buttonSelected(position);
                viewPager.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.sc_pinpaistore_diandian, R.id.sc_pinpaistore_gouwuche, R.id.sc_pinpaistore_back_img, R.id.sc_pinpaistore_sousuo_ly})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.sc_pinpaistore_back_img:
                finish();
                break;
            case R.id.sc_pinpaistore_gouwuche:
                // The cart needs a logged-in user; otherwise the login screen opens instead.
                if (UserInfo.isLogined()){
                    Intent mIntentShopTrolley = new Intent();
                    mIntentShopTrolley.setClass(ScCountryStores.this, ScShoppingTrolley.class);
                    startActivity(mIntentShopTrolley);
                }else {
                    Intent mIntentShopTrolley = new Intent();
                    mIntentShopTrolley.setClass(ScCountryStores.this, LoginActivity.class);
                    startActivity(mIntentShopTrolley);
                }

                break;
            case R.id.sc_pinpaistore_diandian:
                popupMenu.showLocation(R.id.sc_pinpaistore_diandian);
                // The listener is set again on each menu-button click, replacing the previous one.
                popupMenu.setOnItemClickListener(new MallThreeLevelPopupMenu.OnItemClickListener() {
                    @Override
                    public void onClick(MallThreeLevelPopupMenu.MENUITEM item, String menuId) {
                        // Menu id "1" finishes activities back to MainActivity, "2" opens sharing,
                        // and any other id does nothing.
                        if (menuId.equals("1")) {
                            ActivityManager.getInstance().finishToActivity(MainActivity.class, true);
                        } else if (menuId.equals("2")) {
                            // The share content is rebuilt on every click, but the dialog is
                            // created only once and keeps the content it was built with; later
                            // clicks just show it again.
                            mShareContent = new ShareContent(shareTitle, shareContent, new UMImage(ScCountryStores.this, R.drawable.icon_share_logo),"https://m.shop.example/share/friend");
                            if (mShareDialog == null) {
                                mShareDialog = new ShareDialog(ScCountryStores.this, mShareContent, new ShareDialog.OnShareListener() {
                                    @Override
                                    public void result(boolean isSuccess) {
                                        ToastUtil.show(ScCountryStores.this, "分享成功");
                                    }
                                });
                                mShareDialog.show();
                            } else {
                                mShareDialog.show();
                            }
                        }
                    }
                });
                break;
        }

    }

    private ShareDialog mShareDialog;
    ShareContent mShareContent;
    String shareTitle = "示例商城";
    String shareContent = "示例商城";

    private void preInit() {

        // The first tab's fragment gets the country id rather than the "0" stored in title_id, and
        // the loop starts at 1 so each later tab gets its own category id.
        MallGeneralMerchandiseFragment mall2 = new MallGeneralMerchandiseFragment(parent_id+"");
        testList.add(mall2);

        for (int i = 1; i < title.size(); i++) {
            MallGeneralMerchandiseFragment mallFragment = new MallGeneralMerchandiseFragment(title_id.get(i));
            testList.add(mallFragment);
        }

        // Page count and pages both come from testList, so the pager shows exactly the fragments
        // preInit added, in that order.
        viewPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return testList.get(position);
            }

            @Override
            public int getCount() {
                return testList.size();
            }

        };

    }
}
