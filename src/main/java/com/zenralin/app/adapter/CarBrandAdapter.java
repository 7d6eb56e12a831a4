/*
 * Fills a RecyclerView list of car brands. Each row shows the brand name, and an index header
 * shows only on the first row of each group of brands that share the same initial.
 */
package com.zenralin.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.CarBrandBean;

import java.util.List;

/**
 *  Description:    车型品牌适配器
 */
public class CarBrandAdapter extends RecyclerView.Adapter<CarBrandAdapter.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CarBrandBean> mList;

    public CarBrandAdapter(Context context, List<CarBrandBean> mList){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mList = mList;
    }

    /**
     * The view fields are filled in by onCreateViewHolder rather than by this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvIndex;
        public ImageView ivLogo;
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_car_brand, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.tvIndex = (TextView) view.findViewById(R.id.tv_index);
        holder.ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        holder.tvName = (TextView) view.findViewById(R.id.tv_name);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarBrandBean carBrandBean = mList.get(position);

        //显示车型索引
        if(position != 0 && mList.get(position-1).getPhoneticize_initial_first().equals(carBrandBean.getPhoneticize_initial_first())){
            holder.tvIndex.setVisibility(View.GONE);
        }else{
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(carBrandBean.getPhoneticize_initial_first());
        }

        holder.tvName.setText(carBrandBean.getName());
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; the adapter keeps that same list, not a copy.
        return mList.size();
    }
}
