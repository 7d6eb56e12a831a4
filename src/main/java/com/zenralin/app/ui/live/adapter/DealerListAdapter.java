/*
 * Lists dealers in a RecyclerView with sticky city headers. Each row shows a dealer's name, type,
 * mili, price string and address, and a tap opens LiveRoomOrderActivity. As a
 * StickyRecyclerHeadersAdapter, it groups rows by a header id taken from the city's hash code and
 * writes the city name into header_dealer_list_head. refreshView swaps in a new list, so rows and
 * headers read from the same mData.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.DealerListBean;
import com.zenralin.app.ui.live.activity.LiveRoomOrderActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 经销商列表适配器
 */
public class DealerListAdapter extends RecyclerView.Adapter<DealerListAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<DealerListAdapter.HeaderViewHolder> {

    private Context mContext;
    /**
     * Replaced wholesale by refreshView. getItemCount and the header methods read it without a
     * null check, so it must be non-null whenever the list is laid out.
     */
    private List<DealerListBean> mData;
    private LayoutInflater mInflater;

    public DealerListAdapter(Context context, List<DealerListBean> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    public void refreshView(List<DealerListBean> data){
        this.mData = data;
        // The new list is unrelated to the old one, so a full data-set change is signalled and
        // every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dealer_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DealerListAdapter.ViewHolder holder, int position) {
        // Guards against a null list or a position past the end after a data swap. In that case
        // the row is left as it was.
        if (mData == null || position >= mData.size()) {
            return;
        }
        // Opts the row out of recycling, so its views are never handed to another position.
        holder.setIsRecyclable(false);
        holder.mTvName.setText(mData.get(position).getName());
        holder.mTvType.setText(mData.get(position).getType());
        holder.mTvMili.setText(mData.get(position).getMili());
        holder.mTvPrice.setText(mData.get(position).getPricestr());
        holder.mTvAddress.setText(mData.get(position).getAddress());

        //跳转至订车页面
        holder.lyDealer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LiveRoomOrderActivity.class);
                // The "from" extra tells LiveRoomOrderActivity which screen opened it, alongside
                // the dealer_id extra.
                intent.putExtra("from", "LiveRoomActivity");
                intent.putExtra("dealer_id",12);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lyDealer;
        ImageView logo;
        TextView mTvName;
        TextView mTvType;
        TextView mTvMili;
        TextView mTvPrice;
        TextView mTvAddress;
        public ViewHolder(View itemView) {
            super(itemView);
            lyDealer = (LinearLayout) itemView.findViewById(R.id.ly_dealer);
            logo = (ImageView)itemView.findViewById(R.id.iv_logo);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvMili = (TextView) itemView.findViewById(R.id.tv_mili);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvAddress = (TextView)itemView.findViewById(R.id.tv_address);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one sticky header, so the list should be ordered by city. For
        // cities Beijing, Beijing, Shanghai, the first two fall under one header and the third
        // starts a new one. A null city would throw here.
        return mData.get(position).getCity().hashCode();
    }

    @Override
    public DealerListAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.header_dealer_list_head,parent,false);
        HeaderViewHolder headerHolder = new HeaderViewHolder(view);
        return headerHolder;
    }

    @Override
    public void onBindHeaderViewHolder(DealerListAdapter.HeaderViewHolder holder, int position) {
        // The header title is the city of the row at position. Every row sharing this header id
        // carries the same city, so any row in the group gives the same text.
        holder.titleHeader.setText(mData.get(position).getCity());

    }

    /**
     * Holds the city title view of one sticky header.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleHeader;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleHeader = (TextView) itemView.findViewById(R.id.tv_header_city);
        }
    }
}
