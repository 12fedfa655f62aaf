/*
 * Shows a user's charging task for one community and socket, and starts or ends it through web
 * service calls on background threads. Each MyRunnable gets a result code (0 for the status load,
 * 2 for the start request, 4 for the end request) plus the code 1, and mHandler routes those codes
 * on the UI thread to SuccessResult, afbatteryaction, afendbattery or failureResult. After a start
 * is accepted, a CountDownTimer re-runs the status load, and SuccessResult turns each answer into
 * a waiting, charging or idle screen. The fields communityNo, payflag and tid carry state between
 * these steps.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.ADInfo;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ChongdianlsActivity extends BaseActivity{
	private String Tag_ChongdianlsActivity = "ChongdianlsActivity";
	
	private EditText cdlsst;
	private TextView cd_num,chongdiantitletext;
	private Button cdbtn,goumaibtn,yzcd,lscd,cdls_search_btn,cd_set_btn,cd_back,cd_change;
	private LinearLayout inbatteryl;
	
	
	/**
	 * Polls status: with 80000 ms total and 5000 ms steps, onTick calls loaddata about 16 times
	 * before the timer runs out; any earlier timer is cancelled before a new one is made.
	 */
	private CountDownTimer countdowntimer;
	
	private JSONArray cdinfo;
	
	
	private String batteryinfo,communityNo;
	private int ci=0;

	/**
	 * Filled from the purchase screen's result and sent with the next start request;
	 * afbatteryaction clears it on every answer, so it is sent only once.
	 */
	private String payflag="";//支付成功，启动充电
	/**
	 * Task id from the status answer; endrunnable sends it to end that task, and it is reset to
	 * empty once ending succeeds or the task is found gone.
	 */
	private String tid="";
	private String status="";
	
	/**
	 * Set to 1 in onCreate so only the first status answer in the waiting state starts the poll
	 * timer; SuccessResult then sets it back to 0, so answers from later polls do not start
	 * another timer.
	 */
	private int initload = 0;
	
	private CycleViewPager cycleViewPager;
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	
	/**
	 * Case 0 closes the progress dialog after SuccessResult runs; the other cases close it before
	 * handling the result.
	 */
	protected Handler mHandler  = new Handler(){ 
		public void handleMessage(Message msg){ 
			switch(msg.what){
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				dissDilog();
				failureResult(msg.obj);
				break;
			case 2:
				dissDilog();
				afbatteryaction(msg.obj);
				break;
			case 4:
				dissDilog();
				afendbattery(msg.obj);
				break;
			}
		}
	};
	
	OnClickListener cdsetonclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ChongdianlsActivity.this,ChongdiansetActivity.class);
				startActivity(intent);
				ChongdianlsActivity.this.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
		}
	};



	/**
	 * Opens the community search with request code 2 and an extra resultCode of 2;
	 * onActivityResult case 2 stores the chosen community number and name.
	 */
	OnClickListener searchOnclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			if(cdlsst.getText().toString().trim().equals("")){
			CustomDialog.Builder builder = new CustomDialog.Builder(
					arg0.getContext(),"请输入小区名称");
			builder.create().show();
		}else{
			Intent i = new Intent(arg0.getContext(),ChongdianSearchCommunityActivity.class);
			i.putExtra("resultCode",2);
			i.putExtra("csearchtext",cdlsst.getText().toString());
			startActivityForResult(i, 2);
		}
		}
	};

	
	
	
	/**
	 * Input is checked inside the worker: a missing community or socket returns a JSON with flag
	 * inputError instead of calling the service, and afbatteryaction shows its errorAlertDialog.
	 * The community is checked first, so if both are missing only its message is shown.
	 */
	MyRunnable cdrunnable=new MyRunnable(2, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject params =new JSONObject();
			String userid=getSpStringForKey("userid");
			params.put("userid", userid);
			params.put("key", getSpStringForKey("encryption_key"));
			
			
					JSONObject reJson = new JSONObject();
					reJson.put("flag", "inputError");
					if (communityNo == null || "".equals(communityNo)) {
						reJson.put("errorAlertDialog", "请选择充电小区");
						return reJson.toString();
					}
					if (Validate.isEmpty(cd_num)) {
						reJson.put("errorAlertDialog", "请输入插座号");
						return reJson.toString();
					}
					params.put("payflag", payflag);
					params.put("communityNo", communityNo);
					params.put("abtype", 3);
					params.put("cdnum", cd_num.getText().toString().trim());
					return WebServiceHelper.webService(params.toString(), "batteryAction");
				
			
		}
	});
	
	
	/**
	 * Loads the user's current charging task; the answer reaches SuccessResult through handler
	 * case 0.
	 */
	MyRunnable runnable=new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject params =new JSONObject();
			String userid=getSpStringForKey("userid");
			params.put("userid", userid);
			params.put("key", getSpStringForKey("encryption_key"));
			getSpStringForKey("User_household");
			
			return WebServiceHelper.webService(params.toString(), "batteryInitforls");
		}
	});
	
	OnClickListener _backonclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			ChongdianlsActivity.this.finish();
		}
	};
	
	/**
	 * Switches to ChongdianActivity and finishes this screen, so back does not return here.
	 */
	OnClickListener yzcdonclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ChongdianlsActivity.this,ChongdianActivity.class);
				startActivity(intent);
				ChongdianlsActivity.this.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_from_right);
				ChongdianlsActivity.this.finish();
		}
	};
	
	OnClickListener lscdonclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
		
		}
	};

	OnClickListener goumaibtnOnclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("communityNo", communityNo);
				intent.setClass(ChongdianlsActivity.this,ChongdianGmActivity.class);
				startActivity(intent);
				ChongdianlsActivity.this.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
		}
	};
	
	/**
	 * This listener is put back on cdbtn when charging ends, because SuccessResult swaps in a
	 * listener that only warns while a task is running.
	 */
	OnClickListener cdbtnOnclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			try {
				cdaction();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	

	/**
	 * Reads inbatteryobj: flag "1" or "SUCCESSED" means a task exists, and any other flag is
	 * treated as no task; answers without inbatteryobj change nothing.
	 */
	@Override
	public void SuccessResult(Object obj) {
		JSONObject json = JSONObject.fromString(obj.toString());
		if(json.has("inbatteryobj")){
			JSONObject inbatteryobj = json.getJSONObject("inbatteryobj");
			if("1".equals(inbatteryobj.getString("flag"))||"SUCCESSED".equals(inbatteryobj.getString("flag"))){
			
				// getCurrentFocus may return null when nothing has focus; the resulting exception
				// is caught so the screen update still runs.
				try { 
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); 
				} catch (Exception e) { 
				      e.printStackTrace(); 
				}
				ImageView inbatteryimg1 = (ImageView)findViewById(R.id.inbatteryimg1);
				inbatteryl.setVisibility(View.VISIBLE);
				ImageView inbatteryendimg = (ImageView)findViewById(R.id.inbatteryendimg);
				ImageView mImageView_hr = (ImageView)findViewById(R.id.inbatteryimg);
				inbatteryendimg.setOnClickListener(endOnClick);
				
				// The server's community replaces any the user chose, so later requests target the
				// running task's community.
				communityNo = inbatteryobj.getString("communityNo");
				cdlsst.setText(inbatteryobj.getString("communityName"));
				chongdiantitletext.setText(inbatteryobj.getString("communityName"));
				TextView cdstatustext = (TextView)findViewById(R.id.cdstatustext);
				// Any status other than "3" shows the waiting state with animations hidden; "3"
				// locks the socket field and shows the running animation and end button.
				if(!inbatteryobj.getString("status").equals("3")){
					cd_num.setHint(inbatteryobj.getString("dno")+"等待充电中");
					cdstatustext.setText("等待设备通电。。。");
					
					mImageView_hr.setVisibility(View.GONE);
					inbatteryimg1.setVisibility(View.GONE);
					inbatteryendimg.setVisibility(View.GONE);
					// Later polls reach this branch with initload already 0, so they only refresh
					// text and do not restart the timer.
					if(initload == 1){
						initload = 0;

						if(countdowntimer!=null){
			        		countdowntimer.cancel();
						}
						countdowntimer = new CountDownTimer(80000, 5000) {    
					         public void onTick(long millisUntilFinished) {  
					        	 Log.d(Tag_ChongdianlsActivity,"$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
					        	 loaddata();
					         }

					         public void onFinish() {
					        }    
					      }.start();  
					
					}
				}else{
					// While charging, the socket field cannot be focused and the start button only
					// shows a warning.
					cd_num.setFocusable(false);
					cd_num.setFocusableInTouchMode(false);
					cdbtn.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View arg0) {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									ChongdianlsActivity.this,"您有一个充电任务进行中");
							builder.create().show();
						}
					});
					// Polling stops once the device is charging.
					if(countdowntimer!=null){
		        		countdowntimer.cancel();
					}
				cd_num.setHint(inbatteryobj.getString("dno")+"正在充电中");
				inbatteryimg1.setVisibility(View.GONE);
				mImageView_hr.setVisibility(View.VISIBLE);
				inbatteryendimg.setVisibility(View.VISIBLE);
				cdstatustext.setText("科学充电 · 保护电池 · 预防火灾");
				//影片展示
    			final AnimationDrawable mAnimation_hr =(AnimationDrawable)mImageView_hr.getBackground(); 
    			// Starting the animation from a posted Runnable defers it to the view's message
    			// queue instead of running it inside this handler call.
    			mImageView_hr.post(new Runnable(){ 
    			 public void run(){ 
    				 mAnimation_hr.start(); 
    				} 
    			}); 
				
				}
				// Kept so the end request can name this task.
				tid = inbatteryobj.getString("tid");
				status = inbatteryobj.getString("status");
				((TextView)findViewById(R.id.btimetext)).setText(inbatteryobj.getString("btime"));
				((TextView)findViewById(R.id.etimetext)).setText(inbatteryobj.getString("etime"));
				((TextView)findViewById(R.id.ytimetext)).setText(inbatteryobj.getString("ytime"));
				
				
			}else{
				// With no task, a start request passed in the sdata extra is sent once: the extra
				// is removed first, so a later poll reaching this branch does not resubmit it.
				Intent intent = getIntent();
		         if(intent.hasExtra("sdata")){
		         	String sdata = intent.getStringExtra("sdata");
		         	intent.removeExtra("sdata");
		         	JSONObject sjson = JSONObject.fromString(sdata);
		         	communityNo = sjson.getString("cno");
		         	cd_num.setText(sjson.getInt("dno")+"");
		         	
		    		dialog = ProgressDialog.show(ChongdianlsActivity.this, "",
		    				"数据提交中 …", true, true);
		    		mThread = new Thread(cdrunnable);
		    		mThread.start();
		         }
				// A non-null timer means polling had begun, so the missing task is reported as a
				// failed start and the input is reset for a new attempt.
				if(countdowntimer!=null){
					countdowntimer.cancel();
					tid="";status="";
					CustomDialog.Builder builder = new CustomDialog.Builder(this,"未能进行正常充电，请检查");
					builder.create().show();
					inbatteryl.setVisibility(View.GONE);
					cd_num.setHint("请输入插座号");
					cd_num.setFocusableInTouchMode(true);
					cd_num.setFocusable(true);
					cd_num.requestFocus();
					cdbtn.setOnClickListener(cdbtnOnclick);
				}
			}
		}
	}
	
	/**
	 * Each call starts a fresh thread; during polling this happens on every timer tick.
	 */
	public void loaddata(){
		mThread = new Thread(runnable);
		mThread.start();
	}
	
	/**
	 * Asks for confirmation first; only the positive button shows progress and runs endrunnable,
	 * whose answer goes to afendbattery.
	 */
	OnClickListener endOnClick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			new CustomDialog1.Builder(arg0.getContext())  
        	.setTitle("结束充电")  
         .setMessage("结束充电后系统将断开当前充电电源")  
         .setPositiveButton("是", new DialogInterface.OnClickListener() {  
          public void onClick(DialogInterface arg0,  
            int arg1) {  
          	dialog = ProgressDialog.show(ChongdianlsActivity.this, "",
                       "数据提交中 …", true, true);
                   mThread = new Thread(endrunnable);
                   mThread.start();
			arg0.dismiss();  
			
          }  
         })  
         .setNegativeButton("返回",
          new DialogInterface.OnClickListener() {  
           public void onClick(DialogInterface arg0, int arg1) {  
           	arg0.dismiss();  
           }  
          }).create().show(); 
		}
	};
	
	MyRunnable endrunnable=new MyRunnable(4, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject params =new JSONObject();
			String userid=getSpStringForKey("userid");
			params.put("userid", userid);
			params.put("key", getSpStringForKey("encryption_key"));
			params.put("tid", tid);
			return WebServiceHelper.webService(params.toString(), "endbattery");
		}
	});
	
	/**
	 * Only a SUCCESSED flag changes state, clearing the task and restoring the socket input and
	 * start button; other flags leave the screen as it is, and parse errors are printed and
	 * dropped.
	 */
	public void afendbattery(Object obj){
		try {
			JSONObject json = JSONObject.fromString(obj.toString());
			if (json.get("flag").equals("SUCCESSED")) {
				tid="";status="";
				//结束充电成功
				CustomDialog.Builder builder = new CustomDialog.Builder(this,"结束充电成功");
				builder.create().show();
				inbatteryl.setVisibility(View.GONE);
				
				cd_num.setHint("请输入插座号");
				cd_num.setFocusableInTouchMode(true);
				cd_num.setFocusable(true);
				cd_num.requestFocus();
				cdbtn.setOnClickListener(cdbtnOnclick);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The handler has already closed the progress dialog, so a failure code leaves the screen
	 * unchanged.
	 */
	@Override
	public void failureResult(Object obj) {
		

	}

	/**
	 * Flags: inputError shows the message, blanceerror opens the purchase screen for a result,
	 * FAILED does nothing, and any other flag starts polling. Null or empty input is ignored, but
	 * payflag is cleared first in every case.
	 */
	private void afbatteryaction(Object obj) {
		payflag ="";
		if(obj!=null&&!obj.toString().equals("")){
			JSONObject json = JSONObject.fromString(obj.toString());
			if(json.getString("flag").equals("inputError")){
			CustomDialog.Builder builder = new CustomDialog.Builder(this,json.getString("errorAlertDialog"));
			builder.create().show();
			}else if("blanceerror".equals(json.getString("flag"))){
				// Request code 1 with extra resultCode 1; onActivityResult case 1 stores the
				// returned communityNo and payflag and calls cdaction again to retry the start.
				Intent intent = new Intent();
				intent.putExtra("communityNo", communityNo);
				intent.putExtra("resultCode", 1);
				intent.setClass(this,ChongdianGmActivity.class);
				startActivityForResult(intent, 1);
				ChongdianlsActivity.this.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}else{
				if(!"FAILED".equals(json.getString("flag"))){
				//启动成功
					if(countdowntimer!=null){
		        		countdowntimer.cancel();
					}
					countdowntimer = new CountDownTimer(80000, 5000) {    
				         public void onTick(long millisUntilFinished) {  
				        	 Log.d(Tag_ChongdianlsActivity,"$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
				        	 loaddata();
				         }

				         public void onFinish() {
				         }    
				      }.start();  
				}	
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongdianls);
		// Must be set before loaddata so the first answer can start polling.
		initload = 1;
		
		
		cdbtn = (Button) this.findViewById(R.id.cdbtn);
		cdbtn.setOnClickListener(cdbtnOnclick);
		cd_back = (Button) this.findViewById(R.id.cd_back);
		cd_back.setOnClickListener(_backonclick);
		yzcd = (Button) findViewById(R.id.yzcd);
		lscd = (Button) findViewById(R.id.lscd);
		yzcd.setOnClickListener(yzcdonclick);
		lscd.setOnClickListener(lscdonclick);
		cdlsst = (EditText)findViewById(R.id.cdlsst);
		cdls_search_btn = (Button) findViewById(R.id.cdls_search_btn);
		cdls_search_btn.setOnClickListener(searchOnclick);
		chongdiantitletext = (TextView)findViewById(R.id.chongdiantitletext);
		cd_set_btn = (Button) findViewById(R.id.cd_set_btn);
		cd_set_btn.setOnClickListener(cdsetonclick);
		inbatteryl = (LinearLayout)findViewById(R.id.inbatteryl);
		
		cd_num = (TextView)findViewById(R.id.cd_num);

		// Ads are set up before the first status load starts.
		ad();
		
		loaddata();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	/**
	 * Cancelling stops ticks from starting status loads after the screen is gone.
	 */
	@Override
	protected void onDestroy(){
		if(countdowntimer!=null){
			countdowntimer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * The progress dialog opened here is closed by mHandler when cdrunnable's answer arrives.
	 */
	private void cdaction(){
	
		dialog = ProgressDialog.show(ChongdianlsActivity.this, "",
				"数据提交中 …", true, true);
		mThread = new Thread(cdrunnable);
		mThread.start();
	
	}
	
	/**
	 * Ads are shown only when a non-empty chongdianad string is stored.
	 */
	private void ad(){
		String chongdianad = getSpStringForKey("chongdianad");
		if(chongdianad != null && !chongdianad.equals("")){
			configImageLoader();
			initialize();
		}
	}
	
	private void configImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.icon_stub) 
		.showImageForEmptyUri(R.drawable.icon_empty)
		.showImageOnFail(R.drawable.icon_error) 
		.cacheInMemory(true) 
		.cacheOnDisc(true)
		.build();  
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.defaultDisplayImageOptions(options)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();
		ImageLoader.getInstance().init(config);
	}
	/**
	 * Builds one ADInfo per entry of the stored JSON array, reading imguri, url, ctype and title;
	 * if the array is empty the ad area is hidden again and nothing else is set.
	 */
	private void initialize(){
		((LinearLayout)findViewById(R.id.chongdian_ad_l)).setVisibility(View.VISIBLE);
		cycleViewPager = (CycleViewPager)getFragmentManager().findFragmentById(R.id.live_fragment_cycle_viewpager_content);
		
		String chongdianad = getSpStringForKey("chongdianad");
		JSONArray adarr = JSONArray.fromString(chongdianad);
		for(int i = 0;i<adarr.length();i++){
			ADInfo info = new ADInfo();
			info.setImguri(adarr.getJSONObject(i).getString("imguri"));
			info.setUrl(adarr.getJSONObject(i).getString("url"));
            info.setType(adarr.getJSONObject(i).getString("ctype"));
            info.setTitle(adarr.getJSONObject(i).getString("title"));  
            info.setContent("图片-->" + i );
            infos.add(info);
		}
		
		if(infos.isEmpty()){
			((LinearLayout)findViewById(R.id.chongdian_ad_l)).setVisibility(View.GONE);
			return;
		}
		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getImguri()));
		// The views list wraps the ads with a copy of the last ad in front and the first ad at the
		// end: for ads A, B, C it holds C, A, B, C, A, five views for three ads.
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
		
		cycleViewPager.setCycle(true);
		// 在加载数据前设置是否循环
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		
		cycleViewPager.setWheel(true);
		cycleViewPager.setTime(2000);
		cycleViewPager.setIndicatorCenter();// 设置指示器的方向
	}
	
	/**
	 * Handles a tap only while cycling is on: type "2" opens the URL with ACTION_VIEW, type "1"
	 * opens it in WebActivity with its title, and any other type does nothing.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				position = position - 1;
				if(info.getType().equals("2")){
					Uri uri = Uri.parse(info.getUrl());      
					Intent it = new Intent(Intent.ACTION_VIEW, uri);       
					startActivity(it);  
				}else if(info.getType().equals("1")){
					Intent i = new Intent(ChongdianlsActivity.this,WebActivity.class);
					i.putExtra("url", info.getUrl());
					i.putExtra("title", info.getTitle());
					startActivity(i);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}
		}
	};
	
	/**
	 * Dispatches on resultCode rather than requestCode. If a screen returns no data intent,
	 * data.getExtras() throws, and the catch ignores the result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		try {
			Bundle b = data.getExtras();
			switch(resultCode){
			case 1:
				communityNo = b.getString("communityNo");
				payflag = b.getString("payflag");
				cdaction();
				break;
			case 2:
				communityNo = b.getString("communityNo");
				cdlsst.setText(b.getString("communityName"));
				break;
			default:
			}
		
		} catch (Exception e) {
				  e.printStackTrace(); 
		}
	}
	
	/**
	 * The keyboard is hidden after super.finish(); a null current focus throws inside the try and
	 * is only printed.
	 */
	@Override
	public void finish() {
		super.finish();
		try { 
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0); 
			} catch (Exception e) { 
			      e.printStackTrace(); 
			}

	}
	
	
}
