/*
 * Plain holder of a header's title TextView and an ImageView.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderYhoilpriceViewHolder {
	public TextView 		tv_header;			
	public ImageView 		ige_fgx;		
}
