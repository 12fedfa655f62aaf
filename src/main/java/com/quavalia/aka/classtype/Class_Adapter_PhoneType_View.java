/*
 * Holds a row's RelativeLayout and two TextViews as public fields.
 */
package com.quavalia.aka.classtype;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_PhoneType_View {
	public RelativeLayout rl_back;
	public TextView 	tv_name;						//姓名
	public TextView 	tv_phone;						//电话号码
}
