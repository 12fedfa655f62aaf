/*
 * A command-line entry that runs one Robolectric test class through JUnitCore, starting the app
 * from its launcher intent with native graphics. The test starts the server on the port in the
 * app's server_url, then builds and shows the launcher activity and idles the main looper. It
 * prints the view tree of the window and of any showing dialog, and when a path is given, renders
 * both into a PNG. main hands the path over as a system property and exits with 0 only when the
 * run succeeded.
 */
package com.quavalia.aka.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavalia.aka.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the stand-in server, then the launcher activity inside
 * Robolectric. Prints the view tree of the screen and of a dialog on it, and writes a PNG
 * (mvn -q test-compile exec:exec; the PNG is target/launch.png).
 */
public final class LaunchMain {
	public static void main(String[] args) {
		// a system property, not a static field: the class below runs in Robolectric's class loader
		if (args.length > 0) System.setProperty("launch.png", args[0]);
		// JUnitCore honours Launch's RunWith, so the test runs inside Robolectric's environment
		// rather than this plain JVM.
		Result result = new JUnitCore().run(Launch.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launch {
		@Test
		public void launch() throws Exception {
			Context context = RuntimeEnvironment.getApplication();
			StandInServer.startOnce(URI.create(context.getString(R.string.server_url)).getPort());
			// getLaunchIntentForPackage gives null when the manifest has no launcher activity,
			// hence the explicit check.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
			// asSubclass throws ClassCastException if the manifest's launcher class is not an
			// Activity.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// visible() attaches the window, so the decor view can be measured and drawn later.
			Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
			// Runs anything the activity posted during start-up, such as a dialog shown from a
			// handler, before the views are read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Launched " + cls.getName());
			View root = activity.getWindow().getDecorView();
			dump(root, "");
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A dialog that was shown and then dismissed is left out of both the dump and the
			// image.
			View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
			if (dialogRoot != null) {
				System.out.println("Dialog on the screen:");
				dump(dialogRoot, "  ");
			}
			String pngPath = System.getProperty("launch.png");
			if (pngPath != null) {
				int w = 480, h = 800;
				Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				// The screen is laid out to exactly 480 × 800 px, whatever height its content
				// wants.
				draw(root, canvas, w, View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
				if (dialogRoot != null) {
					// Dims the screen with black at alpha 120 before the dialog is drawn over it.
					canvas.drawColor(Color.argb(120, 0, 0, 0));
					// The dialog gets 80% of the width: 480 × 0.8 = 384 px.
					int dw = (int) (w * 0.8);
					dialogRoot.measure(View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
					dialogRoot.layout(0, 0, dw, dialogRoot.getMeasuredHeight());
					canvas.save();
					// Centres the dialog. The x offset is (480 − 384) / 2 = 48 px; for a 300 px
					// tall dialog, the y offset is (800 − 300) / 2 = 250 px.
					canvas.translate((w - dw) / 2f, (h - dialogRoot.getMeasuredHeight()) / 2f);
					dialogRoot.draw(canvas);
					canvas.restore();
				}
				try (OutputStream out = new FileOutputStream(pngPath)) {
					// PNG is lossless, so the quality value 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("Wrote " + pngPath);
			}
		}

		private static void draw(View v, Canvas canvas, int w, int hSpec) {
			v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), hSpec);
			v.layout(0, 0, w, v.getMeasuredHeight());
			v.draw(canvas);
		}

		private static void dump(View v, String indent) {
			// A view without an id prints no id part.
			String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
			String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
			// Anything not VISIBLE, whether INVISIBLE or GONE, is marked hidden.
			String hidden = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
			System.out.println(indent + v.getClass().getName() + id + text + hidden);
			if (v instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) v;
				for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
			}
		}

		private static String name(View v) {
			try {
				// Throws Resources.NotFoundException, a RuntimeException, for ids with no resource
				// entry, such as generated ones.
				return v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				// When the id has no resource name, its hex value is printed instead.
				return Integer.toHexString(v.getId());
			}
		}
	}
}
