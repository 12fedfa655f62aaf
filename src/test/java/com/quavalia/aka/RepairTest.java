/*
 * Drives the repair, snapshot, inspection and staff-record screens under Robolectric against
 * AppTest's server, and checks both what the screens show and what the server's repairs store
 * holds afterwards. Before every test, logIn copies user 1001's households from the server store
 * into preferences and grants camera and storage permissions. addPhoto plays the gallery and crop
 * apps through the shadow activity's result handling and writes real JPEG files, so the form has a
 * picture to send. items, cell and count look through the sticky grid's wrapper at the screen's
 * own adapter. A submission counts as done once the "提交成功" dialog appears, after which the record
 * is looked up in the store.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavalia.aka.newaka.new_badk;
import com.quavalia.aka.newaka.new_badkdetail;
import com.quavalia.aka.newaka.new_badklist;
import com.quavalia.aka.newaka.new_bsbx;
import com.quavalia.aka.newaka.new_listbsbx;
import com.quavalia.aka.newaka.new_pingjia;
import com.quavalia.aka.newaka.new_rcdc;
import com.quavalia.aka.newaka.new_ssp;
import com.quavalia.aka.newaka.new_xqbsssp;
import com.quavalia.aka.newaka.new_zhjy;
import com.quavalia.aka.testing.AppTest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Repairs, snapshots and inspections: filing with a photo, the records, rating, deleting; staff records. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest extends AppTest {

	@Before
	public void logIn() {
		// The households come from the server's own user record, so the app's preferences and the
		// server agree on them.
		JSONArray households = server.store.find("users", "userid", "1001").getJSONArray("households");
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3")
				.putString("User_household", households.toString()).putString("User_household_index", "0").commit();
		// Granting both permissions up front lets the permission checks in the photo flow succeed
		// without a request dialog.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Picks a picture from the gallery and hands back the crop, as the two system apps would. */
	private void addPhoto(Activity form, int uploadId, int photoId) throws Exception {
		form.findViewById(uploadId).performClick();
		Dialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// The option is found in the chooser's decor view, because the chooser is an alert dialog
		// with its own layout.
		chooser.getWindow().getDecorView().findViewById(photoId).performClick();
		// The form must have asked for a result with ACTION_PICK; any other intent fails the next
		// assertion.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = new File(form.getCacheDir(), "picked.jpg");
		writeJpeg(picked);
		// Answering the pick with the file's URI makes the form start the crop, so this must come
		// before the crop intent is read.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The cropped image is written to the path the form gave as EXTRA_OUTPUT.
		writeJpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The crop result carries no data, so the form has to read the picture from that output
		// file.
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
	}

	private static void writeJpeg(File f) throws Exception {
		// A 128 by 96 solid-red bitmap compressed at quality 90 gives a small but valid JPEG that
		// the form can decode.
		Bitmap b = Bitmap.createBitmap(128, 96, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** The grid's own adapter, inside the sticky grid's wrapper (which adds header and filler cells). */
	private static ListAdapter items(Activity a, int gridId) {
		ListAdapter adapter = ((GridView) a.findViewById(gridId)).getAdapter();
		// A null adapter means the grid is not filled yet; any other adapter must be the sticky
		// wrapper or the cast throws.
		return adapter == null ? null : ((StickyGridHeadersBaseAdapterWrapper) adapter).getWrappedAdapter();
	}

	private static View cell(Activity a, int gridId, int position) {
		// Builds a new view for the position rather than returning the one on screen, and throws
		// if the grid has no adapter yet.
		return items(a, gridId).getView(position, null, (GridView) a.findViewById(gridId));
	}

	private static int count(Activity a, int gridId) {
		ListAdapter adapter = items(a, gridId);
		// Returning 0 for a missing adapter lets waitFor poll before the data has arrived.
		return adapter == null ? 0 : adapter.getCount();
	}

	private void waitSubmitted() throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				// Both the repair form and the snapshot and inspection forms report success with
				// this dialog message.
				return "提交成功".equals(dialogMessage());
			}
		});
	}

	@Test
	public void repairWithPhotoAppearsInListAndDetail() throws Exception {
		// the property hub's 报事报修 tile
		((ayun_app) RuntimeEnvironment.getApplication()).modeonclick(3, true, 0, 6, 1, "new_bsbx", "", "报事报修", "报事报修");
		// modeonclick must start new_bsbx, and the test then builds the form from that exact
		// intent.
		Intent tile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(new_bsbx.class.getName(), tile.getComponent().getClassName());
		final new_bsbx form = Robolectric.buildActivity(new_bsbx.class, tile).setup().get();
		form.findViewById(R.id.newbsbx_tv_namets).performClick();
		((EditText) form.findViewById(R.id.newbsbx_et_title)).setText("电梯异响");
		((EditText) form.findViewById(R.id.newbsbx_et_bemo)).setText("2号电梯运行时有异响");
		addPhoto(form, R.id.newbsbx_tv_nameszwz, R.id.dialogsctp_tv_photo);
		// The cropped photo shows up as one cell in the form's photo grid.
		assertEquals(1, count(form, R.id.newbsbx_sgv_view));
		form.findViewById(R.id.newbsbx_ly_backsure).performClick();
		waitSubmitted();
		JSONObject saved = server.store.find("repairs", "title", "电梯异响");
		assertEquals("投诉", saved.getString("typeId"));
		// The stored repair has typeId "投诉" and exactly one uploaded photo.
		assertEquals(1, saved.getJSONArray("photos").length());

		// the record icon opens the list of repairs, the row its detail with the photo
		form.findViewById(R.id.newbsbx_ige_bsbxjl).performClick();
		final new_listbsbx list = next(form, new_listbsbx.class);
		waitFor(new Condition() {
			public boolean holds() {
				// The list shows three records, counting the one just filed.
				return count(list, R.id.newlistbsbx_sgv_view) == 3;
			}
		});
		// Position 2 holds the new record, as the detail's title confirms.
		cell(list, R.id.newlistbsbx_sgv_view, 2).findViewById(R.id.gviewitem_bsbx_ly_back).performClick();
		final new_xqbsssp detail = next(list, new_xqbsssp.class);
		waitFor(new Condition() {
			public boolean holds() {
				// The detail loads its photos from the server, so the test waits for the single
				// photo cell.
				return count(detail, R.id.newxqbsssp_sgv_view) == 1;
			}
		});
		assertEquals("电梯异响", ((TextView) detail.findViewById(R.id.newxqbsssp_tv_title)).getText().toString());
	}

	@Test
	public void completedRepairIsRatedAndARecordDeleted() throws Exception {
		// The leixing "1" extra selects the repair list, which holds two records at the start.
		Intent open = new Intent().putExtra("leixing", "1").putExtra("title", "报事报修列表");
		final new_listbsbx list = Robolectric.buildActivity(new_listbsbx.class, open).setup().get();
		waitFor(new Condition() {
			public boolean holds() {
				return count(list, R.id.newlistbsbx_sgv_view) == 2;
			}
		});
		cell(list, R.id.newlistbsbx_sgv_view, 0).findViewById(R.id.gviewitem_bsbx_ly_back).performClick();
		final new_xqbsssp detail = next(list, new_xqbsssp.class);
		final Intent[] started = new Intent[1];
		waitFor(new Condition() {
			public boolean holds() {
				// the evaluate button answers only once the detail has come (state 3: completed)
				detail.findViewById(R.id.newxqbsssp_ly_backsure).performClick();
				// A poll that starts nothing simply clicks again on the next round.
				started[0] = shadowOf(detail).getNextStartedActivity();
				return started[0] != null;
			}
		});
		// For a completed repair the button opens the rating screen.
		assertEquals(new_pingjia.class.getName(), started[0].getComponent().getClassName());
		new_pingjia rate = Robolectric.buildActivity(new_pingjia.class, started[0]).setup().get();
		((EditText) rate.findViewById(R.id.newpingjia_et_context)).setText("修得很快");
		rate.findViewById(R.id.newpingjia_ly_pingjia).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		// back before the answer: the answer shows no dialog on the closed screen
		rate.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(new Condition() {
			public boolean holds() {
				return server.store.find("repairs", "repairId", "900001").getInt("state") == 4;
			}
		});
		assertEquals("修得很快", server.store.find("repairs", "repairId", "900001").getString("pingjia"));
		Thread.sleep(1000);
		// Waiting and then idling gives the server's answer time to reach the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog is still the one shown when the rating was sent.
		assertEquals(shown, ShadowDialog.getLatestDialog());

		// a record not yet handled can be deleted from the list
		View pending = cell(list, R.id.newlistbsbx_sgv_view, 1);
		// The delete action is visible only on a record that has not been handled yet.
		assertEquals(View.VISIBLE, pending.findViewById(R.id.gviewitem_bsbx_tv_caozuo).getVisibility());
		pending.findViewById(R.id.gviewitem_bsbx_tv_caozuo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_positive).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				synchronized (server) { // the server removes it on its own thread
					return server.store.find("repairs", "repairId", "900002") == null;
				}
			}
		});
	}

	@Test
	public void snapshotIsFiledAndInspectionNeedsAPhoto() throws Exception {
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		Intent open = shadowOf(tile(main, R.id.mainhome_ly_titlezhjy, new_zhjy.class, "随手拍")).getNextStartedActivity();
		new_ssp snap = Robolectric.buildActivity(new_ssp.class, open).setup().get();
		((EditText) snap.findViewById(R.id.newssp_et_title)).setText("垃圾未清运");
		((EditText) snap.findViewById(R.id.newssp_et_bemo)).setText("3号楼下垃圾堆积");
		snap.findViewById(R.id.newssp_ly_backsure).performClick();
		waitSubmitted();
		// A snapshot is stored with leixing 2.
		assertEquals(2, server.store.find("repairs", "title", "垃圾未清运").getInt("leixing"));

		new_rcdc check = Robolectric.buildActivity(new_rcdc.class).setup().get();
		((EditText) check.findViewById(R.id.newrcdc_et_title)).setText("消防通道");
		((EditText) check.findViewById(R.id.newrcdc_et_bemo)).setText("通道畅通");
		check.findViewById(R.id.newrcdc_ly_backsure).performClick();
		// Without a photo the inspection is refused at once by toast, before any request is sent.
		assertEquals("请上传图片!", ShadowToast.getTextOfLatestToast());
		addPhoto(check, R.id.newrcdc_tv_nameszwz, R.id.dialogrcdc_tv_photo);
		check.findViewById(R.id.newrcdc_ly_backsure).performClick();
		waitSubmitted();
		// An inspection is stored with leixing 3.
		assertEquals(3, server.store.find("repairs", "title", "消防通道").getInt("leixing"));
	}

	@Test
	public void emptyTitleIsRefused() {
		new_bsbx form = Robolectric.buildActivity(new_bsbx.class).setup().get();
		((EditText) form.findViewById(R.id.newbsbx_et_bemo)).setText("内容");
		form.findViewById(R.id.newbsbx_ly_backsure).performClick();
		// An empty title is refused by toast even when the content is filled in.
		assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void staffRecordListOpensItsDetail() {
		// The title extra is carried over to the record list, which appends "列表" to it.
		new_badk form = Robolectric.buildActivity(new_badk.class, new Intent().putExtra("title", "巡更打卡")).setup().get();
		form.findViewById(R.id.newbadk_ige_jilu).performClick();
		new_badklist list = next(form, new_badklist.class);
		assertEquals("巡更打卡列表", ((TextView) list.findViewById(R.id.newbadklist_tv_title)).getText().toString());
		// The first record is available with no wait, so this list does not load it from the
		// server.
		cell(list, R.id.newbadklist_sgv_view, 0).findViewById(R.id.gviewitem_badk_ly_back).performClick();
		new_badkdetail detail = next(list, new_badkdetail.class);
		// The detail shows a non-empty number for the chosen record.
		assertTrue(((EditText) detail.findViewById(R.id.newbadkdetail_et_zwbh)).getText().length() > 0);
	}
}
