/*
 * Holds an ImageView, a Class_TextViewBorder and the enclosing LinearLayout of one row.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class Class_Adapter_ChargetagType_View {

	public ImageView ige_mode;							//图标内容
	public Class_TextViewBorder tv_mode;				//显示内容
	public LinearLayout ly_back;
}
