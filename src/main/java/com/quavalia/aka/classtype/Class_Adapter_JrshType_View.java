/*
 * Groups five TextViews and two LinearLayouts of one row. One layout holds the whole row and the
 * other wraps what its name marks as buttons; none has behaviour here.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_JrshType_View {

	public TextView tv_tjxm;							//提交姓名
	public TextView tv_tongguo;							//通过提交
	public TextView tv_jujue;							//拒绝提交
	public TextView tv_tjhm;							//提交号码
	public TextView tv_tjsj;							//提交时间
	public LinearLayout ly_backbtn;
	public LinearLayout ly_back;
}
