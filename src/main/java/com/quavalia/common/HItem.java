package com.quavalia.common;

/**
 * 小区选项: a community (or building) of a list, shown by its name.
 */
public class HItem {

	private int id;
	private String name = "";
	private String cno = "";
	private String cname = "";
	private String bname = "";
	private String aname = "";

	public HItem(int id, String name) {
		this.id = id;
		this.name = name;
		this.cname = name;
	}

	public String getCno() {
		return cno;
	}

	public void setCno(String cno) {
		this.cno = cno;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getBname() {
		return bname;
	}

	public String getAname() {
		return aname;
	}

	@Override
	public String toString() {
		return name;
	}
}
