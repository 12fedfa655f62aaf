/*
 * Same three fields as the mode row holder: an ImageView, a TextView and a LinearLayout.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_NewModeType_View {
    public ImageView 	ige_mode;					//图标内容
    public TextView 	tv_mode;					//显示内容
    public LinearLayout ly_back;
}
