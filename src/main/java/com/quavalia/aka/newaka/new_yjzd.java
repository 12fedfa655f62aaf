/*
 * Lists prepayment packages for the user's current household and starts a WeChat app payment for
 * the chosen one. onCreate binds the views and attaches an empty adapter, then a background thread
 * posts the getAdvancePayment reply to mHandler, which parses it into mTcanGridItemList with the
 * first item selected. Taps in the grid move the single selection and copy its lid, xmid and xh
 * into shared fields. The confirm button checks for items and an installed WeChat, then a second
 * thread posts payPrepaymentOrder with those fields. mHandler's case 44 turns a success reply
 * carrying pay parameters into a PayReq, and the static weixinPayResult shows a success dialog on
 * the live instance.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_TcanTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_tcan_onclick;
import com.quavalia.aka.typegriditem.TcanGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/*
 * 预缴账单界面
 */
public class new_yjzd extends BaseAPPActivity{
	private String Tag_newyjzd = "new_yjzd";
	
	private ayun_app myda;
	private Context mContext;
	
	/**
	 * Static so that weixinPayResult, which has no instance, can reach the open screen; it is set
	 * in onCreate and nulled in onDestroy.
	 */
	private static new_yjzd activity;
	
	private ImageView ige_fanhui;// 返回键
	private LinearLayout ly_backsure;//确定
	private StickyGridHeadersGridView sgv_view;//预缴套餐列表类
	
	private Dialogrequestsucess.Builder Dialogbuilder
	= null;// 结果提示框
	private Dialogrequestsucess.Builder tjcg_Dialogbuilder
	= null;// 微信没有安装提示框
	
	////预缴套餐需要用到的东西
	private List<TcanGridItem> mTcanGridItemList =  new ArrayList<TcanGridItem>();
	private Adapter_TcanTypeStickyGrid Adapter_TcanType_mDataAdapter = null; 
	
	/**
	 * Identifiers of the selected package, sent as lid, xmid and xh in payPrepaymentOrder; the
	 * list parser seeds them from item 0 and each tap overwrites them, so the background thread
	 * sends whatever is selected when it runs.
	 */
	private int tcan_lid = 0;
	private int tcan_xmid = 0;
	private int tcan_xh = 0;
	
	private interface_tcan_onclick itface_yjzd = new interface_tcan_onclick() { 
		@Override 
		public void OnSingleClick_room(boolean ischeck,int position,int xh,String headval,String content_itemtext) {
			// Only a select event counts, and position must fall inside the list before its ids
			// are read.
			if (ischeck && mTcanGridItemList != null) {
				
				int cout = mTcanGridItemList.size();
				if (cout > 0 && position < cout) {
					
					int tcan_lid_temp=Integer.valueOf(mTcanGridItemList.get(position).gettcan_lid()).intValue();
					int tcan_xmid_temp=Integer.valueOf(mTcanGridItemList.get(position).gettcan_xmid()).intValue();
					int tcan_xh_temp=Integer.valueOf(mTcanGridItemList.get(position).gettcan_xh()).intValue();
					
					tcan_lid=tcan_lid_temp;
					tcan_xmid=tcan_xmid_temp;
					tcan_xh=tcan_xh_temp;
					
					if (position >= 0 && position < cout) {
						
						// Keeps exactly one item checked: with three items and position 1 the
						// flags become false, true, false, and the adapter is then refreshed with
						// the same list.
						for (int i = 0; i <= cout - 1; i++) {
							if (i==position) {
								mTcanGridItemList.get(position).settcan_ischeck(true);
							}else{
								mTcanGridItemList.get(i).settcan_ischeck(false);
							}
						}
						
						Adapter_TcanType_mDataAdapter.setupdateData(mTcanGridItemList);
					}
				}
				
			}
		}

		@Override
		public void OnDoubleClick_room(boolean ischeck,int position) {
			
		}

		@Override
		public void OnZgbsbClick_room(boolean ischeck, int zgbsb_position,
				int zgbsb_zgbsb) {
			
		}
	};
	
	private View.OnClickListener ly_backsure_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			jiaofei();
		}
	};
	
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	
	/**
	 * Declared above the two MyRunnable fields because Java initialises fields in declaration
	 * order, so mHandler is already non-null when they are built. Case 22 parses the package list
	 * and case 44 the payment order reply; 33 is matched and ignored.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 22:

				////获取预缴套餐列表
				decodejiaofeitaocanlist(msg.obj.toString().trim());

				break;
			case 33:

				break;
			case 44:
				
				autofgm(msg.obj.toString().trim());
				
				break;
			}
		}
	};
	
	private void Note_tishixinxi(String hinttitle) {
		// Built once and reused; title, message and button are reset on each call so a later hint
		// replaces the earlier text.
		if (tjcg_Dialogbuilder == null) {
			tjcg_Dialogbuilder = new Dialogrequestsucess.Builder(mContext,
					"提示", hinttitle);
		}
		tjcg_Dialogbuilder.setTitle("提示");
		tjcg_Dialogbuilder.setMessage(hinttitle);
		tjcg_Dialogbuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		tjcg_Dialogbuilder.create().show();
	}
	
	/**
	 * Guards the payment: an empty list shows the AYun_NameSetYj hint, a missing WeChat app shows
	 * AYun_NameInstallWx, and only otherwise does the order request start.
	 */
	private void jiaofei(){
		
		if (mTcanGridItemList != null) {
			
			if (mTcanGridItemList.size()>0) {
				
				boolean wxisAvailable = myda.isWeixinAvilible(mContext);
				if (wxisAvailable) {
					
					requestpayProperty();
					
				} else {
					
					Note_tishixinxi(myda.AYun_NameInstallWx);
				}
			}else{
				
				Note_gettcanresult(myda.AYun_NameSetYj);
			}
			
		}else{
			
			Note_gettcanresult(myda.AYun_NameSetYj);
		}
		
	}
	
	@Override 
	public boolean onKeyDown(int keyCode,KeyEvent event){ 
		// Only the first back-key event closes the screen; repeats from a held key fall through to
		// the default handling.
		if ((keyCode==KeyEvent.KEYCODE_BACK) && (event.getRepeatCount()==0)){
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
	protected void onDestroy() {
		super.onDestroy();
		
		// Clearing the static reference makes a later weixinPayResult do nothing instead of
		// showing a dialog on a destroyed screen.
		activity = null;
		if (myda.AcitvityW_Newyjzd != null) {
			myda.AcitvityW_Newyjzd = null;
		}
	}
	
	private void initview(){
		ige_fanhui = (ImageView)findViewById(R.id.newyjzd_ige_fanhui);
		ly_backsure= (LinearLayout)findViewById(R.id.newyjzd_ly_backsure);
		sgv_view= (StickyGridHeadersGridView)findViewById(R.id.newyjzd_sgv_view);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		ly_backsure.setOnClickListener(ly_backsure_onclick);
		
	}
	
	private void decodejiaofeitaocanlist(Object data) {
		if (data == null || data.toString().equals("") || data == null) {
			return;
		}
		
		// Bodies that are empty or an empty or null-only JSON container are dropped without any
		// message.
		if (data.toString().equals("") 
				|| data.toString().equals("{}")
				|| data.toString().equals("[]")
				|| data.toString().equals("[null]")) {
			return;
		}
		
		try {
			
			String requestinfo=data.toString().trim();
			
			JSONObject allcontextJsonObject = new JSONObject(requestinfo);
			String errorCode = allcontextJsonObject.getString("errorCode");
			String msg = allcontextJsonObject.getString("msg");
			
			// Only S0000 is handled; any other code leaves the list as it was and shows no hint.
			if (errorCode.equals("S0000")) {
				String datainfo = allcontextJsonObject
						.getString("datas");
				
				if (datainfo == null || datainfo.equals("") || datainfo.equals("{}")
						|| datainfo.equals("[]")
						|| datainfo.equals("[null]")) {
					return;
				}
				
				JSONArray arraydatainfo = JSONArray
						.fromString(datainfo);
				if (arraydatainfo == null) {
					return;
				}
				if (arraydatainfo.length()<=0) {
					return;
				}
				int tcountArray = arraydatainfo.length();
				
				// Each element must have all ten keys; a missing key or wrong type throws, is
				// caught below, and leaves the items added so far in the list without the adapter
				// refresh at the end.
				for (int i = 0; i <= tcountArray - 1; i++) {
					JSONObject sourceInfoJsonObject = arraydatainfo
							.getJSONObject(i);
					
					double price = sourceInfoJsonObject.getDouble("price");
					int xmid = sourceInfoJsonObject.getInt("xmid");
					String fxlx = sourceInfoJsonObject.getString("fxlx");
					int fxz = sourceInfoJsonObject.getInt("fxz");
					int ys = sourceInfoJsonObject.getInt("ys");
					int lid = sourceInfoJsonObject.getInt("lid");
					double fee = sourceInfoJsonObject.getDouble("fee");
					String mc = sourceInfoJsonObject.getString("mc");
					String tcmc = sourceInfoJsonObject.getString("tcmc");
					int xh = sourceInfoJsonObject.getInt("xh");
					
					boolean isinitcheck=false;
					
					// 默认选中第一个套餐
					if (i==0) {
						isinitcheck=true;
						
						tcan_lid=lid;
						tcan_xmid=xmid;
						tcan_xh=xh;
					}else{
						isinitcheck=false;
					}
					
					// The first two arguments combine fxlx with the index, so fxlx "A" at i = 2
					// gives "A=2" and "A...2".
					TcanGridItem tcangridtemp =new TcanGridItem(
							fxlx+"="+i,fxlx+"..."+i,0,i,0,"headname", 
							price, xmid, fxlx, fxz, ys, lid, fee, 
							mc, tcmc, xh,isinitcheck);
					
					// Items are appended, so the list depends on init_yjzdinfo having cleared it
					// before the request.
					mTcanGridItemList.add(tcangridtemp);
					
					
				}

				Adapter_TcanType_mDataAdapter.setupdateData(mTcanGridItemList);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}

	}
	
	private void autofgm(Object data) {
		if (data == null || data.toString().equals("") || data == null) {
			return;
		}
		
		if (data.toString().equals("") 
				|| data.toString().equals("{}")
				|| data.toString().equals("[]")
				|| data.toString().equals("[null]")) {
			return;
		}
		
		try {

			String requestinfo = data.toString().trim();
			
			JSONObject allcontextJsonObject = new JSONObject(requestinfo);
			String errorCode = allcontextJsonObject.getString("errorCode");
			String msg = allcontextJsonObject.getString("msg");
			
			// datas is optional here: an absent key becomes "", which the S0000 branch treats as
			// nothing to pay.
			String datainfo = "";
			
			if (allcontextJsonObject.has("datas")) {
				datainfo = allcontextJsonObject.getString("datas");
				
			}else{
				datainfo = "";
			}
			
			// Both spellings of this code show the server's msg in the result dialog; other
			// non-success codes show nothing.
			if (errorCode.equals("E0031") || errorCode.equals("E00031")) {
				Note_gettcanresult(msg);
			}
			
			if (errorCode.equals("S0000")) {
				
				if (datainfo == null || datainfo.equals("") || datainfo.equals("{}")
						|| datainfo.equals("[]")
						|| datainfo.equals("[null]")) {
					return;
				}
				
				// datas must be a JSON object with all eight string keys; if any is missing the
				// read throws and is caught, so no payment request is sent.
				JSONObject reqJsonObject = new JSONObject(datainfo);
				
				String wxcs_appid = reqJsonObject.getString("appid");
				String wxcs_noncestr = reqJsonObject.getString("noncestr");
				String wxcs_package = reqJsonObject.getString("package");
				String wxcs_partnerid = reqJsonObject.getString("partnerid");
				String wxcs_paySign = reqJsonObject.getString("paySign");
				String wxcs_prepayid = reqJsonObject.getString("prepayid");
				String wxcs_sub_mch_id = reqJsonObject.getString("sub_mch_id");
				String wxcs_timestamp = reqJsonObject.getString("timestamp");
				
				weixinfuhuan(wxcs_appid,wxcs_noncestr,wxcs_package,
						wxcs_partnerid,wxcs_paySign,wxcs_prepayid,
						wxcs_sub_mch_id,wxcs_timestamp);
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	MyRunnable payProperty_runnable = new MyRunnable(44,55,mHandler,new IThreadCallback() {
		
		@Override
		public Object doInThread() throws Exception {
			
			// Reads the stored household array and picks the entry at the stored index, so index
			// "1" selects the second household; its four address fields identify where the bill
			// belongs.
			JSONArray jsonArray = JSONArray.fromString(getSpStringForKey("User_household"));
			JSONObject hsarray_temp = jsonArray.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
			String hsarray_communityNo = hsarray_temp.getString("communityNo");
			String hsarray_bno = hsarray_temp.getString("bno");
			String hsarray_ano = hsarray_temp.getString("ano");
			String hsarray_hno = hsarray_temp.getString("hno");
			
			JSONObject jparams = new JSONObject();
			String userid = getSpStringForKey("userid");
			String key = getSpStringForKey("encryption_key");
			jparams.put("key", key);
			jparams.put("userid", userid);
			// Besides the household and credentials, this request adds trade_type WXAPP and the
			// three selected package ids, read from the fields at the moment the thread runs.
			jparams.put("trade_type", "WXAPP");
			jparams.put("communityNo", hsarray_communityNo);
			jparams.put("bno", hsarray_bno);
			jparams.put("ano", hsarray_ano);
			jparams.put("hno", hsarray_hno);
			jparams.put("xmid", tcan_xmid);
			jparams.put("lid", tcan_lid);
			jparams.put("xh", tcan_xh);

			String result = WebServiceHelper.sendPost("",
					"payPrepaymentOrder", jparams.toString());
			return result;
		}
	});
	
	/**
	 * Sends the same household and credentials as the order request but no package fields; it is
	 * built with 22, the code mHandler's list-parsing case switches on.
	 */
	MyRunnable getAdvancePayment_runnable = new MyRunnable(22,33,mHandler,new IThreadCallback() {
		
		@Override
		public Object doInThread() throws Exception {

			JSONArray jsonArray = JSONArray.fromString(getSpStringForKey("User_household"));
			JSONObject hsarray_temp = jsonArray.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
			String hsarray_communityNo = hsarray_temp.getString("communityNo");
			String hsarray_bno = hsarray_temp.getString("bno");
			String hsarray_ano = hsarray_temp.getString("ano");
			String hsarray_hno = hsarray_temp.getString("hno");
			
			JSONObject jparams = new JSONObject();
			String userid = getSpStringForKey("userid");
			String key = getSpStringForKey("encryption_key");
			jparams.put("key", key);
			jparams.put("userid", userid);
			jparams.put("communityNo", hsarray_communityNo);
			jparams.put("bno", hsarray_bno);
			jparams.put("ano", hsarray_ano);
			jparams.put("hno", hsarray_hno);

			String result = WebServiceHelper.sendPost("",
					"getAdvancePayment", jparams.toString());
			return result;
		}
	});
	
	private void requestpayProperty() {
		// Each call starts a new thread over the same runnable instance and stores it in the
		// inherited mThread field.
		mThread = new Thread(payProperty_runnable);
		mThread.start();
	}
	
	private void requestgetAdvancePayment() {
		mThread = new Thread(getAdvancePayment_runnable);
		mThread.start();
	}

	private void Note_gettcanresult(String hinttitle) {
		if (Dialogbuilder == null) {
			Dialogbuilder = new Dialogrequestsucess.Builder(
					mContext, "提示", hinttitle);
		}
		Dialogbuilder.setTitle("提示");
		Dialogbuilder.setMessage(hinttitle);
		Dialogbuilder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		Dialogbuilder.create().show();
	}
	
	/**
	 * Shares Dialogbuilder with Note_gettcanresult, so the success text overwrites whatever hint
	 * that builder showed last.
	 */
	private void back() {// 支付成功提示

		if (Dialogbuilder == null) {
			Dialogbuilder = new Dialogrequestsucess.Builder(
					mContext, "提示", "支付成功");
		}
		Dialogbuilder.setTitle("提示");
		Dialogbuilder.setMessage("支付成功");
		Dialogbuilder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					
					public void onClick(
							DialogInterface dialog,
							int which) {
						
						dialog.dismiss();

					}
				});
		Dialogbuilder.create().show();

	}
	
	/**
	 * Any code other than "0" is ignored. Without a live screen it does nothing, because activity
	 * is null after onDestroy.
	 */
	public static void weixinPayResult(String errCode) {
		//微信支付成功返回0
		if (errCode.equals("0")) {
			if (activity != null) activity.back();
		}
	}
	
	private void weixinfuhuan(String appid,String noncestr,String paypackage,String partnerid,
			String sign,String prepayid,String sub_mch_id,String timestamp) {
		final String APP_ID = appid;
		// Copies the server-signed fields into the SDK request unchanged; extData is a fixed tag
		// carried with the request.
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.packageValue = paypackage;
		req.sign = sign;
		req.extData = "batteryorder_yjzd"; // optional
		IWXAPI api = WXAPIFactory.createWXAPI(
				this, APP_ID);
		// The app id from the server reply is registered with the SDK before sendReq is called
		// with it.
		api.registerApp(APP_ID);
		api.sendReq(req);
	}

	private void init_yjzdinfo() {
		
		mTcanGridItemList.clear();
		
		// The adapter is created once, with itface_yjzd as its tap callback, and shares
		// mTcanGridItemList with the parser and the click handler.
		if (Adapter_TcanType_mDataAdapter == null) {
			Adapter_TcanType_mDataAdapter = new Adapter_TcanTypeStickyGrid(
					mContext,myda,
					mTcanGridItemList,itface_yjzd);
		}
		Adapter_TcanType_mDataAdapter.setupdateData(mTcanGridItemList);
		// sgv_view must already be bound by initview, or this call throws.
		sgv_view.setAdapter(Adapter_TcanType_mDataAdapter);
		
	}
	
	
	@Override 
	public void SuccessResult(Object result) { 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.new_yjzd);
		
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		
		mContext = this;
		
		myda.AcitvityW_Newyjzd=this;
		
		activity = this;
		
		// Order matters: the views are bound, then the adapter is attached, and only then is the
		// list requested, because the parser calls setupdateData on that adapter.
		initview();
		
		init_yjzdinfo();
		
		requestgetAdvancePayment();
		
	}
	

}
