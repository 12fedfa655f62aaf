/*
 * Shared string constants for push messages. First come key names for message fields, then pairs
 * of type codes with Chinese display names, grouped as 1.x for charging piles and 2.1 for the
 * cloud intercom.
 */
package com.quavalia.customize;

/**
 * 
	 * @Description: 遇到网络推送消息相关定义
 */

public interface PushMsgDefined {
	/**
	 * Fields in an interface are implicitly public static final, so these values cannot be
	 * reassigned.
	 */
	public static String pushmsg_text = "msg";
	public static String pushmsg_type = "type";
	public static String pushmsg_extra = "extra";
	public static String pushmsg_mi_activity = "mi_activity";
	
	
	///////////////////充电桩//////////////////
	public static String pushmsg_typecharge_beginnote = "1.1";
	/**
	 * Each display name follows the type code of the same suffix; keep each pair together when
	 * adding codes.
	 */
	public static String pushmsg_namecharge_beginnote = "充电开始提醒";
	public static String pushmsg_typecharge_endnote = "1.2";
	public static String pushmsg_namecharge_endnote = "充电结束提醒";
	public static String pushmsg_typecharge_overtime = "1.3";
	public static String pushmsg_namecharge_overtime = "充电超时未接通电源";
	public static String pushmsg_typecharge_exception = "1.4";
	public static String pushmsg_namecharge_exception = "充电异常提醒";
	public static String pushmsg_typecharge_fangkenote = "1.5";
	public static String pushmsg_namecharge_fangkenote = "访客到访提醒";
	public static String pushmsg_typecharge_gohomenote = "1.6";
	public static String pushmsg_namecharge_gohomenote = "家人到家提醒";
	
	///////////////////云对讲//////////////////
	public static String pushmsg_typeyunduijiangoffline = "2.1";
	/**
	 * Display name for type 2.1, which is sent when a cloud intercom user is offline.
	 */
	public static String pushmsg_nameyunduijiangoffline = "云对讲用户不在线推送";
}
