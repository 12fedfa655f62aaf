package com.quavalia.aka;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;

/**
 * A web page inside the app (agreements, guides, web messages): extras "title" and "url", a
 * title bar with a back arrow.
 */
public class SmsWebActivity extends BaseActivity {

	private WebView webView;

	@Override
	public void SuccessResult(Object object) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsweb);
		((TextView) findViewById(R.id.smsweb_tv_title)).setText(getIntent().getStringExtra("title"));
		((ImageView) findViewById(R.id.smsweb_ige_fanhui)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.smsweb_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
