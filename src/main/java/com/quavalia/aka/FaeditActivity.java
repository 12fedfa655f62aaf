/*
 * Lets a resident register a visitor's name, phone and car number against the currently selected
 * household, then share the pass link from the reply. Tapping save hides the keyboard, shows a
 * progress dialog and starts runnable on a new thread. Its doInThread returns either a local
 * inputError JSON or the saveUser_Fa web reply, and SuccessResult shows that reply. The selected
 * household is the entry at User_household_index inside the cached User_household array. onCreate,
 * the switch listener and the submit thread all read it, and only the switch listener changes it.
 * Sharing goes through Umeng, which also needs onActivityResult forwarded to it.
 */
package com.quavalia.aka;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FaeditActivity extends BaseActivity{
	
	private String Tag_FaeditActivity="FaeditActivity";

	private Button falogbtn,faeditsave,faedit_back1;
	private TextView faedit_falog_text,faedit_title_text,faedit_cname;	
	private RelativeLayout faedit_back;
	private EditText faedit_carno,faedit_phone,faedit_name;
	
	//子线程 提交预约
	MyRunnable runnable=new MyRunnable(0, 1, mHandler, new IThreadCallback(){
		
		@Override
		public Object doInThread() throws Exception {
			// userjson is the request payload, sending the cached encryption_key as key next to
			// userid.
			JSONObject userjson=new JSONObject();
			userjson.put("userid",getSpStringForKey("userid"));
			userjson.put("key",getSpStringForKey("encryption_key"));
			
			// jsonindex imitates a server reply with flag inputError, so a failed check skips the
			// web call and SuccessResult shows its errorAlertDialog text like any other reply.
			JSONObject jsonindex=new JSONObject();
			jsonindex.put("flag", "inputError");
			if(Validate.isEmpty(faedit_name)){
			    jsonindex.put("errorAlertDialog", "请输入访客姓名");
			    String s=jsonindex.toString();
			    return s;
			}
			
			if(Validate.isEmpty(faedit_phone)){
				    jsonindex.put("errorAlertDialog", "请输入访客电话");
				    String s=jsonindex.toString();
				    return s;
			}
			
			String phone=faedit_phone.getText().toString();
			
			// Only the length is checked, so any 11 characters pass: 12345678901 is accepted,
			// while a 10-digit entry gets the format error.
			if(phone.length()!=11){
				    jsonindex.put("errorAlertDialog", "请输入正确的号码格式");
				    String s=jsonindex.toString();
				    return s;
			}
			
			
			//从本地缓存获取当前社区的楼号单元号
			String User_household=getSpStringForKey("User_household");
			// Needs both cache entries: the household JSON array and a numeric index inside it.
			// Unlike the switch listener, there is no fallback to entry 0 here.
			JSONArray ujson=JSONArray.fromString(User_household);
			int i=Integer.parseInt(getSpStringForKey("User_household_index"));
			JSONObject cobj=ujson.getJSONObject(i);
			String bno=cobj.getString("bno");
			String ano=cobj.getString("ano");
			String hno=cobj.getString("hno");
			String communityNo=cobj.getString("communityNo");
			
			// The car number is sent as typed, even when empty; name and phone have already passed
			// the checks above.
			userjson.put("fphone", faedit_phone.getText().toString());
			userjson.put("fname", faedit_name.getText().toString());
			userjson.put("fcarno", faedit_carno.getText().toString());
			userjson.put("communityNo", communityNo);
			userjson.put("bno", bno);
			userjson.put("ano", ano);
			userjson.put("hno", hno);
			
			// The raw reply string is returned unchanged and is parsed later in SuccessResult.
			String facarobj=WebServiceHelper.webService(userjson.toString(), "saveUser_Fa");
			return facarobj;
		}
		
	});
	//分享操作--友盟
	private  UMShareListener shareListener = new UMShareListener(){  
        /** 
         * 分享开始的回调 
         * @param platform 平台类型 
         */  
        @Override  
        public void onStart(SHARE_MEDIA platform) {  

        }  
        /**  
         * 分享成功的回调  
         * @param platform 平台类型  
         */  
        @Override  
        public void onResult(SHARE_MEDIA platform) {
             
        }  
          
        /**  
         * 分享失败的回调  
         * @param platform 平台类型  
         * @param t 错误原因  
         */  
        @Override  
        public void onError(SHARE_MEDIA platform, Throwable t) {  

        }  
          
        /**  
         * 分享取消的回调  
         * @param platform 平台类型  
         */  
        @Override  
        public void onCancel(SHARE_MEDIA platform) {
        }  
    };
    
	//访客记录
	OnClickListener fa_logOnclick=new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Opens the visitor log screen with a slide-in-from-right transition; this activity is
			// not finished, so back returns here.
			Intent intent=new Intent();
			intent.setClass(FaeditActivity.this, FaLogActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);	
		}
		
	};
	
	//访客房屋切换
	OnClickListener faedit_cnameOnClick=new OnClickListener(){

		@Override
		public void onClick(View v) {
			//从本地缓存获取当前社区的楼号单元号
			String users=getSpStringForKey("User_household");
			// With no cached household list, or an empty one, nothing changes and the label keeps
			// the name set in onCreate.
			if(users!=null && !users.equals("")){
				JSONArray ujson=JSONArray.fromString(users);
				if(ujson!=null && ujson.length()>0){
					String index_a=getSpStringForKey("User_household_index");
					int index=0;
					// A missing or out-of-range stored index counts as 0 before it is advanced.
					if(index_a!=null && index_a!="" && Integer.parseInt(index_a)<ujson.length()){
						index=Integer.parseInt(index_a);
					}else{
						index=0;
					}
					// Advance and wrap: with three households, a stored 2 becomes 3 and wraps to
					// 0, while a stored 7 counts as 0 and becomes 1.
					index=index+1;
					if(index>=ujson.length()){
						index=0;
					}
					JSONObject nowobj=ujson.getJSONObject(index);
					// The new index is written back so the submit thread sends this household's
					// communityNo, bno, ano and hno.
					setSharedPreferences("User_household_index", index+"");
					//显示小区
					String communityName=nowobj.getString("communityName");
					faedit_cname.setText(communityName);
					// The main activity's household view is rebuilt only when its static instance
					// is set.
					if(NewakaMain.activity!=null){
						NewakaMain.activity.createUserHouseHold(1);
					}
					
				}
			}
		}
		
	};
	
	//返回
	OnClickListener faedit_backOnClick=new OnClickListener(){

		@Override
		public void onClick(View v) {
			FaeditActivity.this.finish();		
		}
		
	};
	
	//预约
	OnClickListener faeditsaveOnclick=new OnClickListener(){
		@Override
		public void onClick(View v) {
			//隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Uses the tapped button's window token to close the keyboard before the progress
			// dialog appears.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			//提示等待
			dialog=ProgressDialog.show(v.getContext(), "", "开门二维码生成 …", true,true);
			//保存数据
			mThread = new Thread(runnable);
			mThread.start();
		}
	};


	@Override
	public void SuccessResult(Object obj) {
		// Null or empty replies show nothing. The title is reset for every non-empty reply, input
		// errors included, which clears a failure message left by failureResult.
		if(obj!=null && !obj.toString().equals("")){
			faedit_title_text.setText("给亲友a卡");
			JSONObject jobj=JSONObject.fromString(obj.toString());
			String flag=jobj.getString("flag");
			
			if(flag.equals("inputError")){
				CustomDialog.Builder b=new CustomDialog.Builder(this, jobj.getString("errorAlertDialog"));
				b.create().show();
			}else{
				// Any flag other than inputError counts as saved, so ACTIONMSG is shown with a
				// share button.
				CustomDialog.Builder b=new CustomDialog.Builder(this, jobj.getString("ACTIONMSG"));
				b.setPositiveButton("分享", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	dialog.dismiss();
	                	
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
						dateFormat.format(new Date());
	                	// The link is built from customContent in the same reply, which has to
	                	// carry weburl, img, encodeKey and carno.
	                	JSONObject neirong=jobj.getJSONObject("customContent");
	                	// The link is weburl?q=img&encodeKey=…&carno=…&t=current time, with the
	                	// field values URL-encoded from customContent.
	                	String shareurl=neirong.getString("weburl")+"?q="+Uri.encode(neirong.getString("img"))+"&encodeKey="+
							Uri.encode(neirong.getString("encodeKey"))+"&carno="+Uri.encode(neirong.getString("carno"))+"&t="+Uri.encode(dateFormat.format(new Date()));
	                    //分享
	                	UMWeb web = new UMWeb(shareurl);
	            		web.setTitle("a卡");//标题
	            		web.setThumb(new UMImage(FaeditActivity.this, R.drawable.log));  //缩略图
	            		web.setDescription("亲友给您的门禁通行卡");//描述
	            		// Opens Umeng's share board limited to WeChat and QQ; shareListener
	            		// receives the outcome and takes no action in any callback.
	            		new ShareAction(FaeditActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ)
	            		.setCallback(shareListener)
	            		.withMedia(web)
	            		.open();
	                }
	            });
				b.create().show();
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	     super.onActivityResult(requestCode, resultCode, data);
             // Every result is handed to the Umeng share API so it can finish shares that go
             // through another app and return here.
             UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.faedit);
		setWindowStatus();
		
		falogbtn=(Button)findViewById(R.id.falogbtn);
		falogbtn.setOnClickListener(fa_logOnclick);
		
		faeditsave=(Button)findViewById(R.id.faeditsave);
		faeditsave.setOnClickListener(faeditsaveOnclick);
		
		faedit_back=(RelativeLayout)findViewById(R.id.faedit_back);
		faedit_back1=(Button)findViewById(R.id.faedit_back1);
		
		faedit_carno=(EditText)findViewById(R.id.faedit_carno);
		faedit_phone=(EditText)findViewById(R.id.faedit_phone);
		faedit_name=(EditText)findViewById(R.id.faedit_name);
		
		faedit_back1.setOnClickListener(faedit_backOnClick);
		faedit_back.setOnClickListener(faedit_backOnClick);
		
		//房产
		faedit_cname=(TextView)findViewById(R.id.faedit_cname);
		//从本地缓存获取当前社区的楼号单元号
		String users=getSpStringForKey("User_household");
		// Expects User_household and a numeric User_household_index to be cached already; a
		// missing or non-numeric index makes Integer.parseInt throw during onCreate.
		JSONArray ujson=JSONArray.fromString(users);
		int i=Integer.parseInt(getSpStringForKey("User_household_index"));
		JSONObject cobj=ujson.getJSONObject(i);
		//显示小区
		String communityName=cobj.getString("communityName");
		faedit_cname.setText(communityName);
		faedit_cname.setOnClickListener(faedit_cnameOnClick);
		
		faedit_title_text=(TextView)findViewById(R.id.faedit_title_text);
		
		UMConfigure.setLogEnabled(false);//关闭log日志
		//分享需要的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 123 ties this permission request to onRequestPermissionsResult; the
                // request is made only on Android 6.0 (API 23) and later, where runtime
                // permissions apply.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.GET_ACCOUNTS,Manifest.permission.WRITE_APN_SETTINGS},123);
            }

	}

    @Override
    //请求码不是分享权限请求时提示无法分享
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode!=123){
            Toast.makeText(getApplicationContext(),"没有通过权限，无法进行分享",Toast.LENGTH_SHORT).show();
        }


    }

	@Override
	public void failureResult(Object obj) {
		// A network failure shows a dialog and also leaves the message in the title until the next
		// non-empty reply resets it.
		CustomDialog.Builder b=new CustomDialog.Builder(this, "提交失败，请检查当前网络");
		b.create().show();
		faedit_title_text.setText("提交失败，请检查当前网络");
	}

}
