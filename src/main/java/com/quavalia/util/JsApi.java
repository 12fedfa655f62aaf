/*
 * Bridges a WebView page and WebActivity in both directions. Methods marked @JavascriptInterface
 * are exposed to page script and forward to the activity: closing it, passing payment info to its
 * weixinPay or aliPay, opening JfActivity, or returning the "localinfo" string. The two callback
 * methods go the other way, running a named JavaScript function in the page with a result string.
 */
package com.quavalia.util;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.quavalia.aka.JfActivity;
import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;

public class JsApi {
    WebView mWebview;
    WebActivity activity;

    public JsApi(WebActivity activity, WebView w) {
        mWebview = w;
        this.activity = activity;
    }

    @JavascriptInterface
    public void akaWebFinish() {
        activity.finish();
    }

    @JavascriptInterface
    public void weixinPay(String payInfo) {
        activity.weixinPay(payInfo);
    }

    @JavascriptInterface
    public void aliPay(String payInfo) {
        activity.aliPay(payInfo);
    }

    @JavascriptInterface
    public void goJfActivity() {
        Intent intent = new Intent();
        intent.setClass(activity, JfActivity.class);
        activity.startActivity(intent);
        // The transition must be applied right after startActivity for it to affect this launch.
        activity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }

    @JavascriptInterface
    public String getLocalinfo() {
        return activity.getSpStringForKey("localinfo");
    }

    /**
     * Backslashes are doubled first so the backslashes later added before quotes and line breaks
     * are not doubled again, and a null argument becomes the text "null".
     */
    public void weixinPayCallBack(String str) {
        // escape the value so it stays inside the single-quoted JS string literal
        String arg = String.valueOf(str).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        // Like other WebView calls, loadUrl is expected on the UI thread.
        mWebview.loadUrl("javascript:weixinPay_callback('" + arg + "')");
    }

    public void aliPayCallBack(String str) {
        // escape the value so it stays inside the single-quoted JS string literal
        String arg = String.valueOf(str).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        mWebview.loadUrl("javascript:aliPay_callback('" + arg + "')");
    }

}
