/*
 * Pairs a header title TextView with an ImageView for reuse after lookup.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderXqggViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
