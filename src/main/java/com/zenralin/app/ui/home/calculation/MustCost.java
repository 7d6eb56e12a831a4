/*
 * Activity that lists the required fees for a vehicle and returns their total to the caller.
 * initParams reads car_id from the launching intent and connects a vertical list to the shared
 * mustCostDatas list. It fetches fees only after HttpUtil.judgeGuestToken reports success, sending
 * the stored guest token with the request. Each response row is appended to the list and its fee
 * is added to mustMoney. Both the header back button and the hardware back key return mustMoney
 * under "must_money" with result code 102, then finish.
 */
package com.zenralin.app.ui.home.calculation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenralin.app.R;
import com.zenralin.app.application.MyApplication;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.entities.ConditionPriceBean;
import com.zenralin.app.ui.requestUtils.MustCostUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MustCost extends BaseActivity {
    private List<ConditionPriceBean> mustCostDatas = new ArrayList<>();
    private InRecyclerViewAdapter mAdapter;
    /**
     * Vehicle id used when the activity is started without extras.
     */
    private int car_id=1;
    /**
     * Running sum of response fees. It starts at 0 and is only ever added to, so leaving before a
     * response arrives returns 0.
     */
    private double mustMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_must_cost;
    }

    @BindView(R.id.recycle_must_cost)
    RecyclerView recycle_must_cost;

    @Override
    protected void initParams() {
        setHeaderCenterText("必要花费");
        setHeaderBackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putDouble("must_money",mustMoney);
                intent.putExtras(bundle);
                // Result code 102 plus the must_money extra is what the caller reads. onKeyDown
                // sends the same pair, so both exits deliver the total.
                setResult(102,intent);
                finish();
            }
        });
        //获取传过来的车辆类型
        if(getIntent().getExtras()!=null){
            // Bundle.getInt returns 0 when extras exist but hold no car_id, which replaces the
            // default of 1.
            car_id=getIntent().getExtras().getInt("car_id");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_must_cost.setLayoutManager(linearLayoutManager);

        // The adapter holds the same list object, so later addAll calls appear once
        // notifyDataSetChanged runs; no new list needs to be handed over.
        mAdapter = new InRecyclerViewAdapter(this, mustCostDatas);
        recycle_must_cost.setAdapter(mAdapter);

        // The fee request is sent only from the success callback, so no request goes out while the
        // guest token check has not succeeded.
        HttpUtil.judgeGuestToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                getMustCostList();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back;
        // Only the first event of a back press is handled here; key repeats and other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putDouble("must_money",mustMoney);
            intent.putExtras(bundle);
            setResult(102,intent);
            finish();
            back = true;
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    //必要花费请求
    private void getMustCostList() {
        mustCostDatas.clear();
        new MustCostUtil(MyApplication.sDataKeeper.get("guest_token", ""), car_id, new MustCostUtil.MustCostCallBack() {
            @Override
            public void onNext(ResponseEntity<List<ConditionPriceBean>> mustCostResponseEntity) {
                // Rows are shown before the total is computed. For fees of 500 and 1200, the list
                // gains two rows and mustMoney rises by 1700.
                mustCostDatas.addAll(mustCostResponseEntity.getData());
                mAdapter.notifyDataSetChanged();
                for(int i=0;i<mustCostResponseEntity.getData().size();i++){
                    mustMoney+=Double.valueOf(mustCostResponseEntity.getData().get(i).getFee());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures go to the shared handler and leave both the list and the total
                // unchanged.
                ExceptionHandle.handleException(e);
            }
        });
    }


    /**
     * Adapter over the activity's fee list. It reuses the insurance item layout with the left
     * section and the arrow hidden, so each row shows only a name and a price.
     */
    public class InRecyclerViewAdapter extends RecyclerView.Adapter<InRecyclerViewAdapter.InViewHolder> {
        private LayoutInflater mInflater;
        private List<ConditionPriceBean> mDatas;
        private Context mContext;
        private OnlyContentDialog adapterDialog;

        public class InViewHolder extends RecyclerView.ViewHolder {
            LinearLayout insurance_ly;
            LinearLayout insurance_left;
            LinearLayout insurance_right;
            ImageView insurance_selc_pic;
            TextView insurance_name;
            TextView insurance_compensate;
            TextView insurance_surrender;
            ImageView insurance_arrow;

            public InViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        public InRecyclerViewAdapter(Context context, List<ConditionPriceBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }

        @Override
        public void onBindViewHolder(InViewHolder holder, final int position) {
            // The leading spaces indent the name, since the left section that would precede it is
            // hidden.
            holder.insurance_name.setText("    "+mDatas.get(position).getName());
            holder.insurance_compensate.setText("");
            // Pattern "###" prints no grouping and no fraction, so a fee of 1234.6 displays as
            // 1235元.
            DecimalFormat df=new DecimalFormat("###");
            holder.insurance_surrender.setText(df.format(mDatas.get(position).getFee())+"元");
        }

        @Override
        public InRecyclerViewAdapter.InViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_insurance, parent, false);
            InViewHolder holder = new InViewHolder(view);
            holder.insurance_ly=(LinearLayout)view.findViewById(R.id.insurance_ly);
            holder.insurance_left=(LinearLayout)view.findViewById(R.id.insurance_left);
            holder.insurance_right=(LinearLayout)view.findViewById(R.id.insurance_right);
            holder.insurance_selc_pic=(ImageView)view.findViewById(R.id.insurance_selc_pic);
            holder.insurance_name = (TextView) view.findViewById(R.id.insurance_name);
            holder.insurance_compensate=(TextView) view.findViewById(R.id.insurance_compensate);
            holder.insurance_surrender=(TextView)view.findViewById(R.id.insurance_surrender);
            holder.insurance_arrow=(ImageView)view.findViewById(R.id.insurance_arrow);


            // Hidden once when the row is built; recycled holders come only from here, so they
            // keep these sections hidden.
            holder.insurance_left.setVisibility(View.GONE);
            holder.insurance_arrow.setVisibility(View.GONE);
            return holder;
        }

    }
}
