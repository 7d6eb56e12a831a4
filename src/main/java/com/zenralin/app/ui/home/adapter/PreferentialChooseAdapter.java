/*
 * Shows a list of vouchers in a RecyclerView, one row per PreferentialChooseBean, and lets the
 * user toggle selection of valid ones. onBindViewHolder fills each row from the bean at that
 * position: greyed text and an unavailable label when is_valid is 0, price and label colors
 * otherwise, plus a money figure, a date range and a seller name. Tapping a valid row flips the
 * bean's select flag in the shared list and tells the VoucherItemCallBack which way it went. It
 * then redraws every row so that the backgrounds match the flags.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.DateUtils;
import com.zenralin.app.ui.home.bean.PreferentialChooseBean;

import java.util.ArrayList;
import java.util.List;

public class PreferentialChooseAdapter extends RecyclerView.Adapter<PreferentialChooseAdapter.MyViewHolder> {

    /**
     * The caller's list is stored by reference, so select flags written here are visible to the
     * caller, and outside changes only appear after a notify call.
     */
    private List<PreferentialChooseBean> mList;
    private Context mContext;
    private VoucherItemCallBack callBack;

    private List<PreferentialChooseBean> selectList = new ArrayList<>();


    public PreferentialChooseAdapter(Context mContext, List<PreferentialChooseBean> mList, VoucherItemCallBack callBack) {
        this.mContext = mContext;
        this.mList = mList;
        this.callBack = callBack;
    }

    /**
     * Reports selection changes: selectItemFouse after a row becomes selected and
     * selectItemUnFouse after it is cleared, each with the position and the bean whose flag is
     * already updated.
     */
    public interface VoucherItemCallBack{
        void selectItemFouse(int position, PreferentialChooseBean bean);
        void selectItemUnFouse(int position, PreferentialChooseBean bean);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_preferential_choose_rv_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Read once per bind. A value of 0 greys all four texts and blocks clicks, and 1 enables
        // both. Any other value gets the valid styling, but its clicks are still ignored.
        final int is_valid = mList.get(position).getIs_valid();

        holder.tvMoney.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.red_price));
        holder.tvState.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.grey90));
        holder.tvDate.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.red_price));
        holder.tvShop.setTextColor(is_valid == 0?mContext.getApplicationContext().getResources().getColor(R.color.dust_grey):mContext.getApplicationContext().getResources().getColor(R.color.grey90));

        holder.tvMoney.setText("¥" + mList.get(position).getMoney());
        holder.tvState.setText(is_valid == 0 ? "代金券不可用" : "代金券待使用");

        String strat = DateUtils.timesTypeThree(mList.get(position).getStart_at());
        String end = DateUtils.timesTypeThree(mList.get(position).getEnd_at());
        holder.tvDate.setText(strat + "～" + end);
        holder.tvShop.setText(mList.get(position).getSeller_name());

        // The background follows the bean's select flag rather than the view, so a recycled holder
        // is always redrawn to match its current bean.
        if(mList.get(position).isSelect()){
            holder.rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.preferential_choose_rv_item_bg));
        }else{
            holder.rlItem.setBackground(mContext.getResources().getDrawable(R.drawable.preferential_unchoose_rv_item_bg));
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(is_valid == 1){

                    if (mList.get(position).isSelect()) {

                        mList.get(position).setSelect(false);
                        callBack.selectItemUnFouse(position, mList.get(position));

                    } else {

                        mList.get(position).setSelect(true);
                        callBack.selectItemFouse(position, mList.get(position));
                    }
                    // Redraws the whole list rather than one item. A row's background only changes
                    // through a rebind like this one.
                    notifyDataSetChanged();
                }
            }
        });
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

        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
