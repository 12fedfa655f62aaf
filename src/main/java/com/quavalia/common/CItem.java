package com.quavalia.common;

/**
 * A choice in a spinner or list: shown by its value (toString), carrying a label, a parent id,
 * an id and an extra text.
 */
public class CItem {

	private String leftstr;
	private String pid;
	private String id;
	private String value;
	private String ext;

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
