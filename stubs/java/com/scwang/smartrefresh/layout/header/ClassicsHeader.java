// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.header.ClassicsHeader (library not served):
// the header a SmartRefreshLayout shows while pulled down and refreshing, as a title with the last refresh time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the refresh state and, unless turned off, when the last refresh finished. The layout
 * holding it reports the state changes.
 */
public class ClassicsHeader extends LinearLayout {

    private final TextView mTitle;
    private final TextView mLastTime;
    private boolean mEnableLastTime = true;
    private Date mLastRefresh;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setText("下拉可以刷新");
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLastTime = new TextView(context);
        mLastTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastTime.setVisibility(View.GONE);
        addView(mLastTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows or hides the line with the time of the last finished refresh.
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        showLastTime();
        return this;
    }

    /**
     * Called by the layout while the header is being pulled; release says whether letting go now
     * starts a refresh.
     */
    public void onPull(boolean release) {
        mTitle.setText(release ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onRefreshing() {
        mTitle.setText("正在刷新...");
    }

    public void onFinish(boolean success) {
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            mLastRefresh = new Date();
            showLastTime();
        }
    }

    /**
     * Sets the background colour and the text colour (colour values, not resources).
     */
    public void setPrimaryColors(int background, int accent) {
        setBackgroundColor(background);
        mTitle.setTextColor(accent);
        mLastTime.setTextColor(accent);
    }

    private void showLastTime() {
        if (mEnableLastTime && mLastRefresh != null) {
            mLastTime.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(mLastRefresh));
            mLastTime.setVisibility(View.VISIBLE);
        } else {
            mLastTime.setVisibility(View.GONE);
        }
    }
}
