/*
 * Binds each hot keyword bean to a grey chip from item_condition_gray90 and forwards taps on its
 * wrapper with the bean's id and keyword. It holds the caller's list without copying. Its listener
 * method has the same name and parameters as the one in
 * LiveSearchHistoryAdapter.HistoryClickListener, so one class implementing both interfaces serves
 * both with a single method.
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
import com.zenralin.app.entities.live.LiveHotSearchKeyWordBean;

import java.util.List;

/**
 * Hot search words as chips; a tap hands the word's id and text to the caller.
 */
public class LiveSearchHotKeyWordAdapter extends RecyclerView.Adapter<LiveSearchHotKeyWordAdapter.ViewHolder> {

    private Context mContext;
    private List<LiveHotSearchKeyWordBean> mDatas;
    /**
     * Required: taps call it without a null check.
     */
    private HotWordClickListener mListener;

    public LiveSearchHotKeyWordAdapter(Context context, List<LiveHotSearchKeyWordBean> datas, HotWordClickListener listener) {
        mContext = context;
        mDatas = datas;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given with attachToRoot false, so the chip keeps the layout params from
        // its XML.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_condition_gray90, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(mDatas.get(position).getKeyword());
        holder.conditionWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at tap time from the shared list, using the position captured at
                // bind time.
                mListener.setHotWordClickListener(mDatas.get(position).getId(), mDatas.get(position).getKeyword());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout conditionWrap;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.condition_content_name_90);
            conditionWrap = (LinearLayout) view.findViewById(R.id.condition_content_wrap_90);
        }
    }

    public interface HotWordClickListener {
        void setHotWordClickListener(int id, String s);
    }
}
