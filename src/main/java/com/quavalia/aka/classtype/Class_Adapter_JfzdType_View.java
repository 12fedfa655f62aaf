/*
 * Carries eight TextViews and four LinearLayouts for one row. Every field is public and stays null
 * until it is assigned from the inflated layout.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_JfzdType_View {
	public LinearLayout  ly_back;
	public TextView tv_sqjm;
	public TextView tv_jf;
	public LinearLayout  ly_backjf;
	public TextView tv_zhnjjfeiyong;
	public TextView tv_connextsfxm;
	public TextView tv_connextsfje;
	public TextView tv_connextzdsj;
	public TextView tv_zhnjinfo;
	public LinearLayout  ly_backznjj;
	public LinearLayout  ly_backzdst;
	public TextView tv_zdst;
}
