/*
 * Bundles four TextViews, a RoundImageView and the row's LinearLayout. All are public fields with
 * no logic.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_LjgmType_View {

	public TextView tv_name;							//名称
	public TextView tv_yuanjia;							//原价
	public TextView tv_danjia;							//单价
	public TextView tv_jianshu;							//件数
	public RoundImageView ige_show;						//圆角图片
	public LinearLayout ly_back;
}
