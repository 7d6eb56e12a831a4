// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.SmartRefreshLayout (library not served):
// a layout around one content view that refreshes on a pull down and loads more on a pull up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds the content view given in XML, with a {@link ClassicsHeader} above it and a
 * {@link ClassicsFooter} below it (a header or footer given in XML is used instead of the default
 * one). Pulling down while the content is at its top, and letting go once the header is fully
 * shown, starts a refresh and calls the refresh listener; pulling up at the content's end does
 * the same for load-more. The state lasts until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;
    /** The header or footer moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mHeaderTranslationContent = true;
    private boolean mNoMoreData;
    private int mState = IDLE;
    /** How far the header (positive) or the footer (negative) is pulled into view. */
    private int mOffset;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else {
                mContent = child;
            }
        }
        // Added after the content, so they are drawn over it.
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (mContent != null) {
            mContent.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int anyHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            mHeader.measure(exactWidth, anyHeight);
        }
        if (mFooter != null) {
            mFooter.measure(exactWidth, anyHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, 0, width, height);
        }
        // The header waits just above the top edge and the footer just below the bottom edge;
        // both are clipped until they are pulled in.
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE) {
                    startPull(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mState == PULL_DOWN || mState == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == IDLE) {
                    startPull(dy);
                }
                if (mState == PULL_DOWN) {
                    moveTo((int) Math.max(0, dy * DRAG_RATE));
                    mHeader.onPull(mOffset >= mHeader.getMeasuredHeight());
                } else if (mState == PULL_UP) {
                    moveTo((int) Math.min(0, dy * DRAG_RATE));
                    mFooter.onPull(-mOffset >= mFooter.getMeasuredHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull down needs a refresh listener and content already at its top; a pull up needs a
     * load-more listener and content already at its end.
     */
    private void startPull(float dy) {
        if (Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && mRefreshListener != null && !canScroll(mContent, -1)) {
            mState = PULL_DOWN;
        } else if (dy < 0 && mLoadmoreListener != null && !canScroll(mContent, 1)) {
            mState = PULL_UP;
        }
    }

    private void release() {
        if (mState == PULL_DOWN && mOffset >= mHeader.getMeasuredHeight()) {
            startRefresh();
        } else if (mState == PULL_UP && -mOffset >= mFooter.getMeasuredHeight() && !mNoMoreData) {
            mState = LOADING;
            moveTo(-mFooter.getMeasuredHeight());
            mFooter.onLoading();
            mLoadmoreListener.onLoadmore(this);
        } else if (mState == PULL_DOWN || mState == PULL_UP) {
            mState = IDLE;
            moveTo(0);
        }
    }

    private void startRefresh() {
        mState = REFRESHING;
        moveTo(mHeader.getMeasuredHeight());
        mHeader.onRefreshing();
        mRefreshListener.onRefresh(this);
    }

    private void moveTo(int offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (mHeader != null) {
            mHeader.setTranslationY(Math.max(mOffset, 0));
        }
        if (mFooter != null) {
            mFooter.setTranslationY(Math.min(mOffset, 0));
        }
        if (mContent != null) {
            mContent.setTranslationY(mOffset > 0 && !mHeaderTranslationContent ? 0 : mOffset);
        }
    }

    /**
     * Whether the view, or any visible view inside it, can still scroll in the direction
     * (negative: towards its top).
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /**
     * Starts a refresh only while nothing is being pulled, refreshed or loaded, so calling it from
     * the refresh listener does nothing.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != IDLE || mRefreshListener == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    /**
     * Ends the refresh after delayed milliseconds (at once for 0), showing whether it succeeded.
     * Does nothing if no refresh is running by then.
     */
    public SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == REFRESHING) {
                    mHeader.onFinish(success);
                    mState = IDLE;
                    moveTo(0);
                }
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    /**
     * Ends the load-more after delayed milliseconds (at once for 0). Does nothing if no load-more
     * is running by then.
     */
    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == LOADING) {
                    mFooter.onFinish();
                    mState = IDLE;
                    moveTo(0);
                }
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    /**
     * Ends the load-more at once; from now on a pull up only shows the footer's all-loaded text
     * until {@link #resetNoMoreData()}.
     */
    public SmartRefreshLayout finishLoadmoreWithNoMoreData() {
        mNoMoreData = true;
        mFooter.setNoMoreData(true);
        return finishLoadmore(0);
    }

    public SmartRefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        mFooter.setNoMoreData(false);
        return this;
    }

    /**
     * Whether the content moves down together with the pulled header (true) or stays while the
     * header is drawn over it.
     */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mHeaderTranslationContent = enable;
        applyOffset();
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int background = ContextCompat.getColor(getContext(), primaryColorId[0]);
        int accent = ContextCompat.getColor(getContext(), primaryColorId[1]);
        mHeader.setPrimaryColors(background, accent);
        mFooter.setPrimaryColors(background, accent);
        return this;
    }

    public ClassicsHeader getRefreshHeader() {
        return mHeader;
    }

    public ClassicsFooter getRefreshFooter() {
        return mFooter;
    }
}
