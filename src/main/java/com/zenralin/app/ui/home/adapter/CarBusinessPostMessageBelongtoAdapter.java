/*
 * Lists CarBusinessBelongtoBean entries by name and reports which row was tapped. The constructor
 * takes the data list and a ClickCallBackListener. onBindViewHolder sets the row text and puts a
 * click handler on the row's RelativeLayout, which passes the bound position back; the caller then
 * looks up the item in its own list. The image view is bound but never changed here.
 */
package com.zenralin.app.ui.home.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenralin.app.R;
import com.zenralin.app.ui.home.bean.CarBusinessBelongtoBean;

import java.util.List;

public class CarBusinessPostMessageBelongtoAdapter extends RecyclerView.Adapter<CarBusinessPostMessageBelongtoAdapter.MyViewHolder> {
    private Context mContext;
    private List<CarBusinessBelongtoBean> mList;
    private ClickCallBackListener clickCallBackListener;

    /**
     * Receives the row index of the tapped entry; callers map that index to an item through the
     * list they passed in.
     */
    public interface ClickCallBackListener {
        void clickCallBack(int position);
    }

    public CarBusinessPostMessageBelongtoAdapter(Context mContext, List<CarBusinessBelongtoBean> mList, ClickCallBackListener clickCallBackListener) {
        this.mContext = mContext;
        // The list is kept by reference, so changes the caller makes show up here after a notify
        // call on this adapter.
        this.mList = mList;
        this.clickCallBackListener = clickCallBackListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_car_business_post_message_belongto_rv_item, parent, false);

        return new MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv.setText(mList.get(position).getName());
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was last bound.
                clickCallBackListener.clickCallBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_car_business_post_message_belongto_rv_item)
        TextView tv;
        @BindView(R.id.id_rl_car_business_post_message_belongto_rv_item)
        RelativeLayout relativeLayout;
        @BindView(R.id.id_iv_car_business_post_message_belongto_rv_item)
        AppCompatImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
