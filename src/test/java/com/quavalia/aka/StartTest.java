/*
 * Drives the app's start screens in Robolectric against the server that the base class starts: the
 * welcome activity's privacy dialog and the flag it stores, the login form, and auto-login from
 * saved credentials. Each test builds fresh activities and then checks three things: the "akainfo"
 * preferences, the last dialog shown, and the intent an activity started. Login results arrive
 * asynchronously, so those checks go through waitFor or waitStarted, which keep idling the main
 * looper until the result shows up.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.quavalia.aka.testing.AppTest;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: welcome screen, privacy notice, login and auto-login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void firstLaunchShowsPrivacyAndAcceptingStoresIt() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// No flag is stored yet, so setup shows the privacy dialog, and it is the latest dialog at
		// this point.
		Dialog privacy = ShadowDialog.getLatestDialog();
		assertTrue(privacy.isShowing());
		privacy.findViewById(R.id.btn_enter).performClick();
		assertFalse(privacy.isShowing());
		// The default here is false, so this passes only if accepting wrote true.
		assertTrue(prefs().getBoolean("ysqxfirst", false));
		assertFalse(welcome.isFinishing());

		// a second start shows no notice; the skip button leads to the login screen
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// This is an identity check: the second start opened no new dialog, so the latest one is
		// still the first launch's.
		assertTrue(ShadowDialog.getLatestDialog() == privacy);
		again.findViewById(R.id.welcome_tv_tiaoguo).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusingPrivacyClosesTheApp() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
		assertTrue(welcome.isFinishing());
		// The default here is true, so this passes only if refusing explicitly stored false.
		assertFalse(prefs().getBoolean("ysqxfirst", true));
	}

	private LoginActivity login(String account, String psw) {
		// Stores the flag that accepting the privacy notice writes in the first test, before the
		// login screen is built.
		prefs().edit().putBoolean("ysqxfirst", true).commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.accounts)).setText(account);
		((EditText) login.findViewById(R.id.password)).setText(psw);
		login.findViewById(R.id.loginnew_auto_agree).performClick();
		login.findViewById(R.id.login_new_tv_login).performClick();
		return login;
	}

	@Test
	public void loginWithSeededAccountOpensMainScreen() throws Exception {
		LoginActivity login = login("13800000001", "123456");
		Intent main = waitStarted(login);
		assertEquals(NewakaMain.class.getName(), main.getComponent().getClassName());
		// The main screen is told this is a first login through the "firstlogin" extra, with the
		// value "1".
		assertEquals("1", main.getStringExtra("firstlogin"));
		assertEquals("1001", prefs().getString("userid", ""));
		assertEquals("k1001a9f3", prefs().getString("encryption_key", ""));
		// The households are stored as a JSON array string; this reads the first household's
		// community number.
		assertEquals("33010101", new JSONArray(prefs().getString("User_household", "")).getJSONObject(0).getString("communityNo"));
		assertTrue(prefs().getBoolean("tlogin", false));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		final LoginActivity login = login("13800000001", "wrong");
		// The refusal comes back from the server, so the test waits for the message dialog instead
		// of asserting straight away.
		waitFor(new Condition() {
			public boolean holds() {
				return "用户名或者密码错误！".equals(dialogMessage());
			}
		});
		assertEquals("", prefs().getString("userid", ""));
		// Null means the login screen never started another activity, so the user stays on it.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyFieldIsAnInputError() {
		login("", "123456");
		// No waiting is needed here: empty fields are rejected at the click itself, before any
		// request is made.
		assertEquals("请输入手机号!", dialogMessage());
		login("13800000001", "");
		assertEquals("请输入密码!", dialogMessage());
	}

	@Test
	public void autoLoginGoesStraightToMainScreen() throws Exception {
		// Seeds the saved-login state that lets WelcomeActivity log in without showing the form.
		prefs().edit().putString("islogin", "islogin").putBoolean("auto_save_password", true)
				.putString("account", "13800000001").putString("password", "123456").commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent main = waitStarted(welcome);
		assertEquals(NewakaMain.class.getName(), main.getComponent().getClassName());
		assertTrue(prefs().getString("User_household", "").contains("阳光小区"));

		// a changed password sends the user back to the login screen
		prefs().edit().putString("password", "old").commit();
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), waitStarted(again).getComponent().getClassName());
	}
}
