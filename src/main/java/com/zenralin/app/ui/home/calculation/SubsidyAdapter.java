/*
 * Shows one row per subsidy year, each with the same yearly amount. The row count is mYearCount,
 * and refreash replaces both the count and the amount before redrawing the list.
 */
package com.zenralin.app.ui.home.calculation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;

import java.text.DecimalFormat;

public class SubsidyAdapter extends RecyclerView.Adapter<SubsidyAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    private Context mContext;
    private int mYearCount;
    private double mYearPrice;
    /**
     * Groups thousands with no fraction digits, so 12000.0 shows as 12,000.
     */
    private DecimalFormat decimalFormat=new DecimalFormat("#,###");
    /**
     * Chinese numerals for years one to ten. Rows index into this array by position, so a
     * mYearCount above 10 makes binding throw ArrayIndexOutOfBoundsException.
     */
    private char[] yearArray = {'一', '二', '三', '四', '五', '六', '七', '八', '九', '十'};

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView yearTextView;
        TextView pricetTextView;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SubsidyAdapter(int yearCount,double yearPrice,Context context) {
        mInflater = LayoutInflater.from(context);
        this.mYearCount=yearCount;
        this.mYearPrice=yearPrice;

    }

    public void refreash(int yearCount,double yearPrice){
        this.mYearCount=yearCount;
        this.mYearPrice=yearPrice;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 produces the label for year one (第一年补贴(元)), and position 9 the label for year
        // ten.
        holder.yearTextView.setText("第" + yearArray[position] + "年补贴(元)");
        // Every row shows the same mYearPrice; only the year label differs.
        holder.pricetTextView.setText(decimalFormat.format(mYearPrice));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_subsidy_year, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.yearTextView=(TextView)view.findViewById(R.id.subsidy_year);
        holder.pricetTextView=(TextView)view.findViewById(R.id.subsidy_year_price);

        return holder;
    }

    @Override
    public int getItemCount() {
        return mYearCount;
    }
}
