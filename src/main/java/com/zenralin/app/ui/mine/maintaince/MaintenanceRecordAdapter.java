package com.zenralin.app.ui.mine.maintaince;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.entities.mine.maintaince.MaintenanceRecordBean;

import java.util.List;

/**
 * A car's maintenance history, newest as the server orders it: each row shows the service type
 * and date, the shop, and the mileage at the time.
 */
public class MaintenanceRecordAdapter extends RecyclerView.Adapter<MaintenanceRecordAdapter.ViewHolder> {

    private Context mContext;
    private List<MaintenanceRecordBean.ItemsBean> mData;

    public MaintenanceRecordAdapter(Context context, List<MaintenanceRecordBean.ItemsBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density + 0.5f);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(padding, padding, padding, padding);
        RecyclerView.LayoutParams rowLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLp.bottomMargin = (int) density;
        row.setLayoutParams(rowLp);

        LinearLayout first = new LinearLayout(mContext);
        first.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(first);
        TextView tvType = text(15, "#333333");
        first.addView(tvType, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvDate = text(13, "#999999");
        first.addView(tvDate);
        TextView tvSeller = text(13, "#666666");
        row.addView(tvSeller);
        TextView tvMileage = text(13, "#666666");
        row.addView(tvMileage);
        return new ViewHolder(row, tvType, tvDate, tvSeller, tvMileage);
    }

    private TextView text(int sp, String color) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MaintenanceRecordBean.ItemsBean bean = mData.get(position);
        holder.tvType.setText(bean.getType_name());
        // The date is in epoch seconds and shown as year-month-day.
        holder.tvDate.setText(JDateKit.timedateYMD("" + bean.getCreated_at()));
        holder.tvSeller.setText("保养门店：" + bean.getSeller_name());
        holder.tvMileage.setText("保养里程：" + bean.getMileage() + "km");
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType, tvDate, tvSeller, tvMileage;

        public ViewHolder(View itemView, TextView tvType, TextView tvDate, TextView tvSeller, TextView tvMileage) {
            super(itemView);
            this.tvType = tvType;
            this.tvDate = tvDate;
            this.tvSeller = tvSeller;
            this.tvMileage = tvMileage;
        }
    }
}
