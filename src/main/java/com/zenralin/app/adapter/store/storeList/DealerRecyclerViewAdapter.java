/*
 * Fills RecyclerView rows from a list of MerchantBean items and opens MerchantDetailActivity with
 * the tapped item's id. onCreateViewHolder inflates an item_merchant row and stores its child
 * views in a ViewHolder once. onBindViewHolder then fills those stored views for each position as
 * RecyclerView reuses rows. The adapter keeps a reference to the list it was given, so
 * getItemCount and every bind read that list as it stands at that moment.
 */
package com.zenralin.app.adapter.store.storeList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.entities.MerchantBean;
import com.zenralin.app.ui.home.merchant.MerchantDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class DealerRecyclerViewAdapter extends RecyclerView.Adapter<DealerRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MerchantBean> mDatas;
    private DecimalFormat df = new DecimalFormat("0.0");

    public DealerRecyclerViewAdapter(Context context, List<MerchantBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public DealerRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder viewHolder = null;

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.item_merchant, viewGroup, false);

        viewHolder = new ViewHolder(view);
        // The lookups run once per holder, so binding a reused row does not repeat findViewById.
        viewHolder.merchant_img = (ImageView) view.findViewById(R.id.merchant_img);
        viewHolder.merchant_name = (TextView) view.findViewById(R.id.merchant_name);
        viewHolder.merchant_type = (TextView) view.findViewById(R.id.merchant_type);
        viewHolder.merchant_distance = (TextView) view.findViewById(R.id.merchant_distance);
        viewHolder.merchant_business = (TextView) view.findViewById(R.id.merchant_business);
        viewHolder.merchant_address = (TextView) view.findViewById(R.id.merchant_address);
        viewHolder.item_merchant = (LinearLayout) view.findViewById(R.id.item_merchant);
        viewHolder.ll_business = (LinearLayout) view.findViewById(R.id.ll_business);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DealerRecyclerViewAdapter.ViewHolder viewHolder, final int position) {
        Glide.with(mContext).load(mDatas.get(position).getIcon()).into(viewHolder.merchant_img);
        viewHolder.merchant_name.setText(mDatas.get(position).getName());
        viewHolder.merchant_business.setText(mDatas.get(position).getSummary());
        viewHolder.merchant_address.setText(mDatas.get(position).getAddress());
        // The distance string is read as kilometres. Below 1 it is shown in metres, so "0.35"
        // passes 350.0 to NumberUtil.doubleFormate before "m" is added. From 1 upward, for example
        // "2.4", the original string goes to NumberUtil.StringToDouble before "km" is added. Text
        // that is not numeric makes parseDouble throw NumberFormatException, and null makes it
        // throw NullPointerException.
        double distance = Double.parseDouble(mDatas.get(position).getDistance());
        if (distance < 1) {
            viewHolder.merchant_distance.setText(NumberUtil.doubleFormate(distance * 1000) + "m");
        } else {
            viewHolder.merchant_distance.setText(NumberUtil.StringToDouble(mDatas.get(position).getDistance()) + "km");
        }

        viewHolder.merchant_type.setText(mDatas.get(position).getLabel());
        // Only the exact label "综合" gets orange text and an orange border; any other label gets
        // blue. Both branches set the colour and the background, so a reused row never keeps the
        // previous item's styling. A null label throws at equals.
        if (mDatas.get(position).getLabel().equals("综合")) {
            viewHolder.merchant_type.setTextColor(Color.parseColor("#FC9C26"));
            viewHolder.merchant_type.setBackgroundResource(R.drawable.common_orange_border);
        } else {
            viewHolder.merchant_type.setTextColor(Color.parseColor("#23A4FF"));
            viewHolder.merchant_type.setBackgroundResource(R.drawable.common_blue_border);
        }
        // Each bind replaces the row's listener. The listener keeps the position from bind time
        // and reads mDatas only when the row is tapped.
        viewHolder.item_merchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toMerchantDetail = new Intent(mContext, MerchantDetailActivity.class);
                toMerchantDetail.putExtra("merchant_id", mDatas.get(position).getId());
                mContext.startActivity(toMerchantDetail);
            }
        });

    }

    /**
     * The fields are filled by onCreateViewHolder and not by the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView merchant_img;
        TextView merchant_name;
        TextView merchant_type;
        TextView merchant_distance;
        TextView merchant_business;
        TextView merchant_address;
        LinearLayout item_merchant;
        LinearLayout ll_business;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
