/*
 * Screen that shows a fixed layout under a header titled "消息" (messages), whose back button closes
 * the activity.
 */
package com.zenralin.app.ui.live.activity;

import android.view.View;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

public class ChatListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_chat_list;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("消息");
        setHeaderBackOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
