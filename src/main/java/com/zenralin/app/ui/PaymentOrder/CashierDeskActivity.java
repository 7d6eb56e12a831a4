/*
 * Runs the checkout screen for one order: initParams reads payMoney and orderId from the intent
 * extras, registers a WeChat API handle and shows the amount. Tapping one of three check icons
 * sets payType to 1, 2 or 3 and moves the dark check to that icon. The pay button then branches on
 * payType to PayWebChatUtils, to PayZhiFuBaoUtils whose result goes to PayResultHandleUtils, or to
 * a share dialog carrying a QR code fetched from the shopping API. Both the header back icon and
 * the system back key open a confirm dialog, and onButtonClicked finishes only for the "back" tag
 * with which 1.
 */
package com.zenralin.app.ui.PaymentOrder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.umeng.ShareContent;
import com.zenralin.app.common.utils.JStringKit;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.entities.shop.OtherPayBean;
import com.zenralin.app.pay.PayResultHandleUtils;
import com.zenralin.app.pay.PayWebChatUtils;
import com.zenralin.app.pay.PayZhiFuBaoUtils;
import com.zenralin.app.ui.common.dialog.ShareDialog;
import com.zenralin.app.user.CurrentUserManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;

public class CashierDeskActivity extends BaseActivity {

    @BindView(R.id.product_jszx_back_img)
    ImageView back;
    @BindView(R.id.product_jszx_sousuo)
    TextView productJszxSousuo;
    @BindView(R.id.product_jszx_mian_top)
    RelativeLayout productJszxMianTop;
    @BindView(R.id.sc_pay_method_1_pic)
    ImageView scPayMethod1Pic;
    @BindView(R.id.sc_pay_method_1_tv)
    TextView scPayMethod1Tv;
    @BindView(R.id.sc_pay_method_1_gou)
    ImageView scPayMethod1Gou;
    @BindView(R.id.sc_pay_method_1)
    RelativeLayout scPayMethod1;
    @BindView(R.id.sc_pay_method_2_pic)
    ImageView scPayMethod2Pic;
    @BindView(R.id.sc_pay_method_2_tv)
    TextView scPayMethod2Tv;
    @BindView(R.id.sc_pay_method_2_gou)
    ImageView scPayMethod2Gou;
    @BindView(R.id.sc_pay_method_2)
    RelativeLayout scPayMethod2;
    @BindView(R.id.sc_pay_method_3_pic)
    ImageView scPayMethod3Pic;
    @BindView(R.id.sc_pay_method_3_tv)
    TextView scPayMethod3Tv;
    @BindView(R.id.sc_pay_method_3_gou)
    ImageView scPayMethod3Gou;
    @BindView(R.id.sc_pay_method_3)
    RelativeLayout scPayMethod3;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay_commit)
    TextView tvPayCommit;
    @BindView(R.id.rl_pay_commit)
    RelativeLayout rlPayCommit;

    /**
     * Created and registered in initParams and handed to PayWebChatUtils; null until initParams
     * runs.
     */
    private IWXAPI wxMsgApi;
    /**
     * Amount from the payMoney extra, 0.0 when absent; a successful postOtherPay replaces it with
     * the server's original fee.
     */
    private double payMoney;
    private int orderId;
    /**
     * Holds 1, 2 or 3 as set by the three check icons; it starts at 1, so committing without a tap
     * takes the PayWebChatUtils branch.
     */
    private int payType=1;
    /**
     * Starts empty and is filled only by a successful postOtherPay; payCommit case 3 treats a
     * blank value as not fetched yet.
     */
    private String qrcode="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_cashier_desk;
    }

    @Override
    protected void initParams() {
        setHeaderCenterText("收银台");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });

        // getExtras() is null when the intent carries no extras, and each key is checked
        // separately, so a missing key leaves its field at 0.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            if (bundle.containsKey("payMoney")) {
                payMoney = bundle.getDouble("payMoney");
            }
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getInt("orderId");
            }
        }

        //注册
        wxMsgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxMsgApi.registerApp("YOUR_WECHAT_APP_ID");

        // With no payMoney extra this shows the ¥ sign followed by the formatted 0.
        tvPayPrice.setText("¥ " + NumberUtil.doubleFormate(payMoney));
    }

    //第三方支付
    private void postOtherPay(){
        // The request starts only inside judgeToken's success callback and reads the access token
        // at that moment. The response arrives later, so payCommit has already returned before
        // qrcode is set, and a second press is needed to reach the share dialog.
        HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
            @Override
            public void success() {
                RetrofitClient.getShoppingApi()
                        .payOrderByOther(orderId, CurrentUserManager.getCurrentUser().getAccess_token(),ParamBuilder.buildParam().toHashMap())
                        .compose(RxSchedulers.<ResponseEntity<OtherPayBean>>applySchedulers())
                        .subscribe(new ResponseObserve<OtherPayBean>() {
                            @Override
                            public void onSuccess(ResponseEntity<OtherPayBean> response) {
                                // A response without data leaves payMoney and qrcode unchanged, so
                                // the next case-3 press sends the request again.
                                if(response.getData()!=null){
                                    payMoney=response.getData().getOriginal_fee();
                                    qrcode=response.getData().getQrcode();
                                }

                            }

                            @Override
                            public void onFail(Throwable throwable) {
                                // On failure qrcode stays empty, and the error goes to
                                // ExceptionHandle.
                                ExceptionHandle.handleException(throwable);
                            }
                        });
            }
        });
    }

    @OnClick(R.id.sc_pay_method_1_gou)
    void webchatPay(){
        // Each selector paints its own check with the dark drawable and the other two with the
        // grey one, so exactly one check looks selected and matches payType.
        payType=1;
        scPayMethod1Gou.setImageResource(R.drawable.jszx_hei_gou_2);
        scPayMethod2Gou.setImageResource(R.drawable.jszx_huise_gou_2);
        scPayMethod3Gou.setImageResource(R.drawable.jszx_huise_gou_2);
    }

    @OnClick(R.id.sc_pay_method_2_gou)
    void zhifubaoPay(){
        payType=2;
        scPayMethod1Gou.setImageResource(R.drawable.jszx_huise_gou_2);
        scPayMethod2Gou.setImageResource(R.drawable.jszx_hei_gou_2);
        scPayMethod3Gou.setImageResource(R.drawable.jszx_huise_gou_2);
    }

    @OnClick(R.id.sc_pay_method_3_gou)
    void otherPay(){
        payType=3;
        scPayMethod1Gou.setImageResource(R.drawable.jszx_huise_gou_2);
        scPayMethod2Gou.setImageResource(R.drawable.jszx_huise_gou_2);
        scPayMethod3Gou.setImageResource(R.drawable.jszx_hei_gou_2);
    }

    @OnClick(R.id.tv_pay_commit)
    void payCommit(){
        switch (payType){
            case 1:
                //微信
                new PayWebChatUtils(this,mLoading,wxMsgApi,"order_id",orderId);
                aCache.put("orderID_wechat", orderId);
                break;
            case 2:
                //支付宝
                new PayZhiFuBaoUtils(this, mLoading, "order_id", orderId, new PayZhiFuBaoUtils.OnResultListener() {
                    @Override
                    public void getPayResult(boolean success){
                        // The listener receives only a success flag, which PayResultHandleUtils
                        // gets together with this activity and orderId.
                        new PayResultHandleUtils(CashierDeskActivity.this,success,orderId);
                    }
                });
                break;
            case 3:
                //第三方
                if(JStringKit.isBlank(qrcode)){
                    postOtherPay();
                    return;
                }
                //分享
                ShareContent mShareContent = new ShareContent("示例应用", "示例应用",
                        new UMImage(this, R.drawable.icon_share_logo), qrcode);
                ShareDialog mShareDialogApp = new ShareDialog(this, mShareContent, new ShareDialog.OnShareListener() {
                    @Override
                    public void result(boolean success) {

                    }
                });
                mShareDialogApp.show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Leaving is confirmed through the dialog instead of closing right away
        showBackDialog();
    }

    private void showBackDialog(){
        // The "back" tag is what onButtonClicked matches when it decides whether to finish.
        showAlertDialog("提示", "您确认要取消付款", new String[]{"留在本页", "取消付款"}, true, true, "back");
    }

    @Override
    public void onButtonClicked(Dialog dialog, int which, Object tag) {
        super.onButtonClicked(dialog, which, tag);
        // Any other tag or button only closes the dialog, and the dialog is dismissed in every
        // case, even after finish().
        if(tag.equals("back")&&which==1){
            finish();
        }
        dialog.dismiss();
    }

}
