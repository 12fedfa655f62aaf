/*
 * Holds one TextView and its row's LinearLayout for reuse after lookup.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_GunNoType_View {

	public TextView tv_gunno;						//枪号
	public LinearLayout ly_back;
}
