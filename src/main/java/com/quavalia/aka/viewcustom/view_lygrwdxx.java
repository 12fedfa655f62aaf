/*
 * Inflates a fixed layout and hands its image view and list view to the caller through getters, so
 * the caller fills and shows them. The view keeps a listener set by Set_OnClick_interface.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_lygrwdxx;

public class view_lygrwdxx extends LinearLayout {
	
	private String Tag_lygrwdxx = "view_lygrwdxx";
	private Context mContext;
	private Activity mActivity;
	private ayun_app myda;
	
	
	private ImageView ige_nodata;
	private ListView smsloglist;
	private interface_lygrwdxx intface_lygrwdxx;
	
	public view_lygrwdxx(Context context, AttributeSet attrs,ayun_app myda0,Activity mActivity0) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_lygrwdxx, this, true);
		
		mActivity = mActivity0;
		mContext = context;
		myda = myda0;
		
		// Runs after inflate so findViewById can find the children just added to this layout.
		initview();
		
	}

	
	public void Set_OnClick_interface(interface_lygrwdxx intface_lygrwdxx0) {
		intface_lygrwdxx = intface_lygrwdxx0;
	}
	
	/**
	 * Both getters return the views found in initview during construction.
	 */
	public ImageView getview_ige_nodata() {
		return ige_nodata;
	}
	
	public ListView getview_smsloglist() {
		return smsloglist;
	}
	
	
	private void initview(){
		
		ige_nodata = (ImageView)findViewById(R.id.view_lygrwdxx_ige_nodata);
		smsloglist = (ListView)findViewById(R.id.view_lygrwdxx_smsloglist);
				
	}

}
