/*
 * Binds each keyword bean's text to a row and sets two handlers on every bind. The row sends the
 * bean's id and keyword, and the delete icon sends the position and id. Removing the entry is left
 * to the listener. The adapter holds the caller's list, so once the listener removes the entry and
 * notifies, the row is gone.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.LiveHotSearchKeyWordBean;

import java.util.List;

/**
 * The user's past searches, one per row with a delete icon. A tap on the row hands the entry's id
 * and text to the caller; a tap on the icon asks to delete the entry by id.
 */
public class LiveSearchHistoryAdapter extends RecyclerView.Adapter<LiveSearchHistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<LiveHotSearchKeyWordBean> mDatas;
    /**
     * Required: both handlers call it without a null check.
     */
    private HistoryClickListener mListener;

    public LiveSearchHistoryAdapter(Context context, List<LiveHotSearchKeyWordBean> datas, HistoryClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvHistory.setText(mDatas.get(position).getKeyword());
        holder.llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read from the list when tapped, not when bound, so they reflect
                // the list as it stands at that moment.
                mListener.setHotWordClickListener(mDatas.get(position).getId(), mDatas.get(position).getKeyword());
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row may be gone by the time the icon is tapped.
                if (position < mDatas.size()) {
                    // With the guard above, a bind-time position of 3 in a list that has shrunk to
                    // size 3 sends nothing, instead of reading past the end.
                    mListener.setHistDeleteClickListener(position, mDatas.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHistory;
        LinearLayout llHistory;
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            tvHistory = (TextView) view.findViewById(R.id.item_search_history_tv);
            llHistory = (LinearLayout) view.findViewById(R.id.item_search_history_ly);
            // Looks up the three child views once per holder.
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete_history);
        }
    }

    public interface HistoryClickListener {
        void setHotWordClickListener(int id, String s);

        void setHistDeleteClickListener(int pos, int id);
    }
}
