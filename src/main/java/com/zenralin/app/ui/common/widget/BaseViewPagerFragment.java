/*
 * Lays out a tab row above a ViewPager in code. In onViewCreated the subclass fills a
 * ViewPageFragmentAdapter, which is then attached to the pager and linked to the tabs. The pager's
 * view id is chosen once per fragment instance, taken from saved state when there is one, and
 * written back in onSaveInstanceState. onViewCreated uses both views, so it relies on onCreateView
 * having set them first.
 */
package com.zenralin.app.ui.common.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of tabs over a ViewPager. Subclasses name their pages in onSetupTabAdapter; tapping a tab
 * or swiping turns the page.
 */
public abstract class BaseViewPagerFragment extends Fragment {

    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;

    private static final String STATE_PAGER_ID = "base_view_pager_id";
    private int mPagerId = View.NO_ID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        mTabLayout = new TabLayout(getActivity());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        root.addView(mTabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mViewPager = new ViewPager(getActivity());
        // A FragmentPagerAdapter needs the pager to have an id to tag its fragments; it is kept
        // across view and state restores so restored pages are found again.
        if (mPagerId == View.NO_ID && savedInstanceState != null) {
            // Saved state is read only while this instance has no id yet, so a view rebuilt on the
            // same instance keeps the id already held in the field.
            mPagerId = savedInstanceState.getInt(STATE_PAGER_ID, View.NO_ID);
        }
        if (mPagerId == View.NO_ID) {
            // A new id is generated only when neither the field nor saved state supplies one.
            mPagerId = View.generateViewId();
        }
        mViewPager.setId(mPagerId);
        // Height 0 with weight 1 gives the pager all the height left under the tabs.
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getActivity(), getChildFragmentManager());
        onSetupTabAdapter(adapter);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so with 3 pages up to 3 pages on each side stay
        // attached and no page is torn down and rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written before onCreateView has picked an id.
        if (mPagerId != View.NO_ID) {
            outState.putInt(STATE_PAGER_ID, mPagerId);
        }
    }

    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);
}
