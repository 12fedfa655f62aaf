/*
 * Keeps a header's title TextView and an ImageView together, without logic.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderXqInfoViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
