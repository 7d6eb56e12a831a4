/*
 * Shows the user's orders as five swipeable tabs (all, awaiting payment, awaiting shipment,
 * awaiting receipt, awaiting review), with a SmartTabLayout tab strip linked to a ViewPager.
 * initParams builds the pages and reads the starting tab from the optional "id" extra. The last
 * open tab survives leaving the screen through the static MyAddressId.sorceId: onPause stores the
 * tab index plus 11, and onResume turns a value in 11..15 back into an index before selecting that
 * tab.
 */
package com.zenralin.app.ui.mine.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的订单
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.order_list_viewpager)
    ViewPager model_viewpager;
    @BindView(R.id.order_list_viewpagerTab)
    SmartTabLayout viewPagerTab;

    FragmentPagerItemAdapter adapter;
    private FragmentPagerItems pages;
    List<String> mList = new ArrayList();
    //默认跳转
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("我的订单");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pages = new FragmentPagerItems(this);
        // A limit of 5 is at least the four pages beside the current one, so all five tab
        // fragments stay alive once created.
        model_viewpager.setOffscreenPageLimit(5);
        mList.add("全部");
        mList.add("待付款");
        mList.add("待发货");
        mList.add("待收货");
        mList.add("待评价");
        // Tab order fixes the index used by the "id" extra and by sorceId: 0 is all orders and 4
        // is awaiting review.
        pages.add(FragmentPagerItem.of(mList.get(0), AllOrderFragment.class));
        pages.add(FragmentPagerItem.of(mList.get(1), WaitingPayFrag.class));
        pages.add(FragmentPagerItem.of(mList.get(2), WaitingSendGoodsFrag.class));
        pages.add(FragmentPagerItem.of(mList.get(3), WaitingReceiveGoodsFrag.class));
        pages.add(FragmentPagerItem.of(mList.get(4), WaitingEvaluateFrag.class));
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        model_viewpager.setAdapter(adapter);
        viewPagerTab.setViewPager(model_viewpager);
        Bundle bundle = getIntent().getExtras();
        // With no extras, the screen opens on tab 0; "id" itself also falls back to 0 when absent.
        if (bundle == null) {
            id = 0;
        } else {
            id = bundle.getInt("id");
            // Clears any saved tab so that onResume selects the tab requested by the caller rather
            // than one stored by an earlier onPause.
            MyAddressId.sorceId = -1;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // values 11..15 encode the tab saved in onPause
        if (MyAddressId.sorceId > 10 && MyAddressId.sorceId < 16) {
            // Example: a stored 13 gives tab 2 (awaiting shipment), and sorceId is reset so the
            // value is used only once.
            id = MyAddressId.sorceId - 11;
            MyAddressId.sorceId = -1;
        }
        model_viewpager.setCurrentItem(id);
        viewPagerTab.setViewPager(model_viewpager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: leaving while on tab 4 stores 15, which is the upper end of the range onResume
        // accepts.
        MyAddressId.sorceId = model_viewpager.getCurrentItem() + 11;
    }
}
