/*
 * Bundles ten TextViews and the row's LinearLayout for one row. Each field is public and null
 * until assigned, so whatever fills it must set every view it later reads.
 */
package com.quavalia.aka.classtype;

import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_OrderJyType_View {
	public TextView tv_gasName;							//加油站名称
	public TextView tv_payTime;							//支付日期
	public TextView tv_amountPay;						//金额
	public TextView tv_orderStatusName;					//状态
	public TextView tv_orderId;							//订单号
	public TextView tv_payType;							//支付类型
	public TextView tv_oilNo;							//油号
	public TextView tv_gunNo;							//枪号
	public TextView tv_refundTime;						//退款时间
	public TextView tv_orderTime;						//提交时间
	public LinearLayout ly_back;
}
