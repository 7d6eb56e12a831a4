/*
 * Lists place entries with the name above the address, and reports which row was tapped. Each
 * CarBusinessPostMessagePositionBean fills tvUp with getAddressName and tvDown with
 * getAddressAddress. A click on the row's LinearLayout hands the bound position to the
 * ClickCallBackListener given at construction. The row count follows mList directly, so the caller
 * must notify the adapter after changing that list.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.ui.home.bean.CarBusinessPostMessagePositionBean;

import java.util.List;

public class CarBusinessPostMessagePositionAdapter extends RecyclerView.Adapter<CarBusinessPostMessagePositionAdapter.MyViewHolder> {
    private Context mContext;
    private List<CarBusinessPostMessagePositionBean> mList;
    private ClickCallBackListener clickCallBackListener;

    /**
     * Receives the row index of the tapped place; the caller resolves it against the list it
     * passed in.
     */
    public interface ClickCallBackListener {
        void clickCallBack(int position);
    }

    public CarBusinessPostMessagePositionAdapter(Context mContext, List<CarBusinessPostMessagePositionBean> mList, ClickCallBackListener clickCallBackListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickCallBackListener = clickCallBackListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; the parent only supplies the
        // layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_car_business_post_message_position_rv_item, parent, false);

        return new MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvUp.setText(mList.get(position).getAddressName());
        holder.tvDown.setText(mList.get(position).getAddressAddress());
        // Each bind replaces the previous listener, so a recycled row reports the position it was
        // most recently bound to.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBackListener.clickCallBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_car_business_post_message_position_rv_item_up)
        TextView tvUp;
        @BindView(R.id.id_tv_car_business_post_message_position_rv_item_down)
        TextView tvDown;
        @BindView(R.id.id_ll_car_business_post_message_position_rv_item)
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
