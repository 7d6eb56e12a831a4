/*
 * Shows the goods of one group-purchase activity in a list and opens the detail screen for a
 * tapped item. The activity data and a validity flag arrive through the constructor and are read
 * both when the list is built and when an item is clicked. For a valid activity the click also
 * passes a source label and a begin-time text worked out from the activity's begin_at.
 */
package com.zenralin.app.ui.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.adapter.shop.ScGroupPurchaseAdapter;
import com.zenralin.app.common.fragment.BaseFragment;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.entities.shop.GroupPurchaseBean;
import com.zenralin.app.ui.common.dialog.LoadingDialog;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

@SuppressLint("ValidFragment")
public class ScGroupPurchaseFragment extends BaseFragment {
   @BindView(R.id.tuangou_frag_refresh_list) RecyclerView listView;
    private ScGroupPurchaseAdapter mAdapter;
    private int commodity_id;
    private Boolean isValid = false;
    private GroupPurchaseBean.CurrentActivityData22 rData;
    private String beginTime;
    /**
     * rData must not be null, since initList reads its begin time and goods as soon as the view is
     * set up.
     */
    public ScGroupPurchaseFragment(GroupPurchaseBean.CurrentActivityData22 rData,Boolean isValid){
        this.rData = rData;
        this.isValid = isValid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_tuangou_frag;
    }
    @Override
    protected void initParams() {

        mLoading = new LoadingDialog(getActivity());
        initList();

    }

    private void initList() {

        beginTime = rData.getBegin_at();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // 禁止RecyclerView自身纵向滚动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);

        mAdapter = new ScGroupPurchaseAdapter(getActivity(), rData.getGoods());
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is read from rData by position, which matches the tapped row because the
                // adapter was built from the same rData.getGoods() list.
                commodity_id = Integer.valueOf(rData.getGoods().get(position).getGoods_id());
                Intent mCommodity = new Intent();
                mCommodity.setClass(getActivity(), CommodityDetailActivity.class);
                if (isValid){
                    mCommodity.putExtra("source_class","ScGroupPurchaseFragment");
                    // Both times go through DateUtils.timestamp; the current time is divided by
                    // 1000 so it is passed as whole seconds in a string.
                    String[] times = DateUtils.timestamp(beginTime);
                    String[] curTimes = DateUtils.timestamp(System.currentTimeMillis()/1000+"");
                    // When element 3 of both arrays matches, the fixed in-progress label is sent;
                    // otherwise elements 3 and 4 of the begin time are sent, joined by a colon.
                    if (curTimes[3].equals(times[3])){
                        mCommodity.putExtra("GroupPurchaseBeginTime","抢购进行中");
                    }else{
                        mCommodity.putExtra("GroupPurchaseBeginTime",times[3]+":"+times[4]);
                    }
                }
                // Put in every case, also when isValid is false and no time extras are added.
                mCommodity.putExtra("commodity_id", commodity_id);
                startActivity(mCommodity);
            }
        });
    }

}
