/*
 * Lets the user choose one of two skins with a radio group, saves the choice under "qhpfid" in
 * shared preferences as "0" or "1", and reports to the caller whether the saved value differs from
 * the one read when the page opened. onCreate registers the activity on the application object,
 * binds the views, and then checks the button for the stored value, which fires the same listener
 * that records later taps. Leaving by the back key or the back image returns the change flag
 * through finishoked, and onDestroy clears the application-level reference.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

/**
 * 切换皮肤
 */

public class new_qhpf extends BaseAPPActivity {

	private String Tag_newqhpf = "new_qhpf";

	private ImageView ige_fanhui;
	private LinearLayout ly_typecheck;
	private RadioGroup RGroupBack;
	private RadioButton RBtn_typexyx,RBtn_typeyyx;
	
	private Context mContext;
	private ayun_app myda;

	/**
	 * Holds the stored skin value read in showakaqhpfid; the "0" default only applies until that
	 * read.
	 */
	private String qhpfidstr = "0";

	/**
	 * Set by getYourFavorite on each selection and sent back by finishoked, so the result reflects
	 * the most recent tap only.
	 */
	private boolean ischangeok = false;
	
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finishoked();
		}
	};
	
	/**
	 * Reuses the launching intent as the result data, so any extras it arrived with go back to the
	 * caller along with "ischangeok". The result code is whatever the caller passed as
	 * "resultCode", for example 411 when that extra is absent.
	 */
	private void finishoked(){
		
		Intent intent = getIntent();
		
		intent.putExtra("ischangeok", ischangeok);
		
		int requestCodefall = getIntent().getIntExtra("resultCode", 411);

		setResult(requestCodefall, intent);
		
		finish();
	}


	@Override
	public void SuccessResult(Object resultstate) {
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
				
		// Only the first key-down of a back press is handled here; auto-repeat events from a held
		// key fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
		
			finishoked();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/***
	 * RadioGroup事件监听
	 */
	private RadioGroup.OnCheckedChangeListener RGOnCheckChange = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkid) {

			getYourFavorite(checkid);
		}
	};
	
	
	/*** 记录所选皮肤 */
	private void getYourFavorite(int checkid) {

		switch (checkid) {
		case R.id.newqhpf_RBtn_typexyx:

			if (RBtn_typexyx.isChecked()) {
				// The change flag is compared against the value read when the page opened; any
				// stored value other than "1" shows this skin, so it is not a change.
				ischangeok = qhpfidstr.equals("1");
				setSharedPreferences("qhpfid", "0");// 记录所选皮肤
			}
			break;
		case R.id.newqhpf_RBtn_typeyyx:

			if (RBtn_typeyyx.isChecked()) {
				
				// Choosing the second skin counts as a change unless the stored value was already
				// "1".
				ischangeok = !qhpfidstr.equals("1");
				setSharedPreferences("qhpfid", "1");// 记录所选皮肤
			}
			break;
		default:
			break;
		}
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
		// Drops the application's reference to this activity, which onCreate set, once the screen
		// is destroyed.
		if (myda.AcitvityW_Newqhpf != null) {
			myda.AcitvityW_Newqhpf = null;
		}

	}
	
	
	private void showakaqhpfid(){
		

		// The listener is already attached at this point, so the setChecked calls below also run
		// getYourFavorite. For a stored value other than "0" or "1", the first button is checked:
		// "0" is written and ischangeok stays false.
		qhpfidstr = this.getSpStringForKey("qhpfid");
		
		if(qhpfidstr.equals("0")){
			RBtn_typexyx.setChecked(true);
		}
		else if(qhpfidstr.equals("1")){
			RBtn_typeyyx.setChecked(true);
		}
		else{
			RBtn_typexyx.setChecked(true);
		}
	}
	

	private void initview() {

		ige_fanhui = (ImageView) findViewById(R.id.newqhpf_ige_fanhui);

		ly_typecheck = (LinearLayout) findViewById(R.id.newqhpf_ly_typecheck);
		
		
		RGroupBack = (RadioGroup) findViewById(R.id.newqhpf_RGroupBack);
		RBtn_typexyx = (RadioButton) findViewById(R.id.newqhpf_RBtn_typexyx);
		RBtn_typeyyx = (RadioButton) findViewById(R.id.newqhpf_RBtn_typeyyx);
		
		//***事件
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		RGroupBack.setOnCheckedChangeListener(RGOnCheckChange);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView, or Android throws when the
		// feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_qhpf);
		

		myda = (ayun_app) this.getApplication();

		myda.setstatetitle(this);

		mContext = this;
		myda.AcitvityW_Newqhpf = this;
		ischangeok = false;
		initview();
		
		// Must run after initview, because it uses the radio button fields and relies on the
		// listener that initview attaches.
		showakaqhpfid();

	}
}
