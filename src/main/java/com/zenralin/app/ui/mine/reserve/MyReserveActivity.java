/*
 * Shows the user's reservations as a pager with two tabs. It sets the header title, makes the back
 * button finish the activity, and passes the titles "全部" and "待消费" to a ReservePagerAdapter. That
 * adapter's pages are hosted in a NoScrollViewPager that has setNoScroll(true) set. The TabLayout
 * is linked to that pager, so tapping a tab switches the page.
 */
package com.zenralin.app.ui.mine.reserve;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.ui.common.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyReserveActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private List<String> mTitleList = new ArrayList<>();
    private ReservePagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reserve;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("我的预约");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewpager.setNoScroll(true);

        mTitleList.add("全部");
        mTitleList.add("待消费");

        if (adapter == null) {
            adapter = new ReservePagerAdapter(getSupportFragmentManager(), mTitleList);
        }
        viewpager.setAdapter(adapter);
        // This call has to come after setAdapter, because setupWithViewPager builds the tabs from
        // the adapter that is already attached to the pager.
        tablayout.setupWithViewPager(viewpager);

    }
}
