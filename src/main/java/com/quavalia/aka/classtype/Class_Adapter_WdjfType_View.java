package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one grid cell, so a recycled cell skips the lookups.
 */
public class Class_Adapter_WdjfType_View {
	public LinearLayout ly_back;
	public TextView tv_namemoneyadd;
	public TextView tv_moneyadd;
	public TextView tv_billtype;
	public TextView tv_addtime;
}
