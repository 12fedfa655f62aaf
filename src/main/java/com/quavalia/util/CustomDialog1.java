/*
 * Builds a confirm dialog by passing every setter to a CustomDialog.Builder whose default positive
 * button has been cleared, so only the buttons the caller sets appear. create() returns the dialog
 * that builder makes, a CustomDialog, not a CustomDialog1.
 */
package com.quavalia.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框: title, message and the two buttons the caller sets (a CustomDialog without its
 * default OK button).
 */
public class CustomDialog1 extends Dialog {

	public CustomDialog1(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final CustomDialog.Builder dialog;

		public Builder(Context context) {
			// Null text clears the default 确定 button; a later setPositiveButton call adds one
			// back.
			dialog = new CustomDialog.Builder(context).setPositiveButton(null, null);
		}

		public Builder(Context context, String message) {
			this(context);
			dialog.setMessage(message);
		}

		public Builder setTitle(String title) {
			dialog.setTitle(title);
			return this;
		}

		public Builder setMessage(String message) {
			dialog.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			dialog.setPositiveButton(text, listener);
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			dialog.setNegativeButton(text, listener);
			return this;
		}

		public Dialog create() {
			return dialog.create();
		}
	}
}
