/*
 * Inflates R.layout.test as its own children and stores a listener passed in through
 * Set_OnClick_interface.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.interfacetype.interface_lysy;

public class view_test extends LinearLayout {

	private String Tag_viewlysy = "view_test";

	
	// 定义接口
	private interface_lysy intface_lysy;

	public void Set_OnClick_interface(interface_lysy intface_lysy_) {
		intface_lysy = intface_lysy_;
	}

	public view_test(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this with attach set to true places the layout's views directly inside this
		// LinearLayout.
		LayoutInflater.from(context)
				.inflate(R.layout.test, this, true);
	
	}

}
