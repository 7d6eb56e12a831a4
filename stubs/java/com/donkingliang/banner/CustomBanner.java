// Stand-in for CustomBanner's com.donkingliang.banner.CustomBanner (library not served): a ViewPager whose pages
// are built by the app's ViewCreator, with a row of dots marking the current page.
package com.donkingliang.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per item given to {@link #setPages(ViewCreator, List)}. A click on a page reports its
 * position and item.
 */
public class CustomBanner<T> extends FrameLayout {

    /**
     * Where the row of dots sits along the bottom edge.
     */
    public enum IndicatorGravity {
        RIGHT
    }

    /**
     * Builds the view of a page, then fills it with the page's item.
     */
    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T entity);
    }

    public interface OnPageClickListener {
        void onPageClick(int position, Object bean);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<T> mData = new ArrayList<>();
    private OnPageClickListener mListener;

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int margin = DensityUtils.dp2px(context, 8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(mIndicator, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedDot(position);
            }
        });
    }

    /**
     * Builds every page at once: createView and then updateUI with the page's item.
     */
    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> data) {
        mData.clear();
        mData.addAll(data);
        List<View> pages = new ArrayList<>();
        mIndicator.removeAllViews();
        int dot = DensityUtils.dp2px(getContext(), 6);
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            View page = creator.createView(getContext(), position);
            creator.updateUI(getContext(), page, position, mData.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPageClick(position, mData.get(position));
                    }
                }
            });
            pages.add(page);
            View dotView = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dot, dot);
            dotParams.leftMargin = dot / 2;
            dotParams.rightMargin = dot / 2;
            mIndicator.addView(dotView, dotParams);
        }
        mViewPager.setAdapter(new PageAdapter(pages));
        showSelectedDot(mViewPager.getCurrentItem());
        return this;
    }

    public CustomBanner<T> setOnPageClickListener(OnPageClickListener listener) {
        mListener = listener;
        return this;
    }

    public CustomBanner<T> setIndicatorGravity(IndicatorGravity gravity) {
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        // The argument is ignored here and the dots always go to the bottom right, unlike the
        // library, which places them by the gravity passed in.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mIndicator.setLayoutParams(params);
        return this;
    }

    private void showSelectedDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(circle);
        }
    }

    private static class PageAdapter extends PagerAdapter {
        private final List<View> mPages;

        PageAdapter(List<View> pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
