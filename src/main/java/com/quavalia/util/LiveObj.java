/*
 * Holds display data for one item: three int values, a click URL and a click listener, all plain
 * fields read and written through accessors.
 */
package com.quavalia.util;

import android.view.View;

public class LiveObj {

	private int textr;
	private int imgr;
	private int imgpushr;
	private String clickurl;
	private View.OnClickListener cl;
	
	public int getImgpushr() {
		return imgpushr;
	}
	public void setImgpushr(int imgpushr) {
		this.imgpushr = imgpushr;
	}
	public int getTextr() {
		return textr;
	}
	public void setTextr(int textr) {
		this.textr = textr;
	}

	
	/**
	 * Leaves every int at 0 and both references null until setters fill them.
	 */
	public LiveObj() {
	}
	
	/**
	 * textr and clickurl are set only through setters, and this form leaves imgpushr at 0.
	 */
	public LiveObj(int imgr,
			View.OnClickListener cl
			) {
		this.imgr = imgr;
		this.cl = cl;
	}
	public LiveObj(int imgr,
			View.OnClickListener cl,int imgpushr
			) {
		this.imgr = imgr;
		this.cl = cl;
		this.imgpushr = imgpushr;
	}
	public View.OnClickListener getCl() {
		return cl;
	}
	public void setCl(View.OnClickListener cl) {
		this.cl = cl;
	}
	
	public int getImgr() {
		return imgr;
	}
	public void setImgr(int imgr) {
		this.imgr = imgr;
	}
	public String getClickurl() {
		return clickurl;
	}
	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}
	
	
}
