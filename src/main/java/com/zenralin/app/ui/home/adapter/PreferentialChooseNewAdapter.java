/*
 * Shows vouchers in a RecyclerView as read-only rows, one per PreferentialChooseBean, using the
 * same row layout as PreferentialChooseAdapter. onBindViewHolder colors and labels each row from
 * is_valid and fills in money, date range and seller. There is no click handling, selection or
 * background change, so the list is for display only.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;

import java.util.ArrayList;
import java.util.List;

public class PreferentialChooseNewAdapter extends RecyclerView.Adapter<PreferentialChooseNewAdapter.MyViewHolder> {

    /**
     * Stored by reference. After the caller changes this list, a notify call is needed before rows
     * update, and getItemCount reads its size directly.
     */
    private List<PreferentialChooseBean> mList;
    private Context mContext;

    private List<PreferentialChooseBean> selectList = new ArrayList<>();


    public PreferentialChooseNewAdapter(Context mContext, List<PreferentialChooseBean> mList ) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_preferential_choose_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // An is_valid of 0 gives dust grey for all four texts and the unavailable label. Any other
        // value gives red for money and date, grey90 for state and shop, and the pending-use
        // label.
        final int is_valid = mList.get(position).getIs_valid();

        holder.tvMoney.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.red_price));
        holder.tvState.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.grey90));
        holder.tvDate.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.red_price));
        holder.tvShop.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.grey90));

        // Money is a yen sign followed by the bean's value with no formatting, so 50 shows as ¥50.
        holder.tvMoney.setText("¥" + mList.get(position).getMoney());
        holder.tvState.setText(is_valid == 0 ? "代金券不可用" : "代金券待使用");

        String strat = DateUtils.timesTypeThree(mList.get(position).getStart_at());
        String end = DateUtils.timesTypeThree(mList.get(position).getEnd_at());
        // Start and end each go through DateUtils.timesTypeThree and are joined by a full-width
        // tilde, giving start～end in one text view.
        holder.tvDate.setText(strat + "～" + end);
        holder.tvShop.setText(mList.get(position).getSeller_name());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_preferential_choose_rv_item_money)
        TextView tvMoney;
        @BindView(R.id.id_tv_preferential_choose_rv_item_state)
        TextView tvState;
        @BindView(R.id.id_tv_preferential_choose_rv_item_date)
        TextView tvDate;
        @BindView(R.id.id_tv_preferential_choose_rv_item_shop)
        TextView tvShop;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
