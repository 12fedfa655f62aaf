package com.quavalia.aka.classtype;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.quavalia.aka.interfacetype.OnStartScanQrListener;

/**
 * The charging web page's bridge ("dadaInfo"): the page asks the app to scan a pile's QR code,
 * and names an extra HTTP header that the app sends with the page's further loads.
 */
public class WebJsBridge {
	private Activity mActivity;
	private OnStartScanQrListener onStartScanQrListener;
	private String key;
	private String value;

	public WebJsBridge(Activity activity) {
		mActivity = activity;
	}

	public void setOnStartScanQrListener(OnStartScanQrListener listener) {
		onStartScanQrListener = listener;
	}

	@JavascriptInterface
	public void startScanQr() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (onStartScanQrListener != null) {
					onStartScanQrListener.onStartScanQr();
				}
			}
		});
	}

	@JavascriptInterface
	public void setHeader(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
