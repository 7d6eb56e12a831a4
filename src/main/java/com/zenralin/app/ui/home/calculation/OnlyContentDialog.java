/*
 * Dialog anchored to the bottom of the screen that lists strings and reports which one the user
 * picks. onCreate sizes the content to the full display width, inflates the layout, and fills a
 * vertical RecyclerView through the inner adapter. A tap on a row reaches the adapter's shared
 * click handler. That handler reads the row index from the view tag and passes it to
 * ContentDialogListener.Click, and then the dialog dismisses itself. The cancel row and the back
 * key dismiss the dialog without calling the listener.
 */
package com.zenralin.app.ui.home.calculation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralin.app.R;
import com.zenralin.app.ui.shop.activity.ScOverseasPurchase;

import java.util.ArrayList;
import java.util.List;

public class OnlyContentDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ContentDialogListener mListener;
    private RecyclerViewAdapter qAdapter;
    private List<String> pData=new ArrayList<>();
    RecyclerView recyclerView;



    /**
     * The list is kept by reference and handed to the adapter in onCreate, so its items should be
     * in place before the dialog is shown.
     */
    public OnlyContentDialog(Context context, List<String> data, ContentDialogListener mListener) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.mListener = mListener;
        pData=data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);

        //获取Dialog的宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Width equals the display width in pixels, for example 1080 on a 1080-pixel-wide screen.
        // The sheet therefore spans the screen while its height follows the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Tapping outside the sheet or pressing back closes it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_business_insurance, null);
        setContentView(layout, layoutParams);

        recyclerView = (RecyclerView) layout.findViewById(R.id.only_content_recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return true;
            }
        };
        recyclerView = (RecyclerView) layout.findViewById(R.id.only_content_recycleview);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        qAdapter = new RecyclerViewAdapter(mContext, pData);
        recyclerView.setAdapter(qAdapter);
        // Set right after the adapter is attached, so the listener is in place before the first
        // row can be tapped.
        qAdapter.setOnItemClickListener(new ScOverseasPurchase.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The listener runs before dismiss, while the dialog is still showing; mListener
                // must be non-null or a tap throws.
                mListener.Click(pos);
                dismiss();
            }
        });

        findViewById(R.id.ly_insurance_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_insurance_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        // Back only dismisses the dialog and reports false for that key; every other key gets the
        // default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss( );
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    public interface ContentDialogListener {
        void Click(int pos);
    }


    /**
     * Adapter that acts as the single click listener for all its rows, and finds the row from the
     * position stored in the view's tag.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements View.OnClickListener {
        private LayoutInflater mInflater;
        private List<String> mDatas;
        private Context mContext;



        private ScOverseasPurchase.OnItemClickListener mOnItemClickListener = null;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView only_content_tv;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        public RecyclerViewAdapter(Context context, List<String> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            mContext = context;
        }
        /**
         * Swaps in a new list and redraws every row.
         */
        public void initListView(List<String> data){
            mDatas=data;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(ScOverseasPurchase.OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            //将数据保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(position);
            holder.only_content_tv.setText(mDatas.get(position));

        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_only_content_dialog, parent, false);
            ViewHolder holder = new ViewHolder(view);
            //将创建的View注册点击事件
            view.setOnClickListener(this);
            holder.only_content_tv = (TextView) view.findViewById(R.id.only_content_tv);
            return holder;
        }

    }

}
