/*
 * Shows one community activity's details, passed in through the launching Intent, and lets the
 * user sign up for it. onCreate binds the views, fills the labels from the extras and starts a
 * background activityDetail request. Its reply arrives on mHandler as what 22 and, when it carries
 * an existing participant, prefills the four sign-up fields. Tapping the confirm area validates
 * those fields, copies them into the join fields and starts a joinActivity request whose reply
 * arrives as what 44. A successful reply opens a dialog whose OK button returns a result code to
 * the caller and closes the screen.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class new_xqhddetail extends BaseAPPActivity{
	private Context mContext;
	private ayun_app myda;
	private String Tag_newxqhddetail="new_xqhddetail";
	
	/**
	 * Read from the "huodongId" extra in initviewok; both background requests send it, so it must
	 * be set before either thread starts.
	 */
	private String huodongId;
	private String title;
	private String nickname;
	private String bemo;
	private String enddate;
	
	private TextView tv_title;
	private TextView tv_nickname;
	private TextView tv_bemo;
	private TextView tv_enddate;
	private EditText et_tel;
	private EditText et_xm;
	private EditText et_joinrs;
	private EditText et_beizhu;
	
	private ImageView ige_fanhui;
	private LinearLayout ly_backsure;
	/**
	 * Created on the first call to Note_baoming and reused afterwards, with its title, message and
	 * button reset on every call.
	 */
	private Dialogrequestsucess.Builder Dialogbuilder=null;
	
	/**
	 * Runs when the confirm area is tapped and sends the join request only when all four fields
	 * hold non-blank text.
	 */
	private void houdongbaoming(){
		int  len_tel=et_tel.length();
		int  len_xm= et_xm.length();
		int  len_joinrs=et_joinrs.length();
		int  len_beizhu=et_beizhu.length();
		
		String str_tel=et_tel.getText().toString().trim();
		String str_xm=et_xm.getText().toString().trim();
		String str_joinrs=et_joinrs.getText().toString().trim();
		String str_beizhu=et_beizhu.getText().toString().trim();
		// Fields are checked in the order phone, name, count, remark, and only the first blank one
		// gets a toast; for example, a filled phone with a blank name shows the name prompt and
		// sends nothing.
		if(len_tel>=0&&!str_tel.equals("")){
			if(len_xm>=0&&!str_xm.equals("")){
				if(len_joinrs>=0&&!str_joinrs.equals("")){
					if(len_beizhu>=0&&!str_beizhu.equals("")){
						// These copies are what joinActivityrunnable reads on its worker thread,
						// so they must be assigned before joinxiaoquhoudong starts it.
						jointel=str_tel;
						joinname=str_xm;
						joinnumber=str_joinrs;
						joinbemo=str_beizhu;
						joinxiaoquhoudong();
					}else{
						Toast.makeText(mContext, "请输入备注!", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, "请输入参加人数!", Toast.LENGTH_SHORT).show();
				}	
			}else{
				Toast.makeText(mContext, "请输入姓名!", Toast.LENGTH_SHORT).show();
			}	
		}else{
			Toast.makeText(mContext, "请输入手机号码!", Toast.LENGTH_SHORT).show();
		}	
		
	}
	private OnClickListener ly_backsure_onclick=new  OnClickListener(){
		@Override
		public void onClick(View v) {
			houdongbaoming();
		}
	};
	
	private OnClickListener ige_fanhui_onclick=new  OnClickListener(){
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	@Override
	public void SuccessResult(Object result) {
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
		// Clears the application-wide reference set in onCreate, so the application object no
		// longer holds this destroyed screen.
		if(myda.AcitvityW_Newsqhd != null) {
			myda.AcitvityW_Newsqhd=null;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press closes the screen; repeats from a held key fall through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Runs on the UI thread and routes worker replies by what: 22 carries the detail reply and 44
	 * the join reply, while 33, 55 and any other code are ignored. It is declared above both
	 * MyRunnable fields so it is already assigned when their initializers pass it in.
	 */
	protected  Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 22:
					decodexiaoquhoudongbaoming(msg.obj.toString().trim());
					break;
				case 33:
					break;
					
				case 44:
					decodebaoming(msg.obj.toString().trim());
					break;
				case 55:
					break;
				default:
					break;
			}
		  };
	  };
	  
	/**
	 * Expects errorCode "S0000" and a "datas" object. When that object holds a "cjr" entry with
	 * tel, name, number and bemo, those values overwrite the four form fields. A missing key
	 * throws, is caught and only logged, which leaves the fields as initviewok set them.
	 */
	private  void decodexiaoquhoudongbaoming(Object str){
		 try {
			 if(str!=null&&!str.toString().equals("")&&str!=null){
				 // Empty text and the literal replies "{}", "[]" and "[null]" are treated as no
				 // data and skipped.
				 if(!str.toString().equals("")&&!str.toString().equals("{}")&&!str.toString().equals("[]")&&!str.toString().equals("[null]")){
					 String str_1=str.toString().trim();
					 JSONObject jsonObj = new JSONObject(str_1);
					 String errorCode=jsonObj.getString("errorCode");
					 String msg=jsonObj.getString("msg");
					 if(errorCode.equals("S0000")){
						 String datas=jsonObj.getString("datas");
						 JSONObject  jsonObj_datas=new JSONObject(datas);
						 if(jsonObj_datas.has("cjr")){
							 String cjr= jsonObj_datas.getString("cjr");
							 if(cjr!=null&&!cjr.toString().equals("")){
								 JSONObject jsonObj_cjr=new JSONObject(cjr);
								 String tel=jsonObj_cjr.getString("tel");
								 String name=jsonObj_cjr.getString("name");
								 // The count arrives as a JSON integer and is turned into text for
								 // the edit field.
								 String number=Integer.toString(jsonObj_cjr.getInt("number"));
								 String bemo=jsonObj_cjr.getString("bemo");
								 et_tel.setText(tel);
								 et_xm.setText(name);
								 et_joinrs.setText(number);
								 et_beizhu.setText(bemo);
							 }
					     }
					 }
				 }
			 }
		 }catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
	/**
	 * Sends the caller a result code taken from the "resultCode" extra, or 31 when that extra is
	 * absent, and then closes the screen.
	 */
	private void finishs() {
	    Intent intent = getIntent();
	    intent.putExtra("testdata", "test");
 	    int RESULT_CODE_XHCZ =getIntent().getIntExtra("resultCode", 31);
	    setResult(RESULT_CODE_XHCZ, intent);
	    finish();
	}
	 /**
	  * Shows the given message in a dialog whose OK button dismisses it and then calls finishs, so
	  * the screen closes only after the user confirms.
	  */
	 private void Note_baoming(String bd_note){
		 if(Dialogbuilder==null){
			 Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示", bd_note);
		 }
		    Dialogbuilder.setTitle("提示");
			Dialogbuilder.setMessage(bd_note);
			Dialogbuilder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,	int which) {
						dialog.dismiss();
						finishs();
					}
			});
			Dialogbuilder.create().show();
		}
	  
	/**
	 * When the join reply has errorCode "S0000", the success dialog opens. Any other code shows a
	 * failure toast, and blank or empty-literal replies show nothing.
	 */
	private  void decodebaoming(Object str){
		 try {
			 if(str!=null&&!str.toString().equals("")&&str!=null){
				 if(!str.toString().equals("")&&!str.toString().equals("{}")&&!str.toString().equals("[]")&&!str.toString().equals("[null]")){
					 String str_1=str.toString().trim();
					 JSONObject jsonObj = new JSONObject(str_1);
					 String errorCode=jsonObj.getString("errorCode");
					 String msg=jsonObj.getString("msg");
					 if(errorCode.equals("S0000")){
						 String message="报名成功";
						 Note_baoming(message);
					 }else{
							Toast.makeText(mContext, "报名失败!", Toast.LENGTH_SHORT).show();
					 }
				 }
			 }
		 }catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
	/**
	 * The worker body posts userid, the stored key and huodongId to activityDetail; the returned
	 * text reaches mHandler, which decodes it under what 22.
	 */
	MyRunnable activityDetailrunnable = new MyRunnable(22,33, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject json = new JSONObject();
			String userid= getSpStringForKey("userid");
			json.put("key", getSpStringForKey("encryption_key"));
			json.put("userid", userid);
			json.put("huodongId", huodongId);
			String returnValue = WebServiceHelper.sendPost("", "activityDetail", json.toString());
			return returnValue;
		}
	});
	
	/**
	 * Written on the UI thread by houdongbaoming and read later by the join worker thread.
	 */
	private String joinbemo;
	private String joinname;
	private String jointel;
	private String joinnumber;
	
	MyRunnable joinActivityrunnable = new MyRunnable(44,55, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject json = new JSONObject();
			String userid= getSpStringForKey("userid");
			json.put("key", getSpStringForKey("encryption_key"));
			json.put("userid", userid);
			json.put("huodongId", huodongId);
			json.put("bemo", joinbemo);
			json.put("name", joinname);
			json.put("tel", jointel);
			// The participant count is sent as the text the user typed, not parsed to a number.
			json.put("number", joinnumber);
			
			String returnValue = WebServiceHelper.sendPost("", "joinActivity", json.toString());
			return returnValue;
		}
	});
	
	private  void requestshequhoudongxiangqing(){
		// mThread is replaced on each call, so it holds only the most recently started request.
		mThread = new Thread(activityDetailrunnable);
		mThread.start();
	}

	private  void joinxiaoquhoudong(){
		mThread = new Thread(joinActivityrunnable);
		mThread.start();
	}
	
	/**
	 * Must run after setContentView and after myda is assigned, because it looks up views and
	 * reads myda.AYun_Kong_Str. It also reads huodongId, which the detail request needs.
	 */
	private  void  initviewok(){
		  ige_fanhui=(ImageView) findViewById(R.id.newxqhddetail_ige_fanhui);
		   
		   tv_title=(TextView) findViewById(R.id.newxqhddetail_tv_title);
		   tv_nickname=(TextView) findViewById(R.id.newxqhddetail_tv_nickname);
		   tv_bemo=(TextView) findViewById(R.id.newxqhddetail_tv_bemo);
		   tv_enddate=(TextView) findViewById(R.id.newxqhddetail_tv_enddate);
		   et_tel=(EditText) findViewById(R.id.newxqhddetail_et_tel);
		   et_xm=(EditText) findViewById(R.id.newxqhddetail_et_xm);
		   et_joinrs=(EditText) findViewById(R.id.newxqhddetail_et_joinrs);
		   et_beizhu=(EditText) findViewById(R.id.newxqhddetail_et_beizhu);
		   ly_backsure=(LinearLayout) findViewById(R.id.newxqhddetail_ly_backsure);
		   
		   ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		   ly_backsure.setOnClickListener(ly_backsure_onclick);
		   
		  Intent intent = getIntent();
		  huodongId= intent.getStringExtra("huodongId");
		  title= intent.getStringExtra("title");
		  nickname= intent.getStringExtra("nickname");
		  bemo= intent.getStringExtra("bemo");
		  enddate= intent.getStringExtra("enddate");
		  
		  tv_title.setText(title);
		  tv_nickname.setText(nickname);
		  tv_bemo.setText(bemo);
		  tv_enddate.setText(enddate);
		  
		  // The four inputs start from this shared value and may then be overwritten when the
		  // detail reply supplies an existing participant.
		  et_tel.setText(myda.AYun_Kong_Str);
		  et_xm.setText(myda.AYun_Kong_Str);
		  et_joinrs.setText(myda.AYun_Kong_Str);
		  et_beizhu.setText(myda.AYun_Kong_Str);
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the title feature to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_xqhddetail);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		this.mContext=this;
		myda.AcitvityW_Newsqhd=this;
		initviewok();
		// Started last so that huodongId, read from the Intent in initviewok, is set when the
		// worker builds its request.
		requestshequhoudongxiangqing();
	}
}
