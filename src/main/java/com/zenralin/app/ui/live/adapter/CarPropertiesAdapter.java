/*
 * Lists car properties, each row showing a property name above a four-column grid of labels. Each
 * bind builds a fresh CarLabelAdapter from the property's cards, its id and the outer row
 * position, and passes it the shared SelectLabelListener. Label events from every nested grid
 * therefore go to one listener, tagged with the property id and the row position they came from.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.CarInfoBean;
import com.zenralin.app.ui.common.widget.MarginDecoration;
import com.zenralin.app.ui.live.SelectLabelListener;

import java.util.List;

public class CarPropertiesAdapter extends RecyclerView.Adapter<CarPropertiesAdapter.MyViewHolder> {

    private Context mContext;
    private List<CarInfoBean.PropertierBean> mList;
    /**
     * One listener instance shared by every nested CarLabelAdapter this adapter creates.
     */
    private SelectLabelListener selectLabelListener;

    public CarPropertiesAdapter(List<CarInfoBean.PropertierBean> list,SelectLabelListener selectLabelListener) {
        mList = list;
        this.selectLabelListener=selectLabelListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is assigned only here, so it stays null until the first holder exists;
        // onBindViewHolder needs it for the GridLayoutManager.
        mContext = parent.getContext();
        // A null root means the row's own root layout params are dropped and RecyclerView supplies
        // default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_liveroom_carlist_properties, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Returns with the row left as it is when the list is null or the position is past its
        // end.
        if (mList == null || position >= mList.size()) return;
        // Keeps this holder out of the recycle pool, so a holder and its nested grid are not
        // handed to a different position.
        holder.setIsRecyclable(false);
        holder.mTvName.setText(mList.get(position).getName());
        // A new layout manager on every bind; four labels per grid row.
        GridLayoutManager conditionManager = new GridLayoutManager(mContext, 4);
        holder.recyclerView.setLayoutManager(conditionManager);
        CarLabelAdapter adapter = new CarLabelAdapter(mList.get(position).getCards(), mList.get(position).getId(), position,selectLabelListener);
        holder.recyclerView.addItemDecoration(new MarginDecoration(8));
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            recyclerView = itemView.findViewById(R.id.recyclerView_label);
        }
    }
}
