/*
 * Inflates the newview_ljpz layout into this LinearLayout and keeps references to its two text
 * views and three image views. Set_OnClick_interface stores a listener in a field.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.interfacetype.interface_lyljpz;

public class view_lyljpz extends LinearLayout {

	private String Tag_viewlyljpz = "view_lyljpz";

	private interface_lyljpz intface_lyljpz;

	private TextView tv_gpstitle;

	private TextView tv_wd;
	private ImageView ige_gps;
	private ImageView ige_fx;
	private ImageView ige_tq;

	public view_lyljpz(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflating with attachToRoot true makes the layout's views children of this view. That is
		// why initview can find them afterward with findViewById.
		LayoutInflater.from(context).inflate(R.layout.newview_ljpz, this, true);

		initview();	
	}

	public void Set_OnClick_interface(interface_lyljpz intface_lyljpz) {

		this.intface_lyljpz = intface_lyljpz;
	}

	private void initview() {

		tv_gpstitle = (TextView) findViewById(R.id.newviewljpz_tv_gpstitle);	
		tv_wd = (TextView) findViewById(R.id.newviewljpz_tv_wd);
		ige_gps = (ImageView) findViewById(R.id.newviewljpz_ige_gps);
		ige_fx = (ImageView) findViewById(R.id.newviewljpz_ige_fx);
		ige_tq = (ImageView) findViewById(R.id.newviewljpz_ige_tq);
		
	}

}
