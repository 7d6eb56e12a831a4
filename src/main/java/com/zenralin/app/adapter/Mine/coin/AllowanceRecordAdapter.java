/*
 * Shows allowance records in a RecyclerView. Each row has the subsidy date, the formatted fee, and
 * an issued or not-issued status, and issued rows are colored blue. Views are bound through Butter
 * Knife in the ViewHolder constructor.
 */
package com.zenralin.app.adapter.Mine.coin;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.entities.mine.CoinRecoedBean;

import java.util.List;

/**
 * Description:    津贴的适配器
 */
public class AllowanceRecordAdapter extends RecyclerView.Adapter<AllowanceRecordAdapter.ViewHolder>{

    private Context mContext;
    private List<CoinRecoedBean.DetailBean> mData;
    private LayoutInflater mInflater;

    public AllowanceRecordAdapter(Context context, List<CoinRecoedBean.DetailBean> data){
        this.mContext = context;
        this.mData = data;

        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_allwance_record, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the issued branch sets a text color, and nothing resets it. Holders that are not
        // recyclable are never rebound, so a blue color cannot carry over to a not-issued row.
        holder.setIsRecyclable(false);
        // The subsidy time is turned into a string with "" + before being formatted as a
        // year-month-day date.
        holder.tvRecordDate.setText(JDateKit.timedateYMD("" + mData.get(position).getSubsidy_at()));
        holder.tvRecordPrice.setText("" + NumberUtil.doubleFormate(mData.get(position).getFee()));
        String status;
        // Only status 1 counts as issued ("已发放"); every other value shows as not issued ("未发放").
        if(mData.get(position).getStatus() == 1){
            status = "已发放";
        }else{
            status = "未发放";
        }
        holder.tvRecordStatus.setText(status);

        // The label chosen above decides the color; not-issued rows keep the layout's default
        // color.
        if("已发放".equals(status)){
            holder.tvRecordStatus.setTextColor(Color.parseColor("#509CFA"));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvRecordDate)
        TextView tvRecordDate;
        @BindView(R.id.tvRecordPrice)
        TextView tvRecordPrice;
        @BindView(R.id.tvRecordStatus)
        TextView tvRecordStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
