/*
 * Drives the app's cloud intercom screens under Robolectric against a DoorUnit that listens on the
 * three ports read from the app's integer resources. The tests cover watching the door, talking,
 * incoming and pushed calls, centre calls, the neighbour keypad, visitor photos, settings and
 * frame encoding. Each test moves between screens by reading the intent the previous activity
 * started and building that activity with open, which records its controller. Results are handed
 * back by hand with result. Setup fakes the ringtone media and a paced microphone. Teardown
 * destroys every recorded activity, clears the engine threads' run flags by reflection and stops
 * the three broadcast utilities.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quavalia.aka.testing.AppTest;
import com.quavalia.aka.yun.CloudComBroad;
import com.quavalia.aka.yun.UdpAudioBroad;
import com.quavalia.aka.yun.UdpVideoBroad;
import com.quavalia.aka.yun.ayun_fkly;
import com.quavalia.aka.yun.ayun_glzxhjpage;
import com.quavalia.aka.yun.ayun_hjglzx;
import com.quavalia.aka.yun.ayun_hjjl;
import com.quavalia.aka.yun.ayun_hjpage;
import com.quavalia.aka.yun.ayun_jspage;
import com.quavalia.aka.yun.ayun_saveparams;
import com.quavalia.aka.yun.ayun_sets;
import com.quavalia.aka.yun.ayun_singlefkly;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.aka.yun.ayun_watch;
import com.quavalia.aka.yun.ayunshowimage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.door.DoorUnit;

/** The cloud intercom against the door-unit stand-in (UDP on this machine). */
@RunWith(RobolectricTestRunner.class)
public class IntercomTest extends AppTest {

	/**
	 * The door unit each test talks to; its log(), registered() and audioFromPhone() are what the
	 * tests wait on and assert.
	 */
	private DoorUnit door;
	private ayun_app app;
	/**
	 * Every controller built through open, in the order built; stopEngine pauses, stops and
	 * destroys each one after the test.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void startDoor() throws Exception {
		// The cloud, audio and video ports come from the app's integer resources, so the door
		// listens on the ports those resources name.
		door = DoorUnit.startOnce(context().getResources().getInteger(R.integer.intercom_cloud_port),
				context().getResources().getInteger(R.integer.intercom_audio_port),
				context().getResources().getInteger(R.integer.intercom_video_port));
		// context() must be the ayun_app instance; the cast throws ClassCastException otherwise,
		// before any test body runs.
		app = (ayun_app) context();
		// Gives ShadowMediaPlayer media info for the default ringtone URI, so a shadowed
		// MediaPlayer given that data source can prepare and play it when a call rings.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
				new ShadowMediaPlayer.MediaInfo());
		// a microphone delivers 2024 bytes (1012 samples at 8 kHz) in about 126 ms
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// Paces reads like real capture: 8 kHz 16-bit mono is 16 bytes per millisecond, so a
			// 2024-byte read sleeps 2024 / 16 = 126 ms.
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// An interrupt only cuts the sleep short; the read still reports success.
				try { Thread.sleep(size / 16); } catch (InterruptedException e) { }
				// Reports the whole request as read without writing into data.
				return size;
			}
		});
		// the user allows what the intercom home asks for
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
				Manifest.permission.CAMERA, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/** The intercom engine runs for the app's life: end its threads and sockets before the next test's app. */
	@After
	public void stopEngine() throws Exception {
		// Runs first, so each activity opened in the test is torn down before the engine threads
		// are stopped.
		for (ActivityController<?> c : opened)
			c.pause().stop().destroy();
		// Looks only at threads whose class is an Appinit inner class named my_socket_* or
		// thread_*; every other live thread is skipped.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!t.getClass().getName().matches("com\\.quavalia\\.aka\\.yun\\.Appinit\\$(my_socket|thread)_.*"))
				continue;
			// this$0 is the reference an inner-class instance holds to its enclosing Appinit
			// object, which owns the run flags.
			Field outer = t.getClass().getDeclaredField("this$0");
			outer.setAccessible(true);
			Object engine = outer.get(t);
			// The four flags are looked up with getField, so each must be public; a missing one
			// throws NoSuchFieldException and fails the teardown.
			for (String flag : new String[] { "cloudcomlisterread_socket", "udpaudiolisterread_socket",
					"udpvideolisterread_socket", "heartcomlisterread_socket" })
				engine.getClass().getField(flag).setBoolean(engine, false);
			// ayun_myda is a private field of the engine that holds the app, so it needs
			// setAccessible before ayun_isnettrue can be cleared.
			Field owner = engine.getClass().getDeclaredField("ayun_myda");
			owner.setAccessible(true);
			((ayun_app) owner.get(engine)).ayun_isnettrue = false;
		}
		// Two passes of the three stop calls, each followed by 200 ms of sleep, so teardown waits
		// at least 400 ms in total.
		for (int i = 0; i < 2; i++) {
			CloudComBroad.stopCommUtil();
			UdpAudioBroad.stopCommUtil();
			UdpVideoBroad.stopCommUtil();
			Thread.sleep(200);
		}
	}

	/**
	 * Opens the intercom home and blocks until the door reports a registration, so later steps in
	 * the test run against a registered phone.
	 */
	private ayun_main intercomHome() throws Exception {
		// The title extra is handed to ayun_main exactly as the app passes it.
		ayun_main main = open(ayun_main.class, new Intent(app, ayun_main.class).putExtra("title", "可视对讲"));
		waitFor(() -> door.registered());
		return main;
	}

	/** Starts the activity the given one asked a result from, and hands its result back when it ends. */
	private <T extends Activity> T forResult(Activity from, Class<T> cls) {
		// Takes the oldest start-for-result recorded on from and checks its target class before
		// building that activity.
		IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), r.intent.getComponent().getClassName());
		// Robolectric also records a for-result start in the plain started-activity queue; popping
		// it here keeps a later nextOpen or waitStarted from seeing this start again.
		shadowOf(from).getNextStartedActivity();
		return open(cls, r.intent);
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup() runs create, start, post-create, resume and makes the window visible, so the
		// views are ready to click.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		return c.get();
	}

	/**
	 * Same as forResult but for a plain startActivity; the class assertion fails the test if a
	 * different screen was started next.
	 */
	private <T extends Activity> T nextOpen(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	/** Hands the result of a finished activity back to the one that started it. */
	private static void result(Activity to, Activity ended) {
		// receiveResult finds the request by the intent that started ended, so ended must have
		// been built from the for-result intent, as forResult does; the result code and data are
		// the ones ended set before it finished.
		shadowOf(to).receiveResult(ended.getIntent(), shadowOf(ended).getResultCode(), shadowOf(ended).getResultIntent());
	}

	/** Intercom home → watch → the door unit's connecting page, its result handed back to the watch page. */
	private ayun_watch watchConnected() throws Exception {
		ayun_main main = intercomHome();
		// The watch button starts ayun_watch for a result.
		main.findViewById(R.id.ayun_newmainayun_igebtn_kstalk).performClick();
		ayun_watch watch = forResult(main, ayun_watch.class);
		// On the watch page this button starts ayun_jspage for a result; that page finishes itself
		// when the connection step is done.
		watch.findViewById(R.id.ayun_watchwatchjs_back).performClick();
		ayun_jspage js = forResult(watch, ayun_jspage.class);
		// waitFor polls until ayun_jspage has called finish; its result is only readable after
		// that.
		waitFor(() -> js.isFinishing());
		// Handing the result back lets the watch page go on to ask the door for media.
		result(watch, js);
		return watch;
	}

	/** Watch connected, then the talk page once the door's sound arrives. */
	private ayunshowimage watch() throws Exception {
		ayun_watch watch = watchConnected();
		// The talk page is expected to be started only after the app flags incoming audio, so
		// nextOpen below would fail without this wait.
		waitFor(() -> app.AYun_IsRevingAudioData);
		ayunshowimage talk = nextOpen(watch, ayunshowimage.class);
		// Video is awaited after opening the talk page, because the tests that use watch() assert
		// on the running picture.
		waitFor(() -> app.AYun_IsRevingVideoData);
		return talk;
	}

	@Test
	public void watchingTheDoorShowsItsPictureAndSound() throws Exception {
		ayunshowimage talk = watch();
		// The door logs the watch request as "watch 0/0".
		assertTrue(door.log().contains("watch 0/0"));
		assertFalse(talk.isFinishing());
		// Beyond receiving video, the app must also flag a frame it accepted as right.
		waitFor(() -> app.AYun_IsRightFrameVideoData);
	}

	/**
	 * The timeout bounds the wait for the door's delayed sound.
	 */
	@Test(timeout = 60000)
	public void theTalkPageOpensBeforeTheDoorsSoundArrives() throws Exception {
		ayun_watch watch = watchConnected();
		// the door starts its sound 1.5 s after it is asked for; the talk page opens at once
		ayunshowimage talk = nextOpen(watch, ayunshowimage.class);
		// With the talk page opened before any sound, the app must not be left in its
		// waiting-for-audio state.
		assertFalse(app.AYun_IsWaitForAudioData);
		// Checks sound in both directions: the app receives the door's audio and the door has
		// counted audio from the phone.
		waitFor(() -> app.AYun_IsRevingAudioData && door.audioFromPhone() > 0);
		assertFalse(talk.isFinishing());
	}

	@Test
	public void theDoorOpensFromTheTalkPage() throws Exception {
		ayunshowimage talk = watch();
		talk.findViewById(R.id.ayunshowimage_ayun_ige_lock).performClick();
		waitFor(() -> door.log().contains("door opened"));
	}

	@Test
	public void anIncomingCallRingsIsAnsweredAndHungUp() throws Exception {
		ayun_main main = intercomHome();
		// The door starts a call; the ring page arrives as the next activity main starts.
		door.call();
		Intent ring = waitStarted(main);
		assertEquals(ayun_hjpage.class.getName(), ring.getComponent().getClassName());
		ayun_hjpage hj = open(ayun_hjpage.class, ring);
		// Opening the ring page starts the system ring; the answer button must stop it before the
		// talk page opens.
		assertTrue(app.AYun_IsPlaySystemRing);
		hj.findViewById(R.id.ayun_hjpageayun_ige_ata).performClick();
		assertFalse(app.AYun_IsPlaySystemRing);
		ayunshowimage talk = nextOpen(hj, ayunshowimage.class);
		// Answering is confirmed on both ends: the door logs it and the app receives audio.
		waitFor(() -> door.log().contains("answered") && app.AYun_IsRevingAudioData);
		talk.findViewById(R.id.ayunshowimage_ayun_ige_ath).performClick();
		// Hanging up from the talk page must reach the door and also close that page.
		waitFor(() -> door.log().contains("hang up") && talk.isFinishing());
	}

	@Test
	public void aPushedCallRingsAndAnsweringWatchesTheDoor() throws Exception {
		// what the push handler keeps of a door unit's call
		app.AYundeviceTypestr = "0";
		app.AYunextrastr = "{\"deviceType\":\"0\",\"actime\":\"1\",\"cno\":\"1\",\"bno\":\"1\",\"ano\":\"1\",\"fj\":\"0\",\"hno\":\"101\",\"uid\":\"1\",\"account\":\"13800000001\"}";
		newydj_js ring = open(newydj_js.class, new Intent(app, newydj_js.class));
		ring.findViewById(R.id.newydj_jsayun_ige_ata).performClick();
		// Answering on newydj_js goes through ayun_jspage for a result, the same connecting step
		// as watching.
		ayun_jspage js = forResult(ring, ayun_jspage.class);
		waitFor(() -> js.isFinishing());
		result(ring, js);
		waitFor(() -> app.AYun_IsRevingAudioData);
		nextOpen(ring, ayunshowimage.class);
		// A pushed call answered this way shows in the door log as the same watch request.
		assertTrue(door.log().contains("watch 0/0"));
	}

	@Test
	public void callingTheCentreOpensTheTalkPageWhenItAnswers() throws Exception {
		ayun_main main = intercomHome();
		main.findViewById(R.id.ayun_newmainayun_igebtn_hjjl).performClick();
		ayun_hjjl keypad = forResult(main, ayun_hjjl.class);
		// From the keypad, this button opens the list of centres with a plain start.
		keypad.findViewById(R.id.ayun_hjjlayun_rlglzx).performClick();
		ayun_hjglzx centres = nextOpen(keypad, ayun_hjglzx.class);
		// Picks the second centre, then the back button starts ayun_glzxhjpage for a result.
		centres.findViewById(R.id.ayun_hjglzxayun_rltwo).performClick();
		centres.findViewById(R.id.ayun_hjglzxhjglzx_back).performClick();
		forResult(centres, ayun_glzxhjpage.class);
		// When the centre answers, the talk page is started from the intercom home, not from the
		// centre pages.
		Intent talk = waitStarted(main);
		assertEquals(ayunshowimage.class.getName(), talk.getComponent().getClassName());
		// The door logs the chosen centre's number, 2 for the second row.
		assertTrue(door.log().contains("centre call 2"));
		// the talk page takes the media asked for with 0xB4: sound both ways and pictures
		ayunshowimage page = open(ayunshowimage.class, talk);
		waitFor(() -> app.AYun_IsRevingAudioData && app.AYun_IsRightFrameVideoData && door.audioFromPhone() > 0);
		assertFalse(page.isFinishing());
	}

	@Test
	public void theNeighbourKeypadTakesARoomAndTimesOut() throws Exception {
		ayun_main main = intercomHome();
		main.findViewById(R.id.ayun_newmainayun_igebtn_hjjl).performClick();
		ayun_hjjl keypad = forResult(main, ayun_hjjl.class);
		// With the input cleared, calling shows the AYun_DoorNameOverTime toast right away instead
		// of placing a call.
		keypad.findViewById(R.id.ayun_hjjlayun_rlclear).performClick();
		keypad.findViewById(R.id.ayun_hjjlayun_rlhjfj).performClick();
		assertEquals(app.AYun_DoorNameOverTime, ShadowToast.getTextOfLatestToast());
		// Keys 1, 1, 2, 1, 0, 1 show as "11-2-101", so the keypad groups six digits as two, one
		// and three itself.
		for (int key : new int[] { R.id.ayun_hjjlayun_rlone, R.id.ayun_hjjlayun_rlone, R.id.ayun_hjjlayun_rltwo,
				R.id.ayun_hjjlayun_rlone, R.id.ayun_hjjlayun_rlzero, R.id.ayun_hjjlayun_rlone })
			keypad.findViewById(key).performClick();
		assertEquals("11-2-101", ((TextView) keypad.findViewById(R.id.ayun_hjjlayun_tv_input)).getText().toString());
		keypad.findViewById(R.id.ayun_hjjlayun_rlhjfj).performClick();
		// The toast comes later than the click, so it is polled for rather than asserted at once.
		waitFor(() -> app.AYun_CallNameOverTime.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A visitor photo as a snapshot leaves it: the picture file and its pz_table row. */
	private void visitorPhoto() throws Exception {
		// Creates the photo folder first so the png below can be written into AYun_PZ_Addr_path.
		app.CreateSavePZDir();
		File png = new File(app.AYun_PZ_Addr_path, "pz_1.png");
		// An empty file is enough: the tests check that it is listed and later deleted, not its
		// picture.
		new FileOutputStream(png).close();
		// Opens the app's own database file under external storage, so ayun_fkly reads the row
		// written here.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory()
				+ app.AYun_Dir_Str + app.AYun_Dir_akayun + app.AYun_DB_Name), null);
		// IF NOT EXISTS keeps any table already there; the insert passes null for hand_id so
		// AUTOINCREMENT assigns it, and pz_name holds the png's full path.
		db.execSQL("CREATE TABLE IF NOT EXISTS pz_table (hand_id INTEGER PRIMARY KEY AUTOINCREMENT, pz_type TEXT, pz_addr TEXT, pz_states TEXT, pz_time TEXT, pz_name TEXT)");
		db.execSQL("insert into pz_table values (null, ?, ?, ?, ?, ?)",
				new Object[] { app.AYun_TypeHostCallPhone, "1-1-101", "未接", "2026-12-15 10:00:00", png.getPath() });
		db.close();
	}

	@Test
	public void aVisitorPhotoIsListedShownAndDeleted() throws Exception {
		visitorPhoto();
		ayun_main main = intercomHome();
		main.findViewById(R.id.ayun_newmainayun_igebtn_fkly).performClick();
		ayun_fkly list = forResult(main, ayun_fkly.class);
		GridView grid = (GridView) list.findViewById(R.id.ayun_fklyayun_gv_view_pic);
		// The single row inserted by visitorPhoto is the grid's only item.
		assertEquals(1, grid.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row; clicks on it still reach the
		// adapter's listeners.
		View row = grid.getAdapter().getView(0, null, grid);
		row.findViewById(R.id.adapter_fkly_viewrl_back_left1).performClick();
		ayun_singlefkly one = forResult(list, ayun_singlefkly.class);
		assertEquals("未接", ((TextView) one.findViewById(R.id.ayun_singlefkly_ayun_tv_statename)).getText().toString());

		// A long click selects the photo; the delete button then asks for confirmation in an alert
		// dialog.
		row.findViewById(R.id.adapter_fkly_viewrl_back_left1).performLongClick();
		list.findViewById(R.id.ayun_fklyayun_rldel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the confirmation before checking the count and the file.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, app.get_fklycounts());
		assertFalse(new File(app.AYun_PZ_Addr_path, "pz_1.png").exists());
	}

	@Test
	public void theSettingsSwitchTheCloudOffAndSaveTheAddress() throws Exception {
		ayun_main main = intercomHome();
		main.findViewById(R.id.ayun_newmainayun_ige_sets).performClick();
		ayun_sets sets = forResult(main, ayun_sets.class);
		// Turning the cloud switch off stores 0 as the switch setting.
		sets.findViewById(R.id.ayun_sets_ayun_set_onoff).performClick();
		assertEquals(0, app.returnswitchsetid());
		sets.findViewById(R.id.ayun_sets_ayun_show_addr).performClick();
		ayun_saveparams params = forResult(sets, ayun_saveparams.class);
		// The six fields and the six values are paired by index, so both arrays must keep the same
		// order.
		int[] ids = { R.id.ayun_saveparams_ayun_et_xqbh, R.id.ayun_saveparams_ayun_et_dd, R.id.ayun_saveparams_ayun_et_tt,
				R.id.ayun_saveparams_ayun_et_ft, R.id.ayun_saveparams_ayun_et_door, R.id.ayun_saveparams_ayun_et_fj };
		String[] values = { "7", "3", "2", "0", "1203", "1" };
		for (int i = 0; i < ids.length; i++)
			((EditText) params.findViewById(ids[i])).setText(values[i]);
		params.findViewById(R.id.ayun_saveparams_ayun_back_saveinfo).performClick();
		assertTrue(params.isFinishing());
		result(sets, params);
		// The address line is built from dd, tt, door and fj: 3, 2, 1203 and 1 give "3-2-1203(1)";
		// xqbh and ft are not shown in it.
		assertEquals("3-2-1203(1)", ((TextView) sets.findViewById(R.id.ayun_sets_ayun_tv_addr)).getText().toString());
		assertEquals(12, app.AYun_Local_ComCC);
		assertEquals("1203", app.AYun_rw_config.get_str(app.AYun_Params_ComTene));

		// opened again, the settings show the switch as stored
		ayun_sets again = open(ayun_sets.class, new Intent(app, ayun_sets.class));
		assertEquals(app.AYun_Name_YunCloseState, ((TextView) again.findViewById(R.id.ayun_sets_ayun_tv_set)).getText().toString());
	}

	@Test
	public void framesAreEighteenBytesWithHeadLengthAndSum() {
		// f[2] is 0x12, that is 18, the frame's own length; bytes 4 to 7 hold 0x01020304 low byte
		// first, so get32_btoi takes them from f[7] down to f[4].
		byte[] f = app.AYun_buildframe(45, 0, 0, 0x01020304, 3, 2, 12, 3, 1, 0, 5);
		assertEquals(18, f.length);
		assertTrue(DoorUnit.isFrame(f));
		assertEquals(app.AYun_RecCloudComHead0, f[0]);
		assertEquals(0x12, f[2]);
		assertEquals(0x01020304, app.get32_btoi(f[7], f[6], f[5], f[4]));
		// Changing any covered byte makes the checksum fail, which DoorUnit.isFrame detects.
		f[8]++;
		assertFalse("a changed byte breaks the sum", DoorUnit.isFrame(f));
		// Two-byte values are low byte first: 0x86 + 0x1C × 256 = 134 + 7168 = 7302.
		assertEquals(7302, app.getswitch16_btoi((byte) 0x86, (byte) 0x1C));
		// Four-byte frame size, low byte first: 0xB8 + 0x0B × 256 = 184 + 2816 = 3000.
		assertEquals(3000, app.get_udpframesize((byte) 0xB8, (byte) 0x0B, (byte) 0, (byte) 0));
	}
}
