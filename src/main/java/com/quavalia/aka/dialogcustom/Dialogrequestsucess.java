package com.quavalia.aka.dialogcustom;

import android.content.Context;

import com.quavalia.util.CustomDialog;

/**
 * 提交结果提示: title, message and one button.
 */
public class Dialogrequestsucess {

	public static class Builder extends CustomDialog.Builder {
		public Builder(Context context, String title, String message) {
			super(context, message);
			setTitle(title);
		}
	}
}
