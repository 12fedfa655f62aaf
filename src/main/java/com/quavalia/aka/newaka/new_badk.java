/*
 * Activity showing time, number, name and location text fields under a title supplied by the
 * caller. Its back icon closes it and its record icon opens new_badklist. onCreate prepares the
 * window, registers this instance in myda.AcitvityW_Newbadk, wires the views in initview, and then
 * starts a background thread. That thread's runnable posts an inspectionScan request built from
 * the stored userid and encryption_key. onDestroy removes the registration again.
 */
package com.quavalia.aka.newaka;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.DialogNoteTitle;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

@SuppressLint("DefaultLocale")
public class new_badk extends BaseAPPActivity {
	private Context mContext;
	/**
	 * Application object cast in onCreate; it holds the app-wide AcitvityW_Newbadk slot that this
	 * screen fills and later clears.
	 */
	private ayun_app myda;
	private String Tag_newbadk="new_badk";
	
	private ImageView ige_fanhui;
	private ImageView ige_jilu;
	
	private EditText et_time;//盘点时间
	private EditText et_zwbh;//资产编号
	private EditText et_zwmc;//资产名称
	private EditText et_wz;//所在位置
	private LinearLayout ly_backsure;//保存
	private TextView tv_title;//标题
	
	/**
	 * Read from the title extra in initview. It is null before initview runs or when no title was
	 * passed, and it is reused with 列表 appended as the list screen's title.
	 */
	private String titlename;
	/**
	 * Shows a one-button notice with the given message. The builder is created on the first call
	 * and reused afterwards. Title and message are set again on every call, so a reused builder
	 * shows the current message, and the 确定 button only dismisses the dialog.
	 */
	private void Note_wenxin(String msg1){
		if(Dialogbuilder==null){
			Dialogbuilder=new DialogNoteTitle.Builder(mContext,"温馨提示",msg1);
		}
		Dialogbuilder.setTitle("温馨提示");
		Dialogbuilder.setMessage(msg1);
		Dialogbuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {dialog.dismiss();
				return ;
			}
		});
		Dialogbuilder.create().show();
	}
	/**
	 * Stays null until the first Note_wenxin call creates it.
	 */
	private DialogNoteTitle.Builder Dialogbuilder=null;
	
	/**
	 * Opens the list screen, titled with this screen's title plus 列表; for example, a title of X
	 * gives X列表.
	 */
	private View.OnClickListener ige_jilu_onclick=new View.OnClickListener() {
		public void onClick(View v) {
			//跳转到列表
			baoandakalist(titlename+"列表");
		}
	};
	private View.OnClickListener ly_backsure_onclick=new View.OnClickListener() {
		public void onClick(View v) {
			
		}
	};
	/**
	 * The back icon does the same as the back key and closes this screen.
	 */
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};
	
	/**
	 * Passed to inspectionScanrunnable. Its switch has no cases, so no message code gets its own
	 * handling here.
	 */
	protected android.os.Handler mHandler = new android.os.Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		};
	};
	
	
	/**
	 * Field initializers run in textual order, so mHandler above is already set when it is passed
	 * here. The body runs on the thread started by inspectionScanList and returns the response
	 * string of the inspectionScan post, whose JSON body holds key and userid.
	 */
	MyRunnable inspectionScanrunnable = new MyRunnable(22, 33, mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			JSONObject jobj = new JSONObject();
			String userid = getSpStringForKey("userid");
			String key = getSpStringForKey("encryption_key");
			jobj.put("key", key);
			jobj.put("userid", userid);
			String result = WebServiceHelper.sendPost("", "inspectionScan",jobj.toString());
			return result;
		}
	});

	@SuppressWarnings("deprecation")
	@Override
	public void SuccessResult(Object msg) {
		
		
	}
	
	//跳转到列表界面
	private void baoandakalist(String title){
		Intent intent= new Intent();
		intent.setClass(new_badk.this,new_badklist.class);
		intent.putExtra("title", title);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	/**
	 * Only the first back-key event (repeat count zero) closes the screen and is consumed; repeats
	 * from a held key and all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
	    	 finish();
	    	 return true;
	    }
	    return super.onKeyDown(keyCode, event);    
	}
	
	/**
	 * This and the next three lifecycle overrides only pass through to the base class.
	 */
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
	
	/**
	 * Clears the application's reference to this activity so the app object no longer keeps the
	 * destroyed screen reachable.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myda.AcitvityW_Newbadk!=null){
			myda.AcitvityW_Newbadk=null;
		}
	}
	
	/**
	 * Runs inspectionScanrunnable on a new thread stored in mThread; each call starts another
	 * thread and overwrites the stored reference.
	 */
	private void inspectionScanList(){		
		mThread = new Thread(this.inspectionScanrunnable);
		mThread.start();
	}
	
	/**
	 * Binds the views and their click listeners, then shows the caller's title if one was passed.
	 */
	private void initview(){
		this.ige_fanhui=(ImageView)findViewById(R.id.newbadk_ige_fanhui);
		this.ige_jilu=(ImageView)findViewById(R.id.newbadk_ige_jilu);
		
		this.et_time=(EditText)findViewById(R.id.newbadk_et_time);//时间
		this.et_zwbh=(EditText)findViewById(R.id.newbadk_et_zwbh);//资产编号
		this.et_zwmc=(EditText)findViewById(R.id.newbadk_et_zwmc);//资产名称
		this.et_wz=(EditText)findViewById(R.id.newbadk_et_wz);//所在位置
		
		this.ly_backsure=(LinearLayout)findViewById(R.id.newbadk_ly_backsure);
		this.tv_title=(TextView)findViewById(R.id.newbadk_tv_title);
		
		this.ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		this.ige_jilu.setOnClickListener(ige_jilu_onclick);
		this.ly_backsure.setOnClickListener(ly_backsure_onclick);
		

		try {
			titlename=getIntent().getStringExtra("title");
			// "".equals(null) is false, so this order does not throw on a missing extra; a null or
			// empty title keeps the layout's own heading.
			if(!"".equals(titlename)&&titlename!=null){
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView, so these two
		// calls cannot swap.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_badk);
		myda = (ayun_app)getApplication();
		myda.setstatetitle(this);
		mContext=this;
		// Registered before the views are wired; onDestroy sets this slot back to null.
		myda.AcitvityW_Newbadk=this;
		
		initview();
		// Started last, after the title and listeners are in place.
		inspectionScanList();
		
	}
	
}
