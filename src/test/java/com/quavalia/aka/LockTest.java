/*
 * Exercises the fingerprint lock screens against the server store that AppTest provides: the lock
 * list, opening online, binding a scanned code, renaming, and a one-time password. Before each
 * test logIn writes the prefs of logged-in user 1001, with households copied from the store.
 * openList goes from the main screen's lock tile to LockActivity and keeps its controller. Tests
 * can then cycle that activity and wait, with openListAgain, for the reloaded list to reach a
 * given length. Tests assert both on the screens and on the rows the server store recorded.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.zxing.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavalia.aka.newaka.new_shfw;
import com.quavalia.aka.testing.AppTest;

import net.sf.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fingerprint cloud locks: list, open online, bind by QR, rename, one-time password. */
@RunWith(RobolectricTestRunner.class)
public class LockTest extends AppTest {

	/**
	 * The LockActivity built by openList; tests pause, stop, restart and resume it to make the
	 * list load again.
	 */
	private ActivityController<LockActivity> controller;

	@Before
	public void logIn() {
		// Mirrors what a login stores: account, user id, key, household index 0, and the
		// households array of user 1001 from the server store.
		prefs().edit().putString("account", "13800000001").putString("userid", "1001")
				.putString("encryption_key", "k1001a9f3").putString("User_household_index", "0")
				.putString("User_household", server.store.find("users", "userid", "1001").getJSONArray("households").toString()).commit();
	}

	private LockActivity openList(final int locks) throws Exception {
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		// The list is built from the intent that tapping the lock tile started, so it carries
		// whatever extras the tile adds.
		Intent open = shadowOf(tile(main, R.id.mainhome_ly_titleshfw, new_shfw.class, "智能门锁")).getNextStartedActivity();
		controller = Robolectric.buildActivity(LockActivity.class, open).setup();
		final ListView lv = (ListView) controller.get().findViewById(R.id.lv_listView);
		// The count must equal locks exactly; a list that loads more or fewer rows never satisfies
		// the condition.
		waitFor(new Condition() {
			public boolean holds() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() == locks;
			}
		});
		return controller.get();
	}

	private static View row(android.app.Activity a, int position) {
		ListView lv = (ListView) a.findViewById(R.id.lv_listView);
		// A row inflated fresh with no convertView; its buttons still run the adapter's listeners
		// when clicked.
		return lv.getAdapter().getView(position, null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Types the name into the rename dialog shown last and confirms it. */
	private static String rename(String name) {
		// Works on the dialog shown last, so it must be called right after the edit icon is
		// clicked.
		Dialog d = ShadowDialog.getLatestDialog();
		EditText et = (EditText) d.findViewById(R.id.et_name);
		// The text before editing is returned so tests can check what the dialog was filled with.
		String before = et.getText().toString();
		et.setText(name);
		d.findViewById(R.id.positiveButton).performClick();
		return before;
	}

	@Test
	public void listShowsTheAccountsLocksAndOpensOnline() throws Exception {
		LockActivity list = openList(2);
		assertEquals("大门指纹锁", text(row(list, 0), R.id.tv_device_name));
		assertEquals("书房指纹锁", text(row(list, 1), R.id.tv_device_name));

		// Opening the second lock should log exactly one record on the server, with that lock's
		// device number.
		row(list, 1).findViewById(R.id.bt_open).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "房屋已开，进屋请随手关门".equals(dialogMessage());
			}
		});
		JSONArray log = server.store.list("lockOpenLog");
		assertEquals(1, log.length());
		assertEquals("FP20260002", log.getJSONObject(0).getString("deviceNo"));
	}

	@Test
	public void bindAScannedLockAndFindItListed() throws Exception {
		LockActivity list = openList(2);
		list.findViewById(R.id.bt_add1).performClick();
		final LockBindActivity bind = next(list, LockBindActivity.class);
		bind.findViewById(R.id.bt_saosao).performClick();
		// The scan is a start-for-result; the capture page is built from that intent so its result
		// can be handed back to the bind page.
		Intent scan = shadowOf(bind).getNextStartedActivityForResult().intent;
		// Gives CaptureActivity the picture to decode before it is built, so it finds the code and
		// finishes.
		CaptureActivity.setPicture(qr("FP20260003"));
		final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		waitFor(new Condition() {
			public boolean holds() {
				return capture.isFinishing();
			}
		});
		// The capture result is passed back under the scan intent, which fills tv_code with the
		// decoded text.
		shadowOf(bind).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("FP20260003", text(bind.getWindow().getDecorView(), R.id.tv_code));

		bind.findViewById(R.id.bt_bind).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "绑定成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Cycling the kept list activity makes it load again, now with the bound lock as its third
		// row.
		controller.pause().stop().restart().resume();
		openListAgain(3);
		assertEquals("FP20260003", text(row(list, 2), R.id.tv_device_no));

		// a code already bound is refused
		bind.findViewById(R.id.bt_bind).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "绑定失败！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private static Bitmap qr(String text) throws Exception {
		// Encodes text as a 200×200 QR bit matrix, then copies it pixel by pixel: set bits black,
		// others white.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return b;
	}

	/**
	 * Waits on the kept controller's ListView; no new activity is built.
	 */
	private void openListAgain(final int locks) throws Exception {
		final ListView lv = (ListView) controller.get().findViewById(R.id.lv_listView);
		waitFor(new Condition() {
			public boolean holds() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() == locks;
			}
		});
	}

	@Test
	public void renameTheLockAndAFamilyMember() throws Exception {
		LockActivity list = openList(2);
		ListView lv = (ListView) list.findViewById(R.id.lv_listView);
		// Clicking the first row with position 0 opens the detail page for that lock.
		lv.performItemClick(row(list, 0), 0, 0);
		LockDetailActivity detail = next(list, LockDetailActivity.class);
		final ListView family = (ListView) detail.findViewById(R.id.lv_listView);
		waitFor(new Condition() {
			public boolean holds() {
				return family.getAdapter() != null && family.getAdapter().getCount() == 2;
			}
		});

		detail.findViewById(R.id.iv_device_edit).performClick();
		assertEquals("大门指纹锁", rename("入户门"));
		final TextView name = (TextView) detail.findViewById(R.id.tv_device_name);
		waitFor(new Condition() {
			public boolean holds() {
				return "入户门".equals(name.getText().toString());
			}
		});

		// the member's dialog starts from the member's own name
		family.getAdapter().getView(1, null, family).findViewById(R.id.iv_family_edit).performClick();
		assertEquals("妈妈", rename("母亲"));
		waitFor(new Condition() {
			public boolean holds() {
				return "母亲".equals(text(family.getAdapter().getView(1, null, family), R.id.tv_faname));
			}
		});

		// After cycling, the list must show the name saved on the server, not only the one on the
		// detail page.
		controller.pause().stop().restart().resume();
		openListAgain(2);
		assertEquals("入户门", text(row(list, 0), R.id.tv_device_name));

		// and back to its first name
		detail.findViewById(R.id.iv_device_edit).performClick();
		// Renames back so the store ends with the lock's first name.
		assertEquals("入户门", rename("大门指纹锁"));
		waitFor(new Condition() {
			public boolean holds() {
				return "大门指纹锁".equals(name.getText().toString());
			}
		});
	}

	@Test
	public void oneTimePasswordNeedsTheAdminPassword() throws Exception {
		LockActivity list = openList(2);
		row(list, 0).findViewById(R.id.bt_pwd).performClick();
		LockPwdActivity pwd = next(list, LockPwdActivity.class);
		final TextView code = (TextView) pwd.findViewById(R.id.tv_code);

		((EditText) pwd.findViewById(R.id.et_admin_pwd)).setText("000000");
		pwd.findViewById(R.id.bt_sure).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return "noCheck".equals(prefs().getString("isAdminPwdCheck", ""));
			}
		});
		assertEquals(View.GONE, code.getVisibility());
		assertEquals(0, server.store.list("lockTempPsws").length());

		((EditText) pwd.findViewById(R.id.et_admin_pwd)).setText("246810");
		pwd.findViewById(R.id.bt_sure).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return code.getVisibility() == View.VISIBLE;
			}
		});
		// The shown code is eight digits and equals the psw the server stored.
		assertTrue(code.getText().toString().matches("\\d{8}"));
		assertEquals(code.getText().toString(), server.store.list("lockTempPsws").getJSONObject(0).getString("psw"));
	}
}
