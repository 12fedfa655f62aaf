/*
 * Drives the app's e-bike charging, monthly-parking, parking-fee, visitor and live screens end to
 * end under Robolectric, against an in-process server whose store each test seeds, changes and
 * then inspects. Before each test, user 1001 is logged in through shared preferences, so every
 * screen starts as that owner. Tests build activities, type into views and click buttons, then
 * poll with waitFor until a dialog, toast or view shows the expected state, since screens fill in
 * only after their requests return. Hops between screens are followed through next, waitStarted or
 * the shadow's started intents, and answers are fed back with receiveResult. Payments end unpaid
 * unless a test sets a paid answer and posts the server's payment notification itself.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.common.zxing.CaptureActivity;
import com.quavalia.aka.bean.Power;
import com.quavalia.aka.newaka.new_shfw;
import com.quavalia.aka.wxapi.WXPayEntryActivity;
import com.quavalia.util.WebServiceHelper;

import com.quavalia.aka.testing.AppTest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import com.alipay.sdk.app.PayTask;

import standin.server.Store;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;

/** E-bike charging, monthly parking cars and visitor passes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest extends AppTest {

	@Before
	public void login() {
		// The household list is copied from the server's own user record, so the app's stored
		// household matches what the server knows; index "0" selects the first household.
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3")
				.putString("User_household", server.store.find("users", "userid", "1001").getJSONArray("households").toString())
				.putString("User_household_index", "0").commit();
	}

	/** The life hub from the home page, with the tile of the name tapped. */
	private static Activity lifeTile(String name) throws Exception {
		// setup runs the full create-to-resume sequence, so the home page is laid out before tile
		// looks up the life-hub entry on it.
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		return tile(main, R.id.mainhome_ly_titleshfw, new_shfw.class, name);
	}

	/**
	 * Casts to TextView, so it also reads buttons and edit fields; an id of any other view type
	 * throws ClassCastException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Matches only on exact equality, so a partly loaded text such as a label without its number
	 * keeps the wait going.
	 */
	private static void waitText(final Activity a, final int id, final String value) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return text(a, id).equals(value);
			}
		});
	}

	/**
	 * The expected message is the receiver of equals, so while no dialog is showing and
	 * dialogMessage() is null, the condition is simply false instead of throwing.
	 */
	private static void waitDialog(final String message) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return message.equals(dialogMessage());
			}
		});
	}

	/**
	 * Acts only on the most recently shown dialog, so callers first wait for that dialog to
	 * appear.
	 */
	private static void clickDialog(int button) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(button).performClick();
	}

	/**
	 * Advances the main looper's clock, running any delayed posts that fall due within the given
	 * seconds; polling loops use it to let timer-driven refreshes fire.
	 */
	private static void later(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Returns the store's record itself, so a check made after the app acts sees the server's
	 * later changes, as the task-status check after stopping a charge relies on.
	 */
	private JSONObject account(String pid) {
		return server.store.find("cdAccounts", "pid", pid);
	}

	@Test
	public void startAndStopChargingAtASocket() throws Exception {
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		// Waiting for the 120-minute balance ensures the account has loaded before a socket number
		// is typed.
		waitText(cd, R.id.acc_text, "剩余120分钟");
		assertEquals("阳光小区", text(cd, R.id.chongdiantitletext));
		((TextView) cd.findViewById(R.id.cd_num)).setText("3");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("充电指令已发送，请插好充电插头");
		clickDialog(R.id.customdialog_btn_positive);
		// the status is polled until the socket has powered on
		final TextView status = (TextView) cd.findViewById(R.id.cdstatustext);
		// Each poll moves the clock one second so the screen's periodic status refresh can run,
		// until the socket reports it has powered on.
		waitFor(new Condition() {
			public boolean holds() {
				later(1);
				return status.getText().toString().equals("科学充电 · 保护电池 · 预防火灾");
			}
		});
		assertEquals(View.VISIBLE, cd.findViewById(R.id.inbatteryl).getVisibility());
		// While the charge runs the task's status is "3"; after the stop below it becomes "2".
		JSONObject task = server.store.find("cdTasks", "dno", "3");
		assertEquals("3", task.getString("status"));

		// the socket is taken while it charges
		cd.findViewById(R.id.cdbtn).performClick();
		// The refusal is checked right away, without waiting, so this dialog appears on the click
		// itself without waiting for the server.
		assertEquals("您有一个充电任务进行中", dialogMessage());

		cd.findViewById(R.id.inbatteryendimg).performClick();
		clickDialog(R.id.customdialog_btn_positive);
		waitDialog("结束充电成功");
		assertEquals(View.GONE, cd.findViewById(R.id.inbatteryl).getVisibility());
		assertEquals("2", task.getString("status"));
		// The stop leaves 119 of the owner's 120 minutes.
		assertEquals(119, account("p102").getInt("minutes"));
	}

	/** With no minutes left, starting a charge at socket 2 is refused and 购买 is chosen. */
	private ChongdianActivity startWithoutMinutes() throws Exception {
		// Zeroing the owner's package before the screen is built makes it load a balance of 0.
		Store.set(account("p102"), "minutes", 0);
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		waitText(cd, R.id.acc_text, "剩余0分钟");
		((TextView) cd.findViewById(R.id.cd_num)).setText("2");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("充电时间不足，请先购买");
		clickDialog(R.id.customdialog_btn_positive);
		return cd;
	}

	@Test
	public void startWithoutBalanceOpensPurchaseWhichAnswersUnpaid() throws Exception {
		ChongdianActivity cd = startWithoutMinutes();
		final ChongdianGmActivity gm = next(cd, ChongdianGmActivity.class);
		waitText(gm, R.id.cdgm_cname, "阳光小区");
		((Spinner) gm.findViewById(R.id.payspinner)).setSelection(1);
		gm.findViewById(R.id.gmsave_btn).performClick();
		waitToast("支付失败");
		// The order is recorded even though payment failed, and the balance stays at 0 with the
		// purchase screen still open.
		JSONObject order = server.store.list("cdOrders").getJSONObject(0);
		assertEquals("battery", order.getString("kind"));
		assertFalse(order.getBoolean("paid"));
		assertEquals(0, account("p102").getInt("minutes"));
		assertFalse(gm.isFinishing());
		// WeChat's answer reaches the screen through WXPayEntryActivity: paid closes it
		Intent paid = new Intent(context(), WXPayEntryActivity.class).putExtra("_wxapi_command_type", 5)
				.putExtra("_wxapi_baseresp_errcode", 0).putExtra("_wxapi_payresp_extdata", "batteryOrder_gm");
		// The purchase screen finishing with result code 1 shows that the answer, delivered to a
		// separate entry activity, reached the still-open screen.
		Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup();
		assertTrue(gm.isFinishing());
		assertEquals(1, shadowOf(gm).getResultCode());
	}

	@Test
	public void paidPurchaseConfirmedByTheServerStartsTheCharge() throws Exception {
		ChongdianActivity cd = startWithoutMinutes();
		// The for-result intent is kept so the same intent can later be handed back to the
		// charging screen as the answer to its own request.
		Intent buy = shadowOf(cd).getNextStartedActivityForResult().intent;
		final ChongdianGmActivity gm = Robolectric.buildActivity(ChongdianGmActivity.class, buy).setup().get();
		waitText(gm, R.id.cdgm_cname, "阳光小区");
		((Spinner) gm.findViewById(R.id.spinner)).setSelection(1);
		((Spinner) gm.findViewById(R.id.payspinner)).setSelection(1);
		// A paid answer is set only around the click, and cleared in finally so later tests keep
		// the default unpaid result even if the wait fails.
		PayTask.setAnswerForTest("9000");
		try {
			gm.findViewById(R.id.gmsave_btn).performClick();
			waitFor(new Condition() {
				public boolean holds() {
					return gm.isFinishing();
				}
			});
		} finally {
			PayTask.setAnswerForTest(null);
		}
		// the app's paid answer alone buys nothing: the charge goes once the server has the payment
		String no = server.store.list("cdOrders").getJSONObject(0).getString("orderNo");
		// Posting out_trade_no to payNotify plays the payment service's notification; only then
		// does the balance go from 0 to 600 minutes.
		assertEquals("SUCCESS", WebServiceHelper.webService("{\"out_trade_no\":\"" + no + "\"}", "payNotify"));
		assertEquals(600, account("p102").getInt("minutes"));
		// Handing the purchase screen's result back to the charging screen makes it retry the
		// start, which now creates task T1001 at socket 2.
		shadowOf(cd).receiveResult(buy, shadowOf(gm).getResultCode(), shadowOf(gm).getResultIntent());
		waitDialog("充电指令已发送，请插好充电插头");
		assertEquals("2", server.store.find("cdTasks", "tid", "T1001").getString("dno"));
	}

	@Test
	public void startRefusedForWrongOrBusySocketOrNoNumber() throws Exception {
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		waitText(cd, R.id.acc_text, "剩余120分钟");
		// An empty socket number is refused first, then an unknown socket, then one already
		// charging.
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("请输入插座号");
		((TextView) cd.findViewById(R.id.cd_num)).setText("9");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("插座号9不存在");
		// A running task of user 1002 at socket 4 is put straight into the store to make that
		// socket busy.
		JSONObject other = JSONObject.fromString("{\"tid\":\"T9\",\"userid\":\"1002\",\"communityNo\":\"33010101\",\"dno\":\"4\",\"status\":\"3\"}");
		server.store.list("cdTasks").put(other);
		((TextView) cd.findViewById(R.id.cd_num)).setText("4");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("插座4正在使用中");
		// The count stays at 1, so none of the refused starts created a task.
		assertEquals(1, server.store.list("cdTasks").length());
	}

	@Test
	public void temporaryMenuOfTheSearchedCommunity() throws Exception {
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		// This opens the temporary-charging screen for a community chosen by search.
		cd.findViewById(R.id.lscd).performClick();
		ChongdianlsNewActivity ls = next(cd, ChongdianlsNewActivity.class);
		((TextView) ls.findViewById(R.id.cdlsst)).setText("翠苑");
		ls.findViewById(R.id.cdls_search_btn).performClick();
		Intent search = shadowOf(ls).getNextStartedActivity();
		assertEquals(ChongdianSearchCommunityActivity.class.getName(), search.getComponent().getClassName());
		// The search is started with extra resultCode 2, and its answer is returned under that
		// same code.
		assertEquals(2, search.getIntExtra("resultCode", 0));
		shadowOf(ls).receiveResult(search, 2, new Intent().putExtra("communityNo", "33010102").putExtra("communityName", "翠苑小区"));
		final GridView menu = (GridView) ls.findViewById(R.id.gv_cd_menu);
		// The menu is reloaded for the chosen community, which offers a single package.
		waitFor(new Condition() {
			public boolean holds() {
				return menu.getAdapter() != null && menu.getAdapter().getCount() == 1;
			}
		});
		Power p = (Power) menu.getAdapter().getItem(0);
		assertEquals("临时2小时", p.getName());
		assertEquals("2.00", p.getPrice());

		// no time bought yet: the chosen package is offered for purchase
		shadowOf(menu).performItemClick(0);
		((TextView) ls.findViewById(R.id.cd_num)).setText("1");
		ls.findViewById(R.id.cdbtn).performClick();
		// With no time bought, starting opens the purchase screen for package t201, flagged by
		// isLs as temporary.
		Intent buy = waitStarted(ls);
		assertEquals(ChongdianGmNewActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("t201", buy.getStringExtra("pid"));
		assertEquals("yes", buy.getStringExtra("isLs"));
		ChongdianGmNewActivity gm = Robolectric.buildActivity(ChongdianGmNewActivity.class, buy).setup().get();
		assertEquals("翠苑小区", text(gm, R.id.cdgm_cname));
		((Spinner) gm.findViewById(R.id.payspinner)).setSelection(1);
		gm.findViewById(R.id.gmsave_btn).performClick();
		waitToast("支付失败");
		JSONObject order = server.store.list("cdOrders").getJSONObject(0);
		assertEquals("2.00", order.getString("amount"));
		assertFalse(order.getBoolean("paid"));
		// No account is created for t201 because the order stays unpaid.
		assertEquals(null, account("t201"));
	}

	private static String toast() {
		// Null until any toast has shown; waitToast puts the expected text first so that case is
		// just false.
		return ShadowToast.getTextOfLatestToast();
	}

	private static void waitToast(final String text) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return text.equals(toast());
			}
		});
	}

	/** The community search answers with the community found, under the result code it was given. */
	private static void pickCommunity(ChongdianSqActivity sq, String name, String cno) {
		((TextView) sq.findViewById(R.id.sq_search_text)).setText(name);
		// The search screen is started for result, and its own resultCode extra is echoed back as
		// the result code so the applying screen accepts the answer under whichever code it chose.
		sq.findViewById(R.id.cdsq_search_btn).performClick();
		Intent search = shadowOf(sq).getNextStartedActivityForResult().intent;
		assertEquals(ChongdianSearchCommunityActivity.class.getName(), search.getComponent().getClassName());
		shadowOf(sq).receiveResult(search, search.getIntExtra("resultCode", 0),
				new Intent().putExtra("communityNo", cno).putExtra("communityName", name));
	}

	@Test
	public void userWithoutChargingCommunityAppliesForOne() throws Exception {
		// User 1002 with empty household fields has no charging community, so the screen offers an
		// application.
		prefs().edit().putString("userid", "1002").putString("encryption_key", "k1002c7e1")
				.putString("User_household", "").putString("User_household_index", "").commit();
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		waitDialog("您还没有申请充电小区");
		clickDialog(R.id.customdialog_btn_positive);
		ChongdianSqActivity sq = next(cd, ChongdianSqActivity.class);
		// Saving before a community is chosen is refused.
		sq.findViewById(R.id.sqsave_btn).performClick();
		waitDialog("请选择充电小区");

		pickCommunity(sq, "阳光小区", "33010101");
		assertEquals("阳光小区", text(sq, R.id.cdsq_cname));
		((TextView) sq.findViewById(R.id.cdsqsm)).setText("3幢车棚");
		sq.findViewById(R.id.sqsave_btn).performClick();
		waitDialog("申请已提交，请等待物业审核");
		// The application is stored with the user and the typed note as memo.
		JSONObject apply = server.store.list("cdApplies").getJSONObject(0);
		assertEquals("1002", apply.getString("userid"));
		assertEquals("3幢车棚", apply.getString("memo"));
	}

	@Test
	public void ownerCannotApplyTwice() throws Exception {
		// User 1001 already charges in this community, so the application is refused and nothing
		// is stored.
		ChongdianSqActivity sq = Robolectric.buildActivity(ChongdianSqActivity.class).setup().get();
		pickCommunity(sq, "阳光小区", "33010101");
		sq.findViewById(R.id.sqsave_btn).performClick();
		waitDialog("您已开通该小区的充电");
		assertEquals(0, server.store.list("cdApplies").length());
	}

	/**
	 * Each log entry is stamped with the given time formatted as yyyy-MM-dd HH:mm in the default
	 * time zone, under a fixed community name.
	 */
	private void log(String userid, Calendar when, String status) {
		JSONObject l = new JSONObject();
		l.put("userid", userid);
		l.put("communityName", "阳光小区");
		l.put("actiontime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(when.getTime()));
		l.put("status", status);
		server.store.list("cdLogs").put(l);
	}

	private static int rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, whose
		// count includes those views; unwrapping counts data rows only.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
	}

	@Test
	public void chargingRecordsByMonth() throws Exception {
		Calendar now = Calendar.getInstance();
		// This month holds one entry for each of users 1001 and 1002; last month holds two for
		// 1001.
		log("1001", now, "2");
		log("1002", now, "2");
		Calendar before = Calendar.getInstance();
		// Calendar clamps the day when stepping back a month, so on 31 March it becomes the last
		// day of February and the entries still land in the previous month.
		before.add(Calendar.MONTH, -1);
		log("1001", before, "4");
		log("1001", before, "2");
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		cd.findViewById(R.id.chongdian_ige_set).performClick();
		// The settings icon opens a popup window, whose item tv_101 leads to the charging log.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_101).performClick();
		ChongdianLogActivity log = next(cd, ChongdianLogActivity.class);
		final ListView list = (ListView) log.findViewById(R.id.techan_xListView);
		waitFor(new Condition() {
			public boolean holds() {
				// Only the current user's entry this month is listed, so 1 row.
				return list.getAdapter() != null && rows(list) == 1;
			}
		});
		Spinner month = (Spinner) log.findViewById(R.id.chongdianlog_sp_month);
		month.setSelection(1);
		// The listener is called directly, so the reload runs now instead of depending on when the
		// spinner delivers its selection.
		month.getOnItemSelectedListener().onItemSelected(month, null, 1, 1);
		waitFor(new Condition() {
			public boolean holds() {
				return rows(list) == 2;
			}
		});
		HashMap<?, ?> row = (HashMap<?, ?>) list.getItemAtPosition(1);
		// Rows are maps whose content key holds the community name.
		assertEquals("阳光小区", row.get("content"));
	}

	@Test
	public void addMonthlyCarAndRenewUnpaid() throws Exception {
		MonthCarActivity cars = next(lifeTile("月卡停车"), MonthCarActivity.class);
		final ListView list = (ListView) cars.findViewById(R.id.monthcar_list);
		// The user starts with one monthly car already on the list.
		waitFor(new Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		});
		cars.findViewById(R.id.month_add_btn).performClick();
		final MonthCarAddActivity add = next(cars, MonthCarAddActivity.class);
		// The add screen waits until its community spinner holds its one option before saving is
		// tried.
		waitFor(new Condition() {
			public boolean holds() {
				return ((Spinner) add.findViewById(R.id.mcnamesp)).getCount() == 1;
			}
		});
		add.findViewById(R.id.mcaddbtn).performClick();
		// Saving without a plate number is refused.
		waitDialog("请输入车牌号");
		((TextView) add.findViewById(R.id.mcaCarno)).setText("浙B54321");
		add.findViewById(R.id.mcaddbtn).performClick();
		waitDialog("你的数据已提交，请等待管理员审核");
		clickDialog(R.id.customdialog_btn_positive);
		// Confirming the dialog returns to a freshly started car list, which now shows two cars.
		MonthCarActivity again = next(add, MonthCarActivity.class);
		final ListView list2 = (ListView) again.findViewById(R.id.monthcar_list);
		waitFor(new Condition() {
			public boolean holds() {
				return list2.getAdapter() != null && list2.getAdapter().getCount() == 2;
			}
		});
		View added = list2.getAdapter().getView(1, null, list2);
		assertEquals("浙B54321", ((TextView) added.findViewById(R.id.monthcar_carno)).getText().toString());
		// The unapproved car shows a status text in place of the renew action.
		assertEquals("未审核", ((TextView) added.findViewById(R.id.monthcar_xfbtn)).getText().toString());

		// renewing the approved car: the order stays unpaid and the end date is unchanged
		list2.getAdapter().getView(0, null, list2).findViewById(R.id.monthcar_xfbtn).performClick();
		MonthCarppActivity pp = next(again, MonthCarppActivity.class);
		waitText(pp, R.id.mpp3, "季度420");
		pp.findViewById(R.id.ykjf_btn).performClick();
		// Paying before a card type is picked is refused.
		waitDialog("请选择卡类型");
		pp.findViewById(R.id.mpp3).performClick();
		((Spinner) pp.findViewById(R.id.pppayspinner)).setSelection(1);
		pp.findViewById(R.id.ykjf_btn).performClick();
		waitToast("支付失败");
		JSONObject order = server.store.list("cdOrders").getJSONObject(0);
		assertEquals("monthcar", order.getString("kind"));
		assertEquals("420", order.getString("amount"));
		assertFalse(order.getBoolean("paid"));
		// The unpaid renewal leaves the car's rental end date as it was.
		assertEquals("2027-01-31", server.store.find("monthCars", "carNo", "浙A12345").getString("rentEndTime1"));
	}

	@Test
	public void scannedSocketStartsChargingOnTheNewScreen() throws Exception {
		ChongdianNewActivity cd = next(lifeTile("电摩充电"), ChongdianNewActivity.class);
		waitText(cd, R.id.acc_text, "剩余120分钟");
		cd.findViewById(R.id.bt_saosao).performClick();
		// The scan button starts the capture screen for result; the answer comes back under code
		// 31 with the scanned text in ssdata.
		Intent scan = shadowOf(cd).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		shadowOf(cd).receiveResult(scan, 31, new Intent().putExtra("ssdata", "cd:33010101:5"));
		waitDialog("充电指令已发送，请插好充电插头");
		assertEquals("5", server.store.find("cdTasks", "dno", "5").getString("dno"));
		// The scanned socket number is also written into the socket field.
		assertEquals("5", text(cd, R.id.cd_num));

		shadowOf(cd).receiveResult(scan, 31, new Intent().putExtra("ssdata", "http://example.invalid/x"));
		// Scanned text not in the expected form gives the invalid-code toast and starts nothing.
		waitToast("无效二维码！");
	}

	@Test
	public void aChargeOnTheOwnersPackageStaysTheOwners() throws Exception {
		// the first visit stores the community; on the next the owner's package (p102) is charged
		waitText(Robolectric.buildActivity(ChongdianNewActivity.class).setup().get(), R.id.acc_text, "剩余120分钟");
		ChongdianNewActivity cd = Robolectric.buildActivity(ChongdianNewActivity.class).setup().get();
		waitText(cd, R.id.acc_text, "剩余120分钟");
		((TextView) cd.findViewById(R.id.cd_num)).setText("4");
		cd.findViewById(R.id.cdbtn).performClick();
		// A lambda works here because Condition has a single method.
		waitFor(() -> server.store.find("cdTasks", "dno", "4") != null);
		// the owner screen shows it instead of handing it to temporary charging
		ChongdianActivity owner = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		// The owner's screen shows the running charge panel, so the task is counted as the
		// owner's.
		waitFor(() -> owner.findViewById(R.id.inbatteryl).getVisibility() == View.VISIBLE);
	}

	@Test
	public void payForChargingTimeForAPhoneFromContactsAnswersUnpaid() throws Exception {
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		// cd_help leads to paying charging time for another phone number.
		cd.findViewById(R.id.cd_help).performClick();
		ChongdianJfActivity jf = next(cd, ChongdianJfActivity.class);
		waitText(jf, R.id.cdgm_cname, "阳光小区");

		// the contact comes from the app's own picker once reading contacts is allowed
		jf.findViewById(R.id.cd_changeUser).performClick();
		// The permission result is delivered directly with request code 1 and a grant, which makes
		// the screen open the app's contact picker.
		jf.onRequestPermissionsResult(1, new String[] { android.Manifest.permission.READ_CONTACTS },
				new int[] { android.content.pm.PackageManager.PERMISSION_GRANTED });
		Intent pick = shadowOf(jf).getNextStartedActivityForResult().intent;
		assertEquals(new_showphone.class.getName(), pick.getComponent().getClassName());
		ayun_app app = (ayun_app) jf.getApplication();
		android.os.Bundle chosen = new android.os.Bundle();
		chosen.putInt(app.Bundle_newshowphone_states, 1);
		chosen.putString(app.Bundle_newshowphone_name, "王五");
		chosen.putString(app.Bundle_newshowphone_no, "13900000003");
		// The picker's answer is a Bundle under the app's key constants, wrapped in the intent
		// extra the screen reads, and returned under the picker's request code.
		shadowOf(jf).receiveResult(pick, app.Acitvity_newshowphone, new Intent().putExtra(app.Bundle_newshowphone_extra, chosen));
		assertEquals("13900000003", text(jf, R.id.cdgm_user));

		((Spinner) jf.findViewById(R.id.payspinner)).setSelection(1);
		jf.findViewById(R.id.gmsave_btn).performClick();
		// The confirmation naming the community appears on the click, before any request.
		assertEquals("您要购买的充电套餐的小区是阳光小区", dialogMessage());
		clickDialog(R.id.customdialog_btn_positive);
		waitToast("支付失败");
		JSONObject order = server.store.list("cdOrders").getJSONObject(0);
		assertEquals("30.00", order.getString("amount"));
		assertFalse(order.getBoolean("paid"));
		// The owner's 120 minutes are untouched, since the order is unpaid.
		assertEquals(120, account("p102").getInt("minutes"));
	}

	@Test
	public void scannedTemporarySocketOpensTheNewScreenOnItsMenu() throws Exception {
		// communityNo is already stored, as after a visit to the owner's community.
		prefs().edit().putString("communityNo", "33010101").commit(); // stored by a first visit to 阳光
		// what the main screen's scan hands on: the socket and its kind (3: temporary)
		Intent scanned = new Intent(context(), ChongdianNewActivity.class)
				.putExtra("sdata", "{\"cno\":\"33010102\",\"dno\":2}").putExtra("type", 3);
		// The intent names community 33010102, socket 2 and kind 3, which opens the screen on that
		// community's temporary menu.
		ChongdianNewActivity cd = Robolectric.buildActivity(ChongdianNewActivity.class, scanned).setup().get();
		final GridView menu = (GridView) cd.findViewById(R.id.gv_cd_menu);
		waitFor(new Condition() {
			public boolean holds() {
				return menu.getAdapter() != null && menu.getAdapter().getCount() == 1;
			}
		});
		assertEquals("临时2小时", ((Power) menu.getAdapter().getItem(0)).getName());
		assertEquals("2", text(cd, R.id.cd_num));
		// once the owner's data is in too (its community spinner may fold the menu: then 临时充电 unfolds it),
		// 开始充电 buys the scanned community's package: no charge on the owner's package at 阳光
		waitFor(new Condition() {
			public boolean holds() {
				// Waiting until loading has ended, the title shows the scanned community and the
				// menu still has one package ensures the owner's data has arrived.
				return cd.findViewById(R.id.cdload).getVisibility() == View.GONE && text(cd, R.id.chongdiantitletext).equals("翠苑小区")
						&& menu.getAdapter().getCount() == 1;
			}
		});
		// If the owner's data folded the menu away, bt_ls1 unfolds it before starting.
		if (menu.getVisibility() != View.VISIBLE) {
			cd.findViewById(R.id.bt_ls1).performClick();
		}
		cd.findViewById(R.id.cdbtn).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				// Reads are done under the server's lock so the store isn't read while the server
				// is changing it; the wait ends on either outcome so the check below can tell them
				// apart.
				synchronized (server) {
					return shadowOf(cd).peekNextStartedActivity() != null || server.store.find("cdTasks", "communityNo", "33010101") != null;
				}
			}
		});
		synchronized (server) {
			assertEquals(null, server.store.find("cdTasks", "communityNo", "33010101"));
		}
		// The only outcome allowed is the purchase screen for the scanned community's package.
		assertEquals(ChongdianGmNewActivity.class.getName(), waitStarted(cd).getComponent().getClassName());
	}

	@Test
	public void payTheParkingFeeAnswersUnpaid() throws Exception {
		ChongdianTcActivity tc = Robolectric.buildActivity(ChongdianTcActivity.class).setup().get();
		// A price of 150 means the parking fee has loaded.
		waitText(tc, R.id.cdgm_price, "150");
		tc.findViewById(R.id.gmsave_btn).performClick();
		// Paying with no valid phone number is refused.
		waitDialog("请输入正确的手机号码");
		((TextView) tc.findViewById(R.id.cdgm_user)).setText("13800000001");
		((Spinner) tc.findViewById(R.id.payspinner)).setSelection(1);
		tc.findViewById(R.id.gmsave_btn).performClick();
		waitToast("支付失败");
		JSONObject order = server.store.list("cdOrders").getJSONObject(0);
		// The order is stored with kind parking and stays unpaid.
		assertEquals("parking", order.getString("kind"));
		assertFalse(order.getBoolean("paid"));
	}
	@Test
	public void registerAVisitorAndSeeItInTheVisitorLog() throws Exception {
		LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
		// The group-buying label showing means the live screen has finished loading.
		waitText(live, R.id.l1text, "社区团购");
		live.findViewById(R.id.live_give_fr).performClick();
		FaeditActivity fa = next(live, FaeditActivity.class);
		assertEquals("阳光小区", text(fa, R.id.faedit_cname));
		((TextView) fa.findViewById(R.id.faedit_name)).setText("赵六");
		((TextView) fa.findViewById(R.id.faedit_phone)).setText("1390000");
		fa.findViewById(R.id.faeditsave).performClick();
		// A phone number that is too short is refused.
		waitDialog("请输入正确的号码格式");
		((TextView) fa.findViewById(R.id.faedit_phone)).setText("13900000004");
		((TextView) fa.findViewById(R.id.faedit_carno)).setText("浙A88888");
		fa.findViewById(R.id.faeditsave).performClick();
		waitDialog("访客登记成功，可将通行证分享给访客");

		fa.findViewById(R.id.falogbtn).performClick();
		FaLogActivity log = next(fa, FaLogActivity.class);
		final ListView list = (ListView) log.findViewById(R.id.falog_list);
		waitFor(new Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		});
		View row = list.getAdapter().getView(0, null, list);
		// The log line includes the visitor's name, phone and plate, with the household address
		// that came from the login's household.
		assertEquals("访客赵六(13900000004)，车辆浙A88888，01幢01单元0101室", ((TextView) row.findViewById(R.id.fa_logcontent)).getText().toString());
	}

	@Test
	public void liveScreenWithoutAdsHidesTheAdPlace() throws Exception {
		// An empty liveAds list is stored before the screen is built, so it loads with no ads.
		Store.set(server.store.data, "liveAds", new JSONArray());
		LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
		waitText(live, R.id.l1text, "社区团购");
		assertEquals(View.GONE, live.findViewById(R.id.live_ad_l).getVisibility());
	}
}
