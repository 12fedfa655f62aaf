/*
 * Shows the signed-in user's charging orders from the last 27 days in a sticky-header grid.
 * onCreate binds the views, reads the page number from the launching intent, attaches an adapter
 * over the shared mOrderCdGridItemList while it is still empty, and then starts
 * post_queryOrderInfos on a background thread. That job signs and posts a queryOrderInfos request.
 * The reply comes back through mHandler, which passes it to decodequeryOrderInfos to rebuild the
 * list and push it into the adapter. Empty results, server errors and parse failures each end in a
 * prompt, and the local prompt closes the screen when confirmed.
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
import com.quavalia.aka.adaptertype.Adapter_OrderCdTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_ordercd_onclick;
import com.quavalia.aka.typegriditem.ChargeDetailGridItem;
import com.quavalia.aka.typegriditem.OrderCdGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.RSAUtils;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_cddd extends BaseAPPActivity{

	private String Tag_newcddd="new_cddd";
	
	/**
	 * Application object that supplies the signing key and the parameter builder, and holds the
	 * back-reference AcitvityW_Newcddd that onCreate sets and onDestroy clears.
	 */
	private ayun_app myda;
	private Context mContext;

	private ImageView ige_fanhui;
	
	private Adapter_OrderCdTypeStickyGrid Adapter_OrderCdType_mDataAdapter=null;
	private StickyGridHeadersGridView sgv_view;
	
	/**
	 * Default title. initview replaces it with the intent's "title" extra, which is null when that
	 * extra is missing.
	 */
	private String titlestr="所有订单详情";
	
	/**
	 * Charge periods of the order being decoded. decodequeryOrderInfos assigns a fresh list for
	 * each order, so after decoding this field points at the last order's list while each
	 * OrderCdGridItem keeps its own.
	 */
	public  List<ChargeDetailGridItem> mChargeDetailGridItemList;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen. Repeats from a held key, and every
		// other key, go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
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
		
		// Drops the application's reference so it no longer points at this destroyed activity.
		if(myda.AcitvityW_Newcddd!=null){
			myda.AcitvityW_Newcddd=null;
		}
		
	}

	/**
	 * Shows a one-button prompt whose confirmation dismisses it and also finishes this activity,
	 * so every caller of this helper ends the screen. Callers that want the screen to stay open
	 * use myda.APPNote_tongyong instead.
	 */
	private void mAPPNote_tongyong(final Context cot,String camrea_info){
		Dialogrequestsucess.Builder builder = new Dialogrequestsucess.Builder(cot,"提示",camrea_info);
		builder.setTitle("提示");
		builder.setMessage(camrea_info);  
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new_cddd.this.finish();
					}
				});
		builder.create().show();
	}
	
	/**
	 * Expects the reply as a JSON object with an int "ret" (0 means success), a "msg", and a
	 * "data" object carrying totalRow, pageSize, curPage and an optional "records" array.
	 */
	private void decodequeryOrderInfos(Object obdata){
		if(obdata!=null&&!obdata.toString().equals("")&&obdata!=null){
			try {
				// Blank or empty-JSON replies are ignored without any prompt, which leaves the
				// grid as it was.
				if(obdata.toString().equals("")||obdata.toString().equals("{}")||obdata.equals("[]")||obdata.equals("[null]")){
					return;
				}
				String yhcddd_objData=obdata.toString().trim();
				JSONObject jsono=new JSONObject(yhcddd_objData);
				int errorCode=jsono.getInt("ret");
				String msg=jsono.getString("msg");
				if(errorCode==0){
					String datas=jsono.getString("data");
					if(datas==null||datas.equals("")||datas.equals("[]")||datas.equals("[null]")){
	    				return;
	    			}
					JSONObject datas_objData = new JSONObject(datas);
					// A missing or non-numeric totalRow, pageSize or curPage throws and lands in
					// the catch below, as does a missing field in any record.
					int totalRow=datas_objData.getInt("totalRow");
					int pageSize=datas_objData.getInt("pageSize");
					int curPage=datas_objData.getInt("curPage");
					String records="";
					boolean isreturndata=datas_objData.has("records");
					if(isreturndata){
						records=datas_objData.getString("records");
					}
					
					// Zero rows ends the screen through the local prompt. A positive count with no
					// usable records only shows the application's prompt and keeps the screen
					// open.
					if(totalRow<=0){
						mAPPNote_tongyong(mContext, "无用户订单！");
					}else{
						if(records==null||records.equals("")||totalRow<=0||records.equals("[]")||records.equals("[null]")){
							myda.APPNote_tongyong(mContext, "无用户订单！");
		    				return;
		    			}
						
						// The list is cleared only once records are known to exist, so each
						// successful reply replaces the grid contents instead of appending to
						// them.
						mOrderCdGridItemList.clear();
						
						JSONArray records_list=JSONArray.fromString(records);
				    	
						if(records_list!=null&&records_list.length()>0){
							int dataCount=records_list.length();
							for(int idc=0;idc<dataCount;idc++)
							{
								JSONObject objmsgs=records_list.getJSONObject(idc);
								
								String orderId=objmsgs.getString("orderId");
								int orderStatus=objmsgs.getInt("orderStatus");
								String chargeStationCode=objmsgs.getString("chargeStationCode");
								String chargeStationName=objmsgs.getString("chargeStationName");
								int equipmentType=objmsgs.getInt("equipmentType");
								String startChargeTime=objmsgs.getString("startChargeTime");
								String endChargeTime=objmsgs.getString("endChargeTime");
								double totalPower=objmsgs.getDouble("totalPower");
								double totalElecMoney=objmsgs.getDouble("totalElecMoney");
								double originalSeviceMoney=objmsgs.getDouble("originalSeviceMoney");
								double originalOccupancyPileMoney=objmsgs.getDouble("originalOccupancyPileMoney");
								double originalTotalMoney=objmsgs.getDouble("originalTotalMoney");
								double discountAmount=objmsgs.getDouble("discountAmount");
								double payMoney=objmsgs.getDouble("payMoney");
								String payDate=objmsgs.getString("payDate");
								int sumPeriod=objmsgs.getInt("sumPeriod");
								String chargeDetails=objmsgs.getString("chargeDetails");
								
								// A new list for each order gives every OrderCdGridItem its own
								// charge periods. Reusing one list would make every order show the
								// last order's periods.
								mChargeDetailGridItemList = new ArrayList<ChargeDetailGridItem>();
								mChargeDetailGridItemList.clear();
								// An empty or missing-value chargeDetails leaves the order with an
								// empty period list instead of failing.
								if(chargeDetails==null||chargeDetails.equals("")||chargeDetails.toString().equals("{}")||chargeDetails.equals("[]")||chargeDetails.equals("[null]")){	
								}else{
									JSONArray chargeDetails_list=JSONArray.fromString(chargeDetails);
									if(chargeDetails_list!=null&&chargeDetails_list.length()>0){
										int dataCount2=chargeDetails_list.length();
										for(int idc2=0;idc2<dataCount2;idc2++)
										{
											JSONObject objmsgs2=chargeDetails_list.getJSONObject(idc2);
											
											String detailStartTime=objmsgs2.getString("detailStartTime");
											String detailEndTime=objmsgs2.getString("detailEndTime");
											double detailPower=objmsgs2.getDouble("detailPower");
											double elecPrice=objmsgs2.getDouble("elecPrice");
											double originalServicePrice=objmsgs2.getDouble("originalServicePrice");											
											double detailElecMoney=objmsgs2.getDouble("detailElecMoney");
											double detailSeviceMoney=objmsgs2.getDouble("detailSeviceMoney");
											double detailTotalMoney=objmsgs2.getDouble("detailTotalMoney");
											// The key is the start time plus the index, so a start
											// time T at index 2 gives "T...2" and periods with
											// equal start times stay distinct.
											ChargeDetailGridItem dataItem =new ChargeDetailGridItem(""+detailStartTime+"..."+idc2,
													detailEndTime, 0, 
													idc2, 0, 
													"headname", detailStartTime,
													detailEndTime,
													detailPower,
													elecPrice,
													originalServicePrice,
													detailElecMoney,
													detailSeviceMoney,
													detailTotalMoney,
													false);
											mChargeDetailGridItemList.add(dataItem);
										}
									}
								}
								
								
								// The key is orderId plus the record index, so order "A7" at index
								// 0 gives "A7...0". The raw chargeDetails string is passed
								// alongside the parsed list.
								OrderCdGridItem dataItem =new OrderCdGridItem(""+orderId+"..."+idc,
										orderId, 0, 
										idc, 0, 
										"headname", orderId,
										orderStatus,
										chargeStationCode,
										chargeStationName,
										equipmentType,
										startChargeTime,
										endChargeTime,
										totalPower,
										totalElecMoney,
										originalSeviceMoney,
										originalOccupancyPileMoney,
										originalTotalMoney,
										discountAmount,
										payMoney,
										payDate,
										sumPeriod,
										chargeDetails,
										mChargeDetailGridItemList,
										false);
								mOrderCdGridItemList.add(dataItem);
							}
							
							// The adapter is refreshed only when at least one record was parsed.
							Adapter_OrderCdType_mDataAdapter.setupdateData(mOrderCdGridItemList);		
							
						}
						
						
					}
					
				}else{
					// A non-zero ret shows the server's msg without closing the screen.
					myda.APPNote_tongyong(mContext, msg);
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				// Any JSON error here, including one missing field in a single record, discards
				// the whole reply and closes the screen through the local prompt.
				mAPPNote_tongyong(mContext, "订单数据解析失败！");
			}
		}
	}
	
	/**
	 * Click callbacks required by the adapter. All three are empty, so taps on grid items do
	 * nothing on this screen.
	 */
	private interface_ordercd_onclick itface_ordercd=new interface_ordercd_onclick(){
		@Override
		public void OnSingleClick_room(boolean statu, int group_position,int child_position,String  fatherId,String  roomId) {
		}
		@Override
		public void OnDoubleClick_room(boolean statu, int group_position) {
		}
		@Override
		public void OnZgbsbClick_room(boolean statu, int group_position, int position) {
		}
	};
	
	/**
	 * Created as a field initializer while the activity is constructed on the main thread, so it
	 * handles the worker's messages there and may touch views.
	 */
	protected Handler mHandler = new Handler() {
		@Override
	    public void handleMessage(Message msg) {
	    	// Only what 5 is decoded. 5 is also the first argument given to post_queryOrderInfos'
	    	// MyRunnable, so the two must change together. A reply after the screen was closed
	    	// shows nothing.
	    	if(isFinishing()){
	    		return;
	    	}
	    	// What 6, the second code given to post_queryOrderInfos' MyRunnable, shows a failure
	    	// prompt that closes the screen.
	    	if(msg.what==6){
	    		mAPPNote_tongyong(mContext, "获取订单失败！");
	    	}else if(msg.what==5){
	    		// msg.obj must be non-null here, because toString is called on it.
	    		decodequeryOrderInfos(msg.obj.toString().trim());
	    	}
	    }
	};
	
	/**
	 * doInThread builds, signs and posts the order query and returns the raw reply.
	 */
	MyRunnable post_queryOrderInfos=new MyRunnable(5, 6, mHandler, new IThreadCallback(){

        @Override
        public Object doInThread() throws Exception {
            // The stored "userid" is sent as the phone parameter.
            String phone = getSpStringForKey("userid");
            String consumerCode = "YOUR_PLATFORM_CODE";
            String timestamp = "" + System.currentTimeMillis();
            // seq reuses the timestamp, so both carry the same value in the signed string.
            String seq = timestamp;
            List<String> orderStatuslist=new ArrayList<String>(); 
            // Statuses 2, 3 and 4 are joined by listToString into "2,3,4".
            orderStatuslist.add("2");
            orderStatuslist.add("3");
            orderStatuslist.add("4");
            String orderStatus=listToString(orderStatuslist);
            
    	    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	    Date date=new Date(System.currentTimeMillis());
    	    String endTime =sdf.format(date);
    	    Calendar rightNow =Calendar.getInstance();  
    	    rightNow.setTime(new Date());  
    	    // The window runs from 27 days before now up to now, and both ends are formatted as
    	    // yyyy-MM-dd HH:mm:ss.
    	    rightNow.add(Calendar.DAY_OF_MONTH, -27);
    	    String startTime =sdf.format(rightNow.getTime());  	

            // pageNo is the intent's New_pageNum, which is 0 when the extra is missing. pageSize
            // comes from New_pageSize, which this class never reassigns, so it stays 100.
            int pageNo = New_pageNum;
            int pageSize = New_pageSize;

            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("platformCode", consumerCode);
            paramsMap.put("seq", seq);
            paramsMap.put("timestamp", timestamp);
            paramsMap.put("orderStatus", "" + orderStatus);
            paramsMap.put("phone", phone);
            paramsMap.put("startTime", startTime);
            paramsMap.put("endTime", endTime);
            paramsMap.put("pageNo", "" + pageNo);
            paramsMap.put("pageSize", "" + pageSize);
            // TreeMap orders the keys alphabetically, so the string to sign is built in a fixed
            // key order. sig is added to paramsMap only after this copy is made, so it is not part
            // of what gets signed.
            TreeMap<String, String> notParamsMap = new TreeMap<String, String>(paramsMap);
            String privateKey = myda.AYun_CDRsaKey();
            String signString = myda.AYun_CDbuildOrderParam(notParamsMap);
            // The signature covers the raw, unencoded values.
            String sign = RSAUtils.sign(privateKey, signString);
            paramsMap.put("sig", sign);

            Map<String, String> notParamsMap_str = new HashMap<String, String>();
            // The sent values are URL-encoded as GBK while the signature was computed over the raw
            // text. For example, the space and colons in startTime become "+" and "%3A".
            notParamsMap_str.put("platformCode", URLEncoder.encode(consumerCode, "GBK"));
            notParamsMap_str.put("seq", URLEncoder.encode(seq, "GBK"));
            notParamsMap_str.put("timestamp", URLEncoder.encode(timestamp, "GBK"));
            notParamsMap_str.put("orderStatus", URLEncoder.encode("" + orderStatus, "GBK"));
            notParamsMap_str.put("phone",URLEncoder.encode(phone, "GBK"));
            notParamsMap_str.put("startTime", URLEncoder.encode(startTime, "GBK"));
            notParamsMap_str.put("endTime",URLEncoder.encode(endTime, "GBK"));
            notParamsMap_str.put("pageNo", URLEncoder.encode("" + pageNo, "GBK"));
            notParamsMap_str.put("pageSize",URLEncoder.encode("" + pageSize, "GBK"));
            // Sorted again so the sent parameters appear in the same key order as the signed
            // string.
            TreeMap<String, String> notParamsMap_str2 = new TreeMap<String, String>(notParamsMap_str);
            String sig_dec_str = myda.AYun_CDbuildOrderParam(notParamsMap_str2);
            // The signature is encoded as well, because it is appended by hand after the built
            // parameter string.
            sign = URLEncoder.encode(sign, "GBK");
            String send_str = sig_dec_str + "&sig=" + sign;
            String func = "queryOrderInfos";

            return WebServiceHelper.sendChongDianPost("", func,
                    send_str);
        }		
	});
	

	/**
	 * Joins the items with commas and no trailing separator: ["2","3","4"] gives "2," then "2,3,"
	 * then "2,3,4". A null or empty list returns the literal "List is null!!!", which would then
	 * be sent as the status filter.
	 */
	private String listToString(List<String> list){
		if(list!=null&&list.size()>0){
			String[] Arrays_list = (String[]) list.toArray(new String[list.size()]);
			String messgaes="";
			for(int i=0;i<Arrays_list.length;i++){
				if(i<Arrays_list.length-1){
					messgaes=messgaes+Arrays_list[i]+",";	
				}else{
					messgaes=messgaes+Arrays_list[i];
				}
			}
			return messgaes;
		}else{
			return "List is null!!!";
		}
	}
	
	 /**
	  * Performs the same join with a StringBuilder and a first-item flag, and returns the same
	  * literal for a null or empty list.
	  */
	 public static String listToString2(List<String> stringList){  
	        StringBuilder result=new StringBuilder();  
	        boolean flag=false;  
	        if(stringList!=null&&stringList.size()>0){  
	            for(String string:stringList){  
	               if (flag) {  
	                   result.append(",");  
	               }else {  
	                   flag=true;  
	               }  
	               result.append(string);  
	           }  
	        }else{  
	            return "List is null!!!";
	        }  
	
	        return result.toString();  
	    }  
	
	/**
	 * Shared by the adapter and the decoder. The adapter is created over this list, and the
	 * decoder clears and refills it before calling setupdateData.
	 */
	public List<OrderCdGridItem> mOrderCdGridItemList=new ArrayList<OrderCdGridItem>();	

	/**
	 * New_pageNum and New_pageSize1 are overwritten from the intent in initview, so these initial
	 * values hold only until then.
	 */
	private int New_pageNum=1;
	private int New_pageSize1=100;
	private int  New_pageSize=100;
	
	/**
	 * Creates the adapter once and attaches it while the list is still empty. sgv_view must
	 * already be bound, so initview has to run first.
	 */
	private void init_yhcdddinfo(){
		if(Adapter_OrderCdType_mDataAdapter==null){
			Adapter_OrderCdType_mDataAdapter = new Adapter_OrderCdTypeStickyGrid(mContext, myda,mOrderCdGridItemList,itface_ordercd);
		}
		Adapter_OrderCdType_mDataAdapter.setupdateData(mOrderCdGridItemList);
		sgv_view.setAdapter(this.Adapter_OrderCdType_mDataAdapter);
	}
	
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			 new_cddd.this.finish();
		}
		
	};	
	
	private void initview(){
		ige_fanhui=(ImageView)findViewById(R.id.newcddd_ige_fanhui);
		
		sgv_view=(StickyGridHeadersGridView)findViewById(R.id.newcddd_sgv_view);

		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		
		try {
			Intent intent = getIntent();
			titlestr=intent.getStringExtra("title");
			// getIntExtra returns 0 when the extra is absent, which replaces the field's initial
			// 1.
			New_pageNum=intent.getIntExtra("New_pageNum", 0);
			New_pageSize1=intent.getIntExtra("New_pageSize", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
		
	
    /**
     * Computes cut-off times 7 days, 1 month, 3 months and 1 year back and only prints them.
     * Calendar's month arithmetic clamps the day, so going a month back from day 31 lands on the
     * last day of a shorter month.
     */
    private void returndatetime() {
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	 	
    	Calendar rightNow = Calendar.getInstance();
    	rightNow.setTime(new Date());
    	rightNow.add(Calendar.DAY_OF_MONTH, -7);
    	Date dt4=rightNow.getTime();
     	String reStr4 = dateFormat.format(dt4);
     	System.out.println("过去七天："+reStr4);
    	
    	// setTime resets the calendar to now before each step. Without it the offsets would
    	// accumulate.
    	rightNow.setTime(new Date());
    	rightNow.add(Calendar.MONTH, -1);//日期减1个月  
        Date dt=rightNow.getTime();  
        String reStr = dateFormat.format(dt);  
        System.out.println("过去一个月："+reStr);
    		
    	rightNow.setTime(new Date());
    	rightNow.add(Calendar.MONTH, -3);//日期减3个月  
        Date dt2=rightNow.getTime();  
        String reStr2 = dateFormat.format(dt2);  
        System.out.println("过去三个月："+reStr2);
    		
    	rightNow.setTime(new Date());
    	rightNow.add(Calendar.YEAR, -1);//日期减一年  
        Date dt3=rightNow.getTime();  
        String reStr3 = dateFormat.format(dt3);  
        System.out.println("过去一年："+reStr3);
    	
	}	
    
    private  void requestpost_queryOrderInfos(){
    	// The request runs on a new thread so the network call stays off the main thread.
    	mThread = new Thread(post_queryOrderInfos);
		mThread.start();
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.new_cddd);
		myda=(ayun_app)getApplication();
		myda.setstatetitle(new_cddd.this);
		mContext = new_cddd.this;
		// Registers this activity with the application. onDestroy clears this reference.
		myda.AcitvityW_Newcddd=this;
		// Order matters here: the views are bound and the empty adapter attached before the
		// request starts, so a reply always finds an adapter to update.
		initview();
		init_yhcdddinfo();
		requestpost_queryOrderInfos();
	}
		
	@Override
	public void SuccessResult(Object resultData) {
		
	}

}
