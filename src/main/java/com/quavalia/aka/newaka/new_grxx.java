/*
 * Shows a two-tab personal messages screen: the first tab lists the user's messages and the second
 * lists community notices. onCreate binds the widgets and builds the tabs and pager pages, then
 * starts two background requests. Both replies come back through mHandler on the main thread. The
 * message reply is cached in shared preferences and turned into a SmsAdapter list. The notice
 * reply is parsed into mXqggGridItemList, which the sticky grid adapter shares. Tapping a message
 * records it as read under "smsreadlogListdata" before opening a detail screen, and tapping a
 * notice opens new_xqgginfo.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.LiveActivity;
import com.quavalia.aka.R;
import com.quavalia.aka.SmsDetailActivity;
import com.quavalia.aka.SmsWebActivity;
import com.quavalia.aka.adaptertype.Adapter_SqggTypeStickyGrid;
import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.interfacetype.interface_sqgg_onclick;
import com.quavalia.aka.typegriditem.XqggGridItem;
import com.quavalia.aka.viewcustom.view_lygrwdxx;
import com.quavalia.aka.viewcustom.view_lygrxqgg;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.SmsAdapter;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_grxx extends BaseAPPActivity {

	private String Tag_newgrxx = "new_grxx";
	private Context mContext;
	private ayun_app myda;
	private TextView tv_title;
	private ImageView ige_fanhui;
	private String titlename = "";
	/**
	 * Holds the index last passed to inittabonclick through tadidclick.
	 */
	private int T_tabIndex = 0;
	private TabLayout tablayout;
	private Class_NoScrollViewPager mviewPager;
	private ViewPagerAdapter mViewPagerAdapter = null;
	private List<String> titles;
	/**
	 * Page order fixes which tab shows what: index 0 is the message page and index 1 is the notice
	 * page, matching titleinfo.
	 */
	private List<View> mViews = new ArrayList<View>();
	private view_lygrwdxx viewfirst;
	private view_lygrxqgg viewsecond;
	private ImageView ige_nodata;
	private ListView smsloglist;
	private TextView tv_zanwuguagngao;
	private StickyGridHeadersGridView sgv_xqggview;
	/**
	 * The same list instance is handed to the grid adapter. It is cleared in init_sqggaoinfo and
	 * appended to in decodexiaoquguanggao, so the adapter must be refreshed after each change.
	 */
	private List<XqggGridItem> mXqggGridItemList = new ArrayList<XqggGridItem>();
	private Adapter_SqggTypeStickyGrid Adapter_SqggType_mDataAdapter = null;
	/**
	 * Both arrays are indexed by tab position. The normal and selected icons are read from them in
	 * initTabItem and inittabonclick.
	 */
	private int[] mImgs = new int[] { R.mipmap.tingni_xldown, R.mipmap.tingni_xldown, R.mipmap.tingni_xldown };
	private int[] mImgs_down = new int[] { R.mipmap.tingni_xldown, R.mipmap.tingni_xldown, R.mipmap.tingni_xldown };
	private String[] titleinfo = new String[] { "我的消息", "小区公告" };

	/**
	 * Grid adapter callback. Only a single click with flag true and a position inside the current
	 * list opens a notice; the other two click kinds do nothing.
	 */
	private interface_sqgg_onclick itface_sqgg = new interface_sqgg_onclick() {

		@Override
		public void OnSingleClick_room(boolean flag, int position, int sub, String type, String value) {
			if (flag) {
				if (mXqggGridItemList != null) {
					int ggsize = mXqggGridItemList.size();
					if (ggsize > 0 && position < ggsize) {
						String xqhd_title = mXqggGridItemList.get(position).getxqhd_title().toString().trim();
						String xqhd_adddate = mXqggGridItemList.get(position).getxqhd_adddate().toString().trim();
						String xqhd_bemo = mXqggGridItemList.get(position).getxqhd_bemo().toString().trim();
						xiaoquxiangqing(position, xqhd_title, xqhd_adddate, xqhd_bemo);
					}
				}
			}
		}

		@Override
		public void OnZgbsbClick_room(boolean flag, int position, int sub) {

		}

		@Override
		public void OnDoubleClick_room(boolean flag, int position) {

		}
	};

	/**
	 * Sends the notice's title, date and body as extras and slides the new screen in from the
	 * right.
	 */
	private void xiaoquxiangqing(int position, String xqhd_title, String xqhd_adddate, String xqhd_bemo) {
		Intent intent = new Intent(new_grxx.this, new_xqgginfo.class);
		intent.putExtra("title", xqhd_title);
		intent.putExtra("adddate", xqhd_adddate);
		intent.putExtra("bemo", xqhd_bemo);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Must run after inittabview, because sgv_xqggview comes from viewsecond. The adapter is
	 * created once and starts empty; rows arrive later from the notice request.
	 */
	private void init_sqggaoinfo() {
		mXqggGridItemList.clear();
		if (Adapter_SqggType_mDataAdapter == null) {
			Adapter_SqggType_mDataAdapter = new Adapter_SqggTypeStickyGrid(mContext, myda, mXqggGridItemList,
					itface_sqgg);
		}
		Adapter_SqggType_mDataAdapter.setupdateData(mXqggGridItemList);
		sgv_xqggview.setAdapter(Adapter_SqggType_mDataAdapter);

	}

	/**
	 * Builds the two page views lazily and pulls their child widgets into fields for later use. It
	 * appends to mViews on each call; it is called once, from initviewtab, so the pager gets
	 * exactly two pages.
	 */
	private void inittabview() {
		if (viewfirst == null) {
			viewfirst = new view_lygrwdxx(mContext, null, myda, this);
		}
		if (viewsecond == null) {
			viewsecond = new view_lygrxqgg(mContext, null, myda, this);
		}
		ige_nodata = viewfirst.getview_ige_nodata();
		smsloglist = viewfirst.getview_smsloglist();
		tv_zanwuguagngao = viewsecond.getview_tv_zanwuguagngao();
		sgv_xqggview = viewsecond.getview_sgv_xqggview();
		mViews.add(viewfirst);
		mViews.add(viewsecond);
		if (mViewPagerAdapter == null) {
			mViewPagerAdapter = new ViewPagerAdapter(mViews);
		}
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
	 * Order matters here: the pager needs its adapter before setupWithViewPager, which repopulates
	 * the tabs from that adapter. The custom tab views are therefore installed afterwards in
	 * initTabItem, and then tab 0 is highlighted.
	 */
	private void initviewtab() {
		if (titles == null) {
			titles = new ArrayList<String>();
		}
		titles.add(titleinfo[0]);
		titles.add(titleinfo[1]);
		tablayout.addTab(tablayout.newTab().setText(titles.get(0)), true);
		tablayout.addTab(tablayout.newTab().setText(titles.get(1)), false);
		inittabview();
		tablayout.setupWithViewPager(mviewPager);
		initTabItem();
		NewSwitchPage(0);
	}

	/**
	 * Resets every tab to black text and its normal icon, then highlights only the chosen one. For
	 * example, index 1 leaves tab 0 black and gives tab 1 the title colour and its mImgs_down
	 * icon.
	 */
	private void inittabonclick(int index) {
		int c = tablayout.getTabCount();
		for (int i = 0; i < c; i++) {
			TabLayout.Tab tab = tablayout.getTabAt(i);
			TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tabviewgrxx_tv_font);
			tab_text.setTag(i);
			tab_text.setText(titles.get(i));
			tab_text.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			ImageButton tab_btn = (ImageButton) tab.getCustomView().findViewById(R.id.tabviewgrxx_ige_btn);
			tab_btn.setImageResource(mImgs[i]);
			tab_btn.setTag(i);
			if (i == index) {
				tab_text.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
				tab_btn.setImageResource(mImgs_down[i]);
			}
		}
		tadidclick(index);
	}

	private void tadidclick(int index) {
		T_tabIndex = index;

	}

	/**
	 * Only restyles the tabs; nothing here calls setCurrentItem on the pager.
	 */
	private void NewSwitchPage(int index) {
		inittabonclick(index);
	}

	/**
	 * Installs the tabviewgrxx layout in each tab and tags its text, button and parent view with
	 * the tab index. With two titles, i=1 is last and gets black, while i=0 first gets grey and is
	 * then overridden with the title colour as the initially selected tab.
	 */
	private void initTabItem() {
		for (int i = 0; i < titles.size(); i++) {
			TabLayout.Tab tab = tablayout.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(R.layout.tabviewgrxx);
				TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tabviewgrxx_tv_font);
				tab_text.setTag(i);
				tab_text.setText(titles.get(i));
				if (i == titles.size() - 1) {
					tab_text.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
				} else {
					tab_text.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_huise));
				}
				ImageButton tab_btn = (ImageButton) tab.getCustomView().findViewById(R.id.tabviewgrxx_ige_btn);
				tab_btn.setTag(i);
				tab_btn.setImageResource(mImgs[i]);
				if (i == 0) {
					tab_text.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
					tab_btn.setImageResource(mImgs_down[i]);
				}
				if (tab.getCustomView() != null) {
					// The click listener goes on the tab's container, the parent of the custom
					// view, so a tap anywhere on the tab reaches mTabOnClickListener. The
					// container's tag is the index that the listener reads back.
					View view = (View) tab.getCustomView().getParent();
					view.setTag(i);
					view.setOnClickListener(mTabOnClickListener);
				}
			}
		}
		tablayout.getTabAt(0).getCustomView().setSelected(true);
	}

	private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The unboxing cast depends on initTabItem having set an Integer tag on this view.
			int tagid = (int) v.getTag();
			inittabonclick(tagid);
		}
	};

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			new_grxx.this.finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event finishes the screen; repeated events from a held key go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
		// Drops the app-wide reference to this activity that onCreate registered, so the
		// application object does not keep it after destruction.
		if (myda.AcitvityW_Newgrxx != null) {
			myda.AcitvityW_Newgrxx = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, so this call must stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_grxx);
		// myda has to be set before initviewtab, because the tab styling reads colour strings from
		// it.
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;
		myda.AcitvityW_Newgrxx = this;
		// Views, tabs and the notice adapter are set up before either request starts, because the
		// handler callbacks write into smsloglist, the grid adapter and the notice widgets.
		initviewok();
		initviewtab();
		init_sqggaoinfo();
		noticeListmode();
		loaddata();
		Log.d(Tag_newgrxx, "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
	}

	/**
	 * A field initializer, so it is built while the activity is constructed on the main thread.
	 * Its handleMessage therefore runs on that thread. Codes 0 and 1 match the first two arguments
	 * of wdxx_runnable, and 22 matches the first argument of noticeListrunnable.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				dissDilog();
				failureResult(msg.obj);
				break;
			case 22:
				decodexiaoquguanggao(msg.obj.toString().trim());// 小区通知数据请求
				break;
			}
		}
	};


	/**
	 * Fills the notice grid from a reply shaped like {"errorCode":"S0000","msg":…,"datas":[…]}.
	 * Empty, "{}", "[]" or "[null]" replies and non-S0000 codes leave the UI unchanged. An S0000
	 * reply whose datas is empty or one of those literals shows the "no notices" text instead.
	 * With two entries in datas, the grid is shown and two items are appended.
	 */
	private void decodexiaoquguanggao(Object resultdata) {
		if (resultdata != null && !resultdata.toString().equals("")) {
			if (resultdata != null) {
				try {
					if (!resultdata.toString().equals("") && !resultdata.toString().equals("{}")) {
						if (!resultdata.toString().equals("[]") && !resultdata.toString().equals("[null]")) {
							String result_json = resultdata.toString().trim();
							JSONObject jsonObject = new JSONObject(result_json);
							String messageCode = jsonObject.getString("errorCode");
							String messageprompt = jsonObject.getString("msg");
							if (messageCode.equals("S0000")) {
								String messagedata = jsonObject.getString("datas");
								if (messagedata != null && !messagedata.equals("") && !messagedata.equals("{}")) {
									if (!messagedata.equals("[]") && !messagedata.equals("[null]")) {
										JSONArray jsonarry = JSONArray.fromString(messagedata);
										if (jsonarry != null && jsonarry.length() > 0) {
											int arrysize = jsonarry.length();
											if (arrysize > 0) {// 有公告，显示公告列表。
												showwuguagngao(1);
											}
											for (int i = 0; i <= arrysize - 1; i++) {
												JSONObject subJson = jsonarry.getJSONObject(i);
												String adddate = subJson.getString("adddate");
												String ano = subJson.getString("ano");
												String bemo = subJson.getString("bemo");
												String bno = subJson.getString("bno");
												String hno = subJson.getString("hno");
												int btop = subJson.getInt("btop");
												int bzt = subJson.getInt("bzt");
												String communityName = subJson.getString("communityName");
												String communityNo = subJson.getString("communityNo");
												String createPerson = subJson.getString("createPerson");
												String gonggaoId = subJson.getString("gonggaoId");
												String title = subJson.getString("title");
												int tuisong = subJson.getInt("tuisong");
												// The first two arguments are built from the
												// community number and row index; for communityNo
												// "C1" and i=0 they are "C1=0" and "C1...0". Every
												// row gets the header text "小区公告".
												XqggGridItem mXqggGridItem = new XqggGridItem(
														communityNo + "=" + i, communityNo + "..." + i, 0, i, 0,
														"小区公告", adddate, ano, bemo, bno, hno, btop, bzt, communityName,
														communityNo, createPerson, gonggaoId, title, tuisong, false);
												mXqggGridItemList.add(mXqggGridItem);
											}
											// Items are appended without clearing first; the list
											// is only emptied in init_sqggaoinfo.
											Adapter_SqggType_mDataAdapter.setupdateData(mXqggGridItemList);
										}
									} else {
										showwuguagngao(0);
									}
								} else {
									showwuguagngao(0);
								}
							}
						}
					}
				} catch (Exception e) {
					// A missing field or a non-integer btop, bzt or tuisong makes the get call
					// throw, which stops the loop at that entry.
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 0 shows the "no notices" text and hides the grid, and 1 does the reverse; any other value
	 * changes nothing.
	 */
	private void showwuguagngao(int flag) {
		switch (flag) {
		case 0:
			tv_zanwuguagngao.setVisibility(View.VISIBLE);
			sgv_xqggview.setVisibility(View.GONE);
			break;
		case 1:
			tv_zanwuguagngao.setVisibility(View.GONE);
			sgv_xqggview.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void initviewok() {
		ige_fanhui = (ImageView) findViewById(R.id.newgrxx_ige_fanhui);
		tv_title = (TextView) findViewById(R.id.newgrxx_tv_title);
		tablayout = (TabLayout) findViewById(R.id.newgrxx_tably_wyjf);
		mviewPager = (Class_NoScrollViewPager) findViewById(R.id.newgrxx_viewpager);
		// Swiping is turned off, so the pages change only through the tab strip.
		mviewPager.setNoScroll(true);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		try {
			// The header keeps its layout text unless the launching intent supplies a non-empty
			// "title" extra.
			titlename = getIntent().getStringExtra("title");
			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void failureResult(Object resultdata) {
		Toast.makeText(mContext, "加载失败，请检查您的网络", Toast.LENGTH_SHORT).show();
		Log.d(Tag_newgrxx, "title=加载失败，请检查您的网络");
	}

	@Override
	public void SuccessResult(Object resultdata) {
		// A null or empty reply only shows a toast, and the cache and the list stay as they were.
		if (resultdata == null || resultdata.toString().equals("")) {
			Log.d(Tag_newgrxx, "加载失败，请检查是否有消息内容");
			Toast.makeText(mContext, "加载失败，请检查是否有消息内容", Toast.LENGTH_SHORT).show();
		} else {
			// A reply that parses as a list is cached under "smslogListdata" before the list is
			// rebuilt from it.
			try {
				JSONArray.fromString(resultdata.toString());
			} catch (Exception e) {
				e.printStackTrace();
				failureResult(resultdata);
				return;
			}
			setSharedPreferences("smslogListdata", resultdata.toString());
			initListView(resultdata.toString());
		}
		Log.d(Tag_newgrxx, "title=我的消息");
	}

	private SmsAdapter adapter;

	/**
	 * Passes the stored read-state JSON to SmsAdapter together with the message array. A parse
	 * error is caught, which leaves the previous adapter in place.
	 */
	private void initListView(String log) {
		try {
			if (log != null && !"".equals(log)) {
				String readlogListdata = getSpStringForKey("smsreadlogListdata");
				adapter = new SmsAdapter(JSONArray.fromString(log),	this, readlogListdata);
				smsloglist.setAdapter(adapter);
				smsloglist.setOnItemClickListener(myOnItemClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the tapped message as read by adding "readsms_<lid>" to the stored JSON; lid "17" adds
	 * "readsms_17":"17". It then opens a screen chosen by the message type.
	 */
	protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			JSONObject job = (JSONObject) smsloglist.getItemAtPosition(position);
			ImageView sms_redimg = (ImageView) v.findViewById(R.id.sms_redimg);
			JSONObject jobptr = null;
			String readlogListdata = getSpStringForKey("smsreadlogListdata");
			if (readlogListdata != null && !"".equals(readlogListdata)) {
				jobptr = JSONObject.fromString(readlogListdata);
			} else {
				jobptr = new JSONObject();
			}
			// Tells LiveActivity, when an instance exists, to refresh its "mysms" push state.
			if(LiveActivity.activity!=null){
				String redl = "mysms";
				LiveActivity.activity.changePush(redl);
			}
			jobptr.put("readsms_" + job.getString("lid"), job.getString("lid"));
			setSharedPreferences("smsreadlogListdata", jobptr.toString());
			String type = job.getString("type");
			// Type "1" opens the plain detail screen and type "2" the web screen with the message
			// URL. Any other type is still recorded as read, but nothing opens and the row icon
			// stays as it was.
			if ("1".equals(type)) {
				Intent intent = new Intent(parent.getContext(), SmsDetailActivity.class);
				intent.putExtra("lid", job.getString("lid"));
				intent.putExtra("title", job.getString("title"));
				intent.putExtra("actiontime", job.getString("actiontime"));
				intent.putExtra("pcontent", job.getString("pcontent"));
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
				sms_redimg.setImageResource(R.drawable.smsread);
			} else if ("2".equals(type)) {
				Intent intent = new Intent(parent.getContext(), SmsWebActivity.class);
				intent.putExtra("lid", job.getString("lid"));
				intent.putExtra("title", job.getString("title"));
				intent.putExtra("actiontime", job.getString("actiontime"));
				intent.putExtra("url", job.getString("url"));
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
				sms_redimg.setImageResource(R.drawable.smslinkread);
			}
		}
	};

	/**
	 * Starts the message request off the main thread; its reply reaches mHandler as code 0 or 1.
	 */
	public void loaddata() {
		mThread = new Thread(wdxx_runnable);
		mThread.start();
	}

	private List<Map<String, Object>> datalist;

	/**
	 * Turns a JSON array into maps that hold "content" and "addtime", the latter copied from
	 * "addtimestr". An empty array gives an empty list.
	 */
	private List<Map<String, Object>> getData(String info) {

		JSONArray ja = JSONArray.fromString(info);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (ja != null && ja.length() > 0) {
			for (int i = 0; i < ja.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject job = ja.getJSONObject(i);
				map.put("content", job.getString("content"));
				map.put("addtime", job.getString("addtimestr"));
				list.add(map);
			}
		}
		return list;
	}

	/**
	 * Sends the stored user id and key to the "smsloglist" web service call.
	 */
	MyRunnable wdxx_runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {

		@Override
		public Object doInThread() throws Exception {
			JSONObject json = new JSONObject();
			json.put("userid", getSpStringForKey("userid"));
			json.put("key", getSpStringForKey("encryption_key"));
			return WebServiceHelper.webService(json.toString(), "smsloglist");
		}

	});

	/**
	 * Shares the mThread field with loaddata; each call replaces the reference with the thread it
	 * just started.
	 */
	private void noticeListmode() {
		mThread = new Thread(noticeListrunnable);
		mThread.start();
	}

	MyRunnable noticeListrunnable = new MyRunnable(22, 33, mHandler,
			new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					// Picks the current household from the stored "User_household" array by the
					// stored index; an index of "1" selects the second entry. Its communityNo is
					// sent with the user id and key to "noticeList".
					JSONArray ja = JSONArray.fromString(getSpStringForKey("User_household"));
					JSONObject mitm = ja.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
					String communityNo = mitm.getString("communityNo");
					String userid = getSpStringForKey("userid");
					JSONObject json = new JSONObject();
					json.put("key", getSpStringForKey("encryption_key"));
					json.put("userid", userid);
					json.put("communityNo", communityNo);
					return WebServiceHelper.sendPost("", "noticeList", json.toString());
				}
			});
}
