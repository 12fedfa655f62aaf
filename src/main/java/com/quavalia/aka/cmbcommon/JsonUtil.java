package com.quavalia.aka.cmbcommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	private static String DevID = "Device_No";
	private static String ServiceKey = "Service_Key";


	 /**
	   * 获取长整型 
	   * @param name Json无素名
	   * @param arrtid Json
	   * @return
	   */
	  public long getResultLongInt(String name, String arrtid) {
			long ididi = -1;
			try {
				JSONObject data = new JSONObject(arrtid);	
				ididi = data.getLong(name);
			} catch (JSONException e) {
				return -1;
			}
			return ididi;
		}
	  
	   /**
	    * 获取整型 
	    * @param name Json无素名
	    * @param arrtid Json
	    * @return
	   */
	public int getResultInt(String name, String arrtid) {
        // -1 for unparsable JSON, a missing key or a non-numeric value; callers cannot tell this
        // apart from a stored -1.
        int ididi = -1;
		try {
			JSONObject data = new JSONObject(arrtid);	
			ididi = data.getInt(name);
		} catch (JSONException e) {
			return -1;
		}
		return ididi;
	}
	
	/**
	 * 获取字串 
	 * @param name Json无素名
	 * @param arrtid Json
	 * @return
	 */
	public String getResult(String name, String arrtid) {
		String ididi = null;
		try {
			JSONObject data = new JSONObject(arrtid);
			// getString turns numbers and booleans into text. The method returns null when the key
			// is missing or the JSON is bad.
			ididi = data.getString(name);
		} catch (JSONException e) {
			return null;
		}
		return ididi;
	}
	
	/**
	 * 获取 Json 对象数组 
	 * @param name Json无素名
	 * @param arrtid Json
	 * @return
	 */
	public JSONArray getArray(String name, String arrtid) {
		JSONArray idarray = null;
		try {
			JSONObject data = new JSONObject(arrtid);
			// get array
			idarray = data.getJSONArray(name);
		} catch (JSONException e) {
			return null;
		}
		return idarray;
	}
	
	
	
	/**
	 * 格式化设备入网
	 * @param serverkey 服务键
	 * @param devid 设备id
	 * @param sw 软件版本
	 * @param mac MAC 地址
	 * @return JSON 字串
	 */
	public String formatdev(String serverkey, String devid, String sw, String mac) {
		JSONObject dev = null;
		String devstr = null;
		try {
			dev = new JSONObject();
			dev.put(DevID, devid);//设备
			dev.put(ServiceKey, serverkey);
			// SW and MAC keys appear only when non-null.
			if (sw != null)
				dev.put("SW", sw);
			if (mac != null)
				dev.put("MAC", mac);
			devstr = dev.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return devstr;
	}
}
