/*
 * Shows a car shop screen as swipeable tabs, one page per category from the server plus a fixed
 * first page for all goods. After a guest-token check, getData fetches the tab titles, fills the
 * parallel title and title_id lists, and initData builds the fragments, pager adapter and tab
 * strip from them. The id extra chooses the page selected first. The cart button opens the
 * shopping trolley for a logged-in user or the login screen otherwise.
 */
package com.zenralin.app.ui.shop.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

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
import com.zenralin.app.ui.shop.fragment.ScCarTotalFragment;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ScCar extends BaseActivity implements IListener{

    @BindView(R.id.qiche_back)
    ImageView qiche_back;
    @BindView(R.id.qiche_gouwuche)
    ImageView qiche_gouwuche;
    @BindView(R.id.qiche_viewPager)
    ViewPager viewPager;
    @BindView(R.id.qiche_PluginScrollView)
    PluginScrollView mPluginScrollView;

    private FragmentPagerAdapter viewPagerAdapter;
    public  LoadingDialog mLoading;
    UserInfo userInfo;

    /**
     * Always the first page, at index 0, matching the fixed first title added in getData.
     */
    private ScCarTotalFragment scQiCheQuanBu = new ScCarTotalFragment();

    /**
     * Page index from the extras, used as both the pager's current item and the selected tab;
     * stays 0 when no extras were passed.
     */
    private int id = 0;//接收上个界面传的值

    /**
     * title and title_id run in parallel: index i holds the name and id of the same tab, and index
     * 0 is the fixed all-goods entry with id "0".
     */
    private List<String> title = new ArrayList<>();
    private List<String> title_id = new ArrayList<>();

    @Override
    protected int getLayoutId(){return R.layout.sc_qiche;}

    @Override
    protected void initParams(){
        mLoading = new LoadingDialog(this);
        // Registers this activity with the shared ListenerManager so it can receive
        // notifyAllActivity calls.
        ListenerManager.getInstance().registerListtener(this);
        if (getIntent().getExtras()!=null){
            id=getIntent().getExtras().getInt("id");
        }

        // Loading starts only inside the success callback, so no tabs are built until the
        // guest-token check succeeds.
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

        // Re-read on every resume so the stored user reflects any login done on another screen.
        userInfo = CurrentUserManager.getCurrentUser();
    }

    private void getData() {
        mLoading.show();
        // Sends the stored guest token, defaulting to an empty string when none is saved, and the
        // constant 2 with the tab-title request; the response is observed on the schedulers
        // supplied by RxSchedulers.
        RetrofitClient.getShoppingApi().getTabTitles(MyApplication.sDataKeeper.get("guest_token", ""), 2).compose(RxSchedulers.<ResponseEntity<List<ScCarTitlesEntity>>>applySchedulers()).subscribe(new ResponseObserve<List<ScCarTitlesEntity>>() {
            @Override
            public void onSuccess(ResponseEntity<List<ScCarTitlesEntity>> response) {
                if (response.getStatus().equals("succ")){
                    mLoading.dismiss();
                    // Both lists are cleared before refilling so a repeated success does not
                    // duplicate tabs. For example, two categories from the server produce titles
                    // [all-goods, A, B] with ids ["0", idA, idB].
                    title.clear();
                    title_id.clear();
                    title.add("全部商品");
                    title_id.add(0+"");
                    for (int i=0;i<response.getData().size();i++){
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

    /**
     * The adapter must exist before it is set on the pager, and the pager must have its adapter
     * before the tab strip is linked to it, so preInit runs first and postInit last.
     */
    private void initData() {
        preInit();

        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(id);
        // A limit equal to the title count keeps every page alive while swiping, so fragments are
        // not rebuilt when the user returns to a tab.
        viewPager.setOffscreenPageLimit(title.size());
        mPluginScrollView.setTestList(testList, title);
        mPluginScrollView.setViewPager(viewPager);
        mPluginScrollView.buttonSelected(id);

        postInit();
    }

    private List<Fragment> testList = new ArrayList<Fragment>();

    private void preInit() {
        testList.add(scQiCheQuanBu);
        // Starts at 1 because title index 0 is the all-goods page already added; each later title
        // id creates one MallItemFragment, keeping fragment i aligned with tab i.
        for (int i=1;i<title.size();i++){
            MallItemFragment xihu=new MallItemFragment(title_id.get(i));
            testList.add(xihu);
        }

        // The adapter reads testList live, so its page count and pages follow whatever the list
        // holds when the pager asks.
        viewPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return testList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return testList.get(position);
            }
        };
    }

    private void postInit() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes, so the highlighted tab always matches
                // the visible page.
                mPluginScrollView.buttonSelected(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back-key event finishes the screen; repeats from a held key and all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @OnClick({R.id.qiche_back,R.id.qiche_gouwuche})
    public void OnClick(View view){
        Intent mFenLei;
        switch (view.getId()){
            case R.id.qiche_back:
                finish();
                break;
            case R.id.qiche_gouwuche:
                // Checks login state through the static UserInfo method rather than the userInfo
                // field refreshed in onResume.
                if (UserInfo.isLogined()) {
                    mFenLei = new Intent();
                    mFenLei.setClass(this, ScShoppingTrolley.class);
                    startActivity(mFenLei);
                }else {
                    mFenLei = new Intent();
                    mFenLei.setClass(this, LoginActivity.class);
                    startActivity(mFenLei);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyAllActivity(String type, String bannerId) {

    }
}
