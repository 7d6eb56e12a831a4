/*
 * Lists province names as plain strings in item_region rows and reports taps by position only. The
 * caller resolves the name from its own list, which the adapter holds without copying.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;

import java.util.List;

/**
 * Province names, one per row; a tap reports the row position.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mList;
    /**
     * Required: every tap calls it without a null check.
     */
    private ProItemOnClickListener mListener;

    public ProvinceAdapter(Context context, List<String> list, ProItemOnClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_region, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position leaves the adapter; e.g. a tap on the third row sends 2, and
                // the listener must read index 2 of the same list.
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
            tvName = (TextView) itemView.findViewById(R.id.region_name);
        }
    }

    public interface ProItemOnClickListener {
        void setOnItemClick(int position);
    }
}
