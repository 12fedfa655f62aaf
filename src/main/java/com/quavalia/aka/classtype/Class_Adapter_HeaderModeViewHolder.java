/*
 * Header holder with a title TextView and two ImageViews, all public fields.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderModeViewHolder {
	public TextView tv_header;		
	public ImageView ige_fgx;	
	public ImageView ige_shjtzhjy;	
}
