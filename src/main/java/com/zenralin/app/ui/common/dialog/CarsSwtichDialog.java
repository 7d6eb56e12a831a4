/*
 * A bottom-anchored picker that shows two car names and reports the chosen one. The constructor
 * keeps the name list and the callback. onCreate inflates the layout at full screen width, binds
 * the views through ButterKnife and fills the two labels from list positions 0 and 1. Tapping
 * either row passes that row's label text to the listener and dismisses. setSelectedItem marks a
 * row and returns this for chaining; it uses bound views, so it works only after onCreate has run.
 */
package com.zenralin.app.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;

import java.util.List;

public class CarsSwtichDialog  extends Dialog {
    private Context mContext;

    @BindView(R.id.tvCarOne)
    TextView tvCarOne;

    @BindView(R.id.ivCarOneSelected)
    ImageView ivCarOneSelected;

    @BindView(R.id.rlCarOne)
    RelativeLayout rlCarOne;

    @BindView(R.id.tvCarTwo)
    TextView tvCarTwo;

    @BindView(R.id.ivCarTwoSelected)
    ImageView ivCarTwoSelected;

    @BindView(R.id.rlCarTwo)
    RelativeLayout rlCarTwo;

    private List<String> mCars;

    private onClickCallBackListener mListener;

    public CarsSwtichDialog(Context context,List<String> cars,onClickCallBackListener listener) {
        super(context, R.style.CommonDialog);
        mContext = context;
        mCars = cars;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams mWindowParams = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_cars_swtich, null);
        setContentView(view, mWindowParams);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.rlCarOne)
    void selectedOne(){
        // The reported value is the label's text, which initView copied from mCars.get(0).
        mListener.onClickedItem(tvCarOne.getText().toString());
        dismiss();
    }

    @OnClick(R.id.rlCarTwo)
    void selectedTwo(){
        mListener.onClickedItem(tvCarTwo.getText().toString());
        dismiss();
    }

    /**
     * 设置车辆文本信息
     */
    private void initView(){
        // The list needs at least two entries, or this throws IndexOutOfBoundsException during
        // onCreate; entries past index 1 are never shown.
        tvCarOne.setText(mCars.get(0));
        tvCarTwo.setText(mCars.get(1));

    }

    /**
     * 默认选中
     */
    public CarsSwtichDialog setSelectedItem(int item){
        // Only 0 and 1 have an effect; any other value leaves both marks unchanged. Marks are made
        // visible here but never hidden, so calling with 0 and then 1 shows both.
        switch (item){
            case 0:
                ivCarOneSelected.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivCarTwoSelected.setVisibility(View.VISIBLE);
                break;
        }
        return this;
    }

    public interface onClickCallBackListener {
        void onClickedItem(String flavor);
    }

}
