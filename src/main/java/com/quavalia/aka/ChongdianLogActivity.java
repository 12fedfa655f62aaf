/*
 * Shows a month-filtered, paged list of records fetched from the "userbatteryLoglist" web service,
 * with pull-to-refresh and load-more. onCreate fills a spinner with the current and five previous
 * months and starts the first fetch. Picking a month or pulling to refresh runs runnable, which
 * asks for page 1, while load-more runs runnable1 with the current page. Both background threads
 * report through mHandler: case 0 rebuilds the list, case 2 appends to it and case 1 handles
 * failure. The shared page counter and the mon value tie the two requests together, and a rotating
 * image plus the title text show that a fetch is in progress.
 */
package com.quavalia.aka;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavalia.aka.dialogcustom.dialog_cdwheel;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.list.XListView;
import com.quavalia.util.WebServiceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Implements the XListView listener so that the list's pull gestures call onRefresh and
 * onLoadMore.
 */
public class ChongdianLogActivity extends BaseActivity implements XListView.IXListViewListener {

	private String Tag_ChongdianLogActivity = "ChongdianLogActivity";
	private Context mContext;
	
	//充电记录列表	
	private ArrayList<HashMap<String, Object>> dlist; 
	/**
	 * Replaced with a new adapter on each full reload; appended pages only notify the existing
	 * one.
	 */
	private SimpleAdapter mAdapter1;
	private ayun_app myda; 
	
	
	private XListView mListView;
    /**
     * Created only when a first page arrives with a log list; onRefresh and onLoadMore post
     * through it, so they depend on that having happened.
     */
    private Handler mHandler1;		
	
	private ImageView ige_fanhui,cdgmload; 
	private TextView cdlogtitletext;
	
	//搜索	
	private ImageView ige_search; 
	private Spinner sp_month;			//月份
	
	/**
	 * Next page to request on load-more: runnable resets it to 1, a successful first page sets it
	 * to 2, and each non-empty appended page adds one.
	 */
	private int page = 1;
    
	//月份
	private ArrayAdapter<String> mAdapter_month;
	/**
	 * Month sent as "mon" in yyyy-MM form; onCreate overwrites it with the current month, and
	 * spinner choices overwrite it after that.
	 */
	private String mon = "2021-06";
	/**
	 * Backs the month spinner, so a spinner position indexes straight into this list.
	 */
	private List<String> rqList = new ArrayList<String>();
	
	//加载数据
	protected Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) { 
			 // Codes 0 and 2 match the first numbers given to runnable and runnable1, and 1 is the
			 // second number they share, so a fresh load and an append land in different branches
			 // while failures share one.
			 switch (msg.what) { 
		          case 0: 
			    	   SuccessResult(msg.obj);
			    	   dissDilog(); 
		        	break; 
		          case 1:
			    	   dissDilog(); 
		        	   failureResult(msg.obj); 
		        	   // The failure path must stop the image and restore the title itself, and it
		        	   // calls onLoad so the list's refresh header or load footer does not stay
		        	   // stuck.
		        	   cdgmload.clearAnimation();
		        	   cdgmload.setVisibility(View.GONE);
		        	   cdlogtitletext.setText("充电记录");
		        	   onLoad();
			        break;
		          case 2:			        	  
		        	   SuccessResult1(msg.obj);
		        	   dissDilog();
		        	break;
		      } 
		  } 
	};	
	
	@Override
	public void SuccessResult(Object result) { 
		cdgmload.clearAnimation();
		cdgmload.setVisibility(View.GONE);
		cdlogtitletext.setText("充电记录");
		
		// Replaces the whole list: getData1 fills a fresh dlist and a new adapter is bound, which
		// is how a month change or a refresh discards earlier pages.
		JSONObject oj = JSONObject.fromString(result.toString());
		
		if(oj.has("loglist")){
			JSONArray item = oj.getJSONArray("loglist");
			
			dlist = new ArrayList<HashMap<String, Object>>(); 
			mListView.setPullLoadEnable(true);
			mAdapter1 = new SimpleAdapter(this,getData1(item),R.layout.list_items,new String[] { "name", "img", "content"},new int[] { R.id.title, R.id.mImage, R.id.content });
			mListView.setAdapter(mAdapter1);
			mListView.setXListViewListener(this);
			mHandler1 = new Handler();
			onLoad();
			// The first page is now shown, so the next load-more asks for page 2.
			page = 2;				
					
			 
		}else{
			// With no "loglist" key an empty adapter is bound; getData1(null) returns the
			// just-cleared dlist because the loop's length call throws and the catch absorbs it.
			cdlogtitletext.setText("暂无充电记录");

			dlist = new ArrayList<HashMap<String, Object>>(); 
			mListView.setPullLoadEnable(true);
			mAdapter1 = new SimpleAdapter(this,getData1(null),R.layout.list_items,new String[] { "name", "img", "content"},new int[] { R.id.title, R.id.mImage, R.id.content });
			mListView.setAdapter(mAdapter1);
			onLoad();
		}		
	}
	
	public void SuccessResult1(Object result) { 		
		cdgmload.clearAnimation();
		cdgmload.setVisibility(View.GONE);
		
		cdlogtitletext.setText("充电记录");
		//列表展示
		JSONObject oj = JSONObject.fromString(result.toString());		
		
		// Appends to the existing dlist instead of replacing it; a reply without "loglist" only
		// closes the loading indicators.
		if(!oj.has("loglist")){
			onLoad();
			return;
		}
		JSONArray item = oj.getJSONArray("loglist");
		int len = item.length();
		
		// page advances only when rows come back, so after an empty page the next load-more asks
		// for the same page again.
		if(len>0){
			page++;
			getData1(item);
			mAdapter1.notifyDataSetChanged();
			onLoad();
		}else{
			onLoad();
		}		
	}	
	
	public void loaddata(){
		try{
			cdgmload.setVisibility(View.VISIBLE);
			// Spins the image around its own centre at constant speed, one turn per 2000 ms,
			// repeating up to 500 times; the result handlers stop it with clearAnimation.
			Animation A = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
			A.setInterpolator(new LinearInterpolator()); 
			A.setRepeatCount(500);
	   	  	A.setDuration(2000);
	   		cdgmload.startAnimation(A);
			
			mThread = new Thread(runnable);
			mThread.start();				
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same indicator as loaddata, but it runs runnable1, whose result goes to the append branch.
	 */
	public void loaddata1(){
		try{
			cdgmload.setVisibility(View.VISIBLE);
			
			Animation A = new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
			A.setInterpolator(new LinearInterpolator()); 
			A.setRepeatCount(500);
	   	  	A.setDuration(2000);
	   		cdgmload.startAnimation(A);
			
			mThread = new Thread(runnable1);
			mThread.start();				
		}catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	
	
	//有返回结果
	MyRunnable runnable = new MyRunnable(
			0,1,mHandler, 
			new IThreadCallback() { 
				@Override 
				public Object doInThread() throws Exception {
					//搜索条件
					
					JSONObject params = new JSONObject(); 
			 		params.put("userid", getSpStringForKey("userid"));
			 		params.put("key", getSpStringForKey("encryption_key"));
			 		// Resetting here makes every refresh or month change fetch from page 1,
			 		// however far load-more had gone.
			 		page = 1;
					params.put("page", page);
					params.put("mon", mon);	
					return WebServiceHelper.webService(params.toString(),"userbatteryLoglist"); 
				} 
			} 
	);
	
	MyRunnable runnable1 = new MyRunnable(
			2,1,mHandler, 
			new IThreadCallback() { 
				@Override 
				public Object doInThread() throws Exception {
					//搜索条件
											
					JSONObject params = new JSONObject(); 
			 		params.put("userid", getSpStringForKey("userid"));
			 		params.put("key", getSpStringForKey("encryption_key"));
			 		
			 		// Sends page unchanged; only SuccessResult and SuccessResult1 advance it.
			 		params.put("page", page);
					params.put("mon", mon);
					return WebServiceHelper.webService(params.toString(),"userbatteryLoglist"); 
				} 
			} 
	);
	
	//取值
	private ArrayList<HashMap<String, Object>> getData1(JSONArray listitem) {
		// Adds one row per JSON entry to dlist and returns dlist itself, so callers that cleared
		// dlist first get only the new rows, while SuccessResult1 keeps the old rows plus the new
		// ones. An exception stops the loop but keeps the rows already added.
		try{
			for(int i=0;i<listitem.length();i++) {
				HashMap<String, Object> map = new HashMap<String, Object>(); 
							 
				JSONObject jitem = listitem.getJSONObject(i);
				
				map.put("name", jitem.get("actiontime"));
				map.put("content", jitem.get("communityName"));
				
				String status = jitem.getString("status");
				
				// Default icon; status "2" or "4" swaps in another icon, and every other status
				// keeps this one.
				map.put("img", R.drawable.batteryaction);

				if(status.equals("2")){
					map.put("img", R.drawable.batteryfinsh);
				}else if(status.equals("4")){
					map.put("img", R.drawable.batteryzd);					
				}
				dlist.add(map);
			}		
		}catch (Exception e) { 
			e.printStackTrace();
		} 
		return dlist; 
	}	
	
	private void onLoad() {
		// Stops both the refresh header and the load-more footer, since either gesture may have
		// started the fetch.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
	
	//刷新
	public void onRefresh() {
		// Pull-to-refresh goes through loaddata, so it restarts from page 1 for the current month.
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				cdlogtitletext.setText("加载中...");
				loaddata();
			}
		}, 100);
	}
	public void onLoadMore() {
		// Load-more goes through loaddata1, which asks for the page held in page and appends the
		// result.
		mHandler1.postDelayed(new Runnable() {
			@Override
			public void run() {
				cdlogtitletext.setText("加载中...");
				loaddata1();
			}
		}, 100);
	}
	
	//点击后退按钮
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Finishes on the first back press only; returning false leaves the event unconsumed.
		if(keyCode ==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
		}
		return false;
	}
		
	ImageView.OnClickListener ige_fanhui_onclick = new ImageView.OnClickListener() {
		public void onClick(View v) {			
			finish();			
		}
	};
	
	ImageView.OnClickListener ige_search_onclick = new ImageView.OnClickListener() {
		public void onClick(View v) {
			
		}
	};
	
	//进度条
	private dialog_cdwheel dialogcdwheel = null;
	/**
	 * Cancelling the wheel dialog, including by touching outside it, also runs EwmDialog_cancel to
	 * dismiss it.
	 */
	private DialogInterface.OnCancelListener loadingDialog_onclick = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {
			dialog.cancel();
			EwmDialog_cancel();
		}
	};
	
	private void EwmDialog_cancel(){
		if(dialogcdwheel != null && dialogcdwheel.isShowing()){
			dialogcdwheel.dismiss();
		}		
	}
	
	//进度条
	private void loadcdwheel() {
		// Reuses a single dialog instance and shows it only when it is not already visible, so
		// repeated calls do not stack dialogs.
		if (dialogcdwheel == null)
			dialogcdwheel = new dialog_cdwheel(mContext,myda,this);

		dialogcdwheel.setOnCancelListener(loadingDialog_onclick);
		dialogcdwheel.setCanceledOnTouchOutside(true);	    
		dialogcdwheel.setCancelable(true);
		dialogcdwheel.setTitle("加载数据中，请稍等");
		dialogcdwheel.set_codestr("");
		dialogcdwheel.set_moverDaysID(100);
		if (!dialogcdwheel.isShowing())
			dialogcdwheel.show();
	}		
	
	//月份
	private void getcurmonthdate(){
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		
		rqList.clear();
		
		// Collects six yyyy-MM labels from the current month backwards; Calendar rolls the year,
		// so when the current month is January the second label is December of the year before.
		for (int i = 0; i < 6; i++) {
			String rq = df.format(c.getTime());
			rqList.add(rq.substring(0, 7));
			c.add(Calendar.MONTH, -1);// 月份减1
		}		
		
		// Only index 0 assigns, so mon ends up as the current month, which matches the spinner's
		// first entry.
		for(int i=0;i<rqList.size();i++){
			 if(i==0){
				 mon = rqList.get(i);
			 }			
		}
		
		mAdapter_month = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item,rqList);// 新建适配器
		mAdapter_month.setDropDownViewResource(R.layout.new_spcurmon);
		sp_month.setAdapter(mAdapter_month);
		sp_month.setOnItemSelectedListener(spinneritemselectonclick);
		
	}	

	//下拉接口
	private AdapterView.OnItemSelectedListener spinneritemselectonclick = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			
			// A selection stores the chosen month and reloads from page 1 through loaddata.
			if(rqList != null && rqList.size()>0){
				mon = rqList.get(position);
				
				loaddata();
			}	
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};	
	
	
	/**
	 * The views must be looked up before getcurmonthdate and loaddata run, because both use them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.chongdianlog);
		
		setWindowStatus();
		
		mContext=this;
		
		//初始化
		myda = (ayun_app) getApplication(); 
		
		mListView = (XListView) findViewById(R.id.techan_xListView);	
		ige_fanhui = (ImageView) findViewById(R.id.chongdianlog_ige_fanhui);
		cdgmload = (ImageView) findViewById(R.id.cdgmload);		
		cdlogtitletext = (TextView)findViewById(R.id.cdlogtitletext);
		
		//搜索
		ige_search = (ImageView) findViewById(R.id.chongdianlog_ige_search);
		
		//月份
		sp_month = (Spinner) findViewById(R.id.chongdianlog_sp_month);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		ige_search.setOnClickListener(ige_search_onclick);
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		mon = df.format(new Date());
		
		//月份
		getcurmonthdate();		
		
		loaddata();
	}
}
