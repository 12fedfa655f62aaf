/*
 * Holds a header title TextView and an ImageView as public fields.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderYhxcpriceViewHolder {
	public TextView 		tv_header;			
	public ImageView 		ige_fgx;		
}
