/*
 * Pairs a header's title TextView with an ImageView; no logic is attached.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderOrderXcViewHolder {
	public TextView tv_header;
	public ImageView ige_fgx;
}
