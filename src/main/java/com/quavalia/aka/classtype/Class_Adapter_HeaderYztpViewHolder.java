/*
 * Plain field pair of a header title TextView and an ImageView.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderYztpViewHolder {
	public TextView 		tv_header;			
	public ImageView 		ige_fgx;		
}
