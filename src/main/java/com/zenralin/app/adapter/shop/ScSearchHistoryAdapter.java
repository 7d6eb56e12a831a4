/*
 * A ListView BaseAdapter over ScSearchHistoryListBean that shows only each entry's keyword.
 * getView inflates item_search_history when no view is recycled, hides the delete icon at that
 * moment, and keeps the keyword view in a tagged ViewHolder. initList replaces the list and
 * redraws.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.shop.ScSearchHistoryListBean;

import java.util.List;

/**
 * Past search words, one per row. Rows are tapped through the list's own item click; the whole
 * history is cleared by the screen, so rows have no delete icon.
 */
public class ScSearchHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount calls size on it.
     */
    private List<ScSearchHistoryListBean> datas;

    public ScSearchHistoryAdapter(Context context, List<ScSearchHistoryListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void initList(List<ScSearchHistoryListBean> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return datas.size();
    }

    public Object getItem(int i) {
        return datas.get(i);
    }

    public long getItemId(int i) {
        // The position is used as the id, so ids follow row order and not the keyword.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
            viewHolder.keyword = (TextView) view.findViewById(R.id.item_search_history_tv);
            // The icon is hidden only at inflation. Recycled rows come from this same adapter and
            // nothing here shows the icon again, so they stay hidden.
            view.findViewById(R.id.iv_delete_history).setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The keyword is set on every call, so a reused row shows the keyword at position i rather
        // than its old one.
        viewHolder.keyword.setText(datas.get(i).getKeyword());
        return view;
    }

    class ViewHolder {
        TextView keyword;
    }
}
