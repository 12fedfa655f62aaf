/*
 * Sends the typed feedback text to the feedback web service and reports the reply. Tapping submit
 * hides the keyboard, shows a progress dialog and runs runnable on a new thread. That thread
 * returns either a local inputError JSON or the service reply. SuccessResult then shows the
 * matching dialog and clears the text once the success dialog is confirmed.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
	private String Tag_FeedbackActivity="FeedbackActivity";
	
	private EditText feedText;
	private ImageView ige_fanhui;
	
	private Button feedsave;
	
	//子线程 提交问题反馈
	MyRunnable runnable=new MyRunnable(0, 1, mHandler, new IThreadCallback(){
		@Override
		public Object doInThread() throws Exception {
			JSONObject userjson=new JSONObject();
			userjson.put("userid",getSpStringForKey("userid"));
			userjson.put("key",getSpStringForKey("encryption_key"));
			
			JSONObject jsonindex=new JSONObject();
			jsonindex.put("flag", "inputError");
			
			// Empty text returns an imitation reply with flag inputError, so no request is sent
			// and SuccessResult shows the prompt.
			if(Validate.isEmpty(feedText)){
				    jsonindex.put("errorAlertDialog", "请输入反馈内容");
				    String s=jsonindex.toString();
				    return s;
			}
			userjson.put("feedText",feedText.getText().toString());
					
			String getSpStringForKey = getSpStringForKey("User_household");
			// communityNo and os are added only when a non-empty household list is cached;
			// otherwise the request carries just userid, key and feedText.
			if(getSpStringForKey!=null && !getSpStringForKey.equals("")){
				JSONArray ujson=JSONArray.fromString(getSpStringForKey);
				if(ujson!=null && ujson.length()>0){
					//从sp中获取index
					String index_a=getSpStringForKey("User_household_index");
					int index=0;
					// A missing or out-of-range index falls back to the first household: with two
					// cached entries, a stored 5 sends entry 0's communityNo.
					if(index_a!=null && index_a!="" && Integer.parseInt(index_a)<ujson.length()){
						index=Integer.parseInt(index_a);
					}else{
						index=0;
					}
					JSONObject nowobj=ujson.getJSONObject(index);
					String communityNo=nowobj.getString("communityNo");
					userjson.put("communityNo",communityNo);
					userjson.put("os","andorid");
					
				}
			}			
			String feedbackobj=WebServiceHelper.webService(userjson.toString(), "feedback");
			return feedbackobj;
		}
		
	});
	//返回
	OnClickListener feed_backonclick=new OnClickListener(){
		@Override
		public void onClick(View v) {
			FeedbackActivity.this.finish();
		}
	};
	//提交
	OnClickListener feedsaveOnclick=new OnClickListener(){
		@Override
		public void onClick(View v) {
			//隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			//提示等待
			dialog=ProgressDialog.show(v.getContext(), "", "问题反馈提交中 …", true,true);
			//保存数据
			mThread = new Thread(runnable);
			// Each tap wraps the shared runnable in a new Thread, and the reply comes back through
			// mHandler to SuccessResult.
			mThread.start();
		}
	};
	@Override
	public void SuccessResult(Object obj) {
		if(obj!=null && !obj.toString().equals("")){
			JSONObject jobj=JSONObject.fromString(obj.toString());
			String flag=jobj.getString("flag");
			if(flag.equals("inputError")){
				CustomDialog.Builder b=new CustomDialog.Builder(this, jobj.getString("errorAlertDialog"));
				b.create().show();
			}else{
				CustomDialog.Builder b=new CustomDialog.Builder(this, jobj.getString("ACTIONMSG"));
				b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	dialog.dismiss();
	                	// The text is cleared only after the success dialog is confirmed, so an
	                	// input error leaves it in place for another try.
	                	feedText.setText("");
	                }
	            });
				b.create().show();
			}
		}
		
	}
	//加载完成后的方法
	private void initviewok(){
		// Must run after setContentView, since findViewById looks these views up in the feedback
		// layout.
		feedText=(EditText)findViewById(R.id.feedText);
		feedsave=(Button)findViewById(R.id.feedsave);
		feedsave.setOnClickListener(feedsaveOnclick);
		
		ige_fanhui=(ImageView)findViewById(R.id.feedback_ige_fanhui);
		ige_fanhui.setOnClickListener(feed_backonclick);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.feedback);
		setWindowStatus();
		//初始化
		initviewok();
	}
}
