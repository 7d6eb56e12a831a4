/*
 * Hosts the app's four tabs, home, car, mall and my, in a TabHost driven by TabManager, each
 * backed by its own fragment class and a custom indicator view. initParams first clears the global
 * first-install flag, then builds the indicators and registers the tabs in order, so indexes 0 to
 * 3 follow that order for SetCurrentTab. Exiting needs a second back press within two seconds, and
 * activity results are passed on to UMShareAPI.
 */
package com.zenralin.app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.cache.GlobalSystemManager;
import com.zenralin.app.common.cache.SystemEnty;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.ui.common.TabManager;
import com.zenralin.app.ui.main.fragment.CarFragment;
import com.zenralin.app.ui.main.fragment.HomeFragment;
import com.zenralin.app.ui.main.fragment.MyFragment;
import com.zenralin.app.ui.main.fragment.NewMallFragment;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends BaseActivity {

    /**
     * These strings are the tags that identify each tab to the TabHost.
     */
    private static final String TAB_HOME = "home";
    private static final String TAB_CAR = "car";
    private static final String TAB_MALL = "mall";
    private static final String TAB_MY = "my";
    private static final String TAB_CENTET = "center";
    @BindView(android.R.id.tabhost)
    public TabHost mTabHost;
    public TabManager mTabManager;
    private LayoutInflater mInflator;
    private long mLastPressBackTime;
    View unRead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        //是否是第一次进入主界面
        if (GlobalSystemManager.getCurrentSystem().isFirstInstallApk()) {
            //修改一次后取消继续修改
            SystemEnty.GlobalSystemBean gsb = GlobalSystemManager.getCurrentSystem();
            // The cleared flag is written back through setCurrentSystem, so this branch runs only
            // while the stored flag is still true.
            gsb.setFirstInstallApk(false);
            GlobalSystemManager.setCurrentSystem(gsb);
        }
        mInflator = LayoutInflater.from(this);
        // A TabHost taken from a layout must have setup called before any tab is added.
        mTabHost.setup();
        // R.id.realtabcontent is the container TabManager is given for the tab fragments.
        mTabManager = new TabManager(this, mTabHost, R.id.realtabcontent);
        mTabManager.addTab(mTabHost.newTabSpec(TAB_HOME).setIndicator(getIndicatorView("首页", R.drawable.main_tab_home, true)), HomeFragment.class, null);
        mTabManager.addTab(mTabHost.newTabSpec(TAB_CAR).setIndicator(getIndicatorView("选车", R.drawable.main_tab_category, true)), CarFragment.class, null);
        mTabManager.addTab(mTabHost.newTabSpec(TAB_MALL).setIndicator(getIndicatorView("商城", R.drawable.main_tab_cart, true)), NewMallFragment.class, null);
        mTabManager.addTab(mTabHost.newTabSpec(TAB_MY).setIndicator(getIndicatorView("我的", R.drawable.main_tab_my, true)), MyFragment.class, null);
    }

    public void SetCurrentTab(int index) {
        // index follows addTab order: 0 home, 1 car, 2 mall, 3 my.
        mTabHost.setCurrentTab(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share library receive results of screens it opened from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onBackPressed() {
        // Presses at t=0 and t=1500 ms finish the activity; presses at t=0 and t=2500 ms only show
        // the toast again. mLastPressBackTime starts at 0, so the first press always shows the
        // toast.
        if (System.currentTimeMillis() - mLastPressBackTime < 2000) {
            finish();
        } else {
            ToastUtil.showShort(this, "再按一次退出" + getResources().getString(R.string.app_name));
        }
        // Updated on every press, so the two-second window always counts from the latest one.
        mLastPressBackTime = System.currentTimeMillis();
    }

    /**
     * flag true inflates the normal tab layout and false the big one; a null or empty name hides
     * the label and leaves only the icon.
     */
    private View getIndicatorView(String name, int iconResId, Boolean flag) {
        View v;
        if (flag) {
            v = mInflator.inflate(R.layout.base_tab_normal_layout, null);
        } else {
            v = mInflator.inflate(R.layout.base_tab_big_layout, null);
        }
        if (name == null || name.equals("")) {
            ((TextView) v.findViewById(R.id.tabtext)).setVisibility(View.GONE);
        } else {
            ((TextView) v.findViewById(R.id.tabtext)).setText(name);
        }
        ((ImageView) v.findViewById(R.id.tabicon)).setImageResource(iconResId);
        return v;
    }

}
