/*
 * Shows a bottom sheet listing insurance options and reports the chosen price when the user
 * confirms. The adapter reports each selection through a callback that overwrites money. The
 * confirm button passes money to the caller's listener and dismisses; the close icon, back key and
 * outside touches dismiss without reporting anything. The context must be an Activity because
 * onCreate casts it to read the screen width.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.entities.live.LiveRoomInsuranceBean;
import com.zenralin.app.ui.live.adapter.LiveInsuranceAdapter;

import java.util.List;

public class DealerInsuranceDialog extends Dialog {

    private Context mContext;
    private OnBtnOkClickListener onBtnOkClickListener;
    private List<LiveRoomInsuranceBean> insuranceList;
    private LiveInsuranceAdapter adapter;
    @BindView(R.id.recyclerView_cost)
    RecyclerView recyclerView;
    /**
     * Starts at 0.0, so confirming before any selection reports zero; each later selection
     * replaces the value rather than adding to it.
     */
    private double money;

    public DealerInsuranceDialog(Context context, List<LiveRoomInsuranceBean> insuranceList, OnBtnOkClickListener onBtnOkClickListener) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.insuranceList = insuranceList;
        this.onBtnOkClickListener = onBtnOkClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dialog_dealer_insurance, null);
        setContentView(view, params);
        ButterKnife.bind(this);

        // Vertical scrolling is forced on regardless of what the base manager would decide.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter supplies the price of the selected row; this dialog only keeps the latest
        // value and does not compute it.
        adapter = new LiveInsuranceAdapter(mContext, insuranceList, new LiveInsuranceAdapter.SelectItemPriceCallBack() {
            @Override
            public void setSelectPrice(double selecetMoney) {
                money = selecetMoney;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_cost_cancle)
    void costCancle() {
        this.dismiss();
    }

    @OnClick(R.id.btn_insurance_confirm)
    void costOk() {
        // The constructor's listener is called before dismissal, so the caller receives the price
        // while the dialog is still showing.
        onBtnOkClickListener.setBtnOnClick(money);
        this.dismiss();
    }

    /**
     * Implemented by the caller to receive the confirmed price.
     */
    public interface OnBtnOkClickListener {
        void setBtnOnClick(double price);
    }
}
