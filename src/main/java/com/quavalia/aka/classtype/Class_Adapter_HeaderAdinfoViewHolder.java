/*
 * Plain holder for a header's title TextView and an ImageView, without logic.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderAdinfoViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
