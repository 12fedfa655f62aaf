/*
 * Holds one row's child views for Adapter_Fkly_View, which fills it once when inflating and stores
 * it as the row's tag so recycled rows reuse the lookups.
 */
package com.quavalia.aka.yun;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public  class Class_Adapter_Fkly_View {
	
	public LinearLayout ayun_lyfkly_left;
	public RelativeLayout rl_back_left1;
	public ImageView ayun_ige_pictureleft;
	
	public TextView ayun_tv_areaname_left;
	public TextView ayun_tv_addrname_left;
	public TextView ayun_tv_timename_left;
	public TextView ayun_tv_hostname_left;
	public TextView ayun_tv_statename_left;
	
	public ImageView ayun_ige_backcheckleft;
	public ImageView ayun_ige_gouleft;
}
