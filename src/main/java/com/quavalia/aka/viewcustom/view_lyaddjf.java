/*
 * Shows rows parsed from a JSON array in a StickyGridHeadersGridView. The constructor inflates the
 * layout, looks up the grid and binds one Adapter_WdjfTypeStickyGrid to mWdjfGridItemList.
 * setgriditemdatas later appends parsed WdjfGridItem rows to that same list and passes it to the
 * adapter, while setgriditemclear and getgriditemdatas work on the list directly.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_WdjfTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_lyaddjf;
import com.quavalia.aka.interfacetype.interface_wdjf_onclick;
import com.quavalia.aka.typegriditem.WdjfGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lyaddjf extends LinearLayout {

	private String Tag_viewlyaddjf = "view_lyaddjf";
	private Context mContext;
	private interface_lyaddjf intface_lyaddjf;
	
	private StickyGridHeadersGridView sgv_view;
	private ayun_app myda;
	
	private int typeid = 0;
	
	/**
	 * Shared by reference with the adapter, so a change made here is what the adapter holds once
	 * setupdateData is called.
	 */
	private List<WdjfGridItem> mWdjfGridItemList = new ArrayList<WdjfGridItem>();
	private Adapter_WdjfTypeStickyGrid Adapter_WdjfType_mDataAdapter = null;
	/**
	 * Handed to the adapter in init_wdjfzdinfo. All three callbacks are empty, so taps on grid
	 * rows have no effect in this view.
	 */
	private interface_wdjf_onclick itface_addjf = new interface_wdjf_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean bl, int positionid, int lid) {

		}
		
		@Override
		public void OnDoubleClick_room(boolean bl, int positionid) {

		}
		
		@Override
		public void OnSingleClick_room(boolean bl, int positionid, int id, String str_nodeid, String title) {
			
		}
	};

	public view_lyaddjf(Context context, AttributeSet attrs,
			ayun_app myda0,int typeid0) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_lyaddjf, this, true);	
		mContext = context;
		
		myda = myda0;
		typeid = typeid0;
		
		// Must be looked up before init_wdjfzdinfo runs, because that method calls setAdapter on
		// it.
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_lyaddjf_sgv_view);

		init_wdjfzdinfo();
		
	}
	
	private void init_wdjfzdinfo(){
		
		mWdjfGridItemList.clear();
		// The adapter is built only on the first call and keeps the list reference; later calls
		// reuse it.
		if (Adapter_WdjfType_mDataAdapter == null) {
			
			Adapter_WdjfType_mDataAdapter = new Adapter_WdjfTypeStickyGrid(mContext, myda, mWdjfGridItemList, itface_addjf,0);
			
		}
		
		
		Adapter_WdjfType_mDataAdapter.setupdateData(mWdjfGridItemList);
		sgv_view.setAdapter(Adapter_WdjfType_mDataAdapter);
		
		
	}
	
	public void Set_OnClick_interface(interface_lyaddjf intface_lyaddjf0) {
		intface_lyaddjf = intface_lyaddjf0;
	}
	
	/**
	 * Empties the list without calling setupdateData, so the adapter is not told of the change
	 * here.
	 */
	public void setgriditemclear(){
		
		mWdjfGridItemList.clear();
		
	}
	
	/**
	 * Returns the live list, not a copy, so edits by the caller change the adapter's rows.
	 */
	public List<WdjfGridItem> getgriditemdatas(){
		
		return mWdjfGridItemList;
		
	}
	
	/**
	 * Appends to the current items rather than replacing them. Input of "", "[]" or "[null]"
	 * changes nothing. A missing key or bad value throws, and the exception is caught and printed.
	 * Rows added before the failure are removed again, so the list is left as it was.
	 */
	public void setgriditemdatas(Object obj){
		
		if ( obj == null || obj.toString().equals("") || obj == null) {
			return ;
		}
		// Size before this batch, used by the catch block to cut the list back to its old rows.
		int oldsize = mWdjfGridItemList.size();
			
		
		try {
			
			if (obj.toString().equals("") || obj.toString().equals("[]") || obj.toString().equals("[null]")) {
				
			}else {
				
				JSONArray jsonArray = JSONArray.fromString(obj.toString().trim());
			      if ( jsonArray != null && jsonArray.length() > 0 ) {
			     	
			     	int sjcdlen = jsonArray.length();  	  
			     	 
					  for (int ii = 0; ii <= sjcdlen - 1; ii++) {  
						  
						  JSONObject jsonObject = jsonArray.getJSONObject(ii);
						  //获取属性值
						  String account = jsonObject.getString("account");
						  String addtime = jsonObject.getString("addtime");
						  String appid = jsonObject.getString("appid");
						  String billno = jsonObject.getString("billno");
						  String billtype = jsonObject.getString("billtype");
						  int bmoney = jsonObject.getInt("bmoney");
						  int emoney = jsonObject.getInt("emoney");
						  int lid = jsonObject.getInt("lid");
						  int moneyadd = jsonObject.getInt("moneyadd");
						  int moneydown = jsonObject.getInt("moneydown");
						  
						  // headid is the index within this JSON array, so it restarts at 0 on
						  // each call even when rows are being appended.
						  int headid = ii;
						  String group_name = "headname";
						  String schinese = account;
							
				        	// For account "a1" at index 2 the first two arguments are "a1=2" and
				        	// "a1...2"; every row gets the same group name "headname".
				        	WdjfGridItem mWdjfGridItem = new WdjfGridItem(schinese + "=" + headid, schinese + "..." + headid, 0, headid, 0, group_name, 
									account,addtime,appid,billno,billtype,bmoney,emoney,lid,moneyadd,moneydown,false);
							
									mWdjfGridItemList.add(mWdjfGridItem);	
									
					  }
					  
					  Adapter_WdjfType_mDataAdapter.setupdateData(mWdjfGridItemList);
			      }
				
			}
			
			
			
		} catch (Exception e) {
			// Example: with 3 rows before, a batch that fails at its fourth entry has added 3
			// rows, and subList(3, 6).clear() drops them, leaving 3.
			mWdjfGridItemList.subList(oldsize, mWdjfGridItemList.size()).clear();
			Adapter_WdjfType_mDataAdapter.setupdateData(mWdjfGridItemList);
			e.printStackTrace();
		}
		
		
		
	}

}
