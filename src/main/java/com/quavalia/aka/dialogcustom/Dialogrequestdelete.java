package com.quavalia.aka.dialogcustom;

import android.content.Context;

import com.quavalia.util.CustomDialog1;

/**
 * 确认提示: title, message, confirm and cancel buttons.
 */
public class Dialogrequestdelete {

	public static class Builder extends CustomDialog1.Builder {
		public Builder(Context context, String title, String message) {
			super(context);
			setTitle(title);
			setMessage(message);
		}
	}
}
