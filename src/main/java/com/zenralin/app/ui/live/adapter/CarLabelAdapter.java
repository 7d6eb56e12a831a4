/*
 * Shows the cards of one car property as tappable labels and reports which one was tapped. Each
 * adapter instance is tied to one parent item through parentId and parentPosition. A tap passes
 * those two values to SelectLabelListener.getIdPosition, together with the tapped card's id and
 * position. The context comes from the parent when a view is created, not from the constructor.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.CarInfoBean;
import com.zenralin.app.ui.live.SelectLabelListener;

import java.util.List;

public class CarLabelAdapter extends RecyclerView.Adapter<CarLabelAdapter.MyViewHolder> {
    private List<CarInfoBean.PropertierBean.CardsBean> mList;
    private Context mContext;
    private SelectLabelListener selectLabelListener;
    private int parentId;
    private int parentPosition;

    public CarLabelAdapter(List<CarInfoBean.PropertierBean.CardsBean> list, int parentId, int parentPosition, SelectLabelListener selectLabelListener) {
        this.mList = list;
        this.parentId = parentId;
        this.parentPosition = parentPosition;
        this.selectLabelListener = selectLabelListener;
    }

    @Override
    public CarLabelAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // With a null root, the layout params written on the item's root in XML are not applied,
        // and the layout manager's defaults are used instead.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_liveroom_carlist_label, null);
        return new CarLabelAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CarLabelAdapter.MyViewHolder holder, final int position) {

        // A row whose position is outside the list keeps whatever text and listener it had from an
        // earlier bind.
        if ((mList != null) && (position < mList.size())) {
            // Holders are never recycled, so each bound row keeps its own view, and its click
            // listener stays tied to that position.
            holder.setIsRecyclable(false);
            holder.mTvName.setText(mList.get(position).getName());
            holder.lyLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap on the label does nothing.
                    if (selectLabelListener != null) {
                        // The captured position is the label's index. Example: tapping the third
                        // label under parent id 5 at parent row 1 sends (5, 1, id of card 2, 2).
                        selectLabelListener.getIdPosition(parentId, parentPosition, mList.get(position).getId(), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        LinearLayout lyLabel;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            lyLabel = (LinearLayout) itemView.findViewById(R.id.ly_label);
        }
    }
}
