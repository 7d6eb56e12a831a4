/*
 * Shows a full-width dialog at the bottom of the screen listing cars and reports the id of the
 * tapped car. The constructor runs init, which builds the Dialog, inflates its layout, wires the
 * cancel row, then calls initView to attach BottomAdaoter to the RecyclerView before showing the
 * dialog. BottomAdaoter reads the outer data list and callBack directly, so it works on the
 * caller's list object.
 */
package com.zenralin.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.entities.mine.maintaince.MaintenanceCarOrderBean;

import java.util.List;

public class CustomBottomDialogTool {
    private Activity mcontext;
    private RecyclerView recyclerView;
    private LinearLayout llCancle;
    private Dialog mDialogSelectUpload;
    private List<MaintenanceCarOrderBean> data;
    private BottomAdaoter bottomAdaoter;
    private CustomBottomDialogTool.BottomItemCallBack callBack;

    public CustomBottomDialogTool(Activity context, List<MaintenanceCarOrderBean> data, CustomBottomDialogTool.BottomItemCallBack callBack) {
        this.mcontext = context;
        this.data = data;
        this.callBack = callBack;
        init();
    }

    private void init() {
        // On the first call, which comes from the constructor, the dialog is always new; the check
        // only matters if init runs again.
        if (mDialogSelectUpload == null) {
            mDialogSelectUpload = new Dialog(mcontext, R.style.CommonDialog);
        }
        Window window = mDialogSelectUpload.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // The screen width in pixels becomes the content width, so the dialog spans the display,
        // e.g. 1080 on a 1080-pixel-wide screen, while height wraps the list.
        DisplayMetrics dm = new DisplayMetrics();
        mcontext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewDialog = View.inflate(mcontext, R.layout.dialog_bottom_custom, null);
        recyclerView = viewDialog.findViewById(R.id.rv_item);
        llCancle = viewDialog.findViewById(R.id.ll_cancel);
        llCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogSelectUpload.dismiss();
            }
        });
        mDialogSelectUpload.setContentView(viewDialog, p);
        // Touching outside dismisses just like the cancel row, and neither calls callBack.
        mDialogSelectUpload.setCanceledOnTouchOutside(true);
        initView();
        mDialogSelectUpload.show();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mcontext));
        if (bottomAdaoter == null) {
            bottomAdaoter = new BottomAdaoter();
        }
        recyclerView.setAdapter(bottomAdaoter);
        bottomAdaoter.notifyDataSetChanged();
    }

    public class BottomAdaoter extends RecyclerView.Adapter<BottomAdaoter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row's root layout params from XML are not
            // applied.
            View inflate = View.inflate(mcontext, R.layout.item_bottom_dialog, null);
            MyViewHolder myViewHolder = new MyViewHolder(inflate);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The label is brand followed directly by name with no separator, e.g. brand "A" and
            // name "B" show "AB".
            holder.tvName.setText(data.get(position).getCar_brand() + data.get(position).getCar_name());
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出
                    mDialogSelectUpload.dismiss();
                    // The dialog is dismissed before the callback; position is fixed when the row
                    // is bound, so it indexes data as it was at bind time.
                    callBack.itemClickCallBack(data.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows; data must not be null or this throws.
            return data.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            RelativeLayout rlItem;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv);
                rlItem= itemView.findViewById(R.id.rl_item);
            }
        }
    }

    /**
     * carId is the getId value of the tapped MaintenanceCarOrderBean.
     */
    public interface BottomItemCallBack {
        void itemClickCallBack(int carId);
    }
}
