/*
 * Shows a simple screen whose title text comes from the launching intent, with a back icon and the
 * back key both finishing it. onCreate sets the layout, registers this instance on the application
 * object as AcitvityW_Newyqjk and binds the views, and onDestroy clears that registration. The
 * three text views get click listeners whose bodies are empty.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

public class new_yqjk extends BaseAPPActivity{
	private String Tag_newyqjk = "new_yqjk";
	
	private ayun_app myda;
	private Context mContext;
	
	private ImageView ige_fanhui;// 返回键
	
	private TextView tv_one;
	private TextView tv_two;
	private TextView tv_three;
	private TextView tv_title;
	
	private String titlename ="";
	
	private View.OnClickListener tv_one_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			
		}
	};
	
	private View.OnClickListener tv_two_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			
		}
	};
	
	private View.OnClickListener tv_three_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

		}
	};
	
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	
	@Override 
	public boolean onKeyDown(int keyCode,KeyEvent event){ 
		// Only the first back-key event closes the screen; repeats from a held key go to the
		// default handling.
		if ((keyCode==KeyEvent.KEYCODE_BACK) && (event.getRepeatCount()==0)){
			finish();
			return true; 
		} 
		return super.onKeyDown(keyCode, event);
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
		
		
		// Dropping the registration stops the application object from referring to this finished
		// screen.
		if (myda.AcitvityW_Newyqjk != null) {
			myda.AcitvityW_Newyqjk = null;
		}
	}
	
	private void initviewok(){
		ige_fanhui = (ImageView)findViewById(R.id.newyqjk_ige_fanhui);
		
		tv_one = (TextView)findViewById(R.id.newyqjk_tv_one);
		tv_two = (TextView)findViewById(R.id.newyqjk_tv_two);
		tv_three = (TextView)findViewById(R.id.newyqjk_tv_three);
		
		tv_title = (TextView)findViewById(R.id.newyqjk_tv_title);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		tv_one.setOnClickListener(tv_one_onclick);
		tv_two.setOnClickListener(tv_two_onclick);
		tv_three.setOnClickListener(tv_three_onclick);
		
		// Any failure while reading the extra is only logged, and the title text is left as it
		// was.
		try {
			
			// 标题由启动方通过 "title" 传入
			titlename = getIntent().getStringExtra("title");
			
			// "".equals(null) is false, so a missing extra reaches the null test, and the layout's
			// own title stays in place for null or empty input.
			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText(titlename);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	@Override 
	public void SuccessResult(Object result) { 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.new_yqjk);
		
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		
		mContext = this;
		
		myda.AcitvityW_Newyqjk=this;
		
		// Runs after setContentView, since findViewById needs the inflated layout.
		initviewok();
		
	}
	

}
