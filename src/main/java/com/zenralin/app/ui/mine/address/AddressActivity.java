/*
 * Lets the user create or edit a delivery address that carries an identity number and photos of
 * both sides of the identity card. initParams branches on the "from" extra: "edit" fills the form
 * from a serialized Address, and any other value starts blank. The activity registers with
 * EventBus so that ProvinceActivity's region pick arrives as a FirstEvent (id segments) and a
 * SecondEvent (display text). Two PhotoUploadHelpers each fill one image URL, and mUpload points
 * at the one opened most recently so onActivityResult reaches it. submit validates the fields in
 * order and then, after a token check, calls editAddress or addNewAddress to post the form.
 */
package com.zenralin.app.ui.mine.address;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenralin.app.R;
import com.zenralin.app.common.activity.BaseActivity;
import com.zenralin.app.common.network.bean.ResponseEntity;
import com.zenralin.app.common.network.requeatParam.ParamBuilder;
import com.zenralin.app.common.network.requeatParam.RequestParam;
import com.zenralin.app.common.network.retrofit.ExceptionHandle;
import com.zenralin.app.common.network.retrofit2.ResponseObserve;
import com.zenralin.app.common.network.retrofit2.RetrofitClient;
import com.zenralin.app.common.network.retrofit2.RxSchedulers;
import com.zenralin.app.common.network.utils.HttpUtil;
import com.zenralin.app.common.utils.ToastUtil;
import com.zenralin.app.entities.Address;
import com.zenralin.app.entities.Photo;
import com.zenralin.app.event.FirstEvent;
import com.zenralin.app.event.SecondEvent;
import com.zenralin.app.permission.Acp;
import com.zenralin.app.permission.AcpListener;
import com.zenralin.app.permission.AcpOptions;
import com.zenralin.app.ui.common.upload.PhotoUploadHelper;
import com.zenralin.app.ui.main.ProvinceActivity;
import com.zenralin.app.ui.shop.activity.MyAddressId;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddressActivity extends BaseActivity {

	@BindView(R.id.tv_province)
	public TextView tv_province;
	@BindView(R.id.et_name)
	public EditText et_name;
	@BindView(R.id.et_phone)
	public EditText et_phone;
	@BindView(R.id.et_identity)
	public EditText et_identity;
	@BindView(R.id.et_detail)
	public EditText et_detail;
	@BindView(R.id.iv_fm)
	public ImageView iv_fm;
	@BindView(R.id.iv_zm)
	public ImageView iv_zm;

	private UserInfo mCurrentUser;
	/**
	 * mUpload1 serves the front photo in iv_zm and mUpload2 the back photo in iv_fm; mUpload is
	 * whichever was opened last.
	 */
	private PhotoUploadHelper mUpload,mUpload1,mUpload2;
	/**
	 * Region id segments split from the last FirstEvent; null until such an event arrives.
	 */
	private String[] provinces;
	private String from="";
	/**
	 * Front and back photo URLs: preset from the address in edit mode, replaced by upload
	 * callbacks, and both required to be non-empty by submit.
	 */
	public String imgUrl1,imgUrl2;
	/**
	 * Only set in edit mode; editAddress reads its unchanged fields and its id.
	 */
	private Address mAddress;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_address;
	}

	@Override
	protected void initParams() {
		mCurrentUser = CurrentUserManager.getCurrentUser();
		// Registered before any region event can be posted and paired with the unregister in
		// onDestroy.
		EventBus.getDefault().register(this);
		from = getIntent().getStringExtra("from");
		if (from.equals("edit")) {
			setHeaderCenterText("修改收货地址");
			mAddress = (Address) getIntent().getSerializableExtra("address");
			et_name.setText(mAddress.getName());
			et_phone.setText(mAddress.getCellphone());
			et_identity.setText(mAddress.identity);
			// Builds the region text by stopping at the first null part: for example, province
			// "A", city "B" and county null give "AB", and a null province gives "".
			tv_province.setText(mAddress.getProvince() == null ? "" : mAddress.getCity() == null ? mAddress.getProvince() : mAddress.getCounty() == null ? mAddress.getProvince() + mAddress.getCity() : mAddress.getProvince() + mAddress.getCity() + mAddress.getCounty());
			et_detail.setText(mAddress.getAddress());
			// Copying the stored URLs lets an edit pass the photo checks in submit without a new
			// upload.
			imgUrl1 = mAddress.identity_img1;
			imgUrl2 = mAddress.identity_img2;
			Glide.with(AddressActivity.this).load(mAddress.identity_img1).into(iv_zm);
			Glide.with(AddressActivity.this).load(mAddress.identity_img2).into(iv_fm);
		} else {
			setHeaderCenterText("新增收货地址");
		}
		setHeaderBackOnclick(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mUpload1 = new PhotoUploadHelper(this, 5, new PhotoUploadHelper.UploadCallback() {

			@Override
			public void success(List<Photo> list) {
				// Only the first returned photo is used, so the callback expects a non-empty list.
				imgUrl1 = list.get(0).getUrl();
				Glide.with(AddressActivity.this).load(imgUrl1).into(iv_zm);
				Log.e("AAA", "------->imgUrl1: "+imgUrl1);
			}

			@Override
			public void showImg(String s) {

			}

			@Override
			public void failed(String s) {
				ToastUtil.show(AddressActivity.this, s);
			}
		});
		mUpload2 = new PhotoUploadHelper(this, 5, new PhotoUploadHelper.UploadCallback() {

			@Override
			public void success(List<Photo> list) {
				imgUrl2 = list.get(0).getUrl();
				Glide.with(AddressActivity.this).load(imgUrl2).into(iv_fm);
				Log.e("AAA", "------->imgUrl2: "+imgUrl2);
			}

			@Override
			public void showImg(String s) {

			}

			@Override
			public void failed(String s) {
				ToastUtil.show(AddressActivity.this, s);
			}
		});
	}

	@OnClick(R.id.rl_select_province)
	public void selectAddress() {
		Intent intent = new Intent(this, ProvinceActivity.class);
		intent.putExtra("from", "address");
		startActivity(intent);
	}

	@OnClick(R.id.btn_submit)
	public void submit() {
		// The checks run in this order and stop at the first failure, so only one toast is shown
		// per tap.
		if (!checkText(et_name)) {
			ToastUtil.show(AddressActivity.this, "请输入收货人");
		} else if (!checkText(et_phone)) {
			ToastUtil.show(AddressActivity.this, "请输入联系电话");
		} else if (!isPhone(et_phone.getText().toString())) {
			ToastUtil.show(AddressActivity.this, "请输入正确的手机号");
		} else if (tv_province.getText().toString().equals("")) {
			ToastUtil.show(AddressActivity.this, "请选择地址");
		} else if (!checkText(et_detail)) {
			ToastUtil.show(AddressActivity.this, "请输入详细地址");
		} else if (!checkText(et_identity)) {
			ToastUtil.show(AddressActivity.this, "请输入身份证号码");
		} else if (TextUtils.isEmpty(imgUrl1)) {
			ToastUtil.show(AddressActivity.this, "请先上传身份证正面");
		} else if (TextUtils.isEmpty(imgUrl2)) {
			ToastUtil.show(AddressActivity.this, "请先上传身份证反面");
		} else {
			// Either request is sent only from judgeToken's success callback, never directly.
			if (from.equals("edit")) {//编辑
				HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
					@Override
					public void success() {
						editAddress();
					}
				});
			} else {//新增
				HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
					@Override
					public void success() {
						addNewAddress();
					}
				});
			}
		}
	}

	@OnClick(R.id.iv_zm)
	public void addZm() {
		Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA).build(), new AcpListener() {
			@Override
			public void onGranted() {
				// mUpload is set before the dialog opens so the later onActivityResult goes to the
				// helper that started it.
				mUpload = mUpload1;
				mUpload1.showUploadSelectDialog(AddressActivity.this, false, 1, 1, true, 1);
			}

			@Override
			public void onDenied(List<String> permissions) {
				ToastUtil.show(AddressActivity.this,"请打开"+permissions.toString()+"权限");
			}
		});
	}

	@OnClick(R.id.iv_fm)
	public void addFm() {
		Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA).build(), new AcpListener() {
			@Override
			public void onGranted() {
				mUpload = mUpload2;
				mUpload2.showUploadSelectDialog(AddressActivity.this, false, 1, 1, true, 1);
			}

			@Override
			public void onDenied(List<String> permissions) {
				ToastUtil.show(AddressActivity.this,"请打开"+permissions.toString()+"权限");
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that arrive before either photo view is tapped are ignored because mUpload is
		// still null.
		if (mUpload != null) {
			mUpload.doActResult(requestCode, resultCode, data);
		}
	}

	private void editAddress() {
		mLoading.show();
		RequestParam params = ParamBuilder.buildParam();
		params.append("name", et_name.getText().toString());
		params.append("identity",et_identity.getText().toString());
		params.append("cellphone", et_phone.getText().toString());
		params.append("address", et_detail.getText().toString());
		// Fields not on the form are carried over from the loaded Address; its region ids may
		// already have been replaced by onEventMainThread.
		params.append("is_default", mAddress.getIs_default());
		params.append("zipcode", mAddress.getZipcode());
		params.append("tel", mAddress.getTel());
		params.append("remark", mAddress.getRemark());
		params.append("country_id", mAddress.getCountry_id());
		params.append("province_id", mAddress.getProvince_id());
		params.append("city_id", mAddress.getCity_id());
		params.append("county_id", mAddress.getCounty_id());
		params.append("identity_img1", imgUrl1);
		params.append("identity_img2", imgUrl2);
		// The id is concatenated with "" to pass it as a string.
		RetrofitClient.getRequestApi()
				.editAddress(mCurrentUser.getAccess_token(), mAddress.getId() + "", params.toHashMap())
				.compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
				.subscribe(new ResponseObserve<String>() {
					@Override
					public void onSuccess(ResponseEntity<String> stringResponseEntity) {
						mLoading.dismiss();
						finish();
					}

					@Override
					public void onFail(Throwable throwable) {
						mLoading.dismiss();
						ExceptionHandle.handleException(throwable);
					}
				});
	}

	private void addNewAddress() {
		mLoading.show();
		RequestParam params = ParamBuilder.buildParam();
		params.append("name", et_name.getText().toString());
		params.append("identity",et_identity.getText().toString());
		params.append("cellphone", et_phone.getText().toString());
		params.append("address", et_detail.getText().toString());
		// A new address is sent with fixed defaults for the fields the form does not collect.
		params.append("is_default", "0");
		params.append("zipcode", "");
		params.append("tel", "");
		params.append("remark", "");
		params.append("country_id", "0");
		params.append("identity_img1", imgUrl1);
		params.append("identity_img2", imgUrl2);
		// The segment count selects how many ids are sent: "a/b" sends province a, city b and an
		// empty county; any other count sends no region ids.
		if (provinces.length == 3) {
			params.append("province_id", provinces[0]);
			params.append("city_id", provinces[1]);
			params.append("county_id", provinces[2]);
		} else if (provinces.length == 2) {
			params.append("province_id", provinces[0]);
			params.append("city_id", provinces[1]);
			params.append("county_id", "");
		} else if (provinces.length == 1) {
			params.append("province_id", provinces[0]);
			params.append("city_id", "");
			params.append("county_id", "");
		}
		RetrofitClient.getRequestApi()
				.addAddress(mCurrentUser.getAccess_token(), params.toHashMap())
				.compose(RxSchedulers.<ResponseEntity<String>>applySchedulers())
				.subscribe(new ResponseObserve<String>() {
					@Override
					public void onSuccess(ResponseEntity<String> stringResponseEntity) {
						mLoading.dismiss();
						// When opened from "ScAccountingCenter", the response data is parsed as
						// the new address id and stored in MyAddressId's static fields with the
						// entered name, phone and combined address text, so that screen can read
						// the new address.
						if(from.equals("ScAccountingCenter")){
							MyAddressId.address_id = Integer.valueOf(stringResponseEntity.getData());
							MyAddressId.name = et_name.getText().toString();
							MyAddressId.phone = et_phone.getText().toString();
							MyAddressId.address = tv_province.getText().toString().trim()+et_detail.getText().toString().trim();
							MyAddressId.sorceId = 2;
						}
						finish();
					}

					@Override
					public void onFail(Throwable throwable) {
						mLoading.dismiss();
						ExceptionHandle.handleException(throwable);
					}
				});
	}

	/**
	 * greenrobot EventBus delivers onEventMainThread on the main thread. In edit mode the ids go
	 * straight into mAddress for editAddress; in add mode provinces is read later by
	 * addNewAddress.
	 */
	public void onEventMainThread(FirstEvent event) {
		provinces = event.getMsg().split("/");
		if (from.equals("edit")) {
			if (provinces.length == 1) {
				mAddress.setProvince_id(provinces[0]);
				mAddress.setCity_id("");
				mAddress.setCounty_id("");
			} else if (provinces.length == 2) {
				mAddress.setProvince_id(provinces[0]);
				mAddress.setCity_id(provinces[1]);
				mAddress.setCounty_id("");
			} else if (provinces.length == 3) {
				mAddress.setProvince_id(provinces[0]);
				mAddress.setCity_id(provinces[1]);
				mAddress.setCounty_id(provinces[2]);
			}
		}
	}

	/**
	 * Joins the display segments with no separator, for example "A/B/C" becomes "ABC"; a message
	 * with more than three segments leaves the text unchanged.
	 */
	public void onEvent(SecondEvent msgEvent) {
		String[] provincetext = msgEvent.getMsg().split("/");
		if (provincetext.length == 2) {
			tv_province.setText(provincetext[0] + provincetext[1]);
		} else if (provincetext.length == 3) {
			tv_province.setText(provincetext[0] + provincetext[1] + provincetext[2]);
		} else if (provincetext.length == 1) {
			tv_province.setText(provincetext[0]);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the bus would keep a reference to the finished activity and keep
		// delivering region events to it.
		EventBus.getDefault().unregister(this);
	}

}
