/*
 * Shows one existing household passed in through intent extras and lets the user rename the
 * occupant, delete the household or dial the property phone. The myaklist_id extra, a
 * comma-separated communityNo,bno,ano,hno string, identifies the household for both requests: save
 * runs runnable against modify_household, and del asks for confirmation before running delrunnable
 * against del_household. SuccessResult shows either the inputError message or the server's
 * ACTIONMSG, and confirming the latter sets the caller's resultCode extra as the result and closes
 * the screen.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class UserhouseholdModifyAcvity extends BaseActivity {

	private String Tag_UserhouseholdModifyAcvity="UserhouseholdModifyAcvity";

	public int MSG_SUCCESS1 = 0x02;
	
	private ImageView ige_fanhui;
	private Button uhmsave_btn; //save button
	private Button uhmdel_btn;
	private RelativeLayout uhm_back;
	
	private TextView uhm_phone,uhm_community,uhm_bud,uhm_ap,uhm_uh,
	uhm_uname,uhm_communityid,uhm_budid,uhm_apName
;
	
	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					JSONObject p = new JSONObject();
					p.put("userid", getSpStringForKey("userid"));
					p.put("key", getSpStringForKey("encryption_key"));
					
					JSONObject error = new JSONObject();
					error.put("flag", "inputError");
					
					// As in the edit screen, the error is returned only when the text is empty and
					// Validate.isEmpty agrees.
					if (uhm_uname.getText().toString().equals("")
							&& Validate.isEmpty(uhm_uname)) {
						error.put("errorAlertDialog", "请输入姓名");
						return error.toString();
					}
					p.put("username", uhm_uname.getText().toString());
					
					// Requires a non-null extra with at least four comma-separated parts; e.g.
					// "c1,b2,a3,h4" sends communityNo c1, bno b2, ano a3 and hno h4.
					String myaklist_id = getIntent().getStringExtra("myaklist_id");
					String[] array = myaklist_id.split(",");
					p.put("communityNo", array[0]);
					p.put("bno", array[1]);
					p.put("ano", array[2]);
					p.put("hno", array[3]);
					return WebServiceHelper.webService(p.toString(),
							"modify_household");
					
				}
			});
	
	MyRunnable delrunnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {
				@Override
				public Object doInThread() throws Exception {
					JSONObject p = new JSONObject();
					p.put("userid", getSpStringForKey("userid"));
					p.put("key", getSpStringForKey("encryption_key"));
					// Same four-part key as the modify request; no name is sent.
					String myaklist_id = getIntent().getStringExtra("myaklist_id");
					String[] array = myaklist_id.split(",");
					p.put("communityNo", array[0]);
					p.put("bno", array[1]);
					p.put("ano", array[2]);
					p.put("hno", array[3]);
					return WebServiceHelper.webService(p.toString(),
							"del_household");
					
				}
			});
	View.OnClickListener backonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}

	};

	
	/**
	 * 只要线程执行成功，本类就会调用我的SuccessResult方法，同时我的数据已经解析好了
	 */
	@Override
	public void SuccessResult(Object result) {
		if (result == null || result.toString().equals("")) {
			return;
		}
		// Replies from both modify and delete arrive here; any flag other than inputError is
		// treated as done and its ACTIONMSG is shown.
		JSONObject j = JSONObject.fromString(result.toString());
		if (j.getString("flag").equals("inputError")) {// 输入错误
			new CustomDialog.Builder(UserhouseholdModifyAcvity.this,
					j.getString("errorAlertDialog")).create().show();
			return;
		} else {
			String message = j.getString("ACTIONMSG");
			CustomDialog.Builder builder = new CustomDialog.Builder(this, message);
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent();
					// Returns the resultCode extra this screen was started with, or 0 when absent,
					// so the caller can tell this result apart.
					setResult(getIntent().getIntExtra("resultCode",0), intent);  
			    	finish();
				}
			});
			builder.create().show();
		}
	}
	
	View.OnClickListener save = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
			 /** 自定义线程，去执行程序对应的逻辑功能*/
			mThread = new Thread(runnable);
			mThread.start();
		}

	};

	View.OnClickListener del = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			CustomDialog1.Builder builder = new CustomDialog1.Builder(UserhouseholdModifyAcvity.this);
			builder.setTitle("提示");
			builder.setMessage("删除之后不可恢复,确定删除吗？");
			builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which)  {
					// Qualified with the activity because the callback's own parameter is also
					// named dialog; deletion starts only from this positive button.
					UserhouseholdModifyAcvity.this.dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
					mThread = new Thread(delrunnable);
					mThread.start();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
			
		}

	};
	public void callPhone(String number) {
		// ACTION_DIAL opens the dialer with the number filled in through a tel: URI; the user
		// still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + number));
		startActivity(intent);

	}
	
private void initviewok(){
		
		// Labels are filled from the extras communityName, bname, aname, hname and username; a
		// missing extra gives a null text.
		String userid = getSpStringForKey("userid");
		uhm_phone = (TextView)findViewById(R.id.uhm_phone);
		uhm_phone.setText(userid);
		
		Intent intent =getIntent();
		String communityName = intent.getStringExtra("communityName");
		uhm_community = (TextView)findViewById(R.id.uhm_community);
		uhm_community.setText(communityName);
		
		String bName = intent.getStringExtra("bname");
		uhm_bud = (TextView)findViewById(R.id.uhm_bud);
		uhm_bud.setText(bName);
		
		String aName = intent.getStringExtra("aname");
		uhm_apName = (TextView)findViewById(R.id.uhm_apName);
		uhm_apName.setText(aName);
		
		String hName = intent.getStringExtra("hname");
		uhm_uh =(TextView)findViewById(R.id.uhm_uh);
		uhm_uh.setText(hName);
		
		String userName = intent.getStringExtra("username");
		uhm_uname = (TextView)findViewById(R.id.uhm_uname);
		uhm_uname.setText(userName);
		
		// 保存
		uhmsave_btn = (Button)findViewById(R.id.uhmsave_btn);
		uhmsave_btn.setOnClickListener(save);
		
		// 删除
		uhmdel_btn = (Button)findViewById(R.id.uhmdel_btn);
		uhmdel_btn.setOnClickListener(del);
		
		// 返回
		ige_fanhui = (ImageView)findViewById(R.id.userhouseholdmodify_ige_fanhui);
		ige_fanhui.setOnClickListener(backonclick);
		
		String adminphone = intent.getStringExtra("adminphone");
		// The dial button is wired only for a non-empty adminphone extra; otherwise it is hidden.
		if(adminphone != null && !"".equals(adminphone)){
			// 点击拨打物业电话
			Button tel = (Button) findViewById(R.id.uhmtel_btn);
			tel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						callPhone(adminphone);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}else{
			// 隐藏物业电话
			Button tel = (Button) findViewById(R.id.uhmtel_btn);
			tel.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initviewok looks up its views.
		setContentView(R.layout.userhouseholdmodify);
		setWindowStatus();
		initviewok();
	}
}
