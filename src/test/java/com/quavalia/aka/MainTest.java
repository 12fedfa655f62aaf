/*
 * Drives NewakaMain, and the screens reached from it, against the server store: login, household
 * switching, the banner and arrears bar, tabs and the my page, the door code with its timed
 * renewal, the visitor card, push badges, logout, back-to-exit, the update download and a scanned
 * charging socket. open writes the prefs of a logged-in user 1001 and builds the main screen.
 * Other tests write their own prefs first to set up a different start. Screens are followed by
 * reading the next started intent, and anything loaded asynchronously is polled for with waitFor
 * or waitText.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.classtype.Class_NoScrollViewPager;
import com.quavalia.aka.dialogcustom.dialog_ewm;
import com.quavalia.aka.dialogcustom.dialog_updateapp;
import com.quavalia.aka.newaka.new_qhpf;
import com.quavalia.aka.testing.AppTest;
import com.quavalia.util.MyPushMessageReceiver;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.server.Store;

/** The main screen: home page, household switch, tabs, door code, visitor card, push badges, logout, update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

	/** The prefs that a login of user 1001 writes, then the main screen. */
	private NewakaMain open() {
		// Household index 0 selects the first household in the stored array.
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3")
				.putString("User_household", server.store.find("users", "userid", "1001").getJSONArray("households").toString())
				.putString("User_household_index", "0").commit();
		return Robolectric.buildActivity(NewakaMain.class).setup().get();
	}

	private static String text(NewakaMain main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static int icon(NewakaMain main, int id) {
		// getCreatedFromResId gives the resource id the drawable was made from, so icons are
		// compared as R.mipmap ids.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Polls until the view's text equals text exactly.
	 */
	private static void waitText(final NewakaMain main, final int id, final String text) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return text.equals(text(main, id));
			}
		});
	}

	@Test
	public void loginShowsHomeWithTheCommunitysNoticeAndWeather() throws Exception {
		// Set before the login screen is built, because LoginActivity reads it at creation.
		prefs().edit().putBoolean("ysqxfirst", true).commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.accounts)).setText("13800000001");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		// The agree box is clicked before login; the main screen is then built from the intent
		// login started.
		login.findViewById(R.id.loginnew_auto_agree).performClick();
		login.findViewById(R.id.login_new_tv_login).performClick();
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class, waitStarted(login)).setup().get();

		assertEquals("阳光小区", text(main, R.id.mainhome_tv_gpstitle));
		waitText(main, R.id.mainhome_tv_xiaoqutitle, "电梯年检");
		waitText(main, R.id.mainhome_tv_wd, "12℃");
		assertEquals(R.mipmap.newicon_duoyun_color, icon(main, R.id.mainhome_ige_tq));
		assertEquals(View.GONE, main.findViewById(R.id.mainhome_tv_sqmj).getVisibility());
		// 我的皮肤: the plain skin turns the weather icons
		main.findViewById(R.id.newmyset_ly_wdpf).performClick();
		// The skin page is a start-for-result; pressing back ends it and its result is handed to
		// main.
		Intent skin = shadowOf(main).getNextStartedActivityForResult().intent;
		new_qhpf qhpf = Robolectric.buildActivity(new_qhpf.class, skin).setup().get();
		qhpf.findViewById(R.id.newqhpf_RBtn_typeyyx).performClick();
		qhpf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(main).receiveResult(skin, shadowOf(qhpf).getResultCode(), shadowOf(qhpf).getResultIntent());
		// After the plain skin the my-page weather icon uses the plain drawable instead of the
		// colour one.
		assertEquals(R.mipmap.newicon_duoyun, icon(main, R.id.newmyset_ige_tq));
		assertEquals("阳光小区", prefs().getString("CName", ""));
		assertEquals("阳光小区", prefs().getString("PushcommunityNoName", ""));
		assertEquals("杭州", prefs().getString("city_name", ""));
		assertTrue(prefs().getString("indexad", "").contains("阳光小区便民服务"));
		assertTrue(prefs().getString("localinfo", "").contains("33010101"));
	}

	@Test
	public void switchingHouseholdChangesTheCommunity() throws Exception {
		NewakaMain main = open();
		waitText(main, R.id.mainhome_tv_xiaoqutitle, "电梯年检");
		// as FaeditActivity does: a new index, then the main screen rebuilds the selector
		prefs().edit().putString("User_household_index", "1").commit();
		main.createUserHouseHold(1);
		assertEquals("东湖花园", text(main, R.id.mainhome_tv_gpstitle));
		assertEquals(View.VISIBLE, main.findViewById(R.id.mainhome_rl_zanwugonggao).getVisibility());
		waitText(main, R.id.mainhome_tv_wd, "20℃");
		assertEquals("东湖花园", prefs().getString("CName", ""));
		assertEquals("泉州", prefs().getString("city_name", ""));

		// the selector on the home page switches back
		((android.widget.Spinner) main.findViewById(R.id.mainhome_spinnerName)).setSelection(0);
		waitText(main, R.id.mainhome_tv_xiaoqutitle, "电梯年检");
		assertEquals("0", prefs().getString("User_household_index", ""));
		assertEquals("阳光小区", prefs().getString("CName", ""));
	}

	@Test
	public void bannerOpensTheTappedAdAndTheArrearsBarShowsTheAmountOwed() throws Exception {
		final NewakaMain main = open();
		// The banner ViewPager is the first child of the cycle fragment's view.
		final ViewPager banner = (ViewPager) ((ViewGroup) main.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_GG).getView()).getChildAt(0);
		final View bar = main.findViewById(R.id.mainhome_ly_qkwyfjf);
		waitFor(new Condition() {
			public boolean holds() {
				return banner.getAdapter() != null && bar.getVisibility() == View.VISIBLE;
			}
		});
		((View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem())).performClick();
		assertEquals("http://127.0.0.1:18080/pages/ad1.html", shadowOf(main).getNextStartedActivity().getDataString());
		assertEquals("￥162.5元", text(main, R.id.mainhome_tv_qkwyfjf1));
		main.findViewById(R.id.mainhome_tv_qkwyfjfcancel).performClick();
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void accountWithoutHouseholdIsOfferedDoorAccess() {
		// User 1002 with an empty household array, so the home page offers door access.
		prefs().edit().putString("userid", "1002").putString("encryption_key", "k1002c7e1").putString("User_household", "[]").commit();
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		View sqmj = main.findViewById(R.id.mainhome_tv_sqmj);
		assertEquals(View.VISIBLE, sqmj.getVisibility());
		sqmj.performClick();
		assertEquals(UserhouseholdEditAcvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void householdsAreLoadedWhenTheLoginStoredNone() throws Exception {
		// No User_household in prefs: the main screen must fetch the households and store them.
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3").commit();
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		waitText(main, R.id.mainhome_tv_gpstitle, "阳光小区");
		assertTrue(prefs().getString("User_household", "").contains("东湖花园"));
	}

	@Test
	public void tabBarAndMyPageRowsOpenTheirScreens() throws Exception {
		NewakaMain main = open();
		main.findViewById(R.id.newakamain_rl_my).performClick();
		// The my tab is page 2 of the pager.
		assertEquals(2, ((Class_NoScrollViewPager) main.findViewById(R.id.newakamain_viewpager)).getCurrentItem());

		main.findViewById(R.id.newmyset_ly_aboutus).performClick();
		assertEquals(AboutActivityNew.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.newmyset_ly_tjhy).performClick();
		assertEquals(RecommendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.newmyset_ly_xgmm).performClick();
		assertEquals(EditPswActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.newmyset_ly_swhz).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(SmsWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("商务合作", web.getStringExtra("title"));
		main.findViewById(R.id.newmyset_ly_kfdh).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008000000", dial.getDataString());
	}

	@Test
	public void doorCodeShowsAndRenewsAfterItsPeriod() throws Exception {
		NewakaMain main = open();
		prefs().edit().putString("User_household_index", "1").commit();
		main.createUserHouseHold(1);
		main.findViewById(R.id.mainhome_ige_syscode).performClick();
		dialog_ewm ewm = (dialog_ewm) ShadowDialog.getLatestDialog();
		assertTrue(ewm.isShowing());
		ImageView code = (ImageView) ewm.findViewById(R.id.dialogewm_ige_syscode);
		assertTrue(code.getDrawable() instanceof BitmapDrawable);
		Object first = ((BitmapDrawable) code.getDrawable()).getBitmap();
		// The counter under this key is "2" after the first code is shown.
		assertEquals("2", prefs().getString("35010302__akatimes", ""));

		// 31 s of main-looper time renews the code once: the counter goes to "3" and a new bitmap
		// is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("3", prefs().getString("35010302__akatimes", ""));
		assertNotSame(first, ((BitmapDrawable) code.getDrawable()).getBitmap());

		// closed, it renews no more
		ewm.findViewById(R.id.dialogewm_ige_shut).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("3", prefs().getString("35010302__akatimes", ""));
	}

	@Test
	public void visitorCardGetsAPassAndShares() throws Exception {
		NewakaMain main = open();
		main.findViewById(R.id.mainhome_ige_geifangkeka).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("WEIXIN is not installed", ShadowToast.getTextOfLatestToast());
		// The pass is recorded on the server with hno "0101".
		assertEquals("0101", server.store.list("main_fapasses").getJSONObject(0).getString("hno"));
	}

	@Test
	public void pushBindSendsTheChannelAndAPushLightsTheTabBadgeUntilItsItemsAreRead() throws Exception {
		NewakaMain main = open();
		// onBind must send channel1 to the server as the user's channelId.
		new MyPushMessageReceiver().onBind(main, 0, "app1", "cuser1", "channel1", "r1");
		waitFor(new Condition() {
			public boolean holds() {
				return "channel1".equals(server.store.find("users", "userid", "1001").optString("channelId"));
			}
		});

		View fadot = main.findViewById(R.id.newakamain_ige_ljpzdot);
		assertEquals(View.GONE, fadot.getVisibility());
		// A push of type "03" lights the tab badge and marks the item unread with falog "1".
		new MyPushMessageReceiver().onNotificationArrived(main, "访客", "访客来访", "{\"pushType\":\"03\"}");
		assertEquals(View.VISIBLE, fadot.getVisibility());
		assertTrue(prefs().getString("pushList", "").contains("\"falog\":\"1\""));

		// the item read (as LiveActivity.changePush does), the badge goes out
		prefs().edit().putString("pushList", prefs().getString("pushList", "").replace("\"falog\":\"1\"", "\"falog\":\"0\"")).commit();
		// With no unread item left in pushList, this call turns the badge off.
		main.clearNotificationManagerForFa();
		assertEquals(View.GONE, fadot.getVisibility());
	}

	@Test
	public void logoutClearsToTheLoginScreen() {
		NewakaMain main = open();
		main.findViewById(R.id.newmyset_ly_tcdl).performClick();
		// Logout goes through a confirmation dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_positive).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		// The defaults differ from the expected values, so these only pass if logout wrote "" and
		// false.
		assertEquals("", prefs().getString("User_household", "x"));
		assertFalse(prefs().getBoolean("tlogin", true));
		assertTrue(main.isFinishing());
	}

	@Test
	public void backTwiceExits() {
		NewakaMain main = open();
		// The first back press only warns; a second press right after finishes the screen.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void updateCheckSaysCurrentOrOffersAndDownloadsTheNewVersion() throws Exception {
		NewakaMain main = open();
		main.findViewById(R.id.newmyset_ly_aboutus).performClick();
		final AboutActivityNew about = Robolectric.buildActivity(AboutActivityNew.class, shadowOf(main).getNextStartedActivity()).setup().get();
		about.findViewById(R.id.jcgx).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d instanceof AlertDialog && d.isShowing();
			}
		});
		assertEquals("已经是最新版本", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		// Raising serviceVersion to "2" in the server store makes the next check offer an update.
		Store.set(server.store.data.getJSONObject("main_appversion"), "serviceVersion", "2");
		about.findViewById(R.id.jcgx).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return ShadowDialog.getLatestDialog() instanceof dialog_updateapp && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		final Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("修复已知问题\r\n提升开门速度", ((TextView) update.findViewById(R.id.dialogupdateapp_tv_memo)).getText().toString());
		update.findViewById(R.id.dialogupdateapp_tv_update).performClick();
		final File apk = new File(android.os.Environment.getExternalStorageDirectory(), "aka/aka.apk");
		waitFor(new Condition() {
			public boolean holds() {
				return apk.exists() && apk.length() > 0;
			}
		});
		// The file exists once the first bytes are written, so a short wait lets the download
		// finish before its content is read.
		Thread.sleep(200);
		assertEquals("stand-in package aka.apk version 2", FileUtils.readFileToString(apk, "UTF-8"));
	}

	@Test
	public void scannedChargingSocketOpensTheChargingScreen() throws Exception {
		final NewakaMain main = open();
		main.findViewById(R.id.mainhome_ige_saoyisao).performClick();
		Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(com.common.zxing.CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Result code 31 with "cd:33010101:5" is routed to ChongdianNewActivity with type 2, and
		// the last field, 5, becomes dno in sdata.
		shadowOf(main).receiveResult(scan, 31, new Intent().putExtra("ssdata", "cd:33010101:5"));
		Intent charging = waitStarted(main);
		assertEquals(ChongdianNewActivity.class.getName(), charging.getComponent().getClassName());
		assertEquals(2, charging.getIntExtra("type", 0));
		assertEquals(5, new org.json.JSONObject(charging.getStringExtra("sdata")).getInt("dno"));
	}
}
