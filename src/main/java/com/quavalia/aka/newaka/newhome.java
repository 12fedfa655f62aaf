/*
 * Builds a home screen with two rows of six function tiles and two sticky-header grids. onCreate
 * first rebuilds the application-wide lists mnewsydb_1ModeGridItemList and
 * mnewsydb_2ModeGridItemList, where each item carries its own api_newmode view. It then configures
 * those views and adds them to ly_newzhjy and ly_newkjkm. The grids show the application's
 * mXx1GridItemList and mXx2GridItemList through one adapter each. Every tile and grid click
 * callback here has an empty body. onDestroy clears both tile lists and the application's
 * reference to this activity.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_XxTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_newmode_onclick;
import com.quavalia.aka.interfacetype.interface_xx_onclick;
import com.quavalia.aka.typegriditem.NewModeGridItem;
import com.quavalia.aka.viewapi.api_newmode;
import com.quavalia.common.BaseActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class newhome extends BaseActivity{
	private String Tag_newhome = "newhome";
	private LinearLayout ly_newzhjy,ly_newkjkm ;
	private StickyGridHeadersGridView sgv_mrbp,sgv_zbfw;
	private Context mContext;
	private ayun_app myda;
	/**
	 * Each adapter is created on first use and reused after that.
	 */
	private Adapter_XxTypeStickyGrid Adapter_Xx1TypeStickyGrid_mDataAdapter,Adapter_Xx2TypeStickyGrid_mDataAdapter;
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	 /**
	  * Back without key repeat closes the screen; repeats and other keys go to the default
	  * handling.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 //定义按下返回键相关操作
         if  (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
        	 finish();
             return  true;
         }  else {
             return  super.onKeyDown(keyCode, event);
         }

     } 
    
    /** 
     * onStop()停止 
     */  
    @Override
	protected void onStop() {  
        super.onStop();  
    }  
    /** 
     * onPause()暂停Activity
     */  
    @Override
	protected void onPause() {  
        super.onPause();  
    }  
    /** 
     * onResume()恢复Activity，重新获得焦点
     */  
    @Override
	protected void onResume() {   
        super.onResume();  
    }  
    @Override
	protected void onStart() {  
        super.onStart();  
  
    }  
    /** 
     * onDestroy()销毁Acitvity
     */  
    @Override
	protected void onDestroy() {  
        super.onDestroy();
        // Drops the reference and the row entries set in onCreate.
        myda.mnewsydb_1ModeGridItemList.clear();
        myda.mnewsydb_2ModeGridItemList.clear();
        if (myda.AcitvityW_newhome!=null) {
        	myda.AcitvityW_newhome = null; 
		}
    }  
  
    
    /**
     * Clears, then refills the first tile list with six items, ids 0 to 5. Only ids 0 to 2 get
     * their own names; ids 3 to 5 keep the placeholder "mname", so item 4's two leading strings
     * are "mname...4". Every item in this row uses targetid 1 and status 1.
     */
    private void init_sydbinfo1() {
    	int i=0;
    	myda.mnewsydb_1ModeGridItemList.clear();
    	for (i = 0; i < 6; i++) {
    		String m0str = "mname";
    		if (i==0) {
				m0str = "给访客卡";
			}else if(i==1) {
				m0str = "扫码开门";
			}else if(i==2) {
				m0str = "远程开门";
			}
    		int yztp_type  = 0;
    		int id = i;
		    int sourceid = id;
    		int targetid = 1;
    		String referrerId = "headname";
    		int pid = 0;
    	    String acurl = "acurl";
    		String addtime = "addtime";
    		String imgname = "imgname";
    		String appusername = "appusername";
    		String iurl = "iurl";
    		int typeid = 0;
    		String mname = m0str;
    		int status = 1;
    		int parentstatus = 0;
    		int level = 0;
    		boolean ischeck = false;
    		// A fresh view is made per item, which is what lets initzhjymodeicon1 add each one to
    		// a layout; Android throws if a view that already has a parent is added again.
    		api_newmode my_api_1modegrid = new api_newmode(mContext,0,myda,itface_newmode,id,1,referrerId,pid,acurl,addtime,imgname,appusername,iurl,typeid,mname,status,parentstatus,level,false);
    		NewModeGridItem myNewModeGridItem = new NewModeGridItem(mname+"..."+id,mname+"..."+id,yztp_type,sourceid,targetid,referrerId,pid,acurl,addtime,imgname,appusername,iurl,typeid,mname,status,parentstatus,level,1,ischeck,my_api_1modegrid);
    		myda.mnewsydb_1ModeGridItemList.add(myNewModeGridItem);
		}
    }
    
    
    /**
     * Same build as init_sydbinfo1 for the second row, differing in the names and in using 2 for
     * targetid, status and the row value given to api_newmode.
     */
    private void init_sydbinfo2() {
    	int i=0;
    	myda.mnewsydb_2ModeGridItemList.clear();
    	for (i = 0; i < 6; i++) {
    		String m0str = "mname";
    		if (i==0) {
				m0str = "可视对讲";
			}else if(i==1) {
				m0str = "电摩充电";
			}else if(i==2) {
				m0str = "小区信息";
			}
    		int yztp_type  = 0;
    		int id = i;
		    int sourceid = id;
    		int targetid = 2;
    		String referrerId = "headname";
    		int pid = 0;
    	    String acurl = "acurl";
    		String addtime = "addtime";
    		String imgname = "imgname";
    		String appusername = "appusername";
    		String iurl = "iurl";
    		int typeid = 0;
    		String mname = m0str;
    		int status = 2;
    		int parentstatus = 0;
    		int level = 0;
    		boolean ischeck = false;
    		api_newmode my_api_1modegrid = new api_newmode(mContext,0,myda,itface_newmode,id,2,referrerId,pid,acurl,addtime,imgname,appusername,iurl,typeid,mname,status,parentstatus,level,false);
    		NewModeGridItem myNewModeGridItem = new NewModeGridItem(mname+"..."+id,mname+"..."+id,yztp_type,sourceid,targetid,referrerId,pid,acurl,addtime,imgname,appusername,iurl,typeid,mname,status,parentstatus,level,1,ischeck,my_api_1modegrid);
    		myda.mnewsydb_2ModeGridItemList.add(myNewModeGridItem);
		}
    }
    private void init_xxinfo1() {
    	
	}
    
    private void init_xxinfo2() {
		
	}
    /**
     * Walks the first tile list in order and adds each item's stored view to ly_newzhjy, so the
     * tiles appear in id order 0 to 5. It must run after init_sydbinfo1; running it again without
     * rebuilding the list would re-add views that already have a parent.
     */
    private void initzhjymodeicon1(int indext,boolean isselected){
    	int mode_size = myda.mnewsydb_1ModeGridItemList.size();
		for (int i = 0; i < mode_size; i++) {
			// The trimmed icon name and caption read from the item are pushed onto its view, along
			// with the same app and listener given to its constructor; set_testicon receives row 1
			// and position i.
			String str0 = myda.mnewsydb_1ModeGridItemList.get(i).getmode_imgname().toString().trim();//图标图片
			String str1 = myda.mnewsydb_1ModeGridItemList.get(i).getmode_mname().toString().trim();//名字内容
			api_newmode my_api = myda.mnewsydb_1ModeGridItemList.get(i).getmode_view();
			my_api.set_app(myda);
            my_api.set_interface(itface_newmode);
            my_api.set_caption(str1);
            my_api.setmode_imgname(str0);
            my_api.set_icon(indext,1);
            my_api.set_testicon(1,i);
            ly_newzhjy.addView(my_api);
		}
    	
    }
    /**
     * Second-row counterpart of initzhjymodeicon1: it adds into ly_newkjkm and passes row 2 to
     * set_testicon.
     */
    private void initzhjymodeicon2(int indext,boolean isselected){
    	int mode_size = myda.mnewsydb_2ModeGridItemList.size();
		for (int i = 0; i < mode_size; i++) {
			String str0 = myda.mnewsydb_2ModeGridItemList.get(i).getmode_imgname().toString().trim();//图标图片
			String str1 = myda.mnewsydb_2ModeGridItemList.get(i).getmode_mname().toString().trim();//名字内容
			api_newmode my_api = myda.mnewsydb_2ModeGridItemList.get(i).getmode_view();
			my_api.set_app(myda);
            my_api.set_interface(itface_newmode);
            my_api.set_caption(str1);
            my_api.setmode_imgname(str0);
            my_api.set_icon(indext,1);
            my_api.set_testicon(2,i);
            ly_newkjkm.addView(my_api);
		}
    	
    }
    /**
     * Shared by every tile view of both rows; all its callbacks are empty, so tile clicks reaching
     * it do nothing.
     */
    interface_newmode_onclick itface_newmode = new interface_newmode_onclick() {
		@Override
		public void OnZgbsbClick_room(boolean b, int index, int code) {
			
		}
		
		@Override
		public void OnSingleClick_room(boolean isget, int sourceid,int targetid, int mode_id, String humidity, String temperature,String health_mname, String health_url) {
			 
		}
		
		@Override
		public void OnDoubleClick_room(boolean isget, int index) {
			
		}

	};
	/**
	 * Listener for the grid showing mXx2GridItemList; its callbacks are empty.
	 */
	interface_xx_onclick it_xx2type = new interface_xx_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean b, int index, int code) {
			
		}
		
		@Override
		public void OnSingleClick_room(boolean isget, int index, int type,int parentstatus, String title,String iurl,String acurl,String appname) {
		}
		
		@Override
		public void OnDoubleClick_room(boolean isget, int index) {
			
		}
	};
	/**
	 * Listener for the grid showing mXx1GridItemList; its callbacks are empty.
	 */
	interface_xx_onclick it_xx1type = new interface_xx_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean b, int index, int code) {
			
		}
		
		@Override
		public void OnSingleClick_room(boolean isget, int index, int type,int parentstatus, String title,String iurl,String acurl,String appname) {
		}
		
		@Override
		public void OnDoubleClick_room(boolean isget, int index) {
			
		}
	};
    /**
     * Binds mXx1GridItemList to sgv_zbfw; the list belongs to the application and isn't filled on
     * this screen.
     */
    private void initxxinfo1() {
    	
    	
    	if (Adapter_Xx1TypeStickyGrid_mDataAdapter == null) {
    		Adapter_Xx1TypeStickyGrid_mDataAdapter = new Adapter_XxTypeStickyGrid (mContext, myda,myda.mXx1GridItemList,it_xx1type);
    	}
    	Adapter_Xx1TypeStickyGrid_mDataAdapter.setupdateData(myda.mXx1GridItemList);
    	sgv_zbfw.setAdapter(Adapter_Xx1TypeStickyGrid_mDataAdapter);
	}
    
    /**
     * Binds mXx2GridItemList to sgv_mrbp; it is the same shared list that new_zbcflist shows.
     */
    private void initxxinfo2() {
    	
    	
    	if (Adapter_Xx2TypeStickyGrid_mDataAdapter == null) {
    		Adapter_Xx2TypeStickyGrid_mDataAdapter = new Adapter_XxTypeStickyGrid (mContext, myda,myda.mXx2GridItemList,it_xx2type);
    	}
    	Adapter_Xx2TypeStickyGrid_mDataAdapter.setupdateData(myda.mXx2GridItemList);
    	sgv_mrbp.setAdapter(Adapter_Xx2TypeStickyGrid_mDataAdapter);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          setContentView(R.layout.newhome);
          
          myda = (ayun_app) getApplication();
          myda.setstatetitle(this);
          mContext = this;
          
          myda.AcitvityW_newhome = this;
            
          // Both tile layouts must be found before initzhjymodeicon1 and initzhjymodeicon2 add
          // views to them.
          ly_newzhjy = (LinearLayout) findViewById(R.id.newhome_ly_newzhjy); 
          ly_newkjkm = (LinearLayout) findViewById(R.id.newhome_ly_newkjkm); 
          sgv_mrbp = (StickyGridHeadersGridView) findViewById(R.id.newhome_sgv_mrbp);
          sgv_zbfw = (StickyGridHeadersGridView) findViewById(R.id.newhome_sgv_zbfw);
          // The tile lists are rebuilt before the icon passes because those passes take their
          // views from the lists.
          init_sydbinfo1();
          init_sydbinfo2();
          init_xxinfo1();
          init_xxinfo2();
          initzhjymodeicon1(0,false);
          initzhjymodeicon2(0,false);
          initxxinfo1();
          initxxinfo2();
  	} 
  	@Override
  	public void SuccessResult(Object object) {
  	}
}
