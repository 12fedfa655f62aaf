/*
 * Builds a themed message dialog from the customdialog layout, with a title (提示 by default), a
 * message and up to two buttons. Builder collects texts and listeners through chained setters, and
 * create() inflates the layout, fills it and wires each button through bind. The positive button
 * starts as 确定 with no listener and the negative one has no text, so an untouched builder gives
 * one button that just closes the dialog. Any button whose text is null is hidden.
 */
package com.quavalia.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavalia.aka.R;

/**
 * 提示对话框: a message with one "确定" button that closes it, unless the caller sets its own
 * buttons.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title = "提示";
		private String message;
		/**
		 * Passing null text to setPositiveButton removes this button from the dialog, which
		 * CustomDialog1 uses to drop the default.
		 */
		private String positiveButtonText = "确定";
		/**
		 * Null until setNegativeButton is called, so the negative button is hidden by default.
		 */
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder(Context context, String message) {
			this.context = context;
			this.message = message;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/** A button without a listener just closes the dialog. */
		public Dialog create() {
			// A new dialog on every call, so one builder can produce several dialogs with the same
			// content.
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			// Inflated without a parent and then made the dialog's content view.
			View layout = LayoutInflater.from(context).inflate(R.layout.customdialog, null);
			dialog.setContentView(layout);
			((TextView) layout.findViewById(R.id.customdialog_tv_title)).setText(title);
			((TextView) layout.findViewById(R.id.customdialog_tv_message)).setText(message);
			bind(dialog, (Button) layout.findViewById(R.id.customdialog_btn_positive), positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, (Button) layout.findViewById(R.id.customdialog_btn_negative), negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		public static void bind(final Dialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// Null text means no such button: GONE removes it from the layout so it takes no
			// space, and it gets no click handler.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener the dialog stays open unless the listener closes it; which
					// is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both
					// buttons.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
