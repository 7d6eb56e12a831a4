/*
 * Lists insurance options, each row showing a name, the chosen category's detail and its price,
 * with a tick on selected rows. Selection and category choices live in the shared static lists
 * SelectContent.selectData (ids) and SelectContent.InsuranceSelt (choices keyed by item name), so
 * they outlast this adapter, while the price total belongs to the adapter. Binding reads both
 * lists. A tap on a row's left part toggles selection, and a tap on its category area opens a
 * dialog; both write the lists back and report the new total through SelectItemPriceCallBack.
 */
package com.zenralin.app.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.entities.SelectInsuranceBean;
import com.zenralin.app.entities.live.LiveRoomInsuranceBean;
import com.zenralin.app.event.SelectContent;
import com.zenralin.app.ui.home.calculation.OnlyContentDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * @说明:保险
 */

public class LiveInsuranceAdapter extends RecyclerView.Adapter<LiveInsuranceAdapter.MyViewHolder> {

    /**
     * Held as passed, not copied; the indices captured by the row listeners point into this list.
     */
    private List<LiveRoomInsuranceBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private SelectItemPriceCallBack selectItemPriceCallBack;
    /**
     * Running total of the selected prices. The first bind of each selected row adds to it, and
     * taps and category changes adjust it, so its value depends on which rows have been bound.
     */
    private double selecetMoney;

    /**
     * Ids whose price is already counted in selecetMoney.
     */
    private Set<Object> countedIds = new HashSet<>();

    /**
     * Set by the first bind, after an empty shared selection has been filled with every id.
     */
    private boolean defaultsSelected;

    /**
     * US symbols keep '.' as the decimal mark, so Double.valueOf can parse a displayed price back.
     * It shows up to two fraction digits with no trailing zeros or grouping: 12.50 shows "12.5",
     * 8.0 shows "8" and 3.456 shows "3.46".
     */
    private DecimalFormat df_zero = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Receives the new total after each select or deselect tap or category change.
     */
    public interface SelectItemPriceCallBack {
        /**
         * s is the running total after the change, not the difference.
         */
        void setSelectPrice(double s);
    }

    /**
     * The callback is invoked with no null check, so taps fail if it is null.
     */
    public LiveInsuranceAdapter(Context context, List<LiveRoomInsuranceBean> mDatas, SelectItemPriceCallBack selectItemPriceCallBack) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mDatas = mDatas;
        this.selectItemPriceCallBack = selectItemPriceCallBack;
    }


    @Override
    public LiveInsuranceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params resolve.
        View view = mInflater.inflate(R.layout.item_live_insurance, parent, false);


        return new LiveInsuranceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveInsuranceAdapter.MyViewHolder viewHolder, final int index) {
        // An empty shared selection list means every insurance starts selected, on this
        // adapter's first bind only: a later bind keeps a selection the user emptied. The list
        // stores ids.
        if (!defaultsSelected && SelectContent.selectData.size() <= 0) {
            for (int pp = 0; pp < mDatas.size(); pp++) {
                // Example: items with ids 4, 7 and 9 and an empty list leave it as [4, 7, 9], so
                // every row then binds as selected.
                SelectContent.selectData.add(mDatas.get(pp).getId());
            }
        }
        // This is set after the check even when the list was not empty, so a selection present at
        // the first bind also blocks later defaults.
        defaultsSelected = true;
        //首先判断数组中是否有数据，若没有取array中第一条数据
        // Each row shows its first category unless a saved choice below replaces it. An item
        // without categories shows no detail and a price of 0.
        boolean hasCategories = mDatas.get(index).getCategories().size() > 0;
        viewHolder.insuranceName.setText(mDatas.get(index).getName());
        // The detail is shown in its string form, so a null detail shows "null".
        viewHolder.insuranceCompensate.setText(hasCategories ? mDatas.get(index).getCategories().get(0).getDetail() + "" : "");
        double first = hasCategories ? Double.valueOf(mDatas.get(index).getCategories().get(0).getPrice()) : 0;
        viewHolder.insuranceSurrender.setText(df_zero.format(first));
        // A saved choice is matched by item name, not id. If several entries share the name, the
        // last one in the list decides what is shown.
        for (int kk = 0; kk < SelectContent.InsuranceSelt.size(); kk++) {
            //其次判断数组的itemname是否和mDatas中一样，如果一样取保存的数据
            if (SelectContent.InsuranceSelt.get(kk).getItemName().equals(mDatas.get(index).getName())) {
                viewHolder.insuranceName.setText(SelectContent.InsuranceSelt.get(kk).getItemName());
                viewHolder.insuranceCompensate.setText(SelectContent.InsuranceSelt.get(kk).getItemTip() + "");
                double dou = Double.valueOf(SelectContent.InsuranceSelt.get(kk).getItemPrice());
                viewHolder.insuranceSurrender.setText(df_zero.format(dou) + "");
            }
        }
        //已选中的保险显示选中状态并累计金额
        viewHolder.insuranceSelcPic.setImageResource(R.drawable.gouwuche_tuoyuan2);
        for (int pp = 0; pp < SelectContent.selectData.size(); pp++) {
            if (SelectContent.selectData.get(pp).equals(mDatas.get(index).getId())) {
                viewHolder.insuranceSelcPic.setImageResource(R.drawable.bg_live_insurance_select_btn);
                // The amount comes from the displayed, already rounded text, so a price of 99.999
                // adds 100. countedIds keeps a rebind or a recycled holder from adding the same id
                // twice.
                if (countedIds.add(mDatas.get(index).getId())) {
                    selecetMoney += Double.valueOf(viewHolder.insuranceSurrender.getText().toString());
                }
            }
        }


        //箭头include选择列表
        if (mDatas.get(index).getCategories().size() > 0) {
            viewHolder.insuranceArrow.setVisibility(View.VISIBLE);
            // Each bind installs new listeners that replace the ones a recycled holder had for its
            // previous row, so the captured index matches the row now shown.
            viewHolder.insuranceLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> itemNames = new ArrayList<>();
                    for (int kkk = 0; kkk < mDatas.get(index).getCategories().size(); kkk++) {
                        itemNames.add(mDatas.get(index).getCategories().get(kkk).getName());

                    }
                    // This is read when the dialog opens, before Click changes the text, so the
                    // old price can be swapped out of the total. Example: with a total of 300 and
                    // a row showing 120, picking a category priced 150 gives 330.
                    final double pre_money = Double.valueOf(viewHolder.insuranceSurrender.getText().toString());
                    OnlyContentDialog itemDialog = new OnlyContentDialog(mContext, itemNames, new OnlyContentDialog.ContentDialogListener() {
                        @Override
                        public void Click(int position) {
                            // position is the chosen index in itemNames, which lists the
                            // categories in order, so it indexes getCategories() directly.
                            viewHolder.insuranceCompensate.setText(mDatas.get(index).getCategories().get(position).getDetail() + "");
                            viewHolder.insuranceSurrender.setText(df_zero.format(Double.valueOf(mDatas.get(index).getCategories().get(position).getPrice())));
                            // The chosen category is written back under the same item name so
                            // later binds show it, or saved under that name if none is yet. The
                            // price is stored already formatted.
                            boolean saved = false;
                            for (int pp = 0; pp < SelectContent.InsuranceSelt.size(); pp++) {
                                if (SelectContent.InsuranceSelt.get(pp).getItemName().equals(mDatas.get(index).getName())) {
                                    SelectContent.InsuranceSelt.get(pp).setItemTip(mDatas.get(index).getCategories().get(position).getDetail() + "");
                                    SelectContent.InsuranceSelt.get(pp).setItemPrice(df_zero.format(Double.valueOf(mDatas.get(index).getCategories().get(position).getPrice())));
                                    saved = true;
                                }
                            }
                            // The new entry holds the id, name, detail and formatted price, in
                            // that constructor order.
                            if (!saved) {
                                SelectContent.InsuranceSelt.add(new SelectInsuranceBean(mDatas.get(index).getId(), mDatas.get(index).getName(),
                                        mDatas.get(index).getCategories().get(position).getDetail() + "",
                                        df_zero.format(Double.valueOf(mDatas.get(index).getCategories().get(position).getPrice()))));
                            }
                            // Only a selected row counts toward the total. The new total is
                            // reported through the callback.
                            if (SelectContent.selectData.contains(mDatas.get(index).getId())) {
                                selecetMoney = selecetMoney - pre_money;
                                // The added price is read back from the text just set, so it is
                                // the rounded value shown.
                                selecetMoney = selecetMoney + Double.valueOf(viewHolder.insuranceSurrender.getText().toString());
                                selectItemPriceCallBack.setSelectPrice(selecetMoney);//回调
                            }

                        }
                    });
                    itemDialog.show();
                }
            });
        } else {
            viewHolder.insuranceArrow.setVisibility(View.GONE);
        }
        //选择保险
        viewHolder.insuranceLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Membership in the shared list, not the icon, decides which way the toggle goes.
                // Example: with a total of 300 and a selected row showing 120, one tap reports 180
                // and a second tap reports 300 again.
                if (SelectContent.selectData.contains(mDatas.get(index).getId())) {
                    viewHolder.insuranceSelcPic.setImageResource(R.drawable.gouwuche_tuoyuan2);
                    SelectContent.selectData.remove(mDatas.get(index).getId());
                    countedIds.remove(mDatas.get(index).getId());
                    selecetMoney = selecetMoney - Double.valueOf(viewHolder.insuranceSurrender.getText().toString());
                    selectItemPriceCallBack.setSelectPrice(selecetMoney);//回调
                } else {
                    viewHolder.insuranceSelcPic.setImageResource(R.drawable.bg_live_insurance_select_btn);
                    SelectContent.selectData.add(mDatas.get(index).getId());
                    // The id is marked as counted so the next bind of this row does not add its
                    // price a second time.
                    countedIds.add(mDatas.get(index).getId());
                    selecetMoney = selecetMoney + Double.valueOf(viewHolder.insuranceSurrender.getText().toString());
                    selectItemPriceCallBack.setSelectPrice(selecetMoney);//回调
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows mDatas directly.
        return mDatas.size();
    }

    /**
     * This is an inner, non-static class, so each holder also keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.insurance_selc_pic)
        ImageView insuranceSelcPic;
        @BindView(R.id.insurance_left)
        LinearLayout insuranceLeft;
        @BindView(R.id.insurance_name)
        TextView insuranceName;
        @BindView(R.id.insurance_compensate)
        TextView insuranceCompensate;
        @BindView(R.id.insurance_surrender)
        TextView insuranceSurrender;
        @BindView(R.id.insurance_arrow)
        ImageView insuranceArrow;
        @BindView(R.id.insurance_right)
        LinearLayout insuranceRight;
        @BindView(R.id.insurance_ly)
        LinearLayout insuranceLy;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the companion binding class and
            // throws if a view is missing.
            ButterKnife.bind(this, itemView);

        }

    }

}
