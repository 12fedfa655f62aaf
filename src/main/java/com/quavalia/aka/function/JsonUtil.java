/*
 * Provides small JSON helpers. Four readers each parse the whole message string and pull out one
 * key. formatdev builds a device message under the fixed Device_No and Service_Key names. The
 * readers catch JSONException and return a sentinel (-1 or null) instead of throwing, so callers
 * must check for it.
 */
package com.quavalia.aka.function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil{
	private static String ServiceKey = "Service_Key";
	private static String DevID = "Device_No";
	/**
	 * Reads a long. It returns -1 on bad JSON or a missing or unreadable
	 * key, so a stored -1 looks the same.
	 */
	public long getResultLongInt(String focuskey,String msg){
		long value = 0;
		try {
			JSONObject jsonmsg = new JSONObject(msg);
			value =jsonmsg.getLong(focuskey);
		} catch (JSONException e) {
			value = -1;
		}
		return value;
	}
	public int getResultInt(String focuskey,String msg){
		int value = 0;
		try {
			JSONObject jsonmsg = new JSONObject(msg);
			value =jsonmsg.getInt(focuskey);
		} catch (JSONException e) {
			value = -1;
		}
		return value;
	}
	/**
	 * Returns null on bad JSON or a missing key, so callers must null-check before use.
	 */
	public String getResult(String focuskey,String msg){
		String value = null;
		try {
			JSONObject jsonmsg = new JSONObject(msg);
			value =jsonmsg.getString(focuskey);
		} catch (JSONException e) {
			value = null;
		}
		return value;
	}
	/**
	 * Null when msg does not parse or the key is missing or does not hold an array.
	 */
	public JSONArray getArray(String focuskey,String msg){
		JSONObject jsonmsg = null;
		JSONArray jsonarry = null;
		try {
			jsonmsg = new JSONObject(msg);
			jsonarry =jsonmsg.getJSONArray(focuskey);
		} catch (JSONException e) {
			jsonarry = null;
		}
		return jsonarry;
	}
	/**
	 * SW and MAC are left out when their arguments are null. On a JSONException it prints the
	 * trace and returns null instead of a string.
	 */
	public String formatdev(String SK,String devaddr,String sw,String mac){
		JSONObject sendobject = new JSONObject();
		try {
			sendobject.put(DevID, devaddr);
			sendobject.put(ServiceKey, SK);
			if(sw != null)
				sendobject.put("SW", sw);
			if(mac != null)
				sendobject.put("MAC", mac);
			
	        return sendobject.toString();	
		} catch (JSONException e1) {
			e1.printStackTrace();
		}			
		return null;
		
	}
}
