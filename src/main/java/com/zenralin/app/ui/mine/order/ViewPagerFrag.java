/*
 * Pager fragment that registers the same five order-list fragments as OrderActivity on the adapter
 * supplied by BaseViewPagerFragment. Tab titles come from the order_title_array resource, and
 * outside callers pick a tab by index through setCurrentItem.
 */
package com.zenralin.app.ui.mine.order;

import com.zenralin.app.R;
import com.zenralin.app.ui.common.widget.BaseViewPagerFragment;
import com.zenralin.app.ui.common.widget.ViewPageFragmentAdapter;

public class ViewPagerFrag extends BaseViewPagerFragment {

    public static ViewPagerFrag newInstance() {
        return new ViewPagerFrag();
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        // The array needs at least five entries; indexes 0..4 follow the fragment order below.
        String[] title = getResources().getStringArray(R.array.order_title_array);

        adapter.addTab(title[0], "All", AllOrderFragment.class, null);
        adapter.addTab(title[1], "A", WaitingPayFrag.class, null);
        adapter.addTab(title[2], "B", WaitingSendGoodsFrag.class, null);
        adapter.addTab(title[3], "C", WaitingReceiveGoodsFrag.class, null);
        adapter.addTab(title[4], "D", WaitingEvaluateFrag.class, null);

    }

    public void setCurrentStatus(int pos, boolean isreview) {

    }

    /**
     * mViewPager is inherited from BaseViewPagerFragment; id is the zero-based tab index.
     */
    public void setCurrentItem(int id) {
        mViewPager.setCurrentItem(id);
    }
}
