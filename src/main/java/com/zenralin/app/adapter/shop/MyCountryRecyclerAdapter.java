/*
 * Renders CommodityListBean items in a RecyclerView, each with a Glide-loaded thumbnail, a title
 * and a two-decimal price, and opens CommodityDetailActivity with the item's id when its card is
 * tapped. The list comes from the constructor or from initList, which replaces it and redraws all
 * rows. MyViewHolder looks up its four views once, in its constructor. onBindViewHolder fills
 * those views for a position, and the click handler re-reads the list when the card is tapped.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.shop.CommodityListBean;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的国家
 */
public class MyCountryRecyclerAdapter extends RecyclerView.Adapter<MyCountryRecyclerAdapter.MyViewHolder> {
    private Context context;
    //List容器
    private List<CommodityListBean> datas;
    /**
     * The "0.00" pattern always prints two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    public MyCountryRecyclerAdapter(Context context, List<CommodityListBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    //加载RecyclerView
    public void initList(List<CommodityListBean> list) {
        this.datas = list;
        this.notifyDataSetChanged();
    }
    @Override
    public MyCountryRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With a null root, the layout_* attributes on the item's root element are not applied,
        // because there is no parent to build layout params from.
        View inflate = View.inflate(parent.getContext(), R.layout.sc_qiche_xihu_item, null);

        return new MyCountryRecyclerAdapter.MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // This returns before binding when the list is empty or the position is at or past its
        // size, so the holder keeps its previous content.
        if (datas.size() <= 0 || position >= datas.size()) {
            return;
        }
        Glide.with(context).load(datas.get(position).getThumbnail()).into(holder.sc_qc_xh_item_img_1);
        holder.sc_qc_xh_item_tv_1_1.setText(datas.get(position).getTitle());
        // With a price of 8, this line sets the text "¥ 8.00".
        holder.sc_qc_xh_item_tv_1_2.setText("¥ " + df.format(datas.get(position).getPrice()));
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check repeats at click time because initList may have swapped in a shorter
                // list since this row was bound; without it, get(position) would throw
                // IndexOutOfBoundsException.
                if (datas.size() <= 0 || position >= datas.size()) {
                    return;
                }
                int commodity_id = datas.get(position).getId();
                Intent mCommodity = new Intent();
                mCommodity.setClass(context, CommodityDetailActivity.class);
                mCommodity.putExtra("commodity_id", commodity_id);
                context.startActivity(mCommodity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView sc_qc_xh_item_img_1;
        private TextView sc_qc_xh_item_tv_1_1;
        private TextView sc_qc_xh_item_tv_1_2;
        private RelativeLayout card;
        public MyViewHolder(View itemView) {
            super(itemView);
            sc_qc_xh_item_img_1 = (ImageView) itemView.findViewById(R.id.sc_qc_xh_item_img_1);
            sc_qc_xh_item_tv_1_1 = (TextView) itemView.findViewById(R.id.sc_qc_xh_item_tv_1_1);
            sc_qc_xh_item_tv_1_2 = (TextView) itemView.findViewById(R.id.sc_qc_xh_item_tv_1_2);
            // The tap target is the card_view layout, not the whole item view, so taps outside it
            // do not open the detail screen.
            card = (RelativeLayout) itemView.findViewById(R.id.card_view);
        }
    }
}
