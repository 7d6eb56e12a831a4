package com.zenralin.app.ui.common.widget.horScrollView;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;

import java.util.List;

/**
 * Horizontally scrolling strip with one tab per page of a ViewPager. A tap turns the pager to that
 * page; buttonSelected marks a tab and scrolls it into view.
 */
public class PluginScrollView extends HorizontalScrollView {

    private Context context;
    private LinearLayout layout;
    private ViewPager viewPager;
    /**
     * -1 means no tab is marked yet.
     */
    private int currentSelected = -1;

    public PluginScrollView(Context context) {
        super(context);
        init(context);
    }

    public PluginScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PluginScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per fragment, labelled with the title at the same index, so title needs at
     * least as many entries as fragments.
     */
    public void setTestList(List<Fragment> fragments, List<String> title) {
        layout.removeAllViews();
        currentSelected = -1;
        int padding = dp(15);
        for (int i = 0; i < fragments.size(); i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(title.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            tab.setBackgroundColor(getResources().getColor(R.color.sc_main_qianhui_10));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index, true);
                    }
                }
            });
            layout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Marks the tab at position and unmarks the one before; a position without a tab changes
     * nothing.
     */
    public void buttonSelected(int position) {
        if (position == currentSelected || position < 0 || position >= layout.getChildCount()) {
            return;
        }
        if (currentSelected != -1 && currentSelected < layout.getChildCount()) {
            TextView old = (TextView) layout.getChildAt(currentSelected);
            old.setSelected(false);
            old.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
            old.setBackgroundColor(getResources().getColor(R.color.sc_main_qianhui_10));
        }
        final TextView tab = (TextView) layout.getChildAt(position);
        tab.setSelected(true);
        tab.setTextColor(getResources().getColor(R.color.white));
        tab.setBackgroundColor(getResources().getColor(R.color.sc_main_huise_90));
        currentSelected = position;
        // After layout, so the tab's position is known: centre it where the strip allows.
        post(new Runnable() {
            @Override
            public void run() {
                int target = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
