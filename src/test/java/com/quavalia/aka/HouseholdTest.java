/*
 * Drives the household and door-access screens under Robolectric as user 1001. It clicks through
 * real activities and checks both what the screens show and what ends up in server.store. Each
 * test builds its first activity and follows each launched intent into a freshly built activity
 * with next, started or waitStarted. Picker results are handed back by hand with result or
 * receiveResult, because Robolectric does not pass results between activities. The @Before step
 * seeds the shared preferences so every screen sees a logged-in user with household index 0
 * selected. Dialog steps poll dialogMessage() and press the positive button of the latest dialog.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.dialogcustom.dialog_ewm;
import com.quavalia.aka.face.FaceActivity;
import com.quavalia.aka.face.PreFaceActivity;
import com.quavalia.aka.newaka.new_facejr;
import com.quavalia.aka.newaka.new_fwsq;
import com.quavalia.aka.newaka.new_jrsh;
import com.quavalia.aka.testing.AppTest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Households and door access: address pickers, community search, applying, my doors (modify,
 * delete), face capture, house info, family members, family cards and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseholdTest extends AppTest {

	/**
	 * Copies user 1001's households array from the store into prefs as a JSON string and selects
	 * index "0" (a string, not an int). The store starts with two households for this user, as the
	 * counts asserted later show: 2 after a refused apply, 3 after a successful one and 1 after a
	 * delete.
	 */
	@Before
	public void logIn() throws Exception {
		JSONObject u = server.store.find("users", "userid", "1001");
		prefs().edit().putString("userid", "1001").putString("encryption_key", "k1001a9f3")
				.putString("User_household", u.getJSONArray("households").toString()).putString("User_household_index", "0").commit();
	}

	/** Waits for the list to show a row with the text, and taps it. */
	private static void tap(final Activity a, int listId, final String text) throws Exception {
		// Adapters are usually filled after data loads in the background, so the row is found
		// inside waitFor rather than read once.
		final AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		// One-element arrays let the anonymous Condition hand the found row and position back out,
		// because a captured local cannot be reassigned.
		final View[] row = new View[1];
		final int[] pos = new int[1];
		waitFor(new Condition() {
			public boolean holds() {
				Adapter ad = list.getAdapter();
				// A null adapter means the list has no data yet, so the poll returns false and is
				// retried instead of failing.
				for (int i = 0; ad != null && i < ad.getCount(); i++) {
					// Each row is inflated fresh with a null convertView, so the clicked view is a
					// copy and not the one on screen; only its text is inspected.
					View v = ad.getView(i, null, (ViewGroup) list);
					if (hasText(v, text)) {
						row[0] = v;
						pos[0] = i;
						return true;
					}
				}
				return false;
			}
		});
		// The position is passed as both position and id, so screens that read the item by
		// position or by id get the same row.
		list.performItemClick(row[0], pos[0], pos[0]);
	}

	/**
	 * Depth-first search for a TextView whose whole text equals the given text. EditTexts and
	 * Buttons match too, being TextViews, but partial text does not, so "阳光小区" would not match
	 * "阳光小区1幢1单元".
	 */
	private static boolean hasText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (hasText(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Waits for the next intent the from activity launched, checks that it targets cls, and builds
	 * cls from that same intent so the new screen sees the same extras.
	 */
	private static <T extends Activity> T started(Activity from, Class<T> cls) throws Exception {
		Intent i = waitStarted(from);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** Hands the result that the picker set (on the screen that was started for it) to the caller. */
	private static void result(Activity caller, Activity picker) {
		// The picker must already have called finish; the result code and intent it set are then
		// replayed against the caller's pending for-result request.
		assertTrue(picker.isFinishing());
		// This pops the caller's next for-result launch, so it must run once per picker flow and
		// before any other for-result launch from the same caller is read.
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Only the message text is compared, not which dialog shows it, so any dialog with the same
	 * text satisfies the wait.
	 */
	private static void waitDialog(final String message) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return message.equals(dialogMessage());
			}
		});
	}

	/**
	 * Acts on whichever dialog was shown last, so it must run right after the dialog it is meant
	 * to confirm appears.
	 */
	private static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.customdialog_btn_positive).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Every apply test starts from the request menu, so the edit screen is launched with whatever
	 * intent that menu builds.
	 */
	private UserhouseholdEditAcvity applyScreen() throws Exception {
		UserRequestActivity menu = Robolectric.buildActivity(UserRequestActivity.class).setup().get();
		menu.findViewById(R.id.ll_menjin_request).performClick();
		return next(menu, UserhouseholdEditAcvity.class);
	}

	/** The account menu, after a tap on one of its rows. */
	private static MyUserActivity account(int row) {
		// Built fresh for each call; the returned activity is the one whose next started intent
		// holds the tapped row's screen.
		MyUserActivity me = Robolectric.buildActivity(MyUserActivity.class).setup().get();
		me.findViewById(row).performClick();
		return me;
	}

	/** Logs in from the login screen; the main screen it opens. */
	private static NewakaMain loginAs(String account, String psw) throws Exception {
		// Set before the login screen is built so that screen reads it at creation; then the
		// loginnew_auto_agree view is tapped before the login button.
		prefs().edit().putBoolean("ysqxfirst", true).commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.accounts)).setText(account);
		((EditText) login.findViewById(R.id.password)).setText(psw);
		login.findViewById(R.id.loginnew_auto_agree).performClick();
		login.findViewById(R.id.login_new_tv_login).performClick();
		// The main screen is built from the intent the login screen started, so it receives
		// whatever extras login passes on.
		return Robolectric.buildActivity(NewakaMain.class, waitStarted(login)).setup().get();
	}

	private JSONArray households() {
		// Reads the store rather than prefs, so counts show what the server side accepted, not
		// what the screens cached.
		return server.store.find("users", "userid", "1001").getJSONArray("households");
	}

	@Test
	public void pickAddressDownToRoomApplyAndSeeItInMyDoors() throws Exception {
		UserhouseholdEditAcvity edit = applyScreen();
		edit.findViewById(R.id.uhh_pro_btn).performClick();
		ProActivity pro = next(edit, ProActivity.class);
		tap(pro, R.id.sysregin_list, "浙江省");
		CityActivity city = next(pro, CityActivity.class);
		tap(city, R.id.sysregin_list, "杭州市");
		AreaActivity area = next(city, AreaActivity.class);
		tap(area, R.id.sysregin_list, "西湖区");
		StreetActivity street = next(area, StreetActivity.class);
		tap(street, R.id.sysregin_list, "北山街道");
		// Choosing the street finishes the three lower pickers; only ProActivity, which the edit
		// screen started, is left to return the result.
		assertTrue(city.isFinishing() && area.isFinishing() && street.isFinishing());
		// The whole chain comes back as one result: city name plus city and street ids appear on
		// the edit screen.
		result(edit, pro);
		assertEquals("杭州市", text(edit, R.id.uhh_city));
		assertEquals("330100", text(edit, R.id.uhh_cityid));
		assertEquals("330106001", text(edit, R.id.uhh_streetid));

		edit.findViewById(R.id.uhh_community_btn).performClick();
		CommunityAcvity community = next(edit, CommunityAcvity.class);
		tap(community, R.id.sysregin_list, "阳光小区");
		BuildingAcvitity building = next(community, BuildingAcvitity.class);
		tap(building, R.id.sysregin_list, "1幢");
		ApartmentsAcvitity unit = next(building, ApartmentsAcvitity.class);
		tap(unit, R.id.sysregin_list, "2单元");
		HouseNumberAcvitity room = next(unit, HouseNumberAcvitity.class);
		tap(room, R.id.sysregin_list, "201室");
		result(edit, community);
		// The room's label "201室" is returned as the house number "0201".
		assertEquals("0201", text(edit, R.id.uhh_uh));
		// For this community the uhh_sfzly view stays hidden, so no ID card number is needed
		// before saving.
		assertEquals(View.GONE, edit.findViewById(R.id.uhh_sfzly).getVisibility());

		((EditText) edit.findViewById(R.id.uhh_uname)).setText("张三");
		edit.findViewById(R.id.uhhsave_btn).performClick();
		// A successful save opens the face screen with mark "request1" and raises the stored
		// households from 2 to 3.
		Intent face = waitStarted(edit);
		assertEquals(PreFaceActivity.class.getName(), face.getComponent().getClassName());
		assertEquals("request1", face.getStringExtra("mark"));
		assertEquals(3, households().length());

		// My doors, from the door menu
		MyDoorControlActivity doors = Robolectric.buildActivity(MyDoorControlActivity.class).setup().get();
		// The new household is listed under community, building and unit joined with no
		// separators.
		doors.findViewById(R.id.ll_my_door).performClick();
		MyaKaListActivity list = next(doors, MyaKaListActivity.class);
		tap(list, R.id.myaka_list, "阳光小区1幢2单元");
		assertEquals("我的门禁", text(list, R.id.myakatitletext));
	}

	@Test
	public void searchCommunityByNameNeedsAnIdCard() throws Exception {
		UserhouseholdEditAcvity edit = applyScreen();
		((EditText) edit.findViewById(R.id.uhh_search_text)).setText("翠苑");
		edit.findViewById(R.id.uhh_search_btn).performClick();
		SearchCommunityActivity search = next(edit, SearchCommunityActivity.class);
		// A row whose text is only "C" starts nothing; only community rows lead on to the building
		// picker.
		tap(search, R.id.searchcommunity_list, "C");
		assertEquals(null, shadowOf(search).getNextStartedActivity());
		tap(search, R.id.searchcommunity_list, "翠苑小区");
		BuildingAcvitity building = next(search, BuildingAcvitity.class);
		tap(building, R.id.sysregin_list, "5幢");
		ApartmentsAcvitity unit = next(building, ApartmentsAcvitity.class);
		tap(unit, R.id.sysregin_list, "1单元");
		HouseNumberAcvitity room = next(unit, HouseNumberAcvitity.class);
		tap(room, R.id.sysregin_list, "301室");
		// The search screen is the one the edit screen started, so the result is replayed from it
		// rather than from the room picker.
		result(edit, search);
		// Province and street were never picked here; they are filled in from the search result.
		assertEquals("浙江省", text(edit, R.id.uhh_pro));
		assertEquals("北山街道", text(edit, R.id.uhh_street));
		assertEquals("翠苑小区", text(edit, R.id.uhh_community));
		// This community shows uhh_sfzly, and the first save below is refused until an ID card
		// number is typed.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.uhh_sfzly).getVisibility());

		((EditText) edit.findViewById(R.id.uhh_uname)).setText("张三");
		edit.findViewById(R.id.uhhsave_btn).performClick();
		waitDialog("请输入正确的身份证");
		((EditText) edit.findViewById(R.id.uhh_sfz)).setText("11010519491231002X");
		edit.findViewById(R.id.uhhsave_btn).performClick();
		assertEquals(PreFaceActivity.class.getName(), waitStarted(edit).getComponent().getClassName());
		// The new household is the third entry, index 2, after the two seeded ones.
		assertEquals("33010102", households().getJSONObject(2).getString("communityNo"));

		// the same search for the charging screens hands the community straight back
		Intent i = new Intent(context(), ChongdianSearchCommunityActivity.class).putExtra("resultCode", 2).putExtra("csearchtext", "阳光");
		ChongdianSearchCommunityActivity cd = Robolectric.buildActivity(ChongdianSearchCommunityActivity.class, i).setup().get();
		tap(cd, R.id.searchcommunity_list, "阳光小区");
		assertEquals(2, shadowOf(cd).getResultCode());
		assertEquals("33010101", shadowOf(cd).getResultIntent().getStringExtra("communityNo"));
	}

	@Test
	public void applyingTwiceOrWithoutRoomIsRefused() throws Exception {
		UserhouseholdEditAcvity edit = applyScreen();
		// Saving with no room chosen is refused before the name is checked.
		edit.findViewById(R.id.uhhsave_btn).performClick();
		waitDialog("请选择住户信息");
		// A hand-built room result for building 01, unit 01, house 0101 of 33010101, which user
		// 1001 already holds.
		Intent room = new Intent().putExtra("communityNo", "33010101").putExtra("communityName", "阳光小区").putExtra("bno", "01")
				.putExtra("BName", "1幢").putExtra("ano", "01").putExtra("AName", "1单元").putExtra("hno", "0101").putExtra("issfz", "0");
		((EditText) edit.findViewById(R.id.uhh_search_text)).setText("阳光");
		edit.findViewById(R.id.uhh_search_btn).performClick();
		// Result code 3 is the one the edit screen takes from its search launch, so the room is
		// applied as if it had been picked.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), 3, room);
		edit.findViewById(R.id.uhhsave_btn).performClick();
		waitDialog("请输入姓名");
		((EditText) edit.findViewById(R.id.uhh_uname)).setText("张三");
		edit.findViewById(R.id.uhhsave_btn).performClick();
		// The third save is refused as a duplicate: no face screen starts and the store still
		// holds 2 households.
		waitDialog("您已申请过该住户，请勿重复申请");
		assertEquals(null, shadowOf(edit).getNextStartedActivity());
		assertEquals(2, households().length());
	}

	@Test
	public void modifyThenDeleteAHousehold() throws Exception {
		MyaKaListActivity list = next(account(R.id.ll_my_door), MyaKaListActivity.class);
		tap(list, R.id.myaka_list, "阳光小区1幢1单元");
		UserhouseholdModifyAcvity modify = next(list, UserhouseholdModifyAcvity.class);
		assertEquals("张三", text(modify, R.id.uhm_uname));
		// The uhmtel_btn view is shown for this existing household.
		assertEquals(View.VISIBLE, modify.findViewById(R.id.uhmtel_btn).getVisibility());
		((EditText) modify.findViewById(R.id.uhm_uname)).setText("张小三");
		modify.findViewById(R.id.uhmsave_btn).performClick();
		waitDialog("修改成功");
		confirm();
		// After the success dialog is confirmed the modify screen sets result code 21, which is
		// replayed to the list below.
		assertEquals(21, shadowOf(modify).getResultCode());
		shadowOf(list).receiveResult(new Intent(list, UserhouseholdModifyAcvity.class), 21, shadowOf(modify).getResultIntent());
		// The list reloads in the background after the result; the cached list in "myakaListdata"
		// shows when the new name has arrived.
		waitFor(new Condition() {
			public boolean holds() {
				return prefs().getString("myakaListdata", "").contains("张小三");
			}
		});
		tap(list, R.id.myaka_list, "阳光小区1幢1单元");
		// The intent is kept, not launched, so it can build two separate modify screens for the
		// same household.
		Intent again = shadowOf(list).getNextStartedActivity();
		assertEquals("张小三", again.getStringExtra("username"));

		UserhouseholdModifyAcvity del = Robolectric.buildActivity(UserhouseholdModifyAcvity.class, again).setup().get();
		del.findViewById(R.id.uhmdel_btn).performClick();
		confirm();
		waitDialog("删除成功");
		// The delete takes the stored count from 2 to 1.
		assertEquals(1, households().length());
		// the same household a second time: gone already
		UserhouseholdModifyAcvity stale = Robolectric.buildActivity(UserhouseholdModifyAcvity.class, again).setup().get();
		stale.findViewById(R.id.uhmdel_btn).performClick();
		confirm();
		waitDialog("该住户不存在");
	}

	@Test
	public void aFirstApplicantsFaceGoesToTheRoomAppliedFor() throws Exception {
		// User 1002 logs in through the login screen, so this flow runs for an account other than
		// the one seeded in prefs.
		NewakaMain main = loginAs("13800000002", "654321");
		main.findViewById(R.id.newakamain_rl_my).performClick();
		main.findViewById(R.id.newmyset_ly_yysq).performClick();
		UserRequestActivity menu = next(main, UserRequestActivity.class);
		menu.findViewById(R.id.ll_menjin_request).performClick();
		UserhouseholdEditAcvity edit = next(menu, UserhouseholdEditAcvity.class);
		((EditText) edit.findViewById(R.id.uhh_search_text)).setText("阳光");
		edit.findViewById(R.id.uhh_search_btn).performClick();
		Intent room = new Intent().putExtra("communityNo", "33010101").putExtra("bno", "01").putExtra("ano", "02").putExtra("hno", "0201");
		// Only the ids are given here; this save still goes on to the face screen.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), 3, room);
		((EditText) edit.findViewById(R.id.uhh_uname)).setText("李四");
		edit.findViewById(R.id.uhhsave_btn).performClick();
		PreFaceActivity pre = Robolectric.buildActivity(PreFaceActivity.class, waitStarted(edit)).setup().get();
		pre.findViewById(R.id.bt_camera1).performClick();
		FaceActivity face = next(pre, FaceActivity.class);
		face.findViewById(R.id.face_bt_submit).performClick();
		// Submitting before a photo is taken is refused at once.
		assertEquals("请先拍摄人脸照片", dialogMessage());
		face.findViewById(R.id.face_bt_camera).performClick();
		Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
		// The camera is simulated by returning a 120×160 bitmap in the "data" extra, the thumbnail
		// form of an ACTION_IMAGE_CAPTURE result.
		shadowOf(face).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		face.findViewById(R.id.face_bt_submit).performClick();
		waitDialog("人脸已提交，请等待门禁机同步");
		confirm();
		// Confirming the success dialog moves on to MonthCarAddActivity with mark3 "request2".
		Intent car = shadowOf(face).getNextStartedActivity();
		assertEquals(MonthCarAddActivity.class.getName(), car.getComponent().getClassName());
		assertEquals("request2", car.getStringExtra("mark3"));
		JSONObject f = server.store.list("faces").getJSONObject(0);
		// The stored face is bound to user 1002 and to room 0201 of 33010101, the room just
		// applied for.
		assertEquals("1002 33010101 0201", f.getString("userid") + " " + f.getString("communityNo") + " " + f.getString("hno"));
	}

	@Test
	public void familyFaceGoesToTheChosenHousehold() throws Exception {
		UserRequestActivity menu = Robolectric.buildActivity(UserRequestActivity.class).setup().get();
		menu.findViewById(R.id.ll_my_face).performClick();
		PreFaceActivity pre2 = next(menu, PreFaceActivity.class);
		// Opened from the menu, the bt_jump view is hidden.
		assertEquals(View.GONE, pre2.findViewById(R.id.bt_jump).getVisibility());
		pre2.findViewById(R.id.bt_camera2).performClick();
		new_facejr jr = next(pre2, new_facejr.class);
		jr.findViewById(R.id.face_bt_camera).performClick();
		Intent cam2 = shadowOf(jr).getNextStartedActivityForResult().intent;
		shadowOf(jr).receiveResult(cam2, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
		jr.findViewById(R.id.face_bt_submit).performClick();
		// After a photo, a missing family member name is the next thing refused.
		assertEquals("请输入家人姓名", dialogMessage());
		((EditText) jr.findViewById(R.id.face_et_name)).setText("张小明");
		jr.findViewById(R.id.face_bt_submit).performClick();
		waitDialog("人脸已提交，请等待门禁机同步");
		JSONObject f = server.store.list("faces").getJSONObject(0);
		// The family face goes to user 1001 and house 0101, the household at the selected index 0.
		assertEquals("张小明 1001 0101", f.getString("fname") + " " + f.getString("userid") + " " + f.getString("hno"));
		// A positive byte count shows the bitmap was uploaded with the record.
		assertTrue(f.getInt("bytes") > 0);
	}

	@Test
	public void autoFaceShowsTheQrOfTheHousehold() throws Exception {
		UserRequestActivity menu = Robolectric.buildActivity(UserRequestActivity.class).setup().get();
		menu.findViewById(R.id.ll_my_auto_face).performClick();
		Activity auto = next(menu, com.quavalia.aka.face.AutoFaceActivity.class);
		// The QR image and a label naming the community are both set once the screen is created.
		assertNotNull(((ImageView) auto.findViewById(R.id.qr_code)).getDrawable());
		assertTrue(text(auto, R.id.tv_show).contains("阳光小区"));
	}

	@Test
	public void houseInfoShowsAreasAndLeadsToApply() throws Exception {
		Intent i = new Intent(context(), new_fwsq.class).putExtra("select_communityName", "阳光小区").putExtra("select_communityNo", "33010101")
				.putExtra("select_Bno", "01").putExtra("select_Ano", "01").putExtra("select_Hno", "0101");
		final new_fwsq fwsq = Robolectric.buildActivity(new_fwsq.class, i).setup().get();
		// The areas load in the background; once the first is shown the second is already set.
		waitFor(new Condition() {
			public boolean holds() {
				return "89.5".equals(text(fwsq, R.id.newfwsq_tv_jzmj));
			}
		});
		assertEquals("76.2", text(fwsq, R.id.newfwsq_tv_tnmj));
		fwsq.findViewById(R.id.newfwsq_ige_add).performClick();
		// The add button leads to the same apply screen as the request menu.
		next(fwsq, UserhouseholdEditAcvity.class);
	}

	@Test
	public void approveAFamilyMember() throws Exception {
		final new_jrsh jrsh = next(account(R.id.ll_jrsh), new_jrsh.class);
		final View[] approve = new View[1];
		// The grid fills in the background, so the cell holding "李四" and its approve view are
		// looked up inside the poll.
		waitFor(new Condition() {
			public boolean holds() {
				AdapterView<?> grid = (AdapterView<?>) jrsh.findViewById(R.id.view_lyjrdsh_sgv_view);
				for (int p = 0; grid.getAdapter() != null && p < grid.getAdapter().getCount(); p++) {
					View v = grid.getAdapter().getView(p, null, grid);
					if (hasText(v, "李四")) {
						approve[0] = v.findViewById(R.id.gviewitem_jrsh_tv_tongguo);
						// The poll keeps going until the approve view exists in that cell, not
						// just the name.
						return approve[0] != null;
					}
				}
				return false;
			}
		});
		approve[0].performClick();
		assertEquals("您确认通过家人申请？", dialogMessage());
		confirm();
		waitDialog("提交成功");
		// Approval sets the request's status to 1 and adds the household to user 1002.
		assertEquals(1, server.store.list("homeUsers").getJSONObject(0).getInt("status"));
		assertEquals("33010101", server.store.find("users", "userid", "1002").getJSONArray("households").getJSONObject(0)
				.getString("communityNo"));
		// the member logs in and opens the door code
		loginAs("13800000002", "654321").findViewById(R.id.mainhome_ige_syscode).performClick();
		Dialog ewm = ShadowDialog.getLatestDialog();
		assertTrue(ewm instanceof dialog_ewm && ewm.isShowing());
		// A created-from-resource id of -1 means the door code image was not loaded from a
		// drawable resource.
		assertEquals(-1, shadowOf(((ImageView) ewm.findViewById(R.id.dialogewm_ige_syscode)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void activateFamilyCardAndACard() throws Exception {
		FamilycardActivity cards = next(account(R.id.ll_my_ic), FamilycardActivity.class);
		// Tapping a card row asks for confirmation first; the activation only goes through after
		// confirm.
		tap(cards, R.id.mycard_list, "A0001001");
		confirm();
		waitDialog("激活成功");
		// Card status is stored as the string "1", not a number.
		assertEquals("1", server.store.find("familycards", "cardno", "A0001001").getString("status"));

		JiashuakaActivity acards = Robolectric.buildActivity(JiashuakaActivity.class).setup().get();
		tap(acards, R.id.jiashuaka_list, "王五");
		confirm();
		waitDialog("激活成功");
		assertEquals("1", server.store.find("acards", "account", "13800000003").getString("status"));
	}

	@Test
	public void feedbackIsSentAndEmptyTextRefused() throws Exception {
		FeedbackActivity fb = next(account(R.id.ll_fankui), FeedbackActivity.class);
		// Empty text is refused before anything is sent.
		fb.findViewById(R.id.feedsave).performClick();
		waitDialog("请输入反馈内容");
		((EditText) fb.findViewById(R.id.feedText)).setText("门禁反应慢");
		fb.findViewById(R.id.feedsave).performClick();
		waitDialog("提交成功，感谢您的反馈");
		JSONObject f = server.store.list("feedbacks").getJSONObject(0);
		// The os field is compared exactly as the app sends it.
		assertEquals("andorid", f.getString("os"));
		// The community comes from the household selected in prefs.
		assertEquals("33010101", f.getString("communityNo"));
		// The feedback screen stays open after a successful submit.
		assertFalse(fb.isFinishing());
	}

	@Test
	public void propertyFeeOpensTheCommunitysPayPage() throws Exception {
		MenuItemActivity menu = Robolectric.buildActivity(MenuItemActivity.class).setup().get();
		menu.findViewById(R.id.menu_pay).performClick();
		final MyPayActivity pay = next(menu, MyPayActivity.class);
		final Intent[] web = new Intent[1];
		waitFor(new Condition() {
			public boolean holds() {
				// Each poll taps again and reads one started intent, because the URL is empty
				// until the community's pay address has loaded.
				pay.findViewById(R.id.ll_wuye_pay).performClick();
				web[0] = shadowOf(pay).getNextStartedActivity();
				return !web[0].getStringExtra("url").equals("");
			}
		});
		assertEquals(WebActivity.class.getName(), web[0].getComponent().getClassName());
		// The page address ends with the selected community number.
		assertEquals("http://127.0.0.1:18080/wuye/33010101", web[0].getStringExtra("url"));
	}
}
