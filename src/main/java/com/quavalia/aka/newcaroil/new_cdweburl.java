/*
 * Shows one web page, whose address, title and user-agent suffix arrive as the Intent extras
 * "url", "title" and "seq", inside a WebView with a progress bar. onCreate inflates the layout and
 * registers the activity on the application object. initview then reads the extras and hands the
 * WebView to initWebSettings, which configures it, exposes the JS bridge, installs both clients
 * and starts the load. The WebViewClient decides every navigation: some app schemes are handed to
 * an external app, and other links are reloaded by the code itself, with an extra header when the
 * bridge supplies one.
 */
package com.quavalia.aka.newcaroil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.WebJsBridge;
import com.quavalia.aka.interfacetype.OnStartScanQrListener;
import com.quavalia.common.BaseAPPActivity;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_cdweburl extends BaseAPPActivity {

	private Context mContext;
	private ayun_app myda;
	private String Tag_newcdweburl="new_cdweburl";
	
	private TextView tv_title;
	private ImageView ige_fanhui;
	
	private String titlestr="详情";
	private String urlstr="";
	
	private WebView mWebView;
	private ProgressBar webview_pbar;
	
	private WebJsBridge webJsBridge;
	
	/**
	 * Finishes the activity, the same result as the first back key press in onKeyDown.
	 */
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			new_cdweburl.this.finish();
			
		}
	};
	
/**
 * Created while the activity is constructed, so messages are handled on the main thread; only what
 * == 22 is acted on, and its payload is passed as a trimmed string.
 */
protected Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 22) {
				
				decodexiaoquguanggao(msg.obj.toString().trim());
				
			} 
			
		}
	};
	
	/**
	 * Parses the payload as a JSON object; only an errorCode of "S0000" goes on to read "datas" as
	 * an array, and a missing key or bad JSON throws into the catch, which only prints the trace.
	 */
	private void decodexiaoquguanggao(Object resultObj){
		if(resultObj!=null && !resultObj.toString().equals("")&& resultObj!=null){
			try {
				// Blank, "{}", "[]" and "[null]" payloads are skipped before parsing, so they
				// never reach the JSON constructor.
				if(!resultObj.toString().equals("")&& !resultObj.toString().equals("{}")&&
						!resultObj.equals("[]")&&!resultObj.equals("[null]")){
				String resultStr=resultObj.toString().trim();
				JSONObject resultJSON=new JSONObject(resultStr);
				
				String errorCode = resultJSON.getString("errorCode");
				String msg = resultJSON.getString("msg");
				
				if(errorCode.equals("S0000")){
					
					String datas = resultJSON.getString("datas");
					
					if(datas!=null && !datas.equals("")&& !datas.equals("[]")
							&&!datas.equals("[null]")){
						
						JSONArray jsonArray = JSONArray.fromString(datas);  
						if(jsonArray!=null && jsonArray.length()>0){
							
							int list_count=jsonArray.length();
							
						// The bound list_count-1 is inclusive, so a three-item array visits
						// indexes 0, 1 and 2.
						for(int i=0;i<=list_count-1;i++){
							
							JSONObject resultItemJSON = jsonArray.getJSONObject(i); 
							
							
						
						}	
							
						}
					}
							
					
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
	
	/**
	 * Must run after mWebView is assigned, because the bridge and clients are installed on that
	 * field rather than on the webView argument. A non-empty headerParameter is appended after ";
	 * ", so an agent "UA" with parameter "abc" becomes "UA; abc".
	 */
	public void initWebSettings(WebView webView, String headerParameter) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setGeolocationEnabled(true);
        if (headerParameter != null && !headerParameter.equals("")) {
            String ua = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(ua + "; " + headerParameter);
        }
        // API 19 and later get TEXT_AUTOSIZING; older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= 19) { // kitkat
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // -1 is the value of WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);
        settings.setDomStorageEnabled(true);

        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认为false
        
        // Page scripts reach the bridge as window.dadaInfo; its key and value are read again in
        // shouldOverrideUrlLoading to build the extra request header.
        webJsBridge = new WebJsBridge(new_cdweburl.this);
        mWebView.addJavascriptInterface(webJsBridge, "dadaInfo");
        webJsBridge.setOnStartScanQrListener(new OnStartScanQrListener() {
			
			@Override
			public void onStartScanQr() {
				 
			}
		});
        
        // Both clients are set before loadUrl, so the first load already drives the progress bar.
        mWebView.setWebChromeClient(webview_chrclient);
		mWebView.setWebViewClient(webview_onclient);

		String myurl=urlstr;
		mWebView.loadUrl(myurl);
	}
	
	private  WebViewClient webview_onclient=new WebViewClient() {
		
		// Returns true on every path, so the WebView never follows a link itself: each one is
		// either handed to another app or reloaded here.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// WeChat / Alipay links are handed to the external app
			if (url.startsWith("weixin://") 
                    || url.contains("alipays://platformapi")) {
				
                mWebView.goBack();
                // ACTION_VIEW on the scheme URI; when no installed app handles it, startActivity
                // throws, and the catch shows a toast instead.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(new_cdweburl.this, "未安装对应的支付应用", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            // Only a non-null key adds a header, so key "K" with value "V" sends "K: V" on this
            // load alone.
            if (webJsBridge != null && webJsBridge.getKey() != null) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put(webJsBridge.getKey(), webJsBridge.getValue());
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url);
            }
            return true;
			
		}
		
		// When linkOpensOutside returns false, the call falls through to the string overload, so
		// both overloads apply the same scheme and header rules.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// a link to another site opens outside, away from the bridge (dadaInfo) and its header
			return WebActivity.linkOpensOutside(new_cdweburl.this, view, request)
					|| shouldOverrideUrlLoading(view, request.getUrl().toString());
		}
		
		// Hides the progress bar that onPageStarted showed.
		@Override
	    public void onPageFinished(WebView view, String url) {
        	webview_pbar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
	    }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			webview_pbar.setVisibility(View.VISIBLE);
			
        	super.onPageStarted(view, url, favicon);
		}
		
	};
	
	private WebChromeClient webview_chrclient=new WebChromeClient(){
		public void onPageFinished(WebView view, String url) {
        }
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress arrives as 0 to 100 and is passed to the bar unchanged.
			webview_pbar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
		
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
		
		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
		}
		
		// Replaces the WebView's own alert with a dialog that cannot be cancelled; the page's
		// script waits until OK calls result.confirm(), and returning true marks the alert as
		// handled.
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			final AlertDialog.Builder localBuilder = new AlertDialog.Builder(
	                new_cdweburl.this);
	        localBuilder.setTitle("Alert");
	        localBuilder.setMessage(message);
	        localBuilder.setPositiveButton(android.R.string.ok,
	                new DialogInterface.OnClickListener() {

	                    @Override
	                    public void onClick(DialogInterface dialog,
	                            int which) {
	                        result.confirm();
	                    }
	                });
	        localBuilder.setCancelable(false);
	        localBuilder.create().show();

	        return true;
		}
		
	};
	
	/**
	 * getStringExtra returns null for an absent key, so a missing extra replaces the defaults set
	 * just below.
	 */
	private void initview(){
		tv_title=(TextView)findViewById(R.id.newcdweburl_tv_title);
		ige_fanhui=(ImageView)findViewById(R.id.newcdweburl_ige_fanhui);
		mWebView = (WebView)findViewById(R.id.newcdweburl_webView);
		webview_pbar=(ProgressBar)findViewById(R.id.newcdweburl_myProgressBar);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		titlestr="详情";
		urlstr="";
		String mycategory = "";
		
		try {
			Intent intent = this.getIntent();
			urlstr = intent.getStringExtra("url");
			mycategory = intent.getStringExtra("seq");
			titlestr = intent.getStringExtra("title");
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		tv_title.setText(titlestr);
		
		// "seq" is appended to the user agent
		initWebSettings(mWebView, mycategory);
		
	}
	
	/**
	 * Only the first press (repeat count 0) closes the screen, without stepping back through the
	 * page history; repeats and other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Clears the application's reference to this activity so the application does not keep it
	 * after destruction.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(myda.AcitvityW_Newcdweburl!=null){
			myda.AcitvityW_Newcdweburl=null;
		}
	}

	
	@Override
	public void SuccessResult(Object result) {
		
	}
	
	/**
	 * requestWindowFeature has to come before setContentView, which Android requires, and the
	 * application reference must be set before initview runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_cdweburl);
		
		myda=(ayun_app)getApplication();
		myda.setstatetitle(this);
		mContext=this;
		
		myda.AcitvityW_Newcdweburl=this;
		
		initview();
		
	}
	
}
