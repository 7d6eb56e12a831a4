/*
 * Backs a grid of string labels in which each cell's background shows one of three states: the
 * default, the single selected position, or a label marked as unavailable. Callers pick the
 * selection with setSelectedPosition and mark or reset unavailable labels with
 * setNoSelectedPosition and clearNoSelectPosition. Each of these calls notifyDataSetChanged.
 * getView then applies the backgrounds in order, so an unavailable label overrides the selected
 * one.
 */
package com.zenralin.app.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品加入购物车
 */
public class ScAddintoTrolleyGridview1 extends BaseAdapter {

    private Context context;
    private List<String> datas;
    /**
     * The value -1 means nothing is selected, since no adapter position equals it.
     */
    private int selectedPosition = -1;

    public ScAddintoTrolleyGridview1(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * This stores label text, not indexes, so every position whose text equals a marked label is
     * drawn light, and marking the same label twice adds a duplicate entry.
     */
    private List<String> noSelectedPosition = new ArrayList<>();//记录不可选的标签，显示为浅色
    //根据传过来的postion判断
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }
    public void clearNoSelectPosition(){
        noSelectedPosition.clear();
        this.notifyDataSetChanged();
    }
    /**
     * position must be within datas, or get throws before anything is recorded.
     */
    public void setNoSelectedPosition(int position) {
        this.noSelectedPosition.add(datas.get(position));
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when there is no recycled view, and its holder is kept in the
        // view's tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sc_addinto_trolley_gridview_1, null);
            ViewHolder h = new ViewHolder();
            h.tv_table = (TextView) convertView.findViewById(R.id.tv_table);
            h.ll_wrap = (LinearLayout) convertView.findViewById(R.id.ll_wrap);
            convertView.setTag(h);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tv_table.setText(datas.get(position));
        // The background is reset first because a recycled convertView may still carry another
        // position's selected or light background.
        holder.ll_wrap.setBackgroundResource(R.drawable.addinto_trolley_heihui_biaoqianl);
        //这里才是根据选择的position，position必须一致才能改变颜色
        if(position==selectedPosition){
            holder.ll_wrap.setBackgroundResource(R.drawable.addinto_trolley_heise_biaoqianl);
        }

        // The check runs after the selection check, so if position 2 is selected and its label
        // "Red" is also marked, the cell ends up with addinto_trolley_light_biaoqianl.
        for (int i=0;i<noSelectedPosition.size();i++){
            if(noSelectedPosition.get(i).equals(datas.get(position))){
                holder.ll_wrap.setBackgroundResource(R.drawable.addinto_trolley_light_biaoqianl);
            }
        }

        return convertView;
    }



    public class ViewHolder {
        TextView tv_table;
        LinearLayout ll_wrap;
    }
}
