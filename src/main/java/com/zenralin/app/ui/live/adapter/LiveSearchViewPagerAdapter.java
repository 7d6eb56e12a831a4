package com.zenralin.app.ui.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenralin.app.ui.shop.adapter.MyViewPagerAdapter;

import java.util.List;

/**
 * Result pages of a live search (goods, lives, users), each a given fragment; the tab titles come
 * from the title list at the same index.
 */
public class LiveSearchViewPagerAdapter extends MyViewPagerAdapter {

    public LiveSearchViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
