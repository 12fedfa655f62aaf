/*
 * Stores a header title TextView and an ImageView; no behaviour is attached.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderYhjyViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
