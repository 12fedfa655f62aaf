/*
 * Holds an ImageView, a TextView and their enclosing LinearLayout as public fields.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_ModeType_View {
	public ImageView 	ige_mode;					//图标内容
	public TextView 	tv_mode;					//显示内容
	public LinearLayout ly_back;
}
