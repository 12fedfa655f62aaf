/*
 * Shows car-wash stores for the user's city in a sticky-header grid, sorted by one of three tabs,
 * and lets the user open a store, navigate to it or pay for one of its services. onCreate binds
 * the views, attaches the grid adapter, shows a loading dialog that closes itself after 10
 * seconds, then builds the tabs and selects tab 0, which sends the first store-list request. Each
 * request runs a MyRunnable on a new Thread that reads shared fields (sort key, page number,
 * selected shop and service codes) when it runs. Results are decoded in mHandler on the UI thread,
 * whose cases 1 and 3 match the first codes the two runnables are built with. Pull gestures move
 * the page number inside the page count taken from totalCount, and a price tap fetches prepay data
 * that is handed to the IWXAPI payment SDK.
 */
package com.quavalia.aka.newcaroil;

import android.annotation.SuppressLint;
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
import com.quavalia.aka.adaptertype.Adapter_YhxcTypeStickyGrid;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_yhxc_onclick;
import com.quavalia.aka.interfacetype.interface_yhxcprice_onclick;
import com.quavalia.aka.typegriditem.CarserviceGridItem;
import com.quavalia.aka.typegriditem.CarwsGridItem;
import com.quavalia.aka.typegriditem.SmapGridItem;
import com.quavalia.aka.viewcustom.view_yhxctype;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.LoadingDialog;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableStickyGridHeadersGridView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 洗车服务 列表页
 *
 */
@SuppressWarnings("deprecation")
public class new_yhxc extends BaseAPPActivity {
	/**
	 * Set to this activity in onCreate; used as the context for dialogs, toasts, intents and the
	 * grid adapter.
	 */
	private Context mContext;
	private ImageView ige_fanhui, ige_search, ige_xcdd;
	private TextView tv_title;
	private TabLayout tablayout;
	private Class_NoScrollViewPager mviewPager;
	/**
	 * 洗车广告框
	 */
	/** cycleViewPaper */
	private CycleViewPager Cycxcgg;
	private LinearLayout ly_backxcgg;
	private LinearLayout ly_view;
	private StickyGridHeadersGridView sgv_view;
	private PullToRefreshLayout rl_pullback;
	private LoadingDialog loadingDialog;
	private String Tag_newyhxc = "new_yhxc";
	/**
	 * Assigned in onCreate before initview, which uses it to look up the ad fragment; initview
	 * would fail if the order were swapped.
	 */
	private BaseAPPActivity mActivity = null;
	/**
	 * 改变广告时间 5s
	 */
	private int cyctime = 1000 * 5;
	/**
	 * 当前index
	 */
	private int T_tabIndex = 0;
	/**
	 * 总条数
	 */
	private int T_totalCount = 0;
	/**
	 * 当前typeid
	 */
	private int T_typeId = 0;
	/** 洗车服务 **/
	private List<CarserviceGridItem> mCarserviceGridItemList;
	/**
	 * 城市名称
	 */
	private String CityName = "泉州市";
	/**
	 * Static so that weixinPayResult, which has no instance, can reach back(); onCreate points it
	 * at the newest instance.
	 */
	private static new_yhxc activity;
	/**
	 * 预支付信息
	 */
	private List<SmapGridItem> mSmapGridItemList = new ArrayList();
	/** 洗车商家 **/
	private List<CarwsGridItem> mCarwsGridItemList = new ArrayList();
	/** 洗车item **/
	private Adapter_YhxcTypeStickyGrid Adapter_YhxcType_mDataAdapter = null;
	/**
	 * 排序方式：dis / score / sales
	 */
	private String PriorityStr = "dis";

	/**
	 * Built once in inittabview over mViews.
	 */
	private ViewPagerAdapter mViewPagerAdapter = null;
	/**
	 * Holds the three tab pages in tab order; the pager adapter shows exactly these views.
	 */
	private List<View> mViews = new ArrayList();

	private view_yhxctype viewfirst;
	private view_yhxctype viewsecond;
	private view_yhxctype viewthree;

	/**
	 * Application object, set in onCreate, that supplies shared colors, the GPS city name, the
	 * selected coordinates and the back reference cleared in onDestroy.
	 */
	private ayun_app myda;
	private List<String> titles;
	/**
	 * Both arrays are indexed by tab: mImgs is the icon for an unselected tab and mImgs_down the
	 * icon for the selected tab.
	 */
	private int[] mImgs = { R.mipmap.tingni_xldown, R.mipmap.tingni_xldown, R.mipmap.tingni_xldown };
	private int[] mImgs_down = { R.mipmap.tingni_xldown, R.mipmap.tingni_xldown, R.mipmap.tingni_xldown };
	/**
	 * The index of each title is the tab index that inittabonclick later passes to tadidclick, so
	 * the order here must match the sort-key mapping there.
	 */
	private String titleinfo[] = { "距离优先", "价格优先", "评价优先" };
	/**
	 * These three are written by the price click listener just before the pay thread starts; the
	 * thread reads them later, so the values seen are those of the last tap.
	 */
	private String shop_Code;
	private String service_Code;
	private String service_Type;
	/**** 加载框超时关闭 *****/
	private Timer mT_CancelToServer = null;// 定时器初始化
	/**
	 * The pending dialog-close task; StartgecancelTimer replaces it on every call because a
	 * TimerTask that has been scheduled cannot be scheduled again.
	 */
	private MyPushCancelToServer mTask_CancelToServer = null;// 关闭加载框任务
	/**
	 * Ten seconds, after which the loading dialog is closed even if no reply has arrived.
	 */
	private int AYunTime_CancelToServer = 1000 * 10;

	/**
	 * Paging values are doubles, so the page-count maths and the pageNum sent to the server both
	 * use floating point (page 1 goes out as 1.0).
	 */
	private double DefaultpageNum = 1;// 初始页数
	private double DefaultpageSize = 20;// 分页大小
	private double New_pageNum = DefaultpageNum;// 初始页数
	private double New_pageSize = DefaultpageSize;// 分页大小
	/**
	 * Starts at 1 and is recomputed from totalCount by each successful decode; the pull listeners
	 * use it as the upper page limit.
	 */
	private double New_pageMaxNum = DefaultpageNum;// 当前最大页数
	/**
	 * Delay, in milliseconds, before a pull gesture's spinner is finished and the page number is
	 * clamped.
	 */
	private long delayMillisTime = 3000;

	/**
	 * Created as a field, so it is bound to the main thread's looper; the Timer thread only posts
	 * what=1 here, and the dialog is dismissed on the UI thread.
	 */
	private Handler Cancel_Handler = new Handler() {
		public void handleMessage(Message paramMessage) {
			if (paramMessage.what == 1) {
				LoadingDialog_cancel();
			}
		}
	};
	/**
	 * A back press while the dialog shows cancels it; the request keeps running and its result is
	 * still decoded.
	 */
	private DialogInterface.OnCancelListener loadingDialog_onclick = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface paramDialogInterface) {
			paramDialogInterface.cancel();
		}
	};

	/**
	 * Does nothing if the dialog was never built or is already closed, so the timeout and the
	 * shop-list reply can both call it in either order.
	 */
	private void LoadingDialog_cancel() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			this.loadingDialog.dismiss();
		}
	}

	/**
	 * The dialog is built only once and reused; the title is set again on each call and show() is
	 * skipped if it is already visible.
	 */
	private void loaddataing() {
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(this.mContext);
			this.loadingDialog.setOnCancelListener(this.loadingDialog_onclick);
		}
		this.loadingDialog.setTitle("加载数据中，请稍等");
		if (!this.loadingDialog.isShowing()) {
			this.loadingDialog.show();
		}
	}

	/**
	 * Shows the dialog and schedules its close; the guard skips scheduling if onCreate has not yet
	 * created the Timer, leaving the dialog to be closed only by a reply.
	 */
	@SuppressWarnings("unused")
	private void StartgecancelTimer() {
		loaddataing();
		try {
			if (mT_CancelToServer != null) {
				if (mTask_CancelToServer != null) {
					mTask_CancelToServer.cancel();
				}
				mTask_CancelToServer = new MyPushCancelToServer();
				mT_CancelToServer.schedule(mTask_CancelToServer, AYunTime_CancelToServer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each page view is created only once, but the three are added to mViews on every call, so
	 * this is meant to run a single time from initviewtab.
	 */
	private void inittabview() {
		if (viewfirst == null)
			viewfirst = new view_yhxctype(mContext, null, myda, this);
		if (viewsecond == null)
			viewsecond = new view_yhxctype(mContext, null, myda, this);
		if (viewthree == null)
			viewthree = new view_yhxctype(mContext, null, myda, this);

		mViews.add(viewfirst);
		mViews.add(viewsecond);
		mViews.add(viewthree);

		if (mViewPagerAdapter == null) {
			mViewPagerAdapter = new ViewPagerAdapter(mViews);
		}
		// The page-change callbacks are empty; tab switching is handled by the click listeners set
		// in initTabItem, not by paging.
		mviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int paramAnonymousInt) {
			}

			@Override
			public void onPageScrolled(int paramAnonymousInt1, float paramAnonymousFloat, int paramAnonymousInt2) {
			}

			@Override
			public void onPageSelected(int paramAnonymousInt) {
			}
		});

		mviewPager.setAdapter(mViewPagerAdapter);
	}

	/**
	 * Order matters: tabs are added, the pager and its adapter are built, the tabs are linked to
	 * the pager, custom tab views are applied, and only then is tab 0 selected, which sends the
	 * first request.
	 */
	private void initviewtab() {
		if (titles == null)
			titles = new ArrayList();
		titles.add(titleinfo[0]);
		titles.add(titleinfo[1]);
		titles.add(titleinfo[2]);
		// Only the first tab is added as selected, which matches the tab 0 styling applied in
		// initTabItem.
		this.tablayout.addTab(this.tablayout.newTab().setText((CharSequence) this.titles.get(0)), true);
		this.tablayout.addTab(this.tablayout.newTab().setText((CharSequence) this.titles.get(1)), false);
		this.tablayout.addTab(this.tablayout.newTab().setText((CharSequence) this.titles.get(2)), false);
		inittabview();
		// Linking can rebuild the tabs from the pager adapter, which is why the custom views are
		// applied afterwards in initTabItem.
		this.tablayout.setupWithViewPager(this.mviewPager);
		initTabItem();
		// Selecting tab 0 here runs inittabonclick(0), which resets to page 1 and requests the
		// "dis" list.
		NewSwitchPage(0);
	}

	/**
	 * Maps tab index to sort key: 0 is "dis", 1 is "score", 2 is "sales". Any other index sends
	 * nothing. A tab change (inittabonclick) starts again at the first page.
	 */
	private void tadidclick(int paramInt) {
		// Remembered so the pull-to-refresh listeners can repeat the request with the same sort
		// key for another page.
		this.T_tabIndex = paramInt;
		switch (paramInt) {
		default:
			break;
		case 0:
			posts_getShopListForCityRunnable("dis");
			break;
		case 1:
			posts_getShopListForCityRunnable("score");
			break;
		case 2:
			posts_getShopListForCityRunnable("sales");
			break;
		}
	}

	/**
	 * Requires every tab to already have the custom view from initTabItem; getCustomView() would
	 * return null otherwise. Restyles all tabs, highlights paramInt, resets to the first page and
	 * sends a new request.
	 */
	private void inittabonclick(final int paramInt) {
		TabLayout.Tab localTab;
		int i = this.tablayout.getTabCount();
		int j = 0;
		while (j < i) {
			localTab = this.tablayout.getTabAt(j);
			TextView localTextView = (TextView) localTab.getCustomView().findViewById(R.id.newtabview_yhxc_tv_font);
			localTextView.setTag(j);
			localTextView.setText((CharSequence) this.titles.get(j));
			// Every tab is first reset to the unselected color and icon, then the chosen one is
			// overwritten below, so only one tab ever shows as selected.
			localTextView.setTextColor(Color.parseColor(this.myda.APP_Font_Color_black));
			ImageButton localImageButton = (ImageButton) localTab.getCustomView()
					.findViewById(R.id.newtabview_yhxc_ige_btn);
			localImageButton.setImageResource(this.mImgs[j]);
			localImageButton.setTag(j);
			if (j == paramInt) {
				localTextView.setTextColor(Color.parseColor(this.myda.APP_Font_Color_title));
				localImageButton.setImageResource(this.mImgs_down[j]);
			}
			j += 1;
		}
		// A new sort order always starts again from page 1; the page maximum keeps its old value
		// until the reply is decoded.
		this.New_pageNum = this.DefaultpageNum;
		tadidclick(paramInt);
	}

	/**
	 * Thin entry point used by initviewtab to select a tab.
	 */
	private void NewSwitchPage(final int paramInt) {
		inittabonclick(paramInt);
	}

	/**
	 * Replaces each tab's view with the custom layout and attaches the click listener to the
	 * custom view's parent, so a tap anywhere on the tab reaches mTabOnClickListener.
	 */
	private void initTabItem() {
		int i = 0;
		while (i < this.titles.size()) {
			final TabLayout.Tab localTab = this.tablayout.getTabAt(i);
			if (localTab != null) {
				localTab.setCustomView(R.layout.newtabview_yhxc);
				TextView localTextView = (TextView) localTab.getCustomView()
						.findViewById(R.id.newtabview_yhxc_tv_font);
				localTextView.setTag(i);
				localTextView.setText((CharSequence) this.titles.get(i));
				// Initial colors: the last tab black, the others grey, then tab 0 is overwritten
				// with the title color; inittabonclick later restyles all tabs anyway.
				if (i == this.titles.size() - 1) {
					localTextView.setTextColor(Color.parseColor(this.myda.APP_Font_Color_black));
				} else {
					localTextView.setTextColor(Color.parseColor(this.myda.APP_Font_Color_tingni_huise));
				}

				final ImageButton localImageButton = (ImageButton) localTab.getCustomView()
						.findViewById(R.id.newtabview_yhxc_ige_btn);
				localImageButton.setTag(i);
				localImageButton.setImageResource(this.mImgs[i]);
				if (i == 0) {
					localTextView.setTextColor(Color.parseColor(this.myda.APP_Font_Color_tingni_title));
					localImageButton.setImageResource(this.mImgs_down[i]);
				}

				if (localTab.getCustomView() != null) {
					View localobject = (View) localTab.getCustomView().getParent();
					// The Integer tag set here is what mTabOnClickListener unboxes to find the tab
					// index; it must stay an Integer.
					localobject.setTag(i);
					localobject.setOnClickListener(this.mTabOnClickListener);
				}
			}
			i += 1;
		}
		// getTabAt(0) must exist here; titles always holds three entries by this point.
		this.tablayout.getTabAt(0).getCustomView().setSelected(true);
	}

	/**
	 * Opens the order list screen with the given title; only the first argument is placed in the
	 * intent.
	 */
	private void xcddlist(String paramString1, String paramString2) {
		Intent localIntent = new Intent();
		localIntent.setClass(this, new_xcdd.class);
		localIntent.putExtra("title", paramString1);
		startActivity(localIntent);
		overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}

	/**
	 * Runs on the Timer's own thread, so it only posts a message and lets Cancel_Handler touch the
	 * dialog on the UI thread.
	 */
	private class MyPushCancelToServer extends TimerTask {
		private MyPushCancelToServer() {
		}

		public void run() {
			Message localMessage = new Message();
			localMessage.what = 1;
			Cancel_Handler.sendMessage(localMessage);
		}
	}

	/**
	 * Only the first back-key event (repeat count 0) finishes the activity; repeats from a held
	 * key fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
	 * Cancelling the Timer drops any pending dialog-close task; the application's reference to
	 * this activity is cleared so it is not kept after destroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mT_CancelToServer != null) {
			mT_CancelToServer.cancel();
			mT_CancelToServer = null;
		}
		if (myda.AcitvityW_Newyhxc != null)
			myda.AcitvityW_Newyhxc = null;
	}

	/**** 解析 附近有的洗车商家 ******/
	private void decodegetShopListForCity(Object paramObject) {
		// The list is cleared before any check, so an empty, failed or malformed reply leaves the
		// shared list empty. The input is the trimmed String from mHandler, so the equals checks
		// below compare string text.
		mCarwsGridItemList.clear();
		if (paramObject == null)
			return;
		if (paramObject.toString().equals("")) {
			return;
		}
		if (paramObject != null) {
			String json;
			try {
				if ((paramObject.toString().equals("")) || (paramObject.toString().equals("{}"))
						|| (paramObject.equals("[]")) || (paramObject.equals("[null]"))) {
					return;
				}
				json = paramObject.toString().trim();
				JSONObject obj = new JSONObject(json);
				String resultCode = obj.getString("resultCode");
				String resultDesc = obj.getString("resultDesc");

				// Any resultCode other than "0000" is a failure, and resultDesc is shown to the
				// user through the application helper.
				if (!resultCode.equals("0000")) {// 失败
					myda.APPNote_tongyong(mContext, resultDesc);
					return;
				} else {
					String data = obj.getString("data");
					if ((data == null) || (data.equals("")) || (data.toString().equals("{}")) || (data.equals("[]"))
							|| (data.equals("[null]"))) {
						return;
					}

					JSONObject obj_data = new JSONObject(data);
					/**总条数**/
					int totalCount = obj_data.getInt("totalCount");
					// Example of the page maths: totalCount 45 with pageSize 20 gives dd 2.25, mmd
					// 2 and remainder 5, so New_pageMaxNum becomes 3; totalCount 40 gives
					// remainder 0 and a maximum of 2. A totalCount of 0 leaves the maximum
					// unchanged.
					String carWashStoreList = obj_data.getString("carWashStoreList");

					T_totalCount = totalCount;
					if (T_totalCount > 0) {
						double dd = T_totalCount / New_pageSize;
						int mmd = (int) dd;
						int mm = (int) (T_totalCount % New_pageSize);
						if (mm > 0)
							New_pageMaxNum = (mmd + 1.0);
						if (mm == 0)
							New_pageMaxNum = mmd;
					}

					try {
						// Each store becomes one CarwsGridItem with its own list of service items;
						// the adapter is updated only after the whole array is parsed.
						JSONArray listRList = JSONArray.fromString(carWashStoreList);
						if ((listRList != null) && (listRList.length() > 0)) {
							int iRSize = listRList.length();
							for (int iSize = 0; iSize < iRSize; iSize++) {
								JSONObject jsonObject = listRList.getJSONObject(iSize);
								String shopCode = jsonObject.getString("shopCode");
								String shopName = jsonObject.getString("shopName");
								String address = jsonObject.getString("address");
								String doorPhotoUrl = jsonObject.getString("doorPhotoUrl");
								String distance = jsonObject.getString("distance");
								String isStatus = jsonObject.getString("isStatus");
								String startTime = jsonObject.getString("startTime");
								String endTime = jsonObject.getString("endTime");
								String openTimeStart = jsonObject.getString("openTimeStart");
								String openTimeEnd = jsonObject.getString("openTimeEnd");
								String isOpen = jsonObject.getString("isOpen");
								String longitude = jsonObject.getString("longitude");
								String latitude = jsonObject.getString("latitude");
								int totalNum = jsonObject.getInt("totalNum");
								String score = jsonObject.getString("score");
								String chain = jsonObject.getString("chain");
								String serviceList = jsonObject.getString("serviceList");

								// Status "2" and "3" get their own labels; any other value,
								// including an unknown one, is shown with the default open label.
								String isStatusV = "正常营业";
								if (isStatus.equals("2"))
									isStatusV = "门店已停用或解约";
								if (isStatus.equals("3")) {
									isStatusV = "门店已下线";
								}

								double dlongitude = 0.000000;
								double dlatitude = 0.000000;
								double ddistance = 0.00;

								// A coordinate that does not parse becomes 0.0 rather than
								// dropping the store.
								try {
									dlongitude = Double.valueOf(longitude);
								} catch (Exception e1) {
									e1.printStackTrace();
									dlongitude = 0.000000;
								}
								try {
									dlatitude = Double.valueOf(latitude);
								} catch (Exception e1) {
									e1.printStackTrace();
									dlatitude = 0.000000;
								}
								// The raw distance string is kept as well; the parsed value is
								// divided by 1000, so "1500" becomes 1.5, and a value that does
								// not parse becomes 0.0.
								try {
									ddistance = Double.valueOf(distance);
									ddistance /= 1000.0;
								} catch (Exception e1) {
									e1.printStackTrace();
									ddistance = 0.00;
								}

								// A new list per store, so each CarwsGridItem keeps its own
								// services instead of sharing one list.
								mCarserviceGridItemList = new ArrayList<>();
								mCarserviceGridItemList.clear();
								if ((serviceList == null) || (serviceList.equals("")) || (serviceList.toString().equals("{}"))
										|| (serviceList.equals("[]")) || (serviceList.equals("[null]"))) {
								} else {
									JSONArray listRRList = JSONArray.fromString(serviceList);
									if ((listRRList != null) && (listRRList.length() > 0)) {
										int iRRSize = listRRList.length();
										for (int iRRsize = 0; iRRsize < iRRSize; iRRsize++) {
											// 服务类型code
											JSONObject jsonObjectRRs = listRRList.getJSONObject(iRRsize);
											String serviceCode = jsonObjectRRs.getString("serviceCode");
											String serviceName = jsonObjectRRs.getString("serviceName");
											String serviceType = jsonObjectRRs.getString("serviceType");
											String fprice = jsonObjectRRs.getString("finalPrice");
											String oprice = jsonObjectRRs.getString("price");

											/** 优惠价格 **/
											double xj_fprice = 0.00;
											// The discount is the absolute gap between price and
											// finalPrice: price 30 and finalPrice 25 give 5, and
											// the reverse also gives 5. If either value fails to
											// parse, the discount is 0.
											double xj_oprice = 0.00;
											double ixj_price = 0.00;
											try {
												xj_oprice = Double.valueOf(oprice);
												xj_fprice = Double.valueOf(fprice);
												ixj_price = xj_oprice - xj_fprice;
												ixj_price = Math.abs(ixj_price);
											} catch (Exception e) {
												e.printStackTrace();
												ixj_price = 0.00;
											}
											// Fixed serviceCode values pick a type id of 1 to 4;
											// the code sets do not overlap, and any other code
											// keeps type id 0.
											int itypeid = 0;
											if ((serviceCode.equals("81")) || (serviceCode.equals("3000")))
												itypeid = 1;
											if (serviceCode.equals("5264"))
												itypeid = 2;
											if ((serviceCode.equals("82")) || (serviceCode.equals("3020"))
													|| (serviceCode.equals("3023")) || (serviceCode.equals("3024"))
													|| (serviceCode.equals("5017")) || (serviceCode.equals("5018"))) {
												itypeid = 3;
											}
											if ((serviceCode.equals("5261")) || (serviceCode.equals("4102"))
													|| (serviceCode.equals("4080")))
												itypeid = 4;

											// The first argument joins the code and the position,
											// for example "81...0", so two entries with the same
											// code in one store still get different keys.
											CarserviceGridItem mCarserviceGridItem = new CarserviceGridItem(
													serviceCode + "..." + iRRsize, serviceCode, 0, iRRsize, 0,
													"headname", shopCode, shopName, dlongitude, dlatitude, distance,
													ddistance, chain, address, serviceName, serviceType, serviceCode,
													fprice, oprice, ixj_price, totalNum, itypeid, xj_fprice, xj_oprice,
													false);
											mCarserviceGridItemList.add(mCarserviceGridItem);
										}
									}
								}
								// The store key is built the same way from shopCode and the
								// store's position in this page.
								CarwsGridItem mCarwsGridItem = new CarwsGridItem(shopCode + "..." + iSize, shopCode, 0,
										iSize, 0, "headname", shopCode, shopName, address, startTime, endTime,
										openTimeStart, openTimeEnd, isStatus, isStatusV, doorPhotoUrl, dlongitude,
										dlatitude, score, totalNum, distance, ddistance, isOpen, chain, serviceList,
										mCarserviceGridItemList, false);
								mCarwsGridItemList.add(mCarwsGridItem);
							}
							// An exception part way through the array jumps to the catch below,
							// which skips this update and leaves the stores parsed so far in the
							// list.
							Adapter_YhxcType_mDataAdapter.setupdateData(mCarwsGridItemList);
						}
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Decodes the prepay reply: reads the "smap" object, keeps a copy as a SmapGridItem, then
	 * builds a PayReq from the same fields and sends it through the payment SDK.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	private void decodezhifu(final Object paramObject) {
		if (paramObject == null)
			return;
		if (paramObject.toString().equals("")) {
			return;
		}
		if (paramObject != null && !paramObject.toString().equals("") && !paramObject.toString().equals("{}")
				&& !paramObject.equals("[]") && !paramObject.equals("[null]")) {
			String jsonN = paramObject.toString().trim();
			String smap;
			try {
				JSONObject objN = new JSONObject(jsonN);
				smap = objN.getString("smap");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// Empty text, "{}", "[]" and "[null]" mean there is no payment to start, so nothing is
			// sent.
			if ((smap != null) && (!smap.equals("")) && (!smap.toString().equals("{}")) && (!smap.equals("[]"))
					&& (!smap.equals("[null]"))) {
				JSONObject obj_data = new JSONObject(smap);
				String appid = obj_data.getString("appid");
				String noncestr = obj_data.getString("noncestr");
				String packages = obj_data.getString("package");
				String partnerid = obj_data.getString("partnerid");
				String paySign = obj_data.getString("paySign");
				String prepayid = obj_data.getString("prepayid");
				String sub_mch_id = obj_data.getString("sub_mch_id");
				String timestamp = obj_data.getString("timestamp");

				try {
					Integer.parseInt(sub_mch_id);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// mSmapGridItemList was cleared when this request began, so after a successful
				// decode it holds only this reply's entry.
				SmapGridItem mSmapGridItem = new SmapGridItem(appid + "...0", appid, 0, 0, 0, "headname", appid,
						noncestr, packages, partnerid, paySign, prepayid, sub_mch_id, timestamp, false);
				this.mSmapGridItemList.add(mSmapGridItem);

				/*** APP端 **/
				PayReq req = new PayReq();
				// Each PayReq field is copied from the same-named smap field; "package" is stored
				// in packageValue and paySign in sign.
				req.appId = appid;
				req.partnerId = partnerid; // 商户号
				req.prepayId = prepayid; // 预支付交易会话ID
				req.nonceStr = noncestr; // 随机字符串
				req.timeStamp = timestamp; // 时间戳
				req.packageValue = packages; // 扩展字段
				req.sign = paySign; // 签名
				// extData is a fixed marker carried on the request.
				req.extData = "batteryOrder_yhxc";
				// The API object is created and registered with the reply's appid on each payment;
				// registration comes before sendReq.
				IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
				api.registerApp(appid);
				api.sendReq(req);
			}
		}
	}

	/**
	 * Reads the Integer tag set in initTabItem and runs the same path as a programmatic tab
	 * switch, including the reset to page 1.
	 */
	private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View paramAnonymousView) {
			int i = ((Integer) paramAnonymousView.getTag()).intValue();
			inittabonclick(i);
		}
	};
	/**
	 * 洗车广告
	 */
	private CycleViewPager.ImageCycleViewListener mXCGGCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo paramAnonymousADInfo, int paramAnonymousInt, View paramAnonymousView) {
			// Clicks act only while the pager is cycling. Type "2" opens the URL with the system
			// viewer, "1" opens it in WebActivity with the ad title, "3" passes the URL and app
			// user name to the application object; any other type, including the "0" default, does
			// nothing.
			if (new_yhxc.this.Cycxcgg.isCycle()) {
				if (paramAnonymousADInfo.getType().equals("2"))
					new_yhxc.this.switchtoUrl(paramAnonymousADInfo.getUrl());
				else if (paramAnonymousADInfo.getType().equals("1"))
					new_yhxc.this.switchtoWebActivity(paramAnonymousADInfo.getUrl(), paramAnonymousADInfo.getTitle());
				else if (paramAnonymousADInfo.getType().equals("3")) {
					new_yhxc.this.myda.diaoyongxiaochengxu(paramAnonymousADInfo.getUrl(), paramAnonymousADInfo.getappusername());
				}
			}
		}
	};
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View paramAnonymousView) {
			new_yhxc.this.finish();
		}
	};
	private View.OnClickListener ige_search_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View paramAnonymousView) {
		}
	};
	/**
	 * Opens the order list screen.
	 */
	private View.OnClickListener ige_xcdd_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View paramAnonymousView) {
			new_yhxc.this.xcddlist("订单列表", "");
		}
	};
	private View.OnClickListener tv_title_onclick = new View.OnClickListener() {// 标题事件
		@Override
		public void onClick(View paramAnonymousView) {
		}
	};

	/**** 网络请求结果处理 *******/
	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler() {
		// Runs on the main thread. Case 1 closes the loading dialog before decoding, so the dialog
		// closes even if decoding fails; case 3 passes the prepay reply on; case 2 and any other
		// code are ignored.
		public void handleMessage(Message paramMessage) {
			switch (paramMessage.what) {
			case 2:
				break;
			case 1: // 获取附近有的洗车商家
				LoadingDialog_cancel();
				decodegetShopListForCity(paramMessage.obj.toString().trim());
				break;
			case 3: // 预支付
				decodezhifu(paramMessage.obj.toString().trim());
				break;
			}
		}
	};

	@Override
	public void SuccessResult(Object paramObject) {
	}

	/**** 顶部刷新 ****/
	private PullToRefreshLayout.OnRefreshListener sbrefreshok = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onLoadMoreing(PullToRefreshLayout paramAnonymousPullToRefreshLayout) {
		}

		@Override
		public void onRefreshing(PullToRefreshLayout paramAnonymousPullToRefreshLayout) {
		}

		// Pulling down moves the page number up by one; a request is sent only while the new page
		// is between 1 and New_pageMaxNum.
		@Override
		public void onRefresh(PullToRefreshLayout paramAnonymousPullToRefreshLayout) {
			new_yhxc localnew_yhxc = new_yhxc.this;
			// Example: with a maximum of 3 and page 3, the page becomes 4, no request is sent, and
			// after the delay it is set back to 3 with the last-page toast.
			localnew_yhxc.New_pageNum = (localnew_yhxc.New_pageNum + 1.0);
			if ((new_yhxc.this.New_pageNum <= new_yhxc.this.New_pageMaxNum)
					&& (new_yhxc.this.New_pageNum >= 1.0)) {
				new_yhxc.this.tadidclick(new_yhxc.this.T_tabIndex);
			}
			final PullToRefreshLayout handler = paramAnonymousPullToRefreshLayout;
			// The spinner is finished after delayMillisTime whether or not a request was sent, and
			// the page is clamped at that moment rather than at once.
			new Handler() {
				public void handleMessage(Message paramAnonymous2Message) {
					handler.refreshFinish(0);
					if (new_yhxc.this.New_pageNum > new_yhxc.this.New_pageMaxNum) {
						new_yhxc.this.New_pageNum = new_yhxc.this.New_pageMaxNum;
						Toast.makeText(new_yhxc.this.mContext, "尾页数据刷新已到底啦！", Toast.LENGTH_SHORT).show();
					}
				}
			}.sendEmptyMessageDelayed(0, new_yhxc.this.delayMillisTime);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout paramAnonymousPullToRefreshLayout) {
			new_yhxc localnew_yhxc = new_yhxc.this;
			localnew_yhxc.New_pageNum = (localnew_yhxc.New_pageNum - 1.0);
			if ((new_yhxc.this.New_pageNum <= new_yhxc.this.New_pageMaxNum)
					&& (new_yhxc.this.New_pageNum >= 1.0)) {
				new_yhxc.this.tadidclick(new_yhxc.this.T_tabIndex);
			}
			final PullToRefreshLayout handler = paramAnonymousPullToRefreshLayout;
			new Handler() {
				public void handleMessage(Message paramAnonymous2Message) {
					handler.loadmoreFinish(0);
					// Example: from page 1 the page becomes 0, no request is sent, and after the
					// delay it is set back to 1 with the first-page toast.
					if (new_yhxc.this.New_pageNum <= 0.0) {
						new_yhxc.this.New_pageNum = 1.0;
						Toast.makeText(new_yhxc.this.mContext, "首页数据刷新已到顶啦！", Toast.LENGTH_SHORT).show();
					}
				}
			}.sendEmptyMessageDelayed(0, new_yhxc.this.delayMillisTime);
		}
	};

	/*** 获取附近城市信息 ****/
	private MyRunnable post_getShopListForCityRunnable = new MyRunnable(1, 2, mHandler, new IThreadCallback() {
		// Runs on the worker thread started by posts_getShopListForCityRunnable. mHandler is
		// declared above this field, so it is already set when this initializer runs; moving it
		// below would pass null.
		public Object doInThread() throws Exception {
			JSONObject paramjson = new JSONObject();

			String userid = new_yhxc.this.getSpStringForKey("userid");
			// Guards against a page number of 0 or less left by a pull-up that has not been
			// clamped yet.
			if (new_yhxc.this.New_pageNum <= 0)
				new_yhxc.this.New_pageNum = 1;
			double pageNum = new_yhxc.this.New_pageNum;
			double pageSize = new_yhxc.this.New_pageSize;
			String priority = new_yhxc.this.PriorityStr;
			// Falls back to the CityName default when no GPS city name is known (null or empty).
			String cityName = new_yhxc.this.myda.GpsCityName;
			if (cityName == null || cityName.equals("")) {
				cityName = new_yhxc.this.CityName;
			}

			paramjson.put("userid", userid);
			paramjson.put("key", getSpStringForKey("encryption_key"));
			paramjson.put("priority", priority);
			paramjson.put("cityName", cityName);
			paramjson.put("pageNum", pageNum);
			paramjson.put("pageSize", pageSize);
			// The position sent is the one selected in the application object, not a location read
			// here.
			paramjson.put("cusLongitude", myda.mSelect_Lng);
			paramjson.put("cusLatitude", myda.mSelect_Lat);
			return WebServiceHelper.sendXiChePost("", "3app/getShopListForCity", paramjson.toString());
		}
	});

	/**
	 * PriorityStr is set before the thread starts, because the worker reads it from the field
	 * instead of getting it as an argument.
	 */
	private void posts_getShopListForCityRunnable(String priority) {
		PriorityStr = priority;
		mThread = new Thread(this.post_getShopListForCityRunnable);
		mThread.start();
	}

	/**
	 * Store-card callbacks from the adapter: with isclick set, ctype 0 opens the store details and
	 * 1 opens navigation; other ctype values and the double-click callbacks do nothing.
	 */
	private interface_yhxc_onclick itface_yhxc = new interface_yhxc_onclick() {
		// 点击事件
		// isclick 是否点击
		// clickid 点击位置
		// ctype 0 zhixiangqiang 1 daohang 预留
		// 商家名字 地址 商家编号 经纬度
		@Override
		public void OnSingleClick_room(boolean isclick, int clickid, int ctype, String shopname, String address,
				String shopcode, double dou_lng, double dou_lat, String distance, double ddistance, String chain) {
			if (isclick) {
				switch (ctype) {
				case 0:
					xichemendianxiangqiang(address, shopcode, shopname, dou_lng, dou_lat, distance, ddistance, chain);
					break;
				case 1:
					navi(address, shopcode, shopname, dou_lng, dou_lat);
					break;
				default:
					break;
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean isclick, int clickid) {
		}

		@Override
		public void OnZgbsbClick_room(boolean isclick, int clickid, int ctype) {
		}
	};
	/**** 给出价格 **/
	private interface_yhxcprice_onclick itface_yhxcprice = new interface_yhxcprice_onclick() {
		@Override
		public void OnSingleClick_room(boolean isclick, int clickid, int ctype, String dec, String address,
				String code, double dou_lng, double dou_lat, String distance, double ddistance, String chain,
				String service_type, String service_code, int a_clickid) {
			// Only ctype 1 with a clickid of 0 or more starts a payment; the chosen shop, service
			// code and type go into fields first, since the pay thread reads them from there.
			if (isclick) {
				switch (ctype) {
				case 0:
					break;
				case 1:
					if (clickid >= 0) {
						new_yhxc.this.shop_Code = code;
						new_yhxc.this.service_Code = service_code;
						new_yhxc.this.service_Type = service_type;

						requestpost_getCarWashOrderPay();
					}
					break;
				default:
					break;
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean isclick, int clickid) {
		}

		@Override
		public void OnZgbsbClick_room(boolean isclick, int clickid, int ctype) {
		}
	};

	/**** 跳转到导航 *******/
	private void navi(String address, String code, String shopnmae, double lng, double lat) {
		// Passes the store's address, code, name and coordinates to the navigation screen.
		Intent mintent = new Intent();
		mintent.setClass(mContext, new_navi.class);
		mintent.putExtra("address", address);
		mintent.putExtra("shopCode", code);
		mintent.putExtra("shopName", shopnmae);
		mintent.putExtra("longitude", lng);
		mintent.putExtra("latitude", lat);
		startActivity(mintent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Success dialog whose OK button closes it and then opens the order list.
	 */
	@SuppressWarnings("deprecation")
	private void Appnote_tongyong(Context mContext, final String text) {
		Dialogrequestsucess.Builder builder = new Dialogrequestsucess.Builder(mContext, "提示", text);
		builder.setTitle("提示");
		builder.setMessage(text);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				new_yhxc.this.xcddlist("订单列表", "");
			}
		});
		builder.create().show();
	}

	/**
	 * Called only from weixinPayResult after a payment result of "0".
	 */
	private void back() {
		Appnote_tongyong(mContext, "支付成功");
	}

	// 微信支付结果
	public static void weixinPayResult(String string) {
		// Only the code "0" is handled and leads to the success dialog on the last instance set in
		// onCreate; every other code is ignored.
		if (string.equals("0")) {
			activity.back();
		}
	}

	/**** 跳转到门店详情 *******/
	private void xichemendianxiangqiang(String address, String code, String shopnmae, double lng, double lat,
			String distance, double ddistance, String chain) {
		// The store detail screen gets both the raw distance string ("distance") and the parsed
		// value ("distance_d") together with the chain field.
		Intent mintent = new Intent();
		mintent.setClass(mContext, new_xcmdxq.class);
		mintent.putExtra("address", address);
		mintent.putExtra("shopCode", code);
		mintent.putExtra("shopName", shopnmae);
		mintent.putExtra("longitude", lng);
		mintent.putExtra("latitude", lat);
		/** 距离 **/
		mintent.putExtra("distance", distance);
		mintent.putExtra("distance_d", ddistance);
		/** 连锁方式 **/
		mintent.putExtra("chain", chain);
		startActivity(mintent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Declared after mHandler for the same field-order reason as the store-list runnable; it sends
	 * the shop, service code and type that the price listener stored.
	 */
	private MyRunnable post_getCarWashOrderPay = new MyRunnable(3, 4, mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			JSONObject paramjson = new JSONObject();
			String userid = new_yhxc.this.getSpStringForKey("userid");
			String userkey = getSpStringForKey("encryption_key");
			String serviceType = new_yhxc.this.service_Type;
			String serviceCode = new_yhxc.this.service_Code;
			String shopCode = new_yhxc.this.shop_Code;
			paramjson.put("userid", userid);
			paramjson.put("key", userkey);
			paramjson.put("serviceType", serviceType);
			paramjson.put("serviceCode", serviceCode);
			paramjson.put("shopCode", shopCode);
			paramjson.put("couponNo", "couponNo");
			return WebServiceHelper.sendXiChePost("", "3app/getCarWashOrderPay", paramjson.toString());
		}
	});

	/**
	 * Clears the old prepay entry before the new request, so decodezhifu's list matches only the
	 * newest reply.
	 */
	private void requestpost_getCarWashOrderPay() {
		this.mSmapGridItemList.clear();
		mThread = new Thread(this.post_getCarWashOrderPay);
		mThread.start();
	}

	/**
	 * The adapter is created once with type id 0 and both click interfaces; this must run before
	 * the first reply, because decoding calls setupdateData on it.
	 */
	private void init_yhxcinfo() {
		if (this.Adapter_YhxcType_mDataAdapter == null) {
			this.Adapter_YhxcType_mDataAdapter = new Adapter_YhxcTypeStickyGrid(this.mContext, this.myda, T_typeId,
					this.mCarwsGridItemList, null, this.itface_yhxc, this.itface_yhxcprice);
		}
		this.Adapter_YhxcType_mDataAdapter.setupdateData(this.mCarwsGridItemList);
		this.sgv_view.setAdapter(this.Adapter_YhxcType_mDataAdapter);
	}

	/**
	 * Opens the in-app web page with the given URL and title.
	 */
	private void switchtoWebActivity(String url, String title) {
		Intent mintent = new Intent(this, WebActivity.class);
		mintent.putExtra("url", url);
		mintent.putExtra("title", title);
		startActivity(mintent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW for it.
	 */
	private void switchtoUrl(String url) {
		Uri phoneurl = Uri.parse(url);
		startActivity(new Intent("android.intent.action.VIEW", phoneurl));
	}

	/**
	 * Builds the ad carousel from the stored "indexad" JSON array, keeping only entries whose
	 * "fenlei" is "17".
	 */
	private void xcguanggaoinit() {
		String indexdata = getSpStringForKey("indexad");
		List<ImageView> views = new ArrayList();
		List<ADInfo> infos = new ArrayList();

		/**
		 * 选出分类17的广告
		 */
		int isize = 0;
		// isize counts the ads added, so it always equals infos.size(); an exception on one
		// entry's required fields ends the loop through the outer catch and keeps the ads gathered
		// so far.
		try {
			JSONArray j_array = JSONArray.fromString(indexdata);
			for (int i = 0; i < j_array.length(); i++) {
				// An entry whose "fenlei" cannot be read is treated as "17" and included.
				String fenleiid = "17";
				try {
					JSONObject jsonObject = j_array.getJSONObject(i);
					fenleiid = jsonObject.getString("fenlei");
				} catch (Exception e) {
					e.printStackTrace();
					fenleiid = "17";
				}
				if (fenleiid.equals("17")) {
					ADInfo adinfo = new ADInfo();
					adinfo.setHeaderID(17);
					adinfo.setHeaderName("17");
					adinfo.setImguri(j_array.getJSONObject(i).getString("imguri"));
					adinfo.setUrl(j_array.getJSONObject(i).getString("url"));
					// A missing "type" becomes "0", which the click listener ignores.
					try {
						adinfo.setType(j_array.getJSONObject(i).getString("type"));
					} catch (Exception e) {
						e.printStackTrace();
						adinfo.setType("0");
					}
					adinfo.setTitle(j_array.getJSONObject(i).getString("title"));
					adinfo.setappusername(j_array.getJSONObject(i).getString("appusername"));
					adinfo.setContent("图片-->" + i);
					infos.add(adinfo);
					isize++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		views.clear();
		// With one ad the view list is wrapped with a copy of the last ad before and the first ad
		// after, so one ad gives three views for the cycling pager; more ads are added as they
		// are.
		if (isize == 1) {
			views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getImguri()));
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
			}
			views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
			Cycxcgg.setScreenPageLimit(isize + 2);
		} else {
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
			}
			Cycxcgg.setScreenPageLimit(isize);
		}

		try {
			// Cycling and auto-play are set on every call; the play interval is cyctime, five
			// seconds.
			Cycxcgg.setCycle(true);
			if (isize == 1)
				Cycxcgg.setAkaCycle(true);
			else
				Cycxcgg.setAkaCycle(false);
			Cycxcgg.setScreenPageLimit(isize);
			Cycxcgg.setData(views, infos, mXCGGCycleViewListener);
			Cycxcgg.setWheel(true);
			Cycxcgg.setTime(cyctime);
			Cycxcgg.setIndicatorCenter();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The ad background area is hidden when ly_backxcgg exists, whatever the ad count.
		if (isize <= 0) {
			if (ly_backxcgg != null)
				ly_backxcgg.setVisibility(View.GONE);
		} else {
			if (ly_backxcgg != null)
				ly_backxcgg.setVisibility(View.GONE);
		}
	}

	/**
	 * The window flags and content view are set before any view lookup; the fields (myda,
	 * mActivity, activity, mContext) come before initview, and the adapter comes before
	 * initviewtab, because selecting the first tab starts a request whose reply needs the adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the screen on while this activity is showing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_yhxc);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mActivity = this;
		activity = this;
		mContext = this;
		myda.AcitvityW_Newyhxc = this;
		// A daemon Timer, so it does not keep the process alive; onDestroy cancels it.
		if (mT_CancelToServer == null)
			mT_CancelToServer = new Timer(true);
		initview();
		init_yhxcinfo();
		StartgecancelTimer();
		initviewtab();
	}

	private void initview() {
		ige_fanhui = (ImageView) this.findViewById(R.id.newyhxc_ige_fanhui);
		ige_search = (ImageView) this.findViewById(R.id.newyhxc_ige_search);
		ige_xcdd = (ImageView) this.findViewById(R.id.newyhxc_ige_xcdd);
		tv_title = (TextView) this.findViewById(R.id.newyhxc_tv_title);
		// The ad carousel is a fragment in the layout, so it comes from the fragment manager
		// rather than findViewById.
		Cycxcgg = (CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_xcgg);
		ly_backxcgg = (LinearLayout) this.findViewById(R.id.newyhxc_ly_backxcgg);
		ly_view = (LinearLayout) this.findViewById(R.id.newyhxc_ly_sgview);

		rl_pullback = (PullToRefreshLayout) findViewById(R.id.newyhxc_rl_pullback);
		sgv_view = (PullableStickyGridHeadersGridView) findViewById(R.id.newyhxc_sgv_view);
		// The grid sits inside the pull layout; sbrefreshok turns its gestures into page changes.
		rl_pullback.setOnRefreshListener(sbrefreshok);

		this.tablayout = ((TabLayout) findViewById(R.id.newyhxc_tably_wyjf));
		this.mviewPager = ((Class_NoScrollViewPager) findViewById(R.id.newyhxc_viewpager));
		// Swiping between pages is turned off, so the page changes only through the tabs.
		this.mviewPager.setNoScroll(true);
		ige_fanhui.setOnClickListener(this.ige_fanhui_onclick);
		tv_title.setOnClickListener(this.tv_title_onclick);
		ige_search.setOnClickListener(this.ige_search_onclick);
		ige_xcdd.setOnClickListener(this.ige_xcdd_onclick);
	}
}
