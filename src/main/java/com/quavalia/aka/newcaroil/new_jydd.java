/*
 * Shows the user's orders in a grid with sticky headers, loaded with one signed POST made on a
 * background thread. onCreate finds the views, attaches an adapter built on the shared
 * mOrderJyGridItemList, then starts post_platformOrderInfoV2. MyRunnable is built with codes 15
 * and 16 and the handler; 15 is treated as a response to decode, and 16 as failure. The decoder
 * refills the list and pushes it to the adapter. Failures, an empty account and parse errors all
 * show a dialog whose OK button closes the screen.
 */
package com.quavalia.aka.newcaroil;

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

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_OrderJyTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_orderjy_onclick;
import com.quavalia.aka.typegriditem.OrderJyGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.MD5;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_jydd extends BaseAPPActivity {

	private Context mContext;
	private ayun_app myda;
	private String Tag_newjydd="new_jydd";
	
	private ImageView ige_fanhui;
	
	private StickyGridHeadersGridView sgv_view;//订单数据
	private Adapter_OrderJyTypeStickyGrid Adapter_OrderJyType_mDataAdapter = null;
	
	
	private String titlestr="所有订单详情";
	
	/**
	 * New_pageNum and New_pageSize1 are overwritten from the Intent in initview; getIntExtra gives
	 * 0 when a key is absent.
	 */
	private int New_pageNum=1;
	private int New_pageSize1=100;
	
	private int New_pageSize=100;
	
	/**
	 * One list is shared with the adapter: it is cleared and refilled on the main thread in
	 * decodeplatformOrderInfoV2.
	 */
	private List<OrderJyGridItem>mOrderJyGridItemList=new ArrayList<OrderJyGridItem>();
	
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			new_jydd.this.finish();
			
		}
	};
	
	/**
	 * Runs on the main thread: 16 shows the failure dialog, and 15 passes the trimmed response to
	 * the decoder.
	 */
	protected Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 16) {
				mAPPNote_tongyong(mContext, "获取订单失败！");
			} else if (msg.what == 15) {
				
				decodeplatformOrderInfoV2(msg.obj.toString().trim());
				
			} 
			
		}
	};
	
	private interface_orderjy_onclick itface_orderjy=new interface_orderjy_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean checkstatus, int parentindex,
				int childindex) {
			
		}
		
		@Override
		public void OnSingleClick_room(boolean checkstatus, int houseid,
				int unitid, String cityid, String areaid) {
			
		}
		
		@Override
		public void OnDoubleClick_room(boolean isSelected1, int position) {
			
		}
	};
	
	//platformOrderInfoV2---user request get all order info 
	MyRunnable post_platformOrderInfoV2=new MyRunnable(15, 16, mHandler, new IThreadCallback() {

		// Runs on the worker thread started in requestpost_platformOrderInfoV2; the account and
		// key come from stored preferences.
		@Override
		public Object doInThread() throws Exception {
			String userid3="";
			userid3=getSpStringForKey("userid");
			
			String sskey3=getSpStringForKey("encryption_key");
			
			// Milliseconds since the epoch, in both the signed set and the sent set.
			String timestamp = ""+System.currentTimeMillis();
			
			     // 1.请求的公共参数，对参数名进行ASCII码从小到大排序（字典序）
			     Map<String,String> pubparams = new HashMap<String, String>();
				// These ten entries are what the sign covers; reparams sends the same values plus
				// accout, skey and action, and those three are not covered by the sign.
				pubparams.put("app_key", "YOUR_APP_KEY");
				pubparams.put("app_version", "6_3_5");
				pubparams.put("timestamp", timestamp);
				pubparams.put("orderSource", "YOUR_ORDER_SOURCE");
				pubparams.put("phone", userid3);
				pubparams.put("beginTime", "");
				pubparams.put("endTime", "");
				pubparams.put("orderStatus", ""+0);
				pubparams.put("pageIndex", ""+1);
				pubparams.put("pageSize", ""+100);
				
			   // 2.构造签名的源字符串
			      TreeMap<String,String> jssltempTreeMap =new TreeMap<String,String>(pubparams);
			      // The TreeMap orders keys by character code, as app_key, app_version, beginTime,
			      // endTime, orderSource, orderStatus, pageIndex, pageSize, phone, timestamp ('I'
			      // sorts before 'S'). Mode 0 serialises them, the secret goes at both ends, and
			      // the result is hashed with MD5.
			      String signstrqianMingPart = "YOUR_APP_SECRET"+  myda.AYun_TYbuildOrderParam(jssltempTreeMap,0)+"YOUR_APP_SECRET";
			      String md5signstrqianMing = MD5.getMD5CODE(signstrqianMingPart);
			      //sign的值要使用一次URLEncode
			      pubparams.put("sign", md5signstrqianMing);
			// 3.构造请求的URL（采用REST API调用方式）
			      Map<String,String> reparams = new HashMap<String, String>();
					// Values are URL-encoded as GBK, and empty strings stay empty; action is left
					// unencoded with its slash.
					reparams.put("app_key", URLEncoder.encode("YOUR_APP_KEY","GBK"));   
					reparams.put("timestamp", URLEncoder.encode(timestamp,"GBK"));
					reparams.put("accout", URLEncoder.encode(userid3,"GBK"));
					reparams.put("skey", URLEncoder.encode(sskey3,"GBK"));
					reparams.put("action", "orderws/platformOrderInfoV2");
					reparams.put("orderSource", URLEncoder.encode("YOUR_ORDER_SOURCE","GBK"));
					reparams.put("phone", URLEncoder.encode(userid3,"GBK"));
					reparams.put("beginTime", URLEncoder.encode("","GBK"));
					reparams.put("endTime", URLEncoder.encode("","GBK"));
					reparams.put("orderStatus", URLEncoder.encode(""+0,"GBK"));
					reparams.put("app_version", URLEncoder.encode("6_3_5","GBK"));
					reparams.put("pageIndex", URLEncoder.encode(""+1,"GBK"));
					reparams.put("pageSize", URLEncoder.encode(""+100,"GBK"));
					      
		      
		      // Mode 1 builds the query from the sorted sent set; the sign is added last, outside
		      // the sort, so it always follows the sorted pairs.
		      TreeMap<String,String> braveTemp =new TreeMap<String,String>(reparams);
		      String requsturl=myda.AYun_TYbuildOrderParam(braveTemp,1);
		      String wholeURL=requsturl+"&sign="+URLEncoder.encode(md5signstrqianMing,"GBK");
		      
			
			// A blocking call; the returned string is what this thread's result carries back to
			// the handler.
			String responsestr=WebServiceHelper.sendTuanYouPost("", "orderws/platformOrderInfoV2", wholeURL);
			
			return responsestr;
		}
	});
	
	//platformOrderInfoV2---user request get all order info
	private void decodeplatformOrderInfoV2(Object resultObj){
		// The keys code, message, result and totalRow must all be present, or getString/getInt
		// throws into the catch and the parse-failed dialog is shown. Only code "200" together
		// with message "OK" goes further.
		if(resultObj!=null && !resultObj.toString().equals("")&& resultObj!=null){
			try {
				if(!resultObj.toString().equals("")&& !resultObj.toString().equals("{}")&&
						!resultObj.equals("[]")&&!resultObj.equals("[null]")){
				String resultStr=resultObj.toString().trim();
				JSONObject resultJSON=new JSONObject(resultStr);
				
				String code = resultJSON.getString("code");
				String message = resultJSON.getString("message");
				String result = resultJSON.getString("result");
				int totalRow = resultJSON.getInt("totalRow");
				
				if(code.equals("200")&&message.equals("OK")){
					
					if(result!=null && !result.toString().equals("")&& !result.toString().equals("{}")&&
							!result.equals("[]")&&!result.equals("[null]")){
						
						// A totalRow of 0 or below shows the no-orders dialog, which closes the
						// screen on OK.
						if(totalRow<=0){
							
							//无记录---当前账户无用户订单---wu yong hu ding dan
							mAPPNote_tongyong(mContext, "无用户订单！");
							
						}else{
							
							//有记录---当前账户有用户订单---you yong hu ding dan
							if(result!=null && !result.toString().equals("")&& !result.toString().equals("{}")&&
									!result.equals("[]")&&!result.equals("[null]")){
								
								// Cleared before the refill, so a second response replaces the
								// rows rather than adding to them.
								mOrderJyGridItemList.clear();
								
								JSONArray jsonArray = JSONArray.fromString(result);
								
								if(jsonArray!=null && jsonArray.length()>0){
									
									int list_count=jsonArray.length();
									
									// Every key read below is required, and one missing key aborts
									// through the catch. Only qrCode4PetroChina is optional and
									// defaults to "".
									for(int i=0;i<list_count;i++){
										
										JSONObject listItem_one=jsonArray.getJSONObject(i);
										
										String orderId = listItem_one.getString("orderId");
										String paySn = listItem_one.getString("paySn");
										String phone = listItem_one.getString("phone");
										String orderTime = listItem_one.getString("orderTime");
										String payTime = listItem_one.getString("payTime");
										String refundTime = listItem_one.getString("refundTime");
										String gasName = listItem_one.getString("gasName");
										String province = listItem_one.getString("province");
										String city = listItem_one.getString("city");
										String county = listItem_one.getString("county");
										int gunNo = listItem_one.getInt("gunNo");
										String oilNo = listItem_one.getString("oilNo");
										String amountPay = listItem_one.getString("amountPay");
										String amountGun = listItem_one.getString("amountGun");
										String amountDiscounts = listItem_one.getString("amountDiscounts");
										String orderStatusName = listItem_one.getString("orderStatusName");
										String couponMoney = listItem_one.getString("couponMoney");
										String couponId = listItem_one.getString("couponId");
										String couponCode = listItem_one.getString("couponCode");
										String litre = listItem_one.getString("litre");
										String payType = listItem_one.getString("payType");
										String priceUnit = listItem_one.getString("priceUnit");
										String priceOfficial = listItem_one.getString("priceOfficial");
										String priceGun = listItem_one.getString("priceGun");
										String orderSource = listItem_one.getString("orderSource");
										
										String qrCode4PetroChina = "";
										if(listItem_one.has("qrCode4PetroChina")){
											qrCode4PetroChina = listItem_one.getString("qrCode4PetroChina");
										}
										
										String gasId = listItem_one.getString("gasId");
										String outerOrderId = listItem_one.getString("outerOrderId");
										String amountServiceCharge = listItem_one.getString("amountServiceCharge");
										String thirdMark = listItem_one.getString("thirdMark");
										String discountsDetailList = listItem_one.getString("discountsDetailList");
										
										// The item id joins gasId and the index, so station "G1"
										// at index 2 gives "G1...2", unique even when orders share
										// a station.
										OrderJyGridItem mOrderJyGridItem=new OrderJyGridItem
												(gasId+"..."+i,gasId, 0, i, 0, "headname", orderId, paySn, phone, orderTime, payTime, refundTime,
														gasName, province, city, county, gunNo, oilNo, amountPay,amountGun, amountDiscounts,
														orderStatusName,couponMoney,couponId,couponCode,litre,payType,priceUnit,priceOfficial,priceGun,orderSource,qrCode4PetroChina,gasId,outerOrderId,amountServiceCharge,thirdMark,discountsDetailList,false);
										mOrderJyGridItemList.add(mOrderJyGridItem);
										
										
									}
									// The adapter is refreshed once, after all rows are added.
									Adapter_OrderJyType_mDataAdapter.setupdateData(mOrderJyGridItemList);
								}
								
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			mAPPNote_tongyong(mContext, "订单数据解析失败！");
		}
	}

    }
	
	/**
	 * Dismissing with OK also finishes the activity, so every message shown here ends the screen.
	 */
	private void mAPPNote_tongyong(Context context,String content1)
	{
		Dialogrequestsucess.Builder builder = new Dialogrequestsucess.Builder(context,"提示",content1);
		builder.setTitle("提示");
		builder.setMessage(content1);
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();	
				new_jydd.this.finish();
			}
		});

		builder.create().show();

	}

	/**
	 * The adapter is created only once and given the shared list, so the later setupdateData calls
	 * refresh the same view.
	 */
	private void init_yhjyddinfo(){
		
		if(Adapter_OrderJyType_mDataAdapter==null){
			Adapter_OrderJyType_mDataAdapter=new Adapter_OrderJyTypeStickyGrid(mContext, myda, mOrderJyGridItemList, itface_orderjy);
		}
		Adapter_OrderJyType_mDataAdapter.setupdateData(mOrderJyGridItemList);
		sgv_view.setAdapter(Adapter_OrderJyType_mDataAdapter);
		
	}    

	
	/**
	 * Only the back image and the grid are looked up; the title extra is read but not shown here.
	 */
	private void initview(){
		
		ige_fanhui=(ImageView)findViewById(R.id.newjydd_ige_fanhui);
		sgv_view=(StickyGridHeadersGridView)findViewById(R.id.newjydd_sgv_view);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		try {
			Intent intent = this.getIntent();
			titlestr = intent.getStringExtra("title");
			New_pageNum=intent.getIntExtra("New_pageNum", 0);
			New_pageSize1=intent.getIntExtra("New_pageSize", 0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Starts a new thread on each call and keeps it in mThread.
	 */
	private void requestpost_platformOrderInfoV2(){
		
		mThread=new Thread(post_platformOrderInfoV2);
		mThread.start();
		
	}

	/**
	 * Only the first back press (repeat count 0) closes the screen; repeats and other keys go to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	/**
	 * Drops the application's reference to this activity when it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(myda.AcitvityW_Newjydd!=null){
			myda.AcitvityW_Newjydd=null;
		}
	}

	
	@Override
	public void SuccessResult(Object result) {
		
	}
	
	/**
	 * initview must come before init_yhjyddinfo so sgv_view exists for setAdapter, and the adapter
	 * must exist before the request so the decoder never calls setupdateData on null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_jydd);
		
		myda=(ayun_app)getApplication();
		myda.setstatetitle(this);
		mContext=this;
		
		myda.AcitvityW_Newjydd=this;
		
		initview();
		init_yhjyddinfo();
		requestpost_platformOrderInfoV2();
		
	}
	
}
