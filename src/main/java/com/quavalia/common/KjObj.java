/*
 * Groups a display name and key with three views: two layouts that are shown or hidden together,
 * and a text view that displays the name. show fills in the name and key, makes both layouts
 * visible and sets a click listener on kj; hide sets both layouts to GONE. Both methods need jg
 * and kj to be set first.
 */
package com.quavalia.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.NewakaMain;

public class KjObj {
	private String tv_name;
	private String key;
	private LinearLayout jg;
	private TextView km;
	private LinearLayout kj;
	
	public String getTv_name() {
		return tv_name;
	}
	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public LinearLayout getJg() {
		return jg;
	}
	public void setJg(LinearLayout jg) {
		this.jg = jg;
	}
	public TextView getKm() {
		return km;
	}
	public void setKm(TextView km) {
		this.km = km;
	}
	public LinearLayout getKj() {
		return kj;
	}
	public void setKj(LinearLayout kj) {
		this.kj = kj;
	}
	
	/**
	 * Does nothing when no km view was set, so callers need no null check.
	 */
	public void setText(String text){
		if(null != km){
			km.setText(text);
		}
	}
	
	/**
	 * Throws NullPointerException if jg or kj was never set. The name is written both to km and to
	 * the field, and each call replaces any earlier click listener on kj.
	 */
	public void show(String tv_name, String key, final NewakaMain activity){
		this.getJg().setVisibility(View.VISIBLE);
		this.getKj().setVisibility(View.VISIBLE);
		this.setText(tv_name);
		this.setTv_name(tv_name);
		this.setKey(key);
		
		this.getKj().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	/**
	 * GONE rather than INVISIBLE, so the layouts also give up their space in the parent.
	 */
	public void hide(){
		this.getJg().setVisibility(View.GONE);
		this.getKj().setVisibility(View.GONE);
	}
}
