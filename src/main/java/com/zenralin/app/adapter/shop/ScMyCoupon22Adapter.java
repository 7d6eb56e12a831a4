/*
 * Lists one seller's coupons in a RecyclerView, lets one coupon be picked, and records the picked
 * coupon in the shared static lists MyAddressId.couponIds and couponPrices. Each item view gets
 * this adapter as its click listener and its position as its tag. onClick forwards that position
 * to the listener set through setOnItemClickListener, which in ScMyCouponAdapter calls
 * setSelectedPosition. That call stores the position and rebinds every item. onBindViewHolder then
 * paints the selected item in the highlight colour and keeps the shared lists in step with the
 * selection.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.shop.SettlementCenterCouponBean;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScMyCoupon22Adapter extends RecyclerView.Adapter<ScMyCoupon22Adapter.ViewHolderLV> implements View.OnClickListener{
    private ScOverseasPurchase.OnItemClickListener mOnItemClickListener = null;
    private List<SettlementCenterCouponBean.MyCoupons> mDatas = new ArrayList<>();
    /**
     * -1 means nothing is selected, because no adapter position equals it.
     */
    private int selectedPosition = -1;
    private LayoutInflater mInflater;
    /**
     * Always shows two decimals; for example, 5 is shown as 5.00.
     */
    private DecimalFormat df=new DecimalFormat("0.00");
    private Context mContext;
    /**
     * Seller id of this coupon group. The value 1 adds the all-store label in onBindViewHolder.
     */
    private int sellerId;
    public ScMyCoupon22Adapter(Context context, List<SettlementCenterCouponBean.MyCoupons> datas,int sellerId) {
        mInflater = LayoutInflater.from(context);
        mDatas=datas;
        mContext=context;
        this.sellerId=sellerId;
    }
    public void setOnItemClickListener(ScOverseasPurchase.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    /**
     * The tag is the Integer position set in onBindViewHolder, so this cast holds for every item
     * view the adapter created.
     */
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener !=null){
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Rebinds all items, not only the old and new selection, because every bind recomputes both
     * the colours and the shared coupon lists.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolderLV onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.sc_coupon_select_use_item_2, viewGroup, false);
        ViewHolderLV viewHolder = new ViewHolderLV(view);
        // The listener is attached once for each created view. The tag is refreshed on every bind,
        // so a recycled view reports the position it currently shows.
        view.setOnClickListener(this);
        viewHolder.sc_my_coupon_item_manjian= (TextView) view.findViewById(R.id.sc_my_coupon_item_manjian);
        viewHolder.sc_my_coupon_item_pinlei= (TextView) view.findViewById(R.id.sc_my_coupon_item_pinlei);
        viewHolder.sc_my_coupon_jine= (TextView) view.findViewById(R.id.sc_my_coupon_jine);
        viewHolder.sc_my_coupon_time= (TextView) view.findViewById(R.id.sc_my_coupon_time);
        viewHolder.sc_my_coupon_type= (TextView) view.findViewById(R.id.sc_my_coupon_type);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderLV holder, int position) {
        // Must run before any click can be handled, because onClick reads this tag.
        holder.itemView.setTag(position);
        if (mDatas.get(position).getCoupon().getMoney()!=null) {
            // Money is a numeric string parsed by Float.valueOf; for example, "12.5" becomes 12.5f
            // and is shown as ¥12.50.
            holder.sc_my_coupon_jine.setText("¥"+df.format(Float.valueOf(mDatas.get(position).getCoupon().getMoney())));
        } else {
            holder.sc_my_coupon_jine.setText("");
        }
        if (mDatas.get(position).getCoupon().getAllowed_categories()!=null) {
            holder.sc_my_coupon_item_pinlei.setText(mDatas.get(position).getCoupon().getAllowed_categories());
        } else {
            holder.sc_my_coupon_item_pinlei.setText("");
        }
        if (sellerId==1) {
            holder.sc_my_coupon_type.setText("全场通用");
        }
        // The quota is inserted between the two fixed strings; for example, a quota of 100 gives
        // 满100可用.
        holder.sc_my_coupon_item_manjian.setText("满"+mDatas.get(position).getCoupon().getQuota()+"可用");
        // Every item is first reset to grey, because a recycled holder may still carry the
        // highlight from the item it showed before.
        holder.sc_my_coupon_jine.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
        holder.sc_my_coupon_item_pinlei.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
        holder.sc_my_coupon_item_manjian.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
        holder.sc_my_coupon_time.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
        holder.sc_my_coupon_type.setTextColor(mContext.getResources().getColor(R.color.sc_main_huise_90));
        // couponIds and couponPrices are parallel lists: the price at index j belongs to the id at
        // index j, so both are removed at the same index. This coupon is dropped on every bind and
        // stays recorded only if the selected branch below adds it back.
        for (int j = 0; j <MyAddressId.couponIds.size(); j++) {
            if (MyAddressId.couponIds.get(j).intValue()==mDatas.get(position).getCoupon().getId()) {
                MyAddressId.couponIds.remove(j);
                MyAddressId.couponPrices.remove(j);
            }
        }
        if(position==selectedPosition){
            holder.sc_my_coupon_jine.setTextColor(mContext.getResources().getColor(R.color.sc_main_jiagehong));
            holder.sc_my_coupon_item_pinlei.setTextColor(mContext.getResources().getColor(R.color.sc_main_jiagehong));
            holder.sc_my_coupon_item_manjian.setTextColor(mContext.getResources().getColor(R.color.sc_main_jiagehong));
            holder.sc_my_coupon_time.setTextColor(mContext.getResources().getColor(R.color.sc_main_jiagehong));
            holder.sc_my_coupon_type.setTextColor(mContext.getResources().getColor(R.color.sc_main_jiagehong));
            // The coupon is added only when its id is absent, so repeated binds of the selected
            // item do not record it twice. It is also added only when money is present, because
            // the price list needs a number.
            if (!MyAddressId.couponIds.contains(mDatas.get(position).getCoupon().getId())
                    && mDatas.get(position).getCoupon().getMoney()!=null) {
                MyAddressId.couponIds.add(mDatas.get(position).getCoupon().getId());
                MyAddressId.couponPrices.add(Float.valueOf(mDatas.get(position).getCoupon().getMoney()));
            }
        }
    }
    public class ViewHolderLV extends RecyclerView.ViewHolder {
        TextView sc_my_coupon_item_manjian;
        TextView sc_my_coupon_item_pinlei;
        TextView sc_my_coupon_jine;
        TextView sc_my_coupon_time;
        TextView sc_my_coupon_type;
        public ViewHolderLV(View itemView) {
            super(itemView);
        }
    }
}
