/*
 * Shows a sticky-header grid of twenty locally built sample items, and holds a request path for
 * the household home list. onCreate binds the views and reads an optional title from the launching
 * Intent. It then fills mYztpGridItemList and hands that list to a single adapter. For the
 * request, getHomeListrunnable runs on a worker thread and posts a JSON body built from stored
 * preferences. It is constructed with mHandler and the code 22, the one code mHandler handles, and
 * decodetest turns that reply into a toast. The activity registers itself on the application
 * object in onCreate and clears that slot in onDestroy.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_YztpTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_yztp_onclick;
import com.quavalia.aka.typegriditem.YztpGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_yztp extends BaseAPPActivity {
	private String Tag_newyztp = "new_yztp";
	private ImageView ige_fanhui; 
	private StickyGridHeadersGridView sgv_view;
	private TextView tv_title;
	private Context mContext;
	private ayun_app myda;
	private String titlename = "";
	/**
	 * Rows shown by the grid; rebuilt from scratch on each init_yzptinfo call, and this same list
	 * object is what the adapter is given.
	 */
	private List<YztpGridItem> mYztpGridItemList = new ArrayList<YztpGridItem>();
	/**
	 * Created on the first init_yzptinfo call and reused afterwards, so the grid keeps one
	 * adapter.
	 */
	private Adapter_YztpTypeStickyGrid Adapter_YztpType_mDataAdapter= null;
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	 /**
	  * Only the first press of Back finishes the screen; auto-repeat events while the key is held
	  * (repeat count above zero) and all other keys go to the default handling.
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
        // Clears the application-wide reference set in onCreate, so the application object stops
        // holding this finished activity.
        if (myda.AcitvityW_Newyztp!=null) {
        	myda.AcitvityW_Newyztp = null; 
		}
    }  
  
   
    /**
     * Clears before adding so repeated calls don't double the list; each pass adds twenty
     * unchecked items with ids 0 to 19 and login names "i=0" to "i=19", all other text fields
     * being the same fixed values.
     */
    private void init_yzptinfo() {
    	mYztpGridItemList.clear();
    	int i=0;
    	for ( i = 0; i < 20; i++) {
    		String loginname = "i="+i;
    		String nickname  = "..."+i;
    		int yztp_type  = 0;
    		int id = i;
    		int leixing = 0;
    		String messageType = "0";
        	String sub_title = "停电通知";
    		String title = "示例总部大楼";
    		String content = "2020-10-07";
    		String view = "4";
    		boolean ischeck = false;
    		YztpGridItem myYztpGridItem = new YztpGridItem(loginname, nickname,yztp_type,id,leixing,messageType,sub_title,title,content,view,ischeck);
    		mYztpGridItemList.add(myYztpGridItem);
		}
    	
    	// The adapter is built once with the list; later calls only push the refreshed list
    	// through setupdateData and reattach it to the grid.
    	if (Adapter_YztpType_mDataAdapter == null) {
    		Adapter_YztpType_mDataAdapter = new Adapter_YztpTypeStickyGrid (mContext, myda,mYztpGridItemList,itface_yztp);
    	}
    	Adapter_YztpType_mDataAdapter.setupdateData(mYztpGridItemList);
    	sgv_view.setAdapter(Adapter_YztpType_mDataAdapter);
	}
    
    /**
     * Parses a reply such as {"errorCode":"S0000","msg":"ok"} and toasts the outcome; null, empty
     * text and the bodies {}, [] and [null] return without any toast.
     */
    private void decodetest(Object obj) {
    	 if (obj == null || obj.toString().equals("")) {
 			return;
 		 }
    	 try {
 			if (obj == null || obj.toString().equals("")||obj.toString().equals("{}")||obj.toString().equals("[]")||obj.toString().equals("[null]")) {
 				return;
 			}
 			String resultrr = obj.toString().trim();  
 			// A body that isn't a JSON object, or that lacks errorCode or msg, throws here and is
 			// only printed by the catch, so no toast appears.
 			JSONObject resultt = new JSONObject(resultrr);
 			String errorCode     = resultt.getString("errorCode");
 			String msg          = resultt.getString("msg");
 			// For E0002 the server's msg is shown, and since E0002 is not S0000 the else branch
 			// below then also shows the failure toast, so two toasts appear.
 			if (errorCode.equals("E0002")) {
  				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
 			}
 			if (errorCode.equals("S0000")) {
 				Toast.makeText(mContext, "成功!", Toast.LENGTH_SHORT).show();
 			}else {
 				Toast.makeText(mContext, "失败!", Toast.LENGTH_SHORT).show();
			}
 			
		 } catch (Exception e) {
				e.printStackTrace();
		 }
	}
    /**
     * Created on the thread that builds the activity, so decodetest's toasts run on the UI thread;
     * only code 22 is handled and other codes are dropped.
     */
    protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int sec = msg.what;
			switch (sec) {
			case 22:
				String resultret = msg.obj.toString().trim();
				decodetest(resultret);
				break;
		     }
		}
	};
	/**
	 * Each call starts a new worker thread running the same getHomeListrunnable instance and keeps
	 * it in mThread.
	 */
	private void requestgetHomeList() {
		mThread = new Thread(getHomeListrunnable);
		mThread.start();
	}
	/**
	 * doInThread runs off the UI thread and returns the raw reply of the post.
	 */
	MyRunnable getHomeListrunnable = new MyRunnable(22,
			33,mHandler, new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					// Stored households are a JSON array and the stored index picks one, e.g.
					// index "1" selects the second entry; a non-numeric or out-of-range index
					// throws out of doInThread.
					JSONArray  housearrr = JSONArray.fromString(getSpStringForKey("User_household"));
					JSONObject house = housearrr.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
					String communityNo = house.getString("communityNo");
					String bno = house.getString("bno");
					String ano = house.getString("ano");
					String hno = house.getString("hno");
					// The body carries the stored key and user id plus the four address fields of
					// the chosen household.
					JSONObject jasonObjectuName = new JSONObject();
					String userID = getSpStringForKey("userid");
					jasonObjectuName.put("key", getSpStringForKey("encryption_key"));
					jasonObjectuName.put("userid", userID);   
					jasonObjectuName.put("communityNo", communityNo);
					jasonObjectuName.put("bno", bno);
					jasonObjectuName.put("ano", ano);
					jasonObjectuName.put("hno", hno);
					return WebServiceHelper.sendPost("", "getHomeList",jasonObjectuName.toString());
				}
	});
    
    
    /**
     * All three callbacks are empty, so calls the adapter makes through this listener have no
     * effect.
     */
    private interface_yztp_onclick itface_yztp = new interface_yztp_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean b, int index, int code) {
			
		}
		
		@Override
		public void OnSingleClick_room(boolean isget, int index, int code,
				String type, String acurl) {
		}
		
		@Override
		public void OnDoubleClick_room(boolean isget, int index) {
			
		}
	};
   
    private void initviewok() {
    	ige_fanhui = (ImageView) findViewById(R.id.newyztp_ige_fanhui); 
    	sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newyztp_sgv_view);
    	tv_title = (TextView) findViewById(R.id.newyztp_tv_title);
    	ige_fanhui.setOnClickListener(ige_fanhui_onclick);
    	// A missing or empty title extra leaves the title view with its layout text.
    	try {
    		titlename = getIntent().getStringExtra("title");
    		if (!"".equals(titlename) && titlename != null) {
    			tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // requestWindowFeature has to come before setContentView; Android rejects it once
          // content has been added.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                          WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          setContentView(R.layout.new_yztp);
          
          myda = (ayun_app) getApplication();
          myda.setstatetitle(this);
          mContext = this;
          
          myda.AcitvityW_Newyztp = this;
            
          // Views are bound first because init_yzptinfo sets the adapter on sgv_view.
          initviewok();
          init_yzptinfo();
  	} 
  	@Override
  	public void SuccessResult(Object object) {
  	}
}
