/*
 * Bundles four TextViews and the row's LinearLayout; fields are public and null until an adapter
 * fills them.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_CbType_View {
	public TextView tv_count;								//次数
	public TextView tv_name;								//名称
	public TextView tv_time;								//时间
	public TextView tv_weizhi;								//位置
	public LinearLayout ly_back;
}
