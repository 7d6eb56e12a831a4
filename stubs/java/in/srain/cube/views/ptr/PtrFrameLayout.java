// Stand-in for ultra-ptr's in.srain.cube.views.ptr.PtrFrameLayout with load-more (the served ultra-ptr has no
// load-more; the whole library is replaced by these stand-ins): the pull gesture around one content view.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view given in XML. Pulling down, when the handler's checkCanDoRefresh allows
 * it, shows the header above the content; letting go once the header is fully shown calls
 * onRefreshBegin. Pulling up, when checkCanDoLoadMore allows it, does the same with the footer
 * below the content and onLoadMoreBegin. Either state lasts until {@link #refreshComplete()}.
 * The header and footer views come from the subclass.
 */
public class PtrFrameLayout extends ViewGroup {

    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PULL_DOWN = 1;
    protected static final int STATE_PULL_UP = 2;
    protected static final int STATE_REFRESHING = 3;
    protected static final int STATE_LOADING_MORE = 4;
    /** The content moves half as far as the finger. */
    private static final float RESISTANCE = 0.5f;

    private final int mTouchSlop;
    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrHandler2 mPtrHandler;
    private int mState = STATE_IDLE;
    /** How far the header (positive) or the footer (negative) is pulled into view. */
    private int mOffset;
    private float mDownY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Adds the views shown above and below the content while it is pulled.
     */
    protected void setIndicatorViews(View header, View footer) {
        mHeaderView = header;
        mFooterView = footer;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Called on every change of state or offset, so a subclass can update its header and footer;
     * release says whether letting go now starts a refresh or a load-more.
     */
    protected void onStateChanged(int state, boolean release) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
            }
        }
    }

    public void setPtrHandler(PtrHandler2 ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * True while a refresh or a load-more is running.
     */
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING || mState == STATE_LOADING_MORE;
    }

    /**
     * Ends the refresh or load-more in progress and hides the header or footer.
     */
    public void refreshComplete() {
        if (isRefreshing()) {
            mState = STATE_IDLE;
            moveTo(0);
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
        if (mHeaderView != null) {
            mHeaderView.measure(exactWidth, anyHeight);
        }
        if (mFooterView != null) {
            mFooterView.measure(exactWidth, anyHeight);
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
        if (mHeaderView != null) {
            mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), width, 0);
        }
        if (mFooterView != null) {
            mFooterView.layout(0, height, width, height + mFooterView.getMeasuredHeight());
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
                if (mState == STATE_IDLE) {
                    startPull(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mState == STATE_PULL_DOWN || mState == STATE_PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == STATE_IDLE) {
                    startPull(dy);
                }
                if (mState == STATE_PULL_DOWN) {
                    moveTo((int) Math.max(0, dy * RESISTANCE));
                } else if (mState == STATE_PULL_UP) {
                    moveTo((int) Math.min(0, dy * RESISTANCE));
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

    private void startPull(float dy) {
        if (Math.abs(dy) <= mTouchSlop || mPtrHandler == null) {
            return;
        }
        if (dy > 0 && mHeaderView != null && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
            mState = STATE_PULL_DOWN;
        } else if (dy < 0 && mFooterView != null && mPtrHandler.checkCanDoLoadMore(this, mContent, mFooterView)) {
            mState = STATE_PULL_UP;
        }
    }

    private void release() {
        if (mState == STATE_PULL_DOWN && mOffset >= mHeaderView.getMeasuredHeight()) {
            mState = STATE_REFRESHING;
            moveTo(mHeaderView.getMeasuredHeight());
            mPtrHandler.onRefreshBegin(this);
        } else if (mState == STATE_PULL_UP && -mOffset >= mFooterView.getMeasuredHeight()) {
            mState = STATE_LOADING_MORE;
            moveTo(-mFooterView.getMeasuredHeight());
            mPtrHandler.onLoadMoreBegin(this);
        } else if (mState == STATE_PULL_DOWN || mState == STATE_PULL_UP) {
            mState = STATE_IDLE;
            moveTo(0);
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        applyOffset();
        boolean release = (mState == STATE_PULL_DOWN && mOffset >= mHeaderView.getMeasuredHeight())
                || (mState == STATE_PULL_UP && -mOffset >= mFooterView.getMeasuredHeight());
        onStateChanged(mState, release);
    }

    private void applyOffset() {
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(mOffset, 0));
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(Math.min(mOffset, 0));
        }
        if (mContent != null) {
            mContent.setTranslationY(mOffset);
        }
    }
}
