/*
 * Holds a row's outer LinearLayout and its RoundImageView for reuse after lookup.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;

public class Class_Adapter_AdinfoType_View {
	public LinearLayout ly_back;
	public RoundImageView ige_show;							//图标内容
}
