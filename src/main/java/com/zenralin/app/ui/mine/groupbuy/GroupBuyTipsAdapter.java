package com.zenralin.app.ui.mine.groupbuy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;

import java.util.List;

/**
 * Purchase notes of a group-buy order, one line of text per row.
 */
public class GroupBuyTipsAdapter extends RecyclerView.Adapter<GroupBuyTipsAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mData;

    public GroupBuyTipsAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTip.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTip;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTip = (TextView) itemView.findViewById(R.id.item_tip);
        }
    }
}
