package com.quavalia.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中 dialog shown while a list loads; the caller sets the text with setTitle.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setMessage("加载中…");
		setCanceledOnTouchOutside(false);
	}

	public void setTitle(String title) {
		setMessage(title);
	}
}
