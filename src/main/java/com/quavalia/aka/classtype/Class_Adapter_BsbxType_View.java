/*
 * Groups a row's four TextViews with its LinearLayout; it has no logic, so every field must be
 * assigned before use.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_BsbxType_View {

	public TextView tv_title;
	public TextView tv_caozuo;							//操作
	public TextView tv_state;							//状态值
	public TextView tv_date1;							//日期
	public LinearLayout ly_back;
}
