package com.quavalia.common;

/**
 * A household or community choice: an index and a name (shown by toString), with the community
 * number and the community, building and unit names.
 */
public class HItem {

	private int id;
	private String cno;
	private String cname;
	private String bname;
	private String aname;

	public HItem(int id, String cname) {
		this.id = id;
		this.cname = cname;
	}

	public int getId() {
		return id;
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
		return cname;
	}
}
