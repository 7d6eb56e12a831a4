/*
 * Shows a list of cities in a RecyclerView: each row shows one CityDetailBean's name, and a tap on
 * the row's container passes the tapped view and the row's position to the SwitchCityPopupMenu
 * listener given at construction. The list is kept as passed in, not copied, and both binding and
 * getItemCount read it directly.
 */
package com.zenralin.app.ui.home.lotteryQuery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.CityDetailBean;
import com.zenralin.app.ui.common.widget.sharePopupMenu.SwitchCityPopupMenu;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.MyViewHolder>{

    private List<CityDetailBean> list;
    SwitchCityPopupMenu.OnItemClickListener on;

    public CityListAdapter(SwitchCityPopupMenu.OnItemClickListener on,List<CityDetailBean> list){
        this.list = list;
        this.on = on;
    }

    @Override
    public CityListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout with no parent; RecyclerView attaches the returned view itself.
        View inflateView = View.inflate(parent.getContext(), R.layout.city_name_list, null);
        MyViewHolder holder = new MyViewHolder(inflateView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CityListAdapter.MyViewHolder holder, final int position) {
        holder.cityName.setText(list.get(position).getName());
            // The listener covers the whole row container, not just the text, and reports the
            // position the row had when it was bound: tapping the third row calls onItemClick(v,
            // 2).
            holder.city_ry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    on.onItemClick(v,position);
                }
            });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView cityName;
        RelativeLayout city_ry;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Both ids must exist in city_name_list, and the casts expect city_ry to be a
            // RelativeLayout and city_name a TextView.
            city_ry = (RelativeLayout) itemView.findViewById(R.id.city_ry);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
        }
    }
}
