/*
 * Holds two TextViews and the row's RelativeLayout for reuse after lookup.
 */
package com.quavalia.aka.classtype;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_KjLockType_View {

	public TextView tv_name;
	public TextView tv_key;
	public RelativeLayout rl_back;
}
