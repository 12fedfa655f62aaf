/*
 * The Builder collects a title, an image address and one button, and create inflates the layout,
 * sets the title, starts the image download into the ImageView and binds the button.
 */
package com.quavalia.aka.dialogcustom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.DownLoadImage;

/**
 * Shows a picture from its address at full size, with a title and an OK button.
 */
public class Dialogshowige extends Dialog {

	public Dialogshowige(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The fields are read only in create, so the setters must be called before it.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String urlstr;
		private String positiveButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;

		public Builder(Context context, String title, String urlstr) {
			this.context = context;
			this.title = title;
			this.urlstr = urlstr;
		}

		/**
		 * Replaces the address given to the constructor.
		 */
		public Builder seturlstr(String urlstr) {
			this.urlstr = urlstr;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Dialog create() {
			Dialogshowige dialog = new Dialogshowige(context, R.style.Dialog);
			// The layout is inflated with no parent and becomes the dialog's whole content.
			View layout = LayoutInflater.from(context).inflate(R.layout.dialogshowige, null);
			dialog.setContentView(layout);
			((TextView) layout.findViewById(R.id.dialogshowige_tv_title)).setText(title);
			ImageView image = (ImageView) layout.findViewById(R.id.dialogshowige_ige_show);
			// The view is tagged with the address before the download starts.
			image.setTag(urlstr);
			new DownLoadImage(image, context).execute(urlstr);
			// The button binding is delegated to CustomDialog.Builder.bind with the
			// positive-button id, so this dialog's button is bound the way CustomDialog binds its
			// own.
			CustomDialog.Builder.bind(dialog, (Button) layout.findViewById(R.id.dialogshowige_btn_positive),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}
	}
}
