/*
 * Holds seven TextViews and the row's LinearLayout. tv_payAmount and tv_payAmountok carry the same
 * note, so only their names distinguish them.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_OrderXcType_View {
	public TextView tv_amount;							//金额
	public TextView tv_status;							//状态
	public TextView tv_shopName;						//商店名称
	public TextView tv_effTime;							//有效时间
	public TextView tv_payAmount;						//支付金额
	public TextView tv_payAmountok;						//支付金额
	public TextView tv_outOrderNo;						//订单号
	public LinearLayout ly_back;
}
