/*
 * Pairs a header's title TextView with an ImageView; it holds no logic.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderBsbxViewHolder {
	public TextView 	tv_header;
	public ImageView 	ige_fgx;
}
