/*
 * Robolectric tests of the car-service screens: wash shops, refuel stations and charging stations,
 * opened from the home page or built directly, with the test server answering for the three
 * partners. A @Before step logs user 1001 in through preferences and picks that user's first
 * household. The grid helpers reach through the sticky-header wrapper to the screen's own adapter
 * and build cells with getView, so the assertions read what a row would show. waitRows and waitFor
 * spin until background requests have filled the grids, and several tests also check the server's
 * store, for example that a placed order was recorded.
 */
package com.quavalia.aka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavalia.aka.newaka.new_qcfw;
import com.quavalia.aka.newaka.new_shfw;
import com.quavalia.aka.newcaroil.*;
import com.quavalia.aka.testing.AppTest;
import com.quavalia.aka.typegriditem.CarwsGridItem;
import com.quavalia.util.RSAUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** Car services: car wash, refuel and EV charging against their three stand-in partners. */
@RunWith(RobolectricTestRunner.class)
public class CarTest extends AppTest {

	@Before
	public void logIn() {
		// account, userid and key put user 1001 in the logged-in state; User_household and index 0
		// give the home page a chosen household, copied from the server's record so that both
		// agree.
		prefs().edit().putString("account", "13800000001").putString("userid", "1001")
				.putString("encryption_key", "k1001a9f3").putString("User_household_index", "0")
				.putString("User_household", server.store.find("users", "userid", "1001").getJSONArray("households").toString()).commit();
	}

	/** The home page with 东湖花园 (泉州, among the partners' stations) chosen: its life hub, the tile of the name tapped. */
	private static Activity carTile(String name) throws Exception {
		// Waits for the 电摩充电 tile, which shows that the home tiles have loaded, before choosing
		// the second spinner entry.
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		waitFor(new Condition() {
			public boolean holds() {
				return hasTile("电摩充电");
			}
		});
		((Spinner) main.findViewById(R.id.mainhome_spinnerName)).setSelection(1);
		// Choosing entry 1 changes the city; the wait ends once 泉州 is saved, so the partners'
		// lists load for that city.
		waitFor(new Condition() {
			public boolean holds() {
				return "泉州".equals(prefs().getString("city_name", ""));
			}
		});
		return tile(main, R.id.mainhome_ly_titleshfw, new_shfw.class, name);
	}

	/** The list adapter inside a sticky grid. */
	private static BaseAdapter grid(Activity a, int id) {
		StickyGridHeadersGridView g = (StickyGridHeadersGridView) a.findViewById(id);
		// The sticky grid wraps its adapter; unwrapping gives the screen's own adapter, or null
		// before the first load has set one.
		return g.getAdapter() == null ? null : (BaseAdapter) ((StickyGridHeadersBaseAdapterWrapper) g.getAdapter()).getWrappedAdapter();
	}

	private static BaseAdapter waitRows(final Activity a, final int id, final int rows) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				// An exact count, not a minimum: waiting for 3 rows after a 20-row page succeeds
				// only once the next page has replaced those rows.
				return grid(a, id) != null && grid(a, id).getCount() == rows;
			}
		});
		return grid(a, id);
	}

	private static View cell(Activity a, int id, int position) {
		// A fresh cell on every call (convertView null), so the text read from it reflects the
		// current data, not a recycled view.
		return grid(a, id).getView(position, null, (StickyGridHeadersGridView) a.findViewById(id));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the parent of the tab's custom view, which is the tab view that handles the
	 * selection.
	 */
	private static void tab(Activity a, int tablayout, int index) {
		((View) ((TabLayout) a.findViewById(tablayout)).getTabAt(index).getCustomView().getParent()).performClick();
	}

	private static void pullDown(View layout) {
		long t = SystemClock.uptimeMillis();
		// A downward drag from y 10 to y 400, 390 px within 20 ms, which the pull layout takes as
		// a request for the next page.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 400, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 400, 0));
	}

	/** Whether a message dialog with this text has been shown. */
	private static boolean shown(String message) {
		// Searches every dialog shown so far, not only the latest, so two messages shown one after
		// the other can both be found.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			View m = d.findViewById(R.id.customdialog_tv_message);
			if (m != null && message.equals(((TextView) m).getText().toString())) {
				return true;
			}
		}
		return false;
	}

	private static CarwsGridItem shop(Activity a, int i) {
		return (CarwsGridItem) grid(a, R.id.newyhxc_sgv_view).getItem(i);
	}

	@Test
	public void washShopsByDistanceScoreAndSalesInPages() throws Exception {
		Activity list = next(carTile("洗车"), new_yhxc.class);
		waitRows(list, R.id.newyhxc_sgv_view, 20);
		for (int i = 1; i < 20; i++) {
			// Distances never decrease down the first page.
			assertTrue(Double.parseDouble(shop(list, i - 1).getcarws_distance()) <= Double.parseDouble(shop(list, i).getcarws_distance()));
		}
		assertEquals("津头埔洗车店", text(cell(list, R.id.newyhxc_sgv_view, 0), R.id.gviewitem_yhxc_tv_shopName));

		tab(list, R.id.newyhxc_tably_wyjf, 1);
		waitFor(new Condition() {
			public boolean holds() {
				// The score tab brings a shop scored 4.9 to the top while keeping a full page.
				return grid(list, R.id.newyhxc_sgv_view).getCount() == 20 && shop(list, 0).getcarws_score().equals("4.9");
			}
		});
		tab(list, R.id.newyhxc_tably_wyjf, 2);
		waitFor(new Condition() {
			public boolean holds() {
				return grid(list, R.id.newyhxc_sgv_view).getCount() == 20 && shop(list, 0).getcarws_totalNum() == 97;
			}
		});
		// 23 shops in the city: pulling down brings the next (last) page
		pullDown(list.findViewById(R.id.newyhxc_rl_pullback));
		// Pages hold 20 rows, so the next page has 23 − 20 = 3, and the grid then shows only
		// those.
		waitRows(list, R.id.newyhxc_sgv_view, 3);
	}

	/** Whether the view shows the stand-in's placeholder picture (120 × 80). */
	private static boolean picture(View v) {
		return v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == 120;
	}

	@Test
	public void theHomeBannerAndTheWashShopsShowTheirPictures() throws Exception {
		prefs().edit().putString("User_household", server.store.find("users", "userid", "1001").getJSONArray("households").toString())
				.putString("User_household_index", "0").commit();
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		// The first child of the banner fragment's root view; the test waits for that view's first
		// child to become the served picture.
		ViewGroup banner = (ViewGroup) ((ViewGroup) main.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_GG).getView()).getChildAt(0);
		// Banner pictures load asynchronously, hence the wait.
		waitFor(() -> picture(banner.getChildAt(0)));
		Activity list = Robolectric.buildActivity(new_yhxc.class).setup().get();
		waitRows(list, R.id.newyhxc_sgv_view, 20);
		View row = cell(list, R.id.newyhxc_sgv_view, 0);
		waitFor(() -> picture(row.findViewById(R.id.gviewitem_yhxc_ige_doorPhotoUrl)));
	}

	@Test
	public void washShopDetailOrderStaysUnpaid() throws Exception {
		Activity list = next(carTile("洗车"), new_yhxc.class);
		waitRows(list, R.id.newyhxc_sgv_view, 20);
		cell(list, R.id.newyhxc_sgv_view, 0).findViewById(R.id.gviewitem_yhxc_rl_yhxc).performClick();
		final Activity shop = next(list, new_xcmdxq.class);
		waitFor(new Condition() {
			public boolean holds() {
				// A filled telephone field shows that the shop detail has loaded.
				return text(shop.getWindow().getDecorView(), R.id.newxcmdxq_tv_telephone).length() > 0;
			}
		});
		shop.findViewById(R.id.newxcmdxq_tv_bzxc).performClick();
		waitRows(shop, R.id.newxcmdxq_sgv_view, 1);
		cell(shop, R.id.newxcmdxq_sgv_view, 0).findViewById(R.id.gviewitem_yhxcprice_ly_back).performClick();
		// With one standard wash chosen, the total reads 25.0 元.
		assertEquals("25.0 元", text(shop.getWindow().getDecorView(), R.id.newxcmdxq_tv_heji));

		// The store's live list: its length grows when the app's order request arrives.
		final JSONArray orders = server.store.list("carOrders");
		final int before = orders.length();
		shop.findViewById(R.id.newxcmdxq_tv_jiesuan).performClick();
		waitFor(new Condition() {
			public boolean holds() {
				return orders.length() == before + 1;
			}
		});
		// The new order is appended, so it sits at index before.
		JSONObject order = orders.getJSONObject(before);
		assertEquals("XC0021", order.getString("shopCode"));
		assertEquals("81", order.getString("serviceCode"));
		// WeChat is not installed: the payment opens nothing and the order stays unpaid
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The status stays 1 and no payment screen was started.
		assertEquals(1, order.getInt("status"));
		assertNull(shadowOf(shop).getNextStartedActivity());
	}

	@Test
	public void washOrdersByStatusToVoucher() throws Exception {
		NewakaMain main = Robolectric.buildActivity(NewakaMain.class).setup().get();
		main.findViewById(R.id.newmyset_ly_qcfw).performClick();
		Activity hub = next(main, new_qcfw.class);
		hub.findViewById(R.id.newqcfw_tv_xcdd).performClick();
		Activity orders = next(hub, new_xcdd.class);
		// User 1001 has two wash orders; tab 2 filters them down to the one from 洛江洗车店, and tab 0
		// shows both again.
		waitRows(orders, R.id.newxcdd_sgv_view, 2);
		tab(orders, R.id.newxcdd_tably_wyjf, 2);
		waitRows(orders, R.id.newxcdd_sgv_view, 1);
		assertEquals("洛江洗车店", text(cell(orders, R.id.newxcdd_sgv_view, 0), R.id.gviewitem_orderxc_tv_shopName));
		tab(orders, R.id.newxcdd_tably_wyjf, 0);
		waitRows(orders, R.id.newxcdd_sgv_view, 2);
		cell(orders, R.id.newxcdd_sgv_view, 0).findViewById(R.id.gviewitem_orderxc_ly_back).performClick();
		final Activity detail = next(orders, new_xcdetail.class);
		waitFor(new Condition() {
			public boolean holds() {
				return text(detail.getWindow().getDecorView(), R.id.newxcdetail_tv_status).equals("未使用")
						&& text(detail.getWindow().getDecorView(), R.id.newxcdetail_tv_servicename).length() > 0;
			}
		});
		assertEquals("标准洗车-五座轿车", text(detail.getWindow().getDecorView(), R.id.newxcdetail_tv_servicename));
		// The voucher's QR code is drawn as a bitmap.
		assertTrue(((ImageView) detail.findViewById(R.id.newxcdetail_ige_qrString)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void washOrdersTabAfterPagingStartsAtPageOne() throws Exception {
		JSONArray orders = server.store.list("carOrders");
		// Adds 20 copies of the first order with new order numbers, so the list pages as 20 rows
		// and then 2.
		for (int i = 0; i < 20; i++) {
			JSONObject o = JSONObject.fromString(orders.getJSONObject(0).toString());
			o.put("outOrderNo", "XD-more-" + i);
			orders.put(o);
		}
		Activity list = Robolectric.buildActivity(new_xcdd.class).setup().get();
		waitRows(list, R.id.newxcdd_sgv_view, 20);
		pullDown(list.findViewById(R.id.newxcdd_rl_pullback));
		waitRows(list, R.id.newxcdd_sgv_view, 2);
		// One row after switching tabs shows that the new tab loaded from page one instead of
		// going on at page two.
		tab(list, R.id.newxcdd_tably_wyjf, 1);
		waitRows(list, R.id.newxcdd_sgv_view, 1);
	}

	@Test
	public void refuelStationsByOilNumberAndPriceToOrders() throws Exception {
		final Activity list = next(carTile("优惠加油"), new_yhjy.class);
		waitRows(list, R.id.newyhjy_sgv_view, 3);
		assertEquals("中石化丰泽加油站", text(cell(list, R.id.newyhjy_sgv_view, 0), R.id.gviewitem_yhjy_tv_gasname));
		waitFor(new Condition() {
			public boolean holds() {
				// Waits until the refuel partner's 32-character token has been saved in
				// preferences.
				return prefs().getString("tytoken", "").length() == 32;
			}
		});
		tab(list, R.id.newyhjy_tably_wyjf, 1);
		waitFor(new Condition() {
			public boolean holds() {
				return text(cell(list, R.id.newyhjy_sgv_view, 0), R.id.gviewitem_yhjy_tv_gasname).equals("壳牌城东加油站");
			}
		});
		tab(list, R.id.newyhjy_tably_wyjf, 0);
		// Going back to tab 0 opens the oil-number popup; tapping sp_oilno_tv_102 narrows the list
		// to one station.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sp_oilno_tv_102).performClick();
		waitRows(list, R.id.newyhjy_sgv_view, 1);
		assertEquals("中石油鲤城加油站", text(cell(list, R.id.newyhjy_sgv_view, 0), R.id.gviewitem_yhjy_tv_gasname));

		cell(list, R.id.newyhjy_sgv_view, 0).findViewById(R.id.gviewitem_yhjy_ly_gasinfo).performClick();
		Activity station = next(list, new_jydetail.class);
		assertEquals("中石油鲤城加油站", text(station.getWindow().getDecorView(), R.id.newjydetail_tv_title));
		list.findViewById(R.id.newyhjy_ige_jydd).performClick();
		Activity orders = next(list, new_jydd.class);
		waitRows(orders, R.id.newjydd_sgv_view, 2);
	}

	@Test
	public void chargingStationsByTypePoliciesOrdersAndCodePage() throws Exception {
		final Activity list = next(carTile("充电桩"), new_yhcd.class);
		waitRows(list, R.id.newyhcd_sgv_view, 3);
		// a row drawn again keeps its station's tags
		int pos = 0;
		// The station is found by name because the sort order decides where its row falls.
		while (!text(cell(list, R.id.newyhcd_sgv_view, pos), R.id.gviewitem_yhcd_tv_stationname).equals("丰泽广场充电站")) {
			pos++;
		}
		// Exactly one child shows that the tag list is rebuilt, not added to, when the row is
		// drawn again.
		assertEquals(1, ((ViewGroup) cell(list, R.id.newyhcd_sgv_view, pos).findViewById(R.id.gviewitem_yhcd_ly_chargeTagList)).getChildCount());
		tab(list, R.id.newyhcd_tably_wyjf, 1);
		waitFor(new Condition() {
			public boolean holds() {
				return grid(list, R.id.newyhcd_sgv_view).getCount() == 2;
			}
		});
		assertEquals("东湖公园充电站", text(cell(list, R.id.newyhcd_sgv_view, 0), R.id.gviewitem_yhcd_tv_stationname));
		cell(list, R.id.newyhcd_sgv_view, 0).findViewById(R.id.gviewitem_yhcd_ly_cdinfo).performClick();
		Activity station = next(list, new_cdmdxq.class);
		final ayun_app app = (ayun_app) context();
		waitFor(new Condition() {
			public boolean holds() {
				// The station screen puts its alternate policies in the application object and the
				// policies screen reads them from there, so the wait must come before the tap.
				return app.malternatePoliciesGridItemList.size() == 2;
			}
		});
		station.findViewById(R.id.newcdmdxq_tv_alternatepolicies).performClick();
		Activity policies = next(station, new_cdpolicies.class);
		assertEquals(2, grid(policies, R.id.newcdpolicies_sgv_view).getCount());

		list.findViewById(R.id.newyhcd_ige_cddd).performClick();
		Activity orders = next(list, new_cddd.class);
		waitRows(orders, R.id.newcddd_sgv_view, 2);

		list.findViewById(R.id.newyhcd_ige_search).performClick();
		// The code-entry page opens as a web page whose url carries the charging token.
		assertTrue(waitStarted(list).getStringExtra("url").contains("/chongdian/inputCode?token="));
	}

	@Test
	public void partnersRefusingShowTheScreensMessages() throws Exception {
		// a wrong key: the car-wash list says so
		prefs().edit().putString("encryption_key", "wrong").commit();
		// Built directly, so the wrong key written just before is the one its request sends.
		Robolectric.buildActivity(new_yhxc.class).setup();
		waitFor(new Condition() {
			public boolean holds() {
				return "用户未登录".equals(dialogMessage());
			}
		});
		// an order the partner does not know: its message, and closing it closes the detail
		prefs().edit().putString("encryption_key", "k1001a9f3").commit();
		android.content.Intent it = new android.content.Intent(context(), new_xcdetail.class);
		it.putExtra("outOrderNo", "XD-none").putExtra("shopCode", "XC0001").putExtra("serviceCode", "81");
		final Activity detail = Robolectric.buildActivity(new_xcdetail.class, it).setup().get();
		waitFor(new Condition() {
			public boolean holds() {
				return "订单不存在".equals(dialogMessage());
			}
		});
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.customdialog_btn_positive).performClick();
		// Confirming the dialog also finishes the order detail.
		assertTrue(detail.isFinishing());
		// a signing key that the charging partner does not accept: its message, no crash
		assertEquals("", RSAUtils.sign("YOUR_RSA_PRIVATE_KEY", "a=1"));
		// Signing with the configured key gives an empty signature rather than throwing; a newly
		// made public key then replaces the charging partner's stored one.
		Store.set(server.store.data, "chongdianPublicKey", RSAUtils.createKeys(1024).get("publicKey"));
		Robolectric.buildActivity(new_yhcd.class).setup();
		waitFor(new Condition() {
			public boolean holds() {
				// Both the signature failure and the empty-token message must appear, which is why
				// shown searches all dialogs.
				return shown("签名验证失败") && shown("TOKEN(空)有问题，请联系后台充电管理人员");
			}
		});
	}
}
