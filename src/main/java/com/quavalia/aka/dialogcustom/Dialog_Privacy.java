package com.quavalia.aka.dialogcustom;

import android.app.Activity;
import android.app.Dialog;

import com.quavalia.aka.R;

/**
 * The privacy notice shown on the first start: text tv_privacy_tips, buttons btn_exit and
 * btn_enter. The caller fills and wires them; the dialog can't be cancelled otherwise.
 */
public class Dialog_Privacy extends Dialog {

	public Dialog_Privacy(Activity activity) {
		super(activity, R.style.Dialog);
		setContentView(R.layout.dialog_privacy);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}
