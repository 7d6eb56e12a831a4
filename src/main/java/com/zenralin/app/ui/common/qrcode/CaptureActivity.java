/*
 * Scans QR codes from a camera preview, then reads the scanned text as Base64 and routes the
 * decoded string by keyword to a server request or a product screen. onResume builds a fresh
 * CameraManager and opens the camera at once if a preview surface exists; otherwise it registers
 * as the surface callback so surfaceCreated opens it. handleDecode is the entry point for a
 * decoded result: it beeps, then hands the text to decodeResult. The QRCODE and order_id fields
 * carry parsed values from the decode branches to the requests that run after the login token
 * check. Rejected codes and failed requests go through restartCamera, which tears the camera down
 * and reopens it.
 */
package com.zenralin.app.ui.common.qrcode;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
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
import com.zenralin.app.common.utils.TypeTransUtil;
import com.zenralin.app.entities.ScanSellerInfoBean;
import com.zenralin.app.ui.shop.activity.CommodityDetailActivity;
import com.zenralin.app.user.CurrentUserManager;
import com.zenralin.app.user.UserInfo;

import java.io.IOException;
import java.util.Vector;

/**
 * This activity opens the camera and does the actual scanning on a background
 * thread. It draws a viewfinder to help the user place the barcode correctly
 * and handles the decoded result when a scan is successful.
 * 
 * @description <二维码>
 */
public class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	// ======================================================================
	// Constants
	// ======================================================================

	private static final float BEEP_VOLUME = 0.20f;
	/**
	 * Duration in milliseconds passed to Vibrator.vibrate, used only when vibrate is true.
	 */
	private static final long VIBRATE_DURATION = 200L;

	// ======================================================================
	// Fields
	// ======================================================================

	private CameraManager cameraManager;
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists; set in surfaceCreated, cleared in surfaceDestroyed
	 * and reset in initParams. onResume reads it to choose between opening the camera now and
	 * waiting for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Both are reset to null in onResume and passed unchanged into the CaptureActivityHandler
	 * constructor.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep = true;
	private boolean vibrate = false;

	/**
	 * Holds the decoded payload written by the maintenance branch, decodeResultForSecond or
	 * decodeByBase64; qrcodeToHost and getServiceResult read it later, after the token check.
	 */
	private String QRCODE;
	private UserInfo userInfo;
	/**
	 * Set by decodeResultForServer and read inside its callback when the reservation request is
	 * built.
	 */
	private int order_id;

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinding to the start lets the next start() call play the whole beep again.
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_zxing;
	}

	@Override
	protected void initParams() {
		setHeaderCenterText("扫一扫");
		// 返回
		setHeaderBackOnclick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		userInfo = CurrentUserManager.getCurrentUser();
		// A new manager is built on every resume; onPause closes its driver, so the camera is
		// never kept open across a pause.
		cameraManager = new CameraManager(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.setCameraManager(cameraManager);

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is kept only in normal ringer mode; in silent or vibrate mode playBeep is
		// false, so initBeepSound creates no player.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		inactivityTimer.onResume();
	}

	/**
	 * 当Activity不在前台时终止相机预览并注销传感器与扫描器。
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped before the camera driver is closed, and it is nulled so
		// that the next initCamera builds a new one.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		cameraManager.closeDriver();

		// If no surface was ever created, the callback added in onResume is removed, so a late
		// surfaceCreated cannot open the camera for a paused activity.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * 处理扫描结果
	 */
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		// The text is trimmed before parsing, so stray whitespace around the Base64 payload does
		// not reach Base64.decode.
		decodeResult(rawResult.getText().trim());
	}

	/**
	 * 截取结果
	 * 
	 * @param result
	 */
	private void decodeResult(String result) {
		try {
			// Any text shorter than 2 characters is rejected at once.
			if (result.length() < 2) {
				restartCamera();
			} else {
				// Base64.decode throws IllegalArgumentException on bad input; the catch below
				// turns that into restartCamera.
				byte[] url = Base64.decode(result, Base64.DEFAULT);
				String sUrl = new String(url);
				// The decoded string must be longer than 4 characters and start with "sczg". The
				// keyword tests run in order using contains, so a string holding both
				// "maintenance" and "pay" takes the maintenance branch.
				if (sUrl.length() > 4) {
					if (!sUrl.startsWith("sczg")) {
						restartCamera();
					} else if (sUrl.contains("maintenance")) {
						url = Base64.decode(sUrl.replace("sczg://", "").split(
								"/")[1], Base64.DEFAULT);
						String s = new String(url);
						QRCODE = s;
						QRCODE = QRCODE.trim();
						// 判断用户是否登录
						HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
							@Override
							public void success() {
								// 扫码进行维修
								qrcodeToHost();
							}
						});
					} else if (sUrl.contains("pay")) {
						// After the prefix is removed, the remainder is still Base64;
						// decodeResultForSecond decodes it.
						String rUrl = sUrl.replace("sczg://pay/", "").trim();
						decodeResultForSecond(rUrl);
					} else if (sUrl.contains("order")) {
						String rUrl = sUrl.replace("sczg://order/", "").trim();
						decodeResultForServer(rUrl);
					} else if (sUrl.contains("mall/goods")) {
						// The remainder decodes to a commodity id that is converted with
						// TypeTransUtil.StrintToInt. This branch neither finishes the activity nor
						// restarts the camera.
						url = Base64.decode(sUrl.replace("sczg://mall/goods/",
								""), Base64.DEFAULT);
						String last = new String(url);
						ToastUtil.show(this, "扫描成功");
						Intent intent = new Intent(this,
								CommodityDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("source_class", "priview");
						bundle.putInt("commodity_id",
								TypeTransUtil.StrintToInt(last));
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						restartCamera();
					}
				} else {
					restartCamera();
				}
			}
		} catch (Exception e) {
			// Covers synchronous parse errors here and in the two helper methods called above,
			// including a NumberFormatException from decodeResultForServer.
			restartCamera();
		}
	}

	/**
	 * 解码预约订单id并提交预约
	 * 
	 * @param rUrl
	 */
	private void decodeResultForServer(String rUrl) {
		byte[] url;
		url = Base64.decode(rUrl, Base64.DEFAULT);
		String pUrl = new String(url);
		// Non-numeric text throws NumberFormatException, which propagates to decodeResult's catch.
		order_id = Integer.valueOf(pUrl.trim());
		// 判断用户是否登录
		HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
			@Override
			public void success() {
				RetrofitClient.getShoppingApi()
						.commitReserve(userInfo.getAccess_token(), order_id)
						.compose(RxSchedulers.applySchedulers())
						.subscribe(
								new ResponseObserve<ScanSellerInfoBean>() {
									@Override
									public void onSuccess(
											ResponseEntity<ScanSellerInfoBean> responseEntity) {
										mLoading.dismiss();
										// Copies the gold balance, seller and order fields into
										// the ScanPayActivity intent and then finishes this
										// screen.
										ScanSellerInfoBean info = responseEntity
												.getData();
										ToastUtil.show(CaptureActivity.this,
												"扫描成功");
										Intent intent = new Intent(
												CaptureActivity.this,
												ScanPayActivity.class);
										intent.putExtra("usergold",
												info.getGold());
										intent.putExtra("sellername", info
												.getSeller().getName());
										intent.putExtra("sellerid", info
												.getSeller().getId());
										intent.putExtra("remark", info
												.getOrder().getRemark());
										intent.putExtra("order_id", info
												.getOrder().getId());
										intent.putExtra("original_fee", info
												.getOrder().getOriginal_fee());
										intent.putExtra("avatar", info
												.getSeller().getAvatar());
										startActivity(intent);
										finish();
									}

									@Override
									public void onFail(Throwable t) {
										mLoading.dismiss();
										ExceptionHandle.handleException(t);
										// A failed request reports the error and reopens the
										// camera so the user can scan again.
										restartCamera();
									}
								});
			}
		});
	}

	/**
	 * 解码付款二维码
	 * 
	 * @param rUrl
	 */
	private void decodeResultForSecond(String rUrl) {
		byte[] url;
		url = Base64.decode(rUrl, Base64.DEFAULT);
		String last = new String(url);
		QRCODE = last;
		QRCODE = QRCODE.trim();
		HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
			@Override
			public void success() {
				getServiceResult();
			}
		});
	}

	/**
	 * 获取服务结果
	 */
	private void getServiceResult() {
		// Sends QRCODE as the "qrcode" parameter together with the current user's access token.
		RequestParam param = ParamBuilder.buildParam();
		param.append("qrcode", QRCODE);
		String access_token = userInfo.getAccess_token();
		RetrofitClient.getShoppingApi()
				.commitDecodeToServive(access_token, param.toHashMap())
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResponseObserve<ScanSellerInfoBean>() {
					@Override
					public void onSuccess(
							ResponseEntity<ScanSellerInfoBean> responseEntity) {
						ScanSellerInfoBean info = responseEntity.getData();
						ToastUtil.show(CaptureActivity.this, "扫描成功");
						Intent intent = new Intent(CaptureActivity.this,
								ScanPayActivity.class);
						intent.putExtra("usergold", info.getGold());
						intent.putExtra("sellername", info.getSeller()
								.getName());
						intent.putExtra("sellerid", info.getSeller().getId());
						intent.putExtra("remark", info.getOrder().getRemark());
						intent.putExtra("order_id", info.getOrder().getId());
						intent.putExtra("original_fee", info.getOrder()
								.getOriginal_fee());
						intent.putExtra("avatar", info.getSeller().getAvatar());
						startActivity(intent);
						finish();
					}

					@Override
					public void onFail(Throwable t) {
						ExceptionHandle.handleException(t);
						restartCamera();
					}
				});
	}

	/**
	 * Shows an error toast, reuses onPause to stop the handler, timer and camera driver, and then
	 * reopens the camera on the same preview holder.
	 */
	private void restartCamera() {
		ToastUtil.show(CaptureActivity.this, "二维码有误,请重新扫码");
		onPause();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		initCamera(surfaceHolder);
		inactivityTimer.onResume();
	}

	/**
	 * Sends QRCODE as store_id with a total_amount of "0". On success it only shows a toast and
	 * leaves the camera state unchanged.
	 */
	public void qrcodeToHost() {
		RequestParam param = ParamBuilder.buildParam();
		param.append("store_id", "" + QRCODE);
		param.append("total_amount", "0");
		String access_token = userInfo.getAccess_token();
		RetrofitClient.getShoppingApi()
				.qrcodeToHost(access_token, param.toHashMap())
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResponseObserve<String>() {
					@Override
					public void onSuccess(ResponseEntity<String> response) {
						ToastUtil.show(CaptureActivity.this, "扫描成功");
					}

					@Override
					public void onFail(Throwable t) {
						ExceptionHandle.handleException(t);
						restartCamera();
					}
				});
	}

	/**
	 * 初始化Camera
	 * 
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// Returns early if the camera is already open, so calls from onResume, surfaceCreated and
		// restartCamera do not open it twice.
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				// The handler is built only after the driver opens, and only if none exists.
				handler = new CaptureActivityHandler(this, decodeFormats, null,
						characterSet, cameraManager);
			}
		} catch (IOException ioe) {
			// Both IO and runtime failures only log and show a toast, leaving the handler null if
			// it was null.
			ioe.printStackTrace();
			ToastUtil.show(CaptureActivity.this, "相机打开失败");
		} catch (RuntimeException e) {
			e.printStackTrace();
			ToastUtil.show(CaptureActivity.this, "相机打开失败");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first surfaceCreated after the surface was lost opens the camera.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null between onPause and the next successful initCamera.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound() {
		// The player is created at most once and released in onDestroy; when playBeep is false,
		// none is created.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.qrcode_completed);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed after setDataSource. prepare() is synchronous, so a
				// later start() plays at once.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On an IO failure the player is released and nulled, so playBeepSoundAndVibrate
				// skips the sound.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * 当扫描生效时播放声音
	 */
	private void playBeepSoundAndVibrate() {
		// Plays only if beeping is enabled and the player was prepared.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public void decodeByBase64(String result) {
		byte[] url;
		url = Base64.decode(result, Base64.DEFAULT);
		char[] charBit = new char[url.length];
		for (int i = 0; i < url.length; i++) {
			charBit[i] = (char) url[i];
		}
		StringBuffer tStringBuf = new StringBuffer();
		tStringBuf.append(charBit);
		if (tStringBuf.length() >= 4
				&& tStringBuf.substring(0, 4).equals("sczg")) {
			url = Base64.decode(tStringBuf.toString().replace("sczg://", "")
					.split("/")[1], Base64.DEFAULT);
			char[] charBit2 = new char[url.length];
			for (int i = 0; i < url.length; i++) {
				charBit2[i] = (char) url[i];
			}
			StringBuffer tStringBuf2 = new StringBuffer();
			tStringBuf2.append(charBit2);
			QRCODE = "" + tStringBuf2;
			QRCODE = QRCODE.trim();
			// 判断用户是否登录
			HttpUtil.judgeToken(new HttpUtil.CallBackListener() {
				@Override
				public void success() {
					qrcodeToHost();
				}
			});
		}
	}
}
