/*
 * Fills the product list of a purchase with a thumbnail, title, summary, price and ordered
 * quantity for each ByCommodityIdDetailsBean. Rows are recycled through a ViewHolder stored as the
 * view's tag. The quantity comes from shared static state in MyAddressId, not from the beans. When
 * orderDatas is empty, every row shows a single count; otherwise each row shows the orderDatas
 * entry at the same position.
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
import com.zenralin.app.entities.shop.ByCommodityIdDetailsBean;
import com.zenralin.app.ui.shop.activity.MyAddressId;

import java.text.DecimalFormat;
import java.util.List;

public class ScPurchaseCommodityListAdapter extends BaseAdapter {
    private Context context;
    private List<ByCommodityIdDetailsBean> datas;
    private DecimalFormat df=new DecimalFormat("0.00");
    public ScPurchaseCommodityListAdapter(Context context, int sorceId, List<ByCommodityIdDetailsBean> datas) {
        this.context=context;
        this.datas=datas;
    }

    /**
     * Replaces the list reference and triggers a redraw; getCount and getView read the new list
     * from then on.
     */
    public void initList(List<ByCommodityIdDetailsBean> datas) {
        this.datas=datas;
        this.notifyDataSetChanged();
    }

    public int getCount() {

        return datas.size();
    }

    public Object getItem(int i) {
        return datas.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // A row is inflated only when no recycled view is passed in. Otherwise the holder saved in
        // the view's tag is reused.
        if (view==null) {
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.sc_purchase_commodity_item,null);
            viewHolder.sc_purchase_commodity_pic_2= (ImageView) view.findViewById(R.id.sc_purchase_commodity_pic_2);
            viewHolder.sc_purchase_commodity_name_2= (TextView) view.findViewById(R.id.sc_purchase_commodity_name_2);
            viewHolder.sc_purchase_commodity_jiage= (TextView) view.findViewById(R.id.sc_purchase_commodity_jiage);
            viewHolder.sc_purchase_commodity_num= (TextView) view.findViewById(R.id.sc_purchase_commodity_num);
            viewHolder.sc_purchase_commodity_miaoshu_2= (TextView) view.findViewById(R.id.sc_purchase_commodity_miaoshu_2);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        Glide.with(context).load(datas.get(i).getThumbnail()).into(viewHolder.sc_purchase_commodity_pic_2);
        // Concatenating with an empty string turns the value into a String before setText, so a
        // null title is shown as the word null.
        viewHolder.sc_purchase_commodity_name_2.setText(""+datas.get(i).getTitle());
        viewHolder.sc_purchase_commodity_miaoshu_2.setText(""+datas.get(i).getSummary());
        // The price string is converted by TypeTransUtil.StrintToFloat and shown with two
        // decimals; for example, a result of 8.0 is shown as ￥ 8.00.
        viewHolder.sc_purchase_commodity_jiage.setText("￥ "+df.format(TypeTransUtil.StrintToFloat(datas.get(i).getPrice())));
        // The two checks are complementary, so exactly one of them sets the count. When there are
        // no order entries, every row shows the same commodityNum00.
        if (MyAddressId.orderDatas.size()<=0) {
            viewHolder.sc_purchase_commodity_num.setText("x"+MyAddressId.commodityNum00);
        }
        // orderDatas is read at the row position, so it must have at least as many entries as
        // datas and be in the same order.
        if (MyAddressId.orderDatas.size()>0) {
            viewHolder.sc_purchase_commodity_num.setText("x"+MyAddressId.orderDatas.get(i).getNum());
        }

        return view;
    }
    public class ViewHolder{
        ImageView sc_purchase_commodity_pic_2;
        TextView sc_purchase_commodity_name_2;
        TextView sc_purchase_commodity_jiage;
        TextView sc_purchase_commodity_num;
        TextView sc_purchase_commodity_miaoshu_2;
    }
}
