/*
 * Plain holder for a header's title TextView and an ImageView, with no logic.
 */
package com.quavalia.aka.adaptertype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderXxViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
