/*
 * Submits a request for a chosen community to the "savebatterysq" web service. The user types a
 * name and searches, which opens ChongdianSearchCommunityActivity; a reply with result code 2 sets
 * communityNo and the shown name. The submit button shows a progress dialog and runs runnable on a
 * new thread. The thread either builds a local input-error object when no community is chosen, or
 * sends the user id, stored key, communityNo and memo. SuccessResult then shows either the error
 * text or the service's ACTIONMSG in a dialog.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class ChongdianSqActivity extends BaseActivity {
	private  String Tag_ChongdianSqActivity = "ChongdianSqActivity";
	
	private TextView cdsq_cname,cdsq_phone;
	
	private Button cdsq_search_btn;	
		

	private EditText cdsqsm;//说明
	
	//提交与搜索
	private Button sqsave_btn;
	private EditText sq_search_text;
	
    private ImageView ige_fanhui;
    
    /**
     * Empty until a community is picked; runnable refuses to submit while it is null or empty.
     */
    private String communityNo = "";
	
	//点击后退按钮
	View.OnClickListener backonclick = new View.OnClickListener() { 
		public void onClick(View v) {			
			finish();			
		}
	};
	
	//加载数据
	public void loaddata(){
			mThread = new Thread(runnable);
			mThread.start();
	}
		
	//加载数据
	@Override
	public void SuccessResult(Object result) { 		
		// Both kinds of reply are JSON: flag "inputError" means the local check failed and the
		// text is under "errorAlertDialog", and anything else is shown from "ACTIONMSG". Parsing
		// failures are only printed.
		if(result != null && !result.toString().equals("")){
			try{
				JSONObject oj = JSONObject.fromString(result.toString());
				if(oj.getString("flag").equals("inputError")){
					  CustomDialog.Builder send_Failure = new CustomDialog.Builder(this, oj.getString("errorAlertDialog")); 
					  send_Failure.create().show();   			
				}else{
					
	  			   CustomDialog.Builder Supply_Success = new CustomDialog.Builder(this,oj.getString("ACTIONMSG"));  
	  			   Supply_Success.setPositiveButton("确定",   
	  				    new android.content.DialogInterface.OnClickListener() {   
	  				       public void onClick(DialogInterface dialog, int which) {
	  				    	 dialog.dismiss();   
	  				       }   
	  				   });   
		  			   Supply_Success.create().show();					
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accepts only result code 2, which matches the "resultCode" extra sent with the search
		// intent; other codes and null data leave the selection unchanged.
		if (data != null){
			 
			try{
				Bundle extras = data.getExtras();
				//接收选择的小区
					if (resultCode == 2) {						
						
						communityNo = extras.getString("communityNo");
						
						cdsq_cname.setText(extras.getString("communityName"));
					}	
				 
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	} 
	
	//有返回结果
	MyRunnable runnable = new MyRunnable(
			0,1,mHandler, 
			new IThreadCallback() { 
				@Override 
				public Object doInThread() throws Exception {
					//搜索条件
					JSONObject params = new JSONObject(); 
			 		 
			 		JSONObject paraErrorInfo = new JSONObject();
			 		
			 		String userid = getSpStringForKey("userid");
			 		
			 		// The check runs before any network call and returns JSON shaped like a reply,
			 		// so SuccessResult can report it the same way.
			 		if(communityNo == null || "".equals(communityNo)){
			 			paraErrorInfo.put("flag", "inputError");
						paraErrorInfo.put("errorAlertDialog", "请选择充电小区");
						return paraErrorInfo.toString();
			 		}
			 		
			 		params.put("userid", userid);
			 		params.put("key", getSpStringForKey("encryption_key"));
					params.put("communityNo",communityNo);
					// The memo is trimmed, and an empty memo is still sent.
					params.put("memo", cdsqsm.getText().toString().trim());				
					return WebServiceHelper.webService(params.toString(),"savebatterysq"); 
				} 
			} 
	);
	
	//有返回结果
	Button.OnClickListener save = new Button.OnClickListener() {
		public void onClick(View v) { 
			// The progress dialog can be cancelled, and every tap starts a new thread.
			dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
			  
			mThread = new Thread(runnable);
			mThread.start();
		}
	};	
	
	Button.OnClickListener gmsaveOnclick = new Button.OnClickListener() {
		public void onClick(View v) {
			if(communityNo == null || communityNo == ""){
				   CustomDialog.Builder customBuilder = new CustomDialog.Builder(v.getContext(),"请选择小区");   
				    customBuilder.create().show(); 				
			}else{
				dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
						  
				mThread = new Thread(runnable);
				mThread.start();
			}
		}
	};
	
	Button.OnClickListener searchOnclick = new Button.OnClickListener() {
		public void onClick(View v) {
			
			// Blank input shows a prompt instead of opening the search; otherwise the untrimmed
			// text goes as "csearchtext", with request code 1.
			if(sq_search_text.getText().toString().trim().equals("")){
				   CustomDialog.Builder check_errorDialog = new CustomDialog.Builder(v.getContext(),"请输入小区名称");   
				    check_errorDialog.create().show();   					
			}else{					
				Intent intent=new Intent(getApplicationContext(),ChongdianSearchCommunityActivity.class);
				intent.putExtra("resultCode", 2);
				intent.putExtra("csearchtext", sq_search_text.getText().toString());
		        startActivityForResult(intent,1);			
			}
		}
	};
	
	
	@Override
	public void finish() {
		// Hides the soft keyboard from whichever view holds focus, so it does not stay open after
		// the activity closes.
		super.finish();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
	
	
	//显示信息
	private void initviewok(){		
		cdsq_cname = (TextView)findViewById(R.id.cdsq_cname);
		cdsq_phone = (TextView)findViewById(R.id.cdsq_phone);
				
		//初始化
		String userid =  getSpStringForKey("userid");
		// The phone field shows the stored user id.
		cdsq_phone.setText(userid);
		
		cdsqsm = (EditText)findViewById(R.id.cdsqsm);			//说明
		
		sq_search_text = (EditText)findViewById(R.id.sq_search_text);
		cdsq_search_btn = (Button)findViewById(R.id.cdsq_search_btn);
		cdsq_search_btn.setOnClickListener(searchOnclick);
				
		//提交
		sqsave_btn = (Button)findViewById(R.id.sqsave_btn);		
		sqsave_btn.setOnClickListener(save);
		
        ige_fanhui = (ImageView)findViewById(R.id.chongdiansq_ige_fanhui);		
		ige_fanhui.setOnClickListener(backonclick);		
	}
	
	
	/**
	 * Left empty, so a failed submission shows nothing from this activity.
	 */
	@Override
	public void failureResult(Object result) {
		
	}	
	
	/**
	 * initviewok looks views up by id, so it runs after the layout is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.chongdiansq);
		
		setWindowStatus();
			
		initviewok();
	}	
}
