/*
 * Shows a tabbed product section. After the guest token check it requests tab titles with the
 * fixed argument 3, puts a leading tab in front, and builds a ViewPager. The first page is a
 * ScDailyTotalFragment and each other page is a MallItemFragment keyed by its category id. The
 * optional intent extra id picks the page and tab selected at start. The activity registers itself
 * with ListenerManager, and the cart button opens the cart or the login screen depending on login
 * state.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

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
import com.zenralin.app.common.utils.IListener;
import com.zenralin.app.common.utils.ListenerManager;
import com.zenralin.app.entities.shop.ScCarTitlesEntity;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.common.widget.horScrollView.PluginScrollView;
import com.zenralin.app.ui.main.LoginActivity;
import com.zenralin.app.ui.shop.fragment.MallItemFragment;
import com.zenralin.app.ui.shop.fragment.ScDailyTotalFragment;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常
 */

public class ScDaily extends BaseActivity implements IListener{

    private FragmentPagerAdapter viewPagerAdapter;

    @BindView(R.id.richang_PluginScrollView)    PluginScrollView mPluginScrollView;
    @BindView(R.id.richang_viewPager)    ViewPager viewPager;
    /**
     * Created along with the activity and placed at page 0 by preInit, ahead of the per-category
     * pages.
     */
    private ScDailyTotalFragment scRiChangQuanBu = new ScDailyTotalFragment(ScDaily.this);
    /**
     * Index of the page to open first; stays 0 when the intent has no extras, and Bundle.getInt
     * also gives 0 when the key is missing.
     */
    private int id;
    private List<String> title = new ArrayList<>();
    private List<String> title_id = new ArrayList<>();
    private List<Fragment> testList = new ArrayList<>();

    UserInfo userInfo;
    public LoadingDialog mLoading;
    @Override
    protected int getLayoutId() {
        return R.layout.sc_richang;
    }
    @Override
    protected void initParams() {
        ListenerManager.getInstance().registerListtener(this);
        mLoading= new LoadingDialog(this);

        if(this.getIntent().getExtras()!=null){
            id=this.getIntent().getExtras().getInt("id");
        }
        // The title request uses the guest token, so it is sent only after judgeGuestToken
        // succeeds.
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
        userInfo = CurrentUserManager.getCurrentUser();
    }

    private void getData(){
        mLoading.show();
        RetrofitClient.getShoppingApi().getTabTitles(MyApplication.sDataKeeper.get("guest_token",""), 3)
                .compose(RxSchedulers.<ResponseEntity<List<ScCarTitlesEntity>>>applySchedulers())
                .subscribe(new ResponseObserve<List<ScCarTitlesEntity>>() {
                    @Override
                    public void onSuccess(ResponseEntity<List<ScCarTitlesEntity>> response) {
                        // The loading dialog is dismissed only on status "succ" or in onFail; any
                        // other status ends without building the pager.
                        if (response.getStatus().equals("succ")){
                            mLoading.dismiss();
                            title.clear();
                            title_id.clear();
                            // Index 0 is a leading tab with id "0" and the server categories
                            // follow, so two categories give three tabs.
                            title.add("全部商品");
                            title_id .add("0");
                            for (int i = 0; i < response.getData().size(); i++) {
                                title.add(response.getData().get(i).getName());
                                title_id.add(response.getData().get(i).getId());
                            }
                            initData();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mLoading.dismiss();
                        ExceptionHandle.handleException(throwable);
                    }
                });
    }

    private void initData(){
        // preInit must run first because it creates viewPagerAdapter and fills testList.
        preInit();
        viewPager.setAdapter(viewPagerAdapter);
        // id is applied both to the pager and to the tab highlight. The page-change listener is
        // attached only later, in postInit, so this jump would not update the strip on its own.
        viewPager.setCurrentItem(id);
        // A limit equal to the tab count keeps every created page alive rather than destroying
        // pages far from the current one.
        viewPager.setOffscreenPageLimit(title.size());
        mPluginScrollView.setTestList(testList, title);
        mPluginScrollView.setViewPager(viewPager);
        mPluginScrollView.buttonSelected(id);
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

    @OnClick({R.id.richang_back, R.id.richang_gouwuche})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.richang_back:
                finish();
                break;
            case R.id.richang_gouwuche:
                // The cart needs a logged-in user; otherwise the login screen opens instead.
                if (UserInfo.isLogined()){
                    Intent mFenLei = new Intent();
                    mFenLei.setClass(ScDaily.this, ScShoppingTrolley.class);
                    startActivity(mFenLei);
                }else {
                    Intent mFenLei = new Intent();
                    mFenLei.setClass(ScDaily.this, LoginActivity.class);
                    startActivity(mFenLei);
                }
                break;
        }

    }
    private void preInit() {

        testList.add(scRiChangQuanBu);

        // The loop starts at 1 because page 0 is the shared total fragment; each later page gets
        // the id at the same index in title_id.
        for (int i = 1; i < title.size(); i++) {
            MallItemFragment scXiHu = new MallItemFragment(title_id.get(i));
            testList.add(scXiHu);
        }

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

    @Override
    public void notifyAllActivity(String mString, String mName) {

    }

    // 系统返回键监听
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press (repeat count 0) finishes the activity and is
        // consumed; repeat events from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
