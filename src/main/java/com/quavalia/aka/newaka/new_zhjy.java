/*
 * Shows a service screen made of several icon grids, a banner carousel and a goods grid, and
 * routes each tap to a browser, an in-app web page, an application helper or a cloud intercom
 * screen. The three mode grids and the two Xx grids draw their items from lists held on the
 * application object myda. The carousel is built from the cached "indexad" string. The goods grid
 * is first filled from the cached "Goods" response, then refreshed by a background POST whose
 * reply reaches mHandler as message 1111. Visitor QR links are fetched on a worker thread and
 * passed to mHandler as message 9876, which opens a share board.
 */
package com.quavalia.aka.newaka;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_LjgmTypeStickyGrid;
import com.quavalia.aka.adaptertype.Adapter_ModeTypeStickyGrid;
import com.quavalia.aka.adaptertype.Adapter_XxTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_ljgm_onclick;
import com.quavalia.aka.interfacetype.interface_mode_onclick;
import com.quavalia.aka.interfacetype.interface_xx_onclick;
import com.quavalia.aka.typegriditem.LjgmGridItem;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.PermissionsUtils;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Reads its cached session values through getSpStringForKey: "User_household" (a JSON array of
 * households), "User_household_index" (the selected entry), "userid", "encryption_key", "Goods",
 * "indexad" and "qhpfid". onCreate registers the activity on the application object and onDestroy
 * clears that reference.
 */
public class new_zhjy extends BaseAPPActivity{
	private String Tag_newzhjy="new_zhjy";
	private Context mContext;
	/**
	 * Assigned in onCreate before any init method runs; every grid, height calculation and
	 * dispatch below reads lists or helpers from it, so none of them may be called earlier.
	 */
	private ayun_app myda=null;
	private Adapter_XxTypeStickyGrid Adapter_Xx1TypeStickyGrid_mDataAdapter=null;
	private Adapter_XxTypeStickyGrid Adapter_Xx2TypeStickyGrid_mDataAdapter=null;
	private Adapter_ModeTypeStickyGrid Adapter_wyfwModeStickyGrid_mDataAdapter=null;
	private Adapter_ModeTypeStickyGrid Adapter_newwyModeStickyGrid_mDataAdapter=null;
	private Adapter_ModeTypeStickyGrid Adapter_zhjyModeStickyGrid_mDataAdapter=null;
	private Adapter_LjgmTypeStickyGrid Adapter_ljgmStickyGrid_mDataAdapter=null;
	private ImageView ige_fanhui=null;//返回按钮

	private LinearLayout ly_mrbpzbcf=null;
	private LinearLayout ly_sgv_mrbp=null;
	private LinearLayout ly_sgv_zbcf=null;
	private StickyGridHeadersGridView sgv_viewwyfw=null;
	private StickyGridHeadersGridView sgv_viewzhjy=null;
	private StickyGridHeadersGridView sgv_viewnewwy=null;
	private StickyGridHeadersGridView sgv_mrbp=null;
	private StickyGridHeadersGridView sgv_zbcf=null;
	private StickyGridHeadersGridView sgv_ljym=null;
	private TextView tv_mrbp=null;//每日宝贝精选
	private TextView tv_zbcf=null;//周边超凡
	private TextView tv_mrbpckqb=null;//查看全部		
	private TextView tv_zbcfckqb=null;//查看全部	
	private LinearLayout ly_zhjy=null;//智慧缴纳布局
	private LinearLayout ly_wyfw=null;//物业服务布局
	private LinearLayout ly_newwy=null;//物业布局
	private LinearLayout ly_wygg=null;//物业布局
	private LinearLayout ly_ljym=null;//累计业绩布局
	private LinearLayout ly_rmtj=null;//物业公告布局
	private CycleViewPager cyc_wygg=null;
	private TextView tv_title=null;//标题
	private TextView tv_rmtj=null;//物业公告TextView
	private TextView tv_ljym=null;//累计业绩TextView
	
	/**
	 * Read from the "AYun_lnew" intent extra in initview, defaulting to 0. A value of 0 shows the
	 * newwy grid and allows the banner section; any other value shows the zhjy and wyfw grids
	 * instead.
	 */
	private int AYun_lnew=0;
	/**
	 * Read from the "YunOpenID" intent extra, defaulting to 0. ydjok treats 0 as not opened, 1 as
	 * opened and 2 as no permission.
	 */
	private int isYunOpenID=0;
	/**
	 * Holds the last tapped title so the permission callbacks, which receive no title, can still
	 * pass one to YunDuiJiang.
	 */
	private String NameZhjyTitle="";
	/**
	 * Shared by decodegetGoodsList, init_ljym_height and the ljgm adapter; it is cleared before
	 * each decode so repeated loads do not stack entries.
	 */
	public List<LjgmGridItem> mljgmGridItemList = new ArrayList<LjgmGridItem>();
	/*
	 *返回键退出
	 */		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back press finishes the screen; repeats from a held key, and all other
		// keys, go to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Drops the application's reference to this activity so nothing reaches it through myda
		// after destruction.
		if (myda.AcitvityW_Newzhjy!= null) {
			myda.AcitvityW_Newzhjy=null;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, so this
        // line must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_zhjy);
        myda=(ayun_app) getApplication();
        myda.setstatetitle(this);
        mContext=this;
        myda.AcitvityW_Newzhjy=this;
    	// initview must come first: it resolves every view the later steps touch and reads the
    	// intent extras that wygginitialize and ydjok depend on.
    	initview();
    	wygginitialize();
    	init_zhjyinfo();
    	init_wyfwinfo();    
    	init_newwyinfo();
    	// Shows the cached goods immediately; the next line starts the network refresh, whose
    	// reply replaces this list later through mHandler.
    	init_ljgminfo();
    	requestgetGoodsList();
    	initmrbpinfo1();
    	initzbcfinfo2();
    	// Runs after both Xx adapters are set because it sizes their containers from the same
    	// application lists.
    	setlayparams();
    	tv_mrbp.setText(myda.APPName_syshfwmc);
    	tv_zbcf.setText(myda.APPName_syzbcfmc);
    	Log.d(Tag_newzhjy, myda.mXx1GridItemList.size()+" "+myda.mXx2GridItemList.size());
	}
	
	/*
	 *解析商品列表json串
	 * */
	private void decodegetGoodsList(Object mGoods){
		// Null, empty, "[]" and "[null]" inputs are ignored; the inner check also rejects "{}".
		// Any parse error or missing key is caught below and only printed.
		if (mGoods!=null&&!mGoods.toString().equals("")&&!mGoods.toString().equals("[]")&&!mGoods.toString().equals("[null]")) {
			try {
				// Clearing first keeps items from the cached load and the network load from being
				// appended twice.
				mljgmGridItemList.clear();
				if (mGoods!=null) {
					if (!mGoods.toString().equals("")&&!mGoods.toString().equals("{}")&&!mGoods.toString().equals("[]")&&!mGoods.toString().equals("[null]")) {
						String mDecode=mGoods.toString().trim();
						//解析出 object json数据
						JSONObject json=new JSONObject(mDecode);
						// getString throws when the key is absent, so a reply without "errorCode"
						// or "msg" ends decoding through the catch.
						String mcode=json.getString("errorCode");//获取数据
						json.getString("msg");
						if (mcode.equals("S0000")) {
							// Only a reply whose code is "S0000" is cached, and it is stored
							// whole, so the next onCreate can show it through init_ljgminfo before
							// the network answers.
							setSharedPreferences("Goods", mDecode);
							String mdatas=json.getString("datas");
							if (mdatas!=null&&!mdatas.equals("")&&!mdatas.equals("{}")&&!mdatas.equals("[]")&&!mdatas.equals("[null]")) {
								JSONArray  mArray=JSONArray.fromString(mdatas);
								if (mArray!=null&&mArray.length()>0) {
									int len=mArray.length();
									// Every element must carry every key read below; one missing
									// key throws and stops the loop, and the adapter is then not
									// updated.
									for (int i = 0; i <= len-1; i++) {
										JSONObject jsonObject=mArray.getJSONObject(i);
										String addTime=jsonObject.getString("addTime");
										int aid=jsonObject.getInt("aid");
										String appusername=jsonObject.getString("appusername");
										String area=jsonObject.getString("area");
										String cjr=jsonObject.getString("cjr");
										double danjia=jsonObject.getDouble("danjia");
										double yuanjia=jsonObject.getDouble("yuanjia");
										String imguri=jsonObject.getString("imguri");
										int status=jsonObject.getInt("status");
										int theOrder=jsonObject.getInt("theOrder");
										String title=jsonObject.getString("title");
										String lb=jsonObject.getString("type");//类别 1-网页 2-外部链接 3-小程序
										String urladdress=jsonObject.getString("url");
										// The first two arguments are built from the title and
										// index: for title "Tea" at i=0 both become "Tea...0". The
										// description is a fixed text.
										LjgmGridItem item = new LjgmGridItem(title+"..."+i, title+"..."+i, 0, i, 0,title,
												addTime, aid, appusername, area, cjr, danjia, yuanjia, imguri, status, theOrder, title, lb, urladdress,"简述简述简述简述简述简述123", false);
										mljgmGridItemList.add(item);
									}
									// Heights are recomputed before the adapter receives the new
									// list so the container already fits the new row count.
									init_ljym_height();
									Adapter_ljgmStickyGrid_mDataAdapter.setupdateData(mljgmGridItemList);									
								}
							}
						}
					}
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	@Override
	protected void onResume(){
	    super.onResume();
		
	}

	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}

	/*
	 *进入云对讲界面 
	 */
	 private void YunDuiJiang(String title){
		 // Stores the title for later use, then starts ayun_main with it as the "title" extra and
		 // a slide transition.
		 NameZhjyTitle=title;
		Intent intent = new Intent();
		intent.setClass(this, ayun_main.class);
		intent.putExtra("title", title);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);			 
	 }
	 
	 /*
	  *按云对讲开通状态提示或进入云对讲
	  */
	 private void ydjok(String title){
	    //0-未开通云服务,1-开通成功,2-无权限
		if (isYunOpenID==0) {
			// The three checks are independent, but isYunOpenID holds one value, so at most one
			// branch runs; values other than 0, 1 and 2 do nothing. Each branch records the state
			// under key "0".
			Toast.makeText(getApplicationContext(), "抱歉！本小区没有开通此项服务。", Toast.LENGTH_SHORT).show();
			isYunOpenID=0;
			setSharedPreferences("0", "0");							
		}
		if (isYunOpenID==2) {
			Toast.makeText(getApplicationContext(), "抱歉！您没权限启用本楼栋云对讲。", Toast.LENGTH_SHORT).show();
			isYunOpenID=2;
			setSharedPreferences("0", "2");				
		}
		if (isYunOpenID==1) {
			isYunOpenID=1;
			setSharedPreferences("0", "1");
			// If write storage is not granted, the request uses code 132 and
			// onRequestPermissionsResult continues. If it is granted and the SDK is above 23,
			// PermissionsUtils checks read and write and answers through permissionsResult.
			// Otherwise the intercom screen opens at once.
			if (ContextCompat.checkSelfPermission
					(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED)//读写权限
			{
				//请求获取存储权限
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 132);						
			}
			else {
				if (Build.VERSION.SDK_INT>23) {
					//动态检测权限
					String[] allpermissions={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
					PermissionsUtils.getInstance().chekPermissions(this, allpermissions, permissionsResult);
				}				
				else {
					//进入云对讲页面
					YunDuiJiang(title);		
				}	
			}
		}
	}
	 
	/*
	 *跳转到WebActivity中
	 */
	 private void switchtoWebActivity(String url,String title){
			// Passes the address and title as "url" and "title" extras to WebActivity.
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);				 
	 }
	 
	 /*
	  *跳转 
	  */
	 private void switchtoUrl(String  url){
		 Uri uri=Uri.parse(url);
		 Intent it=new Intent(Intent.ACTION_VIEW,uri);
		 // If no installed app can handle the URI, the exception is caught and printed, and the
		 // tap has no visible effect.
		 try { startActivity(it); } catch (android.content.ActivityNotFoundException e) { e.printStackTrace(); }		 
	 }

	/*
	 *开门二维码
	 * */
	 private void kdsf(String title){
		 // Needs a cached household list; without one it only shows myda.AYun_NameSQMJ as a toast.
		 String result=getSpStringForKey("User_household");
		 try {
			 if ( result!=null&&!result.equals("")&&!result.equals("{}")&&!result.equals("[]")&&!result.equals("[null]")) {
				 // The address is built by plain concatenation in the order appended below. The
				 // "-applogin.shtml" piece joins the end of the redirect path directly, and
				 // userid, encryption_key and the household's communityNo are appended as stored.
				 String sq5="https://api.service.example/Authorize";
				 String sq6="?appid=YOUR_APP_ID";
				 String sq7="&secretkey=YOUR_SECRET_KEY";	
				 String sq8="&redirect_uri=http://m.partner.example/mlogin/userlogin";
				 String sq9="-applogin.shtml";
				 String sq10="&state=";
				 String sq11="STATE";
				 String sq12="&useraccount=";
				 String sq13=getSpStringForKey("userid");//当前管家账号
				 String sq14="&useraccountkey=";
				 String sq15=getSpStringForKey("encryption_key");//当前管家账号的密钥
				 String sq16="&communityNo=";
				 // Selects the current household: an index of "1" picks the second array entry. A
				 // non-numeric or out-of-range index throws, and the catch leaves the page
				 // unopened.
				 int pos=Integer.parseInt(getSpStringForKey("User_household_index"));//当前在第几小区
				 JSONArray mrsoulist=JSONArray.fromString(getSpStringForKey("User_household"));
				 JSONObject  bnoobj=mrsoulist.getJSONObject(pos);			 
				 String sq17=bnoobj.getString("communityNo");//小区号		 
				 StringBuffer aqsb2=new StringBuffer();
				 aqsb2.append(sq5);
				 aqsb2.append(sq6);
				 aqsb2.append(sq7);
				 aqsb2.append(sq8);
				 aqsb2.append(sq9);
				 aqsb2.append(sq10);
				 aqsb2.append(sq11);
				 aqsb2.append(sq12);
				 aqsb2.append(sq13);
				 aqsb2.append(sq14);
				 aqsb2.append(sq15);
				 aqsb2.append(sq16);
				 aqsb2.append(sq17);
				 switchtoWebActivity(aqsb2.toString(),title);
			 }
			 else {
				 Toast.makeText(getApplicationContext(), myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
			 }  
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
	
	
	 /**
	  * Called from inside Post_getFaQrcoderunnable's worker thread, so it touches no views and
	  * hands the finished link to mHandler instead. errorCode and msg are read only so that a
	  * missing key throws; the code's value is not examined.
	  */
	 private void post_createfkewm(Object mObj,double longitude,double latitude){
		try {
				JSONObject  json=JSONObject.fromString(mObj.toString());
				json.getString("errorCode");
				json.getString("msg");
				//日期格式 yyyy-MM-dd HH:mm:ss
			    SimpleDateFormat   sDateFormat    =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
			    String   date=sDateFormat.format(new Date());  
				JSONObject json1=json.getJSONObject("datas");
				// URL-encoding turns the space in the timestamp into "+" and each colon into
				// "%3A", so the timestamp fits in the query.
				date=URLEncoder.encode(date, "UTF-8");
				//定位信息
				String alng="&lng="+longitude;
				String alat="&lat="+latitude;			
				//组织
				String sq1=json1.getString("weburl");//二维码网址
				String sq2=json1.getString("img");//二维码内容
				String sq3=json1.getString("encodeKey");//二维码密钥
				String sq4=json1.getString("carno");//车牌号
				String sq5="?q=";
				String sq6="&encodeKey=";
				String sq7="&carno=";
				String sq8="&t=";	
				StringBuffer aqsb2=new StringBuffer();
				// Produces weburl?q=img&encodeKey=encodeKey&carno=carno&t=time&lng=..&lat=..,
				// where the datas fields fill the first four slots.
				aqsb2.append(sq1);
				aqsb2.append(sq5);
				aqsb2.append(sq2);
				aqsb2.append(sq6);
				aqsb2.append(sq3);
				aqsb2.append(sq7);
				aqsb2.append(sq4);
				aqsb2.append(sq8);
				aqsb2.append(date);	
				aqsb2.append(alng);	
				aqsb2.append(alat);	
				String mgdhstring=aqsb2.toString();				
				Message msg9876 = new Message();  
				msg9876.what=9876;
				Bundle data = new Bundle();    
				data.putString("caiurl", mgdhstring);        
				msg9876.setData(data);  
				mHandler.sendMessage(msg9876);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }
	 
    /**
     * Created with no looper argument during field initialisation on the main thread, so every
     * message below is handled on the UI thread and may update views.
     */
    protected Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		// 1111 and 2222 are the codes passed to RequestgetGoodsListrunnable; this branch
    		// treats msg.obj as that request's reply text.
    		case 1111:
    			//接收子线程发过来的商品列表数据
    			String mGoods = msg.obj.toString().trim();
    			Log.d(Tag_newzhjy, "obj= " + msg.obj.toString().trim());
    			decodegetGoodsList(mGoods);
    			break;
    		// The second goods code is ignored, so a failed refresh leaves the cached goods on
    		// screen.
    		case 2222:
					break;
    		// The link comes from post_createfkewm in the "caiurl" bundle entry. It becomes a web
    		// share card whose description names the community stored under "PushcommunityNoName".
    		// The board offers only the three platforms in the display list, and its callbacks go
    		// to newshareListener.
    		case 9876:
    			String mdxmessage="来自"+getSpStringForKey("PushcommunityNoName")+"亲友";
    			String caiurl=msg.getData().getString("caiurl");   			
    			UMWeb  web=new UMWeb(caiurl);
    			web.setTitle("开门二维码•导航位置");//标题
    			web.setThumb(new UMImage(new_zhjy.this,R.drawable.log)); //缩略图
    			web.setDescription(mdxmessage);//描述
    			//定制分享面板
    			ShareBoardConfig config=new ShareBoardConfig();
    			config.setTitleText("发送开门二维码及导航位置");
    			config.setCancelButtonText("取消分享");
    			config.setTitleVisibility(true);
    			config.setCancelButtonVisibility(true);
    			//shareAction的方法.open函数可以带一个ShareBoardConfig对象
    			new ShareAction(new_zhjy.this)  
    			.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QQ,SHARE_MEDIA.SMS)
    			.setCallback(newshareListener)
    			.withMedia(web)
    			.open(config);    			
    			break;
    		default:
    				break;
    		}
    	}
    };

	 /*
	   *通过Post请求访客二维码 
	   */
    MyRunnable Post_getFaQrcoderunnable =new MyRunnable(666, 777, mHandler,
		  new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				JSONObject jobj=new JSONObject();
				jobj.put("userid", getSpStringForKey("userid"));
				jobj.put("key", getSpStringForKey("encryption_key"));
				JSONObject jobjresult=new JSONObject();
				jobjresult.put("flag","inputError");
				String result=getSpStringForKey("User_household");
				JSONArray mrsoulist=JSONArray.fromString(result);
				// A bad index or a household entry without communityNo, bno, ano or hno throws
				// before any request is sent.
				int pos=Integer.parseInt(getSpStringForKey("User_household_index"));//当前在第几小区
				JSONObject  bnoobj=mrsoulist.getJSONObject(pos);
				String sq2=bnoobj.getString("communityNo");//小区号
				String sq3=bnoobj.getString("bno");//楼栋号
				String sq4=bnoobj.getString("ano");//单元号
				String sq5=bnoobj.getString("hno");//室号
				jobj.put("communityNo", sq2);			
				jobj.put("bno", sq3);
				jobj.put("ano", sq4);
				jobj.put("hno", sq5);
				// Visitor phone is sent empty and the visitor name is a fixed text.
				jobj.put("fphone", "");
				jobj.put("fname", "访客");
			    result=WebServiceHelper.sendPost("","getFaQrcode", jobj.toString());
				post_createfkewm(result, myda.mSelect_Lng ,myda.mSelect_Lat);
		    	return result;
			}
	}); 
   
    private void request_post_getFaQrcode(){
    	// Each call creates and starts a new thread and overwrites mThread, so repeated taps can
    	// run several requests at once.
    	mThread=new Thread(Post_getFaQrcoderunnable);
    	mThread.start();
    }
    
    /*
     *访客开门二维码 
     */
  private void post_geifangkeka(){	
		// Uses the same household guard as kdsf; with no cached household only the toast appears.
		String result=getSpStringForKey("User_household");
		if ( result!=null&&!result.equals("")&&!result.equals("{}")&&!result.equals("[]")&&!result.equals("[null]")) {
			request_post_getFaQrcode();
		}
		else {
			Toast.makeText(getApplicationContext(), myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
		}		
	}

	 private void apimodeonclick(boolean mCheck,int mPos,int mType,int mState,String mCode,String mUrl,String mtitlename,String mappusername){		 
		 // Copies the current session values onto myda before dispatch, so myda.modeonclick and
		 // the screens it opens read the latest account and household.
		 NameZhjyTitle=mtitlename;
		 myda.mNameTitle=mtitlename;
		 myda.maddress=getSpStringForKey("CName");
		 myda.maccount=getSpStringForKey("userid");
		 myda.mUserhousehold=getSpStringForKey("User_household");
		 myda.mUserkey=getSpStringForKey("encryption_key");
		 myda.mUserIndex=getSpStringForKey("User_household_index");
		 
		 /*
		  *已经开通服务 
		  */
		 if (mState==1) {
			 if (mType==1||mType==3||mType==4) {
				 switch (mType) {
				 case 1://访客开门二维码 
					 post_geifangkeka();
					 break;
				 case 3://云对讲开门
					 ydjok(mtitlename);							 
					 break;
				 case 4:
					 //开门二维码
					 kdsf(mtitlename);
					 break;
				 default:
					 break;
				 }
			 }
			 else {			 
					 myda.modeonclick(1, mCheck, mPos, mType, mState, mCode, mUrl,mtitlename,mappusername);								 
		    }
		}
		/*
		 *未开通服务 ，去开通 
		 */
		else {
			myda.modeonclick(1, mCheck, mPos, mType, mState, mCode, mUrl,mtitlename,mappusername);	
		}					 
	 }

	/**
	 * One listener serves all three mode grids, so a type number behaves the same wherever it is
	 * tapped.
	 */
	private interface_mode_onclick itface_zhjy= new interface_mode_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean mCheck, int mPos,int mType) {
		}
		
		@Override
		public void OnSingleClick_room(boolean mCheck, int mPos, int mType, int mState,
				String mCode, String mUrl,String mtitlename,String mappusername) {
			apimodeonclick(mCheck, mPos, mType, mState, mCode, mUrl,mtitlename,mappusername);
		}
		
		@Override
		public void OnDoubleClick_room(boolean mCheck, int mPos) {
			
		}
	};

	private interface_ljgm_onclick itface_ljgm= new interface_ljgm_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean mCheck, int mPos, int mType) {
			
		}
		
		@Override
		public void OnSingleClick_room(boolean mCheck, int mPos, int mState, String mCode,
				   String mUrl,String mType,String mappusername,String mTitle) {
			// Acts only when mCheck is true and mState is 0. Type "2" opens the browser, "1" opens
			// WebActivity and "3" goes to myda.diaoyongxiaochengxu; any other type is ignored. The
			// parameter order here differs from the Xx listeners.
			if (mCheck) {
				if (mState==0) {
					if (mType.equals("2")) {
						switchtoUrl(mUrl);
					}
					else if (mType.equals("1")) {
						switchtoWebActivity(mUrl,mTitle);
					}
					else if (mType.equals("3")) {
						myda.diaoyongxiaochengxu(mUrl,mappusername);
					}
				}					
			}	
		}
		
		@Override
		public void OnDoubleClick_room(boolean mCheck, int mPos) {
			
		}
	};
	
	/*
	 *点击退出  
	 */
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			finish();			
		}
	};

	/*
	 *物业公告轮播图点击
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener=new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// Clicks count only while the pager reports cycling, which wygginitialize switches on.
			// Banners whose type was missing were set to "0" and do nothing when tapped.
			if (cyc_wygg.isCycle()) {
				if (info.getType().equals("2")) {
					switchtoUrl(info.getUrl());
				}
				else if (info.getType().equals("1")) {
					switchtoWebActivity(info.getUrl(), info.getTitle());
				}
				else if (info.getType().equals("3")) {
					myda.diaoyongxiaochengxu(info.getUrl(), info.getappusername());
				}
			}
		}
	};

	/*
	 *权限请求回调 
	 */
	PermissionsUtils.IPermissionsResult permissionsResult=new PermissionsUtils.IPermissionsResult() {
		// Used only by ydjok's check on SDK levels above 23.
		@Override
		public void passPermissons() {//通过执行
		   YunDuiJiang(NameZhjyTitle);
		}

		@Override
		public void forbitPermissons() {//禁止不执行
		  Toast.makeText(new_zhjy.this, "读写手机存储权限不通过!", Toast.LENGTH_SHORT).show();
		}
	};	

    /*
     *分享回调函数 
     */
	private UMShareListener newshareListener = new UMShareListener() {
		/**
		 * @descrption 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
		
		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			
		}
		
		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			
		}
		
		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};

	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Every result is passed to PermissionsUtils for its own requests; code 132 is ydjok's
		// direct request, and only a grant of it opens the intercom screen. A denial of 132 does
		// nothing here.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		if (requestCode==132&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED) {
			YunDuiJiang(NameZhjyTitle);
		}
	}

	@Override
	public void SuccessResult(Object calllogObj) {
		
	}
	
	/*
	 *返回皮肤ID
	 *qhpfid为1时返回1，否则返回0
	 */
	private int returnpifuid(){
		// Only the stored value "1" gives 1; "0" and every other value give 0.
		int qh=0;
		String qhpfid=getSpStringForKey("qhpfid");
		if (qhpfid.equals("0")) {
			qh=0;
		}
		else {
			if (qhpfid.equals("1")) {
				qh=1;
			}
			else {
				qh=0;
			}
		}
		
		return qh;
	}

	
	private void init_zhjyinfo(){
		int qh=returnpifuid();
		// The adapter is built once and reused, and each call pushes the current application list
		// before attaching it. The same pattern serves the wyfw and newwy grids.
		if (Adapter_zhjyModeStickyGrid_mDataAdapter==null) {
			Adapter_zhjyModeStickyGrid_mDataAdapter=new Adapter_ModeTypeStickyGrid(mContext, myda,myda.mzhjyModeGridItemList,qh,itface_zhjy);
		}
	 	Adapter_zhjyModeStickyGrid_mDataAdapter.setupdateData(myda.mzhjyModeGridItemList);
	 	sgv_viewzhjy.setAdapter(Adapter_zhjyModeStickyGrid_mDataAdapter);
	}
	
	private void init_wyfwinfo(){
		int qh=returnpifuid();
		if (Adapter_wyfwModeStickyGrid_mDataAdapter==null) {
			Adapter_wyfwModeStickyGrid_mDataAdapter=new Adapter_ModeTypeStickyGrid(mContext, myda,myda.mwyfwModeGridItemList,qh,itface_zhjy);
		}
	 	Adapter_wyfwModeStickyGrid_mDataAdapter.setupdateData(myda.mwyfwModeGridItemList);
	 	sgv_viewwyfw.setAdapter(Adapter_wyfwModeStickyGrid_mDataAdapter);
	}
	
	private void init_newwyinfo(){
		int qh=returnpifuid();
		if (Adapter_newwyModeStickyGrid_mDataAdapter==null) {
			Adapter_newwyModeStickyGrid_mDataAdapter=new Adapter_ModeTypeStickyGrid(mContext, myda,myda.mnewwyModeGridItemList,qh,itface_zhjy);
		}
	 	Adapter_newwyModeStickyGrid_mDataAdapter.setupdateData(myda.mnewwyModeGridItemList);
	 	sgv_viewnewwy.setAdapter(Adapter_newwyModeStickyGrid_mDataAdapter);
	}

	
	/*
	 *获取控件 
	 */
	private void initview(){
	    ige_fanhui=(ImageView)findViewById(R.id.newzhjy_ige_fanhui);
	    sgv_viewzhjy=(StickyGridHeadersGridView)findViewById(R.id.newzhjy_sgv_viewzhjy);
	    sgv_viewwyfw=(StickyGridHeadersGridView)findViewById(R.id.newzhjy_sgv_viewwyfw);
	    sgv_viewnewwy=(StickyGridHeadersGridView)findViewById(R.id.newzhjy_sgv_viewnewwy);
	    ly_mrbpzbcf=(LinearLayout)findViewById(R.id.newzhjy_ly_mrbpzbcf);
	    ly_sgv_mrbp=(LinearLayout)findViewById(R.id.newzhjy_ly_sgv_mrbp);	   
	    ly_sgv_zbcf=(LinearLayout)findViewById(R.id.newzhjy_ly_sgv_zbcf);	   
	    sgv_mrbp=(StickyGridHeadersGridView)findViewById(R.id.newzhjy_sgv_mrbp);
	    sgv_zbcf=(StickyGridHeadersGridView)findViewById(R.id.newzhjy_sgv_zbcf);	    
	    tv_mrbp=(TextView)findViewById(R.id.newzhjy_tv_mrbp);
	    tv_zbcf=(TextView)findViewById(R.id.newzhjy_tv_zbcf);	    
	    tv_mrbpckqb=(TextView)findViewById(R.id.newzhjy_tv_mrbpckqb);
	    tv_zbcfckqb=(TextView)findViewById(R.id.newzhjy_tv_zbcfckqb);
	    ly_zhjy=(LinearLayout)findViewById(R.id.newzhjy_ly_zhjy);
	    ly_wyfw=(LinearLayout)findViewById(R.id.newzhjy_ly_wyfw);
	    ly_newwy=(LinearLayout)findViewById(R.id.newzhjy_ly_newwy);
	    ly_ljym=(LinearLayout)findViewById(R.id.newzhjy_ly_ljym);
	    ly_wygg=(LinearLayout)findViewById(R.id.newzhjy_ly_wygg);
	    ly_rmtj=(LinearLayout)findViewById(R.id.newzhjy_ly_rmtj);
	    tv_title=(TextView)findViewById(R.id.newzhjy_tv_title);
	    tv_ljym=(TextView)findViewById(R.id.newzhjy_tv_ljym);
	    tv_rmtj=(TextView)findViewById(R.id.newzhjy_tv_rmtj);
	    sgv_ljym=(StickyGridHeadersGridView)findViewById(R.id.newzhjy_sgv_ljym);	 
	    // The carousel is a fragment, so it is looked up through the fragment manager rather than
	    // findViewById.
	    cyc_wygg=(CycleViewPager) getFragmentManager().findFragmentById(R.id.newzhjy_fragment_cyc_wygg);
	    
	    //点击退出
	    ige_fanhui.setOnClickListener(ige_fanhui_onclick);
	    //每日宝贝查看全部
	    tv_mrbpckqb.setOnClickListener(tv_mrbpckqb_onclick);
	    //周边超凡查看全部
	    tv_zbcfckqb.setOnClickListener(tv_zbcfckqb_onclick);
	    // Both extras default to 0 when the launching intent omits them.
	    Intent versionintent=getIntent();
	    isYunOpenID=versionintent.getIntExtra("YunOpenID", 0);
	    AYun_lnew=versionintent.getIntExtra("AYun_lnew", 0);
	    //智慧缴纳 
	    int ido=0;
	    if (myda.mzhjyModeGridItemList!=null) {
	    	ido=myda.mzhjyModeGridItemList.size();
		}
	    // Uses four icons per row with ceiling division: 9 items give 9/4=2 plus one for the
	    // remainder, so 3 rows and 186 dp.
	    int iHang = ido/4;
	    if (ido%4!=0) {
	    	iHang=iHang+1;
		}	    
	    int NewHeight=iHang*62;
	    ViewGroup.LayoutParams para2 = ly_zhjy.getLayoutParams();
	    // Dp2Px converts the dp total to pixels before it becomes the layout height.
	    para2.height = myda.Dp2Px(mContext, NewHeight);
	    ly_zhjy.setLayoutParams(para2);
	    if (myda.mzhjyModeGridItemList.size()<=0) {
	    	ly_zhjy.setVisibility(View.GONE);
		}
	    
	    //物业服务 
	    int iwyfw=0;
	    if (myda.mwyfwModeGridItemList!=null) {
	    	iwyfw=myda.mwyfwModeGridItemList.size();
		}
	    int iHangwyfw = iwyfw/4;
	    if (iwyfw%4!=0) {
	    	iHangwyfw=iHangwyfw+1;
		}
	    int NewHeightwyfw=iHangwyfw*62;
	    ViewGroup.LayoutParams parawyfw = ly_wyfw.getLayoutParams();
	    // The wyfw and newwy sections add 30 dp to the row total: 4 items give 1 row, so 92 dp.
	    parawyfw.height = myda.Dp2Px(mContext, NewHeightwyfw+30);
	    ly_wyfw.setLayoutParams(parawyfw);
	    if (myda.mwyfwModeGridItemList.size()<=0) {
	    	ly_wyfw.setVisibility(View.GONE);
		}
	    
	    //物业 
	    int iwy=0;
	    if (myda.mnewwyModeGridItemList!=null) {
	    	iwy=myda.mnewwyModeGridItemList.size();
		}
	    int iHangwy = iwy/4;
	    if (iwy%4!=0) {
	    	iHangwy=iHangwy+1;
		}
	    int NewHeightwy=iHangwy*62;
	    ViewGroup.LayoutParams parawy = ly_newwy.getLayoutParams();
	    parawy.height = myda.Dp2Px(mContext, NewHeightwy+30);
	    ly_newwy.setLayoutParams(parawy);
	    if (myda.mnewwyModeGridItemList.size()<=0) {
	    	ly_newwy.setVisibility(View.GONE);
		}
	    //隐藏累计业绩 
	    if (AYun_lnew==0) {
	    	ly_zhjy.setVisibility(View.GONE);
	    	ly_wyfw.setVisibility(View.GONE);
	    	ly_newwy.setVisibility(View.VISIBLE);
	    	ly_rmtj.setVisibility(View.GONE);
	    	tv_rmtj.setVisibility(View.GONE);
	    	//累计业绩
	    	tv_ljym.setVisibility(View.GONE);
	    	ly_ljym.setVisibility(View.GONE);
	    	
	    	if (mljgmGridItemList!=null&&mljgmGridItemList.size()==0) {
	    		ly_rmtj.setVisibility(View.GONE);
		    	tv_rmtj.setVisibility(View.GONE);
		    	//累计业绩
		    	tv_ljym.setVisibility(View.GONE);
		    	ly_ljym.setVisibility(View.GONE);
			}
		}
	    else {
	    	// The non-zero case shows zhjy and wyfw even if an empty list had just hidden them.
	    	ly_zhjy.setVisibility(View.VISIBLE);
	    	ly_wyfw.setVisibility(View.VISIBLE);
	    	ly_newwy.setVisibility(View.GONE);
	    	ly_rmtj.setVisibility(View.GONE);
	    	tv_rmtj.setVisibility(View.GONE);
	    	//累计业绩
	    	tv_ljym.setVisibility(View.GONE);
	    	ly_ljym.setVisibility(View.GONE);
		}
	    
		//获取标题名称
	    tv_title.setText("物业");
	    try {
	    	Intent mintent=getIntent();
			titlename=mintent.getStringExtra("title");
			if (!"".equals(titlename)&&titlename!=null) {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/*
	 *设置累计业绩的高度
	 */
	private void init_ljym_height(){
		int iljym=0;
	    if (mljgmGridItemList!=null) {
	    	iljym=mljgmGridItemList.size();
		}
	    // Uses two goods per row at 190 dp: 3 items give 2 rows, so 380 dp. A non-empty list
	    // leaves the container's visibility as initview set it.
	    int iHang = iljym/2;
	    if (iljym%2!=0) {
	    	iHang=iHang+1;
		}
	    int NewHeight=iHang*190;
	    ViewGroup.LayoutParams para2 = ly_ljym.getLayoutParams();
	    para2.height = myda.Dp2Px(mContext, NewHeight);
	    ly_ljym.setLayoutParams(para2);
	    if (mljgmGridItemList.size()<=0) {
	    	ly_ljym.setVisibility(View.GONE);
		}
		
	}
	
	/*
	 *累计业绩 
	 */
	private void init_ljgminfo(){
		mljgmGridItemList.clear();
		// When nothing is cached, decoding does nothing and the adapter starts with an empty list.
		String mDecode=getSpStringForKey("Goods");
		decodegetGoodsList(mDecode);
		// The adapter is created after decoding, so it starts from the list that decoding just
		// filled, and setupdateData sets that list again.
		if (Adapter_ljgmStickyGrid_mDataAdapter==null) {
			Adapter_ljgmStickyGrid_mDataAdapter=new Adapter_LjgmTypeStickyGrid(mContext, myda,mljgmGridItemList, itface_ljgm);
		}
		Adapter_ljgmStickyGrid_mDataAdapter.setupdateData(mljgmGridItemList);
		sgv_ljym.setAdapter(Adapter_ljgmStickyGrid_mDataAdapter);
	}

	/*
	 *物业公告轮播初始化
	 */
	private void wygginitialize(){
		String indexad=getSpStringForKey("indexad");
		List<ImageView> views=new ArrayList<ImageView>();
		List<ADInfo> infos=new ArrayList<ADInfo>();
		int count=0;
		try {
			// A cached string that is not a JSON array throws here and yields no banners at all. A
			// bad entry later in the array stops the loop but keeps the banners built before it.
			JSONArray mArray=JSONArray.fromString(indexad);
			count=0;
			for (int i = 0; i < mArray.length(); i++) {
				String fenlei;
				try {
					fenlei=mArray.getJSONObject(i).getString("fenlei");
				} catch (Exception e) {
					e.printStackTrace();
					// An entry without "fenlei" is treated as "14" and kept, while entries with
					// any other fenlei are skipped.
					fenlei="14";
				}
				if (fenlei.equals("14")) {
					ADInfo info=new ADInfo();
					info.setHeaderID(14);
					info.setHeaderName("14");
					info.setImguri(mArray.getJSONObject(i).getString("imguri"));
					info.setUrl(mArray.getJSONObject(i).getString("url"));
					try {
						info.setType(mArray.getJSONObject(i).getString("type"));
					} catch (Exception e) {
						e.printStackTrace();
						// A missing type becomes "0", which the click listener ignores.
						info.setType("0");
					}
					info.setTitle(mArray.getJSONObject(i).getString("title"));
					info.setappusername(mArray.getJSONObject(i).getString("appusername"));
					info.setContent("图片-->"+i);
					infos.add(info);
					count++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		views.clear();
		// With exactly one banner, the views list gets the last, every and the first image, so the
		// same picture three times, which pads a single page so the pager can loop. Otherwise
		// there is one view per banner, and none when count is 0.
		if (count==1) {
			views.add(ViewFactory.getImageView(this, infos.get(infos.size()-1).getImguri()));
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
			}
			views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
			cyc_wygg.setScreenPageLimit(count+2);
		}
		else {
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
			}
			cyc_wygg.setScreenPageLimit(count);
		}
		try {
			cyc_wygg.setCycle(true);
			if (count==1) {
				cyc_wygg.setAkaCycle(true);
			}
			else {
				cyc_wygg.setAkaCycle(false);
			}
			// This later call replaces the limit set in the branches above, leaving it equal to
			// the number of views: 3 for a single banner.
			cyc_wygg.setScreenPageLimit(views.size());
			cyc_wygg.setData(views, infos, mAdCycleViewListener);
			cyc_wygg.setWheel(true);
			// The auto-scroll interval comes from myda.AYun_cyctime.
			cyc_wygg.setTime(myda.AYun_cyctime);
			cyc_wygg.setIndicatorCenter();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Because this runs after initview, it makes the final decision for the banner section:
		// shown only when AYun_lnew is 0 and at least one banner was kept.
		if (AYun_lnew==0) {
			if (count==0) {
				ly_rmtj.setVisibility(View.GONE);
			}
			else {
				ly_rmtj.setVisibility(View.VISIBLE);
			}
		}
		else {
			ly_rmtj.setVisibility(View.GONE);
		}
	}

	/*
	 *通过Post请求商品列表
	 */
	MyRunnable RequestgetGoodsListrunnable=new MyRunnable(1111, 2222, mHandler,
		new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				// Runs on a worker thread and returns the raw reply, which mHandler receives as
				// code 1111.
				String result=getSpStringForKey("User_household");
				String mGoods;
				if (result!=null&&!result.equals("")&&!result.equals("{}")&&!result.equals("[]")&&!result.equals("[null]")) {
					// A bad household index or an entry without communityNo throws before the
					// request is sent.
					int pos=Integer.parseInt(getSpStringForKey("User_household_index"));//当前在第几小区
					String communityNo=JSONArray.fromString(result).getJSONObject(pos).getString("communityNo");//小区号
					JSONObject jobj=new JSONObject();
					String userid=getSpStringForKey("userid");
					jobj.put("key", getSpStringForKey("encryption_key"));
					jobj.put("userid", userid);
					jobj.put("communityNo", communityNo);
					mGoods=WebServiceHelper.sendPost("","getGoodsList", jobj.toString());
				}
				else {
					//未绑定小区时使用默认小区号
					JSONObject jobj=new JSONObject();
					String userid=getSpStringForKey("userid");
					jobj.put("key", getSpStringForKey("encryption_key"));
					jobj.put("userid", userid);
					jobj.put("communityNo", "87654310");
					mGoods=WebServiceHelper.sendPost("","getGoodsList", jobj.toString());
				}
				return mGoods;
			}
	});

	private void requestgetGoodsList(){
		// Like the QR request, each call starts a fresh thread stored in mThread.
		mThread=new Thread(RequestgetGoodsListrunnable);
		mThread.start();
	}
	
	/**
	 * Filled from the launching intent in initview.
	 */
	private String titlename="";
	private View.OnClickListener tv_mrbpckqb_onclick=new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			// Opens new_mrbplist with fixed literal extras rather than any item's data; the zbcf
			// listener below does the same for new_zbcflist.
			Intent intent = new Intent(new_zhjy.this, new_mrbplist.class);
			intent.putExtra("url","urlstr");
			intent.putExtra("title","titlestr");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);	
		}
	};
	private View.OnClickListener tv_zbcfckqb_onclick=new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(new_zhjy.this, new_zbcflist.class);
			intent.putExtra("url","urlstr");
			intent.putExtra("title","titlestr");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);	
		}
	};
	
	/*
	 *每日宝贝 
	 */
	private void initmrbpinfo1(){		
		// Built once and refreshed from myda.mXx1GridItemList on each call; initzbcfinfo2 does the
		// same with mXx2GridItemList.
		if (Adapter_Xx1TypeStickyGrid_mDataAdapter==null) {
			Adapter_Xx1TypeStickyGrid_mDataAdapter=new Adapter_XxTypeStickyGrid(mContext, myda,myda.mXx1GridItemList,it_xx1type);
		}
		Adapter_Xx1TypeStickyGrid_mDataAdapter.setupdateData(myda.mXx1GridItemList);
		sgv_mrbp.setAdapter(Adapter_Xx1TypeStickyGrid_mDataAdapter);
	}
	
	interface_xx_onclick it_xx1type=new interface_xx_onclick() {		
		@Override
		public void OnZgbsbClick_room(boolean mCheck, int mPos, int mType) {
		}		
		@Override
		public void OnSingleClick_room(boolean mCheck, int mPos, int mType,
				int mState, String mUrl, String mappusername, String mTitle,
				String mCode) {
			String meventintentstr="";
			 try {
				 // Converts the numeric type to text so it can share tiaozhuan123 with the
				 // string-typed dispatch. Here mCheck and mState are ignored: a type of 3 always
				 // becomes "3" and goes to myda.diaoyongxiaochengxu.
				 meventintentstr=String.valueOf(mType);
			} catch (Exception e) {
				e.printStackTrace();
				meventintentstr="0";
			}
			 tiaozhuan123(meventintentstr, mUrl, mappusername,mTitle);
		}
				
		@Override
		public void OnDoubleClick_room(boolean mCheck, int mPos) {
			
		}
	};
	
	/*
	 *周边超凡 
	 */
	private void initzbcfinfo2(){
		if (Adapter_Xx2TypeStickyGrid_mDataAdapter==null) {
			Adapter_Xx2TypeStickyGrid_mDataAdapter=new Adapter_XxTypeStickyGrid(mContext, myda,myda.mXx2GridItemList,it_xx2type);
		}
		Adapter_Xx2TypeStickyGrid_mDataAdapter.setupdateData(myda.mXx2GridItemList);
		sgv_zbcf.setAdapter(Adapter_Xx2TypeStickyGrid_mDataAdapter);
	}
	
	interface_xx_onclick it_xx2type=new interface_xx_onclick() {	
		@Override
		public void OnZgbsbClick_room(boolean mCheck, int mPos, int mType) {
		}
		@Override
		public void OnSingleClick_room(boolean mCheck, int mPos, int mType,
				int mState, String mUrl, String mappusername, String mTitle,
				String mCode) {
			String meventintentstr="";
			 try {
				 // Same conversion as the mrbp listener, so both Xx grids route taps identically.
				 meventintentstr=String.valueOf(mType);
			} catch (Exception e) {
				e.printStackTrace();
				meventintentstr="0";
			}		 
			 tiaozhuan123(meventintentstr, mUrl, mappusername,mTitle);
		}
		@Override
		public void OnDoubleClick_room(boolean mCheck, int mPos) {
			
		}
	};
	
	/*
	 *跳转 
	 */
	private void tiaozhuan123(String meventintentstr,String mUrl,String mappusername,String mTitle){	
		// "2" opens the browser, "1" opens WebActivity with the title, and "3" goes to
		// myda.diaoyongxiaochengxu; any other value is ignored.
		if (meventintentstr.equals("2")) {
			switchtoUrl(mUrl);
		}
		else if (meventintentstr.equals("1")) {
			switchtoWebActivity(mUrl,mTitle);
		}
		else if (meventintentstr.equals("3")) {
			myda.diaoyongxiaochengxu(mUrl,mappusername);
		}
	}

	/*
	 *设置每日宝贝和周边超凡布局的高度
	 */
	private void setlayparams(){
		int i1=myda.mXx1GridItemList.size();//每日宝贝
		int iy=myda.mXx2GridItemList.size();//周边超凡
		//获取当前屏幕的高度
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Available height is the screen height minus 50 dp and 110 dp. If Dp2Px gave 150, 330 and
        // 615 pixels for 50, 110 and 205 dp on a 1920 px screen, available height would be 1440
        // and dk would be 1440-615=825.
        int height = metric.heightPixels-myda.Dp2Px(mContext, 50)-myda.Dp2Px(mContext, 110);//可用高度
		int dk=myda.Dp2Px(mContext, 205);
		// The mrbp container keeps the 205 dp default unless both lists are non-empty and the
		// available height exceeds 205 dp.
		if (i1>0&&iy>0&&height>myda.Dp2Px(mContext, 205)) {
			dk=height-myda.Dp2Px(mContext, 205);
		}	
	   //每日宝贝 
		ViewGroup.LayoutParams  para=ly_sgv_mrbp.getLayoutParams();
	    para.height=dk;
	    ly_sgv_mrbp.setLayoutParams(para);
	    //周边超凡 
	    int izbcf=0;
	    if (myda.mXx2GridItemList!=null) {
	    	izbcf=myda.mXx2GridItemList.size();
		}
	    // Dividing by one gives one row per item at 45 dp.
	    int iHang = izbcf/1;
	    if (izbcf%1!=0) {
	    	iHang=iHang+1;
		}
	    int NewHeight=iHang*45;
	    ViewGroup.LayoutParams  parat=ly_sgv_zbcf.getLayoutParams();
	    parat.height=myda.Dp2Px(mContext, NewHeight);
	    int hj=myda.Dp2Px(mContext, 210);
	    parat.height=hj;
	    if (parat.height>=hj) {
	    	parat.height=hj;
		}
	    // Each case below is capped at 210 dp. One item gives 45+40=85 dp, two give 130, three
	    // give 175, and four or more give 210; an empty list keeps 210 dp but is hidden.
	    if (izbcf>=4) {
	    	parat.height=myda.Dp2Px(mContext, 210);
	    	if (parat.height>=hj) {
		    	parat.height=hj;
			}
		}
	    if (iy==3) {
	    	parat.height=myda.Dp2Px(mContext, NewHeight+40);
	    	if (parat.height>=hj) {
		    	parat.height=hj;
			}
		}
	    if (izbcf==1) {
	    	parat.height=myda.Dp2Px(mContext, NewHeight+40);
	    	if (parat.height>=hj) {
		    	parat.height=hj;
			}
		}
	    if (izbcf==2) {
	    	parat.height=myda.Dp2Px(mContext, NewHeight+40);
	    	if (parat.height>=hj) {
		    	parat.height=hj;
			}
		}
	    ly_sgv_zbcf.setLayoutParams(parat);
	    if (myda.mXx2GridItemList.size()<=0) {
	    	ly_sgv_zbcf.setVisibility(View.GONE);
		}
	    // Visibility is settled last from the two list sizes: each container is shown only when
	    // its list has items.
	    if (i1>0) {
	    	ly_sgv_mrbp.setVisibility(View.VISIBLE);
		}
	    else {
	    	ly_sgv_mrbp.setVisibility(View.GONE);
		}
		 if (iy>0) {
			 ly_sgv_zbcf.setVisibility(View.VISIBLE);
		 }
		 else {
			 ly_sgv_zbcf.setVisibility(View.GONE);
		}
	}
}
