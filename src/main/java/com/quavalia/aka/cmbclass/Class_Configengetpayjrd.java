/*
 * Builds the JSON body of a getPayJrd request. The static fields hold the key names, and
 * ResultRequestData puts version, sign and signType at the top level and the seven order fields in
 * a nested reqData object. cmbTaskFXJosn reads replies with the same key names.
 */
package com.quavalia.aka.cmbclass;

import org.json.JSONException;
import org.json.JSONObject;

public class Class_Configengetpayjrd {
	/**字段说明   输入 输出
 * 版本号    signType   jsonRequestData
签名类型 
签名
json  requestData */
	
	 public static String version = "version";
	 public static String signType = "signType";
	 public static String sign = "sign";
	 public static String jsonRequestData = "jsonRequestData";
	
	 public static String reqData = "reqData";
	 
	 public static String amount = "amount";
	 public static String branchNo = "branchNo";
	 public static String date = "date";
	 public static String dateTime = "dateTime";
	 public static String merchantNo = "merchantNo";
	 public static String orderNo = "orderNo";
	 public static String payNoticeUrl = "payNoticeUrl";
	 
	private String Tag_engetpayjrd = "Class_Configengetpayjrd";
	 
	 
	
	public String ResultRequestData(String strversion,String strsign,
			String strsignType,String stramount,String strbranchNo,
			String strdate,String strdateTime,String strmerchantNo,
			String strorderNo,String strpayNoticeUrl)
	{		
		String strRequestData = null;
		try 
		{
			JSONObject requestData = new JSONObject();
			
			requestData.put(version, strversion);
			requestData.put(sign, strsign);
			requestData.put(signType, strsignType);
			
			
			JSONObject reqDataObject = new JSONObject();
			reqDataObject.put(amount, stramount);
			reqDataObject.put(branchNo, strbranchNo);
			reqDataObject.put(date, strdate);
			reqDataObject.put(dateTime, strdateTime);
			reqDataObject.put(merchantNo, strmerchantNo);
			reqDataObject.put(orderNo, strorderNo);
			reqDataObject.put(payNoticeUrl, strpayNoticeUrl);
			// reqData is stored as a string here, so toString escapes its inner quotes; the
			// replacements below undo that.
			requestData.put(reqData, reqDataObject.toString().trim());
			
			strRequestData = requestData.toString().trim();
			
			// 把嵌套的 reqData 字串还原为 JSON 对象
			strRequestData = strRequestData.replace(":\"{\\",":{");
			strRequestData = strRequestData.replace("\\\"}\"","\\\"}");
			strRequestData = strRequestData.replace("\\","");
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		// Null if any put threw JSONException.
		return strRequestData;
		
	}
}
