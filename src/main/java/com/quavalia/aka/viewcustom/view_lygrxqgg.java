/*
 * Inflates a layout and exposes its TextView and StickyGridHeadersGridView through getters,
 * leaving the caller to set the text and the grid's adapter. A listener passed to
 * Set_OnClick_interface is kept in a field.
 */
package com.quavalia.aka.viewcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_lygrxqgg;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class view_lygrxqgg extends LinearLayout {

	private String view_lygrxqgg = "view_lygrxqgg";
	private Context mContext;
	private Activity mActivity;
	private ayun_app myda;
	
	
	
	private TextView tv_zanwuguagngao;
	private StickyGridHeadersGridView sgv_xqggview;
	
	private interface_lygrxqgg intface_lygrxqgg;
	public view_lygrxqgg(Context context, AttributeSet attrs,ayun_app myda0,Activity context0) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.view_lygrxqgg, this, true);
		
		mActivity = context0;
		mContext = context;
		myda = myda0;
		
		
		// Must follow inflate, since the lookups search the children added by it.
		initview();
		
		
	}

	public void Set_OnClick_interface(interface_lygrxqgg intface_lygrxqgg0) {
		intface_lygrxqgg = intface_lygrxqgg0;
	}
	
	public TextView getview_tv_zanwuguagngao() {
		return tv_zanwuguagngao;
	}
	
	/**
	 * This class sets no adapter on the grid, so any adapter comes from the caller.
	 */
	public StickyGridHeadersGridView getview_sgv_xqggview() {
		return sgv_xqggview;
	}
	
	
	
	private void initview(){
		
		tv_zanwuguagngao=(TextView)findViewById(R.id.view_lygrxqgg_tv_zanwuguagngao);
		sgv_xqggview=(StickyGridHeadersGridView)findViewById(R.id.view_lygrxqgg_sgv_xqggview);
		
	
	}

}
