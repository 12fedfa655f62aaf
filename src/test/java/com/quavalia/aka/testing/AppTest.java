package com.quavalia.aka.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.typegriditem.ModeGridItem;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Base of the app's tests: the stand-in server on the port of the app's setting, put back to its
 * seed data before each test, and helpers that wait for the app's background requests.
 */
public abstract class AppTest {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.startOnce(URI.create(context().getString(R.string.server_url)).getPort());
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences prefs() {
		return context().getSharedPreferences("akainfo", Context.MODE_PRIVATE);
	}

	/** Runs the main looper until the condition holds (the app's requests run on worker threads). */
	protected static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	/** The activity that the given one started last, created and shown. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(cls.getName()));
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits until the given activity starts another one, and returns its intent. */
	protected static Intent waitStarted(final Activity from) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Condition() {
			public boolean holds() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/** The view showing the text, or null; lays the screen out first so lists make their rows. */
	protected static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = find(g.getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	protected static View root(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 8000);
		return root;
	}

	/** Waits until the screen shows the text, then clicks the row (the nearest clickable view) that holds it. */
	protected static void clickText(final Activity a, final String text) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return find(root(a), text) != null;
			}
		});
		View v = find(root(a), text);
		while (!v.hasOnClickListeners()) {
			if (v.getParent() instanceof ListView) {
				ListView list = (ListView) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** Whether the tiles that the main screen loaded for the household's community have one with the name. */
	protected static boolean hasTile(String name) {
		ayun_app app = (ayun_app) context();
		List<ModeGridItem> tiles = new ArrayList<ModeGridItem>();
		synchronized (app) {
			tiles.addAll(app.mnewshModeGridItemList);
			tiles.addAll(app.mnewwyModeGridItemList);
		}
		for (ModeGridItem m : tiles) {
			if (name.equals(m.getmode_mname())) {
				return true;
			}
		}
		return false;
	}

	/** On the home page, once the tile has come: the hub whose title has the id, and there the tile; returns the hub. */
	protected static Activity tile(Activity main, int title, Class<? extends Activity> hub, final String name) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return hasTile(name);
			}
		});
		main.findViewById(title).performClick();
		Activity h = next(main, hub);
		clickText(h, name);
		return h;
	}

	/** The text of the message dialog (CustomDialog) shown last. */
	protected static String dialogMessage() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView message = d == null ? null : (TextView) d.findViewById(R.id.customdialog_tv_message);
		return message == null || !d.isShowing() ? null : message.getText().toString();
	}
}
