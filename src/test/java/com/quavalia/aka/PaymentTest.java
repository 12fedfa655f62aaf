/*
 * Drives the payment screens under Robolectric against the server inherited from AppTest, and
 * checks both what the screens show and what the server's store records. Each test starts from the
 * user that logIn writes into preferences, opens a screen, waits for its grid to fill and clicks
 * cells. It then plays the outside parties: providerNotifies posts the provider's notification to
 * the server, weixinAnswers starts WXPayEntryActivity the way WeChat would, and PayTask's test
 * answer covers Alipay. The tests expect an order to turn paid only after the server is notified,
 * and a cancelled WeChat answer to leave the bill unpaid.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavalia.aka.newaka.new_mjgg;
import com.quavalia.aka.newaka.new_myjf;
import com.quavalia.aka.newaka.new_qhpf;
import com.quavalia.aka.newaka.new_wyjf;
import com.quavalia.aka.newaka.new_yjzd;
import com.quavalia.aka.newaka.new_zhjy;
import com.quavalia.aka.testing.AppTest;
import com.quavalia.aka.wxapi.WXEntryActivity;
import com.quavalia.aka.wxapi.WXPayEntryActivity;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Property fees, prepayment, the paid door service, points and skins; payment answers through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTest {

	/**
	 * Runs before each test and stores a signed-in account with one household, selected as index
	 * 0, so screens that read userid, encryption_key and the household find them without going
	 * through sign-in.
	 */
	@Before
	public void logIn() {
		// commit writes synchronously, so the values are in place before the test builds its first
		// activity.
		prefs().edit().putString("account", "13800000001").putString("userid", "1001")
				.putString("encryption_key", "k1001a9f3")
				.putString("User_household", "[{\"uid\":\"1001\",\"communityNo\":\"33010101\",\"communityName\":\"阳光小区\",\"bno\":\"01\",\"ano\":\"01\",\"hno\":\"0101\"}]")
				.putString("User_household_index", "0").putString("CName", "阳光小区").commit();
	}

	/**
	 * Runs after every test and resets PayTask's test answer to null, so an answer set during one
	 * test cannot carry into the next.
	 */
	@After
	public void alipayBack() {
		PayTask.setAnswerForTest(null);
	}

	/** The property hub from the home page, with the tile of the name tapped. */
	private static Activity propertyTile(String name) throws Exception {
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		// The returned hub is the screen that started the tile's target; callers read that intent
		// with getNextStartedActivity.
		return tile(main, R.id.mainhome_ly_titlezhjy, new_zhjy.class, name);
	}

	/** WeChat present on the phone (the old SDK stand-in still opens nothing: no payment is made). */
	private static void installWeixin() {
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.tencent.mm";
		// A bare PackageInfo under WeChat's package name is enough for the app's presence check;
		// until a test calls this, tapping pay shows "请先安装微信" and creates no order.
		shadowOf(context().getPackageManager()).installPackage(pi);
	}

	/** The cells of a sticky grid that hold the given id, in order. */
	private static List<View> cells(AbsListView grid, int id) {
		List<View> out = new ArrayList<View>();
		ListAdapter a = grid.getAdapter();
		// Each position is built afresh from the adapter with no convertView rather than read from
		// the grid's children, so cells count even when the grid has laid nothing out. A null
		// adapter yields an empty list, which lets waitCells keep polling until data arrives.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View v = a.getView(i, null, grid);
			// Positions whose view lacks the id are skipped, so the result holds only the item
			// cells.
			if (v != null && v.findViewById(id) != null) {
				out.add(v);
			}
		}
		return out;
	}

	/** The cell whose text view with the id shows the text. */
	private static View cell(AbsListView grid, int id, String text) {
		// Returns the first match; the null at the end makes the callers' chained findViewById
		// throw, and the prepay test checks for null explicitly instead.
		for (View v : cells(grid, id)) {
			if (text.equals(((TextView) v.findViewById(id)).getText().toString())) {
				return v;
			}
		}
		return null;
	}

	/** Shows a tab page of a screen's pager and returns the grid on it. */
	private static AbsListView page(Activity a, int pager, int tab, int grid) {
		((ViewPager) a.findViewById(pager)).setCurrentItem(tab, false);
		// Idling the main looper runs the page change and anything the pager posts before the grid
		// is looked up. The id is searched across the whole activity, so it finds the page's grid
		// only if no other page uses it.
		shadowOf(Looper.getMainLooper()).idle();
		return (AbsListView) a.findViewById(grid);
	}

	private static void waitCells(final AbsListView grid, final int id, final int n) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				// The count must be exactly n: a count above n keeps waiting just like one below,
				// so a grid with an extra row fails by timing out.
				return cells(grid, id).size() == n;
			}
		});
	}

	/** The orders the server keeps, newest last. */
	private JSONArray orders() {
		// Takes the server's lock while reading, because the server changes its store on its own
		// thread.
		synchronized (server) {
			// Parsing the printed list builds a separate array, so a later write by the server
			// does not change what the test is checking.
			return JSONArray.fromString(server.store.list("payOrders").toString());
		}
	}

	private void waitOrders(final int n) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				// Exact count again: orders().getJSONObject(n - 1) is only meaningful once the
				// n-th order exists.
				return orders().length() == n;
			}
		});
	}

	/** The payment provider tells the server that the order was paid. */
	private static void providerNotifies(String orderNo) throws Exception {
		JSONObject n = new JSONObject();
		n.put("out_trade_no", orderNo);
		// The order number goes under out_trade_no, the field the payNotify handler is given, and
		// the server must answer "SUCCESS" or the test stops here.
		assertEquals("SUCCESS", WebServiceHelper.sendPost("", "payNotify", n.toString()));
	}

	/** WeChat answers a payment: it starts the app's WXPayEntryActivity with the result. */
	private static void weixinAnswers(String extData, int errCode) {
		Intent i = new Intent(context(), WXPayEntryActivity.class);
		// The command type, the error code and extData go under the open SDK's intent extra keys,
		// so the activity reads the same bundle that WeChat would send. The extData value differs
		// for each screen in these tests.
		i.putExtra("_wxapi_command_type", 5);
		i.putExtra("_wxapi_baseresp_errcode", errCode);
		i.putExtra("_wxapi_payresp_extdata", extData);
		// The answer screen must finish during setup, whatever the result code and even after the
		// paying screen has been destroyed; otherwise this assertion fails.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, i).setup().get().isFinishing());
	}

	private static void waitDialog(final String message) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				// Calling equals on the expected message lets a null dialogMessage, meaning no
				// dialog yet, simply keep the wait going.
				return message.equals(dialogMessage());
			}
		});
	}

	private static void confirmDialog() {
		// Presumes the latest dialog uses the custom dialog layout; otherwise findViewById returns
		// null and the click throws.
		ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_positive).performClick();
	}

	@Test
	public void billsListedAndPaidOnlyWhenTheServerHasThePayment() throws Exception {
		new_wyjf wyjf = Robolectric.buildActivity(new_wyjf.class).setup().get();
		AbsListView all = page(wyjf, R.id.newwyjf_viewpager, 0, R.id.view_lyqbzd_sgv_view);
		// The "all bills" page must show three bills; the unpaid page later shows two of them.
		waitCells(all, R.id.gviewitem_jfzd_tv_connextsfxm, 3);
		View nov = cell(all, R.id.gviewitem_jfzd_tv_connextsfxm, "11月物业管理费");
		// The November bill is unpaid, so its pay area is visible.
		assertEquals(View.VISIBLE, nov.findViewById(R.id.gviewitem_jfzd_ly_backjf).getVisibility());
		assertEquals("已缴费", ((TextView) cell(all, R.id.gviewitem_jfzd_tv_connextsfxm, "10月物业管理费")
				.findViewById(R.id.gviewitem_jfzd_tv_zdst)).getText().toString());
		AbsListView unpaid = page(wyjf, R.id.newwyjf_viewpager, 2, R.id.view_lywjfzd_sgv_view);
		assertEquals(2, cells(unpaid, R.id.gviewitem_jfzd_tv_connextsfxm).size());

		// no WeChat: the app says so and asks the server for nothing
		cell(unpaid, R.id.gviewitem_jfzd_tv_connextsfxm, "11月物业管理费").findViewById(R.id.gviewitem_jfzd_tv_jf).performClick();
		// Without WeChat the dialog appears at once on the click, so no wait is needed, and the
		// order count stays at zero.
		assertEquals("请先安装微信", dialogMessage());
		confirmDialog();
		assertEquals(0, orders().length());

		// WeChat opens nothing (unpaid); a cancelled answer leaves the bill unpaid
		installWeixin();
		cell(unpaid, R.id.gviewitem_jfzd_tv_connextsfxm, "11月物业管理费").findViewById(R.id.gviewitem_jfzd_tv_jf).performClick();
		// With WeChat present the click creates one order on the server, which stays unpaid
		// because nothing reports a payment.
		waitOrders(1);
		JSONObject order = orders().getJSONObject(0);
		assertEquals("unpaid", order.getString("state"));
		assertEquals("WY202611", order.getString("propertyId"));
		// A cancelled answer (-2) must show no dialog on this screen.
		weixinAnswers("batteryorder_wyjf", -2);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(dialogMessage());
		new_wyjf again = Robolectric.buildActivity(new_wyjf.class).setup().get();
		// A freshly built screen still lists two unpaid bills, so the cancel changed nothing on
		// the server.
		waitCells(page(again, R.id.newwyjf_viewpager, 2, R.id.view_lywjfzd_sgv_view), R.id.gviewitem_jfzd_tv_connextsfxm, 2);

		// the provider's notification marks the order paid; WeChat's answer makes the screen reload
		providerNotifies(order.getString("orderNo"));
		weixinAnswers("batteryorder_wyjf", 0);
		waitDialog("支付成功");
		confirmDialog();
		AbsListView paid = page(again, R.id.newwyjf_viewpager, 1, R.id.view_lyyjfzd_sgv_view);
		// Paid bills go from one (October) to two, and unpaid bills drop from two to one.
		waitCells(paid, R.id.gviewitem_jfzd_tv_connextsfxm, 2);
		assertEquals("已缴费", ((TextView) cell(paid, R.id.gviewitem_jfzd_tv_connextsfxm, "11月物业管理费")
				.findViewById(R.id.gviewitem_jfzd_tv_zdst)).getText().toString());
		assertEquals(1, cells(page(again, R.id.newwyjf_viewpager, 2, R.id.view_lywjfzd_sgv_view), R.id.gviewitem_jfzd_tv_connextsfxm).size());
	}

	@Test
	public void reliefIsAppliedOnceForAnOverdueBill() throws Exception {
		new_wyjf wyjf = Robolectric.buildActivity(new_wyjf.class).setup().get();
		AbsListView all = page(wyjf, R.id.newwyjf_viewpager, 0, R.id.view_lyqbzd_sgv_view);
		waitCells(all, R.id.gviewitem_jfzd_tv_connextsfxm, 3);
		// November is not yet overdue, so its relief button is hidden but still takes up its
		// space.
		assertEquals(View.INVISIBLE, cell(all, R.id.gviewitem_jfzd_tv_connextsfxm, "11月物业管理费")
				.findViewById(R.id.gviewitem_jfzd_tv_sqjm).getVisibility());
		View sep = cell(all, R.id.gviewitem_jfzd_tv_connextsfxm, "9月物业管理费");
		// September is overdue, so relief can be requested for it.
		assertEquals(View.VISIBLE, sep.findViewById(R.id.gviewitem_jfzd_tv_sqjm).getVisibility());
		sep.findViewById(R.id.gviewitem_jfzd_tv_sqjm).performClick();
		assertEquals("您确认提交滞纳金减免申请？", dialogMessage());
		confirmDialog();
		waitDialog("提交成功");
		synchronized (server) {
			// The server stores the relief request as jianmian 1 on the bill WY202609.
			assertEquals(1, server.store.find("propertyBills", "propertyId", "WY202609").getInt("jianmian"));
		}
		// The same cell is clicked again after confirming; the server refuses a second request for
		// the bill, and the screen reports it by toast rather than by dialog.
		sep.findViewById(R.id.gviewitem_jfzd_tv_sqjm).performClick();
		confirmDialog();
		waitFor(new Condition() {
			public boolean holds() {
				return "提交失败!".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void prepayPackageOrderedAndBookedWhenPaid() throws Exception {
		installWeixin();
		// The prepay screen is built from the intent that the hub tile started, so it gets the
		// same extras a user's tap would give it.
		ActivityController<new_yjzd> screen = Robolectric.buildActivity(new_yjzd.class,
				shadowOf(propertyTile("预缴物业费")).getNextStartedActivity()).setup();
		new_yjzd yjzd = screen.get();
		AbsListView grid = (AbsListView) yjzd.findViewById(R.id.newyjzd_sgv_view);
		waitCells(grid, R.id.gviewitem_tcan_tv_tcmc, 2);
		// Selecting a package and confirming are separate clicks; the confirm button orders
		// whichever package is selected.
		cell(grid, R.id.gviewitem_tcan_tv_tcmc, "预缴一年物业费").findViewById(R.id.gviewitem_tcan_ly_back).performClick();
		yjzd.findViewById(R.id.newyjzd_ly_backsure).performClick();
		waitOrders(1);
		JSONObject order = orders().getJSONObject(0);
		assertEquals("prepay", order.getString("kind"));
		// The one-year package is ordered at 1620.0, the amount the server stored.
		assertEquals(1620.0, order.getDouble("amount"), 0.001);
		assertEquals("unpaid", order.getString("state"));

		providerNotifies(order.getString("orderNo"));
		weixinAnswers("batteryorder_yjzd", 0);
		waitDialog("支付成功");
		AbsListView paid = page(Robolectric.buildActivity(new_wyjf.class).setup().get(), R.id.newwyjf_viewpager, 1,
				R.id.view_lyyjfzd_sgv_view);
		// After payment the paid page holds two entries, one of them the prepayment.
		waitCells(paid, R.id.gviewitem_jfzd_tv_connextsfxm, 2);
		assertTrue(cell(paid, R.id.gviewitem_jfzd_tv_connextsfxm, "预缴一年物业费") != null);
		// WeChat's paid answer once more after the screen has closed: the answer screen just finishes
		screen.pause().stop().destroy();
		weixinAnswers("batteryorder_yjzd", 0);
	}

	@Test
	public void doorServiceOrderedByAlipayAndWeixin() throws Exception {
		new_mjgg mjgg = next(propertyTile("门禁免广告"), new_mjgg.class);
		final TextView year1 = (TextView) mjgg.findViewById(R.id.new_mjgg_tv_zfyear1);
		// The prices come from the server, so the test waits until the year-one price has been
		// filled in.
		waitFor(new Condition() {
			public boolean holds() {
				return "50.0元/年".equals(year1.getText().toString());
			}
		});
		assertEquals("10.0元/月", ((TextView) mjgg.findViewById(R.id.new_mjgg_tv_zfmonth2)).getText().toString());

		// vip by the year through Alipay: the stand-in answers 6001 (not paid)
		year1.performClick();
		mjgg.findViewById(R.id.new_mjgg_tv_ljzf1).performClick();
		// The dialog after the pay button offers the payment ways; this picks Alipay.
		ShadowDialog.getLatestDialog().findViewById(R.id.dg_payfs_tv_zfbfs).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "支付失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Even a failed Alipay payment leaves an unpaid order with level vip12mfee and amount 50.0
		// on the server.
		JSONObject order = orders().getJSONObject(0);
		assertEquals("vip12mfee", order.getString("lv"));
		assertEquals(50.0, order.getDouble("amount"), 0.001);
		assertEquals("unpaid", order.getString("state"));
		// After a failed payment the screen stays open.
		assertFalse(mjgg.isFinishing());

		// svip by the month through WeChat; its answer closes the screen
		mjgg.findViewById(R.id.new_mjgg_tv_ljzf2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dg_payfs_tv_wxfs).performClick();
		// The second order is the monthly svip one, paid by WeChat, recorded with zfid "weixin".
		waitOrders(2);
		assertEquals("svipmfee", orders().getJSONObject(1).getString("lv"));
		assertEquals("weixin", orders().getJSONObject(1).getString("zfid"));
		weixinAnswers("batteryOrder_ggzf", 0);
		// WeChat's paid answer with this extData closes the door-service screen.
		assertTrue(mjgg.isFinishing());
	}

	@Test
	public void pointsListedAndExchangedWhileEnough() throws Exception {
		new_myjf myjf = Robolectric.buildActivity(new_myjf.class).setup().get();
		final TextView integral = (TextView) myjf.findViewById(R.id.newmyjf_tv_integraltext);
		waitFor(new Condition() {
			public boolean holds() {
				// The points total, 350, comes from the server, so the test waits for it before
				// reading the pages.
				return "350".equals(integral.getText().toString());
			}
		});
		AbsListView in = page(myjf, R.id.newmyjf_viewpager, 0, R.id.view_lyaddjf_sgv_view);
		// The income page lists two point records.
		assertEquals(2, cells(in, R.id.gviewitem_wdjf_tv_billtype).size());

		final JfActivity jf = Robolectric.buildActivity(JfActivity.class).setup().get();
		final TextView balance = (TextView) jf.findViewById(R.id.user_blance);
		waitFor(new Condition() {
			public boolean holds() {
				// The exchange screen loads its balance separately, so the test waits for "0.00元"
				// before clicking.
				return "0.00元".equals(balance.getText().toString());
			}
		});
		assertEquals("350", ((TextView) jf.findViewById(R.id.integraltext)).getText().toString());
		jf.findViewById(R.id.duihuanbtn).performClick();
		// Of the 350 points, 300 are exchanged for 3.00元 and 50 are left, as the balance and the
		// points text confirm below.
		waitDialog("兑换成功：300积分兑换3.00元");
		waitFor(new Condition() {
			public boolean holds() {
				return "3.00元".equals(balance.getText().toString());
			}
		});
		assertEquals("50", ((TextView) jf.findViewById(R.id.integraltext)).getText().toString());
		jf.findViewById(R.id.duihuanbtn).performClick();
		// With 50 points left the exchange is refused by dialog, and the points stay at 50.
		waitDialog("积分不足100，不能兑换");
		assertEquals("50", ((TextView) jf.findViewById(R.id.integraltext)).getText().toString());
	}

	@Test
	public void skinChangeReturnsToItsCaller() throws Exception {
		// Starting from skin 0 makes any change visible as a new qhpfid.
		prefs().edit().putString("qhpfid", "0").commit();
		// The resultCode extra is handed back as the screen's result code, 411 here.
		Intent start = new Intent(context(), new_qhpf.class).putExtra("resultCode", 411);
		new_qhpf same = Robolectric.buildActivity(new_qhpf.class, start).setup().get();
		same.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(411, shadowOf(same).getResultCode());
		// The default of true means this passes only when ischangeok is actually present and
		// false.
		assertFalse(shadowOf(same).getResultIntent().getBooleanExtra("ischangeok", true));

		new_qhpf qhpf = Robolectric.buildActivity(new_qhpf.class, start).setup().get();
		// Choosing this skin makes the back key report a change and store qhpfid "1".
		qhpf.findViewById(R.id.newqhpf_RBtn_typeyyx).performClick();
		qhpf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(qhpf.isFinishing());
		assertEquals(411, shadowOf(qhpf).getResultCode());
		// The default of false means this passes only when ischangeok is present and true.
		assertTrue(shadowOf(qhpf).getResultIntent().getBooleanExtra("ischangeok", false));
		assertEquals("1", prefs().getString("qhpfid", ""));
	}

	/** The test plays WeChat: its sign-in answer (built with the real open SDK) reaches LoginActivity. */
	@Test
	public void weixinSignInAnswerReachesTheLoginScreen() throws Exception {
		// The login screen has to exist before the sign-in answer arrives, since the answer is
		// expected to reach it.
		Robolectric.buildActivity(LoginActivity.class).setup();
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = 0;
		resp.code = "wxcode42";
		MMessageActV2.Args answer = new MMessageActV2.Args();
		answer.targetPkgName = context().getPackageName();
		answer.targetClassName = WXEntryActivity.class.getName();
		answer.token = "com.tencent.mm.openapi.token";
		answer.bundle = new Bundle();
		resp.toBundle(answer.bundle);
		// send must accept the answer and start WXEntryActivity, which the shadow application
		// records as the next started activity.
		assertTrue(MMessageActV2.send(context(), answer));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		started.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // as WeChat's own answer carries it
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, started).setup().get().isFinishing());
		// Finishing with the "授权成功" toast shows that the code was accepted and handed on.
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
	}
}
