/*
 * Supplies the rows of a payment-method dropdown, WeChat first and Alipay second, as maps in a new
 * list on each call.
 */
package com.quavalia.util;

import com.quavalia.aka.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付方式下拉数据: WeChat and Alipay, each with its id, label and icon.
 */
public class SpAdapter {

	public static List<Map<String, Object>> getspinner3data() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(item("weixin", "微信支付", R.drawable.ic_wx));
		list.add(item("zhifubao", "支付宝支付", R.drawable.ic_zfb));
		return list;
	}

	/**
	 * Each map has the keys id, listname and log, where log holds the icon's drawable resource id;
	 * these are the keys callers read.
	 */
	private static Map<String, Object> item(String id, String listname, int log) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("listname", listname);
		map.put("log", log);
		return map;
	}
}
