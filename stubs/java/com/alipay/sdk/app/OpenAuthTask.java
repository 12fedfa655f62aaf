package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the Alipay SDK's account sign-in (no Alipay app or service here).
 * It always answers "not signed in": the callback gets NOT_INSTALLED and no auth code.
 */
public class OpenAuthTask {

	public static final int OK = 9000;
	public static final int NOT_INSTALLED = 4001;

	public enum BizType { AccountAuth, Invoice, Deduct }

	public interface Callback {
		void onResult(int resultCode, String memo, Bundle bundle);
	}

	public OpenAuthTask(Activity activity) {
	}

	public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback, boolean isShowLoading) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(NOT_INSTALLED, "Alipay is not installed", new Bundle());
			}
		});
	}
}
