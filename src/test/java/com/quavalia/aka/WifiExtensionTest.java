/*
 * Runs Wi-Fi extension registration end to end. A WifiExtension device listens on the app's
 * intercom port and receives the network name and password, and the server records the extension.
 * setUp copies the seeded user's id, key and households into the preferences, grants both location
 * permissions, enables GPS and supplies one scan result. With that in place, the app acts as a
 * logged-in user with one network to offer. Tests then poll the device object and the latest toast
 * while idling the main looper.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.quavalia.aka.testing.AppTest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.door.WifiExtension;

/** Registering a Wi-Fi intercom extension: the exchange with the device (stand-in) and the server's cloudExtReg. */
@RunWith(RobolectricTestRunner.class)
public class WifiExtensionTest extends AppTest {

	/** The device number 123456789abcdef0 of the stand-in. */
	private static final byte[] SERIAL = { 0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0 };
	/**
	 * This device object is read and changed directly by the tests: its ready flag, clear(), and
	 * the values it received.
	 */
	private WifiExtension ext;

	@Before
	public void setUp() throws Exception {
		// The port comes from the app's own integer resource, so the device listens exactly where
		// the app connects.
		ext = WifiExtension.startOnce(context().getResources().getInteger(R.integer.intercom_wifiext_port), SERIAL);
		// Takes the households from the server's stored user record, so the preferences match what
		// the server holds for user 1001 without going through login.
		JSONObject u = server.store.find("users", "userid", "1001");
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3")
				.putString("User_household", u.getJSONArray("households").toString()).putString("User_household_index", "0").commit();
		shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Supplies a single 5180 MHz network; its name is the ssid the first test expects the
		// device to receive.
		shadowOf((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("home-net-5g", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 5180)));
	}

	/** From the main screen's household to the request menu's Wi-Fi extension row; manual registration. */
	private Activity request(String password) throws Exception {
		// The main screen is set up and discarded; only its effect on the app's state is needed
		// before the menu opens.
		Robolectric.buildActivity(NewakaMain.class).setup();
		UserRequestActivity menu = Robolectric.buildActivity(UserRequestActivity.class).setup().get();
		menu.findViewById(R.id.ll_my_auto_wififj).performClick();
		// next asserts that the menu's Wi-Fi row started WififjRequest, then builds that screen
		// from the intent.
		Activity req = next(menu, WififjRequest.class);
		((EditText) req.findViewById(R.id.wififjrequest_et_wifipass)).setText(password);
		req.findViewById(R.id.wififjrequest_btn_sdrequest).performClick();
		return req;
	}

	/** The app reports to the server 20 s after the device gave its number (time to join the home Wi-Fi). */
	private void waitToast(final String text) throws Exception {
		// The loop spins for a fixed 21 s, one second past the app's 20 s delay, idling the looper
		// every 100 ms. waitFor then allows up to 15 s more for the toast.
		long end = System.currentTimeMillis() + 21000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		waitFor(new Condition() {
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void extensionGetsTheWifiAndIsRegistered() throws Exception {
		request("secret-pass-1234");
		waitFor(new Condition() {
			public boolean holds() {
				// A non-null password means the device has received the credentials from the app.
				return ext.password() != null;
			}
		});
		assertEquals("home-net-5g", ext.ssid());
		assertEquals("secret-pass-1234", ext.password());
		// The toast begins with 01-01-0101, the bno, ano and hno that the record below holds,
		// joined by dashes.
		waitToast("01-01-0101() 分机注册成功");
		JSONArray all = server.store.list("wifiExtensions");
		assertEquals(1, all.length());
		JSONObject e = all.getJSONObject(0);
		assertEquals("123456789abcdef0", e.getString("extNo"));
		assertEquals("G43", e.getString("type"));
		// Joins five fields with spaces so that they are checked in one assertion.
		assertEquals("33010101 01 01 0101 1001", e.getString("communityNo") + " " + e.getString("bno") + " " + e.getString("ano") + " "
				+ e.getString("hno") + " " + e.getString("userid"));
	}

	@Test
	public void deviceNotReadyOrRegisteredElsewhereRegistersNothing() throws Exception {
		// a device that answers "not ready" gets no Wi-Fi name or password
		ext.ready = false;
		// With ready set to false, the device answers the app's discovery but should receive no
		// network details.
		request("secret-pass-1234");
		waitFor(new Condition() {
			public boolean holds() {
				// One discovery shows that the app found the device once.
				return ext.discoveries() == 1;
			}
		});
		// Gives the looper about 2 s more (20 × 100 ms), so any late message would arrive before
		// the null checks.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertNull(ext.ssid());
		assertNull(ext.password());

		// a device already registered to another home: the server refuses and the screen says so
		ext.clear();
		// Puts a record with the same extNo but another user directly into the server's list.
		JSONObject other = new JSONObject();
		other.put("extNo", "123456789abcdef0");
		other.put("userid", "1002");
		server.store.list("wifiExtensions").put(other);
		request("secret-pass-1234");
		waitToast("该分机已注册");
		// The count is still one, so the refused request added nothing.
		assertEquals(1, server.store.list("wifiExtensions").length());
	}
}
