/*
 * Lists group-purchase goods with a picture, title, summary, current price, struck-through
 * original price and a stock label. Rows whose total is "0" are drawn as sold out and show a toast
 * instead of calling the item callback. The adapter is itself the row click listener: each bind
 * tags itemView with its position, and onClick forwards the view and that tag to the listener set
 * through setOnItemClickListener. onCreateViewHolder saves the layout's default button text,
 * colors and background, and the default stock text. Each bind restores these before it applies
 * the sold-out state.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.ImageLoader;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.shop.GroupPurchaseBean;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 团购
 */
public class ScGroupPurchaseAdapter extends RecyclerView.Adapter<ScGroupPurchaseAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private List<GroupPurchaseBean.CurrentActivityData22.Goods22> mDatas;
    private LayoutInflater mInflater;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * The listener stays null until setOnItemClickListener is called, and onClick drops taps until
     * then.
     */
    private ScOverseasPurchase.OnItemClickListener mOnItemClickListener = null;

    public ScGroupPurchaseAdapter(Context context, List<GroupPurchaseBean.CurrentActivityData22.Goods22> datas) {
        this.mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
    }

    /**
     * The new list must not be null, because getItemCount calls size() on it.
     */
    public void initListView(List<GroupPurchaseBean.CurrentActivityData22.Goods22> list){
        mDatas = list;
        this.notifyDataSetChanged();
    }

    //setter
    public void setOnItemClickListener(ScOverseasPurchase.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取position
        if (mOnItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder, so the cast unboxes the position the
            // row was last bound to.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = mInflater.inflate(R.layout.sc_tuangou_item,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        viewHolder.tuangou_frag_item_pic = (ImageView) view.findViewById(R.id.tuangou_frag_item_pic);
        viewHolder.tuangou_frag_item_name = (TextView) view.findViewById(R.id.tuangou_frag_item_name);
        viewHolder.tuangou_frag_item_miaoshu = (TextView) view.findViewById(R.id.tuangou_frag_item_miaoshu);
        viewHolder.tuangou_frag_item_jiage = (TextView) view.findViewById(R.id.tuangou_frag_item_jiage);
        viewHolder.tuangou_frag_item_jiage2 = (TextView) view.findViewById(R.id.tuangou_frag_item_jiage2);
        viewHolder.tuangou_frag_item_qiang = (TextView) view.findViewById(R.id.tuangou_frag_item_qiang);
        viewHolder.tuangou_frag_item_jianshu = (TextView) view.findViewById(R.id.tuangou_frag_item_jianshu);
        // These values are captured before any bind changes the views, so they always hold the
        // values from sc_tuangou_item.
        viewHolder.qiangDefaultText = viewHolder.tuangou_frag_item_qiang.getText();
        viewHolder.qiangDefaultColors = viewHolder.tuangou_frag_item_qiang.getTextColors();
        viewHolder.qiangDefaultBackground = viewHolder.tuangou_frag_item_qiang.getBackground();
        viewHolder.jianshuDefaultText = viewHolder.tuangou_frag_item_jianshu.getText();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // onClick reads this tag, so it must be set on every bind to keep recycled rows reporting
        // their current position.
        holder.itemView.setTag(position);
        // A null thumbnail skips the load, and ImageLoader is not called for that row.
        if(mDatas.get(position).getThumbnail() != null){
            ImageLoader.load(mContext,mDatas.get(position).getThumbnail(),holder.tuangou_frag_item_pic);
        }
        holder.tuangou_frag_item_name.setText(mDatas.get(position).getTitle()+"");
        holder.tuangou_frag_item_miaoshu.setText(mDatas.get(position).getSummary()+"");
        // With a price of 99, this line sets the text "￥ 99.00", and the original price is
        // formatted the same way.
        holder.tuangou_frag_item_jiage.setText("￥ " + df.format(mDatas.get(position).getPrice()));
        holder.tuangou_frag_item_jiage2.setText("￥ " + df.format(mDatas.get(position).getOriginal_price()));
        // setFlags replaces all of the paint's flags, leaving only strike-through and
        // anti-aliasing on the original-price text.
        holder.tuangou_frag_item_jiage2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Restore the layout's defaults, since a recycled view may carry a sold-out state.
        holder.itemView.setOnClickListener(this);
        holder.tuangou_frag_item_qiang.setText(holder.qiangDefaultText);
        holder.tuangou_frag_item_qiang.setTextColor(holder.qiangDefaultColors);
        holder.tuangou_frag_item_qiang.setBackgroundDrawable(holder.qiangDefaultBackground);
        holder.tuangou_frag_item_jianshu.setText(holder.jianshuDefaultText);
        // A null total leaves the restored default stock text and button.
        if (mDatas.get(position).getTotal() != null) {
            // Only the exact string "0" counts as sold out. Any other value, such as "5", is shown
            // as "仅剩5件".
            if (mDatas.get(position).getTotal().equals("0")) {
                holder.tuangou_frag_item_jianshu.setText("已售空");
                holder.tuangou_frag_item_qiang.setText("抢光了");
                holder.tuangou_frag_item_qiang.setTextColor(Color.parseColor("#a0a0a0"));
                holder.tuangou_frag_item_qiang.setBackgroundResource(R.drawable.common_grey50_border_r2);
                // Replacing the row's listener means onItemClick is never called for a sold-out
                // row, and the user sees the toast instead.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show(mContext,"商品已售空");
                    }
                });
            } else {
                holder.tuangou_frag_item_jianshu.setText("仅剩" + mDatas.get(position).getTotal() + "件");
            }
        }
    }

    /**
     * 自定义的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView tuangou_frag_item_pic;
        TextView tuangou_frag_item_name;
        TextView tuangou_frag_item_miaoshu;
        TextView tuangou_frag_item_jiage;
        TextView tuangou_frag_item_jiage2;
        TextView tuangou_frag_item_jianshu;
        TextView tuangou_frag_item_qiang;
        CharSequence qiangDefaultText;
        ColorStateList qiangDefaultColors;
        Drawable qiangDefaultBackground;
        CharSequence jianshuDefaultText;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
