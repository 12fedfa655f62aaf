/*
 * Lists the user's IC/ID cards and lets any card whose status is not 1 be activated. initView
 * first fills the list from the family_listdata cache, then starts a spinning loader and fetches
 * familycardlist on a new thread. That reply comes back through mHandler to SuccessResult, which
 * caches and redraws it. Tapping an inactive card stores its cardno and communityNo in fields,
 * asks for confirmation and runs atcrunnable. Its reply reaches atcSuccessResult, whose confirm
 * button fetches the list again.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FamilycardActivity extends BaseActivity{

	public static int finish;
	
	private String Tag_FamilycardActivity="FamilycardActivity";
	
	/**
	 * Message code for activation replies, distinct from 0 and 1 so the handler routes them to
	 * atcSuccessResult.
	 */
	protected static final int ATC_SUCCESS = 2;
	
	private TextView familycardtitle;
	private ListView listView; 
	private ImageView nodate;
	private ImageView myakaload;
	private ImageView ige_fanhui;
	/**
	 * Rows currently bound to the list; item clicks read status, cardno and communityNo from it by
	 * position.
	 */
	private List<Map<String,Object>>datalist;
	
	//UI 处理
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The success cases update the screen and then dismiss the progress dialog; the
			// failure case dismisses it first.
			switch(msg.what){
			  case 0://网络请求成功后处理
				  SuccessResult(msg.obj);
				  dissDilog();
				  break;
			  case ATC_SUCCESS://网络请求后，更新列表
				  atcSuccessResult(msg.obj);
				  dissDilog();
				  break;
			  case 1://网络请求失败后处理
				  dissDilog();
				  failureResult(msg.obj);
				  break;
			  
			  default: break;
			}
		}
	};
	//激活附卡
	MyRunnable atcrunnable=new MyRunnable(ATC_SUCCESS,1, mHandler, new IThreadCallback(){
			
			@Override
			public Object doInThread() throws Exception {
				JSONObject userjson1=new JSONObject();
				userjson1.put("userid", getSpStringForKey("userid"));
				// cardno and communityNo are the fields set in onItemClick just before this thread
				// starts.
				userjson1.put("cardno", cardno);
				userjson1.put("communityNo", communityNo);
				userjson1.put("key", getSpStringForKey("encryption_key"));
				String obj1=WebServiceHelper.webService(userjson1.toString(), "atccard");
				return obj1;
			}
			
	});
	//子线程  获取物卡
	MyRunnable runnable=new MyRunnable(0, 1, mHandler, new IThreadCallback(){
			
			@Override
			public Object doInThread() throws Exception {
				JSONObject userjson=new JSONObject();
				userjson.put("userid", getSpStringForKey("userid"));
				userjson.put("key", getSpStringForKey("encryption_key"));
				String obj=WebServiceHelper.webService(userjson.toString(), "familycardlist");
				return obj;
			}
			
	});
	
	private void initView(){
		listView=(ListView)findViewById(R.id.mycard_list);//FamilyCardListView
		nodate=(ImageView)findViewById(R.id.myakanodata);
		myakaload=(ImageView)findViewById(R.id.myakaload);
		familycardtitle=(TextView)findViewById(R.id.familycardtitle);
		//缓存数据获取
		String cacheData=getSpStringForKey("family_listdata");
		
		// Showing the cached list first fills the screen at once; a missing or empty cache leaves
		// the list blank until the reply arrives.
		initListView(cacheData);
		
		ige_fanhui=(ImageView)findViewById(R.id.familycard_ige_fanhui);
		ige_fanhui.setOnClickListener(backonclick);
		
		// 动画效果
		RotateAnimation animation =new RotateAnimation(0, 360,
		        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
		        0.5f);
		animation.setInterpolator(new LinearInterpolator());
		// 500 repeats of 2 seconds keep the loader spinning for up to about 1000 seconds;
		// SuccessResult or failureResult stops it sooner.
		animation.setRepeatCount(500);
		animation.setDuration(2000);
		//显示动画效果
		myakaload.startAnimation(animation);
		//去检查网络数据
		mThread = new Thread(runnable);
		// The fetch runs on every open, even when a cached list was shown.
		mThread.start();
		
	}
	//点击返回
	View.OnClickListener backonclick=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			FamilycardActivity.this.finish();
		}
	};
	
	public void atcSuccessResult(Object obj) {
		// Empty replies are ignored; inputError shows its errorAlertDialog text, and any other
		// flag shows ACTIONMSG.
		if(obj!=null && !obj.toString().equals("")){
			JSONObject jsonarr=JSONObject.fromString(obj.toString());
			String flag=jsonarr.getString("flag");
			if(flag.equals("inputError")){
				CustomDialog.Builder b=new CustomDialog.Builder(this, jsonarr.getString("errorAlertDialog"));
				b.create().show();
			}else{
				CustomDialog.Builder b=new CustomDialog.Builder(this, jsonarr.getString("ACTIONMSG"));
				b.setPositiveButton("确认", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	            		//加载效果，刷新
	            		FamilycardActivity.this.dialog=ProgressDialog.show(FamilycardActivity.this, "", "数据加载中 …", true,true);
	        			// Confirming reloads the list with the shared runnable, so the new card
	        			// status arrives through SuccessResult and replaces the cache.
	        			mThread = new Thread(runnable);
	        			mThread.start();
	                }
	            });
				b.create().show();
			}
		}
		
	}

    private String cardno;//激活附卡 卡号
    private String communityNo;//激活附卡 物业编号

    protected AdapterView.OnItemClickListener myOnItemClickListener=new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Cards with status 1 ignore the tap; every other card shows the activation prompt and
			// starts activation here.
			String fstatus=(String)datalist.get(position).get("status");
			if("1".equals(fstatus)){
				
			}else{
				// These fields have to be set before atcrunnable starts, because its thread reads
				// them; a later tap overwrites them.
				cardno=(String)datalist.get(position).get("cardno");//激活附卡 卡号
                communityNo=(String)datalist.get(position).get("communityNo");//激活附卡 物业编号
				CustomDialog1.Builder b=new CustomDialog1.Builder(view.getContext()).setTitle("激活附卡").setMessage("确定激活附卡吗？").
				setPositiveButton("是", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	//提示等待
	                	FamilycardActivity.this.dialog=ProgressDialog.show(view.getContext(), "", "数据提交中 …", true,true);
	        			//保存数据
	        			mThread = new Thread(atcrunnable);
	        			mThread.start();
	                }
	            }).setNegativeButton("返回",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
				b.create().show();
			}
		}
		
	};
	
	@Override
	public void SuccessResult(Object obj) {
		if(obj!=null && !obj.toString().equals("")){
			// A non-empty reply that parses as a card list replaces the cache for the next visit.
			// Any other reply keeps the old cache, and whatever list is already shown stays, with
			// the no-data image on top.
			boolean parsed=true;
			try {
				getData(obj.toString());
			} catch (Exception e) {
				e.printStackTrace();
				parsed=false;
			}
			if(parsed){
				setSharedPreferences("family_listdata", obj.toString());
				initListView(obj.toString());//FamilyCardListView
			}else{
				nodate.setVisibility(View.VISIBLE);
			}
		}else{
			nodate.setVisibility(View.VISIBLE);
		}
		//动画停止
		myakaload.clearAnimation();
		myakaload.setVisibility(View.GONE);
		// The title returns to IC/ID卡 after every reply, empty ones included, replacing any
		// earlier failure text.
		familycardtitle.setText("IC/ID卡");
	}
	
	private void initListView(String listdata) {
		// Null or empty input leaves the list exactly as it is.
		if(!(listdata==null || "".equals(listdata))){
            try {
            	// datalist is reassigned only when parsing succeeds, so a bad string keeps the old
            	// rows and adapter and the item clicks stay consistent with them.
            	datalist = getData(listdata);
				// Keys bind by position to the row views: cardno, communityName, status and
				// statusname fill the four text fields in that order.
				SimpleAdapter adapter=new SimpleAdapter(FamilycardActivity.this, datalist, 
						R.layout.familycardlistview,new String[]{"cardno","communityName","status","statusname"},
						new int[]{R.id.fcardlist_no,R.id.fcardlist_cname,R.id.fcardlist_status,R.id.fcardlist_statusname});
				//显示
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(myOnItemClickListener);
			} catch (Exception e) {
				e.printStackTrace();
			}				
		}
	}

	@Override
	public void failureResult(Object obj) {
		//动画停止
		myakaload.clearAnimation();
		myakaload.setVisibility(View.GONE);
		// Any cached rows stay visible; only the loader and the title change.
		familycardtitle.setText("加载失败，请检查您的网络");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.familycard);
		setWindowStatus();
		initView();
	}
	
	
	private List<Map<String, Object>> getData(String listdata) {
		// A null parse or an empty array yields an empty list, not null; SuccessResult then caches
		// it and shows no rows, without the no-data image.
		JSONArray obj=JSONArray.fromString(listdata);
		List<Map<String, Object>> myData=new ArrayList<Map<String,Object>>();
		if(obj!=null && obj.length()>0){
			Map<String,Object> map=null;
			for(int i=0;i<obj.length();i++){
				map=new HashMap<String,Object>();
				JSONObject o=obj.getJSONObject(i);
				String status=o.getString("status");
				String statusname="";
				// Status 1 gets no label; any other value, such as 0, gets the activation prompt
				// that onItemClick acts on.
				if("1".equals(status)){
					statusname="";
				}else{
					statusname="点击激活";
				}
				map.put("cardno",o.getString("cardno"));
				map.put("communityName",o.getString("communityName"));
				map.put("status",status);
				map.put("statusname",statusname);
				map.put("communityNo",o.getString("communityNo"));
				myData.add(map);
			}
		}
		return myData;
	}
	
}
