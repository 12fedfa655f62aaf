/*
 * Runs the signed-in main screen: three pages in a pager switched from a tab bar, a household
 * spinner whose stored index decides what the home page loads, and tab badges read from a JSON
 * "pushList" kept in shared preferences. Server calls go through post, which runs WebServiceHelper
 * on a new thread and hands the reply to mainHandler, where a *_result method parses it and
 * updates the pages. Choosing a household (createUserHouseHold) resets the community fields and
 * then sends the index, notice and bill requests. The index and notice replies are dropped when
 * their communityNo no longer equals mCommunityNo, and bills are filtered by it, so a late reply
 * for an earlier household cannot overwrite the current one. The public inpush,
 * clearNotificationManagerForFa and checkchannelId keep the badges and the push channel in step
 * with the stored state.
 */
package com.quavalia.aka;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.adaptertype.ViewPagerAdapter;
import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.dialogcustom.dialog_ewm;
import com.quavalia.aka.interfacetype.interface_lymy;
import com.quavalia.aka.interfacetype.interface_lysy;
import com.quavalia.aka.newaka.new_grxx;
import com.quavalia.aka.newaka.new_shfw;
import com.quavalia.aka.newaka.new_sqggao;
import com.quavalia.aka.newaka.new_wyfw;
import com.quavalia.aka.newaka.new_xqgginfo;
import com.quavalia.aka.newaka.new_zhjy;
import com.quavalia.aka.viewcustom.view_lyljpz;
import com.quavalia.aka.viewcustom.view_lymy;
import com.quavalia.aka.viewcustom.view_lynewsy;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * The main screen after a login: the home page, the third page and the "my" page in a pager with
 * a tab bar; the household (community) selector; the push badges of the tabs.
 */
public class NewakaMain extends BaseActivity implements interface_lysy, interface_lymy {

	private String Tag_NewakaMain = "NewakaMain";

	/**
	 * The running instance: set in onCreate, and cleared in onDestroy only while it still points
	 * at that instance, so a newer screen created before the old one is destroyed keeps its
	 * reference.
	 */
	public static NewakaMain activity;

	/**
	 * The application object, through which the chosen household's numbers, the community position
	 * and the weather are shared with other screens.
	 */
	private ayun_app myda;

	private Class_NoScrollViewPager mviewPager;
	private ViewPagerAdapter mViewPagerAdapter;
	private List<View> mViews = new ArrayList<View>();
	private view_lynewsy mview_lynewsy;
	private view_lyljpz mview_lyljpz;
	private view_lymy mview_lymy;
	private Spinner spinnerName;

	// tabs: home, ljpz, my; the pushList key of each tab's badge
	private TextView[] tv_tabs = new TextView[3];
	private ImageView[] ige_tabdots = new ImageView[3];
	/**
	 * Index i matches tab i and ige_tabdots[i]; a badge shows only when its key holds the string
	 * "1".
	 */
	private static final String[] TAB_PUSHKEYS = {"indexWy", "indexFa", "indexMy"};
	// pushType -> tab key, item key (as MyPushMessageReceiver keeps them while this screen is closed)
	private static final String[][] PUSHTYPES = {{"01", "indexMy", "myaka"}, {"02", "indexMy", "my_fushu"},
			{"03", "indexFa", "falog"}, {"04", "indexMy", "jiashuaka"}, {"05", "indexFa", "mysms"},
			{"06", "indexFa", "kdsf"}, {"07", "indexWy", null}, {"08", "indexFa", "mryt"}, {"09", "indexFa", "xg"}};

	/**
	 * Time of the last back press that showed the exit toast; a second press within 2000 ms after
	 * it finishes the screen.
	 */
	private long exitTime = 0;
	private dialog_ewm mdialog_ewm;
	/**
	 * Empty while no household is chosen, in which case no community request is sent; replies
	 * carrying another communityNo are ignored.
	 */
	private String mCommunityNo = "";
	/** the chosen household's cloud intercom: 0 not in the community, 1 open, 2 no right for the building */
	private int mYunOpenID = 0;
	/**
	 * The notice on the home page, or null; OnClick_sqggxiangqing opens its details only when it
	 * is set.
	 */
	private JSONObject mNotice;

	/**
	 * Each message code below has a case in mainHandler's switch, which routes the reply to its
	 * *_result method.
	 */
	private static final int MSG_HOUSEHOLDS = 11;
	private static final int MSG_INDEXINIT = 12;
	private static final int MSG_NOTICES = 13;
	private static final int MSG_WEATHER = 14;
	private static final int MSG_FAQRCODE = 15;
	private static final int MSG_SCAN = 16;
	private static final int MSG_BILLS = 17;
	/** request code of the scanner; it answers with the caller's "resultCode" (31) and "ssdata" */
	private static final int REQUEST_SCAN = 31;
	/**
	 * No case handles 19, so replies under it fall to the default and are ignored; checkchannelId
	 * posts its savechannel request with this code, so that reply is ignored too.
	 */
	private static final int MSG_FAIL = 19;

	@Override
	public void SuccessResult(Object object) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order below matters: initpages sets spinnerName and the page views that
		// createUserHouseHold uses.
		setContentView(R.layout.newakamain);
		myda = (ayun_app) getApplication();
		activity = this;
		// A stored index is needed before the spinner listener compares positions against it.
		if (getSpStringForKey("User_household_index").equals("")) {
			setSharedPreferences("User_household_index", "0");
		}
		initpages();
		String households = getSpStringForKey("User_household");
		if (households.equals("") || households.equals("null")) {
			// WeChat / Alipay sign-in and register store no households: load them here
			post(MSG_HOUSEHOLDS, "userHouseholdList", userparams());
		}
		// Runs at once with whatever is stored, possibly nothing, which shows the no-household
		// state; when the load above answers, households_result stores the list and runs this
		// again.
		createUserHouseHold(0);
		showpushdots();
	}

	/**
	 * The order of mViews fixes the page positions 0, 1, 2, which must match the tab arrays and
	 * TAB_PUSHKEYS.
	 */
	private void initpages() {
		mview_lynewsy = new view_lynewsy(this, null, this);
		mview_lynewsy.Set_OnClick_interface(this);
		mview_lyljpz = new view_lyljpz(this, null);
		mview_lymy = new view_lymy(this, null, this);
		mview_lymy.Set_OnClick_interface(this);
		mViews.add(mview_lynewsy);
		mViews.add(mview_lyljpz);
		mViews.add(mview_lymy);
		mViewPagerAdapter = new ViewPagerAdapter(mViews);
		mviewPager = (Class_NoScrollViewPager) findViewById(R.id.newakamain_viewpager);
		mviewPager.setNoScroll(true);
		// A limit equal to the page count keeps all three pages alive, so their views can be
		// updated from any tab.
		mviewPager.setOffscreenPageLimit(mViews.size());
		mviewPager.setAdapter(mViewPagerAdapter);
		mviewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showtab(position);
			}
		});
		int[] rl = {R.id.newakamain_rl_sy, R.id.newakamain_rl_ljpz, R.id.newakamain_rl_my};
		int[] tv = {R.id.newakamain_tv_sy, R.id.newakamain_tv_ljpz, R.id.newakamain_tv_my};
		int[] dot = {R.id.newakamain_ige_sydot, R.id.newakamain_ige_ljpzdot, R.id.newakamain_ige_mydot};
		for (int i = 0; i < 3; i++) {
			// A final copy of i for the click listener; each tab switches without animation and
			// onPageSelected then recolors the tabs.
			final int page = i;
			tv_tabs[i] = (TextView) findViewById(tv[i]);
			ige_tabdots[i] = (ImageView) findViewById(dot[i]);
			((RelativeLayout) findViewById(rl[i])).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mviewPager.setCurrentItem(page, false);
				}
			});
		}
		// The listener is not called for the starting page, so the first page's tab color and
		// badge are set here.
		showtab(0);
		spinnerName = mview_lynewsy.getview_spinnerName();
		spinnerName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only a changed index reloads: createUserHouseHold's setAdapter and setSelection
				// lead back here with the stored position, and this check stops that from starting
				// another reload.
				if (!getSpStringForKey("User_household_index").equals("" + position)) {
					setSharedPreferences("User_household_index", "" + position);
					createUserHouseHold(0);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Colors the selected tab blue and the others grey.
	 */
	private void showtab(int position) {
		for (int i = 0; i < tv_tabs.length; i++) {
			tv_tabs[i].setTextColor(getResources().getColor(i == position ? R.color.colorBlue : R.color.text_grey));
		}
		// the home tab's badge (pushType 07) has no item of its own: seeing the page clears it
		if (position == 0) {
			setpush("indexWy", "0");
			showpushdots();
		}
	}

	/*******************************************************
	 * household (community) selector
	 ******************************************************/

	/**
	 * Shows the household at the stored "User_household_index" of "User_household" (the first one
	 * when the index is out of range) on the pages, stores its community for the other screens and
	 * loads the community's data.
	 */
	public void createUserHouseHold(int type) {
		// A missing or unparsable list gives an empty array, which shows the no-household state
		// and sends no request.
		JSONArray households;
		try {
			households = JSONArray.fromString(getSpStringForKey("User_household"));
		} catch (Exception e) {
			households = new JSONArray();
		}
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < households.length(); i++) {
			JSONObject h = households.getJSONObject(i);
			// The spinner text is the four fields joined with no separator, in this order.
			names.add(h.optString("communityName") + h.optString("BName") + h.optString("AName") + h.optString("HName"));
		}
		int index = 0;
		// A non-numeric stored index falls back to 0.
		try {
			index = Integer.parseInt(getSpStringForKey("User_household_index"));
		} catch (Exception e) {
			index = 0;
		}
		// Example: an index of 3 with two households becomes 0, and "0" is stored so that
		// geifangkeka later reads an existing entry.
		if (index < 0 || index >= households.length()) {
			index = 0;
			setSharedPreferences("User_household_index", "0");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerName.setAdapter(adapter);
		String cname = "";
		// Reset before reading, so with no household the community number stays empty and the app
		// and preferences get an empty name.
		mCommunityNo = "";
		mYunOpenID = 0;
		// The no-household notice shows only when the list is empty; the arrears bar stays hidden
		// until bills_result finds an overdue bill.
		mview_lynewsy.getview_tv_sqmj().setVisibility(households.length() > 0 ? View.GONE : View.VISIBLE);
		mview_lynewsy.getview_ly_qkwyfjf().setVisibility(View.GONE);
		if (households.length() > 0) {
			spinnerName.setSelection(index);
			JSONObject h = households.getJSONObject(index);
			cname = h.optString("communityName");
			mCommunityNo = h.optString("communityNo");
			mYunOpenID = h.optInt("YunOpenID");
			myda.AYun_CurBno = h.optString("bno");
			myda.AYun_CurAno = h.optString("ano");
			myda.AYun_CurHno = h.optString("hno");
		}
		myda.AYun_CurcommunityNo = mCommunityNo;
		setSharedPreferences("CName", cname);
		setSharedPreferences("PushcommunityNoName", cname);
		myda.maddress = cname;
		mview_lynewsy.getview_tv_gpstitle().setText(cname);
		mview_lymy.getview_mytv_gpstitle().setText(cname);
		// The old community's notice is cleared until the noticeList reply arrives.
		showgonggao(null);
		if (!mCommunityNo.equals("")) {
			// One object serves all three requests: post turns it into a string at once, so the
			// bno, ano and hno added after the first two posts go only into propertyList.
			JSONObject p = userparams();
			p.put("communityNo", mCommunityNo);
			post(MSG_INDEXINIT, "indexinit", p);
			post(MSG_NOTICES, "noticeList", p);
			myda.AYun_getmodelists();
			// the household's bills, as new_wyjf asks for them
			p.put("bno", myda.AYun_CurBno);
			p.put("ano", myda.AYun_CurAno);
			p.put("hno", myda.AYun_CurHno);
			post(MSG_BILLS, "propertyList", p);
		}
	}

	/**
	 * The userid and key that begin every request's parameters.
	 */
	private JSONObject userparams() {
		JSONObject p = new JSONObject();
		p.put("userid", getSpStringForKey("userid"));
		p.put("key", getSpStringForKey("encryption_key"));
		return p;
	}

	/**
	 * The parameters are serialized on the calling thread; the web call runs on a new thread, and
	 * MyRunnable is given the what code, MSG_FAIL and mainHandler for the reply.
	 */
	private void post(final int what, final String method, final JSONObject p) {
		final String params = p.toString();
		new Thread(new MyRunnable(what, MSG_FAIL, mainHandler, new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {
				return WebServiceHelper.webService(params, method);
			}
		})).start();
	}

	/**
	 * Created on the main thread, so the result methods run there and may touch views. Replies
	 * arriving after finish, or with no object, are dropped; a reply that fails to parse is
	 * printed and leaves the screen as it was.
	 */
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing() || msg.obj == null) {
				return;
			}
			try {
				switch (msg.what) {
					case MSG_HOUSEHOLDS:
						households_result(msg.obj.toString());
						break;
					case MSG_INDEXINIT:
						indexinit_result(JSONObject.fromString(msg.obj.toString()));
						break;
					case MSG_NOTICES:
						notices_result(JSONObject.fromString(msg.obj.toString()));
						break;
					case MSG_WEATHER:
						weather_result(JSONObject.fromString(msg.obj.toString()));
						break;
					case MSG_FAQRCODE:
						faqrcode_result(JSONObject.fromString(msg.obj.toString()));
						break;
					case MSG_SCAN:
						scan_result(JSONObject.fromString(msg.obj.toString()));
						break;
					case MSG_BILLS:
						bills_result(JSONObject.fromString(msg.obj.toString()));
						break;
					default:
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Keeps only entries whose status is "1": for statuses 1, 0, 1 two households remain.
	 * Redrawing afterwards lets createUserHouseHold bring a stored index back into range for the
	 * shorter list.
	 */
	private void households_result(String result) {
		JSONArray all = JSONArray.fromString(result);
		JSONArray approved = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if ("1".equals(all.getJSONObject(i).optString("status"))) {
				approved.put(all.getJSONObject(i));
			}
		}
		setSharedPreferences("User_household", approved.toString());
		createUserHouseHold(0);
	}

	/**
	 * The community's place (city, position) and its ads.
	 */
	private void indexinit_result(JSONObject jo) {
		// Example: the user switches from community A to B before A's indexinit answers; A's reply
		// fails the communityNo check and is ignored.
		if (!"SUCCESSED".equals(jo.optString("flag")) || !mCommunityNo.equals(jo.optString("communityNo"))) {
			return;
		}
		String city = jo.optString("city_name");
		setSharedPreferences("city_name", city);
		// The chained assignment sets both the default and the selected position to the
		// community's.
		myda.mDefault_Lat = myda.mSelect_Lat = jo.getDouble("lat");
		myda.mDefault_Lng = myda.mSelect_Lng = jo.getDouble("lng");
		JSONObject local = new JSONObject();
		local.put("communityNo", mCommunityNo);
		local.put("communityName", getSpStringForKey("CName"));
		local.put("city", city);
		local.put("lat", jo.getDouble("lat"));
		local.put("lng", jo.getDouble("lng"));
		setSharedPreferences("localinfo", local.toString());
		// A reply without "indexad" stores an empty list, which hides the banner.
		JSONArray indexad = jo.has("indexad") ? jo.getJSONArray("indexad") : new JSONArray();
		setSharedPreferences("indexad", indexad.toString());
		showads(indexad);
		// The weather is fetched again for the city of each community loaded.
		updateweather(city);
	}

	/** The home banner: the ads of fenlei "11". */
	private void showads(JSONArray indexad) {
		// With no banner view the ads are stored but not shown.
		CycleViewPager cycle = mview_lynewsy.getview_cycleViewPager();
		if (cycle == null) {
			return;
		}
		List<ImageView> views = new ArrayList<ImageView>();
		List<ADInfo> infos = new ArrayList<ADInfo>();
		for (int i = 0; i < indexad.length(); i++) {
			JSONObject ad = indexad.getJSONObject(i);
			if (!"11".equals(ad.optString("fenlei"))) {
				continue;
			}
			ADInfo info = new ADInfo();
			info.setHeaderID(11);
			info.setHeaderName("11");
			info.setImguri(ad.optString("imguri"));
			info.setUrl(ad.optString("url"));
			// An ad without "type" gets "0", which the click listener ignores.
			info.setType(ad.has("type") ? ad.optString("type") : "0");
			info.setTitle(ad.optString("title"));
			info.setappusername(ad.optString("appusername"));
			// i counts within indexad, not within infos: ads of fenlei "11" at positions 0 and 2
			// carry 0 and 2.
			info.setContent("图片-->" + i);
			infos.add(info);
		}
		// cycling (more than one ad), the banner takes the views padded as last, all, first
		if (infos.size() > 1) {
			// For three ads A, B, C the views are C, A, B, C, A; a single ad gives only A, with
			// cycling and wheel turned off.
			views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getImguri()));
		}
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
		}
		if (infos.size() > 1) {
			views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
		}
		// The banner block is hidden when no ad qualifies; the page limit stays at least 1 even
		// then.
		mview_lynewsy.getview_ly_gg().setVisibility(infos.size() > 0 ? View.VISIBLE : View.GONE);
		cycle.setCycle(infos.size() > 1);
		cycle.setScreenPageLimit(Math.max(infos.size(), 1));
		cycle.setData(views, infos, mAdCycleViewListener);
		cycle.setWheel(infos.size() > 1);
		cycle.setTime(myda.AYun_cyctime);
		cycle.setIndicatorCenter();
	}

	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// type 2: a page in the browser (types 1 and 3, the in-app page and the WeChat
			// mini program, open from the hubs' banners)
			if ("2".equals(info.getType())) {
				try {
					// A URL with no app to open it raises ActivityNotFoundException, which is
					// caught and printed.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
				} catch (android.content.ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private void notices_result(JSONObject jo) {
		// Only errorCode "S0000" counts; the first item of "datas" is the notice shown, and an
		// empty list leaves the "no notice" state.
		if (!"S0000".equals(jo.optString("errorCode"))) {
			return;
		}
		JSONArray datas = jo.getJSONArray("datas");
		JSONObject first = datas.length() > 0 ? datas.getJSONObject(0) : null;
		// A first notice from another community is a late reply for an earlier household and is
		// ignored.
		if (first != null && !mCommunityNo.equals(first.optString("communityNo"))) {
			return;
		}
		showgonggao(first);
	}

	/**
	 * The arrears bar: the household's unpaid bills past their date (overDays), with the amount
	 * owed (the late fee too unless it was waived, jianmian 2).
	 */
	private void bills_result(JSONObject jo) {
		// A bill counts when its status is 0, its overDays is above 0 and its communityNo and hno
		// match the chosen household. Example: payje 100 with overMoney 5 adds 105, or 100 when
		// jianmian is 2.
		if (!"S0000".equals(jo.optString("errorCode"))) {
			return;
		}
		JSONArray bills = jo.getJSONArray("datas");
		double owed = 0;
		boolean overdue = false;
		for (int i = 0; i < bills.length(); i++) {
			JSONObject b = bills.getJSONObject(i);
			if (b.optInt("status") == 0 && b.optInt("overDays") > 0 && mCommunityNo.equals(b.optString("communityNo"))
					&& myda.AYun_CurHno.equals(b.optString("hno"))) {
				overdue = true;
				owed += b.optDouble("payje") + (b.optInt("jianmian") == 2 ? 0 : b.optDouble("overMoney"));
			}
		}
		((TextView) mview_lynewsy.findViewById(R.id.mainhome_tv_qkwyfjf1)).setText("￥" + Math.round(owed * 100) / 100.0 + "元");
		mview_lynewsy.getview_ly_qkwyfjf().setVisibility(overdue ? View.VISIBLE : View.GONE);
	}

	/** The community's latest notice on the home page, or "no notice". */
	private void showgonggao(JSONObject notice) {
		// A null notice shows the "no notice" block and empties the title and text.
		mNotice = notice;
		mview_lynewsy.getview_ry_backfont().setVisibility(notice == null ? View.GONE : View.VISIBLE);
		mview_lynewsy.getview_rl_zanwugonggao().setVisibility(notice == null ? View.VISIBLE : View.GONE);
		mview_lynewsy.getview_tv_xiaoqutitle().setText(notice == null ? "" : notice.optString("title"));
		mview_lynewsy.getview_tv_xiaoqucontext().setText(notice == null ? "" : notice.optString("bemo"));
	}

	/*******************************************************
	 * weather of the community's city
	 ******************************************************/

	private void updateweather(final String city) {
		// Without a city there is nothing to look up.
		if (city == null || city.equals("")) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// The city is URL-encoded as UTF-8 and appended to the base URL from the
					// string resource.
					conn = (HttpURLConnection) new URL(getString(R.string.weather_url) + URLEncoder.encode(city, "UTF-8")).openConnection();
					conn.setRequestMethod("GET");
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] b = new byte[4096];
					int n;
					// read returns -1 at the end of the stream, which ends the loop.
					while ((n = in.read(b)) > 0) {
						buf.write(b, 0, n);
					}
					in.close();
					// The raw text goes to the main thread; parsing happens in mainHandler, where
					// a malformed reply is caught.
					mainHandler.obtainMessage(MSG_WEATHER, new String(buf.toByteArray(), "UTF-8")).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The connection is released in finally, whether the read succeeded or failed.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private void weather_result(JSONObject jo) {
		// Expects data.forecast[].type and data.wendu; a missing key throws, and mainHandler
		// catches it.
		JSONObject data = jo.getJSONObject("data");
		JSONArray forecast = data.getJSONArray("forecast");
		String[] types = new String[forecast.length()];
		for (int i = 0; i < forecast.length(); i++) {
			types[i] = forecast.getJSONObject(i).getString("type");
		}
		myda.weather_wd = data.getString("wendu");
		// The first forecast type chooses the icons in showweathericons.
		myda.weather_test = types;
		mview_lynewsy.getview_tv_wd().setText(myda.weather_wd + myda.Temp_SheShiDu);
		mview_lymy.getview_mytv_wd().setText(myda.weather_wd + myda.Temp_SheShiDu);
		showweathericons();
	}

	/** The weather icons of the home and "my" pages in the chosen skin ("qhpfid", 0 by default). */
	private void showweathericons() {
		// Only a stored "1" selects skin 1; any other value, empty included, uses skin 0.
		String skin = getSpStringForKey("qhpfid").equals("1") ? "1" : "0";
		myda.AYun_checktianqi(myda.weather_test[0], skin, mview_lynewsy.getview_ige_tq(), null);
		myda.AYun_checktianqi(myda.weather_test[0], skin, mview_lymy.getview_myige_tq(), null);
	}

	/*******************************************************
	 * push badges
	 ******************************************************/

	private JSONObject getpushList() {
		// An empty or unparsable list gives an empty object, which turns every badge off.
		String s = getSpStringForKey("pushList");
		try {
			return s.equals("") ? new JSONObject() : JSONObject.fromString(s);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/**
	 * Reads, changes one key and writes the whole list back to preferences.
	 */
	private void setpush(String key, String value) {
		JSONObject push = getpushList();
		putvalue(push, key, value);
		setSharedPreferences("pushList", push.toString());
	}

	/** Sets a key's value (json-lib's put adds a second value to a key that has one). */
	private static void putvalue(JSONObject jo, String key, String value) {
		jo.remove(key);
		jo.put(key, value);
	}

	/**
	 * Shows each tab's badge from its key in the stored list.
	 */
	private void showpushdots() {
		JSONObject push = getpushList();
		for (int i = 0; i < TAB_PUSHKEYS.length; i++) {
			ige_tabdots[i].setVisibility("1".equals(push.optString(TAB_PUSHKEYS[i])) ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A push arrived (custom content with "pushType" 01..09): marks its tab and item in "pushList"
	 * and lights the tab's badge.
	 */
	public void inpush(String customContent) {
		try {
			// Example: "03" sets indexFa and falog to "1"; "07" sets only indexWy, which the home
			// tab clears when shown. An unknown type changes nothing, and a bad payload skips the
			// save but still refreshes the badges.
			String pushType = JSONObject.fromString(customContent).getString("pushType");
			JSONObject push = getpushList();
			for (String[] t : PUSHTYPES) {
				if (t[0].equals(pushType)) {
					putvalue(push, t[1], "1");
					if (t[2] != null) {
						putvalue(push, t[2], "1");
					}
				}
			}
			setSharedPreferences("pushList", push.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		showpushdots();
	}

	/**
	 * An item of the "Fa" tab was read: the tab's badge goes out when none of its items is left
	 * unread, and the notifications are cleared.
	 */
	public void clearNotificationManagerForFa() {
		// Checks falog, mysms, kdsf, mryt and xg, the items mapped to indexFa; if any is still "1"
		// the tab keeps its badge. No item key is reset here. cancelAll removes every notification
		// this app has shown, not only those of this tab.
		JSONObject push = getpushList();
		boolean left = false;
		for (String[] t : PUSHTYPES) {
			if (t[1].equals("indexFa") && "1".equals(push.optString(t[2]))) {
				left = true;
			}
		}
		if (!left) {
			setpush("indexFa", "0");
		}
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		showpushdots();
	}

	/**
	 * Baidu push bound this device (appid, cuserId, channelId): the server keeps the channel for the
	 * user's pushes.
	 */
	public void checkchannelId(org.json.JSONObject channel) throws Exception {
		// Takes an org.json object, unlike the json-lib objects used elsewhere; a missing field
		// throws to the caller before anything is stored or sent.
		JSONObject p = userparams();
		p.put("appid", channel.getString("appid"));
		p.put("cuserId", channel.getString("cuserId"));
		p.put("channelId", channel.getString("channelId"));
		p.put("os", "android");
		setSharedPreferences("channelId", channel.getString("channelId"));
		post(MSG_FAIL, "savechannel", p);
	}

	/*******************************************************
	 * door code, visitor card, share
	 ******************************************************/

	private boolean hashousehold() {
		// An empty string, "[]" or "null" all count as no household, and the message from
		// myda.AYun_NameSQMJ is shown.
		String s = getSpStringForKey("User_household");
		if (s.equals("") || s.equals("[]") || s.equals("null")) {
			Toast.makeText(getApplicationContext(), myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void showewm() {
		if (!hashousehold()) {
			return;
		}
		// The door-code dialog is built once and reused; the community number is set after it is
		// shown.
		if (mdialog_ewm == null) {
			mdialog_ewm = new dialog_ewm(this, myda, this);
		}
		mdialog_ewm.show();
		mdialog_ewm.set_codestr(mCommunityNo);
	}

	private void geifangkeka() {
		if (!hashousehold()) {
			return;
		}
		// createUserHouseHold keeps the stored index within the list, so it picks the chosen
		// household.
		JSONArray households = JSONArray.fromString(getSpStringForKey("User_household"));
		JSONObject h = households.getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));
		JSONObject p = userparams();
		p.put("communityNo", h.getString("communityNo"));
		p.put("bno", h.getString("bno"));
		p.put("ano", h.getString("ano"));
		p.put("hno", h.getString("hno"));
		p.put("fphone", "");
		p.put("fname", "访客");
		post(MSG_FAQRCODE, "getFaQrcode", p);
	}

	/** The visitor's pass: a link to the pass's QR page with the community's position, shared to the visitor. */
	private void faqrcode_result(JSONObject jo) {
		// A failure shows the server's "msg".
		if (!"S0000".equals(jo.optString("errorCode"))) {
			Toast.makeText(getApplicationContext(), jo.optString("msg"), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject datas = jo.getJSONObject("datas");
		// The link carries the pass image, key, car number and current local time, each
		// Uri-encoded, plus the community's selected position.
		String t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String url = datas.getString("weburl") + "?q=" + Uri.encode(datas.getString("img")) + "&encodeKey=" + Uri.encode(datas.getString("encodeKey"))
				+ "&carno=" + Uri.encode(datas.getString("carno")) + "&t=" + Uri.encode(t) + "&lng=" + myda.mSelect_Lng + "&lat=" + myda.mSelect_Lat;
		UMWeb web = new UMWeb(url);
		web.setTitle("开门二维码•导航位置");
		web.setThumb(new UMImage(this, R.drawable.log));
		web.setDescription("来自" + getSpStringForKey("PushcommunityNoName") + "亲友");
		// Offers three share targets; shareListener reports only errors.
		new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS)
				.setCallback(shareListener).withMedia(web).open();
	}

	/**
	 * Shares the app's download page to two targets.
	 */
	private void fenxiang() {
		UMWeb web = new UMWeb("http://download.app.example/");
		web.setTitle("a卡");
		web.setThumb(new UMImage(this, R.drawable.log));
		web.setDescription("来自亲友分享的a卡");
		new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
				.setCallback(shareListener).withMedia(web).open();
	}

	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// A failed share shows the error's message; a start, success or cancel shows nothing.
			Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};

	/**
	 * title and url are put only when title is not null, so callers passing null send neither.
	 */
	private void startpage(Class<?> cls, String title, String url) {
		Intent intent = new Intent(this, cls);
		if (title != null) {
			intent.putExtra("title", title);
			intent.putExtra("url", url);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void tuichudenglu() {
		// On confirm, the password and household list are cleared and the auto-login flags turned
		// off before the login screen opens.
		new CustomDialog1.Builder(this).setTitle("退出登录").setMessage("确定退出登录并且不再保存密码？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setSharedPreferences("password", "");
						setSharedPreferences("User_household", "");
						setSharedPreferencestBoolean("auto_save_password", false);
						setSharedPreferencestBoolean("tlogin", false);
						setSharedPreferences("firstlogin", "1");
						Intent intent = new Intent(NewakaMain.this, LoginActivity.class);
						// NEW_TASK with CLEAR_TASK starts the login screen in a fresh task, so
						// back cannot return to this screen.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("position", "");
						startActivity(intent);
						finish();
						dialog.dismiss();
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/*******************************************************
	 * interface_lysy (home) and interface_lymy (my)
	 ******************************************************/

	@Override
	public void OnClick_saoyisao(boolean isack, int code) {
		Intent intent = new Intent(this, com.common.zxing.CaptureActivity.class);
		intent.putExtra("autoEnlarged", true);
		// The scanner receives REQUEST_SCAN both as request code and as the "resultCode" it
		// answers with, which onActivityResult checks.
		intent.putExtra("resultCode", REQUEST_SCAN);
		startActivityForResult(intent, REQUEST_SCAN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All four checks must pass: leaving the scanner without a code brings no data and sends
		// no request.
		if (requestCode == REQUEST_SCAN && resultCode == REQUEST_SCAN && data != null && data.getStringExtra("ssdata") != null) {
			JSONObject p = userparams();
			p.put("ssdata", data.getStringExtra("ssdata"));
			post(MSG_SCAN, "checkSdata", p);
		}
		// a new skin: the weather icons again, once the weather is known
		if (requestCode == 311 && data != null && data.getBooleanExtra("ischangeok", false) && !myda.weather_wd.equals("")) {
			// 311 is the request code of the skin screen opened in OnClick_wdpf; an empty
			// weather_wd means no weather has arrived yet.
			showweathericons();
		}
	}

	/** A charging socket's code (type 2 owner, 3 temporary) opens the charging screen on it. */
	private void scan_result(JSONObject reply) {
		// A type other than 2 or 3, or none, counts as an invalid code.
		int type = reply.optInt("type");
		if (type == 2 || type == 3) {
			Intent intent = new Intent(this, ChongdianNewActivity.class);
			intent.putExtra("sdata", reply.getString("sdata"));
			intent.putExtra("type", type);
			startActivity(intent);
		} else {
			Toast.makeText(this, "无效二维码！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void OnClick_gps(boolean isack, int code) {
		// Opens the household dropdown; a new choice reloads through onItemSelected.
		spinnerName.performClick();
	}

	@Override
	public void OnClick_gpstitle(boolean isack, int code) {
		spinnerName.performClick();
	}

	@Override
	public void OnClick_tqwd(boolean isack, int code) {
		// Uses the city stored by indexinit_result; with none stored, nothing happens.
		updateweather(getSpStringForKey("city_name"));
	}

	@Override
	public void OnClick_qkwyfjfcancel(boolean isack, int code) {
		// Hides the arrears bar until the next bills_result.
		mview_lynewsy.getview_ly_qkwyfjf().setVisibility(View.GONE);
	}

	@Override
	public void OnClick_qkwyfjfsure(boolean isack, int code) {
		startpage(com.quavalia.aka.newaka.new_wyjf.class, "物业缴费", null);
	}

	/** A hub, titled by the entry tapped, with the household's cloud intercom state. */
	private void starthub(Class<?> cls, int title) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("title", getString(title));
		intent.putExtra("YunOpenID", mYunOpenID);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void OnClick_titleshfw(boolean isack, int code) {
		starthub(new_shfw.class, R.string.main_shfw);
	}

	@Override
	public void OnClick_titlewyfw(boolean isack, int code) {
		starthub(new_wyfw.class, R.string.main_wyfw);
	}

	@Override
	public void OnClick_titlezhjy(boolean isack, int code) {
		starthub(new_zhjy.class, R.string.main_zhjy);
	}

	@Override
	public void OnClick_sqgg(boolean isack, int code) {
		startpage(new_sqggao.class, "小区公告", null);
	}

	@Override
	public void OnClick_sqggxiangqing(boolean isack, int code) {
		// Without a shown notice the tap does nothing.
		if (mNotice != null) {
			Intent intent = new Intent(this, new_xqgginfo.class);
			intent.putExtra("title", mNotice.optString("title"));
			intent.putExtra("adddate", mNotice.optString("adddate"));
			intent.putExtra("bemo", mNotice.optString("bemo"));
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	@Override
	public void OnClick_sqmj(boolean isack, int code) {
		// The toast only informs: the household editor opens in either case.
		if (mCommunityNo.equals("")) {
			Toast.makeText(this, myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
		}
		startpage(UserhouseholdEditAcvity.class, null, null);
	}

	@Override
	public void OnClick_fx(boolean isack, int code) {
		fenxiang();
	}

	@Override
	public void OnClick_xx(boolean isack, int code) {
		startpage(new_grxx.class, "我的消息", null);
	}

	@Override
	public void OnClick_gfkk(boolean isack, int code) {
		geifangkeka();
	}

	@Override
	public void OnClick_syscode(boolean isack, int code, ImageView pb_erwei, RelativeLayout pb_progress) {
		showewm();
	}

	@Override
	public void OnClick_zhzx(boolean isack, int code) {
		startpage(MyUserActivity.class, null, null);
	}

	@Override
	public void OnClick_wdpf(boolean isack, int code) {
		// The request code 311 matches the check in onActivityResult; 411 goes to the skin screen
		// as its "resultCode".
		Intent intent = new Intent(this, com.quavalia.aka.newaka.new_qhpf.class);
		intent.putExtra("resultCode", 411);
		startActivityForResult(intent, 311);
		overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}

	@Override
	public void OnClick_tjhy(boolean isack, int code) {
		startpage(RecommendActivity.class, null, null);
	}

	@Override
	public void OnClick_swhz(boolean isack, int code) {
		startpage(SmsWebActivity.class, "商务合作", "http://help.example/page/shangwhz.jsp");
	}

	@Override
	public void OnClick_xgmm(boolean isack, int code) {
		startpage(EditPswActivity.class, null, null);
	}

	@Override
	public void OnClick_mymj(boolean isack, int code) {
		startpage(MyaKaListActivity.class, null, null);
	}

	@Override
	public void OnClick_myjf(boolean isack, int code) {
		startpage(com.quavalia.aka.newaka.new_myjf.class, null, null);
	}

	@Override
	public void OnClick_qcfw(boolean isack, int code) {
		startpage(com.quavalia.aka.newaka.new_qcfw.class, null, null);
	}

	@Override
	public void OnClick_fwsq(boolean isack, int code) {
		Intent intent = new Intent(this, com.quavalia.aka.newaka.new_fwsq.class);
		intent.putExtra("select_communityName", getSpStringForKey("CName"));
		// Passes the chosen household so the next screen starts from it.
		intent.putExtra("select_communityNo", mCommunityNo);
		intent.putExtra("select_Bno", myda.AYun_CurBno);
		intent.putExtra("select_Ano", myda.AYun_CurAno);
		intent.putExtra("select_Hno", myda.AYun_CurHno);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void OnClick_yysq(boolean isack, int code) {
		startpage(UserRequestActivity.class, null, null);
	}

	@Override
	public void OnClick_tcdl(boolean isack, int code) {
		tuichudenglu();
	}

	@Override
	public void OnClick_kfdh(boolean isack, int code) {
		// ACTION_DIAL fills in the dialer without placing the call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.kfdh_phone))));
	}

	@Override
	public void OnClick_aboutus(boolean isack, int code) {
		startpage(AboutActivityNew.class, null, null);
	}

	@Override
	public void OnClick_syzn(boolean isack, int code) {
		startpage(SmsWebActivity.class, "使用指南", "http://mp.weixin.qq.com/s?__biz=MzI2NzEwOTYwOA==&mid=100000005&idx=1&sn=78d31aa33c73a006f5edc0d88dbd6749&scene=1&srcid=0504QJdoroNgZma8gNnU4gNA#wechat_redirect");
	}

	/*******************************************************
	 * life cycle
	 ******************************************************/

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: a press at 10,000 ms shows the toast and sets exitTime; a press at 11,500 ms
		// (1,500 later) finishes; one at 12,500 ms would toast again. The press is consumed either
		// way.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), R.string.main_exit_again, Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismissed first, since a dialog still showing when its activity is destroyed leaks its
		// window.
		if (mdialog_ewm != null && mdialog_ewm.isShowing()) {
			mdialog_ewm.dismiss();
		}
		super.onDestroy();
		if (activity == this) {
			activity = null;
		}
	}
}
