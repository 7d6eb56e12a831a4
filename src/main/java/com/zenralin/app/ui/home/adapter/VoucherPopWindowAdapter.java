package com.zenralin.app.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.home.BaseProvinceNameBean;

import java.util.List;

/**
 * Options of a filter drop-down, one name per row. A tap hands the option's name and its id (the
 * value to filter by) to the caller.
 */
public class VoucherPopWindowAdapter extends RecyclerView.Adapter<VoucherPopWindowAdapter.MyViewHolder> {

    private Activity mContext;
    private List<BaseProvinceNameBean> mData;
    private PopAdapterCallBack mCallBack;

    public VoucherPopWindowAdapter(Activity context, List<BaseProvinceNameBean> list, PopAdapterCallBack callBack) {
        mContext = context;
        mData = list;
        mCallBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_content, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(mData.get(position).getProvince_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.OnItemCallBack(mData.get(position).getProvince_name(), mData.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_content_tv);
        }
    }

    public interface PopAdapterCallBack {
        void OnItemCallBack(String name, String id);
    }
}
