/*
 * Shows coupons grouped by seller. Each outer item has the seller's name as its title and a nested
 * RecyclerView that lists that seller's coupons through ScMyCoupon22Adapter. A new inner adapter
 * is built on every bind, using the group's coupons and seller id. Its click listener selects the
 * clicked coupon in that adapter only, so each group keeps its own selection.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.shop.SettlementCenterCouponBean;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

import java.util.ArrayList;
import java.util.List;

public class ScMyCouponAdapter extends RecyclerView.Adapter<ScMyCouponAdapter.CouponViewHolder>{
    private LayoutInflater mInflater;
    private Context mContext;
    private List<SettlementCenterCouponBean> mDatas = new ArrayList<>();
    /**
     * Holds only the coupons of the group bound most recently, because it is overwritten on each
     * bind.
     */
    private List<SettlementCenterCouponBean.MyCoupons> myCouponsData=new ArrayList<>();
    public ScMyCouponAdapter(Context context, List<SettlementCenterCouponBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas=datas;
        mContext=context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.sc_coupon_select_use_item, viewGroup, false);
        CouponViewHolder viewHolder = new CouponViewHolder(view);
        viewHolder.listViewItem= (RecyclerView) view.findViewById(R.id.listView_child);
        viewHolder.textViewTitle= (TextView) view.findViewById(R.id.sc_coupon_type_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder viewHolder, int i) {
        viewHolder.textViewTitle.setText(mDatas.get(i).getSeller_name());
        myCouponsData=mDatas.get(i).getCoupons();
        // Vertical scrolling is turned off in the nested list so that scroll gestures go to the
        // outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置布局管理器
        viewHolder.listViewItem.setLayoutManager(linearLayoutManager);//设置为垂直布局，这也是默认的

        //创建Adapter，并指定数据集
        final ScMyCoupon22Adapter pAdapter = new ScMyCoupon22Adapter(mContext, myCouponsData,mDatas.get(i).getSeller_id());
        viewHolder.listViewItem.setAdapter(pAdapter);
        pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                pAdapter.setSelectedPosition(position);
            }
        });
    }
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        RecyclerView listViewItem;
        TextView textViewTitle;
        public CouponViewHolder(View itemView) {
            super(itemView);
        }
    }
}
