/*
 * Holds seven TextViews and the row's LinearLayout. The start time, end time and amount fields
 * carry no notes, so their names are the only guide.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_OrderCdType_View {
	public TextView tv_payDate;							//时间
	public TextView tv_orderId;							//订单号
	public TextView tv_orderStatus;					    //状态
	public TextView tv_startChargeTime;
	public TextView tv_endChargeTime;
	public TextView tv_payMoney;
	public TextView tv_chargeStationName;				//充电站信息
	public LinearLayout ly_back;
}
