package com.quavalia.aka.dialogcustom;

import android.content.Context;

import com.quavalia.util.CustomDialog;

/**
 * 确认对话框 for a deletion: message with OK and Cancel (the callers set both).
 */
public class Dialogrequestdelete extends CustomDialog {

	public Dialogrequestdelete(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context, String title, String message) {
			super(context, message);
			setTitle(title);
		}
	}
}
