/*
 * Runs the temporary-charging screen. On start it asks the web service for the user's current
 * charging task. It then either shows that task's status panel or, when an sdata extra names a
 * community, loads the community's name and its price menu into a grid. Each network call runs as
 * a MyRunnable on a new Thread and reports back through mHandler, whose case number picks the
 * method that handles the result. The user picks a community in a search activity, a menu item and
 * a socket number, then submits; a CountDownTimer repeats the status request every 5 s until
 * status 3 appears, the task disappears or 80 s pass. Fields such as communityNo, menu_id and tid
 * carry state between these steps, and an ad carousel is built from a saved preference string.
 */
package com.quavalia.aka;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.bean.Power;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.ADInfo;
import com.quavalia.util.CdTempMenuAdapter;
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

public class ChongdianlsNewActivity extends BaseActivity{
	//----------变量------------
	
	private String Tag_ChongdianlsNewActivity = "ChongdianlsNewActivity";
	private int ci = 0;
	private String batteryinfo;
	private JSONArray cdinfo;
	/**
	 * Community code. The charge request is refused locally while it is null or empty, and the
	 * menu and community-info requests send it.
	 */
	private String communityNo;
	
	//--------------ADV 变量s-------------
	/**
	 * 轮播控件
	 */
	private CycleViewPager cycleViewPager;
	//----------控件 属性-------------
	
	private ImageView ige_fanhui;
	private ImageView ige_set;
	
	private Button cdbtn ;
	/**
	 * Poll timer. When it is non-null at a reply with no active task, SuccessResult treats the
	 * task as failed, so what matters is that it exists, not whether it is still running.
	 */
	private CountDownTimer countdowntimer;
	/**
	 * 支付标示
	 */
	private String payflag = "";
	/**
	 * 表单号
	 */
	private String tid = "";
	/**
	 * Set to 1 in onCreate; SuccessResult drops it to 0 the first time it starts polling for a
	 * waiting task, so later poll replies don't start new timers.
	 */
	private int initload = 0;
	private String status = "";
	/**
	 * The chosen menu item's pid, price and name, set by a grid tap and empty until then. menu_id
	 * goes out as pid in the charge request, and all three go to the purchase screen.
	 */
	private String menu_id = "";
	private String menu_price = "";
	private String menu_name = "";
	private EditText cdlsst;
	private Button cdls_search_btn;
	private TextView tv_show;
	
	private String communityName = "";
	
	/**
	 * Menu items behind the grid. resolverJson only appends, so callers clear this list before
	 * loading another menu or items repeat.
	 */
	private List<Power> powerList = new ArrayList<Power>();
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private CdTempMenuAdapter gridAdapter;
	private GridView gridView;
	
	/**
	 * Runs on the main thread and routes each worker reply by msg.what: 0 status, 1 failure, 2
	 * charge submit, 4 end charge, 32 community info, 5 menu. Every case calls dissDilog, either
	 * before or after its result method.
	 */
	@SuppressWarnings("unchecked")
	protected Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg .what) {
				case 0:
					SuccessResult(msg.obj);
					dissDilog();
					break;
				case 1:
					
					dissDilog();
					failureResult(msg.obj);
					break;
				case 2:
					//充电 （提交充电任务）
					dissDilog();
					afbatteryaction(msg.obj);
					break;
				case 4:
					//结束充电
					dissDilog();
					afendbattery(msg.obj);
					break;
				case 32:
					//地址搜索列表 面板初始化
					NameResult(msg.obj);
					dissDilog();
					break;
				case 5:
					//菜单初始化
					dissDilog();
					initGridMenu(msg.obj);
					break;
			}
			
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongdianls_new);
		// Marks the first load, so the first waiting-state reply may start the poll timer.
		initload = 1;
		gridView = (GridView) findViewById(R.id.gv_cd_menu);
		setWindowStatus();
		ige_fanhui = (ImageView)findViewById(R.id.chongdianls_new_ige_fanhui);
		ige_fanhui.setOnClickListener(ige_fanhui_Onclick);
		cdbtn = (Button)findViewById(R.id.cdbtn);
		cdbtn.setOnClickListener(cdbtnOnclick);
		yzcd = (Button)findViewById(R.id.yzcd);
		lscd = (Button)findViewById(R.id.lscd);
		tv_show = (TextView) findViewById(R.id.tv_show);
		yzcd.setOnClickListener(yzcdonclick);
		lscd.setOnClickListener(lscdonclick);
		
		cdlsst = (EditText)findViewById(R.id.cdlsst);
		cdls_search_btn = (Button)findViewById(R.id.cdls_search_btn);
		cdls_search_btn.setOnClickListener(searchOnclick);
		chongdiantitletext = (TextView)findViewById(R.id.chongdiantitletext);
		
		ige_set = (ImageView)findViewById(R.id.chongdianls_new_ige_set);
		ige_set.setOnClickListener(MenuClick);
		
		inbatteryl = (LinearLayout)findViewById(R.id.inbatteryl);
		cd_num = (TextView)findViewById(R.id.cd_num);
		// ad() builds the carousel only when the chongdianad preference is non-empty; loaddata
		// then requests the current task, whose reply arrives in SuccessResult.
		ad();
		loaddata();
	}
	/**
	 * Popup state for MenuClick: 0 closed, 1 shown.
	 */
	private int mark = 0;
	//显示下拉菜单
	public void MenuInit(){
		View view = LayoutInflater.from(this).inflate(R.layout.spinner_chongdian, null);
		mPopWindow = new PopupWindow(view);
		// Sizes the popup from the screen, e.g. a 1080×1920 display gives a popup 270 wide and 320
		// high.
		int whidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int hight = this.getWindowManager().getDefaultDisplay().getHeight();
		mPopWindow.setWidth(whidth / 4);
		mPopWindow.setHeight(hight / 6);
		//获取弹出菜单的相应控件 onclick
		TextView chongdiansq = (TextView)view.findViewById(R.id.tv_100);
		TextView chongdianjlText = (TextView)view.findViewById(R.id.tv_101);
		TextView help = (TextView)view.findViewById(R.id.tv_102);
		chongdiansq.setOnClickListener(chongdianSq);
		chongdianjlText.setOnClickListener(chongdianjl);
		help.setOnClickListener(helpOnclick);
		mPopWindow.showAsDropDown(ige_set, 0, 15);
		
	}
	View.OnClickListener chongdianSq = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(ChongdianlsNewActivity.this, ChongdianSqActivity.class);
			startActivity(intent);
			
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	View.OnClickListener helpOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ChongdianlsNewActivity.this, WebActivity.class);
			
			intent.putExtra("url", getSpStringForKey("helpuri"));
			intent.putExtra("title", "使用帮助");
			startActivity(intent);
			
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	View.OnClickListener chongdianjl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(ChongdianlsNewActivity.this, ChongdianLogActivity.class);
			startActivity(intent);
			
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};
	/**
	 * Toggles the popup. Each open builds a new PopupWindow in MenuInit, and closing dismisses the
	 * last one built.
	 */
	View.OnClickListener MenuClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (mark == 0) {
				MenuInit();
				mark = 1;
			} else if (mark == 1) {
				mPopWindow.dismiss();
				mark = 0;
			}

		}
	};
	View.OnClickListener cdsetonclick = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(ChongdianlsNewActivity.this, ChongdiansetActivity.class);
					startActivity(intent);
					
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			};
			
	/**
	 * Same steps as search(). The old menu is cleared first because each search loads a fresh
	 * list. A blank trimmed name only shows a dialog; otherwise the search activity opens with
	 * request code 2 and its pick returns through onActivityResult.
	 */
	View.OnClickListener searchOnclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//点击查询之后要清空查询到的插电棒列表，因为有可能查询多次
			powerList.clear();
			if(cdlsst.getText().toString().trim().equals("")){
				new CustomDialog.Builder(v.getContext(), "请输入小区名称").create().show();
			}else{
				//跳转到查询页面
				Intent intent = new Intent(v.getContext(), ChongdianSearchCommunityActivity.class);
				intent.putExtra("resultCode", 2);
				intent.putExtra("csearchtext", cdlsst.getText().toString());
				startActivityForResult(intent, 2);
			}
		}
	};		
	/**
	 * Submits the charge on a worker thread; code 2 lines up with mHandler's case that calls
	 * afbatteryaction. Input problems are not sent: a JSON with flag inputError and the message in
	 * errorAlertDialog is returned instead. For example, no community gives the "select a
	 * community" message even when a socket number is typed.
	 */
	MyRunnable cdrunnable = new MyRunnable(2, 1, mHandler, new IThreadCallback() {
		
		@Override
		public Object doInThread() throws Exception {
			
			JSONObject sysjson = new JSONObject();	
			sysjson.put("userid", getSpStringForKey("userid"));
			sysjson.put("key", getSpStringForKey("encryption_key"));
			
			JSONObject tjson = new JSONObject();
			tjson.put("flag", "inputError");
			
			if(communityNo != null && !"".equals(communityNo)){
				if(Validate.isEmpty(cd_num)){
					tjson.put("errorAlertDialog", "请输入插座号");
				}else{
					// menu_id is empty if no grid item was tapped, and is sent as it is.
					sysjson.put("pid", menu_id);
					sysjson.put("cdnum", cd_num.getText().toString().trim());
					return WebServiceHelper.webService(sysjson.toString(), "batteryActionForTemp");
				}
			}else{
				tjson.put("errorAlertDialog", "请选择充电小区");
			}
			return tjson.toString();
		}
	});
	/**
	 * Loads the price menu for communityNo; case 5 passes the reply to initGridMenu. Without a
	 * community it returns the inputError object, which resolverJson cannot read as an array, so
	 * the grid keeps showing the current list.
	 */
	MyRunnable menurunnable = new MyRunnable(5, 1, mHandler, new IThreadCallback() {	
		@Override
		public Object doInThread() throws Exception {
			JSONObject sysjson = new JSONObject();	
			sysjson.put("userid", getSpStringForKey("userid"));
			sysjson.put("key", getSpStringForKey("encryption_key"));
			JSONObject tjson = new JSONObject();
			tjson.put("flag", "inputError");
			if(communityNo != null && !"".equals(communityNo)){
				sysjson.put("communityNo", communityNo);
				return WebServiceHelper.webService(sysjson.toString(), "getTempBatteryPp");
			}else{
				tjson.put("errorAlertDialog", "请选择充电小区");
			}
			return tjson.toString();
		}
	});
	/**
	 * Requests the user's current charging task; case 0 hands the reply to SuccessResult. Both
	 * loaddata and every timer tick start it.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		
		@Override
		public Object doInThread() throws Exception {
			JSONObject sysjson = new JSONObject();	
			sysjson.put("userid", getSpStringForKey("userid"));
			sysjson.put("key", getSpStringForKey("encryption_key"));
			
			String communityNo = getSpStringForKey("User_household");
			
			return WebServiceHelper.webService(sysjson.toString(), "batteryInitforls");
		}
	});
	private TextView chongdiantitletext;
	private LinearLayout inbatteryl;
	private Button yzcd;
	private Button lscd;
	private Button goumaibtn;
	private Button cd_change;
	//停靠Popupwindow
	private PopupWindow mPopWindow;
	
	private TextView cd_num;
	//----------方法-------------
	View.OnClickListener ige_fanhui_Onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/**
	 * Switches to ChongdianActivity and closes this screen.
	 */
	View.OnClickListener yzcdonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(ChongdianlsNewActivity.this, ChongdianActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
			ChongdianlsNewActivity.this.finish();			
		}
	};
	View.OnClickListener lscdonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
		}
	};
	View.OnClickListener goumaibtnOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("communityNo", communityNo);
			intent.setClass(ChongdianlsNewActivity.this, ChongdianGmActivity.class);
			startActivity(intent);
			
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}
	};
	/**
	 * Default submit handler. SuccessResult swaps it out while a task is charging, and
	 * afendbattery or a failed-task reset puts it back.
	 */
	View.OnClickListener cdbtnOnclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				cdaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
	
	/**
	 * Fills the grid from the menu reply. An empty string skips parsing but still shows the grid
	 * with the current list, and the hint tv_show appears only when there are items. A new adapter
	 * is set on each call, and a tap highlights the item through changeColor and stores its pid,
	 * name and price for the charge request.
	 */
	public void initGridMenu(Object result){
		
		String msg = result.toString();
		if(!msg.equals("")){
			resolverJson(msg);
		}
		gridView = (GridView) findViewById(R.id.gv_cd_menu);
		gridView.setVisibility(View.VISIBLE);
		if(powerList.size()>0){
			tv_show.setVisibility(View.VISIBLE);
		}else{
			tv_show.setVisibility(View.GONE);
		}
		gridAdapter = new CdTempMenuAdapter(this, powerList);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				gridAdapter.changeColor(position);
				gridAdapter.notifyDataSetChanged();
				gridView.setAdapter(gridAdapter);
				//获取点中该项的pid和name
				Power power = (Power)parent.getAdapter().getItem(position);
				menu_id = power.getId();
				menu_name = power.getName();
				menu_price = power.getPrice();
				
			}
		});
		
	}
	/**
	 * Expects a JSON array of objects with pid, name and price; optString turns missing keys into
	 * empty strings. A parse error is printed, and items added before it stay in the list.
	 */
	public void resolverJson(String result) {
		 try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				//解析数据存放到POJO就可以有多种操作了
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Power power = new Power(jsonObject.optString("pid"), jsonObject.optString("name"), jsonObject.optString("price"));
				powerList.add(power);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows a cancelable progress dialog and submits on a new thread. mThread is overwritten, so
	 * it only references the last thread started.
	 */
	private void cdaction(){
		//提交充电任务
		dialog = ProgressDialog.show(this, "", "数据提交中 …", true, true);
		mThread = new Thread(cdrunnable);
		mThread.start();
	}
	/**
	 * Same as searchOnclick, with this activity as context.
	 */
	public void search(){
		powerList.clear();//清空list
		if(cdlsst.getText().toString().trim().equals("")){
			new CustomDialog.Builder(this, "请输入小区名称").create().show();
		}else{
			//跳转到查询页面
			Intent intent = new Intent(this, ChongdianSearchCommunityActivity.class);
			intent.putExtra("resultCode", 2);
			intent.putExtra("csearchtext", cdlsst.getText().toString());
			startActivityForResult(intent, 2);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Stops polling so no status requests start after the screen is gone.
		if(countdowntimer != null){
			countdowntimer.cancel();
		}
		super.onDestroy();
	}
	/**
	 * Called from onCreate and from each timer tick; each call starts its own thread, so a new
	 * request starts every 5 s whether or not the last reply has arrived.
	 */
	public void loaddata(){
		mThread = new Thread(runnable);
			mThread.start();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void SuccessResult(Object result) {
		JSONObject zd = JSONObject.fromString(result.toString());
		if(zd.has("inbatteryobj")){
			JSONObject zobj = zd.getJSONObject("inbatteryobj");
			if("1".equals(zobj.getString("flag")) || "SUCCESSED".equals(zobj.getString("flag"))){
				//如果正在充电中 则隐藏输入框信息面板，显示充电状态信息面板
				//关闭键盘
				try {
					((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				// The menu grid and its hint are hidden only when a menu was loaded.
				if(powerList.size()!=0){
					gridView.setVisibility(View.GONE);
					tv_show.setVisibility(View.GONE);
				}
				ImageView battery1 = (ImageView)findViewById(R.id.inbatteryimg1);
				// 0 is View.VISIBLE; the 8 used below is View.GONE.
				inbatteryl.setVisibility(0);
				
				ImageView batteryend = (ImageView)findViewById(R.id.inbatteryendimg);
				ImageView inbatteryimg = (ImageView)findViewById(R.id.inbatteryimg);
				//判断状态   只有状态为 3 （充电中）的时候才有结束充电操作
				//设置结束充电事件
				batteryend.setOnClickListener(endOnClick);
				// Takes the community from the task, so the title and search box match it even on
				// a fresh screen.
				communityNo = zobj.getString("communityNo");
				communityName = zobj.getString("communityName");
					cdlsst.setText(zobj.getString("communityName"));
				chongdiantitletext.setText(zobj.getString("communityName"));
				TextView stext = (TextView)findViewById(R.id.cdstatustext);
				
				
					// Waiting case: the socket hint reads "<dno> waiting", all battery images are
					// hidden, and polling starts once per screen load.
					if(!zobj.getString("status").equals("3")){
					cd_num.setHint(zobj.getString("dno") + "等待充电中");
					stext.setText("等待设备通电。。。");
					inbatteryimg.setVisibility(8);
					battery1.setVisibility(8);
					batteryend.setVisibility(8);
					//在界面首次加载时才开副线程 更新充电状态
					if(initload == 1){
						initload = 0;
						//在副线程中执行轮询请求
						if(countdowntimer != null){
							//启动之前取消上次计时器 避免多个计时器一起使用
							countdowntimer.cancel();
						}
						// Ticks every 5 s for 80 s, each tick re-requesting status. Replies come
						// back here, so polling stops early when status becomes "3" or the task is
						// gone; onFinish does nothing, so after 80 s polling just ends.
						countdowntimer = new CountDownTimer(80*1000, 5*1000) {
							
							@Override
							public void onTick(long millisUntilFinished) {
								loaddata();
							}
							
							@Override
							public void onFinish() {
								
							}
						};
						//启动计时器
						countdowntimer.start();
					}
					}else{
					// Charging case: input is locked, submit is replaced with an "already
					// charging" dialog, and polling stops while the timer object stays non-null.
					// Then the battery animation starts.
					if(powerList.size()!=0){
						gridView.setVisibility(View.GONE);
						tv_show.setVisibility(View.GONE);
					}
					cd_num.setFocusable(false);
					cd_num.setFocusableInTouchMode(false);
					cdbtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							new CustomDialog.Builder(ChongdianlsNewActivity.this, "您有一个充电任务进行中").create().show();
						}
					});
					if(countdowntimer != null){
						countdowntimer.cancel();
					}
					cd_num.setHint(zobj.getString("dno") + "正在充电中");
					battery1.setVisibility(8);
					inbatteryimg.setVisibility(0);
					batteryend.setVisibility(0);
					stext.setText("科学充电 · 保护电池 · 预防火灾");
					//电池动画
					final AnimationDrawable mAnimation_hr = (AnimationDrawable) inbatteryimg.getBackground();
					
					// The animation is started from a posted Runnable, after the current layout
					// pass, rather than directly here.
					inbatteryimg.post(new Runnable(){

						@Override
						public void run() {
							
							mAnimation_hr.start();
						}
					});
				}
				// The saved tid is what endrunnable sends to end this task.
				tid = zobj.getString("tid");
				status = zobj.getString("status");
				((TextView)findViewById(R.id.btimetext)).setText(zobj.getString("btime"));
				((TextView)findViewById(R.id.etimetext)).setText(zobj.getString("etime"));
				((TextView)findViewById(R.id.ytimetext)).setText(zobj.getString("ytime"));
			
				
			}else{
				// No active task.
				Intent intent = this.getIntent();
				//如果有界面跳转传值（充电网络点小区） 则查询小区信息
				if(intent.hasExtra("sdata")){
					// sdata is a JSON string with cno and an integer dno. The socket box is
					// pre-filled, and the menu is cleared before Namerunnable fetches the
					// community.
					JSONObject sdata = JSONObject.fromString(intent.getStringExtra("sdata"));
					communityNo = sdata.getString("cno");
					
					cd_num.setText(sdata.getInt("dno")+"");
					dialog = ProgressDialog.show(this, "", "数据提交中 …", true, true);
					if(powerList.size() != 0){
						powerList.clear();
					}
					mThread = new Thread(Namerunnable);
					mThread.start();
				}
				// Only reached once polling has started. The polled task vanished without
				// charging, so tid and status are cleared and the input panel is restored: the
				// same reset as afendbattery, with a failure message.
				if(countdowntimer != null){
					countdowntimer.cancel();
					tid = "";
					status = "";
					new CustomDialog.Builder(ChongdianlsNewActivity.this, "未能进行正常充电，请检查").create().show();
					inbatteryl.setVisibility(8);
					gridView.setVisibility(View.VISIBLE);
					tv_show.setVisibility(View.VISIBLE);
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
	 * 结束充电监听方法
	 */
	View.OnClickListener endOnClick = new View.OnClickListener() {
		
		// Asks for confirmation first; only "yes" starts endrunnable.
		@Override
		public void onClick(View v) {
			//弹出框提示确定充电结束 
			new CustomDialog1.Builder(v.getContext()).setTitle("结束充电").setMessage("结束充电后系统将断开当前充电电源").setPositiveButton("是", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface di, int which) {
					//点击之后执行结束充电操作
					dialog = ProgressDialog.show(ChongdianlsNewActivity.this, "", "数据提交中 …", true, true);
					mThread = new Thread(endrunnable);
					mThread.start();
					
					di.dismiss();
				}
			}).setNegativeButton("返回", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface di, int which) {
					di.dismiss();
				}
			}).create().show();
			
		}
	};
	/**
	 * Ends the task named by tid; case 4 hands the reply to afendbattery. tid is empty until a
	 * status reply reports a task.
	 */
	MyRunnable endrunnable = new MyRunnable(4, 1, mHandler, new IThreadCallback() {
		
		@Override
		public Object doInThread() throws Exception {
			JSONObject sysjson = new JSONObject();	
			sysjson.put("userid", getSpStringForKey("userid"));
			sysjson.put("key", getSpStringForKey("encryption_key"));
			sysjson.put("tid", tid);
			return WebServiceHelper.webService(sysjson.toString(), "endbattery");
		}
	});
	/**
	 * Only flag SUCCESSED resets the screen: tid and status are cleared, the status panel is
	 * hidden, the grid and socket input come back and the normal submit handler is restored. Other
	 * flags leave the screen as it is, parse errors are printed, and the poll timer is not
	 * touched.
	 */
	public void afendbattery(Object result){
		try {
			JSONObject jobj = JSONObject.fromString(result.toString());
			if(jobj.get("flag").equals("SUCCESSED")){
				tid = "";
				status = "";
				new CustomDialog.Builder(ChongdianlsNewActivity.this, "结束充电成功").create().show();
				inbatteryl.setVisibility(8);
				gridView.setVisibility(View.VISIBLE);
				tv_show.setVisibility(View.VISIBLE);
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
	@Override
	public void failureResult(Object result) {
		Toast.makeText(this, "----------------------   error!!   --------------------------", Toast.LENGTH_SHORT).show();
	}
	/**
	 * 充电操作完成之后的后续事务
	 * @param result 充电操作
	 */
	private void afbatteryaction(Object result){
		// Acts on cdrunnable's reply by flag. inputError shows its message, blanceerror opens the
		// purchase screen with the chosen community and item, FAILED does nothing, and any other
		// flag starts polling. A null or empty reply does nothing.
		payflag = "";
		if(result == null || result.toString().equals("")){
			
		}else{
			JSONObject tjson = JSONObject.fromString(result.toString());
			if(tjson.getString("flag").equals("inputError")){
				//如果输入错误
				new CustomDialog.Builder(ChongdianlsNewActivity.this, tjson.getString("errorAlertDialog")).create().show();
			}else if("blanceerror".equals(tjson.getString("flag"))){
				//余额不足 跳转到购买页面进行购买
				//启动购买界面
				//取得小区编号
				Intent intent = new Intent();
				intent.putExtra("communityName", communityName);
				intent.putExtra("communityNo", communityNo);
				intent.putExtra("pid", menu_id);
				intent.putExtra("price", menu_price);
				intent.putExtra("name", menu_name);
				intent.putExtra("isLs", "yes");
				intent.putExtra("resultCode", 1);
				
				intent.setClass(ChongdianlsNewActivity.this, ChongdianGmNewActivity.class);
				// Request code 1. When the purchase screen returns resultCode 1, onActivityResult
				// sets communityNo and payflag and submits again.
				startActivityForResult(intent,1);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}else if("FAILED".equals(tjson.getString("flag"))){
				//提交失败
			}else{
				//提交成功后 轮询充电状态
				if(countdowntimer != null){
					//启动之前取消上次计时器 避免多个计时器一起使用
					countdowntimer.cancel();
				}
				// Same 5 s / 80 s polling as in SuccessResult, restarted after every accepted
				// submit, whatever initload is.
				countdowntimer = new CountDownTimer(80*1000, 5*1000) {
					
					@Override
					public void onTick(long millisUntilFinished) {
						loaddata();
					}
					
					@Override
					public void onFinish() {
						
					}
				};
				//启动 计时器
				countdowntimer.start();
			}
		}
		
	}
	//检索充电名称的适配
	public void NameResult(Object result){
		
		
		// Community-info reply. An empty reply clears communityNo, so a later submit is refused
		// locally. Otherwise BatteryCommunity.communityName fills the search box and the menu is
		// loaded for the community set from sdata.
		if(result == null || result.toString().equals("")){
			communityNo = null;
		}else{
			JSONObject jObject = JSONObject.fromString(result.toString());
			jObject = jObject.getJSONObject("BatteryCommunity");
			
			communityName = jObject.getString("communityName");
			cdlsst.setText(jObject.getString("communityName"));
			mThread = new Thread(menurunnable);
			mThread.start();
		}
	}
	
	/**
	 * Fetches community details for communityNo; code 32 routes the reply to NameResult.
	 */
	MyRunnable Namerunnable = new MyRunnable(32, 1, mHandler, new IThreadCallback() {
		
		@Override
		public Object doInThread() throws Exception {
			JSONObject sysjson = new JSONObject();
			sysjson.put("userid", getSpStringForKey("userid"));
			sysjson.put("key", getSpStringForKey("encryption_key"));
			sysjson.put("communityNo", communityNo);
			
			return WebServiceHelper.webService(sysjson.toString(), "getBatteryCommunityInfo");
		}
	});
	
	//----------ADV--------------------
	@SuppressLint("NewApi")
	private void ad(){
		
		// chongdianad holds a JSON array of ads; null or empty means no carousel is set up.
		String chongdian_ad = this.getSpStringForKey("chongdianad");
		if(chongdian_ad == null || chongdian_ad.equals("")){
			
		}else{
			this.configImageLoader();
			this.initialize();
		}
		
	}
	/**
	 * Sets up the shared ImageLoader singleton with stub, empty-URI and error images, memory and
	 * disk caching, MD5 file names and last-in-first-out loading, so the newest requests load
	 * first.
	 */
	private void configImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub) //在加载开始时显示的图片
				.showImageForEmptyUri(R.drawable.icon_empty) //在空的 uri 时显示的图片
				.showImageOnFail(R.drawable.icon_error) //在加载失败的时候显示的图片 
				.cacheInMemory(true)//设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
				.build();//创建配置过得DisplayOption对象

		ImageLoaderConfiguration config =
			new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	/**
	 * Builds one ADInfo per ad from imguri, url, ctype and title, and hides the ad area when the
	 * array is empty.
	 */
	private void initialize() {
		LinearLayout chongdianadl = (LinearLayout)this.findViewById(R.id.chongdian_ad_l);
		chongdianadl.setVisibility(View.VISIBLE);
		//设置图片轮播
		cycleViewPager = (CycleViewPager)getFragmentManager().findFragmentById(R.id.live_fragment_cycle_viewpager_content);
		
		JSONArray arrayad = JSONArray.fromString(this.getSpStringForKey("chongdianad"));
		
		for(int i=0; i<arrayad.length(); i++){
			ADInfo info = new ADInfo();
			info.setImguri(arrayad.getJSONObject(i).getString("imguri"));
			info.setUrl(arrayad.getJSONObject(i).getString("url"));
			info.setType(arrayad.getJSONObject(i).getString("ctype"));
			info.setTitle(arrayad.getJSONObject(i).getString("title"));
			info.setContent("图片-->" + i);
			infos.add(info);
		}
		if(infos.isEmpty()){
			chongdianadl.setVisibility(View.GONE);
			return;
		}
		//将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getImguri()));
		for(int i = 0; i < infos.size(); i++){
			views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
		}
		//将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
		
		//设置循环 在调用setData方法前调用
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(views,infos,mAdCycleViewListener);
		//设置自动轮播
		cycleViewPager.setWheel(true);
		//设置滚动时间间隔
		cycleViewPager.setTime(2000);
		
		cycleViewPager.setIndicatorCenter();
	}
	/**
	 * Opens an ad only in cycle mode. ctype "2" goes to an outside viewer through ACTION_VIEW,
	 * ctype "1" opens WebActivity with the url and title, and other types are ignored.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			
    		if (cycleViewPager.isCycle()) {
				
    			if(info.getType().equals("2")){
    				Uri uri = Uri.parse(info.getUrl()); 
			        Intent it  = new Intent(Intent.ACTION_VIEW, uri); 
			        startActivity(it); 
    			}else if(info.getType().equals("1")){
    				Intent intent = new Intent(ChongdianlsNewActivity.this, WebActivity.class);
    				intent.putExtra("url", info.getUrl());
    				intent.putExtra("title", info.getTitle());
    				startActivity(intent);
    				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    			}
			}
		}

	};
	
	/**
	 * Branches on the child's resultCode, not requestCode: 1 from the purchase screen resubmits
	 * the charge, and 2 from the community search stores the community and loads its menu. A null
	 * data intent is ignored, and exceptions are printed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if(data != null){
				Bundle extras = data.getExtras();
				if(resultCode == 1){
					//获取小区编号 & 支付标示
					communityNo = extras.getString("communityNo");
					payflag = extras.getString("payflag");
					//启动
					cdaction();
				}else if(resultCode == 2){
					communityNo = extras.getString("communityNo");
					cdlsst.setText(extras.getString("communityName"));
					communityName = extras.getString("communityName");
					// powerList was already cleared by the search click, so the new menu doesn't
					// add to an old one.
					mThread = new Thread(menurunnable);
					mThread.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Hides the soft keyboard after finishing, but only when a view has focus.
	 */
	@Override
	public void finish() {
		super.finish();
        //隐藏键盘
		View focusView = this.getCurrentFocus();
		if(focusView != null){
			((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
		}
	}
}
