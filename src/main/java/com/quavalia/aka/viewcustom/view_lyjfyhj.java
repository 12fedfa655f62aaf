/*
 * Lists options parsed from JSON in a sticky-header grid and lets the user pick one.
 * setgriditemdatas appends TcanGridItem rows, marking the first of each batch checked and
 * recording its lid, xmid and xh. A tap on a row, reported by the adapter through itface_jfyhj,
 * moves the check to that row and records its values instead. Tapping ly_backsure passes the
 * recorded position and values to the listener set by Set_OnClick_interface, which must be set
 * before that tap.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_TcanTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_lyjfyhj;
import com.quavalia.aka.interfacetype.interface_tcan_onclick;
import com.quavalia.aka.typegriditem.TcanGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lyjfyhj extends LinearLayout {
	
	private String Tag_viewlyjfyhj = "view_lyjfyhj";
	private Context mContext;
	private interface_lyjfyhj intface_lyjfyhj;
	
	private LinearLayout ly_backsure;
	private StickyGridHeadersGridView sgv_view;
	private ayun_app myda;
	
	
	private List<TcanGridItem> mTcanGridItemList = new ArrayList<TcanGridItem>();
	private Adapter_TcanTypeStickyGrid Adapter_TcanType_mDataAdapter = null;
	
	/**
	 * Selection state shared by setgriditemdatas, the row-tap callback and the confirm click; all
	 * four stay 0 until a batch loads or a row is tapped.
	 */
	private int positionid = 0;
	private int tcan_lid = 0;
	private int tcan_xmid = 0;
	private int tcan_xh = 0;
	
	private interface_tcan_onclick itface_jfyhj = new interface_tcan_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean bl, int positionid, int lid) {

		}
		
		@Override
		public void OnDoubleClick_room(boolean bl, int positionid) {

		}
		
		@Override
		public void OnSingleClick_room(boolean bl, int positionid, int id, String str_nodeid, String title) {
			
			// Only taps reported with bl true change the selection.
			if (!bl) {
				return ;
			}
			
			if (mTcanGridItemList == null) {
				
				return;
			}
					
			int zdsl = mTcanGridItemList.size();
			if (zdsl > 0) {
				
				
				mTcanGridItemList.get(positionid).gettcan_ischeck();
				int tcan_lid = Integer.valueOf(mTcanGridItemList.get(positionid).gettcan_lid());
				int tcan_xmid = Integer.valueOf(mTcanGridItemList.get(positionid).gettcan_xmid());
				int tcan_xh = Integer.valueOf(mTcanGridItemList.get(positionid).gettcan_xh());
                
				// The locals above shadow the fields, so the fields are written through
				// view_lyjfyhj.this.
				view_lyjfyhj.this.positionid = positionid;
				view_lyjfyhj.this.tcan_lid = tcan_lid;
				view_lyjfyhj.this.tcan_xmid = tcan_xmid; 
				view_lyjfyhj.this.tcan_xh = tcan_xh; 
				
				if (positionid >=0 && positionid < zdsl) {
					
					// Sets the tapped row checked and clears every other one: with 3 rows and
					// positionid 1, the flags become false, true, false.
					for (int jj = 0; jj <= zdsl - 1; jj++) {
						
						if (jj == positionid) {
							mTcanGridItemList.get(positionid).settcan_ischeck(true);
						}else {
							mTcanGridItemList.get(jj).settcan_ischeck(false);
						}
						
						
					}
					
					
					// Refreshes the adapter so the new check state is drawn.
					Adapter_TcanType_mDataAdapter.setupdateData(mTcanGridItemList);
					
				}
				
				
				
			}
			
			
			
		}
	};

	public view_lyjfyhj(Context context, AttributeSet attrs,ayun_app myda0) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_lyjfyhj, this, true);	
		mContext = context;
		
		myda = myda0;
		
		// initviewok finds sgv_view, which init_jfzdinfo then gives its adapter, so this order is
		// required.
		initviewok();
		init_jfzdinfo();
		
		
	}
	
	private void init_jfzdinfo(){
		
		mTcanGridItemList.clear();
		if (Adapter_TcanType_mDataAdapter == null) {
			
			// Built once and holding mTcanGridItemList by reference, so setupdateData passes the
			// same list each time.
			Adapter_TcanType_mDataAdapter = new Adapter_TcanTypeStickyGrid(mContext, myda, mTcanGridItemList, itface_jfyhj);
			
		}
		
		
		Adapter_TcanType_mDataAdapter.setupdateData(mTcanGridItemList);
		sgv_view.setAdapter(Adapter_TcanType_mDataAdapter);
		
		
	}
	
	public void Set_OnClick_interface(interface_lyjfyhj intface_lyjfyhj0) {
		intface_lyjfyhj = intface_lyjfyhj0;
	}
	
	/**
	 * Empties the list without refreshing the adapter or resetting the selection fields.
	 */
	public void setgriditemclear(){
		
		mTcanGridItemList.clear();
		
	}
	
	public List<TcanGridItem> getgriditemdatas(){
		
		return mTcanGridItemList;
		
	}
	
	/**
	 * Appends to the current items. A missing key or bad value throws, and the exception is caught
	 * and printed. Rows added before the failure are removed again, so the list is left as it was.
	 */
	public void setgriditemdatas(Object obj){
		
		if ( obj == null || obj.toString().equals("") || obj == null) {
			return ;
		}
		// Row count before this batch, used by the catch block to cut the list back to it.
		int oldsize = mTcanGridItemList.size();
			
		
		try {
			
			if (obj.equals("") || obj.equals("[]") || obj.equals("[null]")) {
				
			}else {
				
				JSONArray jsonArray = JSONArray.fromString(obj.toString().trim());
			      if ( jsonArray != null && jsonArray.length() > 0 ) {
			     	
			     	int sjcdlen = jsonArray.length();  	  
			     	 
					  for (int ii = 0; ii <= sjcdlen - 1; ii++) {  
						  
						  JSONObject jsonObject = jsonArray.getJSONObject(ii);
						 //获取属性值
						  double price = jsonObject.getDouble("price");
						  int xmid = jsonObject.getInt("xmid");
						  String fxlx = jsonObject.getString("fxlx");
						  int fxz = jsonObject.getInt("fxz");
						  int ys = jsonObject.getInt("ys");
						  int lid = jsonObject.getInt("lid");
						  double fee = jsonObject.getDouble("fee");
						  String mc = jsonObject.getString("mc");
						  String tcmc = jsonObject.getString("tcmc");
						  int xh = jsonObject.getInt("xh");
						  
						  // headid is the index within this batch and restarts at 0 on each call.
						  int headid = ii;
						  String group_name = "headname";
						  
							  boolean chose_this = false;
							  
							  // the first item starts out selected
							  if (ii == 0) {
								
								  chose_this = true;
								  
								  positionid = 0;
								  tcan_lid = lid;
								  tcan_xmid = xmid; 
								  tcan_xh = xh;
								  
							  }else {
								  chose_this = false;
							  }
							  
							  // The fxlx value labels the row: fxlx "A" at index 1 gives "A=1" and
							  // "A...1".
							  String schinese = null;
							  
							  schinese = fxlx;
							
							
				        	TcanGridItem mTcanGridItem = new TcanGridItem(schinese + "=" + headid, schinese + "..." + headid, 0, headid, 0, group_name, 
				        			price,xmid,fxlx,fxz,ys,lid,fee,mc,tcmc,xh,chose_this);
							
									mTcanGridItemList.add(mTcanGridItem);	
									
					  }
					  
					  // One refresh after all rows of the batch are added.
					  Adapter_TcanType_mDataAdapter.setupdateData(mTcanGridItemList);
			      }
				
			}
			
			
			
		} catch (Exception e) {
			mTcanGridItemList.subList(oldsize, mTcanGridItemList.size()).clear();
			Adapter_TcanType_mDataAdapter.setupdateData(mTcanGridItemList);
			e.printStackTrace();
		}
		
		
		
	}
	
	private void initviewok(){
		
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_lyjfyhj_sgv_view);

		ly_backsure = (LinearLayout) findViewById(R.id.view_lyjfyhj_ly_backsure);
		ly_backsure.setOnClickListener(ly_backsure_onclick);
		
		
	}

    private OnClickListener ly_backsure_onclick = new OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			// Sends the last recorded values; with no row loaded or tapped, these are all 0.
			intface_lyjfyhj.OnSingleClick_room(true, positionid, tcan_lid,tcan_xmid,tcan_xh);
			
		}
	};

}
