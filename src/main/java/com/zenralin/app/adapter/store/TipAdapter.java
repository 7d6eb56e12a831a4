/*
 * Shows a list of strings in a RecyclerView, one per row, using the item_merchant_detail layout.
 * The holder's constructor does not find the row's text view; onCreateViewHolder looks it up and
 * stores it on the holder before any bind. The item count follows the size of the list passed to
 * the constructor.
 */
package com.zenralin.app.adapter.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {
    java.util.List<String> datas = new ArrayList<>();
    Context context;
    LayoutInflater mInflater;
    public TipAdapter(Context context, java.util.List<String> datas) {
        this.datas = datas;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_merchant_detail, parent, false);
        TipViewHolder tipViewHolder = new TipViewHolder(view);
        // This must run before the holder is first bound, because onBindViewHolder writes to
        // textView and the holder's constructor leaves that field unset.
        tipViewHolder.textView = (TextView) view.findViewById(R.id.item_tip);
        return tipViewHolder;
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {

        // Null entries show empty text; the empty-string prefix turns the entry into text.
        if (datas.get(position)!=null)
        holder.textView.setText(""+datas.get(position));
        else
        holder.textView.setText("");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class TipViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public TipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
