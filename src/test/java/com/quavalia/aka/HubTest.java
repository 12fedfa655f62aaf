/*
 * Exercises the community hub screens and the application's tile router under Robolectric as user
 * 1001, with one household in community 33010101 written into prefs. Tiles are tested both by
 * calling the application's modeonclick directly and by clicking through the hub screens. Started
 * intents are read from the application's or the activity's shadow queue. Notices are read as
 * toasts or dialogs. The web page test reaches into the WebView shadow for the registered JS
 * bridge and the WebViewClient.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.aka.newaka.new_fqhd;
import com.quavalia.aka.newaka.new_grxx;
import com.quavalia.aka.newaka.new_shfw;
import com.quavalia.aka.newaka.new_sqggao;
import com.quavalia.aka.newaka.new_sqhd;
import com.quavalia.aka.newaka.new_xqgginfo;
import com.quavalia.aka.newaka.new_wyfw;
import com.quavalia.aka.newaka.new_wyry;
import com.quavalia.aka.newaka.new_xqhddetail;
import com.quavalia.aka.newaka.new_yqjk;
import com.quavalia.aka.newaka.new_zhjy;
import com.quavalia.aka.testing.AppTest;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.util.JsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The community hubs: tiles, notices, activities, messages and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class HubTest extends AppTest {

	/**
	 * The household JSON is written inline here rather than read from the store, and CName is set
	 * alongside it.
	 */
	@Before
	public void logIn() {
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3")
				.putString("User_household", "[{\"uid\":\"1001\",\"communityNo\":\"33010101\",\"communityName\":\"阳光小区\",\"bno\":\"01\",\"ano\":\"01\",\"hno\":\"0101\",\"YunOpenID\":1}]")
				.putString("User_household_index", "0").putString("CName", "阳光小区").commit();
	}

	private static ayun_app app() {
		// The cast relies on the test context being the application, so modeonclick and the tile
		// list can be reached.
		return (ayun_app) context();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void noticesFromTheHomePage() throws Exception {
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		main.findViewById(R.id.mainhome_tv_shequ).performClick();
		new_sqggao list = next(main, new_sqggao.class);
		clickText(list, "电梯年检");
		new_xqgginfo info = next(list, new_xqgginfo.class);
		assertEquals("电梯年检", text(info, R.id.newxqgginfo_tv_title));
		assertEquals("1幢电梯于12月20日年检，暂停使用半天。", text(info, R.id.newxqgginfo_tv_content));
	}

	@Test
	public void tileCodesRouteToScreenWebPageBrowserAndMiniProgram() throws Exception {
		// a screen that the code names, with the tile's name as its title
		app().modeonclick(3, true, 0, 7, 1, "new_sqhd", "", "社区活动", "社区活动");
		Intent screen = shadowOf(app()).getNextStartedActivity();
		assertEquals(new_sqhd.class.getName(), screen.getComponent().getClassName());
		assertEquals("社区活动", screen.getStringExtra("title"));
		// an address in the app: the web page
		app().modeonclick(1, true, 0, 9, 1, "http://127.0.0.1:18080/web/bridge", "", "使用帮助", "使用帮助");
		Intent web = shadowOf(app()).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/web/bridge", web.getStringExtra("url"));
		// state 2: the browser
		app().modeonclick(2, true, 0, 26, 2, "http://127.0.0.1:18080/web/mall", "", "生活商城", "生活商城");
		Intent browser = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:18080/web/mall", browser.getDataString());
		// state 3: the mini-program, which needs WeChat
		app().modeonclick(2, true, 0, 31, 3, "pages/index/index", "gh_0000000000a1", "家政小程序", "家政小程序");
		// Without WeChat installed the application only shows the install notice, and nothing is
		// started.
		assertEquals(app().AYun_NameInstallWx, ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
		// new_mjgg's tiles (page 0) carry 1/2/3 in type and the title last
		app().modeonclick(0, true, 0, 1, 0, "http://127.0.0.1:18080/web/bridge", "", "生活服务", "社区团购");
		// For page 0 the last argument, not the one before it, becomes the title.
		assertEquals("社区团购", shadowOf(app()).getNextStartedActivity().getStringExtra("title"));
	}

	@Test
	public void tilesNotOpenOrUnknownGiveANotice() throws Exception {
		app().modeonclick(1, true, 0, 10, 0, "new_qcfw", "", "车位共享", "车位共享");
		// Route 0 on page 1 gives the notice that the service is not open in this community.
		assertEquals("本小区暂未开通“车位共享”服务", ShadowToast.getTextOfLatestToast());
		app().modeonclick(1, true, 0, 40, 1, "new_nosuchscreen", "", "新服务", "新服务");
		// An unknown screen name with route 1 gives a not-open notice instead of failing, and
		// neither call starts anything.
		assertEquals("“新服务”暂未开放", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
	}

	/**
	 * Opening an item from the list always lands on new_xqhddetail, whatever the activity.
	 */
	private new_xqhddetail openActivity(new_sqhd list, String title) throws Exception {
		clickText(list, title);
		return next(list, new_xqhddetail.class);
	}

	@Test
	public void signUpIsPrefilledNextTime() throws Exception {
		new_sqhd list = Robolectric.buildActivity(new_sqhd.class).setup().get();
		final new_xqhddetail detail = openActivity(list, "亲子运动会");
		((EditText) detail.findViewById(R.id.newxqhddetail_et_tel)).setText("13800000001");
		((EditText) detail.findViewById(R.id.newxqhddetail_et_xm)).setText("张三");
		((EditText) detail.findViewById(R.id.newxqhddetail_et_joinrs)).setText("3");
		((EditText) detail.findViewById(R.id.newxqhddetail_et_beizhu)).setText("带孩子");
		detail.findViewById(R.id.newxqhddetail_ly_backsure).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "报名成功".equals(dialogMessage());
			}
		});
		// Confirming the success dialog finishes the detail screen with result code 31.
		ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_positive).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(31, shadowOf(detail).getResultCode());

		// A new list and a new detail screen are built, so the prefilled values come from stored
		// sign-up data, not from the old views.
		final new_xqhddetail again = openActivity(Robolectric.buildActivity(new_sqhd.class).setup().get(), "亲子运动会");
		waitFor(new Condition() {
			public boolean holds() {
				// The form is filled in the background, so the wait keys on the head-count field
				// before the other fields are checked.
				return "3".equals(text(again, R.id.newxqhddetail_et_joinrs));
			}
		});
		assertEquals("张三", text(again, R.id.newxqhddetail_et_xm));
		assertEquals("带孩子", text(again, R.id.newxqhddetail_et_beizhu));
	}

	@Test
	public void startedActivityShowsInTheList() throws Exception {
		new_sqhd list = Robolectric.buildActivity(new_sqhd.class).setup().get();
		list.findViewById(R.id.newsqhd_tv_fqhd).performClick();
		final new_fqhd start = next(list, new_fqhd.class);
		start.findViewById(R.id.newfqhd_ly_backsure).performClick();
		// An empty title is refused with a toast, not a dialog.
		assertEquals("请输入活动标题!", ShadowToast.getTextOfLatestToast());
		((EditText) start.findViewById(R.id.newfqhd_et_title)).setText("羽毛球友谊赛");
		((EditText) start.findViewById(R.id.newfqhd_et_bemo)).setText("周日下午体育馆");
		((EditText) start.findViewById(R.id.newfqhd_et_enddate)).setText("2027-01-10");
		start.findViewById(R.id.newfqhd_ly_backsure).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "活动已发起".equals(dialogMessage());
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_positive).performClick();
		assertTrue(start.isFinishing());
		// A freshly built list shows the new activity, so it was saved and not only kept in
		// memory.
		new_xqhddetail detail = openActivity(Robolectric.buildActivity(new_sqhd.class).setup().get(), "羽毛球友谊赛");
		assertEquals("周日下午体育馆", text(detail, R.id.newxqhddetail_tv_bemo));
	}

	@Test
	public void webPageLoadsWithTheBridge() throws Exception {
		// The bridge's getLocalinfo returns this prefs value unchanged.
		prefs().edit().putString("localinfo", "{\"city\":\"杭州\"}").commit();
		String url = "http://127.0.0.1:18080/web/bridge";
		WebActivity web = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("url", url).putExtra("title", "使用帮助")).setup().get();
		WebView view = (WebView) web.findViewById(R.id.web_webview);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertEquals("使用帮助", text(web, R.id.web_tv_title));
		// The bridge is registered under the name "JsApi".
		JsApi bridge = (JsApi) shadowOf(view).getJavascriptInterface("JsApi");
		assertEquals("{\"city\":\"杭州\"}", bridge.getLocalinfo());
		bridge.goJfActivity();
		assertEquals(JfActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
		// a link on the same site stays in the page; a link to another site opens outside
		WebViewClient client = shadowOf(view).getWebViewClient();
		// false keeps a same-site link inside the WebView; true hands another site to an
		// ACTION_VIEW intent.
		assertFalse(client.shouldOverrideUrlLoading(view, link("http://127.0.0.1:18080/web/help")));
		assertTrue(client.shouldOverrideUrlLoading(view, link("http://www.example.org/")));
		assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
		// A call from the page's bridge finishes the hosting activity.
		bridge.akaWebFinish();
		assertTrue(web.isFinishing());
	}

	private static WebResourceRequest link(final String url) {
		// A minimal request for shouldOverrideUrlLoading; only the URL changes between calls.
		return new WebResourceRequest() {
			public Uri getUrl() {
				return Uri.parse(url);
			}

			public boolean isForMainFrame() {
				return true;
			}

			public boolean isRedirect() {
				return false;
			}

			public boolean hasGesture() {
				return true;
			}

			public String getMethod() {
				return "GET";
			}

			public Map<String, String> getRequestHeaders() {
				return new HashMap<String, String>();
			}
		};
	}

	/**
	 * Hub tiles come from malternatePoliciesGridItemList, which fills in the background, so hub
	 * tests wait for it before tapping a hub.
	 */
	private NewakaMain mainWithTiles() throws Exception {
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		waitFor(new Condition() {
			public boolean holds() {
				return app().malternatePoliciesGridItemList.size() > 0;
			}
		});
		return main;
	}

	@Test
	public void propertyHubTileOpensItsScreen() throws Exception {
		NewakaMain main = mainWithTiles();
		main.findViewById(R.id.mainhome_ly_titlezhjy).performClick();
		new_zhjy hub = next(main, new_zhjy.class);
		assertEquals("智慧家园", ((TextView) hub.findViewById(R.id.newzhjy_tv_title)).getText().toString());
		clickText(hub, "社区活动");
		assertEquals("社区活动", next(hub, new_sqhd.class).getIntent().getStringExtra("title"));
		clickText(hub, "开门二维码"); // the account key goes to the partner over https
		assertTrue(next(hub, WebActivity.class).getIntent().getStringExtra("url").startsWith("https://"));
		// Storage permissions are granted before the 云对讲 tile, and with them granted the tap opens
		// ayun_main.
		shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		clickText(hub, "云对讲");
		next(hub, ayun_main.class);
	}

	@Test
	public void ownerServicesHubShowsPhoneNoticesAndTiles() throws Exception {
		NewakaMain main = mainWithTiles();
		main.findViewById(R.id.mainhome_ly_titlewyfw).performClick();
		final new_wyfw hub = next(main, new_wyfw.class);
		// The contact phone is loaded in the background, so the notices are tapped only after it
		// shows.
		waitFor(new Condition() {
			public boolean holds() {
				return "0571-88880000".equals(text(hub, R.id.newwyfw_et_phone));
			}
		});
		clickText(hub, "停水通知");
		assertEquals("停水通知", next(hub, new_xqgginfo.class).getIntent().getStringExtra("title"));
		// The more link opens the full notice list.
		hub.findViewById(R.id.newwyfw_tv_cxgd).performClick();
		next(hub, new_sqggao.class);
	}

	@Test
	public void lifeHubOpensTheBrowserAndTheMiniProgram() throws Exception {
		NewakaMain main = mainWithTiles();
		main.findViewById(R.id.mainhome_ly_titleshfw).performClick();
		new_shfw hub = next(main, new_shfw.class);
		clickText(hub, "生鲜到家");
		Intent browser = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:18080/web/mall", browser.getDataString());
		clickText(hub, "家政小程序");
		assertEquals(app().AYun_NameInstallWx, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void staffHubFromItsTile() throws Exception {
		NewakaMain main = mainWithTiles();
		main.findViewById(R.id.mainhome_ly_titlezhjy).performClick();
		new_zhjy zhjy = next(main, new_zhjy.class);
		clickText(zhjy, "物业人员");
		new_wyry hub = next(zhjy, new_wyry.class);
		clickText(hub, "园区监控");
		assertEquals("园区监控", text(next(hub, new_yqjk.class), R.id.newyqjk_tv_title));
	}

	@Test
	public void messagesOpenAndStayRead() throws Exception {
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		main.findViewById(R.id.mainhome_ige_xx).performClick();
		new_grxx messages = next(main, new_grxx.class);
		clickText(messages, "物业费账单已出");
		SmsDetailActivity detail = next(messages, SmsDetailActivity.class);
		assertEquals("您12月的物业费账单已出，请及时缴纳。", text(detail, R.id.smsdetailpcontent));
		clickText(messages, "社区新年活动");
		// This message carries a URL, so it opens SmsWebActivity with that URL instead of the
		// detail screen.
		Intent web = shadowOf(messages).getNextStartedActivity();
		assertEquals(SmsWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18080/web/bridge", web.getStringExtra("url"));

		// the older message list shows both as read
		final SmsActivity sms = Robolectric.buildActivity(SmsActivity.class).setup().get();
		waitFor(new Condition() {
			public boolean holds() {
				return find(root(sms), "物业费账单已出") != null;
			}
		});
		ListView list = (ListView) sms.findViewById(R.id.smslog_list);
		// Checks the first visible row, which must be one of the messages opened above.
		ImageView dot = (ImageView) list.getChildAt(0).findViewById(R.id.sms_redimg);
		assertEquals(R.drawable.smsread, shadowOf(dot.getDrawable()).getCreatedFromResId());
	}
}
