/*
 * Lists the entries of the application's shared mXx2GridItemList in a sticky-header grid and opens
 * the link of a clicked entry. A single-click callback reaches it_xxtype, which turns the numeric
 * type into a string. tiaozhuan123 then picks the built-in WebActivity, an external viewer, or the
 * application's diaoyongxiaochengxu call. The activity registers itself on the application object
 * in onCreate and clears that slot in onDestroy.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_XxTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_xx_onclick;
import com.quavalia.common.BaseAPPActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public class new_zbcflist extends BaseAPPActivity {
	private String Tag_zbcflist = "new_zbcflist";
	private ImageView ige_fanhui; 
	private StickyGridHeadersGridView sgv_zbfw;
	private Context mContext;
	private ayun_app myda;
	private Adapter_XxTypeStickyGrid Adapter_XxTypeStickyGrid_mDataAdapter;
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	 /**
	  * Same Back rule as the other screens: the first press finishes, while held-key repeats and
	  * other keys fall through to the default handling.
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
        // Drops the application's reference to this activity that onCreate set.
        if (myda.AcitvityW_Newzbcflist!=null) {
        	myda.AcitvityW_Newzbcflist = null; 
		}
    }  
  
   
    /**
     * The grid reads the application-wide list; this screen neither fills nor clears it, so it
     * shows whatever that list holds when the screen opens.
     */
    private void initxxinfo() {
    	
    	
    	if (Adapter_XxTypeStickyGrid_mDataAdapter == null) {
    		Adapter_XxTypeStickyGrid_mDataAdapter = new Adapter_XxTypeStickyGrid (mContext, myda,myda.mXx2GridItemList,it_xxtype);
    	}
    	Adapter_XxTypeStickyGrid_mDataAdapter.setupdateData(myda.mXx2GridItemList);
    	sgv_zbfw.setAdapter(Adapter_XxTypeStickyGrid_mDataAdapter);
	}
    private  void switchtoWebActivity(String url,String title) {
         // Passes url and title as extras; overridePendingTransition right after startActivity
         // replaces the default animation with a slide in from the right.
         Intent intent = new Intent(this,WebActivity.class);
         
         intent.putExtra("url",url);  
         intent.putExtra("title",title);      
         startActivity(intent);  
         overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    } 
    private  void switchtoUrl(String url) {
    	// ActivityNotFoundException is caught when no installed app handles the URI, so the click
    	// then only prints a trace.
    	Uri uri = Uri.parse(url);  
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);  
        try { startActivity(intent); } catch (android.content.ActivityNotFoundException e) { e.printStackTrace(); }
    } 
    // 类型 2: 外部浏览器打开, 1: 内置网页打开, 3: 调用小程序
    private void tiaozhuan123(String type,String acurl,String myappname,String title){
    	// Types other than "1", "2" and "3" fall through with no action; a null type would throw
    	// on equals.
    	if (type.equals("2")) {
    	     switchtoUrl(acurl);	    			
    	}else if (type.equals("1")) {
    		switchtoWebActivity(acurl,title);
    	}else if (type.equals("3")) {
    		myda.diaoyongxiaochengxu(acurl, myappname);
    	}
    }
    interface_xx_onclick it_xxtype = new interface_xx_onclick() {
  		
  		@Override
  		public void OnZgbsbClick_room(boolean b, int index, int code) {
  			
  		}
  		
  		@Override
  		public void OnSingleClick_room(boolean isget, int index, int type,int parentstatus, String acurl,String appname,String title,String iurl) {
  			String types = "0";
  			try {
  				// Example: type 1 becomes "1", so tiaozhuan123 opens acurl in the built-in web
  				// page under the given title.
  				types = String.valueOf(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
  		    tiaozhuan123(types,acurl, appname,title);
  		}
  		
  		@Override
  		public void OnDoubleClick_room(boolean isget, int index) {
  			
  		}
  	};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          setContentView(R.layout.new_zbcflist);
          
          myda = (ayun_app) getApplication();
          myda.setstatetitle(this);
          mContext = this;
          
          myda.AcitvityW_Newzbcflist = this;
            
          // Views are bound before initxxinfo, which sets its adapter on sgv_zbfw.
          ige_fanhui = (ImageView) findViewById(R.id.newzbcflist_ige_fanhui); 
          sgv_zbfw = (StickyGridHeadersGridView) findViewById(R.id.newzbcflist_sgv_zbcf);
          ige_fanhui.setOnClickListener(ige_fanhui_onclick);
          initxxinfo();
  	} 
  	@Override
  	public void SuccessResult(Object object) {
  	}
}
