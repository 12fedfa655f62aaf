/*
 * Shows a paged list of nearby fuel stations for one chosen fuel grade and sort order, in a
 * sticky-header grid under a two-tab bar, with an optional ad carousel above it. onCreate wires
 * the views, builds the grid adapter and the tabs, and shows a loading dialog that a timer
 * dismisses after five seconds. It then starts two worker threads: a login request whose reply
 * (message 45) stores a token, and a station-list request whose reply (message 25) is parsed into
 * GasGridItem rows and handed to the adapter. The fields jycuroilno, sortTypeId, T_tabIndex and
 * New_pageNum are shared state: the fuel-grade popup, tab clicks and pull gestures set them before
 * each list request, and the worker thread reads them when it builds the signed query. Tapping a
 * station opens its detail screen with the current token, and a double tap opens navigation.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_YhjyTypeStickyGrid;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.interfacetype.interface_yhjy_onclick;
import com.quavalia.aka.interfacetype.interface_yhoilprice_onclick;
import com.quavalia.aka.typegriditem.GasGridItem;
import com.quavalia.aka.viewcustom.view_yhjytype;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.LoadingDialog;
import com.quavalia.util.MD5;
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

/**
 * Uses getSpStringForKey, setSharedPreferences and the mThread field, which are inherited because
 * none of them is declared here; SuccessResult is overridden with an empty body.
 */
public class new_yhjy extends BaseAPPActivity {
	/**
	 * Application object cast in onCreate; this class reads colors, default coordinates and the
	 * request parameter builder from it, and registers itself in its AcitvityW_Newyhjy field.
	 */
	private ayun_app myda;
	private Context mContext;

	/**
	 * Pull layout around the station grid; its listener sbrefreshok turns pull gestures into page
	 * changes.
	 */
	private PullToRefreshLayout rl_pullback;

	private ImageView ige_fanhui;
	private ImageView ige_jydd;
	private ImageView ige_search;

	private String Tag_newyhjy = "new_yhjy";
	private TabLayout tablayout;
	private Class_NoScrollViewPager mviewPager;
	private LinearLayout ly_backjygg;
	private LinearLayout ly_buttom;
	private PullableStickyGridHeadersGridView sgv_view;
	/**
	 * The two pager pages, each built once in inittabview and never rebuilt.
	 */
	private view_yhjytype viewfirst;
	private view_yhjytype viewsecond;
	/**
	 * Text view of the first tab, captured in initTabItem; the fuel-grade handlers rewrite it with
	 * the chosen grade, and their null check skips the change if the tabs are not built yet.
	 */
	private TextView tv_first;

	/**
	 * Created lazily on the first MenuInit call and reused after that.
	 */
	private PopupWindow mPopWindow;
	/**
	 * One-shot flag for inittabonclick: the first call resets tab 0's text to its title, and later
	 * calls leave that text alone so a grade label such as "汽95#" set by a popup choice stays
	 * visible.
	 */
	private int firsttab=0;

	/**
	 * Fuel grade sent as oilNo; always one of the values in oilnoIdinfo, starting at 92.
	 */
	private int jycuroilno=92;
	/**
	 * Sort sent to the server: 0 is the default, 1 is set when the second tab is clicked, and
	 * every fuel-grade choice puts it back to 0.
	 */
	private int sortTypeId=0;
	private int T_tabIndex = 0;//选中的那个选项卡标记
	private int T_totalCount=0;//本次记录总数
	private int DefaultpageNum=1;//默认加载第一页
	private int DefaultpageSize=20;//默认每页条数
	private int New_pageNum=DefaultpageNum;//当前第*页
	private int New_pageSize=DefaultpageSize;//每页显示条数
	/**
	 * Recomputed by decodegasListV2 as the ceiling of totalCount / New_pageSize; for example, 45
	 * stations at 20 per page give 3 pages.
	 */
	private int New_pageMaxNum=DefaultpageNum;//最大页数
	/**
	 * Time, in milliseconds, that the pull handlers wait before ending the gesture animation and
	 * clamping the page number. It is 3000 ms and does not depend on when the reply arrives.
	 */
	private long delayMillisTime = 3*1000;
	
	
	/**
	 * Carousel fragment found in initview; jyguanggaoinit fills and starts it.
	 */
	private CycleViewPager Cycjygg;
	/**
	 * Time between automatic slides, in milliseconds, passed to setTime.
	 */
	private int cyctime = 5000;

	/**
	 * Pages backing the view pager; inittabview appends both type views to it.
	 */
	private List<View> mViews=new ArrayList<View>();
	private ViewPagerAdapter mViewPagerAdapter=null;
	/**
	 * Tab icons indexed by tab position in inittabonclick. The normal and selected arrays each
	 * hold three entries, so at most three tabs can be repainted without running past the end.
	 */
	private int mImgs[] = {R.mipmap.tingni_xldown,
			R.mipmap.tingni_xldown,
			R.mipmap.tingni_xldown};
	private int mImgs_down[] = {R.mipmap.tingni_xldown,
			R.mipmap.tingni_xldown,
			R.mipmap.tingni_xldown};

	/**
	 * Popup toggle used by showmenuinit: 0 means closed and 1 means open. The dismiss listener
	 * puts it back to 0.
	 */
	private int mark=0;

	private BaseAPPActivity mActivity = null;
	
	
	private LoadingDialog loadingDialog;
    /**
     * Tab titles; the first one also serves as the initial fuel-grade label of tab 0.
     */
    private String[] titleinfo={"汽92#","价格优先"};
    private List<String> titles;
    /**
     * Labels that match oilnoIdinfo by index: "汽95#" at index 1 pairs with code 95, and "柴0#" at
     * index 3 pairs with code 0.
     */
    private String[] oilnoinfo={"汽92#","汽95#","汽98#","柴0#"};
    private int[] oilnoIdinfo={92,95,98,0};
    private List<String> oilnos;
    //油站品牌名称
    private int gas_brand_count=55;
    /**
     * Brand type codes 0 to 54, matching gas_brand_count of 55.
     */
    private int gas_brand_type[]={0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,24, 25,
            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54};
    /**
     * Brand labels indexed by brand type, 55 entries to match gas_name_count. Several labels
     * repeat, so a label does not identify a single type.
     */
    private int gas_name_count=55;
    private String gas_brand_name[]={"其他","其他","品牌优选","壳牌","其他",
            "中国海油","其他","中国国际能源",
            "强林石化","中图能源","和顺石油","众诚连锁","其他","中石化","大桥石化","马家联合",
            "新华联合","润海石油","山东石化","中海新能源","海源发","大桥石化","庆云港庆石油","京博石化","瀚通石化","中胜石油","九车能源",
            "江苏高速石油","美福石油","安邦石油","东明石化","高胜石油","公交石油","广建石油","国储石油","吉星石油","加德士",
            "交建国储","金盾石化","金联石油","美孚伦石油","石化服务区","苏油石化","湘中石油","亚孚石化","悦孚石化",
            "粤运能源","云岭石化","中国航油","中燃石化","中源连锁","中正石油","重庆国储","中航石油","亚立石化"};

    /**
     * Token read from preferences in onCreate, replaced by decodegetSecretCode when the login
     * reply arrives, and passed to the detail screen.
     */
    private String tytoken="YOUR_TY_TOKEN";
    
	/**
	 * Created during activity construction, so its no-argument Handler is bound to the main
	 * thread's looper. Timer tasks post what 1 here so the dialog is dismissed on the UI thread.
	 */
	private Handler Cancel_Handler = new Handler(){  
	   public void handleMessage(Message msg){  
		   if(msg.what == 1) {
			   LoadingDialog_cancel();

			}  
		 
	   }  
	}; 
	
	/**
	 * Delay, in milliseconds, before the loading dialog is forced closed even if no reply has
	 * arrived.
	 */
	private int AYunTime_CancelToServer=5000;//加载框自动关闭计时时间
	/**
	 * Daemon timer created in onCreate and cancelled in onDestroy. A cancelled Timer cannot
	 * schedule again, so the field is set back to null.
	 */
	private Timer mT_CancelToServer = null;
    private MyPushCancelToServer mTask_CancelToServer = null;

    /**
     * Shows the loading dialog, then schedules a one-shot close after AYunTime_CancelToServer. If
     * the timer does not exist yet, or no longer exists, only the dialog is shown.
     */
    private void StartgecancelTimer() {

    	loaddataing();
    	try {
    		if(mT_CancelToServer!=null) {

    			// A TimerTask can be scheduled only once, so any pending task is cancelled and a
    			// fresh one is made each time. This way only the latest call's five-second close
    			// stays live.
    			if(mTask_CancelToServer!=null)	{
    				mTask_CancelToServer.cancel();
    			}
    			mTask_CancelToServer =new MyPushCancelToServer();
    			mT_CancelToServer.schedule(mTask_CancelToServer, AYunTime_CancelToServer);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

    /**
     * Runs on the timer's background thread, where views must not be touched, so it only posts
     * what 1 to Cancel_Handler.
     */
    private class MyPushCancelToServer extends TimerTask {
		@Override
		public void run() {
		    Message message = new Message();     
		    message.what = 1;     
		    Cancel_Handler.sendMessage(message); 

		}
	}

    /**
     * Does nothing when the dialog was never created or is already hidden, so both the timer path
     * and the decode path can call it in any order.
     */
    private void LoadingDialog_cancel() {	
	    if(null!=loadingDialog&&loadingDialog.isShowing()){
	    	loadingDialog.dismiss();
	    } 
    }

    /**
     * Rows shown in the grid. Only main-thread code changes it: decodegasListV2 clears and refills
     * it, and the single-click handler searches it by gas id.
     */
    private List<GasGridItem> mGasGridItemList = new ArrayList<GasGridItem>();
    /**
     * Coordinates taken from the launching intent; 0.0 means none were given, and the list request
     * then uses the application defaults.
     */
    private Double AYunBDlongitude=0.0;
    private Double AYunBDlatitude=0.0;
    
	/**
	 * Both branches issue the same request, for the current sort, fuel grade and page.
	 */
	private void tadidclick(int index) {
		T_tabIndex=index;
		if(index==0) {
			requestpost_gas_gasListV2(sortTypeId,jycuroilno);
		}else if(index==1) {
			requestpost_gas_gasListV2(sortTypeId,jycuroilno);
		}
	}
	/**
	 * Builds the fuel-grade dropdown at one third of the screen width and one fifth of its height,
	 * for example 360 by 384 pixels on a 1080 by 1920 display. It is shown 10 pixels below the tab
	 * bar.
	 */
	public void MenuInit() {
        View view = LayoutInflater.from(this).inflate(R.layout.sp_oilno, null);
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(view);
        }
        int window_width = this.getWindowManager().getDefaultDisplay().getWidth();
        int window_height = this.getWindowManager().getDefaultDisplay().getHeight();
        mPopWindow.setWidth(window_width / 3);
        mPopWindow.setHeight(window_height/5);
        TextView tv_100 = (TextView) view.findViewById(R.id.sp_oilno_tv_100);
        TextView tv_101 = (TextView) view.findViewById(R.id.sp_oilno_tv_101);
        TextView tv_102 = (TextView) view.findViewById(R.id.sp_oilno_tv_102);
        TextView tv_103 = (TextView) view.findViewById(R.id.sp_oilno_tv_103);
        tv_100.setOnClickListener(switchqingyou92);
        tv_101.setOnClickListener(switchqingyou95);
        tv_102.setOnClickListener(switchqingyou98);
        tv_103.setOnClickListener(switchchaiyou0);
        
        mPopWindow.showAsDropDown(tablayout,0,10);
        mPopWindow.setFocusable(false);
        mPopWindow.setOutsideTouchable(false);
        // Resets mark on every dismiss, so the next tap on tab 0 opens the popup instead of trying
        // to close it.
        mPopWindow.setOnDismissListener(butsboa_dismisssb_click);
	}
	/**
	 * Each of the four grade handlers stores the grade, goes back to page 1, relabels tab 0,
	 * closes the popup and requests with sort 0. Because requestpost_gas_gasListV2 also sets
	 * T_tabIndex from the sort, the first tab's state takes over again.
	 */
	View.OnClickListener switchqingyou92 =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (tv_first != null) {
				jycuroilno=oilnoIdinfo[0];
				New_pageNum=DefaultpageNum;
				tv_first.setText(oilnos.get(0));
				dismisspowindows();
				requestpost_gas_gasListV2(0,oilnoIdinfo[0]);
			}
		}
	};
	
	/**
	 * Index 1 of the parallel arrays, grade code 95.
	 */
	View.OnClickListener switchqingyou95 =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (tv_first != null) {
				jycuroilno=oilnoIdinfo[1];
				New_pageNum=DefaultpageNum;
				tv_first.setText(oilnos.get(1));
				dismisspowindows();
				requestpost_gas_gasListV2(0,oilnoIdinfo[1]);
			}
		}
	};
	
	/**
	 * Index 2 of the parallel arrays, grade code 98.
	 */
	View.OnClickListener switchqingyou98 =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (tv_first != null) {
				jycuroilno=oilnoIdinfo[2];
				New_pageNum=DefaultpageNum;
				tv_first.setText(oilnos.get(2));
				dismisspowindows();
				requestpost_gas_gasListV2(0,oilnoIdinfo[2]);
			}
		}
	};
	
	/**
	 * Index 3 of the parallel arrays, grade code 0.
	 */
	View.OnClickListener switchchaiyou0 =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (tv_first != null) {
				jycuroilno=oilnoIdinfo[3];
				New_pageNum=DefaultpageNum;
				tv_first.setText(oilnos.get(3));
				dismisspowindows();
				requestpost_gas_gasListV2(0,oilnoIdinfo[3]);
			}
		}
	};
	
	private PopupWindow.OnDismissListener butsboa_dismisssb_click=new PopupWindow.OnDismissListener() {   
		public void onDismiss() {  
			mark=0; 
		}  
	};
	
	
	/**
	 * Packs one station's fields, a one-element image JSON array and both coordinate pairs into
	 * extras, then opens new_jydetail with a left-side slide animation. The only caller is the
	 * grid's single-click handler.
	 */
	private void youhuidetail(String gas_gasId,String token,String gas_gasName,String gas_gasAddress,String gas_gasLogoBig,String gas_disctucesstr,
			String gas_businessHours,String cycstr,
			double gas_gasAddressLongitude,double gas_gasAddressLatitude,
			double mAYunBDlongitude,double mAYunBDlatitude) {
		Intent it = new Intent();
		it.setClass(mActivity, new_jydetail.class);
		it.putExtra("gas_gasId", gas_gasId);
		it.putExtra("token", token);
		it.putExtra("gas_gasName", gas_gasName);
		it.putExtra("gas_gasAddress", gas_gasAddress);
		it.putExtra("gas_gasLogoBig", gas_gasLogoBig);
		it.putExtra("gas_disctucesstr", gas_disctucesstr);
		it.putExtra("gas_businessHours", gas_businessHours);
			
		it.putExtra("cycstr", cycstr);
			
		it.putExtra("gas_gasAddressLongitude", gas_gasAddressLongitude);
		it.putExtra("gas_gasAddressLatitude", gas_gasAddressLatitude);
			
		it.putExtra("AYunBDlongitude", mAYunBDlongitude);
		it.putExtra("AYunBDlatitude", mAYunBDlatitude);
			
		mActivity.startActivity(it);
		mActivity.overridePendingTransition(R.anim.in_from_left200,R.anim.out_from_right200);
			
	}

	
	/**
	 * Builds the two pager pages and their adapter. It appends to mViews without clearing it, so
	 * it runs once per activity, from initviewtab.
	 */
	private void inittabview() {
		if(viewfirst==null) {
			viewfirst = new view_yhjytype(mContext,null,myda,this);
	    	
		}
		
		if(viewsecond==null) {
			viewsecond = new view_yhjytype(mContext,null,myda,this);
	    	
		}

        mViews.add(viewfirst);
        mViews.add(viewsecond);

        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new ViewPagerAdapter(mViews);
        }
        
        // The page listener does nothing; the pager has scrolling turned off in initview, and tab
        // clicks drive the list through mTabOnClickListener.
        mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
			}
        	
        });
        
        
        mviewPager.setAdapter(mViewPagerAdapter);
	}
    
    /**
     * Order matters here. The labels must exist before tabs and custom views read them, the pager
     * must have its adapter before setupWithViewPager, and initTabItem must come after that call
     * because setupWithViewPager repopulates the tabs from the pager's adapter and drops custom
     * views.
     */
    private void initviewtab() {
    	

		if(oilnos==null) {
			oilnos = new ArrayList<String>();
		}
		oilnos.add(oilnoinfo[0]);
		oilnos.add(oilnoinfo[1]);
		oilnos.add(oilnoinfo[2]);
		oilnos.add(oilnoinfo[3]);

		if(titles==null) {
	    	titles = new ArrayList<String>();
		}
		titles.add(titleinfo[0]);
		titles.add(titleinfo[1]);

		tablayout.addTab(tablayout.newTab().setText(titles.get(0)),true);
		tablayout.addTab(tablayout.newTab().setText(titles.get(1)),false);

		inittabview();

		// 将TabLayout和viewpager进行关联
        tablayout.setupWithViewPager(mviewPager);
        // Hides the underline indicator; selection is shown by text color and icon instead.
        tablayout.setSelectedTabIndicatorHeight(0);

        initTabItem();
        
    	NewSwitchPage(0);

    }

    /**
     * Repaints every tab: default black text and the normal icon, the dropdown icon visible only
     * on tab 0, and the highlight color and selected icon on the tab at position id.
     */
    private void inittabonclick(int id) {
    	int tabCount = tablayout.getTabCount();
    	for(int i = 0; i < tabCount; i++) {
    		TabLayout.Tab tab1 = tablayout.getTabAt(i);
    		
    		TextView tabtv = (TextView) tab1.getCustomView().findViewById(R.id.newtabview_yhjy_tv_font);
    		tabtv.setTag(i);
    		if(firsttab==0) {
    			tabtv.setText(titles.get(i));
    			firsttab=1;
    		}
    		// Applies only to a third or later tab; with the two titles used here it never runs.
    		if(i>1) {
    			tabtv.setText(titles.get(i));
    		}
    		tabtv.setTextColor(Color.parseColor(myda.APP_Font_Color_black));//默认颜色
    		
    		ImageButton ige_btn= (ImageButton) tab1.getCustomView().findViewById(R.id.newtabview_yhjy_ige_btn);
    		ige_btn.setImageResource(mImgs[i]);//默认图片
    		ige_btn.setTag(i);
    		// The values 0 and 8 are View.VISIBLE and View.GONE.
    		if(i==0) {
    			ige_btn.setVisibility(0);
    		}else {
    			ige_btn.setVisibility(8);
    		}

    		if(i == id) {
    			tabtv.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));//选中颜色
    			ige_btn.setImageResource(mImgs_down[i]);//选中图片
    		}
    	}
    }

    /**
     * Attached to each tab's parent view, which carries its index as a tag. Tab 0 toggles the
     * grade popup but sends no request; tab 1 closes the popup, switches to price sort, goes back
     * to page 1 and requests.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
        	int Id = (Integer)view.getTag();
        	inittabonclick(Id);
        	if(Id==0) {
        		showmenuinit();
        	}else {
        		dismisspowindows();
        	}
        	
            switch (Id){
    		case 1:
    			sortTypeId=1;
    			New_pageNum=DefaultpageNum;
    			requestpost_gas_gasListV2(sortTypeId,jycuroilno);
    			break;
    		}

        }
    };

    /**
     * Only repaints the tab headers; it does not move the pager.
     */
    private void NewSwitchPage(int pageNum){
    	inittabonclick(pageNum);  
    }

    /**
     * Installs the custom tab layout for every title and keeps tab 0's text view in tv_first. The
     * last tab gets red text and the others grey, and tab 0 is then recolored to the title color.
     */
    private void initTabItem(){
    	for (int i = 0; i < titles.size(); i++) {
    		TabLayout.Tab tabAt = tablayout.getTabAt(i);
            if(tabAt != null){
            	tabAt.setCustomView(R.layout.newtabview_yhjy);
            	TextView tabtv = (TextView) tabAt.getCustomView().findViewById(R.id.newtabview_yhjy_tv_font);
            	tabtv.setTag(i);
            	tabtv.setText(titles.get(i));
            	if(i==0) {
            		tv_first=tabtv;
            	}
            	if(i==titles.size()-1) {
            		tabtv.setTextColor(Color.parseColor(myda.APP_Font_Color_red));
            	}else {
            		tabtv.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_huise));
            	}

            	ImageButton ige_btn = (ImageButton) tabAt.getCustomView().findViewById(R.id.newtabview_yhjy_ige_btn);
            	ige_btn.setTag(i);
            	if(i==0) {
            		tabtv.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
            		ige_btn.setVisibility(0);
            	}else {
            		ige_btn.setVisibility(8);
            	}

                // The click listener goes on the tab's parent view rather than the custom view, so
                // a tap anywhere on the tab reaches mTabOnClickListener.
                if (tabAt.getCustomView() != null) {
                    View tabView = (View) tabAt.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }
    	//设置第一个tab的item为选中状态
        tablayout.getTabAt(0).getCustomView().setSelected(true);
    }
    /**
     * Opens the order list screen with page 1, a page size of 100 and the given title.
     */
    private void getjydd_platformOrderInfoV2(String title) {
		Intent it = new Intent();
		it.setClass(mContext,new_jydd.class);
		it.putExtra("New_pageNum", 1);
		it.putExtra("New_pageSize", 100);
		it.putExtra("title", title);
		
   	 	startActivity(it);
   	 	overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
   	 	
	}

    /**
     * Opens the popup when mark is 0. When mark is 1 it closes the popup, which assumes MenuInit
     * has already created it.
     */
    private void showmenuinit() {
    	if(mark==0) {
    		MenuInit();
    		mark=1;	
    	}else if(mark==1) {
    		mPopWindow.dismiss();
    		mark=0;
    	}	
    }
    
    private View.OnClickListener ige_fanhui_onclick =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private View.OnClickListener ige_jydd_onclick =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getjydd_platformOrderInfoV2("加油订单");
		}
	};
	
	/**
	 * The search button has a listener with an empty body.
	 */
	private View.OnClickListener ige_search_onclick =new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	
	/**
	 * A first back press finishes the activity and consumes the event; repeated key events and all
	 * other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	
	
	/**
	 * The null check covers the time before MenuInit first creates the popup.
	 */
	private void dismisspowindows() {
        if (mPopWindow != null) {
        	mPopWindow.dismiss();
        }
    }
    
    @Override
    protected void onStop() {
    	super.onStop();

    }
    
    /**
     * Closes the popup so it is not left attached to the window while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	
    	dismisspowindows();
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
     * Clears the application's reference to this activity and stops the timer, so no pending close
     * task posts to Cancel_Handler after destroy.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		if(myda.AcitvityW_Newyhjy!=null) {
			myda.AcitvityW_Newyhjy=null;

		}
		if(mT_CancelToServer!=null) {
			mT_CancelToServer.cancel();
			mT_CancelToServer=null;
		}

	}
    
    /**
     * Receives worker results by message code: 25 is the station-list reply and 45 is the login
     * reply. The matching MyRunnable instances are built with these codes, and code 26 is ignored.
     * The reply object is converted with toString and trimmed before decoding.
     */
    protected Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			int mline=msg.what;
			Log.d(Tag_newyhjy,"msg.what= "+mline);
					
			switch(msg.what){
			case 25:
				Log.d(Tag_newyhjy,"25msg= "+msg.obj.toString().trim());
				decodegasListV2(msg.obj.toString().trim());
				break;
				
			case 26:
				
				break;
					
			case 45:
				decodegetSecretCode(msg.obj.toString().trim());
				break;
				
			}
		}
	};
    
    private Adapter_YhjyTypeStickyGrid Adapter_YhjyType_mDataAdapter=null;
    
    /**
     * Parses the list reply into rows. It requires code "200" and message "OK", updates the page
     * count, and replaces the grid contents. An empty reply only closes the dialog and leaves the
     * current rows in place.
     */
    private void decodegasListV2(Object obj) {
		if(obj==null||obj.toString().equals("")) {
			LoadingDialog_cancel();
			return;
		}
		
		try {
			// obj arrives as a String, so the equals checks against "[]" and "[null]" compare the
			// reply text directly.
			if(obj!=null&&
					!obj.toString().equals("")&&
					!obj.toString().equals("{}")&&
					!obj.equals("[]")&&
					!obj.equals("[null]")){
				
				String ret = obj.toString().trim();

				JSONObject json = new JSONObject(ret);
				
				String code = json.getString("code");
				String message = json.getString("message");
				String result="";
				if(json.has("result")) {
					result = json.getString("result");
				}

				String gas_gasId="";
				String gas_gasName="";
				String gas_gasLogoBig="";
				String gas_gasLogoSmall="";
				String gas_gasAddress="";
				double gas_gasAddressLongitude=0.00;
				double gas_gasAddressLatitude=0.00;
				String gas_provinceName="";
				String gas_cityName="";
				String gas_countyName="";
				String gas_businessHours="";
				double gas_distance=0.00;
				String gas_distancestr="";
				int gas_oilNo=0;
				String gas_priceOfficial="";
				String gas_priceGun="";
				String gas_price="";
				String gas_priceDiscount="";

				double gas_priceOfficial_double=0;
				double gas_priceGun_double=0;
				double gas_price_double=0;
				double gas_priceDiscount_double=0;
				
				String gas_sqDetailContent="";
				String gas_sqTag="";
				String gas_gunList="";
				String gas_labelMap="";
				String gas_markingLabelList="";
				
				int gas_totalCount=0;
				String gas_gasInfoList="";
				// The old rows are cleared only after code and message have parsed. A reply that
				// fails before this point leaves the previous rows, and a later failure leaves
				// whatever rows were built before the exception.
				mGasGridItemList.clear();

				if(code.equals("200")&&
					message.equals("OK")&&
					result!=null&&
					!result.toString().equals("")&&
					!result.toString().equals("{}")&&
					!result.equals("[]")&&
					!result.equals("[null]")) {
					
					JSONObject re = new JSONObject(result);
					gas_totalCount=re.getInt("totalCount");
					if(re.has("gasInfoList")) {
						gas_gasInfoList = re.getString("gasInfoList");
					}
					
					//统计总页数
					T_totalCount=gas_totalCount;
					// Ceiling division done with doubles. With 45 stations, 45/20 = 2.25 gives 2
					// and the remainder 5 adds a page, so there are 3 pages; with 40 stations, the
					// remainder 0 keeps 2. A totalCount of 0 leaves the previous maximum
					// unchanged.
					if(T_totalCount>0) {
						double rpageMaxNumToddouble=(double)T_totalCount/New_pageSize;
			        	double rpageMaxNumTodremainder=(double)T_totalCount%New_pageSize;
			        	int rpageMaxNum=(int)rpageMaxNumToddouble;
			        	int premainder=(int)rpageMaxNumTodremainder;
			        	if(premainder>0) {
			        		New_pageMaxNum=rpageMaxNum+1;
			        	}
			        	if(premainder==0) {
			        		New_pageMaxNum=rpageMaxNum;
			        	}
					}
		        	
					
					// The list is also skipped when totalCount is 0, even if gasInfoList holds
					// entries.
					if(gas_gasInfoList!=null&&
						!gas_gasInfoList.equals("")&&
						gas_totalCount>0&&
						!gas_gasInfoList.equals("[]")&&
						!gas_gasInfoList.equals("[null]")&&
						!gas_gasInfoList.equals("null")) {
						
						JSONArray gasInfoListarray = JSONArray.fromString(gas_gasInfoList);
						if(gasInfoListarray!=null&&gasInfoListarray.length()>0){
							int mNum=gasInfoListarray.length();
							for(int i=0;i<mNum;i++) {
								JSONObject pobj=gasInfoListarray.getJSONObject(i);
								gas_gasId=pobj.getString("gasId");
								gas_gasName=pobj.getString("gasName");
								gas_gasLogoBig=pobj.getString("gasLogoBig");
								gas_gasLogoSmall=pobj.getString("gasLogoSmall");
								gas_gasAddress=pobj.getString("gasAddress");
								gas_gasAddressLongitude=pobj.getDouble("gasAddressLongitude");
								gas_gasAddressLatitude=pobj.getDouble("gasAddressLatitude");
								gas_provinceName=pobj.getString("provinceName");
								gas_cityName=pobj.getString("cityName");
								gas_countyName=pobj.getString("countyName");
								gas_businessHours=pobj.getString("businessHours");
								gas_distance=pobj.getDouble("distance");
								// Two decimals for display; for example, 3.456 becomes "3.46".
								gas_distancestr= String.format("%.2f",gas_distance);
								gas_oilNo=pobj.getInt("oilNo");
								gas_priceOfficial=pobj.getString("priceOfficial");
								gas_priceGun=pobj.getString("priceGun");
								gas_price=pobj.getString("price");
								gas_priceDiscount=pobj.getString("priceDiscount");
								
								// Each price is parsed on its own, and text that does not parse
								// becomes 0, so one bad price field keeps the station row and
								// shows zero for that price.
								try {
									gas_priceOfficial_double = Double.valueOf(gas_priceOfficial);
								} catch (Exception e) {
									gas_priceOfficial_double=0;
									e.printStackTrace();
								}
								try {
									gas_priceGun_double = Double.valueOf(gas_priceGun);
								} catch (Exception e) {
									gas_priceGun_double=0;
									e.printStackTrace();
								}
								try {
									gas_price_double = Double.valueOf(gas_price);
								} catch (Exception e) {
									gas_price_double=0;
									e.printStackTrace();
								}
								try {
									gas_priceDiscount_double = Double.valueOf(gas_priceDiscount);
								} catch (Exception e) {
									gas_priceDiscount_double=0;
									e.printStackTrace();
								}
								
								
								gas_sqDetailContent=pobj.getString("sqDetailContent");
								gas_sqTag=pobj.getString("sqTag");
								gas_gunList=pobj.getString("gunList");
								gas_labelMap=pobj.getString("labelMap");
								gas_markingLabelList=pobj.getString("markingLabelList");
								
								// The row key joins gas id and grade, for example "1234...92". The
								// constructor is positional, and the literals and zeros fill its
								// other slots, so any change to GasGridItem's parameter order must
								// be matched here.
								GasGridItem tGasGridItemList = new GasGridItem(gas_gasId+"..."+gas_oilNo, 
										gas_gasId, 0, gas_oilNo, 0, "headname",
										gas_gasId, gas_gasName, 0, gas_gasLogoBig, gas_gasLogoSmall, gas_gasAddress,
										gas_gasAddressLongitude, gas_gasAddressLatitude, 0, 0, 0, gas_provinceName, gas_cityName,
										gas_countyName, 0,0, gas_businessHours, "location", "oilPriceList",
										gas_distance, gas_distancestr,null,
										gas_oilNo, gas_priceOfficial, gas_priceGun, gas_price, gas_priceDiscount,
										gas_priceOfficial_double, gas_priceGun_double, gas_price_double,gas_priceDiscount_double,
										gas_sqDetailContent, gas_sqTag, gas_gunList, gas_labelMap, gas_markingLabelList,false);
								mGasGridItemList.add(tGasGridItemList);
							
							}

						}
					}
				}
			
			}
			
			//加载mGasGridItemList数据到适配器
			Adapter_YhjyType_mDataAdapter.setupdateData(mGasGridItemList);
		} catch (Exception e) {
			e.printStackTrace();
			// Even after a parse error, the adapter is refreshed with the rows built so far.
			Adapter_YhjyType_mDataAdapter.setupdateData(mGasGridItemList);
		}
		// Reached on every non-empty reply, so a list response always closes the loading dialog.
		LoadingDialog_cancel();
	}

    /**
     * Acts on a tap only while the carousel is cycling. Type "2" opens the URL in an external
     * viewer, "1" opens it in WebActivity with the ad title, and "3" passes the URL and app user
     * name to the application object; any other type is ignored.
     */
    private CycleViewPager.ImageCycleViewListener mJYGGCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (Cycjygg.isCycle()) {
            	if(info.getType().equals("2")) {
            		switchtoUrl(info.getUrl());
            	}else if(info.getType().equals("1")) {
            		switchtoWebActivity(info.getUrl(),info.getTitle());
            	}else if(info.getType().equals("3")) {
            		myda.diaoyongxiaochengxu(info.getUrl(), info.getappusername());
            	}
            }
        }
    };

    private void switchtoWebActivity(String burl,String btitle) {
    	Intent intent=new Intent(this,WebActivity.class);
    	intent.putExtra("url",burl);
    	intent.putExtra("title",btitle);
    	startActivity(intent);
    	overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }
    
    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it.
     */
    private void switchtoUrl(String burl) {
    	Uri uri = Uri.parse(burl);     
    	Intent it = new Intent(Intent.ACTION_VIEW, uri);    
    	startActivity(it);
    }
    
    /**
     * Builds the carousel from the JSON ad array stored under "indexad", keeping only entries
     * whose fenlei is "15". A missing fenlei counts as "15", and a missing type becomes "0". An
     * entry without imguri, url, title or appusername throws into the outer catch, which ends
     * parsing and keeps only the ads read before it.
     */
    private void jyguanggaoinit() {
    	
    	String AYundkyunaction_indexad = this.getSpStringForKey("indexad");
		int rcynum=0;
		List<ImageView> views = new ArrayList<ImageView>();
		List<ADInfo> infos = new ArrayList<ADInfo>();
		try {
			JSONArray AYundkyun_indexad_array = JSONArray.fromString(AYundkyunaction_indexad);

			for(int i=0;i<AYundkyun_indexad_array.length();i++) {
				
				JSONObject pobject=AYundkyun_indexad_array.getJSONObject(i);
				
				String mfenlei = "15";
				try {
					mfenlei = pobject.getString("fenlei");
				} catch (Exception e) {
					e.printStackTrace();
					mfenlei = "15";
				}
				
				if(mfenlei.equals("15")) {
					ADInfo AYundata_indexad =new ADInfo();
					AYundata_indexad.setHeaderID(15);
					AYundata_indexad.setHeaderName("15");
					
					AYundata_indexad.setImguri(pobject.getString("imguri"));
					AYundata_indexad.setUrl(pobject.getString("url"));
					try {
						AYundata_indexad.setType(pobject.getString("type"));
					} catch (Exception e) {
						e.printStackTrace();
						AYundata_indexad.setType("0");
					}
					
					AYundata_indexad.setTitle(pobject.getString("title"));
					AYundata_indexad.setappusername(pobject.getString("appusername"));
					AYundata_indexad.setContent("图片-->" + i);
					infos.add(AYundata_indexad);
					rcynum=rcynum+1;
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		views.clear();
		// With exactly one ad, the same image is added three times (last, each, first), which
		// gives the carousel a page on either side to wrap to. With two or more ads, each ad
		// becomes a single view.
		if(rcynum==1){
            views.add(ViewFactory.getImageView(this, infos.get(infos.size()- 1).getImguri()));
            for(int j=0;j<infos.size();j++) {
            	views.add(ViewFactory.getImageView(this, infos.get(j).getImguri()));
            }
            views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
            Cycjygg.setScreenPageLimit(rcynum+2);
        }else {
        	for(int j=0;j<infos.size();j++) {
            	views.add(ViewFactory.getImageView(this, infos.get(j).getImguri()));
            }
        	Cycjygg.setScreenPageLimit(rcynum);
        }
        try {
        	Cycjygg.setCycle(true);
        	if(rcynum==1) {
        		Cycjygg.setAkaCycle(true);
        	}else {
        		Cycjygg.setAkaCycle(false);
        	}
        	Cycjygg.setScreenPageLimit(rcynum);
        	Cycjygg.setData(views, infos, mJYGGCycleViewListener);
        	Cycjygg.setWheel(true);
        	Cycjygg.setTime(cyctime);
        	Cycjygg.setIndicatorCenter();
		} catch (Exception e) {
			e.printStackTrace();
		}

        if(rcynum<=0) {
        	if(null!=ly_backjygg) {
        		ly_backjygg.setVisibility(View.GONE);
        	}

        }else {
        	if(null!=ly_backjygg) {
        		ly_backjygg.setVisibility(View.GONE);
        	}
        }
    }
    
    /**
     * requestWindowFeature must run before setContentView. The timer must exist before
     * StartgecancelTimer, or no auto-close is scheduled. initview must run first because
     * init_yhjyinfo and initviewtab use the views it finds, and the list request reads the
     * coordinates it stores. The login and list requests then run at the same time on separate
     * threads, so the first list request does not wait for a new token.
     */
    @Override    
    protected void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);   
        
        //设置不存在标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        //保持屏幕常亮
      	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
      			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_yhjy);  

        myda = (ayun_app)getApplication();
        myda.setstatetitle(this);
        
        mActivity = this;
        mContext = this;    	
    	myda.AcitvityW_Newyhjy=this;

    	if(mT_CancelToServer==null) {
    		mT_CancelToServer = new Timer(true);
    	}

    	////(0)全局参数初始化
	   	tytoken=this.getSpStringForKey("tytoken");
    	mark=0;
    	jycuroilno=92;
    	sortTypeId=0;
    	
    	//(1)互动组件初始化
    	initview();
    	
    	//(2)显示内容初始化
    	init_yhjyinfo();
    	initviewtab();
    	StartgecancelTimer(); 

    	//(3)逻辑功能初始化
    	requestpost_getbeginplatformLoginSimpleAppV4();
    	requestpost_gas_gasListV2(sortTypeId,jycuroilno);

    }  

    /**
     * Creates the grid adapter once, over the shared row list and both click interfaces. It needs
     * sgv_view, which initview sets.
     */
    private void init_yhjyinfo() {

    	mGasGridItemList.clear();
		if(Adapter_YhjyType_mDataAdapter==null) {
			Adapter_YhjyType_mDataAdapter = new Adapter_YhjyTypeStickyGrid(mContext, myda, mGasGridItemList,itface_yhjy,itface_oilprice);
		}
		Adapter_YhjyType_mDataAdapter.setupdateData(mGasGridItemList);
		
		sgv_view.setAdapter(Adapter_YhjyType_mDataAdapter);
	
	}
	
    /**
     * Creates the dialog on first use, then sets its title and shows it unless it is already
     * visible, so repeated calls never stack dialogs.
     */
    private void loaddataing() {
    	
	    if(loadingDialog==null) {
	    	loadingDialog = new LoadingDialog(mContext);
	    	
	        loadingDialog.setOnCancelListener(loadingDialog_onclick);
	    }  
	    loadingDialog.setTitle("加载数据中，请稍等");
	    if(!loadingDialog.isShowing()){
	    	loadingDialog.show();
	    }
	    
	}
	 
	private DialogInterface.OnCancelListener loadingDialog_onclick = new DialogInterface.OnCancelListener(){
	    @Override
	    public void onCancel(DialogInterface dialog) {
	    	dialog.cancel();
	    }
	};

	
	/**
	 * Pulling down moves to the next page, and pulling up moves back one page. A request is sent
	 * only when the new page lies between 1 and New_pageMaxNum. The page number is clamped three
	 * seconds later, when the gesture animation ends.
	 */
	private PullToRefreshLayout.OnRefreshListener sbrefreshok=new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			New_pageNum=New_pageNum+1;
			
			if(New_pageNum<=New_pageMaxNum&&New_pageNum>=1) {
				tadidclick(T_tabIndex);
			}
			
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout.refreshFinish(0);
					// For example, with 3 pages, a pull-down on page 3 sets page 4 and sends no
					// request, and this handler later sets it back to 3 and shows the last-page
					// toast.
					if(New_pageNum>New_pageMaxNum) {
						New_pageNum=New_pageMaxNum;
						Toast.makeText(mContext, "尾页数据刷新已到底啦！",Toast.LENGTH_SHORT).show();
					}
					
				}}.sendEmptyMessageDelayed(0, delayMillisTime);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			New_pageNum=New_pageNum-1;
			
			if(New_pageNum<=New_pageMaxNum&&New_pageNum>=1) {
				tadidclick(T_tabIndex);
			}
			
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pullToRefreshLayout.loadmoreFinish(0);
					// For example, a pull-up on page 1 sets page 0 and sends no request, and this
					// handler later puts it back to 1 with the first-page toast.
					if(New_pageNum<=0) {
						New_pageNum=1;
						Toast.makeText(mContext, "首页数据刷新已到顶啦！",Toast.LENGTH_SHORT).show();
					}
				}}.sendEmptyMessageDelayed(0, delayMillisTime);
		}

		@Override
		public void onRefreshing(PullToRefreshLayout layout) {
			
		}

		@Override
		public void onLoadMoreing(PullToRefreshLayout layout) {
			
		}
		
	};
	
	/**
	 * Each call starts a new thread and overwrites the inherited mThread reference.
	 */
	private void requestpost_getbeginplatformLoginSimpleAppV4() {
		mThread = new Thread(post_beginplatformLoginSimpleAppV4);
		mThread.start();
	}
	
	/**
	 * The login reply is delivered to mHandler under code 45, and decodegetSecretCode takes the
	 * token from it.
	 */
	MyRunnable post_beginplatformLoginSimpleAppV4 = new MyRunnable(45,46,mHandler,new IThreadCallback() {
		
		@Override
		public Object doInThread() throws Exception {
				String shistoryPhone=getSpStringForKey("userid");
				String shistoryCode=getSpStringForKey("encryption_key");
				Long AYUN_timestamp=System.currentTimeMillis();
		    	String timestamp=AYUN_timestamp+"";

		    	String appid_quavalia_key="YOUR_SIGN_KEY";

		    	String sign="";
		    	
		    	
		    	// The signature covers only the keys placed in params before signing. Those values
		    	// are joined by the application's builder in mode 0 and hashed as MD5 of the key,
		    	// the joined string and the key again.
		    	Map<String, String> params = new HashMap<String, String>();
		    	
				
		    	// 这里是参数
		    	params.put("app_key", "YOUR_APP_KEY");
				params.put("app_version","6_3_5");
				params.put("timestamp", timestamp);
				params.put("platformType", "YOUR_PLATFORM_TYPE");
				params.put("platformCode", shistoryPhone);//用户登录账号
				
				// TreeMap orders keys by natural String order, so the joined string is
				// deterministic: app_key, app_version, platformCode, platformType, timestamp.
				TreeMap<String, String> mparams = new TreeMap<String, String>(params);
				String taimac16=myda.AYun_TYbuildOrderParam(mparams,0);
		    	
				sign=MD5.getMD5CODE(appid_quavalia_key+taimac16+appid_quavalia_key);
				
				// 这里是参数
		    	params.put("sign", sign);
				
		    	// The sent body uses the same keys with GBK URL-encoded values, joined in mode 1;
		    	// the signature is appended last as its own encoded field.
		    	Map<String, String> tparams = new HashMap<String, String>();

		    	// 这里是参数
				tparams.put("app_key", URLEncoder.encode("YOUR_APP_KEY","GBK"));
				tparams.put("app_version", URLEncoder.encode("6_3_5","GBK"));
				tparams.put("timestamp", URLEncoder.encode(timestamp,"GBK"));
				tparams.put("platformType", URLEncoder.encode("YOUR_PLATFORM_TYPE","GBK"));
				tparams.put("platformCode", URLEncoder.encode(shistoryPhone,"GBK"));//用户登录账号
				
				TreeMap<String, String> rmparams = new TreeMap<String, String>(tparams);
				String accountparams=myda.AYun_TYbuildOrderParam(rmparams,1);
				
				String AYurl="begin/platformLoginSimpleAppV4";
				String returnvaluestr=WebServiceHelper.sendTuanYouPost("", AYurl, accountparams+"&sign="+URLEncoder.encode(sign,"GBK"));

				return returnvaluestr;
		}
		
	});
	
	/**
	 * The worker runnable takes no arguments, so the sort and grade are stored in fields for it to
	 * read. T_tabIndex follows the sort, so sort 0 matches tab 0 and sort 1 matches tab 1. Every
	 * call starts its own thread, and each reply replaces the grid, so the reply that arrives last
	 * is the one shown.
	 */
	private void requestpost_gas_gasListV2(int bsortTypeId,int boilNo) {
		sortTypeId=bsortTypeId;
		T_tabIndex=bsortTypeId;
		jycuroilno = boilNo;
		mThread = new Thread(post_gas_gasListV2);
		mThread.start();
	}
	
	/**
	 * Runs on a worker thread and reads the shared fields at the moment it runs, not when it was
	 * queued; its reply reaches mHandler under code 25.
	 */
	MyRunnable post_gas_gasListV2 = new MyRunnable(25,26,mHandler,new IThreadCallback() {

		@Override
		public Object doInThread() throws Exception {
			
				String shistoryPhone=getSpStringForKey("userid");
				String shistoryCode=getSpStringForKey("encryption_key");
				Long AYUN_timestamp=System.currentTimeMillis();
	    		String timestamp=AYUN_timestamp+"";
		    	
		    	// The application's default coordinates are used unless the intent gave a positive
		    	// value, so any coordinate of zero or below also falls back to the default.
		    	String userLatStr=myda.mDefault_Lat+"";
		    	String userLngStr=myda.mDefault_Lng+"";
		    	if(AYunBDlatitude>0) {
		    		userLatStr=""+String.valueOf(AYunBDlatitude);
		    	}
		    	if(AYunBDlongitude>0) {
		    		userLngStr=""+String.valueOf(AYunBDlongitude);
		    	}
		    	int sort=sortTypeId;//1、价格优先
		    	int oilNo=jycuroilno;//油号 92、95、98、0
		    	// Guards against a page of 0 or less left by a pull-up; the fix is written back to
		    	// the shared field from this worker thread.
		    	if(New_pageNum<=0) {
		    		New_pageNum=1;//默认为第一页
				}
		    	int pageIndex=New_pageNum;
		    	// The page size is DefaultpageSize, 20, which equals the New_pageSize used to
		    	// compute the page count.
		    	int pageSize=DefaultpageSize;
		    	
		    	Map<String, String> params = new HashMap<String, String>();
				params.put("app_key", "YOUR_APP_KEY");
				params.put("timestamp", timestamp);
				params.put("platformType", "YOUR_PLATFORM_TYPE");
				params.put("userLatStr", userLatStr);
				params.put("userLngStr", userLngStr);
				// The search range is fixed at "6" in both the signed and the sent parameters.
				params.put("range", "6");
				params.put("sort",sort+"");
				params.put("app_version","6_3_5");
				params.put("oilNo",oilNo+"");
				
				params.put("pageSize",pageSize+"");
				params.put("pageIndex",pageIndex+"");
				
				TreeMap<String, String> mparams = new TreeMap<String, String>(params);
				String taimac16=myda.AYun_TYbuildOrderParam(mparams,0);
		    	String appid_quavalia_key="YOUR_SIGN_KEY";
		    	String sign=MD5.getMD5CODE(appid_quavalia_key+taimac16+appid_quavalia_key);
				
				params.put("sign", sign);
				
		    	Map<String, String> tparams = new HashMap<String, String>();

				tparams.put("app_key", URLEncoder.encode("YOUR_APP_KEY","GBK"));
				tparams.put("timestamp", URLEncoder.encode(timestamp,"GBK"));
				tparams.put("platformType", URLEncoder.encode("YOUR_PLATFORM_TYPE","GBK"));
				tparams.put("userLatStr", URLEncoder.encode(userLatStr,"GBK"));
				tparams.put("userLngStr", URLEncoder.encode(userLngStr,"GBK"));
				tparams.put("range", URLEncoder.encode("6","GBK"));
				tparams.put("sort",URLEncoder.encode(sort+"","GBK"));
				tparams.put("app_version",URLEncoder.encode("6_3_5","GBK"));
				tparams.put("oilNo",URLEncoder.encode(oilNo+"","GBK"));
				tparams.put("pageIndex",URLEncoder.encode(pageIndex+"","GBK"));
				tparams.put("pageSize",URLEncoder.encode(pageSize+"","GBK"));
				// accout, skey and action are added only to the sent map, so they are not part of
				// the signature input.
				tparams.put("accout", URLEncoder.encode(shistoryPhone,"GBK"));
				tparams.put("skey", URLEncoder.encode(shistoryCode,"GBK"));
				tparams.put("action", "gasws/channel/gasListV2");
				
				TreeMap<String, String> rmparams = new TreeMap<String, String>(tparams);
				
				String accountparams=myda.AYun_TYbuildOrderParam(rmparams,1);
				String AYurl="gasws/channel/gasListV2";
				String returnvaluestr=WebServiceHelper.sendTuanYouPost("", AYurl, accountparams+"&sign="+URLEncoder.encode(sign,"GBK"));

				return returnvaluestr;
		}
		
	});
	 
	/**
	 * Finds all views and wires their listeners. The carousel is a platform fragment declared in
	 * the layout, so it is looked up through getFragmentManager. The pager has swiping turned off
	 * so that only tab clicks change the content.
	 */
	private void initview() {

		Cycjygg = (CycleViewPager)mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_jygg);
		ly_backjygg=(LinearLayout)findViewById(R.id.newyhjy_ly_backjygg);
		ly_buttom=(LinearLayout)findViewById(R.id.newyhjy_ly_buttom);
		
		//上面对应的控件
		ige_fanhui=(ImageView)findViewById(R.id.newyhjy_ige_fanhui);
		ige_jydd=(ImageView)findViewById(R.id.newyhjy_ige_jydd);
		ige_search=(ImageView)findViewById(R.id.newyhjy_ige_search);
		
		tablayout=(TabLayout)findViewById(R.id.newyhjy_tably_wyjf);
		sgv_view= (PullableStickyGridHeadersGridView) findViewById(R.id.newyhjy_sgv_view);
		rl_pullback=(PullToRefreshLayout)findViewById(R.id.newyhjy_rl_pullback);
		
		mviewPager = (Class_NoScrollViewPager) findViewById(R.id.newyhjy_viewpager);
		mviewPager.setNoScroll(true);
        
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_jydd.setOnClickListener(ige_jydd_onclick);
        ige_search.setOnClickListener(ige_search_onclick);
        
        rl_pullback.setOnRefreshListener(sbrefreshok);

        // Missing coordinate extras give 0.0, which the list request treats as "use the defaults".
        try {
        	Intent it = getIntent();  
       	 	AYunBDlongitude = it.getDoubleExtra("AYunBDlongitude",0.0);
       	 	AYunBDlatitude = it.getDoubleExtra("AYunBDlatitude",0.0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes the token from the login reply's result object and saves it both in tytoken and in the
	 * "tytoken" preference. This happens whenever a result is present, before code and message are
	 * checked. A result without a token throws, is caught, and leaves the old token in place.
	 */
	private void decodegetSecretCode(Object obj) {
		if(obj==null) {
			return;
		}
		if(obj.toString().equals("")) {
			return;
		}
		
		if(obj==null) {
			return;
		}
		
		try {
			if(obj!=null&&
					!obj.toString().equals("")&&
					!obj.toString().equals("{}")&&
					!obj.equals("[]")&&
					!obj.equals("[null]")){
				
				String ret = obj.toString().trim();

				JSONObject json = new JSONObject(ret);
				
				String code = json.getString("code");
				String message = json.getString("message");
				String result="";
				if(json.has("result")) {
					result = json.getString("result");
					tytoken=new JSONObject(result).getString("token");
					setSharedPreferences("tytoken",tytoken);
				}
					
				if(code.equals("200")&&
						message.equals("OK")&&
						result!=null&&
						!result.equals("")&&
						!result.equals("[]")&&
						!result.equals("[null]")) {

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Left empty; replies are handled through mHandler instead.
	 */
	@Override
	public void SuccessResult(Object obj) {
		
	}
	
	/**
	 * Every callback passed to the adapter for price clicks is left empty.
	 */
	private interface_yhoilprice_onclick itface_oilprice = new interface_yhoilprice_onclick() {

		@Override
		public void OnSingleClick_room(boolean state, int pos, int type,
				String handleType, String shopCode, String gas_gasLogoBig,
				double longitude, double latitude, String handlestr,
				double gas_distance, String gas_gasId, String priceOfficial,
				String priceGun, int oilNo) {
		}

		@Override
		public void OnDoubleClick_room(boolean state, int pos) {
		}

		@Override
		public void OnZgbsbClick_room(boolean state, int pos, int type) {
		}
		
	};
	
	/**
	 * A single tap looks up the first row whose gas id matches and opens its detail screen. The
	 * image extra is a one-element JSON array such as [{"shopCode":"1234","shopImgUrl":"..."}]. A
	 * blank, "null" or unmatched id does nothing.
	 */
	private interface_yhjy_onclick itface_yhjy = new interface_yhjy_onclick() {

		@Override
		public void OnSingleClick_room(boolean state, int pos, int type,
				String handleType, String shopCode, String gas_gasLogoBig,
				double longitude, double latitude, String handlestr,
				double gas_distance, String gas_gasId) {
			if (state) {
				if(gas_gasId!=null&&!gas_gasId.equals("")&&
						!gas_gasId.equals("null")) {
					if(mGasGridItemList!=null) {
						int mNum=mGasGridItemList.size();
	    				if(mNum>0) {
	    					
	    					for(int i =0;i<=mNum-1;i++) {
	    						String gas_gasid = mGasGridItemList.get(i).getgas_gasId().toString().trim();
	    						
	    						if(gas_gasid.equals(gas_gasId)){
	    							String gas_gasLogoBig_str=mGasGridItemList.get(i).getgas_gasLogoBig().toString().trim();
	    							String gas_gasName_str=mGasGridItemList.get(i).getgas_gasName().toString().trim();
	    							String gas_gasAddress=mGasGridItemList.get(i).getgas_gasAddress().toString().trim();
	    							String gas_disctucesstr=mGasGridItemList.get(i).getgas_disctucesstr().toString().trim();
	    							String gas_businessHours=mGasGridItemList.get(i).getgas_businessHours().toString().trim();
	    							double gas_gasAddressLongitude=mGasGridItemList.get(i).getgas_gasAddressLongitude();
	    							double gas_gasAddressLatitude=mGasGridItemList.get(i).getgas_gasAddressLatitude();
	    							
	    							Map<String, String> infomap = new HashMap<String, String>();
	    	        				
	    	        				// 油站图片
	    	        				infomap.put("shopCode", gas_gasId);
	    	        				infomap.put("shopImgUrl", gas_gasLogoBig_str);
	    	        				
	    	        				JSONObject jsonObject = JSONObject.fromObject(infomap);
	    	        				String cycstr="["+jsonObject.toString().trim()+"]";
	    	        				youhuidetail(gas_gasId,tytoken,gas_gasName_str,gas_gasAddress,
    										gas_gasLogoBig_str, gas_disctucesstr, gas_businessHours,
    										cycstr, gas_gasAddressLongitude, gas_gasAddressLatitude,
    										AYunBDlongitude, AYunBDlatitude);
	    	        				// Stops at the first match, so when several rows share a gas
	    	        				// id, the earliest row's details are used.
	    	        				return;
	    						}
	    					}	
	    				}
					}
				}

			}
		}

		// A double tap opens navigation to the station's address and coordinates.
		@Override
		public void OnDoubleClick_room(boolean state, int pos, String shopName,
				String address, String shopCode, double longitude,
				double latitude) {
			if (state) {
				navi(address, shopCode, shopName, longitude, latitude);
			}
		}

		@Override
		public void OnZgbsbClick_room(boolean state, int pos, int type) {
		}
		
	};
	
	/**
	 * Opens new_navi with the station name, code, address and coordinates, sliding in from the
	 * right.
	 */
	private void navi(String address, String shopCode, String shopName, double longitude, double latitude) {
		Intent it = new Intent();
		it.setClass(mContext,new_navi.class);
		it.putExtra("address", address);
		it.putExtra("shopCode", shopCode);
		it.putExtra("shopName", shopName);
		it.putExtra("longitude", longitude);
		it.putExtra("latitude", latitude);
   	 	startActivity(it);
   	 	overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);

	}

}
