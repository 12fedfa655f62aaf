/*
 * Collects a user's name, an optional ID card number and a chosen household (province down to
 * street, then community, building, unit and house), submits it to the saveUser_household web
 * service and, on success, opens PreFaceActivity with that household. The province, community and
 * search clicks each start a picker with a resultCode extra of 1, 2 or 3, and onActivityResult
 * copies the returned extras into visible name views and hidden code views according to that code.
 * The save click shows a progress dialog and runs runnable on a new thread; doInThread returns
 * either a local inputError JSON string or the service reply, and SuccessResult branches on its
 * flag field. The issfz field, set from every returned picker result, decides whether the ID card
 * row is shown and checked.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.face.PreFaceActivity;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

/**
 *编辑个人家庭信息
 */
public class UserhouseholdEditAcvity extends BaseActivity {
	
	private String  Tag_UserhouseholdEditAcvity="UserhouseholdEditAcvity";
	// 存储主页面控件
	private TextView uhh_phone,uhh_pro,uhh_city,uhh_area,
			uhh_street,uhh_community,uhh_bud,uhh_ap,uhh_uh,
			
			uhh_apName,uhh_communityid,uhh_budid,uhh_proid,uhh_cityid,
			uhh_areaid,uhh_streetid,uhh_uname;
	
	private EditText uhh_search_text;
	private ImageView ige_fanhui;
	private Button uhhsave_btn; //save button
	private Button uhh_search_btn; //普通的搜索button
	private Button uhh_pro_btn;
	private Button uhh_community_btn;
	
	/**
	 * Holds "1" only while the latest picker result carried issfz "1"; in that case doInThread
	 * reads and checks the ID card field, otherwise an empty sfz is sent.
	 */
	private String issfz="0";
	
	
	/**
	 * Runs on the thread started by save. Each failed check returns a JSON string with flag
	 * inputError and the message under errorAlertDialog instead of calling the service, and
	 * SuccessResult shows that message in a dialog.
	 */
	MyRunnable runnable = new MyRunnable(0, 1,mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject p=new JSONObject();
			p.put("userid", getSpStringForKey("userid"));
			p.put("key",getSpStringForKey("encryption_key"));
			
			JSONObject error=new JSONObject();
			error.put("flag", "inputError");
			
			// The error is returned only when the text is empty and Validate.isEmpty also reports
			// the view empty; the house number is filled only by a community or search pick.
			if(uhh_uh.getText().toString().equals("") &&
					Validate.isEmpty(uhh_uh)){
				error.put("errorAlertDialog", "请选择住户信息");
				return error.toString();
			}
			if(uhh_uname.getText().toString().equals("") &&
					Validate.isEmpty(uhh_uname)){
				error.put("errorAlertDialog", "请输入姓名");
				return error.toString();
			}
			// Stays empty unless issfz is "1", so the request always carries an sfz key.
			String sfz="";
			if(issfz.equals("1")){
				// check whether the sfz is correct(身份证)
				TextView uhh_sfz=(TextView)findViewById(R.id.uhh_sfz);
				sfz=uhh_sfz.getText().toString();
				
				if(!validate(sfz)){
					error.put("errorAlertDialog", "请输入正确的身份证");
					return error.toString();
				}
			}
			
			p.put("username", uhh_uname.getText().toString());
			p.put("sfz", sfz);
			// The server keys take the hidden code views, not the visible names: communityNo from
			// the community id, bno from the building id, ano from the unit view and hno from the
			// house view.
			p.put("communityNo", uhh_communityid.getText().toString());
			p.put("bno", uhh_budid.getText().toString());
			p.put("ano", uhh_ap.getText().toString());
			p.put("hno", uhh_uh.getText().toString());
			// Always "0" from this screen.
			p.put("ishead", "0");
			
			return WebServiceHelper.webService(p.toString(), "saveUser_household");
		}
	});
	
	View.OnClickListener backonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}

	};
	
	
	View.OnClickListener save = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// The dialog goes into the inherited dialog field; the last argument makes it
			// cancelable while the request runs.
			dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
			 /** 自定义线程，去执行程序对应的逻辑功能*/
			mThread = new Thread(runnable);
			mThread.start();
		}

	};
	
	/**
	 * 只要线程执行成功，本类就会调用我的SuccessResult方法，同时我的数据已经解析好了
	 */
	@Override
	public void SuccessResult(Object result) {
		if(result==null || result.toString().equals("")){
			return;
		}
		if(result==null){
			return;
		}
		try{
			// Empty or placeholder replies such as {} , [] or [null] are dropped with no message
			// to the user.
			if(result.toString().equals("") || result.toString().equals("{}")|| result.toString().equals("[]")||result.toString().equals("[null]")){
				return;
			}
			// A parse failure or a bad reply is caught below and only printed, so the screen stays
			// unchanged.
			JSONObject j=JSONObject.fromString(result.toString().trim());
			
			if(j.getString("flag").equals("inputError")){//输入错误
				new CustomDialog.Builder(
						UserhouseholdEditAcvity.this,j.getString("errorAlertDialog")).create().show();
				return;
			}
			else
			{
				// Any reply whose flag is not inputError counts as success: the face screen gets
				// mark "request1" and a JSON of the four household codes read again from the
				// views, e.g. {communityNo, bno, ano, hno}. This activity is not finished and
				// stays under the new one.
				Intent intent=new Intent();
				intent.putExtra("mark", "request1");
				// the household just applied for, for the face
				JSONObject house = new JSONObject();
				house.put("communityNo", uhh_communityid.getText().toString());
				house.put("bno", uhh_budid.getText().toString());
				house.put("ano", uhh_ap.getText().toString());
				house.put("hno", uhh_uh.getText().toString());
				intent.putExtra("household", house.toString());
				intent.setClass(UserhouseholdEditAcvity.this, PreFaceActivity.class);
				startActivity(intent);
				
				
				if(j.has("adminphone")){
					if(!"".equals(j.getString("adminphone"))){
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 从新的activity上返回数据时，会调用这个方法。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results arrive as extras; a null data leaves every field and issfz unchanged.
		if (data != null) {
			try{
				
				Bundle vals=data.getExtras();
				// Whatever the result code, the ID card row and its divider are shown only when
				// the extras carry issfz "1"; any other returned result hides both and resets
				// issfz to "0".
				if(vals.getString("issfz")!=null && vals.getString("issfz").equals("1")){
					issfz="1";
					LinearLayout t=(LinearLayout)findViewById(R.id.uhh_sfzly);
					t.setVisibility(View.VISIBLE);
					findViewById(R.id.uhh_sfz_line).setVisibility(View.VISIBLE);
					
				}else{
					issfz="0";
					findViewById(R.id.uhh_sfz_line).setVisibility(View.GONE);
					LinearLayout t=(LinearLayout)findViewById(R.id.uhh_sfzly);
					t.setVisibility(View.GONE);
				}
				// The code matches the resultCode extra each picker was started with: 1 from
				// proclick fills province through street, 2 from communityclick fills community
				// through house, 3 from searchOnclick fills both groups.
				switch(resultCode){
				case 1:
					uhh_pro.setText(vals.getString("pro"));
					uhh_proid.setText(vals.getString("proid"));
					uhh_city.setText(vals.getString("city"));
					uhh_cityid.setText(vals.getString("cityid"));
					uhh_area.setText(vals.getString("area"));
					uhh_areaid.setText(vals.getString("areaid"));
					uhh_street.setText(vals.getString("street"));
					uhh_streetid.setText(vals.getString("streetid"));
					break;
				case 2:
					uhh_community.setText(vals.getString("communityName"));
					uhh_communityid.setText(vals.getString("communityNo"));
					
					uhh_bud.setText(vals.getString("BName"));
					uhh_budid.setText(vals.getString("bno"));
					uhh_ap.setText(vals.getString("ano"));
					uhh_apName.setText(vals.getString("AName"));
					uhh_uh.setText(vals.getString("hno"));
					break;
					
				case 3:
					uhh_community.setText(vals.getString("communityName"));
					uhh_communityid.setText(vals.getString("communityNo"));
					
					uhh_bud.setText(vals.getString("BName"));
					uhh_budid.setText(vals.getString("bno"));
					uhh_ap.setText(vals.getString("ano"));
					uhh_apName.setText(vals.getString("AName"));
					uhh_uh.setText(vals.getString("hno"));
					
					// Case 3 reads the region under other keys (proname, cityname, quyuname,
					// streetname, streetcode) and sets no province, city or area id, so those
					// hidden views keep their earlier values.
					uhh_pro.setText(vals.getString("proname"));
					uhh_city.setText(vals.getString("cityname"));
					uhh_area.setText(vals.getString("quyuname"));
					uhh_street.setText(vals.getString("streetname"));
					uhh_streetid.setText(vals.getString("streetcode"));
			}
				
				
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	}
	View.OnClickListener searchOnclick = new View.OnClickListener() {
		
		public void onClick(View v) 
		{
			// Blank or whitespace-only text gives a prompt; otherwise the untrimmed text is passed
			// as csearchtext with resultCode 3, handled by case 3 of onActivityResult.
			String str = uhh_search_text.getText().toString().trim();
			if(str.equals(""))
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(v.getContext(), "请输入小区名称");
		    	builder.create().show();
			}else
			{
				Intent intent = new Intent(v.getContext(), SearchCommunityActivity.class);
		    	intent.putExtra("resultCode", 3);
		    	intent.putExtra("csearchtext", uhh_search_text.getText().toString());
		    	startActivityForResult(intent, 0);
			}	
		}
	};
	
	// 选择省
	View.OnClickListener proclick = new View.OnClickListener() {
		
		public void onClick(View v) {
			// Both the button and the province label use this listener; the pick lands in case 1
			// of onActivityResult.
			Intent intent = new Intent(v.getContext(), ProActivity.class);
	    	intent.putExtra("resultCode", 1);
	    	startActivityForResult(intent, 0);
	    	overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	
	// 选择小区
	View.OnClickListener communityclick = new View.OnClickListener() {
		
		public void onClick(View v) 
		{
			// Requires a street id, which only a case 1 or case 3 result fills; it is passed to
			// CommunityAcvity as streetid.
			if(uhh_streetid.getText().toString().equals(""))
			{
				CustomDialog.Builder builder = new CustomDialog.Builder(v.getContext(), "请先选择区域!");
		    	builder.create().show();
			}else
			{
				String streetid = uhh_streetid.getText().toString(); 
				Intent intent = new Intent(v.getContext(), CommunityAcvity.class);
	    		intent.putExtra("streetid", streetid);
	    		intent.putExtra("resultCode", 2);
	    		startActivityForResult(intent, 0);
	    		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	};
	//判断身份证号是否合法
		private boolean validate(String cardid) {
			// Accepts only 18 characters: 17 digits then a digit or uppercase X, so a lowercase x
			// fails. The first 17 digits are multiplied by the weight at the same index in xi and
			// summed; total % 11 picks a character from sign, which must equal the 18th character.
			// For example a remainder of 0 requires '1' and a remainder of 2 requires 'X'.
			if (cardid != null && cardid.length() == 18
					&& cardid.matches("\\d{17}[0-9X]")) {
				int[] xi = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10,
						5, 8, 4, 2 };
				char[] sign = "10X98765432".toCharArray();
				int total = 0;
				for (int i = 0; i < xi.length; i++) {
					total += Character.getNumericValue(cardid.charAt(i)) * xi[i];
				}
				// xi.length is 17, so this compares against the last character.
				if (sign[total % 11] == cardid.charAt(xi.length)) {
					return true;
				}
			}

			return false;
		}
	
	/**
	 * True when str fully matches any of four patterns, tried in turn and combined with OR: an
	 * 18-character or 15-character number with month- and day-shaped fields, a letter plus six
	 * digits plus three characters from the class, an uppercase letter plus nine digits, and a
	 * ten-character form whose first character is in [1|5|7].
	 */
	private boolean getisIdCard(String str) {
		// 判断身份证号
		String regidcard1 = "([1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx])|([1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3})";
		Pattern p = Pattern.compile(regidcard1);
		Matcher m = null;
		m = p.matcher(str);
		boolean b = m.matches();
		// 判断港澳居民来往内地通行证
		String regidcard2 = "[A-Za-z]{1}\\d{6}[(\\d)|A]{3}";
		p = Pattern.compile(regidcard2);
		m = p.matcher(str);
		b = b || m.matches();
		// 判断台湾居民来往大陆通行证
		String regidcard3 = "[A-Z]{1}\\d{9}";
		p = Pattern.compile(regidcard3);
		m = p.matcher(str);

		b = b || m.matches();
		// 判断中国人民解放军軍官軍人身份證號碼
		String regidcard4 = "[1|5|7]\\d{6}[(\\d)]{3}";
		p = Pattern.compile(regidcard4);
		m = p.matcher(str);
		b = b || m.matches();

		return b;
	}
	/**
	 * Looks up views and attaches listeners, so it must run after setContentView; the phone label
	 * shows the stored userid. The ID card view is not bound here; doInThread looks it up on each
	 * save.
	 */
	private void initviewok(){
		String userid = getSpStringForKey("userid");
		uhh_phone = (TextView) findViewById(R.id.uhh_phone); //手机号码
		uhh_phone.setText(userid);
		
		uhh_pro_btn = (Button)findViewById(R.id.uhh_pro_btn);
		uhh_pro_btn.setOnClickListener(proclick);
		
		uhh_pro = (TextView)findViewById(R.id.uhh_pro);
		uhh_pro.setOnClickListener(proclick);
		
		uhh_community_btn = (Button)findViewById(R.id.uhh_community_btn);
		uhh_community_btn.setOnClickListener(communityclick);
		uhh_community = (TextView)findViewById(R.id.uhh_community);
		uhh_community.setOnClickListener(communityclick);
		
		uhhsave_btn=(Button)findViewById(R.id.uhhsave_btn);
		uhhsave_btn.setOnClickListener(save);//提交信息
		
		uhh_search_btn = (Button)findViewById(R.id.uhh_search_btn);
		uhh_search_btn.setOnClickListener(searchOnclick);
		
		uhh_communityid = (TextView)findViewById(R.id.uhh_communityid);
		uhh_budid = (TextView)findViewById(R.id.uhh_budid);
		uhh_ap = (TextView)findViewById(R.id.uhh_ap);
		uhh_uh = (TextView)findViewById(R.id.uhh_uh);
		
		ige_fanhui = (ImageView)findViewById(R.id.userhouseholdedit_ige_fanhui);
		ige_fanhui.setOnClickListener(backonclick);
		
		// 存储后台返回值
		uhh_streetid  = (TextView)findViewById(R.id.uhh_streetid);
		
			uhh_bud  = (TextView)findViewById(R.id.uhh_bud);
			uhh_apName   = (TextView)findViewById(R.id.uhh_apName);
		
		
		
		uhh_proid  = (TextView)findViewById(R.id.uhh_proid);
		uhh_city   = (TextView)findViewById(R.id.uhh_city);
		uhh_cityid   = (TextView)findViewById(R.id.uhh_cityid);
		uhh_area   = (TextView)findViewById(R.id.uhh_area);
		uhh_areaid   = (TextView)findViewById(R.id.uhh_areaid);
		uhh_street   = (TextView)findViewById(R.id.uhh_street);
		uhh_search_text   = (EditText)findViewById(R.id.uhh_search_text);
		uhh_uname = (TextView)findViewById(R.id.uhh_uname);
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initviewok looks up its views.
		setContentView(R.layout.userhouseholdedit);
		setWindowStatus();
		initviewok();
	}
}
