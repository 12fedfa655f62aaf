package com.quavalia.aka.dialogcustom;

import android.content.Context;

import com.quavalia.util.CustomDialog;

/**
 * 提示对话框: a message with an OK button (the callers' own listener closes it).
 */
public class Dialogrequestsucess extends CustomDialog {

	public Dialogrequestsucess(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context, String title, String message) {
			super(context, message);
			setTitle(title);
		}
	}
}
