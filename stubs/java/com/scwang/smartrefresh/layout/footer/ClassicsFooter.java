// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.footer.ClassicsFooter (library not served):
// the footer a SmartRefreshLayout shows while pulled up and loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A line of text with the load-more state. The layout holding it reports the state changes.
 */
public class ClassicsFooter extends TextView {

    /**
     * Text shown once the layout has no more data. Read each time it is shown, so a new value
     * applies to every footer.
     */
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText("上拉加载更多");
    }

    /**
     * Called by the layout while the footer is being pulled; release says whether letting go now
     * starts loading.
     */
    public void onPull(boolean release) {
        if (mNoMoreData) {
            setText(REFRESH_FOOTER_ALLLOADED);
        } else {
            setText(release ? "释放立即加载" : "上拉加载更多");
        }
    }

    public void onLoading() {
        setText("正在加载...");
    }

    public void onFinish() {
        setText(mNoMoreData ? REFRESH_FOOTER_ALLLOADED : "加载完成");
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        onPull(false);
    }

    /**
     * Sets the background colour and the text colour (colour values, not resources).
     */
    public void setPrimaryColors(int background, int accent) {
        setBackgroundColor(background);
        setTextColor(accent);
    }
}
