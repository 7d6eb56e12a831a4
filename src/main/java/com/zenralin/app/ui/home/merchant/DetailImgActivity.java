/*
 * Shows a car's detail pictures in three tabs, one DetailImgFragment per category, and passes each
 * fragment the car ID, its category label and a numeric type code that the fragment uses to filter
 * the images.
 */
package com.zenralin.app.ui.home.merchant;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailImgActivity extends BaseActivity {
    @BindView(R.id.model_viewpager)
    ViewPager model_viewpager;

    @BindView(R.id.viewpagerTab)
    SmartTabLayout viewPagerTab;

    private FragmentPagerItems pages;

    FragmentPagerItemAdapter adapter;
    @BindView(R.id.ll_detailimg_back)
    LinearLayout ll_detailimg_back;

    @BindView(R.id.tv_detailimg_title)
    TextView tv_detailimg_title;

    private int car_id = 1;
    List<String> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_img;
    }

    @Override
    protected void initParams() {
        // Requires the launching intent to carry extras; if the "car_id" key is missing,
        // Bundle.getInt returns 0.
        car_id = getIntent().getExtras().getInt("car_id");
        tv_detailimg_title.setText("详情图");
        ll_detailimg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pages = new FragmentPagerItems(this);
        // With only three pages, a limit of 3 keeps every page alive.
        model_viewpager.setOffscreenPageLimit(3);
        // 初始化数据
        mList.add("外观");
        mList.add("内饰");
        mList.add("空间");
        // Tabs follow the order of mList, so they appear as 外观, 内饰, 空间.
        for (int i = 0; i < mList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("category", mList.get(i));
            bundle.putInt("car_id", car_id);
            // Maps each label to its type code: 内饰 gets 1, 空间 gets 2 and 外观 gets 3, so the first
            // tab (外观) is sent type 3. A label outside these cases would get no "type" key, and
            // the fragment would then read 0.
            switch (mList.get(i)) {
                case "内饰":
                    bundle.putInt("type", 1);
                    break;
                case "空间":
                    bundle.putInt("type", 2);
                    break;
                case "外观":
                    bundle.putInt("type", 3);
                    break;
            }
            pages.add(FragmentPagerItem.of(mList.get(i), DetailImgFragment.class, bundle));
        }
        // The adapter is created only after all three pages are added, and the tab strip is bound
        // last so it can read their titles.
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        model_viewpager.setAdapter(adapter);
        viewPagerTab.setViewPager(model_viewpager);
    }
}
