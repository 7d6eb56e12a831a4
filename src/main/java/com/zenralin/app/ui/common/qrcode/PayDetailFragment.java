/*
 * Shows a bottom-anchored payment dialog with the amount, a remark and a payment method, and
 * reports the chosen method to a listener. The dialog's views are looked up and wired in
 * onCreateDialog, and the balance argument is compared with the amount there, once. Tapping the
 * pay-way row slides a method-selection panel in, and picking a method slides back via
 * reChangeLayout and records it in PayWay. The pay button passes the displayed price string and
 * the method code to the CallBack, so setCallBack must run before the user can tap pay.
 */
package com.zenralin.app.ui.common.qrcode;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.banner.DensityUtils;
import com.zenralin.app.R;
import com.zenralin.app.common.utils.ToastUtil;

import java.text.DecimalFormat;

public class PayDetailFragment extends DialogFragment {

    /**
     * CHEBI, WEIXIN and ZHIFUBAO are the codes passed as way to CallBack.getResult; NOENOUGH and
     * ENOUGH are only compared against GoldTAG.
     */
    private static int CHEBI = 0;
    private static int WEIXIN = 1;
    private static int ZHIFUBAO = 2;
    private static int NOENOUGH = 3;
    private static int ENOUGH = 4;


    /**
     * Starts as ENOUGH and is switched to NOENOUGH only in onCreateDialog when the balance is
     * below the amount; nothing here sets it back.
     */
    private int GoldTAG = ENOUGH;


    /**
     * Defaults to WEIXIN, so tapping pay without opening the selection panel reports WEIXIN.
     */
    private int PayWay = WEIXIN;


    private LinearLayout ll_comfire_pay;
    private RelativeLayout rePayWay;
    private Button mBtnPay;
    private TextView tvPrice;
    private TextView orderRemark;
    private ImageView ivCancel;
    private TextView tvPayWay;
    private TextView pay_title;

    /**
     * ivCancle1 and btnImmediatelyPay are looked up by the same ids as ivCancel and mBtnPay, so
     * they reach the same views and registering the listener on both just sets it again.
     */
    private ImageView ivCancle1;
    private ImageView ivCancle2;
    private Button btnImmediatelyPay;
    private LinearLayout llSelectPay;

    private RelativeLayout payChebi;
    private RelativeLayout payWeixin;
    private RelativeLayout payZhiFuBao;

    private TextView tvCheBi;
    private ImageView paySeclect2;

    private CheckBox cbChebi;
    private CheckBox cbWenxin;
    private CheckBox cbZhifubao;
    /**
     * Kept in a field so the click listener can dismiss the dialog.
     */
    private Dialog dialog;
    private String usergold;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 创建dialog
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_scan_pay_detail);
        //设置点击外部是否可以消失
        dialog.setCanceledOnTouchOutside(true);
        //获取dialog的window窗口
        Window window = dialog.getWindow();
        //设置窗口动画
        window.setWindowAnimations(R.style.AnimBottom);
        //设置窗口的大小及它的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the background to 0.3 and pins a full-width, 320dp-tall window to the bottom of the
        // screen.
        lp.dimAmount = 0.3f;
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(getContext(), 320);
        window.setAttributes(lp);

        ll_comfire_pay = (LinearLayout) dialog.findViewById(R.id.ll_comfire_pay);
        pay_title = (TextView) dialog.findViewById(R.id.pay_title);
        rePayWay = (RelativeLayout) dialog.findViewById(R.id.relative_pay_way);
        mBtnPay = (Button) dialog.findViewById(R.id.btn_immediately_pay);
        tvPrice = (TextView) dialog.findViewById(R.id.tv_price);
        ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        tvPayWay = (TextView) dialog.findViewById(R.id.tv_pay_mode);
        ivCancle1 = (ImageView) dialog.findViewById(R.id.iv_cancel);
        btnImmediatelyPay = (Button) dialog.findViewById(R.id.btn_immediately_pay);
        orderRemark = (TextView) dialog.findViewById(R.id.order_remark);

        llSelectPay = (LinearLayout) dialog.findViewById(R.id.ll_pay_mode);
        payChebi = (RelativeLayout) dialog.findViewById(R.id.ll_pay_chebi);
        payWeixin = (RelativeLayout) dialog.findViewById(R.id.ll_pay_weixin);
        payZhiFuBao = (RelativeLayout) dialog.findViewById(R.id.ll_pay_zhifubao);

        tvCheBi = (TextView)dialog.findViewById(R.id.tv_chebi);
        paySeclect2 = (ImageView)dialog.findViewById(R.id.iv_select2);
        ivCancle2 = (ImageView)dialog.findViewById(R.id.iv_cancel2);

        cbChebi = (CheckBox) dialog.findViewById(R.id.cb_chebi);
        cbWenxin = (CheckBox) dialog.findViewById(R.id.cb_weixin);
        cbZhifubao = (CheckBox) dialog.findViewById(R.id.cb_zhifubao);
        // Requires non-null arguments; Bundle.getDouble returns 0.0 for a missing key. For money
        // 12.5 the format gives "12.50", and that displayed text is what the callback later
        // receives as price.
        double money = getArguments().getDouble("money");
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String sMoney = decimalFormat.format(money);
        tvPrice.setText(sMoney);
        String remake = getArguments().getString("remake");
        orderRemark.setText(remake);
        usergold = getArguments().getString("usergold");
        try {
            // An empty balance counts as zero. For usergold "8.00" and money 12.5, 8.0 < 12.5, so
            // GoldTAG becomes NOENOUGH. A null usergold throws at equals, the exception is caught
            // and GoldTAG stays ENOUGH.
            if (usergold.equals("")) usergold = "0.00";
            dUserGold = Double.parseDouble(usergold.trim());
            if (dUserGold < money) GoldTAG = NOENOUGH;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Checks for null before equals, so a missing "from" argument keeps the layout's default
        // title.
        if (getArguments().getString("from") != null &&getArguments().getString("from").equals("MerchantReserveActivity")) {
            pay_title.setText("支付定金(不可退)");
        }

        // Every clickable view shares one listener, which dispatches on the view id.
        rePayWay.setOnClickListener(listener);
        mBtnPay.setOnClickListener(listener);
        ivCancel.setOnClickListener(listener);

        payChebi.setOnClickListener(listener);
        payWeixin.setOnClickListener(listener);
        payZhiFuBao.setOnClickListener(listener);

        paySeclect2.setOnClickListener(listener);
        ivCancle1.setOnClickListener(listener);
        ivCancle2.setOnClickListener(listener);
        btnImmediatelyPay.setOnClickListener(listener);

        return dialog;
    }


    /**
     * Holds the parsed balance; it is only read inside onCreateDialog.
     */
    private Double dUserGold;

    View.OnClickListener listener = new View.OnClickListener(){

        @Override
        public void onClick(View view){

            // All four animations are loaded on every click, whichever view was tapped.
            Animation common_to_select = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_left_to_left);//付款详情到选择付款
            Animation select_to_common = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right_to_left);

            Animation onSelected_to_common = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_left_to_right);
            Animation onCommon_to_selected = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_left_to_left_in);
            switch (view.getId()){
                // Slides the confirm panel out and the method-selection panel in.
                case R.id.relative_pay_way:
                    ll_comfire_pay.startAnimation(common_to_select);
                    ll_comfire_pay.setVisibility(View.GONE);
                    llSelectPay.startAnimation(select_to_common);
                    llSelectPay.setVisibility(View.VISIBLE);
                    //车币不足时，车币布局不可点击
                    if(GoldTAG == NOENOUGH){
                        payChebi.setClickable(false);
                    }
                    break;
                case R.id.iv_cancel:
                case R.id.iv_cancel2:
                    dialog.dismiss();
                    break;
                // Each method row checks only its own box, slides back to the confirm panel,
                // updates the label and records the code in PayWay.
                case R.id.ll_pay_chebi:
                    cbChebi.setChecked(true);
                    cbWenxin.setChecked(false);
                    cbZhifubao.setChecked(false);
                    reChangeLayout(onSelected_to_common,onCommon_to_selected);
                    tvPayWay.setText("车币支付");
                    PayWay = CHEBI;
                    break;
                case R.id.ll_pay_weixin:
                        cbChebi.setChecked(false);
                        cbWenxin.setChecked(true);
                        cbZhifubao.setChecked(false);

                    reChangeLayout(onSelected_to_common,onCommon_to_selected);
                    tvPayWay.setText("微信支付");
                    tvPayWay.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                    PayWay = WEIXIN;

                    break;
                case R.id.ll_pay_zhifubao:

                        cbChebi.setChecked(false);
                        cbWenxin.setChecked(false);
                        cbZhifubao.setChecked(true);

                    reChangeLayout(onSelected_to_common,onCommon_to_selected);
                    tvPayWay.setTextColor(getResources().getColor(R.color.sc_main_huise_90));
                    tvPayWay.setText("支付宝支付");

                    PayWay = ZHIFUBAO;
                    break;
                // With CHEBI and too little balance, only a toast is shown and the dialog stays
                // open. In every other case the callback gets the price text and code, and then
                // the dialog closes.
                case R.id.btn_immediately_pay:
                    if (PayWay == CHEBI){
                        //如果车币不足，不回调
                        if(GoldTAG == NOENOUGH){
                            ToastUtil.show(getContext(),"请选择其他支付方式");
                        } else{
                            //回调
                            callBack.getResult(tvPrice.getText().toString(),CHEBI);
                            dialog.dismiss();
                        }
                    }else if (PayWay == WEIXIN){
                        callBack.getResult(tvPrice.getText().toString(),WEIXIN);
                        dialog.dismiss();
                    }else if (PayWay == ZHIFUBAO){
                        callBack.getResult(tvPrice.getText().toString(),ZHIFUBAO);
                        dialog.dismiss();
                    }
                    break;
            }
        }

    };



    /**
     * Reverses the relative_pay_way transition: the confirm panel comes back and the selection
     * panel is hidden.
     */
    private void reChangeLayout(Animation onSelected_to_common, Animation onCommon_to_selected) {
        ll_comfire_pay.startAnimation(onCommon_to_selected);
        ll_comfire_pay.setVisibility(View.VISIBLE);
        llSelectPay.startAnimation(onSelected_to_common);
        llSelectPay.setVisibility(View.GONE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Package-private and null until setCallBack is called; the pay button calls it without a
     * check.
     */
    CallBack callBack;

    /**
     * price is the two-decimal text shown in tvPrice, such as "12.50", and way is CHEBI, WEIXIN or
     * ZHIFUBAO.
     */
    public interface CallBack {
        void getResult(String price, int way);

    }


}
