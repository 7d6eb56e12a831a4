/*
 * Shows the app version under a header whose back button finishes the screen, and shows a toast
 * with extra version text after the logo is tapped quickly many times in a row.
 */
package com.zenralin.app.ui.mine.version;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.application.GlobalVars;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.utils.ToastUtil;

public class VersionActivity extends BaseActivity {

    @BindView(R.id.version)
    public TextView mVersion;
    @BindView(R.id.img_version_logo)
    ImageView img_version_logo;
    /**
     * The times of the last two logo taps, oldest first; clickNumber counts successive taps that
     * each come within 500 ms of the tap before.
     */
    long[] mHits = new long[2];
    int clickNumber = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("版本信息");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mVersion.setText("版本V" + GlobalVars.getVersionName());
        img_version_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // True when the previous tap was less than 500 ms ago, e.g. taps at 1000 and 1300
                // give 1000 > 800; after a slow tap resets the count, eight more quick taps are
                // needed.
                if (mHits[0] > (SystemClock.uptimeMillis() - 500)) {
                    clickNumber = clickNumber + 1;
                    if (clickNumber >= 8) {
                        ToastUtil.show(VersionActivity.this, "版本V" + GlobalVars.getVersionName() + " http://api.shopapp.example");
                        // mHits is kept, so eight further quick taps show the toast again.
                        clickNumber = 0;
                    }
                } else {
                    clickNumber = 0;
                }
            }
        });
    }
}
