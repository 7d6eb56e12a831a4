package com.zenralin.app.ui.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenralin.app.ui.shop.adapter.MyViewPagerAdapter;

import java.util.List;

/**
 * Pages of the live home (hot, followed), each a given fragment; the tab titles come from the title
 * list at the same index.
 */
public class LiveHomeAdapter extends MyViewPagerAdapter {

    public LiveHomeAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments, titles);
    }
}
