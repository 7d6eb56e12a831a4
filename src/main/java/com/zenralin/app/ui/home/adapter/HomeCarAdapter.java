/*
 * Inflates item_select_car for each car and fills its picture, name and price from the list item
 * at that position. A tap starts CarDetailActivity with the car's id under car_id and the string
 * HomeFragment under from. The item is read from the list again at each bind and each tap.
 */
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
import com.zenralin.app.ui.home.merchant.CarDetailActivity;

import java.util.List;

/**
 * Featured cars on the home screen: picture, name and price (in 万). A tap opens the car's detail
 * page. The list is held by reference, so changes to it need a notify call.
 */
public class HomeCarAdapter extends RecyclerView.Adapter<HomeCarAdapter.MyViewHolder> {

    private Context mContext;
    private List<HomeFragmentBean.AppHomeGoodCarBean.ItemsBean> mData;

    public HomeCarAdapter(Context context, List<HomeFragmentBean.AppHomeGoodCarBean.ItemsBean> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false applies the layout's own size parameters without
        // adding the view to the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_car, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(mContext).load(mData.get(position).getUrl()).into(holder.ivCar);
        holder.tvName.setText(mData.get(position).getName());
        // The price goes in unchanged between the yuan sign and 万, so a price of 12.5 shows as
        // ¥12.5万.
        holder.tvPrice.setText("¥" + mData.get(position).getPrice() + "万");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                // The item is fetched at tap time using the position from bind, so the list must
                // still hold that index until the view is rebound.
                intent.putExtra("car_id", mData.get(position).getId());
                // A fixed marker telling the detail screen which screen opened it.
                intent.putExtra("from", "HomeFragment");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCar;
        TextView tvName;
        TextView tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            // These casts rely on the three ids being an ImageView and two TextViews in
            // item_select_car.
            ivCar = (ImageView) itemView.findViewById(R.id.item_car_pic);
            tvName = (TextView) itemView.findViewById(R.id.item_car_name);
            tvPrice = (TextView) itemView.findViewById(R.id.item_car_price);
        }
    }
}
