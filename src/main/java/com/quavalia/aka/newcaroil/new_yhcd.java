/*
 * Shows a paged list of nearby charging stations in two tabs, fast-charge first and slow-charge
 * first, and lets the user open a station's details, navigate to it, or fetch a charging input
 * URL. Each request is a MyRunnable started on a new thread. It puts its parameters into a
 * TreeMap, signs them with RSA using the key loaded in onCreate, and sends them GBK URL-encoded.
 * Each runnable is given mHandler, whose cases 5, 7 and 13 match the first code passed to each
 * runnable and decode the matching reply. onCreate wires the views and the adapter, shows a
 * loading dialog with a 10-second dismissal timer, builds the tabs (which fires the first station
 * query for tab 0), then requests a user token. Paging state in New_pageNum and New_pageMaxNum is
 * shared by the pull gestures, the worker thread and the decoder.
 */
package com.quavalia.aka.newcaroil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_YhcdTypeStickyGrid;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.classtype.Class_Transform;
import com.quavalia.aka.interfacetype.interface_chargetag_onclick;
import com.quavalia.aka.interfacetype.interface_yhcd_onclick;
import com.quavalia.aka.typegriditem.ChargeTagGridItem;
import com.quavalia.aka.typegriditem.StationGridItem;
import com.quavalia.aka.viewapi.api_chargetag;
import com.quavalia.aka.viewcustom.view_yhcdtype;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.LoadingDialog;
import com.quavalia.util.RSAUtils;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableStickyGridHeadersGridView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_yhcd extends BaseAPPActivity{
	//充电接口平台编号
	private static final String PLATFORM_CODE="YOUR_PLATFORM_CODE";
	//充电接口签名私钥(PKCS8)
	private String CD_RSA_PRIVATE_KEY;
	private Context mContext;
	/**
	 * Application object cast in onCreate; it supplies colours, the selected coordinates, the
	 * signing key and the parameter-string builder used by every request.
	 */
	private ayun_app myda;
	/**
	 * Kept for getFragmentManager in initview, which looks up the ad carousel fragment.
	 */
	private BaseAPPActivity mActivity;
	private String Tag_newyhcd="new_yhcd";//TAG
	private ImageView ige_fanhui;
	private ImageView ige_cddd;
	private TextView tv_title;
	private PullableStickyGridHeadersGridView sgv_view;
	private PullToRefreshLayout rl_pullback;
	private ViewPagerAdapter mViewPagerAdapter=null;
	private LoadingDialog loadingDialog;//加载中
	private view_yhcdtype viewfirst;
	private view_yhcdtype viewsecond;
	private List<View> mViews=new ArrayList<View>();
	/**
	 * Fallback "longitude,latitude" string sent as the location when the selected coordinates
	 * truncate to zero; the converted location is also used only while this string is non-empty.
	 */
	private String quanzhoustr="118.600362,24.901652";
	private ImageView ige_search;//弹窗搜索
	/**
	 * Tab of the last query. tadidclick sets it, the pull listeners re-query with it, and
	 * inittabonclick compares a new tab against it to decide whether paging restarts.
	 */
	private int T_tabIndex=0;
	/**
	 * 1 for fast (direct) and 2 for slow (alternate) charging. It is set before the query thread
	 * starts, read by the worker when building parameters, and read again by the decoder when it
	 * updates the adapter.
	 */
	private int chargeType=1;
	/**
	 * Token sent with getInputCodeUrl; decodequeryUserToken replaces it with the server's token
	 * and sets tokenReady.
	 */
	private String tokendata="123456789abcdefghijklmn";
	private boolean tokenReady=false;
	/**
	 * Set when search is pressed before a token exists, so that decodequeryUserToken issues the
	 * waiting getInputCodeUrl request once and then clears the flag.
	 */
	private boolean searchPending=false;
	/**
	 * Title handed to the web screen opened with the input-code URL.
	 */
	private String titledata="搜索充电站";
	private CycleViewPager Cyccdgg;
	private LinearLayout ly_backcdgg;
	/**
	 * Milliseconds between carousel slides, passed to setTime.
	 */
	private int cyctime=5000;//广告轮播时间
	//---------------------------------------
	public List<StationGridItem> mStationGridItemList=new ArrayList<StationGridItem>();
	private TabLayout tablayout;
	private Class_NoScrollViewPager mviewPager;
	private List<String> titles;
	/**
	 * Per-tab normal icons indexed by tab position; both arrays hold three entries while only two
	 * tabs are added, so indexes 0 and 1 both resolve.
	 */
	private int[] mImgs = {R.mipmap.tingni_xldown,R.mipmap.tingni_xldown,
			R.mipmap.tingni_xldown}; 
	
	/**
	 * Icon for the selected tab, indexed the same way as mImgs.
	 */
	private int[] mImgs_down = {R.mipmap.tingni_xldown,R.mipmap.tingni_xldown,
			R.mipmap.tingni_xldown};
	/**
	 * Order matters: index 0 maps to charge type 1 and index 1 to charge type 2 in tadidclick.
	 */
	private String[] titleinfo={"快充优先","慢充优先"}; 
	/**
	 * Daemon timer created in onCreate and cancelled in onDestroy; it only runs the loading-dialog
	 * timeout.
	 */
	private Timer mT_CancelToServer=null;//倒计时到期关闭加载框--计时器(请求超时判断)
	private MyPushCancelToServer mTask_CancelToServer=null;
	/**
	 * Delay after which the loading dialog is dismissed, even when no station reply has arrived.
	 */
	private int AYunTime_CancelToServer=10000;//(ms)
	/**
	 * Set from the reply's itemSize.
	 */
	private int T_totalCount=0;//总条目数
	private int DefaultpageNum=1;//默认第一页
	private int DefaultpageSize=20;//默认每页显示的条数 默认为20 
	/**
	 * Page requested next; the pull listeners change it and post_queryStationSummaries clamps it
	 * to at least 1.
	 */
	private int New_pageNum=DefaultpageNum;//当前页
	private int New_pageSize=DefaultpageSize;//每页显示的条目
	/**
	 * Last reported pageCount; it starts at 1, so until a reply arrives only page 1 is reachable
	 * by pulling.
	 */
	private int New_pageMaxNum=DefaultpageNum;//总页数
	//=====================================================
	private long delayMillisTime=3000;
	//------------------------------------
	public List<ChargeTagGridItem> mChargeTagGridItemList;
	/**
	 * Title passed to the order list screen by the order icon.
	 */
	private String titlename="所有订单详情";
	//-------------------------------主要API
	private Adapter_YhcdTypeStickyGrid Adapter_YhcdType_mDataAdapter=null;
	//=================================================
	private PullToRefreshLayout.OnRefreshListener sbrefreshok=new PullToRefreshLayout.OnRefreshListener() {//刷新和加载
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {//刷新
			// Example: on page 3 of 3, New_pageNum becomes 4, no query is sent, and the delayed
			// handler below clamps it back to 3 and shows the last-page toast.
			New_pageNum++;
			if(New_pageNum<=New_pageMaxNum&&New_pageNum>=1){
				tadidclick(T_tabIndex);
			}
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// 千万别忘了告诉控件刷新完毕了哦！
					pullToRefreshLayout.refreshFinish(0);
			        // The clamp runs only when the delayed message fires, delayMillisTime (3000
			        // ms) after the pull, together with ending the refresh animation.
			        if (New_pageNum> New_pageMaxNum) {
						New_pageNum=New_pageMaxNum;
						Toast.makeText(mContext,"尾页数据刷新已到底啦！", Toast.LENGTH_SHORT).show();
					}
				}
			}.sendEmptyMessageDelayed(0, delayMillisTime);
		}
		
		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {//加载
			// Example: on page 1, New_pageNum becomes 0, no query is sent, and the delayed handler
			// resets it to 1 with the first-page toast.
			New_pageNum--;
			if(New_pageNum<=New_pageMaxNum&&New_pageNum>=1){
				tadidclick(T_tabIndex);
			}
			// 加载操作
			new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// 千万别忘了告诉控件加载完毕了哦！
					pullToRefreshLayout.loadmoreFinish(0);
					if (New_pageNum<=0) {
						New_pageNum=1;
						Toast.makeText(mContext,"首页数据刷新已到顶啦！", Toast.LENGTH_SHORT).show();
					}
				}
			}.sendEmptyMessageDelayed(0, delayMillisTime);
		}

		@Override
		public void onLoadMoreing(PullToRefreshLayout pullToRefreshLayout) {
			
		}

		@Override
		public void onRefreshing(PullToRefreshLayout pullToRefreshLayout) {
			
		}
	};
	/**
	 * Builds two view_yhcdtype pages and binds them to the pager. Each call appends both views to
	 * mViews again; it is called only from initviewtab.
	 */
	private void inittabview() {
		    if (viewfirst==null) {
		    	viewfirst=new view_yhcdtype(mContext, null, myda, this);
			}
			if (viewsecond==null) {
				viewsecond=new view_yhcdtype(mContext, null, myda, this);
			}
			mViews.add(viewfirst);
			mViews.add(viewsecond);
			//
			if (mViewPagerAdapter==null) {
				mViewPagerAdapter=new ViewPagerAdapter(mViews);
			}
			// The listener is empty; page changes are driven by the tab click listeners set in
			// initTabItem, since swiping is disabled.
			mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					
				}

				@Override
				public void onPageScrollStateChanged(int position) {
					
				}
			});
			mviewPager.setAdapter(mViewPagerAdapter);
	}
	/**
	 * Order matters. Titles are added as tabs, the pager is attached, initTabItem then puts custom
	 * views on the existing tabs, and NewSwitchPage(0) styles tab 0 and fires its first station
	 * query.
	 */
	private void initviewtab() {
		if (titles==null) {
			titles=new ArrayList<String>();
		}
		titles.add(titleinfo[0]);//快充优先
		titles.add(titleinfo[1]);//慢充优先
		//
		tablayout.addTab(tablayout.newTab().setText(titles.get(0)), true);
		tablayout.addTab(tablayout.newTab().setText(titles.get(1)), false);
		//
		inittabview();//在初始化tablayout
		//
		tablayout.setupWithViewPager(mviewPager);
		
		initTabItem();//更新tablayout选项卡的数据
		//首次进入
		NewSwitchPage(0);
	}
	/**=====================================================
     * 主标题-选项卡切换
     * @param index
     */
    private void NewSwitchPage(int index) {//首次进入
    	inittabonclick(index);
	}
	
	/**
	 * Tab parents carry their index as an Integer tag, set in initTabItem; the cast relies on
	 * that.
	 */
	private View.OnClickListener mTabOnClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int tabindex=(Integer)v.getTag();
			inittabonclick(tabindex);
		}
	};
	/**
	 * Maps the tab index to a charge type: 0 gives 1 (fast first), 1 gives 2 (slow first). Any
	 * other index only updates T_tabIndex. The pull listeners also call it to reload the current
	 * tab.
	 */
	private void tadidclick(int tabindex) {
		// 处理订单数据
		T_tabIndex=tabindex;//title点击事件
		switch (tabindex) {
		case 0:
			requestpost_queryStationSummaries(1);//快充优先
			break;
		case 1:	
			requestpost_queryStationSummaries(2);//慢充优先
			break;
		default:
			break;
		}
	}
	/**=====================================================
     * 主标题-选项卡切换
     * @param tabindex
     */
    private void inittabonclick(int tabindex) {
    	// 初始化tablayout选项卡的数据
		int count = tablayout.getTabCount();
		// Every tab is first reset to the black font and normal icon, then the chosen one gets the
		// title colour and the selected icon. getCustomView must already be set, which initTabItem
		// does for each tab.
		for (int i = 0; i < count; i++) {
			TabLayout.Tab tabitem = tablayout.getTabAt(i);
			// 获取自定义布局
			// 获取自定义布局中的文字
			TextView tv_title = (TextView) tabitem.getCustomView()
					.findViewById(R.id.newtabview_yhcd_tv_font);
			tv_title.setTag(i);
			tv_title.setText(titles.get(i));// 设置tab名称
			tv_title.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			ImageButton imagebtn=(ImageButton)tabitem.getCustomView().findViewById(R.id.newtabview_yhcd_ige_btn);
			imagebtn.setImageResource(mImgs[i]);
			imagebtn.setTag(i);
			if(i==tabindex){
				tv_title.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
				imagebtn.setImageResource(mImgs_down[i]);
			}
		}
		// Switching to a different tab restarts at page 1, while clicking the current tab keeps
		// the page. On first entry both indexes are 0, so the initial page 1 is kept.
		if (tabindex!=T_tabIndex) {
			New_pageNum=DefaultpageNum;
		}
		tadidclick(tabindex);//title点击事件
	}
	/**
	 * Inflates R.layout.newtabview_yhcd into each tab, sets the starting colours and icons, and
	 * routes clicks through each tab's parent view to mTabOnClickListener.
	 */
	private void initTabItem() {
    	// 初始化tablayout选项卡的数据
		for (int i = 0; i < titles.size(); i++) {
			TabLayout.Tab tabitem = tablayout.getTabAt(i);
			//
			if(tabitem!=null){
				tabitem.setCustomView(R.layout.newtabview_yhcd);
				// 获取自定义布局
				// 获取自定义布局中的文字
				TextView tv_title = (TextView) tabitem.getCustomView()
						.findViewById(R.id.newtabview_yhcd_tv_font);
				tv_title.setTag(i);
				tv_title.setText(titles.get(i));//设置tab名称
				// With two tabs, tab 1 starts red and tab 0 grey; the i==0 branch below then
				// recolours tab 0 with the title colour and the selected icon.
				if(i==titles.size()-1)
				{
					tv_title.setTextColor(Color.parseColor(myda.APP_Font_Color_red));
				}else{
					tv_title.setTextColor(Color.parseColor(myda.APP_Font_Color_huise));
				}
				ImageButton imagebtn=(ImageButton)tabitem.getCustomView().findViewById(R.id.newtabview_yhcd_ige_btn);
				imagebtn.setTag(i);
				imagebtn.setImageResource(mImgs[i]);
				if(i==0){
					tv_title.setTextColor(Color.parseColor(myda.APP_Font_Color_title));
					imagebtn.setImageResource(mImgs_down[i]);
				}
				
				if(tabitem.getCustomView()!=null){
					// The click is put on the custom view's parent so the whole tab area responds;
					// its tag holds the index read in onClick.
					View tabParent=(View)tabitem.getCustomView().getParent();// 点击事件交给tab的父布局处理
					tabParent.setTag(i);
					tabParent.setOnClickListener(mTabOnClickListener);
				}
			}
		}
		// Needs at least one tab with a custom view, otherwise this chain throws.
		tablayout.getTabAt(0).getCustomView().setSelected(true);
    }
	//===========================================
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			new_yhcd.this.finish();
		}
	};
	/**
	 * Opens the order list screen on page 1 with 100 items per page, titled with the given text.
	 */
	private void getcddd_queryOrderInfos(String type)//queryOrderInfos
	{
		//===================================
		Intent intent=new Intent();
		intent.setClass(mContext, new_cddd.class);
		intent.putExtra("New_pageNum", 1);
		intent.putExtra("New_pageSize", 100);
		intent.putExtra("title", type);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	private View.OnClickListener ige_cddd_onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			getcddd_queryOrderInfos(titlename);
		}
	};
	private View.OnClickListener tv_title_onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		
		}
	};
	private View.OnClickListener ige_search_onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// If the token has not arrived yet, the click is remembered and a token request is
			// sent, and decodequeryUserToken continues with the input-code request. Each such
			// click sends another token request.
			if (tokenReady) {
				requestpost_getInputCodeUrl();//获取充电二维码
			}else{
				searchPending=true;
				requestpost_queryUserToken();
			}
		}
	};

	private interface_chargetag_onclick itface_chargetag=new interface_chargetag_onclick() {
		@Override
		public void OnDoubleClick_room(boolean type, int clickposition) {
			
		}
		@Override
		public void OnSingleClick_room(boolean type, int clickposition,
				int tagType, int tagLevel, String tagDesc, String dict_value,
				String tagName, String tagRemark) {
			
		}
		@Override
		public void OnZgbsbClick_room(boolean type, int clickposition,
				int right_position) {
			
		}
	};
	//处理接口返回结果
	protected Handler mHandler=new Handler()  
    {  
        // The handler is created during activity construction, so this runs on the main thread.
        // Every case calls toString on msg.obj, so the reply object must be non-null.
        public void handleMessage(Message msg){
        	switch (msg.what) {
			case 13://getInputCodeUrl
				decodegetInputCodeUrl(msg.obj.toString().trim());
	        	break;
			case 7://queryStationSummaries
				// Only the station reply closes the loading dialog; the timer task covers the case
				// where no reply comes within 10000 ms.
				LoadingDialog_cancel();
				decodequeryStationSummaries(msg.obj.toString().trim());
				break;
			case 5://queryUserToken
				decodequeryUserToken(msg.obj.toString().trim());
				break;
            default:  
                 break;  
        	}
        }
    };
    /**
     * Opens the charging web screen with the title, the URL and the sequence value from the reply.
     */
    private void switchtocdweburlActivity(String title,String urlpath,String mSeqNo) {
		Intent intent=new Intent(this,new_cdweburl.class);
		intent.putExtra("title", title);//名称
		intent.putExtra("url",urlpath);
		intent.putExtra("seq", mSeqNo);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
    /**
     * Expects {ret, msg, data:{seq, url}}. On ret 0 it opens the web screen only when url is
     * non-empty; on any other ret it shows msg through the app's notice helper. Parse errors are
     * printed and otherwise dropped.
     */
    private void decodegetInputCodeUrl(Object pagermsg) {
    	if (pagermsg == null || pagermsg.toString().equals("") || pagermsg == null) {
    		return;
    	}
    	try {
    		// Replies of "{}", "[]" or "[null]" are ignored without any notice.
    		if (pagermsg.toString().equals("") || pagermsg.toString().equals("{}") || pagermsg.equals("[]")
    				|| pagermsg.equals("[null]")) {
    		} else {
    			String spage = pagermsg.toString().trim();
    			JSONObject josl = new JSONObject(spage);
    			int ret=josl.getInt("ret");
    			String msg=josl.getString("msg");
    			if (ret==0) {
    				String data=josl.getString("data");
    				if (data!=null&&!data.equals("")&&!data.equals("[]")&&!data.equals("[null]")) {
    					JSONObject jobjdata=new JSONObject(data);
    					String seq="";//mSeqNo
    					if (jobjdata.has("seq")) {
    						seq=jobjdata.getString("seq");
						}
    					String url="";//url
    					if (jobjdata.has("url")) {
    						url=jobjdata.getString("url");
						}
    					if (!url.equals("")&&url!=null) {
        					switchtocdweburlActivity(titledata, url, seq);
    					}
    				}
    			}else {
    				myda.APPNote_tongyong(mContext, msg);
				}
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
	}
    //----------------------------------
    private void decodequeryStationSummaries(Object html) {
    	// Expects {ret, msg, data:{pageNo, pageCount, itemSize, stationInfos}}. On ret 0 it
    	// records the totals, rebuilds mStationGridItemList from stationInfos and pushes it to the
    	// adapter; otherwise it shows msg.
    	if (html == null || html.toString().equals("") || html == null) {
    		return;
    	}
    	try {
    		if (html.toString().equals("") || html.toString().equals("{}") || html.equals("[]")
    				|| html.equals("[null]")) {
    		} else {
    			String spage = html.toString().trim();
    			JSONObject josl = new JSONObject(spage);
    			int ret=josl.getInt("ret");
    			String msg=josl.getString("msg");
    			if (ret==0) {
    				String data=josl.getString("data");
    				if (data!=null&&!data.equals("")&&!data.equals("[]")&&!data.equals("[null]")) {
    					JSONObject jobjdata=new JSONObject(data);
    					// The returned page number is discarded; the client keeps its own
    					// New_pageNum.
    					jobjdata.getInt("pageNo");//当前页号
    					int pageCount=jobjdata.getInt("pageCount");//总页数
    					int itemSize=jobjdata.getInt("itemSize");//总条目数
    					String stationInfos="";//充电站列表
    					if (jobjdata.has("stationInfos")) {
    						stationInfos=jobjdata.getString("stationInfos");
						}
    					// Totals are stored before the list check, so even an empty page updates
    					// New_pageMaxNum for the pull listeners.
    					T_totalCount=itemSize;//totalCount
						New_pageMaxNum=pageCount;//totalPage
    					// An itemSize of 0, or a stationInfos that is missing, "[]" or "[null]",
    					// goes to the else branch and clears the shown list.
    					if (stationInfos!=null&&!stationInfos.equals("")&&itemSize>0&&!stationInfos.equals("[]")&&!stationInfos.equals("[null]")) {
    						// Each reply replaces the list instead of appending to it, so pulling
    						// shows pages one at a time.
    						mStationGridItemList.clear();
    						JSONArray jsonArray=JSONArray.fromString(stationInfos);
							if (jsonArray!=null&&jsonArray.length()>0) {//stationId
								//StationGridItem
								int iJsonArraySize=jsonArray.length();
								for (int i = 0; i < iJsonArraySize; i++) {
									JSONObject jsonObject=jsonArray.getJSONObject(i);
									// Every station field here uses a required getter. If one
									// station lacks a key, the loop stops in the outer catch,
									// which passes the partly rebuilt list to the adapter.
									String stationId=jsonObject.getString("stationId");
									String stationName=jsonObject.getString("stationName");
									double distance=jsonObject.getDouble("distance");
									String directFeeRemark=jsonObject.getString("directFeeRemark");
									String alternateFeeRemark=jsonObject.getString("alternateFeeRemark");
									int alternateCount=jsonObject.getInt("alternateCount");
									int alternateFreeCount=jsonObject.getInt("alternateFreeCount");
									int directCount=jsonObject.getInt("directCount");
									int directFreeCount=jsonObject.getInt("directFreeCount");
									double stationLng=jsonObject.getDouble("stationLng");
									double stationLat=jsonObject.getDouble("stationLat");
									String address=jsonObject.getString("address");
									String openTime=jsonObject.getString("openTime");
									String originalDirectFeeRemark=jsonObject.getString("originalDirectFeeRemark");
									String originalAlternateFeeRemark=jsonObject.getString("originalAlternateFeeRemark");
									String chargeTagList="";
									try {
										if(jsonObject.has("chargeTagList")){
											chargeTagList=jsonObject.getString("chargeTagList");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									//distance
									String distances=jsonObject.getString("distance");
									//*************************************************************************************************
									// 处理充电站场地信息
									mChargeTagGridItemList=new ArrayList<ChargeTagGridItem>();
									mChargeTagGridItemList.clear();
									if (chargeTagList!=null&&!chargeTagList.equals("")&&!chargeTagList.toString().equals("{}")&&!chargeTagList.equals("[]")&&
											!chargeTagList.equals("[null]")) {
										JSONArray jsonArray_tagvip=JSONArray.fromString(chargeTagList);
									  if (jsonArray_tagvip!=null&&jsonArray_tagvip.length()>0) {
											//
											int iJsonArraySize_tagvip=jsonArray_tagvip.length();
											for (int t=0;t<iJsonArraySize_tagvip;t++) {
												JSONObject jsonObject_tagvip=jsonArray_tagvip.getJSONObject(t);
												// Tag fields are optional: a missing number becomes
												// 0 and a missing string becomes "".
												int tagId=jsonObject_tagvip.has("tagId")?jsonObject_tagvip.getInt("tagId"):0;
												int tagType=jsonObject_tagvip.has("tagType")?jsonObject_tagvip.getInt("tagType"):0;
												int tagOrder=jsonObject_tagvip.has("tagOrder")?jsonObject_tagvip.getInt("tagOrder"):0;
												String tagName=jsonObject_tagvip.has("tagName")?jsonObject_tagvip.getString("tagName"):"";
												String color=jsonObject_tagvip.has("color")?jsonObject_tagvip.getString("color"):"";
												String tagDesc=jsonObject_tagvip.has("tagDesc")?jsonObject_tagvip.getString("tagDesc"):"";
												//
												api_chargetag viewapi_chargetag=new api_chargetag(mContext, myda, itface_chargetag,t,0,"headname", tagId, tagType, tagOrder, tagName, color,tagDesc , false);
												(viewapi_chargetag).set_ct_tagName(tagName);
												(viewapi_chargetag).set_ct_color(color);
												//*************************************************************
												ChargeTagGridItem mChargeTagGridItem=new ChargeTagGridItem(String.valueOf(tagId)+"..."+t,tagName,0,t,0,"headname", tagId, tagType, tagOrder, tagName, color,tagDesc , viewapi_chargetag,false);
												mChargeTagGridItemList.add(mChargeTagGridItem);
											}
										}
									}
									//*****************************************************************************************************************************
									// 计算直流和交流差值字段
									double KSdifference=0.0;
									try {
										if (!directFeeRemark.equals("--")&&!originalDirectFeeRemark.equals("--")) {
											double directkuaishengjiaruhou=Double.valueOf(directFeeRemark);//价格
											double directkuaishengjiaruqian=Double.valueOf(originalDirectFeeRemark);//价格
											KSdifference=Math.abs(directkuaishengjiaruqian-directkuaishengjiaruhou);
											String ssss=String.format("%.4f", KSdifference);//保留N位小数
											KSdifference=Double.valueOf(ssss);//无模式double
										}
									} catch (Exception e) {
										e.printStackTrace();
										KSdifference=0.0;
									}
									// Slow-charge gap, worked out the same way from the alternate
									// prices.
									double MSdifference=0.0;
									try {
										if (!alternateFeeRemark.equals("--")&&!originalAlternateFeeRemark.equals("--")) {
											double alternatemansuanjiaruhou=Double.valueOf(alternateFeeRemark);//价格
											double alternatemansuanjiaruqian=Double.valueOf(originalAlternateFeeRemark);//价格
											MSdifference=Math.abs(alternatemansuanjiaruqian-alternatemansuanjiaruhou);
											String ssss=String.format("%.4f", MSdifference);//保留N位小数
											MSdifference=Double.valueOf(ssss);//无模式double
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									//--------------distance距离
									try {
										distances=String.valueOf(distance);
									} catch (Exception e) {
										e.printStackTrace();
									}
									//*****************************************************************************************************************************
									//stationId
									mStationGridItemList.add(new StationGridItem(stationId+"..."+i,stationId,0,i,0,"headname",stationId,stationName,distance,distances,
											directFeeRemark,alternateFeeRemark,alternateCount,alternateFreeCount,directCount,directFreeCount,stationLng,
											stationLat,address,openTime,originalDirectFeeRemark,originalAlternateFeeRemark,chargeTagList,KSdifference,MSdifference,mChargeTagGridItemList,false));
								}
								// *********************************************************************
								Adapter_YhcdType_mDataAdapter.setupdateData(mStationGridItemList);
								// chargeType holds the type of the most recently started request,
								// and the adapter uses it to choose which counts and prices to
								// show.
								Adapter_YhcdType_mDataAdapter.setchargeType(chargeType);//快充慢充状态类型
							}
    					}else{
    						// Clearing and re-setting the adapter empties the grid for a page
    						// without stations.
    						mStationGridItemList.clear();
    						Adapter_YhcdType_mDataAdapter.setupdateData(mStationGridItemList);
    					}
    				}
    			}else{
    				myda.APPNote_tongyong(mContext, msg);
    			}
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    		// After a parse failure the adapter gets whatever the list holds at that point, which
    		// may be partly rebuilt.
    		Adapter_YhcdType_mDataAdapter.setupdateData(mStationGridItemList);
    	}
	}
    //---------------------------------------------
    private void decodequeryUserToken(Object pagermsg) {
    	// Expects {ret, msg, data:{token, availableTime}}. On success it stores the token, sets
    	// tokenReady and resumes a waiting search. An empty data or a non-zero ret shows a fixed
    	// token-error notice.
    	if (pagermsg == null || pagermsg.toString().equals("") || pagermsg == null) {
    		return;
    	}
    	try {
    		if (pagermsg.toString().equals("") || pagermsg.toString().equals("{}") || pagermsg.equals("[]")
    				|| pagermsg.equals("[null]")) {
    		} else {
    			String spage = pagermsg.toString().trim();
    			JSONObject josl = new JSONObject(spage);
    			int ret=josl.getInt("ret");
    			String msg=josl.getString("msg");
    			if (ret==0) {
    				String data=josl.getString("data");
    				if (data!=null&&!data.equals("")&&!data.equals("[]")&&!data.equals("[null]")) {
    					JSONObject jobjtoken=new JSONObject(data);
    					String token=jobjtoken.getString("token");
    					// The token lifetime is read but not kept; tokenReady stays true for as
    					// long as the activity lives.
    					jobjtoken.getInt("availableTime");
    					tokendata=token;
    					tokenReady=true;
    					if (searchPending) {
    						searchPending=false;
    						requestpost_getInputCodeUrl();//获取充电二维码
    					}
    				}else{
    					myda.APPNote_tongyong(mContext, "TOKEN(空)有问题，请联系后台充电管理人员");
    				}
    			}else if (ret!=0) {
    				myda.APPNote_tongyong(mContext, "TOKEN(空)有问题，请联系后台充电管理人员");
    			}else if (!"OK".equals(msg)) {
    				myda.APPNote_tongyong(mContext, msg);
				}
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
    //-------------------------------------------
    //loading
    private void LoadingDialog_cancel() {
		// Called both by the station reply and by the timeout; it does nothing when the dialog was
		// never created or is already hidden.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
    /**
     * Timer tasks run on the timer's own thread, so the dismissal is handed to this main-thread
     * handler as message 1.
     */
    private Handler Cancel_Handler=new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				LoadingDialog_cancel();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Posts message 1 to Cancel_Handler when the timeout expires; StartgecancelTimer schedules it.
	 */
	private class MyPushCancelToServer extends TimerTask{
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			Cancel_Handler.sendMessage(message);
		}
	}
    /**
     * Opens the station detail screen with the tapped item's fields as extras; the fast and slow
     * price gaps go under "kuaisheng" and "mansheng".
     */
    private void chongdianmendianxiangqiang(String Address,String stationCode,String stationName,double lng,double lat,String distances,
    		int chargeType,String opentime,String directFeeRemark,String alternateFeeRemark,int directFreeCount,int directCount,int alternateCount
    		,int alternateFreeCount,double KSdifference,double MSdifference) {
		Intent intent=new Intent();
		intent.setClass(mContext, new_cdmdxq.class);
		intent.putExtra("address", Address);//address 充电站地址
		intent.putExtra("stationId", stationCode);//stationCode
		intent.putExtra("stationName", stationName);//stationName
		intent.putExtra("longitude", lng);//充电站位置(经度)
		intent.putExtra("latitude", lat);//充电站位置(纬度)
		intent.putExtra("distance", distances);//充电站距离
		intent.putExtra("chargeTypeId", chargeType);// 充电类型：1-直流快充，2-交流慢充
		intent.putExtra("openTime",opentime);//openTime
		intent.putExtra("directFeeRemark", directFeeRemark);//directFeeRemark
		intent.putExtra("alternateFeeRemark", alternateFeeRemark);//alternateFeeRemark
		intent.putExtra("directFreeCount", directFreeCount);//directFreeCount
		intent.putExtra("directCount", directCount);//directCount
		intent.putExtra("alternateCount", alternateCount);//alternateCount
		intent.putExtra("alternateFreeCount", alternateFreeCount);//alternateFreeCount
		intent.putExtra("kuaisheng", KSdifference);//直流差值
		intent.putExtra("mansheng", MSdifference);//交流差值
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }
    //==========================================
    private void navi(String Address,String stationCode,String stationName,double lng,double lat) {
		// The navigation screen gets only the location and identity, under the keys "shopCode" and
		// "shopName" rather than the detail screen's station keys.
		Intent intent=new Intent();
		intent.setClass(mContext, new_navi.class);
		intent.putExtra("address", Address);//address 充电站地址
		intent.putExtra("shopCode", stationCode);//stationCode
		intent.putExtra("shopName", stationName);//stationName
		intent.putExtra("longitude", lng);//充电站位置(经度)
		intent.putExtra("latitude", lat);//充电站位置(纬度)
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }
    //==========================================
    private interface_yhcd_onclick itface_yhcd=new interface_yhcd_onclick() {

		@Override
		public void OnSingleClick_room(boolean type, int clickposition,
				int bt_id, String title,String Address,String stationCode,double lng,double lat,
				String distances, int chargeType,String opentime,String directFeeRemark,String alternateFeeRemark,int directFreeCount,int directCount,int alternateCount
				,int alternateFreeCount,double kuaisheng,double difference) {
		// Acts only when type is true. bt_id 0 opens details, 1 opens navigation, and any other
		// value is ignored; the last two arguments are forwarded as the fast and slow gaps.
		if (type) {
				switch (bt_id) {//按钮ID
				case 0:
					//充电站点详情
					chongdianmendianxiangqiang(Address,stationCode,title,lng,lat,distances,chargeType,opentime,directFeeRemark,alternateFeeRemark,
							directFreeCount,directCount,alternateCount,alternateFreeCount,kuaisheng,difference);
					break;
				case 1:
					navi(Address,stationCode,title,lng,lat);//导航
					break;
				default:
					break;
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean type, int clickposition) {

		}

		@Override
		public void OnZgbsbClick_room(boolean type, int clickposition,
				int right_position) {
			
		}
		
	};
	//=============================================获取TOKEN
    private MyRunnable post_queryUserToken=new MyRunnable(5,6,mHandler,new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			// Runs on the worker thread. The request holds the platform code, one millisecond
			// timestamp used as both seq and timestamp, and the phone read from the preference key
			// "userid".
			String cs2=getSpStringForKey("userid");
			String timeStamp = System.currentTimeMillis()+"";						
			Map paramsn = new HashMap();
			//url参数
			paramsn.put("platformCode", PLATFORM_CODE);
			paramsn.put("seq", timeStamp);
			paramsn.put("timestamp", timeStamp);
			paramsn.put("phone", cs2);
			//-----------------RSA签名
			TreeMap<String, String> tmp = new TreeMap<String, String>(paramsn);
			String jiami=myda.AYun_CDbuildOrderParam(tmp);
		    String sm_rsa=RSAUtils.sign(CD_RSA_PRIVATE_KEY, jiami);//jiami	
			paramsn.put("sig", sm_rsa);
			//-----------------GBK编码
			Map getp = new HashMap();
			getp.put("platformCode",URLEncoder.encode(PLATFORM_CODE, "GBK"));
			getp.put("seq", URLEncoder.encode(timeStamp, "GBK"));
			getp.put("timestamp", URLEncoder.encode(timeStamp, "GBK"));
			getp.put("phone",URLEncoder.encode(cs2, "GBK"));
			//-----------------
			TreeMap<String,String> tmpn=new TreeMap<String,String>(getp);//getp
			String gettempstr=myda.AYun_CDbuildOrderParam(tmpn);
			String cuowushuaixuan1="queryUserToken";//充电接口
			//-----------------
			String posturlstr=cuowushuaixuan1;
			String getstr=gettempstr+"&sig="+URLEncoder.encode(sm_rsa, "GBK");
	        // The method name and the encoded query go to WebServiceHelper.sendChongDianPost; its
	        // returned text is this runnable's result.
	        String callback=WebServiceHelper.sendChongDianPost("",posturlstr, getstr);
			return callback;
		}
	});
    /**
     * Each call wraps the shared runnable in a new Thread and stores it in mThread.
     */
    private void requestpost_queryUserToken()
	{
		mThread = new Thread(post_queryUserToken); 
		mThread.start(); // 线程启动
	}
	@Override
	public void SuccessResult(Object html) {

	}
   //==========================================
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		//返回键
		case android.view.KeyEvent.KEYCODE_BACK:	
			// Only the first back-key event finishes the activity; auto-repeat events fall through
			// to the default handling.
			if (event.getRepeatCount() == 0) {	
				new_yhcd.this.finish();
				return true;
			}
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
    //===========================================
    @Override
	protected void onStop() {
		super.onStop();
	}
    //==========================================
    @Override
	protected void onPause() {
		super.onPause();
	}
    //==========================================
    @Override
	protected void onResume() {
		super.onResume();
	}
    //==========================================
    @Override
    protected void onStart() {
    	super.onStart();
    }
    //===========================================
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the app-wide reference set in onCreate.
		if (myda.AcitvityW_Newyhcd!=null) {
			myda.AcitvityW_Newyhcd=null;
		}
		// Cancelling the timer also drops any pending dialog timeout.
		if (mT_CancelToServer!=null) {
			mT_CancelToServer.cancel();
			mT_CancelToServer=null;
		}
	}
  //===========================================
    private void init_yhcdinfo() {
		// Creates the adapter once over mStationGridItemList, with itface_yhcd handling item
		// button clicks. It must run before any station reply is decoded, because the decoder
		// calls the adapter without a null check.
		if (Adapter_YhcdType_mDataAdapter==null) {
			Adapter_YhcdType_mDataAdapter=new Adapter_YhcdTypeStickyGrid(mContext, myda, mStationGridItemList, itface_yhcd);
		}
		Adapter_YhcdType_mDataAdapter.setupdateData(mStationGridItemList);
		sgv_view.setAdapter(Adapter_YhcdType_mDataAdapter);
	}
    //==========================================
    private void initview() {
    	// Looks up the carousel fragment and the views of R.layout.new_yhcd.
    	Cyccdgg=(CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_cdgg);
    	//
    	ly_backcdgg=(LinearLayout)findViewById(R.id.newyhcd_ly_backcdgg);
    	
    	ige_fanhui=(ImageView)findViewById(R.id.newyhcd_ige_fanhui);
		ige_cddd=(ImageView)findViewById(R.id.newyhcd_ige_cddd);
		//
		tablayout=(TabLayout)findViewById(R.id.newyhcd_tably_wyjf);//内层
		mviewPager=(Class_NoScrollViewPager)findViewById(R.id.newyhcd_viewpager);
		// With swiping disabled, pages change only through the tabs.
		mviewPager.setNoScroll(true);//禁止左右滑动
		//========================================
		//----
		ige_search=(ImageView)findViewById(R.id.newyhcd_ige_search);
		//--
		tv_title=(TextView)findViewById(R.id.newyhcd_tv_title);
		//
		sgv_view=(PullableStickyGridHeadersGridView)findViewById(R.id.newyhcd_sgv_view);
		rl_pullback=(PullToRefreshLayout)findViewById(R.id.newyhcd_rl_pullback);
		//===========================================
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_cddd.setOnClickListener(ige_cddd_onclick);
		tv_title.setOnClickListener(tv_title_onclick);
		ige_search.setOnClickListener(ige_search_onclick);
		//----------------
		rl_pullback.setOnRefreshListener(sbrefreshok);
	}
    //============================================
    private void requestpost_getInputCodeUrl()
	{
		// Each call starts a new Thread around post_getInputCodeUrl and stores it in mThread.
		mThread = new Thread(post_getInputCodeUrl); 
		mThread.start(); // 线程启动
	}
    /**
     * Same signing and encoding scheme as the token request, with the token in place of the phone.
     */
    private MyRunnable post_getInputCodeUrl=new MyRunnable(13,14,mHandler,new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {
            String timeStamp = System.currentTimeMillis()+"";
            // tokendata is read when the thread runs, so a request started from
            // decodequeryUserToken sends the server token.
            String token=tokendata;
    		Map paramsn = new HashMap();
    		//url参数
    		paramsn.put("platformCode", PLATFORM_CODE);
    		paramsn.put("seq", timeStamp);
    		paramsn.put("timestamp", timeStamp);
    		paramsn.put("token",token);
    		//
    		TreeMap<String, String> tmp = new TreeMap<String, String>(paramsn);
    		String jiami=myda.AYun_CDbuildOrderParam(tmp);
    		String sm_rsa=RSAUtils.sign(CD_RSA_PRIVATE_KEY, jiami);//jiami	
    		paramsn.put("sig", sm_rsa);
    		//GBK编码
    		Map getp = new HashMap();
    		getp.put("platformCode",URLEncoder.encode(PLATFORM_CODE, "GBK"));
    		getp.put("seq", URLEncoder.encode(timeStamp, "GBK"));
    		getp.put("timestamp", URLEncoder.encode(timeStamp, "GBK"));
    		getp.put("token",URLEncoder.encode(token, "GBK"));
    		//-----------------
    		TreeMap<String,String> tmpn=new TreeMap<String,String>(getp);//getp
    		String gettempstr=myda.AYun_CDbuildOrderParam(tmpn);
    		String cuowushuaixuan1="getInputCodeUrl";//充电接口
    		//
    		String posturlstr=cuowushuaixuan1;
    		String getstr=gettempstr+"&sig="+URLEncoder.encode(sm_rsa, "GBK");
    		String callback=WebServiceHelper.sendChongDianPost("",posturlstr, getstr);
            return callback;
        }
    });
    /**
     * Stores the charge type before the thread starts, because the runnable reads the field and
     * takes no argument.
     */
    private void requestpost_queryStationSummaries(int mchargeType)//queryStationSummaries
	{
    	chargeType=mchargeType;//
		mThread = new Thread(post_queryStationSummaries); 
		mThread.start(); // 线程启动
	}
    private MyRunnable post_queryStationSummaries=new MyRunnable(7,8,mHandler,new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            String timeStamp = System.currentTimeMillis()+"";
            // Sends the app's selected coordinates through Class_Transform.wgs84togcj02, unless
            // either one truncates to 0 (e.g. 0.7 casts to 0), in which case the fallback string
            // is sent.
            double mlng=myda.mSelect_Lng;
    		double mlat=myda.mSelect_Lat;
    		String llongitudeAndlatitude="";
    		if (!"".equals(quanzhoustr)&&(int)mlng!=0&&(int)mlat!=0) {
    			llongitudeAndlatitude=Class_Transform.wgs84togcj02(myda.mSelect_Lng,myda.mSelect_Lat);//地理位置
			}else{
				llongitudeAndlatitude=quanzhoustr;//地理位置
			}
    		// Clamps the shared page number to at least 1 before using it; this write happens on
    		// the worker thread.
    		if (New_pageNum<=0) {
    			New_pageNum=1;//默认第一页
			}
    		int pageNo=New_pageNum;//当前页
    		// Always asks for DefaultpageSize (20) items with distance 30.0, onlyIdle 0 and tagId
    		// 0, whatever New_pageSize holds.
    		int pageSize=DefaultpageSize;//每页显示的条数 默认为20 
    		double distancese=30.0;//充电站距离 
    		int onlyIdle=0;//是否只显示空闲的充电站
    		long tagId=0;//
    		//
    		Map paramsn = new HashMap();
    		//url参数
    		paramsn.put("platformCode", PLATFORM_CODE);
    		paramsn.put("seq", timeStamp);
    		paramsn.put("timestamp", timeStamp);
    		paramsn.put("location",llongitudeAndlatitude);
    		paramsn.put("distance",(distancese+""));
    		paramsn.put("chargeType",(chargeType+""));
    		paramsn.put("pageNo",(pageNo+""));
    		paramsn.put("pageSize",(pageSize+""));
    		paramsn.put("onlyIdle",(onlyIdle+""));
    		paramsn.put("tagId",(tagId+""));
    		
    		// Signed and encoded the same way as the other requests, over all nine parameters in
    		// key order.
    		TreeMap<String, String> tmp = new TreeMap<String, String>(paramsn);
    		String jiami=myda.AYun_CDbuildOrderParam(tmp);
    		String sm_rsa=RSAUtils.sign(CD_RSA_PRIVATE_KEY, jiami);//jiami	
    		paramsn.put("sig", sm_rsa);
    		//GBK编码
    		Map getp = new HashMap();
    		getp.put("platformCode",URLEncoder.encode(PLATFORM_CODE, "GBK"));
    		getp.put("seq", URLEncoder.encode(timeStamp, "GBK"));
    		getp.put("timestamp", URLEncoder.encode(timeStamp, "GBK"));
    		getp.put("location",URLEncoder.encode(llongitudeAndlatitude, "GBK"));
    		getp.put("distance",URLEncoder.encode((distancese+""), "GBK"));
    		getp.put("chargeType",URLEncoder.encode((chargeType+""), "GBK"));
    		getp.put("pageNo",URLEncoder.encode((pageNo+""), "GBK"));
    		getp.put("pageSize",URLEncoder.encode((pageSize+""), "GBK"));
    		getp.put("onlyIdle",URLEncoder.encode((onlyIdle+""), "GBK"));
    		getp.put("tagId",URLEncoder.encode((tagId+""), "GBK"));
    		//-----------------
    		TreeMap<String,String> tmpn=new TreeMap<String,String>(getp);//getp
    		String gettempstr=myda.AYun_CDbuildOrderParam(tmpn);
    		String cuowushuaixuan1="queryStationSummaries";//充电接口
    		//
    		String posturlstr=cuowushuaixuan1;
    		String getstr=gettempstr+"&sig="+URLEncoder.encode(sm_rsa, "GBK");
    		String callback=WebServiceHelper.sendChongDianPost("",posturlstr, getstr);
    		return callback;
        }
    });
    //==========================================
    //------------------------ 跳转到公告网页界面
    private void switchtoWebActivity(String url,String title) {
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	private void switchtoUrl(String url){
		// Hands the URL to any app that handles ACTION_VIEW; startActivity throws when no app can
		// handle it.
		Uri mUri= Uri.parse(url);
		Intent intent= new Intent(Intent.ACTION_VIEW,mUri);
		startActivity(intent);
	}
    //=======================================
    private CycleViewPager.ImageCycleViewListener mCDGGCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// Clicks act only while cycling is on. Ad type "2" opens an external viewer, "1" the
			// in-app web screen, and "3" calls the app's diaoyongxiaochengxu with the URL and the
			// app user name; other types do nothing.
			if (Cyccdgg.isCycle()) {
				if(info.getType().equals("2")){
					switchtoUrl(info.getUrl());
				}else if(info.getType().equals("1")){
					switchtoWebActivity(info.getUrl(), info.getTitle());
				}else if(info.getType().equals("3")){
					myda.diaoyongxiaochengxu(info.getUrl(),info.getappusername());
				}
			}
		}
	};
	//
	private void cdguanggaoinit() {
		// Reads the ad list stored as JSON under the preference key "indexad" and keeps only
		// entries whose "fenlei" is "16" or is missing.
		String mindexad=getSpStringForKey("indexad");//取出设置数据
		List<ImageView> mViews = new ArrayList<ImageView>();
		List<ADInfo> infos = new ArrayList<ADInfo>();
		int mggnum=0;
		try {
			JSONArray indexadarray=JSONArray.fromString(mindexad);
			mggnum=0;
			for (int i = 0; i < indexadarray.length(); i++) {
				String mfenlei="";
				try {
					mfenlei=indexadarray.getJSONObject(i).getString("fenlei");//广告分类
				} catch (Exception e) {
					e.printStackTrace();
					mfenlei="16";
				}
				if (mfenlei.equals("16")) {
					ADInfo mADinfo=new ADInfo();
					mADinfo.setHeaderID(16);
					mADinfo.setHeaderName("16");
					mADinfo.setImguri(indexadarray.getJSONObject(i).getString("imguri"));
					mADinfo.setUrl(indexadarray.getJSONObject(i).getString("url"));
					try {
						mADinfo.setType(indexadarray.getJSONObject(i).getString("type"));
					} catch (Exception e) {
						e.printStackTrace();
						// A missing type becomes "0", which the click listener ignores.
						mADinfo.setType("0");//默认
					}
					mADinfo.setTitle(indexadarray.getJSONObject(i).getString("title"));
					mADinfo.setappusername(indexadarray.getJSONObject(i).getString("appusername"));
					mADinfo.setContent("图片-->"+i);//描述图片信息
					infos.add(mADinfo);
					//
					mggnum++;//广告图数量
				}
			}
		} catch (Exception e) {
			// After a parse failure, the ads read so far are kept, and mggnum still counts them.
			e.printStackTrace();
		}
		mViews.clear();
		// With exactly one ad the views are padded to three, a copy of the last and of the first
		// around the list; for a single ad A this gives A, A, A.
		if (mggnum==1) {
			mViews.add(ViewFactory.getImageView(this, infos.get(infos.size()-1).getImguri()));
			//
			for (int i = 0; i < infos.size(); i++) {
				mViews.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
			}
			mViews.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
			Cyccdgg.setScreenPageLimit(mggnum+2);
		}else{
			for (int i = 0; i < infos.size(); i++) {
				mViews.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
			}
			Cyccdgg.setScreenPageLimit(mggnum);
		}
		//=====================================
		try {
			//
			Cyccdgg.setCycle(true);//重新开启
			if(mggnum==1){
				Cyccdgg.setAkaCycle(true);//重新开启
			}else{
				Cyccdgg.setAkaCycle(false);//
			}
			//
			Cyccdgg.setScreenPageLimit(mggnum);//先预加载
			Cyccdgg.setData(mViews, infos, mCDGGCycleViewListener);
			Cyccdgg.setWheel(true);
			Cyccdgg.setTime(cyctime);
			Cyccdgg.setIndicatorCenter();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//0个广告时隐藏底部布局
		if (mggnum<=0) {
			if (ly_backcdgg!=null) {
				ly_backcdgg.setVisibility(View.GONE);
			}
		}else{
			if (ly_backcdgg!=null) {
				ly_backcdgg.setVisibility(View.GONE);
			}
		}
    }
    //==========================================
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除TITTLE栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_yhcd);
		//
		myda=(ayun_app) this.getApplication();
		// The signing key must be loaded before any request thread starts; the first one starts
		// inside initviewtab below.
		CD_RSA_PRIVATE_KEY=myda.AYun_CDRsaKey();
		//设置style颜色
		myda.setstatetitle(this);
		mContext=new_yhcd.this;
		mActivity=new_yhcd.this;//activity
		// App-wide reference to this activity, cleared in onDestroy.
		myda.AcitvityW_Newyhcd=new_yhcd.this;
		
		// A daemon timer, so it does not keep the process alive.
		if (mT_CancelToServer==null) {
			mT_CancelToServer=new Timer(true);//AYunTime_CancelToServer
		}
		
		// initview must come first, because the adapter setup and the tab setup use the grid, the
		// tab layout and the pager it finds; the adapter must exist before initviewtab fires the
		// first station query.
		initview();//
		init_yhcdinfo();
		
		// Shows the loading dialog and schedules its 10000 ms dismissal.
		StartgecancelTimer();//无页面loading
		
		initviewtab();
		//初始化TOKEN数据
		requestpost_queryUserToken();
	}
	//===========================================无页面的loading
    private void loaddataing() {
    	// The dialog is created once and reused; its cancel listener only closes it.
    	if (loadingDialog == null) {
    		loadingDialog = new LoadingDialog(mContext);
    		loadingDialog.setOnCancelListener(loadingDialog_onclick);
    	}
    	loadingDialog.setTitle("加载数据中，请稍等");
    	if (!loadingDialog.isShowing()) {
    		loadingDialog.show();
    	}
	}
    private DialogInterface.OnCancelListener loadingDialog_onclick=new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			dialog.cancel();
		}
	};
	/**
	 * Shows the dialog and cancels any pending timeout task before scheduling a new one, so only
	 * the latest countdown can dismiss it; a failure to schedule is printed and ignored.
	 */
	private void StartgecancelTimer() {
		loaddataing();//加载数据
		//超时后关闭加载框
		try {
			if (mT_CancelToServer!=null) {
				if(mTask_CancelToServer!=null){
					mTask_CancelToServer.cancel();
				}
				mTask_CancelToServer=new MyPushCancelToServer();
				mT_CancelToServer.schedule(mTask_CancelToServer, AYunTime_CancelToServer);//AYunTime_CancelToServer毫秒后执行
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
