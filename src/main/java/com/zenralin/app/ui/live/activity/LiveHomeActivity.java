package com.zenralin.app.ui.live.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.im.IMCache;
import com.zenralin.app.im.preference.Preferences;
import com.zenralin.app.im.preference.UserPreferences;
import com.zenralin.app.ui.common.widget.NoScrollViewPager;
import com.zenralin.app.ui.live.adapter.LiveHomeAdapter;
import com.zenralin.app.ui.live.fragment.LiveHomeCareFragment;
import com.zenralin.app.ui.live.fragment.LiveHomeHotFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_msg_point)
    ImageView ivMsgPoint;
    @BindView(R.id.viewpager_live)
    NoScrollViewPager viewpagerLive;
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> fragmentList = new ArrayList<>();
    private LiveHomeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_home;
    }

    @Override
    protected void initParams() {
        viewpagerLive.setNoScroll(false);
        mTitleList.add("热门");
        mTitleList.add("关注");
        fragmentList.add(new LiveHomeHotFragment());
        fragmentList.add(new LiveHomeCareFragment());
        if (adapter == null) {
            adapter = new LiveHomeAdapter(getSupportFragmentManager(), mTitleList, fragmentList);
        }
        viewpagerLive.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpagerLive);

    }

    @OnClick(R.id.header_left)
    void left() {
        finish();
    }

    @OnClick(R.id.header_right_search)
    void search() {
        Intent intent = new Intent(LiveHomeActivity.this, LiveSearchActivity.class);
        startActivity(intent);
    }

    /**
     * 消息列表
     */
    @OnClick(R.id.header_right_message)
    void message() {
        Intent intent = new Intent(LiveHomeActivity.this, ChatListActivity.class);
        startActivity(intent);
    }


    /**
     * 保存登录信息
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }


    /**
     * 初始化消息提醒
     */
    private void initNotificationConfig() {
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = IMCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config); // 更新配置项

    }

    @Override
    protected void onResume() {
        super.onResume();
        int querySystemMessageUnreadCountBlock = NIMClient.getService(SystemMessageService.class).querySystemMessageUnreadCountBlock();
        if (querySystemMessageUnreadCountBlock > 0) {
            ivMsgPoint.setVisibility(View.VISIBLE);
        } else {
            ivMsgPoint.setVisibility(View.GONE);
        }
    }
}
