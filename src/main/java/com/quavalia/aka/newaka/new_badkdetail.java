/*
 * Activity that shows one record in four text fields, taken from the time, bianhao, mingc and
 * weizhi extras of the starting intent. It replaces its heading with 详情 whenever a non-empty title
 * extra was passed. onCreate sets up the window, registers the instance in
 * myda.AcitvityW_Newbadkdetail and fills the views through initview; onDestroy clears that
 * registration. The back icon and the back key both close it.
 */
package com.quavalia.aka.newaka;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

@SuppressLint("DefaultLocale")
public class new_badkdetail extends BaseAPPActivity {
	private Context mContext;
	private ayun_app myda;
	private String Tag_newbadkdetail="new_badkdetail";

	private ImageView ige_fanhui;
	
	private EditText et_time;//盘点时间
	private EditText et_zwbh;//资产编号
	private EditText et_zwmc;//资产名称
	private EditText et_wz;//所在位置
	private TextView tv_title;//标题
	
	/**
	 * Starts empty but is overwritten in initview by the title extra, which may be null.
	 */
	private String titlename="";
	
	/**
	 * Back icon closes the screen, same as the back key.
	 */
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener(){
		public void onClick(View v){
			finish();
		}
	};
	
	@SuppressWarnings("deprecation")
	@Override
	public void SuccessResult(Object msg){
	}
	
	
	/**
	 * Only the first back-key event (repeat count zero) finishes and is consumed; held-key repeats
	 * and other keys fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
	    	 finish();
	    	 return true;
	    }
	    return super.onKeyDown(keyCode, event);    
	}
	
	/**
	 * This and the following three lifecycle overrides only defer to the base class.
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
	 * Drops the app-wide reference so the application no longer holds this destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myda.AcitvityW_Newbadkdetail!=null){
			myda.AcitvityW_Newbadkdetail=null;
		}
	}
		
	/**
	 * Binds the views, then copies the intent extras into them.
	 */
	private void initview(){
		this.ige_fanhui=(ImageView)findViewById(R.id.newbadkdetail_ige_fanhui);
		
		this.et_time=(EditText)findViewById(R.id.newbadkdetail_et_time);//时间
		this.et_zwbh=(EditText)findViewById(R.id.newbadkdetail_et_zwbh);//资产编号
		this.et_zwmc=(EditText)findViewById(R.id.newbadkdetail_et_zwmc);//资产名称
		this.et_wz=(EditText)findViewById(R.id.newbadkdetail_et_wz);//所在位置
		
		this.tv_title=(TextView)findViewById(R.id.newbadkdetail_tv_title);
		
		this.ige_fanhui.setOnClickListener(ige_fanhui_onclick);

		String time;
		String bianhao;
		String mingc;
		String weizhi;
		

		// If any step in this block throws, the stack trace is printed and the fields after the
		// failing step keep their layout contents.
		try {
			Intent intent=getIntent();
			titlename=intent.getStringExtra("title");
			// The title extra only decides whether the heading reads 详情; its own text is not
			// displayed. "".equals(null) is false, so a missing extra does not throw.
			if(!"".equals(titlename)&&titlename!=null){
				tv_title.setText("详情");
			}
			// A missing extra comes back null, and TextView.setText(null) shows an empty field, so
			// an absent value leaves its field blank.
			time=intent.getStringExtra("time");
			bianhao=intent.getStringExtra("bianhao");
			mingc=intent.getStringExtra("mingc");
			weizhi=intent.getStringExtra("weizhi");

			et_time.setText(time);
			et_zwbh.setText(bianhao);
			et_zwmc.setText(mingc);
			et_wz.setText(weizhi);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to precede setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_badkdetail);
		myda = (ayun_app)getApplication();
		myda.setstatetitle(this);
		mContext=this;
		// Set before initview runs; onDestroy sets this slot back to null.
		myda.AcitvityW_Newbadkdetail=this;
		
		initview();
	}	
}
