/*
 * Stores a header's title TextView and an ImageView for reuse.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderWdjfViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
