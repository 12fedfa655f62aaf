/*
 * Lists entries parsed from JSON in a sticky-header grid, keeping only those whose status is 0.
 * setgriditemdatas appends JrshGridItem rows to the list the adapter holds and refreshes the
 * adapter once per batch. A tap on a row comes back through itface_jrsh and is passed on unchanged
 * to the listener set by Set_OnClick_interface, which must be set before rows can be tapped.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_JrshTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_jrsh_onclick;
import com.quavalia.aka.interfacetype.interface_lyjrdsh;
import com.quavalia.aka.typegriditem.JrshGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lyjrdsh extends LinearLayout {
	
	private String Tag_viewlyjrdsh = "view_lyjrdsh";
	private Context mContext;
	private interface_lyjrdsh intface_lyjrdsh;
	
	private StickyGridHeadersGridView sgv_view;
	private ayun_app myda;
	
	private List<JrshGridItem> mJrshGridItemList = new ArrayList<JrshGridItem>();
	private Adapter_JrshTypeStickyGrid Adapter_JrshType_mDataAdapter = null;
	/**
	 * Forwards single taps only when bl is true and the list holds rows; the other two callbacks
	 * are empty.
	 */
	private interface_jrsh_onclick itface_jrsh = new interface_jrsh_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean bl, int positionid, int lid) {

		}
		
		@Override
		public void OnDoubleClick_room(boolean bl, int positionid) {

		}
		
		@Override
		public void OnSingleClick_room(boolean bl, int positionid, int id, String str_nodeid, String title) {
			
			if (!bl) {
				return ;
			}
			if (mJrshGridItemList == null) {
				return;
			}
					
			int zdsl = mJrshGridItemList.size();
			if (zdsl > 0) {
				
				intface_lyjrdsh.OnSingleClick_room(bl, positionid, id, str_nodeid, title);
				
			}
			
			
			
		}
	};

	public view_lyjrdsh(Context context, AttributeSet attrs,ayun_app myda0) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_lyjrdsh, this, true);	
		mContext = context;
		
		myda = myda0;
		
		// Found before init_jfzdinfo, which sets the adapter on it.
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_lyjrdsh_sgv_view);

		init_jfzdinfo();
		
		
	}
	
	private void init_jfzdinfo(){
		
		mJrshGridItemList.clear();
		if (Adapter_JrshType_mDataAdapter == null) {
			
			// Created once and given mJrshGridItemList itself, so later changes to that list are
			// what setupdateData shows.
			Adapter_JrshType_mDataAdapter = new Adapter_JrshTypeStickyGrid(mContext, myda, mJrshGridItemList, itface_jrsh,0);
			
		}
		
		
		Adapter_JrshType_mDataAdapter.setupdateData(mJrshGridItemList);
		sgv_view.setAdapter(Adapter_JrshType_mDataAdapter);
		
		
	}
	
	public void Set_OnClick_interface(interface_lyjrdsh intface_lyjrdsh0) {
		intface_lyjrdsh = intface_lyjrdsh0;
	}
	
	public void setgriditemclear(){
		
		mJrshGridItemList.clear();
		
	}
	
	/**
	 * Returns the live list rather than a copy.
	 */
	public List<JrshGridItem> getgriditemdatas(){
		
		return mJrshGridItemList;
		
	}
	
	/**
	 * Appends rows rather than replacing them; null, "", "[]" and "[null]" change nothing.
	 */
	public void setgriditemdatas(Object obj){
		
		if ( obj == null || obj.toString().equals("") || obj == null) {
			return ;
		}
			
		
		try {
			
			if (obj.toString().equals("") || obj.toString().equals("[]") || obj.toString().equals("[null]")) {
				
			}else {
				
				JSONArray jsonArray = JSONArray.fromString(obj.toString().trim());
			      if ( jsonArray != null && jsonArray.length() > 0 ) {
			     	
			     	int sjcdlen = jsonArray.length();  	  
			     	 
					  for (int ii = 0; ii <= sjcdlen - 1; ii++) {  
						  
						  JSONObject jsonObject = jsonArray.getJSONObject(ii);
						  //获取属性值
							String zzcs=jsonObject.getString("zzcs");
							String memo=jsonObject.getString("memo");
							String idcard=jsonObject.getString("idcard");
							String hname=jsonObject.getString("hname");
							String phone=jsonObject.getString("phone");
							String zjlx=jsonObject.getString("zjlx");
							String cname=jsonObject.getString("cname");
							String zhuzai=jsonObject.getString("zhuzai");
							String addtime=jsonObject.getString("addtime");
							int status=jsonObject.getInt("status"); 
							String ano=jsonObject.getString("ano");
							String zzsy=jsonObject.getString("zzsy");
							String yhlx=jsonObject.getString("yhlx");
							int htype=jsonObject.getInt("htype");
							String bname=jsonObject.getString("bname");
							int ishead=jsonObject.getInt("ishead");
							String zzmm=jsonObject.getString("zzmm");
							String xingb=jsonObject.getString("xingb");
							String bzdz=jsonObject.getString("bzdz");
							String yxq=jsonObject.getString("yxq");
							String etime=jsonObject.getString("etime");
							String nzzqx=jsonObject.getString("nzzqx");
							int istpdm=jsonObject.getInt("istpdm");
							String bno=jsonObject.getString("bno");
							String hno=jsonObject.getString("hno");
							String username=jsonObject.getString("username");
							String aname=jsonObject.getString("aname");
							int uid=jsonObject.getInt("uid");
							String account=jsonObject.getString("account");
							String edittime=jsonObject.getString("edittime");
							String cardpiture=jsonObject.getString("cardpiture");
							int isgly=jsonObject.getInt("isgly");
							String communityNo=jsonObject.getString("communityNo");
						  
							  
							  // headid is the entry's index in the JSON array, counted over every
							  // entry, so filtered entries leave gaps: if entries 0 and 2 have
							  // status 0 and entry 1 does not, the rows get headid 0 and 2.
							  int headid = ii;
							  // The group name and label both come from communityNo, so
							  // communityNo "C1" at index 4 gives "C1=4" and "C1...4", and rows
							  // with the same communityNo share one group name.
							  String group_name = communityNo;
							  String schinese = communityNo;
							
								// only entries still pending review are listed
								if (status == 0) {
									JrshGridItem mJrshGridItem = new JrshGridItem(schinese+ "=" + headid, schinese + "..." + headid, 0, headid, 0, group_name, 
											zzcs,memo,idcard,hname,phone,zjlx,cname,zhuzai,addtime,status,ano,
											zzsy,yhlx,htype,bname,ishead,zzmm,xingb,bzdz,yxq,etime,nzzqx,
											istpdm,bno,hno,username,aname,uid,account,edittime,cardpiture,
											isgly,communityNo,false);
									
											mJrshGridItemList.add(mJrshGridItem);	
								}
								
									
					  }
					  
					  // Runs even when no entry passed the status filter.
					  Adapter_JrshType_mDataAdapter.setupdateData(mJrshGridItemList);
			      }
				
			}
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}

}
