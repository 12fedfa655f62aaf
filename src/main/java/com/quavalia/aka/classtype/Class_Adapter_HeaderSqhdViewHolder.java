/*
 * Pairs a header title TextView with an ImageView, no behaviour attached.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderSqhdViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
