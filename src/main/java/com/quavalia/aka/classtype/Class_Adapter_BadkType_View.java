/*
 * Plain bundle of four TextViews and the row's LinearLayout; all fields stay null until assigned.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_BadkType_View {
	public TextView tv_bianhao;								//编号
	public TextView tv_name;								//名称
	public TextView tv_time;								//时间
	public TextView tv_weizhi;								//位置
	public LinearLayout ly_back;
}
