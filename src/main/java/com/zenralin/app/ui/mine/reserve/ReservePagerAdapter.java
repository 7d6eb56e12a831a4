package com.zenralin.app.ui.mine.reserve;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One reservation list per title. Page 0 (全部) lists every reservation, page 1 (待消费) only those
 * waiting to be used: ReserveFragment filters by type, 2002 and up meaning waiting to be used.
 */
public class ReservePagerAdapter extends FragmentPagerAdapter {

    private static final int TYPE_FIRST = 2001;

    private List<String> mTitles;

    public ReservePagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return ReserveFragment.newInstance(TYPE_FIRST + position);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
