/*
 * A fee-payment screen with two price tiers, each offering a monthly or yearly option, paid
 * through WeChat or Alipay. On start it shows fees cached in shared preferences, then sends a
 * background request whose reply reaches mHandler as message 6613 and fills the price labels.
 * switchtype records the chosen period in zffs1lvstr or zffs2lvstr. A tier's pay button stores the
 * tier in zfbtn_id and opens a dialog whose choice sets type_zfid and sends an order request. Its
 * 6615 reply either runs Alipay on a worker thread or sends a WeChat PayReq, and a successful
 * payment on either path ends in back(), reached through the static activity field.
 */
package com.quavalia.aka.newaka;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_XxTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_xx_onclick;
import com.quavalia.aka.typegriditem.AdFeeGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.Map;

import net.sf.json.JSONObject;

public class new_mjgg extends BaseAPPActivity {

	/**
	 * Message code the Alipay worker thread uses when it posts its result to mHandler. It must
	 * stay distinct from 6613, 6615, 7714 and 7716, which the MyRunnable requests use on the same
	 * handler.
	 */
	private static final int SDK_PAY_FLAG = 3;// 支付的hadnle

	private String Tag_newmjgg = "new_mjgg";
	/**
	 * Static so that the static weixinPayResult can reach the live screen. It is set in onCreate
	 * and cleared in back() and onDestroy, so a late payment result finds null and closes nothing.
	 */
	private static new_mjgg activity = null;

	private Context mContext;// 上下文
	private ayun_app myda;
	
	private String useridstr,keyidstr;

	private Adapter_XxTypeStickyGrid Adapter_Xx1TypeStickyGrid_mDataAdapter = null;

	private Dialog dg_payfs;// 支付方式的dialog

	private TextView tv_title ,tv_zfinfo,tv_title1, tv_zfmonth1, tv_zfyear1, tv_title2, tv_zfmonth2, tv_zfyear2,
			tv_ljzf1, tv_ljzf2;

	/**
	 * Fee level key for tier one, either "vipmfee" or "vip12mfee" from switchtype 0 or 1. It is
	 * sent as "lv" when zfbtn_id is 1, and onCreate replaces the empty default by calling
	 * switchtype(0).
	 */
	private String zffs1lvstr = "";
	/**
	 * Fee level key for tier two, either "svipmfee" or "svip12mfee" from switchtype 2 or 3. It is
	 * sent as "lv" when zfbtn_id is 2.
	 */
	private String zffs2lvstr = "";
	private String[] lvinfo = { "vipmfee", "vip12mfee", "vipnmfee", "svipmfee", "svip12mfee", "svipnmfee" };

	private String[] lvmemoinfo = { "一个月费用", "一年费用", "永久费用",
			"一个月费用", "一年费用", "永久费用" };

	private int[] lvinfoid = { 0, 1, 2, 3, 4, 5 };
	/**
	 * Alipay order string taken from the 6615 reply. payV2's worker thread reads it, so it must be
	 * assigned before payV2 is called.
	 */
	private String Info_order = "";
	private String Info_smap = "";

	/**
	 * Which tier's pay button was pressed, 1 or 2. The order request reads it on its worker thread
	 * to choose between zffs1lvstr and zffs2lvstr.
	 */
	private int zfbtn_id = 1;
	/**
	 * Payment channel chosen in the dialog: 1 sends "weixin" and 2 sends "zhifubao" as the order's
	 * zfid.
	 */
	private int type_zfid = 1;

	/**
	 * Divisor that turns the server's integer fees into display amounts, e.g. a vipmfee of 1500
	 * shows as 1500 / 100.0 = "15.0元/月".
	 */
	private double dwfen = 100.0;

	private ImageView ige_fanhui, ige_shut;
	private LinearLayout ly_mrbptitle, ly_sgvmrbp;
	private TextView tv_mrbpckqb;
	private StickyGridHeadersGridView sgv_mrbp; // 卡片

	/* 处理接口返回和支付结果的Handler */
	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler() {
		// The handler is built while the screen object is constructed, so messages run on that
		// thread's looper. That lets the parsers below update views directly even though the
		// requests run on worker threads.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 通信ID-6613 getNewCommunityAdFee-获取广告费方式及金额接口
			case 6613: {
				Log.d(Tag_newmjgg, "msg6613=" + msg.obj.toString().trim());
				getNewCommunityAdFee(msg.obj.toString().trim());
			}
				break;
			// Second code handed to the fee request's MyRunnable; this screen only logs it.
			case 7714: {
				Log.d(Tag_newmjgg, "msg7714=" + msg.obj.toString().trim());
			}
				break;
			// 通信ID-6615 getNewCommunityAdOrder-提交广告费订单接口
			case 6615: {
				Log.d(Tag_newmjgg, "msg6615=" + msg.obj.toString().trim());
				getNewCommunityAdOrder(msg.obj.toString().trim());
			}
				break;
			case 7716: {
				Log.d(Tag_newmjgg, "msg7716=" + msg.obj.toString().trim());
			}
				break;
			case SDK_PAY_FLAG: {
				// The map is produced by PayTask.payV2 in payV2's worker thread and wrapped in
				// PayResult to read its status field.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// If the screen was already destroyed before the result arrived, activity is
					// null and nothing is closed.
					if (activity != null) {
						activity.back();
					}
				} else {
					Toast.makeText(new_mjgg.this, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
				break;
			default:
				break;
			}
		}
	};

	private OnClickListener ige_fanhui_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	OnClickListener tv_wxfs_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// type_zfid must be set before the thread starts, because doInThread reads it when it
			// builds the order.
			type_zfid = 1;
			getNewCommunityAdOrder_runnable();
		}
	};

	OnClickListener tv_zfbfs_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			type_zfid = 2;
			getNewCommunityAdOrder_runnable();
		}
	};

	private OnClickListener tv_zfmonth1_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switchtype(0);
		}
	};

	private OnClickListener tv_zfyear1_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switchtype(1);
		}
	};

	private OnClickListener tv_zfmonth2_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switchtype(2);
		}
	};

	private OnClickListener tv_zfyear2_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switchtype(3);
		}
	};

	private OnClickListener tv_ljzf1_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tier is recorded before the dialog opens, so the order request later picks
			// zffs1lvstr.
			zfbtn_id = 1;
			showdg_btnfsid();
		}
	};

	private OnClickListener tv_ljzf2_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			zfbtn_id = 2;
			showdg_btnfsid();
		}
	};

	// 点击关闭回到之前主界面
	private OnClickListener ige_shut_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private OnClickListener tv_mrbpckqb_onclick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(new_mjgg.this, new_mrbplist.class);
			intent.putExtra("url", "urlstr");
			intent.putExtra("title", "titlestr");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	/**
	 * Grid item callback. For a single click, a user with no stored household value (null, empty,
	 * or one of the empty JSON literals) may only pass flows 2, 6, 7, 8 and 41 to apimodeonclick;
	 * any other flow shows the myda.AYun_NameSQMJ notice instead.
	 */
	interface_xx_onclick it_xx1type = new interface_xx_onclick() {
		public void OnDoubleClick_room(boolean thesamelogin_device, int roomNo) {
		}
		public void OnSingleClick_room(boolean receiveflag, int type, final int flow, final int mode, final String sbunionid, final String macid, final String netstatus, final String power) {
			String User_household = getSpStringForKey("User_household");
			if(User_household == null || User_household.equals("") || User_household.equals("{}") || User_household.equals("[]") || User_household.equals("[null]")){
				if(flow == 6 || flow == 7 || flow == 8 || flow == 2 || flow==41){
					apimodeonclick(receiveflag, type, flow, mode, sbunionid, macid, netstatus, power);
				}else{
					Note_youqing(myda.AYun_NameSQMJ);
				}
			}else{
				apimodeonclick(receiveflag, type, flow, mode, sbunionid, macid, netstatus, power);
			}
		}
		@Override
		public void OnZgbsbClick_room(boolean receiveflag, int netstatus, int power) {
		}
	};

	protected void onStop() {
		super.onStop();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing dialog here keeps its window from outliving the screen.
		// Clearing the app reference and the static reference makes later payment callbacks do
		// nothing.
		super.onDestroy();
		if (dg_payfs != null && dg_payfs.isShowing()) {
			dg_payfs.dismiss();
		}
		if (myda.AcitvityW_Newmjgg != null) {
			myda.AcitvityW_Newmjgg = null;
		}
		activity = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a repeat count of 0 means holding the back key finishes the screen only
		// once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Entry point for the WeChat payment outcome. Only the string "0" closes the screen, and only
	 * while an instance is registered.
	 */
	public static void weixinPayResult(String payresult) {
		if (payresult.equals("0")) {
			if (activity != null) activity.back();
		}
	}

	/**
	 * 支付成功后关闭支付方式对话框并退出页面
	 */
	private void back() {
		Log.d(Tag_newmjgg, "...back()...");

		// The payment dialog is closed before finish() so it does not outlive the screen. Nulling
		// activity afterwards makes a second success report a no-op.
		if (dg_payfs != null && dg_payfs.isShowing()) {
			dg_payfs.dismiss();
		}
		if (dg_payfs != null) {
			dg_payfs.cancel();
		}

		finish();
		activity = null;
	}

	/**
	 * Finds every view and attaches the click listeners. The title comes from the intent extra
	 * "title" and falls back to the built-in default when that extra is missing, empty, or
	 * unreadable.
	 */
	private void initview() {
		tv_title = (TextView)findViewById(R.id.new_mjgg_tv_title);
		tv_zfinfo = (TextView)findViewById(R.id.new_mjgg_tv_zfinfo);
		tv_title1 = (TextView)findViewById(R.id.new_mjgg_tv_title1);
		tv_zfmonth1 = (TextView) findViewById(R.id.new_mjgg_tv_zfmonth1);
		tv_zfyear1 = (TextView) findViewById(R.id.new_mjgg_tv_zfyear1);
		tv_ljzf1 = (TextView) findViewById(R.id.new_mjgg_tv_ljzf1);
		tv_title2 = (TextView)findViewById(R.id.new_mjgg_tv_title2);
		tv_zfmonth2 = (TextView) findViewById(R.id.new_mjgg_tv_zfmonth2);
		tv_zfyear2 = (TextView) findViewById(R.id.new_mjgg_tv_zfyear2);
		tv_ljzf2 = (TextView) findViewById(R.id.new_mjgg_tv_ljzf2);

		// mrbp
		ige_fanhui = (ImageView) findViewById(R.id.new_mjgg_ige_fanhui);
		ige_shut = (ImageView) findViewById(R.id.new_mjgg_ige_shut);
		ly_mrbptitle = (LinearLayout) findViewById(R.id.new_mjgg_ly_mrbptitle);
		ly_sgvmrbp = (LinearLayout) findViewById(R.id.new_mjgg_ly_sgvmrbp);
		tv_mrbpckqb = (TextView) findViewById(R.id.new_mjgg_tv_mrbpckqb);
		sgv_mrbp = (StickyGridHeadersGridView) findViewById(R.id.new_mjgg_sgv_mrbp);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		tv_mrbpckqb.setOnClickListener(tv_mrbpckqb_onclick);

		tv_zfmonth1.setOnClickListener(tv_zfmonth1_onclick);
		tv_zfyear1.setOnClickListener(tv_zfyear1_onclick);
		tv_zfmonth2.setOnClickListener(tv_zfmonth2_onclick);
		tv_zfyear2.setOnClickListener(tv_zfyear2_onclick);
		tv_ljzf1.setOnClickListener(tv_ljzf1_onclick);
		tv_ljzf2.setOnClickListener(tv_ljzf2_onclick);

		ige_shut.setOnClickListener(ige_shut_onclick);

		try {
			Intent intent = getIntent();
			titlename = intent.getStringExtra("title");

			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Covers both a null or empty extra and the case where reading the intent threw.
		if (titlename == null || "".equals(titlename)) {
			tv_title.setText("门禁免广告");
		}
		
		String note = "  尊敬的用户: 本小区智能门禁设备已过服务商的维护免费期，设备运行需要电讯网络、云端服务器和日常维护支撑，为保障正常运行，部分功能服务商需收取费用，敬请您的理解和支持，谢谢！";
		tv_zfinfo.setText(note);
	}

	private String titlename;

	/**
	 * Types 0 and 1 toggle the tier-one pair, and types 2 and 3 toggle the tier-two pair. The
	 * chosen label gets white text on the filled background, its partner gets grey text on the
	 * outline background, and the matching level key is stored; any other value changes nothing.
	 */
	private void switchtype(int type) {
		switch (type) {
		case 0: {
			tv_zfmonth1.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
			tv_zfyear1.setTextColor(Color
					.parseColor(myda.APP_Font_Color_tingni_fonthuise));
			tv_zfmonth1.setBackgroundResource(R.drawable.tingni_backhuise);
			tv_zfyear1.setBackgroundResource(R.drawable.tingni_kuanghuise);
			zffs1lvstr = "vipmfee";
		}
			break;
		case 1: {
			tv_zfmonth1.setTextColor(Color
					.parseColor(myda.APP_Font_Color_tingni_fonthuise));
			tv_zfyear1.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
			tv_zfmonth1.setBackgroundResource(R.drawable.tingni_kuanghuise);
			tv_zfyear1.setBackgroundResource(R.drawable.tingni_backhuise);
			zffs1lvstr = "vip12mfee";
		}
			break;
		case 2: {
			tv_zfmonth2.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
			tv_zfyear2.setTextColor(Color
					.parseColor(myda.APP_Font_Color_tingni_fonthuise));
			tv_zfmonth2.setBackgroundResource(R.drawable.tingni_backhuise);
			tv_zfyear2.setBackgroundResource(R.drawable.tingni_kuanghuise);
			zffs2lvstr = "svipmfee";
		}
			break;
		case 3: {
			tv_zfmonth2.setTextColor(Color
					.parseColor(myda.APP_Font_Color_tingni_fonthuise));
			tv_zfyear2.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
			tv_zfmonth2.setBackgroundResource(R.drawable.tingni_kuanghuise);
			tv_zfyear2.setBackgroundResource(R.drawable.tingni_backhuise);
			zffs2lvstr = "svip12mfee";
		}
			break;
		default:
			break;
		}
	}

	private void initmrbpinfo1() {
		// The adapter is created only once and then reused, with each call refreshing it from
		// myda.mXx1GridItemList.
		if (Adapter_Xx1TypeStickyGrid_mDataAdapter == null) {
			Adapter_Xx1TypeStickyGrid_mDataAdapter = new Adapter_XxTypeStickyGrid(mContext, myda,
					myda.mXx1GridItemList, it_xx1type);
		}
		Adapter_Xx1TypeStickyGrid_mDataAdapter.setupdateData(myda.mXx1GridItemList);
		sgv_mrbp.setAdapter(Adapter_Xx1TypeStickyGrid_mDataAdapter);
	}

	/**
	 * Builds a new dialog on every press and replaces the reference in dg_payfs. The content view
	 * is set after show() because the dialog's window content is only set up when it is shown.
	 */
	private void showdg_btnfsid() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout mdgView = (LinearLayout) inflater.inflate(
				R.layout.dg_payfs, null);
		dg_payfs = null;
		dg_payfs = new AlertDialog.Builder(this).create();
		dg_payfs.setCancelable(true);
		TextView dg_payfs_tv_wxfs = (TextView) mdgView
				.findViewById(R.id.dg_payfs_tv_wxfs);
		TextView dg_payfs_tv_zfbfs = (TextView) mdgView
				.findViewById(R.id.dg_payfs_tv_zfbfs);
		dg_payfs_tv_wxfs.setOnClickListener(tv_wxfs_onclick);
		dg_payfs_tv_zfbfs.setOnClickListener(tv_zfbfs_onclick);
		dg_payfs.getWindow().setBackgroundDrawableResource(
				R.drawable.shape_bgwhite);
		dg_payfs.show();
		dg_payfs.getWindow().setContentView(mdgView);
	}

	private String NameTitle;

	// 统一的点击按钮事件的响应处理
	private void apimodeonclick(boolean receiveflag, int type, final int flow, final int mode, final String sbunionid, final String macid, final String netstatus, final String power) {
		// Copies session values from shared preferences into the app object, then hands off to
		// myda.modeonclick with account type 0. When mode is 1 and flow is 1, 3 or 4, only the
		// copying happens.
		NameTitle = netstatus;
		myda.mNameTitle = NameTitle;
		myda.maddress = getSpStringForKey("CName");
		myda.maccount = getSpStringForKey("userid");
		myda.mUserhousehold = getSpStringForKey("User_household");
		myda.mUserkey = getSpStringForKey("encryption_key");
		myda.mUserIndex = getSpStringForKey("User_household_index");
		if(mode == 1 && (flow == 1 || flow == 3 || flow == 4)){
		}else{
			int accounttype = 0;
			myda.modeonclick(accounttype, receiveflag, type, flow, mode, sbunionid, macid, netstatus, power);
		}
	}

	private Dialogrequestsucess.Builder Dialogbuilder = null;
	private void Note_youqing(String notes){
		// The builder is created once and reused; its title, message and button are reset on each
		// call so the dialog shows the latest notes.
		if(Dialogbuilder == null){
			Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示",notes);
		}
		Dialogbuilder.setTitle("提示");
		Dialogbuilder.setMessage(notes);
		Dialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialogbuilder.create().show();
	}
	//查询小区是否有广告费
	private void getNewCommunityAdFee(String param){
		try {
			if(param == null || (param.toString().equals(""))
				|| (param.toString().equals("{}")) || (param.toString().equals("[]")) 
				|| (param.toString().equals("[null]"))){
				
			}else{
				JSONObject mJSONObject = new JSONObject(param);
				String errorcode = mJSONObject.getString("errorCode").toString();
				myda.mnewAdFeeGridItem.clear();
				if(errorcode.equals("S0000")){
					@SuppressWarnings("unused")
					String msg = mJSONObject.getString("msg").toString();
					// Caching the raw success reply under "AdFee" lets loadbendi show these prices
					// on the next start before the network answers.
					setSharedPreferences("AdFee", param);
					// A fee that is missing from the reply stays 0 and shows as "0.0元/月" or
					// "0.0元/年".
					int vipmfee = 0;
					int vip12mfee = 0;
					int vipnmfee = 0;
					int svipmfee = 0;
					int svip12mfee = 0;
					int svipnmfee = 0;
					if(mJSONObject.has("vipmfee")){
						vipmfee = mJSONObject.getInt("vipmfee");
					}
					if(mJSONObject.has("vip12mfee")){
						vip12mfee = mJSONObject.getInt("vip12mfee");
					}
					if(mJSONObject.has("vipnmfee")){
						vipnmfee = mJSONObject.getInt("vipnmfee");
					}
					if(mJSONObject.has("svipmfee")){
						svipmfee = mJSONObject.getInt("svipmfee");
					}
					if(mJSONObject.has("svip12mfee")){
						svip12mfee = mJSONObject.getInt("svip12mfee");
					}
					if(mJSONObject.has("svipnmfee")){
						svipnmfee = mJSONObject.getInt("svipnmfee");
					}
					String vipmmemo = "";
					String svipmemo = "";
					if(mJSONObject.has("vipmemo")){
						vipmmemo = mJSONObject.getString("vipmemo");
					}
					if(mJSONObject.has("svipmemo")){
						svipmemo = mJSONObject.getString("svipmemo");
					}
					
					// A single header item carries all six fees and both memos into the shared
					// myda.mnewAdFeeGridItem list.
					AdFeeGridItem new_item = new AdFeeGridItem("headname" + "..." + 0, "headname" + "..." + 0,
							0, 0, 0, "headname",
							vipmfee, vip12mfee, vipnmfee, 
							svipmfee, svip12mfee, svipnmfee, vipmmemo, svipmemo, false);
					myda.mnewAdFeeGridItem.add(new_item);
					
					// Example: with vipmfee 1000 and vip12mfee 10000, the labels read "10.0元/月"
					// and "100.0元/年".
					tv_zfmonth1.setText((double)vipmfee / dwfen + "元/月");
					tv_zfyear1.setText((double)vip12mfee / dwfen + "元/年");
					tv_zfmonth2.setText((double)svipmfee / dwfen + "元/月");
					tv_zfyear2.setText((double)svip12mfee / dwfen + "元/年");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//提交广告费订单
	private void getNewCommunityAdOrder(String param){
		try {
			if(param == null || (param.toString().equals(""))
				|| (param.toString().equals("{}")) || (param.toString().equals("[]"))
				|| (param.toString().equals("[null]"))){
				
			}else{
				JSONObject mJSONObject = new JSONObject(param);
				String errorcode = mJSONObject.getString("errorCode").toString();
				if(errorcode.equals("S0000")){
					@SuppressWarnings("unused")
					String msg = mJSONObject.getString("msg").toString();
					setSharedPreferences("AdOrder", param);
					if(mJSONObject.has("orderInfo")){
						Info_order = mJSONObject.getString("orderInfo");
						payV2();
					}
					if(mJSONObject.has("smap")){
						Info_smap = mJSONObject.getString("smap");
						if (Info_smap == null || Info_smap.equals("")
								|| (Info_smap.equals("{}"))
								|| (Info_smap.equals("[]"))
								|| (Info_smap.equals("[null]"))) {

						} else {
							JSONObject mJSONObject1 = new JSONObject(Info_smap);
							PayReq request = new PayReq();
							request.appId = mJSONObject1.getString("appid");
							request.partnerId = mJSONObject1.getString("partnerid");
							request.prepayId = mJSONObject1.getString("prepayid");
							request.nonceStr = mJSONObject1.getString("noncestr");
							request.timeStamp = mJSONObject1.getString("timestamp");
							// The package value is the fixed string the WeChat app-pay request
							// expects; every other field is copied from smap.
							request.packageValue = "Sign=WXPay";
							request.sign = mJSONObject1.getString("paySign");
							request.extData = "batteryOrder_ggzf";
							// The app id from smap is registered with the WeChat API before
							// sendReq, and the extData tag travels with the request.
							IWXAPI api = WXAPIFactory.createWXAPI(this, mJSONObject1.getString("appid"));
							api.registerApp(mJSONObject1.getString("appid"));
							api.sendReq(request);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//支付宝支付
	public void payV2() {
		if(Info_order == null || Info_order.equals("") || Info_order.equals("{}") || Info_order.equals("[]") ||
				Info_order.equals("[null]") ){
			
		}else{
			final Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					PayTask alipay = new PayTask(new_mjgg.this);
					Map<String, String> result = alipay.payV2(Info_order, true);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}
	
	//查询小区是否有广告费
	MyRunnable getNewCommunityAdFee_runnable = new MyRunnable(6613, 7714,
		mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			String id = getSpStringForKey("userid");
			String key = getSpStringForKey("encryption_key");
			
			String cno = myda.AYun_CurcommunityNo; // 小区编号
			JSONObject mJSONObject = new JSONObject();
			mJSONObject.put("userid", id);
			mJSONObject.put("key", key);
			mJSONObject.put("cno", cno);
			
			String url = "";
			String send2Server = WebServiceHelper.sendPost(url, "getNewCommunityAdFee",
					mJSONObject.toString());
			return send2Server;
		}
	});
	
	private void getNewCommunityAdFee_runnable() {
		// Each call starts a new Thread on the same MyRunnable and overwrites mThread.
		mThread = new Thread(getNewCommunityAdFee_runnable);
		mThread.start();
	}
	//提交广告费订单
	MyRunnable getNewCommunityAdOrder_runnable = new MyRunnable(6615, 7716,
		mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			String id = getSpStringForKey("userid");
			String key = getSpStringForKey("encryption_key");
			
			String cno = myda.AYun_CurcommunityNo; // 小区编号
			String lv = "";
			switch (zfbtn_id) {
			case 1: {
				lv = zffs1lvstr;
			}
				break;
			case 2: {
				lv = zffs2lvstr;
			}
				break;
			default:
				break;
			}
			
			JSONObject mJSONObject = new JSONObject();
			mJSONObject.put("userid", id);
			mJSONObject.put("key", key);
			mJSONObject.put("cno", cno);
			String zfid = "";
			switch (type_zfid) {
			case 1:// 微信支付
			{
				zfid = "weixin";
			}
				break;
			case 2:// 支付宝支付
			{
				zfid = "zhifubao";
			}
				break;
			default:
				break;
			}
			mJSONObject.put("lv", lv);
			mJSONObject.put("zfid", zfid);
			
			String url = "";
			String send2Server = WebServiceHelper.sendPost(url, "getNewCommunityAdOrder",
					mJSONObject.toString());
			return send2Server;
		}
	});
	
	/**
	 * Started from the payment dialog's buttons; each press sends a new order.
	 */
	private void getNewCommunityAdOrder_runnable() {
		mThread = new Thread(getNewCommunityAdOrder_runnable);
		mThread.start();
	}
	
	/**
	 * Shows the cached fee reply right away, skipping a missing or blank-like cache; it parses
	 * through the same path as a live reply.
	 */
	private void loadbendi(){
		String AdFee = getSpStringForKey("AdFee");
		if(AdFee == null || (AdFee.toString().equals("")) || (AdFee.toString().equals("{}")) || (AdFee.toString().equals("[]")) || (AdFee.toString().equals("[null]"))){
			
		}else{
			getNewCommunityAdFee(AdFee);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, and keep-screen-on holds
		// the display awake while this screen is open.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this
				.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_mjgg);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		// Registered in both the static field and the app object so external payment callbacks can
		// find this instance.
		activity = this;
		myda.AcitvityW_Newmjgg = this;
		useridstr = getSpStringForKey("userid");
		keyidstr = getSpStringForKey("encryption_key");
		// initview must run before anything touches the views, and loadbendi fills the labels from
		// cache. Calling switchtype(0) and switchtype(2) preselects the monthly option in both
		// tiers, so neither level key is empty when an order is sent.
		initview();
		initmrbpinfo1();
		loadbendi();
		switchtype(0);
		switchtype(2);
		// Drops the item that loadbendi's parse added, so the grid list holds only what the fresh
		// request returns.
		myda.mnewAdFeeGridItem.clear();
		getNewCommunityAdFee_runnable();
    }

	/**
	 * Left empty; this screen handles server replies through mHandler instead.
	 */
	@Override
	public void SuccessResult(Object result) {

	}

}
