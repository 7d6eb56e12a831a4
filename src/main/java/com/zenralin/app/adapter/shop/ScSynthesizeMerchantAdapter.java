/*
 * A ListView BaseAdapter over SynthesizeMerchantBean. It reuses the item_merchant layout, whose
 * extra shop fields are hidden when a row is first inflated. The logo, name and total views are
 * cached in a ViewHolder kept as the view's tag, and they are refilled on every getView. initList
 * swaps the list and calls notifyDataSetChanged.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.shop.SynthesizeMerchantBean;

import java.util.List;

/**
 * Merchants of the mall, one row each with the logo, the name and how many goods are on sale.
 * Rows are tapped through the list's own item click.
 */
public class ScSynthesizeMerchantAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount calls size on it.
     */
    private List<SynthesizeMerchantBean> datas;

    public ScSynthesizeMerchantAdapter(Context context, List<SynthesizeMerchantBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void initList(List<SynthesizeMerchantBean> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return datas.size();
    }

    public Object getItem(int i) {
        return datas.get(i);
    }

    public long getItemId(int i) {
        // The position serves as the id, so ids do not stay with a merchant when initList changes
        // the order.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_merchant, null);
            viewHolder.logo = (ImageView) view.findViewById(R.id.merchant_img);
            viewHolder.name = (TextView) view.findViewById(R.id.merchant_name);
            // The on-sale count is written into the view with id merchant_type.
            viewHolder.total = (TextView) view.findViewById(R.id.merchant_type);
            // Distance, opening hours and address belong to local shops, not to mall merchants.
            view.findViewById(R.id.merchant_distance).setVisibility(View.GONE);
            view.findViewById(R.id.ll_business).setVisibility(View.GONE);
            view.findViewById(R.id.merchant_address).setVisibility(View.GONE);
            // The tag is set only after the three views are hidden. Recycled views skip this
            // branch, but they keep the GONE state because nothing here makes those views visible
            // again.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The image is loaded on each call, so a reused row drops the previous merchant's logo.
        Glide.with(context).load(datas.get(i).getAvatar()).into(viewHolder.logo);
        viewHolder.name.setText(datas.get(i).getName());
        // The count sits between a fixed prefix and suffix; a product_total of 12 shows 12 between
        // them.
        viewHolder.total.setText("在售商品" + datas.get(i).getProduct_total() + "个");
        return view;
    }

    class ViewHolder {
        ImageView logo;
        TextView name;
        TextView total;
    }
}
