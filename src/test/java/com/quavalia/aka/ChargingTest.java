package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavalia.aka.testing.AppTest;

import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
		waitText(cd, R.id.cdstatustext, "等待设备通电。。。");
		assertEquals(View.VISIBLE, cd.findViewById(R.id.inbatteryl).getVisibility());
		later(5);
		waitText(cd, R.id.cdstatustext, "科学充电 · 保护电池 · 预防火灾");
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
}
