package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task. There is no Alipay app or service here, so every
 * payment ends as "user cancelled" (resultStatus 6001): unpaid. Only a test may set another
 * answer, with setAnswerForTest.
 */
public class PayTask {
	private static String testStatus;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Tests only: the resultStatus the next payments answer (null: back to 6001). */
	public static void setAnswerForTest(String resultStatus) {
		testStatus = resultStatus;
	}

	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		String status = testStatus != null ? testStatus : "6001";
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", status);
		result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
		result.put("result", "9000".equals(status)
				? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
		return result;
	}
}
