package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.quavalia.aka.testing.AppTest;
import com.quavalia.aka.yun.CloudComBroad;
import com.quavalia.aka.yun.UdpAudioBroad;
import com.quavalia.aka.yun.UdpVideoBroad;
import com.quavalia.aka.yun.ayun_jspage;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.aka.yun.ayun_watch;
import com.quavalia.aka.yun.ayunshowimage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;

import standin.door.DoorUnit;

/** The cloud intercom against the door-unit stand-in (UDP on this machine). */
@RunWith(RobolectricTestRunner.class)
public class IntercomTest extends AppTest {

	private DoorUnit door;
	private ayun_app app;

	@Before
	public void startDoor() throws Exception {
		door = DoorUnit.startOnce(context().getResources().getInteger(R.integer.intercom_cloud_port),
				context().getResources().getInteger(R.integer.intercom_audio_port),
				context().getResources().getInteger(R.integer.intercom_video_port));
		app = (ayun_app) context();
		// the user allows what the intercom home asks for
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
				Manifest.permission.CAMERA, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/** The intercom engine runs for the app's life: end its threads and sockets before the next test's app. */
	@After
	public void stopEngine() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!t.getClass().getName().startsWith("com.quavalia.aka.yun.Appinit$"))
				continue;
			Field outer = t.getClass().getDeclaredField("this$0");
			outer.setAccessible(true);
			Object engine = outer.get(t);
			for (String flag : new String[] { "cloudcomlisterread_socket", "udpaudiolisterread_socket",
					"udpvideolisterread_socket", "heartcomlisterread_socket" })
				engine.getClass().getField(flag).setBoolean(engine, false);
		}
		for (int i = 0; i < 2; i++) {
			CloudComBroad.stopCommUtil();
			UdpAudioBroad.stopCommUtil();
			UdpVideoBroad.stopCommUtil();
			Thread.sleep(200);
		}
	}

	private ayun_main intercomHome() throws Exception {
		ayun_main main = Robolectric.buildActivity(ayun_main.class, new Intent().putExtra("title", "可视对讲")).setup().get();
		waitFor(() -> door.registered());
		return main;
	}

	/** Starts the activity the given one asked a result from, and hands its result back when it ends. */
	private static <T extends Activity> T forResult(Activity from, Class<T> cls) {
		IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(cls.getName(), r.intent.getComponent().getClassName());
		shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(cls, r.intent).setup().get();
	}

	/** Hands the result of a finished activity back to the one that started it. */
	private static void result(Activity to, Activity ended) {
		shadowOf(to).receiveResult(ended.getIntent(), shadowOf(ended).getResultCode(), shadowOf(ended).getResultIntent());
	}

	@Test
	public void watchingTheDoorShowsItsPictureAndSound() throws Exception {
		ayun_main main = intercomHome();
		main.findViewById(R.id.ayun_newmainayun_igebtn_kstalk).performClick();
		ayun_watch watch = forResult(main, ayun_watch.class);
		watch.findViewById(R.id.ayun_watchwatchjs_back).performClick();
		ayun_jspage js = forResult(watch, ayun_jspage.class);
		waitFor(() -> js.isFinishing());
		result(watch, js);
		ayunshowimage talk = next(watch, ayunshowimage.class);
		waitFor(() -> app.AYun_IsRevingAudioData && app.AYun_IsRevingVideoData);
		assertTrue(door.log().contains("watch 0/0"));
		assertFalse(talk.isFinishing());
	}
}
