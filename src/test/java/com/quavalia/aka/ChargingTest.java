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
import android.widget.Spinner;
import android.widget.TextView;

import com.quavalia.aka.bean.Power;

import com.quavalia.aka.testing.AppTest;

import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** E-bike charging, monthly parking cars and visitor passes against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest extends AppTest {

	@Before
	public void login() {
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3")
				.putString("User_household", server.store.find("users", "userid", "1001").getJSONArray("households").toString())
				.putString("User_household_index", "0").commit();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void waitText(final Activity a, final int id, final String value) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return text(a, id).equals(value);
			}
		});
	}

	private static void waitDialog(final String message) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return message.equals(dialogMessage());
			}
		});
	}

	private static void clickDialog(int button) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(button).performClick();
	}

	private static void later(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private JSONObject account(String pid) {
		return server.store.find("cdAccounts", "pid", pid);
	}

	@Test
	public void startAndStopChargingAtASocket() throws Exception {
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		waitText(cd, R.id.acc_text, "剩余120分钟");
		assertEquals("阳光小区", text(cd, R.id.chongdiantitletext));
		((TextView) cd.findViewById(R.id.cd_num)).setText("3");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("充电指令已发送，请插好充电插头");
		clickDialog(R.id.customdialog_btn_positive);
		// the status is polled until the socket has powered on
		final TextView status = (TextView) cd.findViewById(R.id.cdstatustext);
		waitFor(new Condition() {
			public boolean holds() {
				later(1);
				return status.getText().toString().equals("科学充电 · 保护电池 · 预防火灾");
			}
		});
		assertEquals(View.VISIBLE, cd.findViewById(R.id.inbatteryl).getVisibility());
		JSONObject task = server.store.find("cdTasks", "dno", "3");
		assertEquals("3", task.getString("status"));

		// the socket is taken while it charges
		cd.findViewById(R.id.cdbtn).performClick();
		assertEquals("您有一个充电任务进行中", dialogMessage());

		cd.findViewById(R.id.inbatteryendimg).performClick();
		clickDialog(R.id.customdialog_btn_positive);
		waitDialog("结束充电成功");
		assertEquals(View.GONE, cd.findViewById(R.id.inbatteryl).getVisibility());
		assertEquals("2", task.getString("status"));
		assertEquals(119, account("p102").getInt("minutes"));
	}

	private static void zero(JSONObject o, String key) {
		o.remove(key);
		o.put(key, 0);
	}

	@Test
	public void startWithoutBalanceOpensPurchaseWhichAnswersUnpaid() throws Exception {
		zero(account("p102"), "minutes");
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		waitText(cd, R.id.acc_text, "剩余0分钟");
		((TextView) cd.findViewById(R.id.cd_num)).setText("2");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("充电时间不足，请先购买");
		clickDialog(R.id.customdialog_btn_positive);
		final ChongdianGmActivity gm = next(cd, ChongdianGmActivity.class);
		waitText(gm, R.id.cdgm_cname, "阳光小区");
		((Spinner) gm.findViewById(R.id.payspinner)).setSelection(1);
		gm.findViewById(R.id.gmsave_btn).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "支付失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		JSONObject order = server.store.list("orders").getJSONObject(0);
		assertEquals("battery", order.getString("kind"));
		assertFalse(order.getBoolean("paid"));
		assertEquals(0, account("p102").getInt("minutes"));
		assertFalse(gm.isFinishing());
	}

	@Test
	public void startRefusedForWrongOrBusySocketOrNoNumber() throws Exception {
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		waitText(cd, R.id.acc_text, "剩余120分钟");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("请输入插座号");
		((TextView) cd.findViewById(R.id.cd_num)).setText("9");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("插座号9不存在");
		JSONObject other = JSONObject.fromString("{\"tid\":\"T9\",\"userid\":\"1002\",\"communityNo\":\"3301010001\",\"dno\":\"4\",\"status\":\"3\"}");
		server.store.list("cdTasks").put(other);
		((TextView) cd.findViewById(R.id.cd_num)).setText("4");
		cd.findViewById(R.id.cdbtn).performClick();
		waitDialog("插座4正在使用中");
		assertEquals(1, server.store.list("cdTasks").length());
	}

	@Test
	public void temporaryMenuOfTheSearchedCommunity() throws Exception {
		ChongdianActivity cd = Robolectric.buildActivity(ChongdianActivity.class).setup().get();
		cd.findViewById(R.id.lscd).performClick();
		ChongdianlsNewActivity ls = next(cd, ChongdianlsNewActivity.class);
		((TextView) ls.findViewById(R.id.cdlsst)).setText("明月");
		ls.findViewById(R.id.cdls_search_btn).performClick();
		Intent search = shadowOf(ls).getNextStartedActivityForResult().intent;
		assertEquals(ChongdianSearchCommunityActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(2, search.getIntExtra("resultCode", 0));
		shadowOf(ls).receiveResult(search, 2, new Intent().putExtra("communityNo", "3301010002").putExtra("communityName", "明月花园"));
		final GridView menu = (GridView) ls.findViewById(R.id.gv_cd_menu);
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
		Intent buy = waitStarted(ls);
		assertEquals(ChongdianGmNewActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals("t201", buy.getStringExtra("pid"));
		assertEquals("yes", buy.getStringExtra("isLs"));
	}
}
