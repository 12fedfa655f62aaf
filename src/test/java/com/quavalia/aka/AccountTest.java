/*
 * Robolectric tests that drive the account screens through their views against the test server,
 * checking both what the user sees and what ends up in the server's store and in the app
 * preferences. Each flow is built from helpers: loginScreen opens the login form, the screen
 * helpers chain the register, reset and bind steps, waitDialog and waitFor run until a message or
 * state appears, and code reads the verification code the server issued for a phone. logsIn is the
 * shared final check on whether a password works. The tests rely on seeded users 1001
 * (13800000001, password 123456) and 1002 (13800000002).
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.aka.newaka.new_yhsq;
import com.quavalia.aka.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.AccountMethods;

/** Account jobs: register, forgotten password, change password, bind a phone, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

	private LoginActivity loginScreen() {
		// Written before setup so the login activity can read the flag during its startup; every
		// login in these tests enters through here.
		prefs().edit().putBoolean("ysqxfirst", true).commit();
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Waits for the message dialog with the text. */
	private static void waitDialog(final String message) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				// dialogMessage reads the text of the latest message dialog, so only the most
				// recent dialog counts.
				return message.equals(dialogMessage());
			}
		});
	}

	private static void confirmDialog() {
		// Taps the positive button of the most recent dialog, which must use the customdialog
		// layout; the screens go on to the next step only after this.
		ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_positive).performClick();
	}

	private String code(String phone) {
		// The code the server stored for this phone, or null before the SMS request has reached
		// it.
		return AccountMethods.code(server.store, phone);
	}

	/** Logs in from the login screen; true when it opens the main screen. */
	private boolean logsIn(String account, String psw) throws Exception {
		final LoginActivity login = loginScreen();
		type(login, R.id.accounts, account);
		type(login, R.id.password, psw);
		login.findViewById(R.id.loginnew_auto_agree).performClick();
		// Remembered before the click so that a 用户名或者密码错误！ dialog left over from an earlier failed
		// login is not taken as this attempt's answer.
		final Dialog before = ShadowDialog.getLatestDialog();
		login.findViewById(R.id.login_new_tv_login).performClick();
		final Intent[] next = new Intent[1];
		waitFor(new Condition() {
			public boolean holds() {
				next[0] = shadowOf(login).getNextStartedActivity();
				// Stops on either outcome: an activity was started, or a new dialog shows the
				// wrong-credentials message.
				return next[0] != null || ShadowDialog.getLatestDialog() != before && "用户名或者密码错误！".equals(dialogMessage());
			}
		});
		// A started activity other than NewakaMain also counts as a failed login.
		return next[0] != null && next[0].getComponent().getClassName().equals(NewakaMain.class.getName());
	}

	private VerifyPhoneActivity verifyScreen() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_new_tv_regist).performClick();
		// next gives the VerifyPhoneActivity started by tapping register.
		return next(login, VerifyPhoneActivity.class);
	}

	private RegisterActivity registerScreen(String phone) throws Exception {
		VerifyPhoneActivity verify = verifyScreen();
		type(verify, R.id.verify_phone, phone);
		verify.findViewById(R.id.verify_phone_btn).performClick();
		waitDialog("短信发送成功");
		confirmDialog();
		// The register screen is reached only after the SMS-sent dialog has been confirmed.
		return next(verify, RegisterActivity.class);
	}

	/**
	 * The password goes into both fields so they match, and the agreement box is ticked before the
	 * submit.
	 */
	private static void fillRegister(RegisterActivity reg, String code, String psw) {
		type(reg, R.id.re_r, code);
		type(reg, R.id.re_psw, psw);
		type(reg, R.id.re_psw1, psw);
		((CheckBox) reg.findViewById(R.id.register_chb_argee)).setChecked(true);
		reg.findViewById(R.id.register_btn).performClick();
	}

	@Test
	public void registerNewPhoneAndLogIn() throws Exception {
		VerifyPhoneActivity verify = verifyScreen();
		verify.findViewById(R.id.verifyphone_tv_yhxy).performClick();
		Intent page = shadowOf(verify).getNextStartedActivity();
		assertEquals(SmsWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("用户协议", page.getStringExtra("title"));

		RegisterActivity reg = registerScreen("13900000009");
		assertEquals("13900000009", ((TextView) reg.findViewById(R.id.re_phone)).getText().toString());
		fillRegister(reg, code("13900000009"), "abc123");
		waitDialog("注册成功");
		confirmDialog();
		assertEquals(NewakaMain.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		// After registering, the userid saved in preferences is the one the server gave the new
		// account.
		assertEquals(prefs().getString("userid", ""), server.store.find("users", "account", "13900000009").getString("userid"));
		assertTrue(logsIn("13900000009", "abc123"));
	}

	@Test
	public void registerErrors() throws Exception {
		VerifyPhoneActivity verify = verifyScreen();
		// An empty phone is rejected on the device, so the dialog is already there without
		// waiting.
		verify.findViewById(R.id.verify_phone_btn).performClick();
		assertEquals("请输入完整的手机号码", dialogMessage());
		type(verify, R.id.verify_phone, "13800000001");
		verify.findViewById(R.id.verify_phone_btn).performClick();
		// 13800000001 already belongs to user 1001.
		waitDialog("手机号码已经存在");

		RegisterActivity reg = registerScreen("13900000009");
		((CheckBox) reg.findViewById(R.id.register_chb_argee)).setChecked(true);
		// With the agreement ticked but no code or password typed, the password check answers
		// first and at once.
		reg.findViewById(R.id.register_btn).performClick();
		assertEquals("请输入密码!", dialogMessage());
		String good = code("13900000009");
		// Picks a code that is sure to differ from the issued one: 222222 if the real code is
		// 111111, otherwise 111111.
		fillRegister(reg, good.equals("111111") ? "222222" : "111111", "abc123");
		waitDialog("验证码输入错误");
		// A refused registration leaves no user record behind.
		assertEquals(null, server.store.find("users", "account", "13900000009"));
	}

	private ResetPswActivity resetScreen(String phone) throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_new_tv_forget_psw).performClick();
		FgPswPhoneActivity fg = next(login, FgPswPhoneActivity.class);
		type(fg, R.id.fgpsw_phone, phone);
		fg.findViewById(R.id.fgpsw_phone_btn).performClick();
		waitDialog("验证成功，验证码已经发送到您的手机");
		confirmDialog();
		return next(fg, ResetPswActivity.class);
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		ResetPswActivity reset = resetScreen("13800000001");
		type(reset, R.id.resetpsw_r, code("13800000001"));
		type(reset, R.id.resetpsw_psw, "newpass");
		reset.findViewById(R.id.reset_psw_btn).performClick();
		waitDialog("密码重置成功");
		confirmDialog();
		// Confirming the success dialog closes the reset screen.
		assertTrue(reset.isFinishing());
		// The old password 123456 fails now, and the new one works.
		assertFalse(logsIn("13800000001", "123456"));
		assertTrue(logsIn("13800000001", "newpass"));
	}

	@Test
	public void resetErrors() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_new_tv_forget_psw).performClick();
		FgPswPhoneActivity fg = next(login, FgPswPhoneActivity.class);
		fg.findViewById(R.id.fgpsw_phone_btn).performClick();
		waitDialog("请输入完整的手机号码");
		type(fg, R.id.fgpsw_phone, "13900000000");
		fg.findViewById(R.id.fgpsw_phone_btn).performClick();
		waitDialog("该手机号码手机未注册");

		ResetPswActivity reset = resetScreen("13800000001");
		// With nothing typed, the password is checked before the code.
		reset.findViewById(R.id.reset_psw_btn).performClick();
		waitDialog("请输入密码");
		// A password but no code gives the wrong-code message.
		type(reset, R.id.resetpsw_psw, "newpass");
		reset.findViewById(R.id.reset_psw_btn).performClick();
		waitDialog("验证码输入错误");
		// The failed attempts leave the original password in place.
		assertTrue(logsIn("13800000001", "123456"));
	}

	private EditPswActivity editScreen(String opsw, String npsw, String rpsw) {
		// Logs in as user 1001 through preferences, skipping the login screen; every call writes
		// these again and builds a fresh screen.
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3").commit();
		EditPswActivity edit = Robolectric.buildActivity(EditPswActivity.class).setup().get();
		type(edit, R.id.editpsw_opsw, opsw);
		type(edit, R.id.editpsw_npsw, npsw);
		type(edit, R.id.editpsw_rpsw, rpsw);
		edit.findViewById(R.id.editpswsave).performClick();
		return edit;
	}

	@Test
	public void changePassword() throws Exception {
		editScreen("123456", "abcdef", "abcdef");
		waitDialog("密码修改成功");
		assertTrue(logsIn("13800000001", "abcdef"));
	}

	@Test
	public void changePasswordErrors() throws Exception {
		editScreen("", "abcdef", "abcdef");
		waitDialog("请输入原始密码");
		// Each editScreen call builds a new activity, so the three cases share no screen state,
		// and waitDialog matches only the latest message.
		editScreen("123456", "abcdef", "abcdeg");
		waitDialog("两次密码不一致");
		editScreen("wrong", "abcdef", "abcdef");
		waitDialog("原始密码错误");
		assertTrue(logsIn("13800000001", "123456"));
	}

	private new_yhsq bindScreen(String phone) throws Exception {
		// The user and key arrive as extras, not preferences; bindPhone later checks that they
		// were copied into preferences.
		Intent intent = new Intent(context(), new_yhsq.class).putExtra("userid", "1002").putExtra("encryption_key", "k1002c7e1");
		new_yhsq bind = Robolectric.buildActivity(new_yhsq.class, intent).setup().get();
		type(bind, R.id.newyhsq_et_phone, phone);
		// Taps get-code straight away, so the server issues a code for this phone before the test
		// types it.
		bind.findViewById(R.id.newyhsq_tv_yzm).performClick();
		return bind;
	}

	/** Runs the looper until the bind request's progress dialog has closed. */
	private static void waitRequest() throws Exception {
		// Takes the latest dialog right after the click, the request's progress dialog, and waits
		// for it to close; so it must be called straight after the click, before any other dialog
		// opens.
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(new Condition() {
			public boolean holds() {
				return !progress.isShowing();
			}
		});
	}

	@Test
	public void bindPhone() throws Exception {
		final new_yhsq bind = bindScreen("13900000077");
		waitFor(new Condition() {
			public boolean holds() {
				// The code request runs in the background; this waits until the server has stored
				// a code.
				return code("13900000077") != null;
			}
		});
		type(bind, R.id.newyhsq_et_yzm, code("13900000077"));
		bind.findViewById(R.id.newyhsq_tv_yhsq).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return bind.isFinishing();
			}
		});
		// A successful bind saves status 1 and the userid and key from the extras, and the result
		// intent carries ischangeok.
		assertEquals("1", prefs().getString("status", ""));
		assertEquals("1002", prefs().getString("userid", ""));
		assertEquals("k1002c7e1", prefs().getString("encryption_key", ""));
		assertTrue(shadowOf(bind).getResultIntent().getBooleanExtra("ischangeok", false));
		// User 1002 can now log in with the bound phone and its existing password 654321.
		assertTrue(logsIn("13900000077", "654321"));
	}

	@Test
	public void bindPhoneErrors() throws Exception {
		new_yhsq bind = bindScreen("");
		// An empty phone is refused with a toast before any request goes out.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		bind.findViewById(R.id.newyhsq_tv_yhsq).performClick();
		assertEquals("请输入手机号或验证码", ShadowToast.getTextOfLatestToast());

		// a phone of another account, and a wrong code, are refused: nothing is stored
		type(bind, R.id.newyhsq_et_phone, "13800000001");
		type(bind, R.id.newyhsq_et_yzm, "123456");
		bind.findViewById(R.id.newyhsq_tv_yhsq).performClick();
		waitRequest();
		type(bind, R.id.newyhsq_et_phone, "13900000077");
		// The code 123456 was never issued for this phone, so this attempt is refused too.
		bind.findViewById(R.id.newyhsq_tv_yhsq).performClick();
		waitRequest();
		assertFalse(bind.isFinishing());
		assertEquals("", prefs().getString("status", ""));
		// User 1002 keeps its old phone number.
		assertEquals("13800000002", server.store.find("users", "userid", "1002").getString("account"));
	}

	@Test
	public void logOutReturnsToLoginWithAutoLoginOff() {
		// A saved password and both auto-login flags are set first, so the test can see logout
		// clear them.
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3").putString("password", "123456")
				.putBoolean("auto_save_password", true).putBoolean("tlogin", true).commit();
		MyUserActivity my = Robolectric.buildActivity(MyUserActivity.class).setup().get();
		my.findViewById(R.id.ll_login_out).performClick();
		// Confirms the logout dialog; nothing changes until its positive button is tapped.
		confirmDialog();
		Intent login = shadowOf(my).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// With CLEAR_TASK the login screen is left as the only screen in the task.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(my.isFinishing());
		assertFalse(prefs().getBoolean("tlogin", true));
		assertFalse(prefs().getBoolean("auto_save_password", true));
		// The password is set to an empty string, not removed: a removed key would return the
		// default null.
		assertEquals("", prefs().getString("password", null));
	}
}
