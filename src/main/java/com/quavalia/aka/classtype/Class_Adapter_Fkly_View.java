/*
 * Groups the views of one entry: three ImageViews, five TextViews, a LinearLayout and a
 * RelativeLayout. All of them are public fields with no behaviour, and each stays null until it is
 * assigned from an inflated layout.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_Fkly_View {

	public ImageView ayun_ige_pictureleft;				//图片
	public TextView ayun_tv_timename_left;				//时间
	public TextView ayun_tv_statename_left;				//状态
	public TextView ayun_tv_hostname_left;				//主机坐席
	public TextView ayun_tv_addrname_left;				//楼层设备
	public TextView ayun_tv_areaname_left;				//维修区域
	public ImageView ayun_ige_backcheckleft;			//返回
	public ImageView ayun_ige_gouleft;					//打勾
	/**
	 * The two containers are the only untyped-by-comment views here; their roles follow from the
	 * layout they are bound to.
	 */
	public LinearLayout ayun_lyfkly_left;
	public RelativeLayout rl_back_left1;
}
