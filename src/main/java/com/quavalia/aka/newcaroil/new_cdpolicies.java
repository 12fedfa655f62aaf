/*
 * Shows a sticky-header grid of charging policies taken from lists the application object already
 * holds, and picks the list by the chargeTypeId extra of the launching intent. onCreate binds the
 * views, reads that extra, and then builds the adapter. No request is started in this class.
 * mHandler routes what 22 replies to decodexiaoquguanggao, which checks errorCode and walks the
 * "datas" array without storing anything.
 */
package com.quavalia.aka.newcaroil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_PoliciesTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_policies_onclick;
import com.quavalia.common.BaseAPPActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_cdpolicies extends BaseAPPActivity{

	private String Tag_newcdpolicies="new_cdpolicies";
	
	private ayun_app myda;
	private Context mContext;

	private ImageView ige_fanhui;
	
	private  Adapter_PoliciesTypeStickyGrid Adapter_PoliciesType_mDataAdapter=null;
	
	private StickyGridHeadersGridView sgv_view;
	
	/**
	 * The default of 1 lasts only until initview reads the extra.
	 */
	private int chargeTypeId=1;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes the screen, and held-key repeats go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the application's reference to this activity, which onCreate set.
		if(myda.AcitvityW_Newcdpolicies!=null){
			myda.AcitvityW_Newcdpolicies=null;
		}
		
	}

	@Override
	public void SuccessResult(Object resultData) {
		
	}
	
	/**
	 * Expects a JSON object with a string errorCode, where "S0000" means success, plus a msg and a
	 * datas array. Errors and parse failures are only logged and show nothing to the user.
	 */
	private void decodexiaoquguanggao(Object obdata){
		if(obdata!=null&&!obdata.toString().equals("")&&obdata!=null){
			try {
				if(obdata.toString().equals("")||obdata.toString().equals("{}")||obdata.equals("[]")||obdata.equals("[null]")){
					return;
				}
				String yhcddd_objData=obdata.toString().trim();
				JSONObject jsono=new JSONObject(yhcddd_objData);
				String errorCode=jsono.getString("errorCode");
				String msg=jsono.getString("msg");
				if(errorCode.equals("S0000")){
					String datas=jsono.getString("datas");
					if(datas==null||datas.equals("")||datas.equals("[]")||datas.equals("[null]")){
	    				return;
	    			}
					
					JSONArray datas_list=JSONArray.fromString(datas);
					if(datas_list!=null&&datas_list.length()>0){
						int dataCount=datas_list.length();
						for(int idc=0;idc<=dataCount-1;idc++)
						{
							JSONObject objmsgs=datas_list.getJSONObject(idc);
						}
					}
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Empty click callbacks handed to the adapter, so taps do nothing.
	 */
	private interface_policies_onclick itface_policies=new interface_policies_onclick(){
		@Override
		public void OnSingleClick_room(boolean statu, int group_position,int child_position,String  fatherId,String  roomId) {
		}
		@Override
		public void OnDoubleClick_room(boolean statu, int group_position) {
		}
		@Override
		public void OnZgbsbClick_room(boolean statu, int group_position, int position) {
		}
	};
	
	protected Handler mHandler = new Handler() {
		@Override
	    public void handleMessage(Message msg) {
	    	// msg.obj must be non-null for what 22, because toString is called on it.
	    	if(msg.what==22){
	    		decodexiaoquguanggao(msg.obj.toString().trim());
	    	}
	    }
	};
	
	
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			 new_cdpolicies.this.finish();
		}
		
	};	
	
	private void initview(){
		ige_fanhui=(ImageView)findViewById(R.id.newcdpolicies_ige_fanhui);
		
		sgv_view=(StickyGridHeadersGridView)findViewById(R.id.newcdpolicies_sgv_view);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		try {
			// A missing extra yields 0, which neither switch case matches.
			chargeTypeId=getIntent().getIntExtra("chargeTypeId",0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	private void init_yhcdpoliciesinfo(int chargeTypeId){
		// The adapter is built only once, so a later call keeps the first list even if
		// chargeTypeId differs.
		if(Adapter_PoliciesType_mDataAdapter==null){
			// 1 selects the application's direct policy list and 2 the alternate one. Any other
			// value leaves the adapter null, and that null is what setAdapter receives.
			switch (chargeTypeId) {
			case 1:
				Adapter_PoliciesType_mDataAdapter = new Adapter_PoliciesTypeStickyGrid(mContext, myda,myda.mdirectPoliciesGridItemList,itface_policies);
				Adapter_PoliciesType_mDataAdapter.setupdateData(myda.mdirectPoliciesGridItemList);
				break;
			case 2:
				Adapter_PoliciesType_mDataAdapter = new Adapter_PoliciesTypeStickyGrid(mContext, myda,myda.malternatePoliciesGridItemList,itface_policies);
				Adapter_PoliciesType_mDataAdapter.setupdateData(myda.malternatePoliciesGridItemList);
				break;
			default:
				break;
			}
		}
		sgv_view.setAdapter(this.Adapter_PoliciesType_mDataAdapter);
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.new_cdpolicies);
		myda=(ayun_app)getApplication();
		myda.setstatetitle(new_cdpolicies.this);
		mContext = new_cdpolicies.this;
		myda.AcitvityW_Newcdpolicies=this;
		
		initview();
		// initview must run first so that chargeTypeId and sgv_view are set.
		init_yhcdpoliciesinfo(chargeTypeId);
	}
	

}
