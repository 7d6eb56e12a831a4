/*
 * Lists stores for a region, each row showing getS_level_name and then the store name when there
 * is one. The whole row is clickable. The listener gets only the row position, so it must look the
 * entry up in the same list it gave the constructor, which the adapter keeps without copying.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.SelectBuyCarCityBean;

import java.util.List;

/**
 * Dealer stores of the chosen province, one per row as city and store name; a tap reports the row
 * position.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> {

    private Context mContext;
    private List<SelectBuyCarCityBean.ListBean> mList;
    /**
     * Required: every tap calls it without a null check.
     */
    private CityItemOnClickListener mListener;

    public CityAdapter(Context context, List<SelectBuyCarCityBean.ListBean> list, CityItemOnClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_region, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A city can have several stores, so the store name tells the rows apart.
        String storeName = mList.get(position).getStore_name();
        // A null or empty store name shows the level name alone; otherwise two spaces join them,
        // e.g. "A" and "B" give "A  B".
        holder.tvName.setText(storeName == null || storeName.length() == 0
                ? mList.get(position).getS_level_name()
                : mList.get(position).getS_level_name() + "  " + storeName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound.
                mListener.setOnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // CityAdapter and ProvinceAdapter use the same item_region layout and region_name id.
            tvName = (TextView) itemView.findViewById(R.id.region_name);
        }
    }

    public interface CityItemOnClickListener {
        void setOnItemClick(int position);
    }
}
