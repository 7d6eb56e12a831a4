/*
 * Shows messages through one shared Toast, reused by changing its text and duration, so a new
 * message replaces the one on screen instead of queueing behind it.
 */
package com.zenralin.app.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static Toast toast = null;

	/**
	 * Time Long
	 * 
	 * @param context
	 *            {@link Context}
	 * @param text
	 *            text
	 */
	public static void show(Context context, String text) {
		setToast(context, text, Toast.LENGTH_LONG);
	}

	/**
	 * Time short
	 * 
	 * @param context
	 *            {@link Context}
	 * @param text
	 *            text
	 */
	public static void showShort(Context context, String text) {
		setToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * Cancel toast
	 */
	public static void cancleToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * set toast
	 */
	private static void setToast(Context context, String text, int time) {
		// Null or empty text, or a null context, is ignored.
		if (context == null || text == null || text.equals("")) {
			return;
		}
		if (time != Toast.LENGTH_SHORT && time != Toast.LENGTH_LONG) {
			time = Toast.LENGTH_LONG;
		}
		if(text.equals("timeout")){
			text = "访问超时";
		}
		// Text containing "network" or "exactly", or that JStringKit judges all English, is
		// dropped silently; for example "Not found" is never shown.
		if(text.indexOf("network") >= 0 || text.indexOf("exactly") >= 0 ||
		   JStringKit.isAllEnglish(text)){
			return;
		}
		if (toast != null) {
			toast.setText(text);
			toast.setDuration(time);
			toast.show();
		} else {
			// The first call creates the Toast with its context; later calls reuse that instance,
			// so it keeps that first context.
			toast = Toast.makeText(context, text, time);
			toast.show();
		}
	}
}
