package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.home.HomeFragmentBean;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;

import java.util.List;

/**
 * Popular car goods on the home screen: picture, name and price. A tap opens the goods detail
 * page. The list is held by reference, so changes to it need a notify call.
 */
public class HotCarGoodsAdapter extends RecyclerView.Adapter<HotCarGoodsAdapter.MyViewHolder> {

    private Context mContext;
    private List<HomeFragmentBean.AppHomeHotCarGoodsBean.HotCarGoodsBeanItem> mData;

    public HotCarGoodsAdapter(Context context, List<HomeFragmentBean.AppHomeHotCarGoodsBean.HotCarGoodsBeanItem> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sc_qiche_xihu_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(mContext).load(mData.get(position).getUrl()).into(holder.ivGoods);
        holder.tvName.setText(mData.get(position).getName());
        holder.tvPrice.setText("¥ " + mData.get(position).getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailActivity.class);
                intent.putExtra("commodity_id", mData.get(position).getId());
                intent.putExtra("source_class", "HomeFragment");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvName;
        TextView tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivGoods = (ImageView) itemView.findViewById(R.id.sc_qc_xh_item_img_1);
            tvName = (TextView) itemView.findViewById(R.id.sc_qc_xh_item_tv_1_1);
            tvPrice = (TextView) itemView.findViewById(R.id.sc_qc_xh_item_tv_1_2);
        }
    }
}
