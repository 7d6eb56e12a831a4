/*
 * Lists condition groups in a RecyclerView, one row per ConditionSelectBean.ChildrenBeanX showing
 * its name, and reports row taps through a listener type borrowed from ScOverseasPurchase. Each
 * row view carries its position as a tag set during bind. The adapter itself is the click listener
 * that reads that tag back.
 */
package com.zenralin.app.ui.car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.ConditionSelectBean;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

import java.util.List;

public class SelecarContentAdapter extends RecyclerView.Adapter<SelecarContentAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ConditionSelectBean.ChildrenBeanX> mDatas;
    private ScOverseasPurchase.OnItemClickListener mOnItemClickListener = null;
    /**
     * A value of -1 means no row has been selected through SelectPosition.
     */
    private int selectPosition = -1;
    /**
     * Holds the caller's list itself; getItemCount and bind read it directly, so a null list fails
     * on getItemCount.
     */
    public SelecarContentAdapter(Context mContext,  List<ConditionSelectBean.ChildrenBeanX> mDatas ){
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    public void SelectPosition(int position) {
        selectPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_condition_other,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener instance serves every row, and the tapped row is identified by the view's
        // tag.
        view.setOnClickListener(this);
        viewHolder.item_condition_type = (TextView) view.findViewById(R.id.item_condition_type);
        viewHolder.recycleview = (RecyclerView) view.findViewById(R.id.item_condition_recycleview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The tag is rewritten on every bind because recycled views move between positions; for
        // example, a view reused for row 3 gets tag 3.
        holder.itemView.setTag(position);
        holder.item_condition_type.setText(mDatas.get(position).getName());
    }

    public void setOnItemClickListener(ScOverseasPurchase.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored. The cast unboxes the Integer tag stored in
        // onBindViewHolder.
        if(mOnItemClickListener != null){
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView item_condition_type;
        RecyclerView recycleview;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
