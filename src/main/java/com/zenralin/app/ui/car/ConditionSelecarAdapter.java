/*
 * Lists groups of conditions: each row shows a ConditionSelectBean's name above a nested vertical
 * list of its children, which SelecarContentAdapter renders. Every row click goes through this
 * adapter's onClick. It reads the row position from the view tag written in onBindViewHolder and
 * passes it to the listener set with setOnItemClickListener. Nested items get a listener that does
 * nothing.
 */
package com.zenralin.app.ui.car;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.ConditionSelectBean;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

import java.util.ArrayList;
import java.util.List;

public class ConditionSelecarAdapter extends RecyclerView.Adapter<ConditionSelecarAdapter.ViewHolder> implements View.OnClickListener {

    private LayoutInflater mInflater;
    private List<ConditionSelectBean> mDatas;
    private Context mContext;
    /**
     * Holds only the inner adapter of the most recently bound row; each bind replaces it.
     */
    private SelecarContentAdapter pAdapter;
    private ScOverseasPurchase.OnItemClickListener mOnItemClickListener = null;
    /**
     * Overwritten with the current row's children on every bind, so between binds it holds the
     * last bound row's list.
     */
    private List<ConditionSelectBean.ChildrenBeanX> pDatas = new ArrayList<>();

    public ConditionSelecarAdapter(Context context, List<ConditionSelectBean> datas) {

        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
    }

    public void setOnItemClickListener(ScOverseasPurchase.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The tag is the position at bind time; when no listener is set, clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(Integer)v.getTag());
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_condition_type;
        RecyclerView recycleview;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // mDatas is read directly, so it must not be null.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        View view = mInflater.inflate(R.layout.item_condition_other,
                viewGroup, false);
        //将创建的View注册点击事件
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener, this adapter, serves every row; rows are told apart only by their tag.
        view.setOnClickListener(this);

        viewHolder.item_condition_type = (TextView) view.findViewById(R.id.item_condition_type);
        viewHolder.recycleview = (RecyclerView) view.findViewById(R.id.item_condition_recycleview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        //将position保存在itemView的Tag中，以便点击时进行获取
        viewHolder.itemView.setTag(i);

        viewHolder.item_condition_type.setText(mDatas.get(i).getName());
        pDatas = mDatas.get(i).getChildren();


        // Vertical scrolling is turned off so the nested list lays out all its children and
        // scrolling is left to the outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recycleview.setLayoutManager(linearLayoutManager);
        // A new inner adapter and layout manager are created on each bind, including for recycled
        // holders.
        pAdapter = new SelecarContentAdapter(mContext,pDatas);
        viewHolder.recycleview.setAdapter(pAdapter);
        pAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });



    }
}
