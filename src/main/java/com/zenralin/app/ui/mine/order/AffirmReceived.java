/*
 * Shows the transaction-success screen after an order is received. initParams reads the "from"
 * extra and picks an order from a static field of MyAddressId. From that order it copies the goods
 * ids, the thumbnails, the order id and an amount into this activity's fields and its TextView.
 * The two buttons then pass that state on: one opens OrderDetailActivity for the order id, and the
 * other opens EvaluateActivity with the ids and pictures. If "from" matches neither value, orderId
 * stays 0 and both lists stay empty.
 */
package com.zenralin.app.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.order.OrderList;
import com.zenralin.app.entities.order.RefundDetail;
import com.zenralin.app.ui.mine.order.Refund.OrderDetailActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;

import java.util.ArrayList;
import java.util.List;

public class AffirmReceived extends BaseActivity {
    private String from;
    @BindView(R.id.shouhuo_jifen)
    TextView shouhuo_jifen;
    private int orderId;
    /**
     * commodityIds and commodityPics are kept parallel: entry i of each comes from the same order
     * detail, in detail order.
     */
    private List<Integer>commodityIds = new ArrayList<>();
    private List<String>commodityPics = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_affirm_received;

    }

    @Override
    protected void initParams() {
        setHeaderCenterText("交易成功");

        setHeaderBackOnclick(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
             finish();
             }
        });
        // from stays null when the extras hold no "from" entry, and then neither branch below
        // runs.
        Bundle bq =getIntent().getExtras();
        if(bq.get("from") !=null)
        {
             from=bq.getString("from");
        }
        if("receiveGoods".equals(from))
        {
            if(MyAddressId.AffirmReceivedData_List !=null)
            {
                commodityIds.clear();
                commodityPics.clear();
                for (int i=0;i<MyAddressId.AffirmReceivedData_List.getDetails().size();i++)
                {
                    commodityIds.add(Integer.valueOf(MyAddressId.AffirmReceivedData_List.getDetails().get(i).getGoods_id()));
                    commodityPics.add(MyAddressId.AffirmReceivedData_List.getDetails().get(i).getThumbnail());
                }
                orderId =MyAddressId.AffirmReceivedData_List.getId();
                // The shown amount is the fee of the last preferential whose type is "gold", plus
                // the original fee. For example, a gold fee of "12.5" and an original fee of 100
                // give 112.5, which Math.round turns into 113. With no gold entry, only the
                // original fee is shown.
                float money=0;
                if(MyAddressId.AffirmReceivedData_List !=null)
                {
                    for(int i = 0;i<MyAddressId.AffirmReceivedData_List.getPreferentials().size();i++)
                    {
                        if(MyAddressId.AffirmReceivedData_List.getPreferentials().get(i).getType().equals("gold"))
                        {
                            money=TypeTransUtil.StrintToFloat(MyAddressId.AffirmReceivedData_List.getPreferentials().get(i).getFee());
                        }
                    }
                    money +=MyAddressId.AffirmReceivedData_List.getOriginal_fee();
                }
                shouhuo_jifen.setText(""+Math.round(money));
            }

        }
        else if ("OrderDetailActivity".equals(from))
        {
            // Same steps as the branch above, but they read the order object held in
            // MyAddressId.AffirmReceivedData_Detail.
            if(MyAddressId.AffirmReceivedData_Detail !=null)
            {
                commodityIds.clear();
                commodityPics.clear();
                for (int i=0;i<MyAddressId.AffirmReceivedData_Detail.getDetails().size();i++)
                {
                    commodityIds.add(Integer.valueOf(MyAddressId.AffirmReceivedData_Detail.getDetails().get(i).getGoods_id()));
                    commodityPics.add(MyAddressId.AffirmReceivedData_Detail.getDetails().get(i).getThumbnail());
                }
                orderId =MyAddressId.AffirmReceivedData_Detail.getId();

                float money=0;
                if(MyAddressId.AffirmReceivedData_Detail !=null)
                {
                    for(int i = 0;i<MyAddressId.AffirmReceivedData_Detail.getPreferentials().size();i++)
                    {
                        if(MyAddressId.AffirmReceivedData_Detail.getPreferentials().get(i).getType().equals("gold"))
                        {
                            money=Float.valueOf(MyAddressId.AffirmReceivedData_Detail.getPreferentials().get(i).getFee());
                        }
                    }
                    money +=MyAddressId.AffirmReceivedData_Detail.getOriginal_fee();
                }
                shouhuo_jifen.setText(""+Math.round(money));
            }
        }
    }
    //查看订单
    @OnClick(R.id.order_watch)
    public void WatchOrder(){
        // Opens the order detail for the stored order id, with a fixed status of 4.
        Intent intent =new Intent(this, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id",orderId);
        bundle.putInt("status",4);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    //评价
    @OnClick(R.id.order_evaluat)
    public void EvaluatOrder(){
        Intent intent =new Intent(this, EvaluateActivity.class);
        Bundle bundle = new Bundle();
        // The casts hold because both lists are created as ArrayList in their field initializers.
        // They would fail if either field were ever assigned another List type.
        bundle.putIntegerArrayList("commodityIds", (ArrayList<Integer>) commodityIds);
        bundle.putStringArrayList("commodityPics", (ArrayList<String>) commodityPics);
        bundle.putInt("orderId",orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
