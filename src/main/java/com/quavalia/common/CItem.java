package com.quavalia.common;

/**
 * 下拉选项: a package or choice with its remaining time (leftstr), package id, id, shown name and
 * price (ext). The spinners show its value.
 */
public class CItem {

	private String leftstr = "";
	private String pid = "";
	private String id = "";
	private String value = "";
	private String ext = "";

	public CItem(String leftstr, String pid, String id, String value, String ext) {
		this.leftstr = leftstr;
		this.pid = pid;
		this.id = id;
		this.value = value;
		this.ext = ext;
	}

	public String getleftstr() {
		return leftstr;
	}

	public String getpid() {
		return pid;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public String getExt() {
		return ext;
	}

	@Override
	public String toString() {
		return value;
	}
}
