/*
 * Shows hot coupons in a RecyclerView and opens a coupon's detail screen when its row is tapped.
 * Each bind loads the coupon image with Glide and writes the name, the price and the
 * struck-through original price. It also sets a click handler that starts VoucherActivity with the
 * coupon id and a fixed origin tag.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.home.HomeFragmentBean;
import com.zenralin.app.ui.home.activity.VoucherActivity;

import java.util.List;

public class HotCouponAdapter extends RecyclerView.Adapter<HotCouponAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference; the row count and contents follow this list directly.
     */
    private List<HomeFragmentBean.AppHomeHotCouponBean.HotCouponBeanItem> mData;

    public HotCouponAdapter(Context context, List<HomeFragmentBean.AppHomeHotCouponBean.HotCouponBeanItem> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_hot_coupon, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(mContext).load(mData.get(position).getUrl()).into(holder.ivVoucher);
        holder.tvVoucherName.setText(mData.get(position).getName());
        // Both prices are shown as the yuan sign followed by the raw value, so a getFee value that
        // prints as 9.9 appears as ￥9.9.
        holder.tvFee.setText("￥" + mData.get(position).getFee());
        holder.tvSourceFee.setText("￥" + mData.get(position).getSource_fee());
        // OR-ing keeps the paint's other flags, and repeating it on a recycled row changes
        // nothing.
        holder.tvSourceFee.getPaint().setFlags(holder.tvSourceFee.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        //优惠卷详情请求
        holder.llItemCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the id sent is whatever is stored at that
                // index when the row is tapped.
                Intent intent = new Intent(mContext, VoucherActivity.class);
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("from", "MainActivity");
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The fields stay package-private so the matching _ViewBinding class can assign them during
     * ButterKnife.bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_coupon)
        LinearLayout llItemCoupon;
        @BindView(R.id.iv_voucher)
        ImageView ivVoucher;
        @BindView(R.id.tv_voucher_name)
        TextView tvVoucherName;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_source_fee)
        TextView tvSourceFee;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
