package com.quavalia.aka.dialogcustom;

import android.content.Context;

import com.quavalia.util.CustomDialog;

/**
 * 提示对话框 with a title and a message and an OK button.
 */
public class DialogNoteTitle extends CustomDialog {

	public DialogNoteTitle(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomDialog.Builder {

		public Builder(Context context, String title, String message) {
			super(context, message);
			setTitle(title);
		}
	}
}
