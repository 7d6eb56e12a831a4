/*
 * Shows a list of UserProtocalBean entries as name rows in a RecyclerView and opens
 * PdfReaderActivity for the tapped entry. The list comes from the constructor or from
 * refreashView, which swaps it and redraws every row. onCreateViewHolder inflates
 * item_user_protocal and caches its two views in the holder. onBindViewHolder fills the name and
 * attaches the click handler, which reads the entry's id, name and url only when the row is
 * tapped.
 */
package com.zenralin.app.adapter.Mine.setup;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.mine.setup.UserProtocalBean;
import com.zenralin.app.ui.common.filereader.PdfReaderActivity;

import java.util.List;

public class UserProtocalAdapter extends RecyclerView.Adapter<UserProtocalAdapter.ViewHolder> {

    private Context mContext;
    private List<UserProtocalBean> mDatas;
    private LayoutInflater mInflater;


    public UserProtocalAdapter(Context context, List<UserProtocalBean> datas) {
        this.mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
    }

    /**
     * datas must not be null, because getItemCount calls size() on it right after the redraw is
     * requested.
     */
    public void refreashView(List<UserProtocalBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while letting RecyclerView add the view itself.
        View view = mInflater.inflate(R.layout.item_user_protocal,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Both lookups run once per holder, so each later bind reuses the cached views.
        viewHolder.item_ly = (LinearLayout) view.findViewById(R.id.item_ly);
        viewHolder.item_name = (TextView) view.findViewById(R.id.item_name);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        //绑定数据
        if (mDatas == null || mDatas.size() <= 0 || position >= mDatas.size()) {
            return;
        }

        viewHolder.item_name.setText(mDatas.get(position).getName());

        // Each bind installs a new listener, so a recycled row opens the entry it currently shows
        // rather than the one it showed before.
        viewHolder.item_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用自带的阅读器打开协议
                Intent web = new Intent(mContext, PdfReaderActivity.class);
                web.putExtra("from", "UserProtocolActivity");
                web.putExtra("id", mDatas.get(position).getId());
                web.putExtra("title", mDatas.get(position).getName());
                web.putExtra("url", mDatas.get(position).getUrl());
                mContext.startActivity(web);
            }
        });
    }

    /**
     * 自定义的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_ly;
        TextView item_name;

        public ViewHolder(View view) {
            super(view);
        }
    }


}
