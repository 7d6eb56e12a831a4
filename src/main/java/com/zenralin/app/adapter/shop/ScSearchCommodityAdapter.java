/*
 * A ListView BaseAdapter over CommodityListBean. getView inflates sc_purchase_commodity_item only
 * when no recycled view is passed in, and keeps the looked-up views in a ViewHolder stored as the
 * view's tag. On reuse it reads them back from the tag, then loads the thumbnail with Glide and
 * fills the texts. initList swaps in a whole new list and calls notifyDataSetChanged so the list
 * redraws.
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
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.shop.CommodityListBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Goods found by a search: picture, title, name, price with two decimals and the number sold.
 * initList shows another list (such as the same goods in another order).
 */
public class ScSearchCommodityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount calls size on it.
     */
    private List<CommodityListBean> datas;
    /**
     * The pattern always prints two decimals and at least one integer digit, so 0.5 becomes 0.50
     * and 3 becomes 3.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public ScSearchCommodityAdapter(Context context, List<CommodityListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void initList(List<CommodityListBean> datas) {
        this.datas = datas;
        // Without this notify call, the list would keep drawing the old rows and old count until
        // something else refreshed it.
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return datas.size();
    }

    public Object getItem(int i) {
        return datas.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids are not tied to a particular good and change when
        // initList reorders the list.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root's XML layout params are not applied; the
            // ListView supplies its default ones instead.
            view = LayoutInflater.from(context).inflate(R.layout.sc_purchase_commodity_item, null);
            viewHolder.pic = (ImageView) view.findViewById(R.id.sc_purchase_commodity_pic_2);
            viewHolder.title = (TextView) view.findViewById(R.id.sc_purchase_commodity_name_2);
            viewHolder.name = (TextView) view.findViewById(R.id.sc_purchase_commodity_miaoshu_2);
            viewHolder.price = (TextView) view.findViewById(R.id.sc_purchase_commodity_jiage);
            viewHolder.saleCount = (TextView) view.findViewById(R.id.sc_purchase_commodity_num);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CommodityListBean bean = datas.get(i);
        // The image is loaded on every call, so a recycled row's old picture is replaced by this
        // good's thumbnail.
        Glide.with(context).load(bean.getThumbnail()).into(viewHolder.pic);
        viewHolder.title.setText("" + bean.getTitle());
        viewHolder.name.setText("" + bean.getName());
        // 12.5 is shown as ￥ 12.50.
        viewHolder.price.setText("￥ " + df.format(TypeTransUtil.StrintToFloat("" + bean.getPrice())));
        viewHolder.saleCount.setText("已售" + bean.getSale_count());
        return view;
    }

    class ViewHolder {
        ImageView pic;
        TextView title;
        TextView name;
        TextView price;
        TextView saleCount;
    }
}
