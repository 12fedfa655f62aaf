package com.quavalia.aka.classtype;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder of the Wi-Fi list: background, network name and its details, found once per inflate.
 */
public class Class_Adapter_WifiInfoType_View {
	public RelativeLayout 	rl_back;
	public TextView 	tv_name;
	public TextView 	tv_wifiinfo;
}
