/*
 * Record of one queued HTTP request: cmbRequestHttp copies a message's what code, URL, ids, size,
 * msginfo and msgbfinfo into it, and its worker thread posts msginfo to msgurl.
 */
package com.quavalia.aka.cmbclass;

public class Class_HttpRequest_msglist {

	// 发送...json请求...JSONObject
	public int msgwhat;
	public String msgurl;
	public int msgindexid;
	public int msgtypeid;
	public int msgfsize;
	public String msginfo;
	public String msgbfinfo;
	
	public String parms0;
	public String parms1;
	public String parms2;
	public String parms3;
	public String parms4;
	public String parms5;
	
	public int parmsid0;
	public int parmsid1;
	public int parmsid2;
	public int parmsid3;
	public int parmsid4;
	public int parmsid5;
}
