package com.quavalia.aka;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.quavalia.common.BaseActivity;
import com.quavalia.util.JsApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.sf.json.JSONObject;

import java.util.Map;

/**
 * A web page inside the app: extras "url" and "title", a title bar with a back arrow, and the
 * JavaScript bridge JsApi (close the page, pay by WeChat or Alipay, points screen, local info).
 * A link to another site opens outside the app.
 */
public class WebActivity extends BaseActivity {

	/** The page open now, which a WeChat pay result goes back to. */
	public static WebActivity activity;

	private WebView webView;
	private ProgressBar pbar;
	private JsApi jsApi;

	@Override
	public void SuccessResult(Object object) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		activity = this;
		((TextView) findViewById(R.id.web_tv_title)).setText(getIntent().getStringExtra("title"));
		((ImageView) findViewById(R.id.web_ige_fanhui)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pbar = (ProgressBar) findViewById(R.id.web_pbar);
		webView = (WebView) findViewById(R.id.web_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		jsApi = new JsApi(this, webView);
		webView.addJavascriptInterface(jsApi, "JsApi");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				pbar.setProgress(newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// WeChat / Alipay links are handed to the outside app
				if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				return false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				return linkOpensOutside(WebActivity.this, view, request)
						|| shouldOverrideUrlLoading(view, request.getUrl().toString());
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pbar.setVisibility(View.GONE);
			}
		});
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * A link to another site than the open page's opens outside, where the page's bridge can't be
	 * reached; true when it did. The open site's own redirects stay in the page.
	 */
	public static boolean linkOpensOutside(Activity activity, WebView view, WebResourceRequest request) {
		String url = request.getUrl().toString();
		if (url.startsWith("http") && !request.isRedirect() && view.getUrl() != null
				&& !Uri.parse(view.getUrl()).getHost().equals(request.getUrl().getHost())) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	/** WeChat pay for the page: payInfo {appid, partnerid, prepayid, noncestr, timestamp, package, sign}. */
	public void weixinPay(String payInfo) {
		JSONObject o = JSONObject.fromString(payInfo);
		IWXAPI api = WXAPIFactory.createWXAPI(this, o.getString("appid"));
		if (!api.isWXAppInstalled()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((ayun_app) getApplication()).APPNote_tongyong(WebActivity.this,
							((ayun_app) getApplication()).AYun_NameInstallWx);
				}
			});
			return;
		}
		api.registerApp(o.getString("appid"));
		PayReq req = new PayReq();
		req.appId = o.getString("appid");
		req.partnerId = o.getString("partnerid");
		req.prepayId = o.getString("prepayid");
		req.nonceStr = o.getString("noncestr");
		req.timeStamp = o.getString("timestamp");
		req.packageValue = o.getString("package");
		req.sign = o.getString("sign");
		req.extData = "webactivity";
		api.sendReq(req);
	}

	/** The WeChat pay result (errCode) goes back to the page's weixinPay_callback. */
	public static void weixinPayResult(String errCode) {
		if (activity != null) {
			activity.jsApi.weixinPayCallBack(errCode);
		}
	}

	/** Alipay for the page: the order string; the result status goes back to aliPay_callback. */
	public void aliPay(final String payInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(WebActivity.this).payV2(payInfo, true);
				final String status = new PayResult(result).getResultStatus();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						jsApi.aliPayCallBack(status);
					}
				});
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activity == this) {
			activity = null;
		}
	}
}
