/*
 * Shows a bottom sheet of colour choices in a four-column grid and returns the selected colour
 * string when the user confirms. A click on a grid item records that item's colour and redraws the
 * grid. The OK button hands the recorded colour to the caller's callback and closes, or shows a
 * prompt if no colour was picked. The close icon, back key and outside touches dismiss without
 * calling the callback. The context must be an Activity for the display-metrics cast.
 */
package com.zenralin.app.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.live.ColorBean;
import com.zenralin.app.ui.live.adapter.LiveColorAdapter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LiveCarColorDialog extends Dialog {

    private Context mContext;
    private List<ColorBean> colorList;
    @BindView(R.id.color_recyeler)
    RecyclerView colorRecyeler;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private ButtonClick buttonClick;
    /**
     * Null until an item is clicked, which is what makes the OK button refuse to close.
     */
    private String color;
    private LiveColorAdapter adapter;
    @BindView(R.id.iv_cost_cancle)
    ImageView ivCostCancle;

    public LiveCarColorDialog(Context context, List<ColorBean> colorList, ButtonClick buttonClick) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.colorList = colorList;
        this.buttonClick = buttonClick;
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
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dialog_live_color, null);
        setContentView(view, params);
        ButterKnife.bind(this);
        setinfo();
    }

    private void setinfo() {
        // Four items per row, so ten colours fill three rows, with two items in the last row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        colorRecyeler.setLayoutManager(manager);
        adapter = new LiveColorAdapter(mContext, colorList, new LiveColorAdapter.ItemOnClick() {
            @Override
            public void setItemClick(int position) {
                // The position is looked up in the same list given to the adapter, so the two must
                // stay in step.
                color = colorList.get(position).getColor();
                // Redraws every row after the selection changes.
                adapter.notifyDataSetChanged();
            }
        });
        colorRecyeler.setAdapter(adapter);
    }
    @OnClick(R.id.iv_cost_cancle)
    void costCancle() {
        this.dismiss();
    }

    @OnClick(R.id.btn_ok)
    void btnOk() {
        // Both empty and null count as no choice, so the dialog stays open and shows a toast
        // instead.
        if (StringUtils.isNotEmpty(color)) {
            buttonClick.setBtnClickCallback(color);
            this.dismiss();
        } else {
            ToastUtil.show(mContext, "请选择颜色");
        }
    }
    public interface ButtonClick {
        void setBtnClickCallback(String color);
    }
}
