/*
 * Lists payment reminder items in a RecyclerView, one row per ItemsBean in mData. Each row shows
 * the item's name, its explanation and a label chosen from its type. The constructor keeps a
 * reference to the caller's list rather than a copy, and every bind and count reads that same
 * list.
 */
package com.zenralin.app.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.ui.main.bean.RemindPayBean;

import java.util.List;

public class RemindPayAdapter extends RecyclerView.Adapter<RemindPayAdapter.MyViewHolder> {

    private Context mContext;
    private List<RemindPayBean.ItemsBean> mData;

    public RemindPayAdapter(Context context, List<RemindPayBean.ItemsBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without adding it yet. The RecyclerView attaches the row itself later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_remind_pay_adapter_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvName.setText(mData.get(position).getItems());
        holder.tvContent.setText(mData.get(position).getExplain());
        // A type of exactly 1 selects the first label. Every other value, including 0 or a
        // negative number, selects the second.
        holder.tvType.setText(1 == mData.get(position).getType() ? "过期:" : "临期:");
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tv_remind_pay_name)
        TextView tvName;
        @BindView(R.id.id_tv_remind_pay_content)
        TextView tvContent;
        @BindView(R.id.id_tv_remind_pay_type)
        TextView tvType;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
