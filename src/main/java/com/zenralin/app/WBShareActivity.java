package com.zenralin.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Description: 新浪微博分享回调界面
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
