/*
 * Shows the first car-purchase order the server returns for the current user and offers three
 * actions on it: call the dealer, open the dealer on a map, or go to the refund screen. initParams
 * sets up the header and runs judgeToken, whose success callback calls getNetData. getNetData
 * fills the views and stores carOrderBean, order_id and cellPhone. The click handlers read those
 * fields, so until a response arrives the map and refund actions return early and the call action
 * uses a fallback number. call opens a dialog tagged "call", and onButtonClicked dials when that
 * dialog's second button is pressed.
 */
package com.zenralin.app.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.JDateKit;
import com.zenralin.app.common.utils.NumberUtil;
import com.zenralin.app.entities.MerchantDetailBean;
import com.zenralin.app.entities.live.BuyCarOrderBean;
import com.zenralin.app.ui.home.merchant.MerchantMapActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BuyCarOrderActivity extends BaseActivity {

	@BindView(R.id.tv_car_name)
	TextView tvCarName;
	@BindView(R.id.tv_all_name)
	TextView tvAllName;
	@BindView(R.id.iv_qr_code)
	ImageView ivQrCode;
	@BindView(R.id.tv_seller)
	TextView tvSeller;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_order_id)
	TextView tvOrderId;
	@BindView(R.id.tv_order_date)
	TextView tvOrderDate;
	@BindView(R.id.tv_color)
	TextView tvColor;
	@BindView(R.id.tv_deduction)
	TextView tvDedcution;
	@BindView(R.id.tv_car_price)
	TextView tvCarPrice;
	@BindView(R.id.tv_earnest_fee)
	TextView tvEarnestFee;

	@BindView(R.id.header_right_txt)
	TextView headerRightText;
	/**
	 * Stays empty until a response carries a non-empty dealer number; call() then substitutes a
	 * fallback, so the dialer is never given an empty number.
	 */
	private String cellPhone = "";
	/**
	 * Null until getNetData receives a non-empty list whose first element is non-null; the refund
	 * and map handlers check this before using it.
	 */
	private BuyCarOrderBean carOrderBean;
	private int order_id;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_car_order;
	}

	@Override
	protected void initParams() {
		setHeaderCenterText("订单详情");
		headerRightText.setText("退款");
		headerRightText.setTextColor(getResources().getColor(R.color.header_right_text));
		headerRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// order_id is 0 until getNetData has filled in an order, so nothing is sent
				// before then.
				if (carOrderBean == null) return;
				Intent intent = new Intent(BuyCarOrderActivity.this, CarOrderRefunDetailActivity.class);
				intent.putExtra("order_id", order_id);
				startActivity(intent);
			}
		});
		// The order is only requested from the success callback, so if the token check does not
		// succeed, nothing is loaded and every field keeps its default.
		HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
			@Override
			public void success() {
				getNetData();
			}
		});
		setHeaderBackOnclick(new View.OnClickListener()
		{
			@Override
			public void onClick(View view){
				finish();
			}
		});

	}

	@OnClick(R.id.btn_cellphone)
	public void call() {
		// The fallback is written into the field itself, so onButtonClicked dials the same number
		// the dialog displayed.
		if("".equals(cellPhone)) cellPhone="400-000-0000";
		// The "call" tag is what onButtonClicked matches to recognise this dialog among others
		// routed through the same callback.
		showAlertDialog("", cellPhone, new String[]{"取消", "呼叫"}, true, true, "call");
	}

	/**
	 * Dialog 中两个按钮的点击事件回调 [取消=0, 确定=1]
	 *
	 * @param dialog   对话框
	 * @param position 按钮索引
	 */
	@Override
	public void onButtonClicked(Dialog dialog, int position, Object tag) {
		super.onButtonClicked(dialog, position, tag);
		// Index 1 is the second entry of the button array passed in call(); any other button or
		// tag only dismisses the dialog.
		if (position == 1 && tag.equals("call")) {
			// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
			// to the user.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cellPhone));
			startActivity(intent);
			dialog.dismiss();

		} else {
			dialog.dismiss();
		}
	}

	private void getNetData() {
		mLoading.show();
		RetrofitClient.getLiveApi().getBuyCarOder(CurrentUserManager.getCurrentUser().getAccess_token())
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResponseObserve<List<BuyCarOrderBean>>() {
					@Override
					public void onSuccess(ResponseEntity<List<BuyCarOrderBean>> responseEntity) {
						// The loading dialog is dismissed before the list is checked, so it also
						// closes when the response has no orders.
						if (mLoading.isShowing()) mLoading.dismiss();
						List<BuyCarOrderBean> list = responseEntity.getData();
						// Only the first order is displayed; a null or empty list leaves the views
						// and fields untouched.
						if (list != null && list.size() > 0) {
							carOrderBean = list.get(0);
							if (carOrderBean != null) {
								tvCarName.setText(carOrderBean.getCar_name_prefix());
								tvAllName.setText(carOrderBean.getCar_name());
								// Without a QR URL, the image view keeps whatever the layout gave
								// it.
								if (StringUtils.isNotEmpty(carOrderBean.getQr_code()))
									Glide.with(BuyCarOrderActivity.this).load(carOrderBean.getQr_code()).into(ivQrCode);
								tvSeller.setText(carOrderBean.getDealer_store_name());
								tvAddress.setText(carOrderBean.getDealer_store_address());
								tvOrderId.setText("订单号：" + carOrderBean.getOrder_no());
								tvOrderDate.setText("购买时间：" + JDateKit.timedateYMD(carOrderBean.getCreated_at()));
								tvColor.setText("车型颜色：" + carOrderBean.getCar_color());
								// The bare-car price is shown with the 万 suffix, while the deposit
								// and the deductible amount below are shown in 元.
								tvCarPrice.setText("裸车价：" + NumberUtil.doubleFormate(carOrderBean.getNude_price()) + "万");
								tvEarnestFee.setText("支付定金：" + NumberUtil.StringToDouble(carOrderBean.getEarnest_fee()) + "元");
								tvDedcution.setText("可抵扣车款：" + NumberUtil.StringToDouble(carOrderBean.getDeduction()) + "元");
								// This is the id the refund button later passes on as the
								// "order_id" extra.
								order_id = carOrderBean.getOrder_id();
								// Only a non-empty number replaces cellPhone, so call() still
								// falls back when the dealer has none.
								if (StringUtils.isNotEmpty(carOrderBean.getDealer_store_cellphone()))
									cellPhone = carOrderBean.getDealer_store_cellphone();
							}
						}
					}

					@Override
					public void onFail(Throwable t) {
						if (mLoading.isShowing()) mLoading.dismiss();
						// On failure carOrderBean stays null, so the map and refund actions remain
						// inert.
						ExceptionHandle.handleException(t);
					}
				});
	}

	@OnClick(R.id.ll_toAddress)
	void toAddress(){
		// order data not loaded (yet), nothing to show on the map
		if (carOrderBean == null) return;
		LatLng merchantPosition = new LatLng(carOrderBean.getDealer_store_lat(),carOrderBean.getDealer_store_lng());
		// The dealer position is published through the static field and also set as lat/lng on the
		// bean passed in the intent.
		MyAddressId.merchantPosition = merchantPosition;
		MerchantDetailBean merchantbean = new MerchantDetailBean();
		merchantbean.setName(carOrderBean.getDealer_store_name());
		merchantbean.setLogo_url(carOrderBean.getDealer_store_logo());
		merchantbean.setAddress(carOrderBean.getDealer_store_address());
		merchantbean.setTel(carOrderBean.getDealer_store_cellphone());
		merchantbean.setLat(carOrderBean.getDealer_store_lat());
		merchantbean.setLng(carOrderBean.getDealer_store_lng());
        Intent intent = new Intent();
        intent.setClass(this, MerchantMapActivity.class);
		intent.putExtra("merchant",merchantbean);
        // The "from" extra names this screen to MerchantMapActivity.
        intent.putExtra("from","BuyCarOrderActivity");
        startActivity(intent);
    }

}
