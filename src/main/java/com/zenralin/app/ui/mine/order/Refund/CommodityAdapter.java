/*
 * Shows the items of one order as rows in a RecyclerView, each with a Glide-loaded thumbnail, a
 * title, a price with two decimals and a quantity. Each row is inflated with this adapter as its
 * click listener. Each bind writes the row's adapter position into the row's tag, so a tap reaches
 * the item listener with that position.
 */
package com.zenralin.app.ui.mine.order.Refund;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

import java.text.DecimalFormat;
import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.CommodityViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself is stored, so size and row contents come from it on every call; a
     * null list makes getItemCount throw.
     */
    private List<OrderList.DetailsBean> details;
    private ScOverseasPurchase.OnItemClickListener mOnItemClickListener = null;
    /**
     * Formats prices to exactly two decimals, so 12.5 shows as 12.50 and 3 as 3.00, with the ¥
     * prefix added in onBindViewHolder.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public CommodityAdapter(Context context, List<OrderList.DetailsBean> commodityList) {
        this.mInflater = LayoutInflater.from(context);
        this.details = commodityList;
        this.mContext = context;
    }

    /**
     * Can be set before or after rows exist, since onClick reads this field at tap time.
     */
    public void setOnItemClickListener(ScOverseasPurchase.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are ignored; the cast relies on onBindViewHolder having
        // stored an Integer tag on this row.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public CommodityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_order_list_commodity, viewGroup, false);
        CommodityViewHolder viewHolder = new CommodityViewHolder(view);
        // One adapter instance handles the clicks of all rows, which are told apart only by the
        // position tag set on bind.
        view.setOnClickListener(this);
        viewHolder.order_list_commodity_logo = (ImageView) view.findViewById(R.id.order_list_commodity_logo);
        viewHolder.order_list_commodity_title = (TextView) view.findViewById(R.id.order_list_commodity_title);
        viewHolder.order_list_commodity_sku = (TextView) view.findViewById(R.id.order_list_commodity_sku);
        viewHolder.order_list_commodity_price = (TextView) view.findViewById(R.id.order_list_commodity_price);
        viewHolder.order_list_commodity_num = (TextView) view.findViewById(R.id.order_list_commodity_num);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommodityViewHolder commodityViewHolder, int position) {
        // Must be set on every bind rather than once in onCreateViewHolder, because a recycled row
        // view shows a different position each time.
        commodityViewHolder.itemView.setTag(position);
        Glide.with(mContext).load(details.get(position).getThumbnail()).into(commodityViewHolder.order_list_commodity_logo);
        commodityViewHolder.order_list_commodity_title.setText(details.get(position).getTitle());
        commodityViewHolder.order_list_commodity_price.setText("¥" + String.valueOf(df.format(details.get(position).getPrice())));
        // Quantity is shown after an X, so a num of 2 reads X2.
        commodityViewHolder.order_list_commodity_num.setText("X" + details.get(position).getNum());
    }

    public class CommodityViewHolder extends RecyclerView.ViewHolder {

        ImageView order_list_commodity_logo;
        TextView order_list_commodity_title, order_list_commodity_sku, order_list_commodity_price, order_list_commodity_num;

        public CommodityViewHolder(View itemView) {
            super(itemView);
        }
    }
}
