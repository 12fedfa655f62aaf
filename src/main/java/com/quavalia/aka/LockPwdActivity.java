/*
 * Shows a screen that gets a temporary lock code from the lock server and displays it with copy
 * and share buttons. It posts the account, its key, the device type and an administrator password.
 * onCreate reads the device type and calls initView, which loads the account fields from
 * preferences and wires the views. If the "isAdminPwdCheck" preference is "Check", onCreate posts
 * at once with the saved password instead of waiting for the confirm button. post_fun sends the
 * request on a background thread and hands the reply or a failure to handler, which switches
 * between the password form and the code view.
 */
package com.quavalia.aka;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseActivity;
import com.quavalia.util.CustomDialog1;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.sf.json.JSONObject;

public class LockPwdActivity extends BaseActivity {
	private String Tag_LockPwdActivity = "LockPwdActivity";
	private Button lock_back1,bt_sure,bt_copy,bt_share;
	private RelativeLayout lock_back;
	private EditText et_admin_pwd;
	private TextView tv_code,tv_show,tv_reset;
	private CheckBox cb_checkBox;
	private LinearLayout ll_show;
	/**
	 * account and accountkey are read from preferences in initView and deviceType from the
	 * launching intent; all three go into every /getTempPsw request.
	 */
	private String account,accountkey,deviceType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_pwd);
		deviceType = getIntent().getStringExtra("deviceType");
		// initView must run before the flag check below, because it loads account and accountkey
		// and finds the views that the branch hides.
		initView();
//		检测是否设定了免密操作
		if(getSpStringForKey("isAdminPwdCheck").equals("Check")){
			cb_checkBox.setVisibility(View.GONE);
			et_admin_pwd.setVisibility(View.GONE);
			bt_sure.setVisibility(View.GONE);
			// The password saved after an earlier success takes the place of typed input; the
			// reply reaches handler, which shows the code or turns the flag back to noCheck.
			String adminPwd = getSpStringForKey("lockAdminPwd");
			JSONObject tempObject = new JSONObject();
			tempObject.put("account", account);
			tempObject.put("accountkey", accountkey);
			tempObject.put("deviceType", deviceType);
			tempObject.put("adpsw", adminPwd);
			post_fun("/getTempPsw",1,tempObject);
		}
	}
	
	public void initView() {
		account = getSpStringForKey("account");
		accountkey = getSpStringForKey("encryption_key");
		lock_back = (RelativeLayout) findViewById(R.id.lock_back);
		lock_back1 = (Button) findViewById(R.id.lock_back1);
		cb_checkBox = (CheckBox)findViewById(R.id.cb_checkBox);
		cb_checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box only asks for confirmation; only the confirm button stores
				// "Check", so the skip takes effect from the next launch.
				if(isChecked==true){
					CustomDialog1.Builder builder = new CustomDialog1.Builder(LockPwdActivity.this);
					builder.setTitle("温馨提示");
					builder.setMessage("您已设置允许下次跳过，下次操作将会直接生成指纹云锁临时授权码，是否确认？");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							setSharedPreferences("isAdminPwdCheck", "Check");
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("取消",
							    new android.content.DialogInterface.OnClickListener() {
							     @Override
							     public void onClick(DialogInterface dialog, int which) {
							    	 // Unchecking fires this listener again with false, which
							    	 // writes "noCheck", so cancelling leaves the flag off.
							    	 cb_checkBox.setChecked(false);
							    	 dialog.dismiss();
							     }
							    });
						builder.create().show();
				}else{
					setSharedPreferences("isAdminPwdCheck", "noCheck");
				}
			}
		});
		bt_sure = (Button)findViewById(R.id.bt_sure);
		bt_sure.setOnClickListener(sureOnclick);
		et_admin_pwd = (EditText)findViewById(R.id.et_admin_pwd);
		tv_show = (TextView)findViewById(R.id.tv_show);
		lock_back.setOnClickListener(backonclick);
		lock_back1.setOnClickListener(backonclick);
		ll_show = (LinearLayout)findViewById(R.id.ll_show);
		tv_code = (TextView)findViewById(R.id.tv_code);
		bt_copy = (Button)findViewById(R.id.bt_copy);
		bt_copy.setOnClickListener(copyOnclick);
		bt_share = (Button)findViewById(R.id.bt_share);
		bt_share.setOnClickListener(shareOnclick);
		tv_reset = (TextView)findViewById(R.id.tv_reset);
		setForget();
	}
	
	/**
	 * Builds the reset hint with a tappable, red part; a tap clears the skip flag and brings back
	 * the password form while hiding the code view.
	 */
	public void setForget() {
		SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append("如遇到临时授权码无法开门得情况，请点击这里重新输入管理员密码");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            	setSharedPreferences("isAdminPwdCheck", "noCheck");
            	// If the box was checked, this fires its listener, which writes noCheck again.
            	cb_checkBox.setChecked(false);
            	cb_checkBox.setVisibility(View.VISIBLE);
    			et_admin_pwd.setVisibility(View.VISIBLE);
    			bt_sure.setVisibility(View.VISIBLE);
            	tv_reset.setVisibility(View.GONE);
            	ll_show.setVisibility(View.GONE);
            	tv_code.setVisibility(View.GONE);
            	bt_copy.setVisibility(View.GONE);
            	bt_share.setVisibility(View.GONE);
            }
        };
        // The span covers indexes 17 up to but not including 21, four characters of the text
        // above; these offsets must move if that text changes.
        style.setSpan(clickableSpan, 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_reset.setText(style);
        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3300"));
        style.setSpan(foregroundColorSpan, 17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //配置给TextView
        tv_reset.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again after the colour span is added so the view carries both spans; the
        // movement method lets the clickable span react to taps.
        tv_reset.setText(style);
	}
	
	OnClickListener backonclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			LockPwdActivity.this.finish();
		}
	};
	
	OnClickListener copyOnclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Nothing is copied until a code has been shown.
			if(!tv_code.getText().toString().equals("")){
				// 得到剪贴板管理器
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(tv_code.getText().toString());
				Toast.makeText(LockPwdActivity.this, "复制成功！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Every callback is empty, so share outcomes are not acted on.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
	    @Override
	    public void onResult(SHARE_MEDIA platform) {

	    }
	    @Override
	    public void onError(SHARE_MEDIA platform, Throwable t) {
	    }
	    @Override
	    public void onCancel(SHARE_MEDIA platform) {

	    }
	};
	
	OnClickListener shareOnclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
				//调用分享面板
	        new ShareAction(LockPwdActivity.this).withText(tv_code.getText().toString())
	        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ)
	        .setCallback(shareListener)
	        .open();
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Forwards results to the share library so it can complete shares that return through
	    // another activity.
	    UMShareAPI.get(LockPwdActivity.this).onActivityResult(requestCode, resultCode, data);
	}
	
	OnClickListener sureOnclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject tempObject = new JSONObject();
			tempObject.put("account", account);
			tempObject.put("accountkey", accountkey);
			tempObject.put("deviceType", deviceType);
			// Uses the typed password; if the checkbox is checked, handler saves this same text
			// after a successful reply.
			tempObject.put("adpsw", et_admin_pwd.getText().toString());
			post_fun("/getTempPsw",1,tempObject);
//			隐藏虚拟键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
			// Closes the keyboard so the code view that replaces the form is not covered.
			imm.hideSoftInputFromWindow(et_admin_pwd.getWindowToken(), 0);
		}
	};
	
	/**
	 * Runs the request on a new thread because Android forbids network access on the main thread;
	 * results come back through handler with what set to tempWhat, or to 0 on an I/O failure.
	 */
	public void post_fun(final String tempUri,final int tempWhat,final JSONObject tempObject) {
	    new Thread(new Runnable() {
	        @Override
	        public void run() {
	            HttpURLConnection connection = null;
	            try {
	                // The base address comes from a string resource and tempUri is appended, for
	                // example "/getTempPsw".
	                String path = getString(R.string.lock_server_url)+tempUri;
	                URL url = new URL(path);
	                connection = (HttpURLConnection) url.openConnection();
	                // 设置连接超时为5秒
	                connection.setConnectTimeout(5000);
	                // 设置请求类型为POST类型
	                connection.setRequestMethod("POST");
	                connection.setDoInput(true);
	                connection.setDoOutput(true);
	                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	                connection.setRequestProperty("Charset", "utf-8");
	                connection.connect();

	                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
	                // The request body is the JSON text of tempObject.
	                dos.write(tempObject.toString().getBytes());
	                dos.flush();
	                dos.close();
	                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String line;
					StringBuffer sb = new StringBuffer();  
	                // Lines are joined without separators, so handler receives the whole reply as
	                // one string to parse as JSON.
	                while ((line = reader.readLine()) != null) {
	                	line = new String (line.getBytes(), "UTF-8"); 
	                    sb.append(line);
	                }
	                reader.close();
	                if(sb.toString()!=null){
	                	Message msg = new Message();
						msg.what = tempWhat;
						msg.obj = sb.toString();
						handler.sendMessage(msg);
	                }
	                if (connection.getResponseCode() == 200) {
	                    return;
	                }
	            } catch (MalformedURLException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                e.printStackTrace();
	                // Any IOException, such as a failed connect or an HTTP error status that makes
	                // getInputStream throw, sends what 0, which shows the failure toast.
	                handler.sendEmptyMessage(0);
	            } finally {
	                if (connection != null) {
	                    // The connection is released on every path, whether the request succeeded
	                    // or failed.
	                    connection.disconnect();
	                }
	            }
	        }
	        
	    }).start();
	}
	
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may change
	 * views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
			}
			if(msg.what==1){
				String strResult=(String) msg.obj;
				JSONObject json=new JSONObject(strResult);
				String errorCode=json.getString("errorCode");
				String errorMsg=json.getString("msg");
				// Success needs both the code S0000 and the exact success text in msg; any other
				// reply counts as a failure.
				if ((errorCode.equals("S0000"))&&(errorMsg.equals("操作成功"))) {
					String desc = json.getString("psw");
					// Only a checked box stores the password, which onCreate reuses when the flag
					// is Check.
					if(cb_checkBox.isChecked()==true){
						setSharedPreferences("lockAdminPwd", et_admin_pwd.getText().toString());
					}
					cb_checkBox.setVisibility(View.GONE);
					et_admin_pwd.setVisibility(View.GONE);
					bt_sure.setVisibility(View.GONE);
					tv_reset.setVisibility(View.VISIBLE);
					ll_show.setVisibility(View.VISIBLE);
					tv_code.setVisibility(View.VISIBLE);
					bt_copy.setVisibility(View.VISIBLE);
					bt_share.setVisibility(View.VISIBLE);
					tv_code.setText(desc);
					tv_show.setText("指纹云锁临时授权码已生成。授权码有效期为24小时，仅允许使用一次，请妥善保管。");
				}else{
					// A failure turns the skip flag off so the next launch shows the password form
					// again.
					setSharedPreferences("isAdminPwdCheck", "noCheck");
					cb_checkBox.setChecked(false);
				}
			}
		};
	};

	@Override
	public void SuccessResult(Object result) {
		
	}
}
