/*
 * Shows the detail screen for one submitted record: a repair request, a snapshot report or a daily
 * inspection, chosen by the "leixing" extra. onCreate fills the header from the launching Intent,
 * then starts a background request to the "repairDetail" web service. The handler passes the reply
 * to decodebsbxxiangqing, which fills the photo grid and the four-step progress track. The record
 * state it stores in stateids decides whether tapping the confirm area opens the rating screen. A
 * rating result of 31 reloads the detail and marks the record edited, so the back icon then hands
 * result 31 to the caller.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_PhotoTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogshowige;
import com.quavalia.aka.interfacetype.interface_photo_onclick;
import com.quavalia.aka.typegriditem.PhotoGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_xqbsssp extends BaseAPPActivity {
	private ayun_app myda;

	private Context mContext;

	private ImageView ige_fanhui;
	private TextView tv_title;
	private TextView tv_toptitle;
	private TextView tv_time;
	private TextView tv_leixing;
	private TextView tv_bemo;
	private ImageView ige_stateysl;
	private ImageView ige_chulizhong;
	private ImageView ige_yiwancheng;
	private ImageView ige_pingjia;
	private TextView tv_stateyichuli;
	private TextView tv_statechulizhong;
	private TextView tv_stateyiwancheng;
	private TextView tv_statepingjia;
	private TextView tv_yishouli;
	private TextView tv_chulizhong;
	private TextView tv_yiwancheng;
	private TextView tv_pingjia;

	private StickyGridHeadersGridView sgv_view;

	private LinearLayout ly_backsure;

	/**
	 * Set from the "repairId" extra in fuzhiparams; sent with the detail request and passed on to
	 * the rating screen.
	 */
	private String N_bsbx_repairId;// 维修编号

	private Dialogshowige.Builder account_builder;

	/**
	 * Last known record state: -1 to 4 as used by sanzhongxiaoyuanqian. It is set to 0 in initview
	 * and replaced by the server's state on each decoded reply; pingjia switches on it.
	 */
	private int stateids = 0;

	private String Tag_newxqbsssp = "new_xqbsssp";
	/**
	 * Becomes true once the rating screen returns 31, which makes the back icon call finishs
	 * instead of plain finish.
	 */
	private boolean isedit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK，同时没有重复
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
	public void SuccessResult(Object threadResult) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the app-wide reference that onCreate stores, so the application object stops
		// pointing at this destroyed screen.
		if (myda.AcitvityW_Newxqbsssp != null) {
			myda.AcitvityW_Newxqbsssp = null;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_xqbsssp);

		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		myda.AcitvityW_Newxqbsssp = this;
		
		isedit=false;
		
		// Order matters: initview binds the views that fuzhiparams writes into. init_photosinfo
		// must create the adapter before any reply arrives, because decodebsbxxiangqing calls it
		// directly.
		initview();// 初始化页面信息

		fuzhiparams();// 给控件赋值

		init_photosinfo();// 初始化图片选择组件

		requestbsbxsspxiangqing();// 加载页面数据
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request 100 (the rating screen started in pingjia) with result code 31 marks the
		// record edited and reloads it; any other result is ignored.
		if (requestCode == 100) {
			if (resultCode == 31) {
				isedit=true;
				requestbsbxsspxiangqing();// 加载页面数据
			}
		}
	}

	private Adapter_PhotoTypeStickyGrid Adapter_PhotoType_mDataAdapter = null;
	/**
	 * This list is shared with the adapter. It is cleared before each request and filled by
	 * decodebsbxxiangqing.
	 */
	private List<PhotoGridItem> mPhotoGridItemList = new ArrayList<PhotoGridItem>();

	private void init_photosinfo() {// 初始化图片信息
		mPhotoGridItemList.clear();

		// The adapter is built only once; later calls reuse it and just hand it the current list.
		if (Adapter_PhotoType_mDataAdapter == null) {
			Adapter_PhotoType_mDataAdapter = new Adapter_PhotoTypeStickyGrid(mContext, myda, mPhotoGridItemList,
					itface_photo);
		}

		Adapter_PhotoType_mDataAdapter.setupdateData(mPhotoGridItemList);

		sgv_view.setAdapter(Adapter_PhotoType_mDataAdapter);
	}

	private interface_photo_onclick itface_photo = new interface_photo_onclick() {

		@Override
		public void OnDoubleClick_room(boolean sttate, int positionid) {

		}

		@Override
		public void OnZgbsbClick_room(boolean sttate, int positionid, int zdxid) {

		}

		@Override
		public void OnSingleClick_room(boolean sttate, int positionid, int zdxid, String photos, String tishi) {
			// 显示原图
			if (sttate) {
				// Ignores taps whose index is outside the current list, for example a tap that
				// arrives after a reload has cleared it.
				int ids = mPhotoGridItemList.size();

				if (ids > 0 && positionid < ids) {// 索引位置
					String shangchuantu_str = mPhotoGridItemList.get(positionid).getphoto_path().toString().trim();

					// Strips the "_s_" marker from the stored path to get the full-size image,
					// e.g. "a_s_.jpg" becomes "a.jpg".
					shangchuantu_str = shangchuantu_str.replace("_s_", "");// 去掉缩略图标记

					xianshimiantu(shangchuantu_str);
				}
			}
		}
	};

	private void xianshimiantu(String shangchuantu_str) {
		// The builder is created once, with the first URL. Every later call swaps in the new URL
		// and builds a fresh dialog from it.
		if (account_builder == null) {
			account_builder = new Dialogshowige.Builder(this, "", shangchuantu_str);
		}

		account_builder.seturlstr(shangchuantu_str);

		account_builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
			}
		});

		account_builder.create().show();
	}

	private void initview() {
		ige_fanhui = (ImageView) findViewById(R.id.newxqbsssp_ige_fanhui);
		tv_title = (TextView) findViewById(R.id.newxqbsssp_tv_title);
		tv_toptitle = (TextView) findViewById(R.id.newxqbsssp_tv_toptitle);
		tv_time = (TextView) findViewById(R.id.newxqbsssp_tv_time);
		tv_title = (TextView) findViewById(R.id.newxqbsssp_tv_title);
		tv_leixing = (TextView) findViewById(R.id.newxqbsssp_tv_leixing);
		tv_bemo = (TextView) findViewById(R.id.newxqbsssp_tv_bemo);

		ly_backsure = (LinearLayout) findViewById(R.id.newxqbsssp_ly_backsure);

		ige_stateysl = (ImageView) findViewById(R.id.newxqbsssp_ige_stateysl);
		ige_chulizhong = (ImageView) findViewById(R.id.newxqbsssp_ige_chulizhong);
		ige_yiwancheng = (ImageView) findViewById(R.id.newxqbsssp_ige_yiwancheng);
		ige_pingjia = (ImageView) findViewById(R.id.newxqbsssp_ige_pingjia);

		tv_stateyichuli = (TextView) findViewById(R.id.newxqbsssp_tv_stateyichuli);
		tv_statechulizhong = (TextView) findViewById(R.id.newxqbsssp_tv_statechulizhong);
		tv_stateyiwancheng = (TextView) findViewById(R.id.newxqbsssp_tv_stateyiwancheng);
		tv_statepingjia = (TextView) findViewById(R.id.newxqbsssp_tv_statepingjia);
		tv_yishouli = (TextView) findViewById(R.id.newxqbsssp_tv_yishouli);
		tv_chulizhong = (TextView) findViewById(R.id.newxqbsssp_tv_chulizhong);
		tv_yiwancheng = (TextView) findViewById(R.id.newxqbsssp_tv_yiwancheng);
		tv_pingjia = (TextView) findViewById(R.id.newxqbsssp_tv_pingjia);

		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newxqbsssp_sgv_view);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ly_backsure.setOnClickListener(ly_backsure_onclick);

		// Resets the progress track to its blank look (state -1) before any server data arrives.
		stateids = 0;
		sanzhongxiaoyuanqian(-1, "", "", "", "");
	}

	private void fuzhiparams() {// 给控件赋值
		Intent intent = getIntent();

		// leixing 2 and 3 pick the snapshot and inspection titles; 1, 0 or any other value keeps
		// the repair defaults set below.
		int leixing = intent.getIntExtra("leixing", 0);// 2随手拍 3日常督查，其余为报修
		String person = intent.getStringExtra("person");// 提报人
		int tuisong = intent.getIntExtra("tuisong", 0);// 是否推送
		String chuli = intent.getStringExtra("chuli");// 处理信息
		String date1 = intent.getStringExtra("date1");// 时间
		int state = intent.getIntExtra("state", 0);// 状态id
		String typeId = intent.getStringExtra("typeId");
		String repairId = intent.getStringExtra("repairId");// 维修id
		String bno = intent.getStringExtra("bno");
		String clrxm = intent.getStringExtra("clrxm");
		String pdage = intent.getStringExtra("pdage");
		String hno = intent.getStringExtra("hno");// 房屋编号
		String title = intent.getStringExtra("title");// 内容
		String ano = intent.getStringExtra("ano");
		String clrdh = intent.getStringExtra("clrdh");
		String date2 = intent.getStringExtra("date2");
		String tel = intent.getStringExtra("tel");
		String pingjia = intent.getStringExtra("pingjia");
		String regionId = intent.getStringExtra("regionId");// 区域编号
		String bemo = intent.getStringExtra("bemo");// 备注
		String clrq = intent.getStringExtra("clrq");
		String communityName = intent.getStringExtra("communityName");// 小区名称
		String result = intent.getStringExtra("result");// 处理结果
		String communityNo = intent.getStringExtra("communityNo");// 小区编号

		N_bsbx_repairId = repairId;

		String toptitle = "报修详情";
		String leixing_str = "报修";

		if (leixing == 1) {
			toptitle = "报修详情";
			leixing_str = "报修";
		} else if (leixing == 2) {
			toptitle = "随手拍详情";
			leixing_str = "随手拍";
		} else if (leixing == 3) {
			toptitle = "日常督查详情";
			leixing_str = "日常督查";
		}

		tv_toptitle.setText(toptitle);
		tv_time.setText(date1);
		tv_title.setText(title);
		tv_leixing.setText(leixing_str);
		tv_bemo.setText(bemo);
	}

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if(isedit){
				finishs();
			}else{
				finish();
			}
		}
	};
	private View.OnClickListener ly_backsure_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			pingjia(stateids);
		}
	};

	private void finishs() {
		// Reuses the launching Intent as the result. The code is the "resultCode" extra if the
		// caller set one, otherwise 31.
		Intent intent = getIntent();
		// 把返回数据存入Intent
		intent.putExtra("testdata", "test");
		// 设置返回数据
		int breturen = intent.getIntExtra("resultCode", 31);
		setResult(breturen, intent);

		finish();
	}

	/**
	 * Draws the four-step progress track. Steps up to the given state get the "_down" icon and the
	 * rest the plain one: 0 and 1 light step one, 2 lights two, 3 lights three, 4 lights all four.
	 * Each step's detail text shows only the parameter that belongs to that state, and every other
	 * text gets AYun_Kong_Str. A state outside -1 to 4 matches no case and leaves the views
	 * unchanged.
	 */
	private void sanzhongxiaoyuanqian(int state, String N_yishouli1, String N_chulizhong1, String N_yiwancheng1,
			String N_pingjia1) {
		switch (state) {// 0:初始状态，已分配:1 处理中:2已完成:3已评价:4
		case -1:
			ige_stateysl.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_chulizhong.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_yiwancheng.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_pingjia.setBackgroundResource(R.mipmap.newicon_whjz);

			tv_stateyichuli.setText(myda.StateName0);
			tv_statechulizhong.setText(myda.AYun_Kong_Str);
			tv_stateyiwancheng.setText(myda.AYun_Kong_Str);
			tv_statepingjia.setText(myda.AYun_Kong_Str);

			tv_yishouli.setText(myda.AYun_Kong_Str);
			tv_chulizhong.setText(myda.AYun_Kong_Str);
			tv_yiwancheng.setText(myda.AYun_Kong_Str);
			tv_pingjia.setText(myda.AYun_Kong_Str);
			break;
		case 0:
			ige_stateysl.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_chulizhong.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_yiwancheng.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_pingjia.setBackgroundResource(R.mipmap.newicon_whjz);

			tv_stateyichuli.setText(myda.StateName0);
			tv_statechulizhong.setText(myda.AYun_Kong_Str);
			tv_stateyiwancheng.setText(myda.AYun_Kong_Str);
			tv_statepingjia.setText(myda.AYun_Kong_Str);

			tv_yishouli.setText(myda.AYun_Kong_Str);
			tv_chulizhong.setText(myda.AYun_Kong_Str);
			tv_yiwancheng.setText(myda.AYun_Kong_Str);
			tv_pingjia.setText(myda.AYun_Kong_Str);
			break;
		case 1:
			ige_stateysl.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_chulizhong.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_yiwancheng.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_pingjia.setBackgroundResource(R.mipmap.newicon_whjz);

			tv_stateyichuli.setText(myda.StateName1);
			tv_statechulizhong.setText(myda.AYun_Kong_Str);
			tv_stateyiwancheng.setText(myda.AYun_Kong_Str);
			tv_statepingjia.setText(myda.AYun_Kong_Str);

			tv_yishouli.setText(N_yishouli1);
			tv_chulizhong.setText(myda.AYun_Kong_Str);
			tv_yiwancheng.setText(myda.AYun_Kong_Str);
			tv_pingjia.setText(myda.AYun_Kong_Str);
			break;
		case 2:
			ige_stateysl.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_chulizhong.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_yiwancheng.setBackgroundResource(R.mipmap.newicon_whjz);
			ige_pingjia.setBackgroundResource(R.mipmap.newicon_whjz);

			tv_stateyichuli.setText(myda.StateName1);
			tv_statechulizhong.setText(myda.StateName2);
			tv_stateyiwancheng.setText(myda.AYun_Kong_Str);
			tv_statepingjia.setText(myda.AYun_Kong_Str);

			tv_yishouli.setText(myda.AYun_Kong_Str);
			tv_chulizhong.setText(N_chulizhong1);
			tv_yiwancheng.setText(myda.AYun_Kong_Str);
			tv_pingjia.setText(myda.AYun_Kong_Str);
			break;
		case 3:

			ige_stateysl.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_chulizhong.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_yiwancheng.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_pingjia.setBackgroundResource(R.mipmap.newicon_whjz);

			tv_stateyichuli.setText(myda.StateName1);
			tv_statechulizhong.setText(myda.StateName2);
			tv_stateyiwancheng.setText(myda.StateName3);
			tv_statepingjia.setText(myda.StateName4_4);

			tv_yishouli.setText(myda.AYun_Kong_Str);
			tv_chulizhong.setText(myda.AYun_Kong_Str);
			tv_yiwancheng.setText(N_yiwancheng1);
			tv_pingjia.setText(myda.AYun_Kong_Str);
			break;
		case 4:

			ige_stateysl.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_chulizhong.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_yiwancheng.setBackgroundResource(R.mipmap.newicon_whjz_down);
			ige_pingjia.setBackgroundResource(R.mipmap.newicon_whjz_down);

			tv_stateyichuli.setText(myda.StateName1);
			tv_statechulizhong.setText(myda.StateName2);
			tv_stateyiwancheng.setText(myda.StateName3);
			tv_statepingjia.setText(myda.StateName4);

			tv_yishouli.setText(myda.AYun_Kong_Str);
			tv_chulizhong.setText(myda.AYun_Kong_Str);
			tv_yiwancheng.setText(N_yiwancheng1);
			tv_pingjia.setText(N_pingjia1);
			break;
		}
	}

	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Only messages with what 22, the first code given to MyRunnable below, are decoded;
			// others are ignored.
			if (msg.what == 22) {
				String req = msg.obj.toString().trim();

				decodebsbxxiangqing(req);
			}
		}
	};

	/**
	 * mHandler is declared above, so it is already set when this field initializer passes it in.
	 * The same runnable instance is reused by each new Thread that requestbsbxsspxiangqing starts.
	 */
	MyRunnable repairListrunnable = new MyRunnable(22, 33, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {

			// Reads the saved household list as a JSON array, picks the entry at the saved index
			// and takes its communityNo for the request.
			String User_household = getSpStringForKey("User_household");
			JSONArray objall = JSONArray.fromString(User_household);
			int indexs = Integer.parseInt(getSpStringForKey("User_household_index"));
			JSONObject obk = objall.getJSONObject(indexs);
			String communityNo = obk.getString("communityNo");

			JSONObject obj = new JSONObject();
			String userid = getSpStringForKey("userid");
			obj.put("key", getSpStringForKey("encryption_key"));
			obj.put("userid", userid);
			obj.put("communityNo", communityNo);
			obj.put("repairId", N_bsbx_repairId);

			// Returns the raw reply string; all parsing happens on the UI thread in
			// decodebsbxxiangqing.
			String reRing5 = WebServiceHelper.sendPost("", "repairDetail", obj.toString());

			return reRing5;
		}
	});

	private void decodebsbxxiangqing(Object dataobj) {

		if (dataobj != null && !dataobj.toString().equals("")) {
			if (dataobj != null) {
				try {
					// Treats an empty object, an empty array and "[null]" as no data. Any missing
					// key or bad JSON below throws and is caught, so the screen keeps its previous
					// contents.
					if (!dataobj.toString().equals("") && !dataobj.toString().equals("{}")
							&& !dataobj.toString().equals("[]") && !dataobj.toString().equals("[null]")) {

						String sret = dataobj.toString().trim();
						JSONObject obj = new JSONObject(sret);
						String errorCode = obj.getString("errorCode");
						String msg = obj.getString("msg");
						String datas = obj.getString("datas");
						String rList = obj.getString("rList");

						// Only errorCode "S0000" updates the screen; other codes are silently
						// dropped, and msg is read but not shown.
						if (errorCode.equals("S0000")) {
							JSONObject datasobj = new JSONObject(datas);

							String chuli = datasobj.getString("chuli");//
							String bemo = datasobj.getString("bemo");//
							String clrxm = datasobj.getString("clrxm");//
							String result = datasobj.getString("result");//
							String pingjia = datasobj.getString("pingjia");//
							String photos = datasobj.getString("photos");//
							int state = datasobj.getInt("state");//

							stateids = state;

							// Each element of the photos array becomes one grid item, with the
							// element's string as its path and its index as sort order; every
							// other field is a fixed value.
							if (photos != null && !photos.toString().equals("")) {
								JSONArray photosallstr = JSONArray.fromString(photos);

								if (photosallstr != null && photosallstr.length() > 0) {
									int lens1 = photosallstr.length();

									for (int j = 0; j <= lens1 - 1; j++) {
										String judgeId2 = photosallstr.get(j).toString().trim();
										int recordId1 = 0;
										String picFile1 = "";
										String remark1 = "0";
										int sort1 = j;
										int state1 = 0;
										String title1 = "i=0";
										String typeId1 = "...0";
										boolean isxiugai = false;

										PhotoGridItem mstudentData = new PhotoGridItem(title1, typeId1, state1, sort1,
												recordId1, remark1, judgeId2, picFile1, null, "", "0", isxiugai);

										mPhotoGridItemList.add(mstudentData);

										Adapter_PhotoType_mDataAdapter.setupdateData(mPhotoGridItemList);
									}
								}
							}

							// Blanks every field that does not belong to the current step, so that
							// sanzhongxiaoyuanqian shows only one detail text. For example, state
							// 1 with clrxm "X" gives "已分配，由 X 进行处理" under the first step.
							switch (state) {// 0:初始状态，已分配:1 处理中:2已完成:3已评价:4
							case 0:
								chuli = "";
								bemo = "";
								clrxm = "";
								result = "";
								pingjia = "";
								break;
							case 1:
								chuli = "";
								bemo = "";
								result = "";
								pingjia = "";
								clrxm = "已分配，由 " + clrxm + " 进行处理";
								break;
							case 2:
								bemo = "";
								clrxm = "";
								result = "";
								pingjia = "";
								break;
							case 3:
								bemo = "";
								clrxm = "";
								chuli = "";
								pingjia = "";
								break;
							case 4:
								bemo = "";
								clrxm = "";
								chuli = "";
								result = "";
								break;
							}
							// Argument order maps clrxm, chuli, result and pingjia onto the first
							// to fourth steps' detail texts.
							sanzhongxiaoyuanqian(state, clrxm, chuli, result, pingjia);

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void pingjia(int itemid) {
		// States -1 to 2 only show a toast saying the order is still being dispatched. State 3
		// opens the rating screen with request code 100, which onActivityResult checks. State 4
		// and any other value do nothing.
		switch (itemid) {
		case -1:
		case 0:// 没分配
			Toast toaster0 = Toast.makeText(this, "订单发配处理中，请稍后在进行评价!", Toast.LENGTH_SHORT);
			toaster0.show();
			break;
		case 1:
			Toast toaster1 = Toast.makeText(this, "订单发配处理中，请稍后在进行评价!", Toast.LENGTH_SHORT);
			toaster1.show();
			break;
		case 2:
			Toast toaster2 = Toast.makeText(this, "订单发配处理中，请稍后在进行评价!", Toast.LENGTH_SHORT);
			toaster2.show();
			break;
		case 3:// 已完成，进入评价
			Intent intent = new Intent();
			intent.setClass(this, new_pingjia.class);
			intent.putExtra("repairId", N_bsbx_repairId);
			startActivityForResult(intent, 100);
			overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
			break;
		}
	}

	private void requestbsbxsspxiangqing() {// 加载维修申请
		// Clears the photo list before starting the thread, so the decoded reply replaces the
		// photos rather than adding to them.
		mPhotoGridItemList.clear();

		mThread = new Thread(repairListrunnable);
		mThread.start();
	}
}
