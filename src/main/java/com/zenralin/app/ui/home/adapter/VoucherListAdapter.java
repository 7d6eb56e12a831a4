package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.home.VoucherListBean;

import java.util.List;

/**
 * Vouchers for sale: picture, title, selling price and the struck-through face value. A tap hands
 * the voucher id, as text, to the caller.
 */
public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.MyViewHolder> {

    private Context mContext;
    private List<VoucherListBean> mData;
    private VoucherListItemCallBack mCallBack;

    public VoucherListAdapter(Context context, List<VoucherListBean> list, VoucherListItemCallBack callBack) {
        mContext = context;
        mData = list;
        mCallBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_hot_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(mContext).load(mData.get(position).getThumbnail()).into(holder.ivVoucher);
        holder.tvVoucherName.setText(mData.get(position).getTitle());
        holder.tvFee.setText("￥" + mData.get(position).getFee());
        holder.tvSourceFee.setText("￥" + mData.get(position).getMoney());
        holder.tvSourceFee.setPaintFlags(holder.tvSourceFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onItemCallBack(String.valueOf(mData.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVoucher;
        TextView tvVoucherName;
        TextView tvFee;
        TextView tvSourceFee;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivVoucher = (ImageView) itemView.findViewById(R.id.iv_voucher);
            tvVoucherName = (TextView) itemView.findViewById(R.id.tv_voucher_name);
            tvFee = (TextView) itemView.findViewById(R.id.tv_fee);
            tvSourceFee = (TextView) itemView.findViewById(R.id.tv_source_fee);
        }
    }

    public interface VoucherListItemCallBack {
        void onItemCallBack(String id);
    }
}
