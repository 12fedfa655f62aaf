/*
 * Adds three openFileChooser overloads to WebChromeClient. The one-argument form passes an empty
 * accept type and the three-argument form drops capture, so both end in the two-argument form.
 */
package com.quavalia.common;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class MyWebChromeClient extends WebChromeClient
{ 
	//以下都是实现webview进行上传文件用的方法
	public void openFileChooser( ValueCallback<Uri> uploadMsg )
	{
		
		openFileChooser(uploadMsg, "");
	}
	public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType )
	{
	}
	public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType, String capture )
	{
		
		openFileChooser(uploadMsg,acceptType);
	}
}
