/*
 * Holder pairing a header title TextView with an ImageView, no behaviour.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderCbViewHolder {
	public TextView 	tv_header;
	public ImageView 	ige_fgx;
}
