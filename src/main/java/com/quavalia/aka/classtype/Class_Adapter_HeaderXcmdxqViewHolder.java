/*
 * Filled once by the sticky-grid adapter's getHeaderView and kept in the header view's tag.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderXcmdxqViewHolder {
	public TextView 	tv_header;		
	public ImageView 	ige_fgx;		
}
