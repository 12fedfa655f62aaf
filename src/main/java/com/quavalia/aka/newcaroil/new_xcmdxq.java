/*
 * Shows one car-wash shop's detail page, lists its services by category and starts payment for a
 * chosen service. onCreate reads the shop identity from the launching intent, builds the views and
 * a single grid adapter, then runs the shop-detail request on a background thread. mHandler brings
 * the JSON back to the main thread, where decodeshopDetail fills the header views and photo
 * carousel and sorts services into four category lists. The category tabs swap which list the
 * shared adapter shows, and the adapter's click callback records the picked shop, service code and
 * type and updates the total in tv_heji. The settle button sends those recorded values in the
 * payment request, and decodezhifu turns the reply into a WeChat SDK PayReq, so a service must be
 * picked before that button is pressed.
 */
package com.quavalia.aka.newcaroil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_YhxcpriceTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_pingjia_onclick;
import com.quavalia.aka.interfacetype.interface_xcmdxq_onclick;
import com.quavalia.aka.interfacetype.interface_yhxcprice_onclick;
import com.quavalia.aka.typegriditem.CarimglistGridItem;
import com.quavalia.aka.typegriditem.CarserviceGridItem;
import com.quavalia.aka.typegriditem.PingjiaGridItem;
import com.quavalia.aka.typegriditem.SmapGridItem;
import com.quavalia.aka.typegriditem.XcmdxqGridItem;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * mThread and getSpStringForKey are not declared here, so they come from the BaseActivity
 * hierarchy; the two request methods at the end overwrite mThread each time they start a thread.
 */
public class new_xcmdxq extends BaseActivity {
	private String Tag_newxcmdxq = "new_xcmdxq";
	private CycleViewPager cycleViewPager;// 广告图片控件
	/**
	 * Interval handed to cycleViewPager.setTime once the carousel has been filled in
	 * initialize_xcmdpic.
	 */
	private int cyctime = 5000;
	private Context mContext;
	private Activity mActivity;
	private ayun_app myda;
	private ImageView ige_fanhui, ige_shopImgUrl;
	private StickyGridHeadersGridView sgv_view;
	private LinearLayout ly_distance, ly_serviceList;
	private TextView tv_shopName, tv_address, tv_telephone, tv_openTimeStartEnd, tv_score, tv_totalNum, tv_distance, tv_loading, tv_isStatus;
	/**
	 * initview overwrites these with intent extras, and getStringExtra returns null for a missing
	 * key, so they can be null despite the empty-string initialisers.
	 */
	private String shopCode = "", address = "", shopName = "", distance = "", chain = "";
	/**
	 * getDoubleExtra falls back to 0.0, so an intent without coordinates leaves the shop at 0.0,
	 * 0.0 for navigation and for the service items.
	 */
	private double longitude_d = 0.0, latitude_d = 0.0, distance_d = 0.0;
	private TextView tv_quzheli, tv_shuomingmemo1, tv_bzxc, tv_jzxc, tv_mrdl, tv_nszj, tv_jiesuan, tv_heji;

	/**
	 * Holds payment parameter records: it is cleared before each payment request and decodezhifu
	 * appends one entry per successful reply.
	 */
	private List<SmapGridItem> mSmapGridItemList = new ArrayList<SmapGridItem>();
	private List<XcmdxqGridItem> mxcmdxqGridItemList = new ArrayList<XcmdxqGridItem>();
	private List<CarimglistGridItem> mCarimglistGridItemList = new ArrayList<CarimglistGridItem>();
	/**
	 * Receives every parsed service, whatever its category; lists 1 to 4 below hold the same item
	 * objects split by the typeid that decodeshopDetail derives from serviceCode.
	 */
	private List<CarserviceGridItem> mCarserviceGridItemList = new ArrayList<CarserviceGridItem>();
	/**
	 * At any moment the adapter shows one of lists 1 to 4, and the checked flags the selection
	 * handlers set live on these items, so they survive switching tabs.
	 */
	private List<CarserviceGridItem> mCarserviceGridItemList1 = new ArrayList<CarserviceGridItem>();
	private List<CarserviceGridItem> mCarserviceGridItemList2 = new ArrayList<CarserviceGridItem>();
	private List<CarserviceGridItem> mCarserviceGridItemList3 = new ArrayList<CarserviceGridItem>();
	private List<CarserviceGridItem> mCarserviceGridItemList4 = new ArrayList<CarserviceGridItem>();

	// 评价
	private List<PingjiaGridItem> mPingjiaGridItemList = new ArrayList<PingjiaGridItem>();
	/**
	 * All three callbacks have empty bodies, so clicks reported through this object change
	 * nothing.
	 */
	private interface_pingjia_onclick itface_pingjia = new interface_pingjia_onclick() {

		@Override
		public void OnSingleClick_room(boolean ischeck, int item, int id, String title, String username) {

		}

		@Override
		public void OnDoubleClick_room(boolean ischeck, int item) {

		}

		@Override
		public void OnZgbsbClick_room(boolean ischeck, int item, int phoneid) {

		}

	};

	// 洗车门店详情
	private interface_xcmdxq_onclick itface_xcmdxq = new interface_xcmdxq_onclick() {

		@Override
		public void OnSingleClick_room(boolean ischeck, int item, int id, String title, String username) {

		}

		@Override
		public void OnDoubleClick_room(boolean ischeck, int item) {

		}

		@Override
		public void OnZgbsbClick_room(boolean ischeck, int item, int phoneid) {

		}

	};

	// 洗车套餐圈
	private interface_yhxcprice_onclick itface_yhxcprice = new interface_yhxcprice_onclick() {

		// Called by the service grid adapter; the shopName, address, longitude and latitude
		// parameters shadow the activity fields, so everything below uses the tapped item's
		// values.
		@Override
		public void OnSingleClick_room(boolean ischeck, int item, int id, String shopName, String address, String shopCode, double longitude, double latitude,
				String distance, double distance_d, String chain, String serviceType, String serviceCode, int category) {
			// An event with ischeck false is ignored entirely, including the shop, service and
			// type recording.
			if (ischeck) {
				// These three fields are the only source for the payment request, so this
				// assignment must come before the settle button is pressed.
				new_xcmdxq.this.shop_Code = shopCode;
				new_xcmdxq.this.service_Code = serviceCode;
				new_xcmdxq.this.service_Type = serviceType;
				// id 0 means a service was picked and id 1 means navigation was asked for; other
				// values do nothing.
				switch (id) {
				case 0:// 选择服务
					// category picks the list that item indexes into; the bounds check uses that
					// same list, so an index from another category that is out of range is dropped
					// silently.
					switch (category) {
					case 1:
						if (mCarserviceGridItemList1 != null && item >= 0 && item < mCarserviceGridItemList1.size()) {
							// The local shadows the field, and the field is overwritten rather
							// than summed, so the total equals the single chosen price: picking a
							// 25.0 service after a 40.0 one shows "25.0 元".
							double finalpriceid = mCarserviceGridItemList1.get(item).getcarws_dbfinalPrice();
							// Radio behaviour: only the tapped index ends checked and every other
							// item in the list is unchecked.
							for (int i = 0; i <= mCarserviceGridItemList1.size() - 1; i++) {
								if (i == item) {
									mCarserviceGridItemList1.get(item).setcarws_ischeck(true);
									new_xcmdxq.this.finalpriceid = finalpriceid;
								} else {
									mCarserviceGridItemList1.get(i).setcarws_ischeck(false);
								}
							}
							// A zero or negative price, including the 0 left when price parsing
							// failed, is forced to 0.0 and shown as "0.0 元".
							if (new_xcmdxq.this.finalpriceid > 0) {
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							} else {
								new_xcmdxq.this.finalpriceid = 0.0;
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							}
							// Pushing the same list back makes the adapter redraw the changed
							// check marks.
							Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList1);
						}
						break;
					// Same single-choice handling as category 1, applied to list 2.
					case 2:
						if (mCarserviceGridItemList2 != null && item >= 0 && item < mCarserviceGridItemList2.size()) {
							double finalpriceid = mCarserviceGridItemList2.get(item).getcarws_dbfinalPrice();
							for (int i = 0; i <= mCarserviceGridItemList2.size() - 1; i++) {
								if (i == item) {
									mCarserviceGridItemList2.get(item).setcarws_ischeck(true);
									new_xcmdxq.this.finalpriceid = finalpriceid;
								} else {
									mCarserviceGridItemList2.get(i).setcarws_ischeck(false);
								}
							}
							if (new_xcmdxq.this.finalpriceid > 0) {
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							} else {
								new_xcmdxq.this.finalpriceid = 0.0;
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							}
							Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList2);
						}
						break;
					// Same single-choice handling, applied to list 3.
					case 3:
						if (mCarserviceGridItemList3 != null && item >= 0 && item < mCarserviceGridItemList3.size()) {
							double finalpriceid = mCarserviceGridItemList3.get(item).getcarws_dbfinalPrice();
							for (int i = 0; i <= mCarserviceGridItemList3.size() - 1; i++) {
								if (i == item) {
									mCarserviceGridItemList3.get(item).setcarws_ischeck(true);
									new_xcmdxq.this.finalpriceid = finalpriceid;
								} else {
									mCarserviceGridItemList3.get(i).setcarws_ischeck(false);
								}
							}
							if (new_xcmdxq.this.finalpriceid > 0) {
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							} else {
								new_xcmdxq.this.finalpriceid = 0.0;
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							}
							Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList3);
						}
						break;
					// Same single-choice handling, applied to list 4.
					case 4:
						if (mCarserviceGridItemList4 != null && item >= 0 && item < mCarserviceGridItemList4.size()) {
							double finalpriceid = mCarserviceGridItemList4.get(item).getcarws_dbfinalPrice();
							for (int i = 0; i <= mCarserviceGridItemList4.size() - 1; i++) {
								if (i == item) {
									mCarserviceGridItemList4.get(item).setcarws_ischeck(true);
									new_xcmdxq.this.finalpriceid = finalpriceid;
								} else {
									mCarserviceGridItemList4.get(i).setcarws_ischeck(false);
								}
							}
							if (new_xcmdxq.this.finalpriceid > 0) {
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							} else {
								new_xcmdxq.this.finalpriceid = 0.0;
								tv_heji.setText(new_xcmdxq.this.finalpriceid + " 元");
							}
							Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList4);
						}
						break;
					}
					break;
				case 1:// 导航
					// Navigates with the tapped item's own address and coordinates, which
					// decodeshopDetail copied from the intent fields.
					navi(address, shopCode, shopName, longitude, latitude);
					break;
				}
			}

		}

		@Override
		public void OnDoubleClick_room(boolean ischeck, int item) {

		}

		@Override
		public void OnZgbsbClick_room(boolean ischeck, int item, int phoneid) {

		}

	};
	/**
	 * Created once in init_firstpriceinfo; every later tab switch or selection reuses it through
	 * setupdateData instead of building a new adapter.
	 */
	private Adapter_YhxcpriceTypeStickyGrid Adapter_YhxcpriceTypeStickyGrid_mDataAdapter;

	// 支付
	private View.OnClickListener tv_jiesuan_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			// Sends whatever shop, service code and type were last recorded by OnSingleClick_room.
			requestpost_getCarWashOrderPay();
		}
	};

	// 服务类型1
	private View.OnClickListener tv_bzxc_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			// The four tabs map to categories 1 to 4, the same numbers decodeshopDetail assigns as
			// typeid.
			switchtypeid(1);
		}
	};

	// 服务类型2
	private View.OnClickListener tv_jzxc_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			switchtypeid(2);
		}
	};

	// 服务类型3
	private View.OnClickListener tv_mrdl_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			switchtypeid(3);
		}
	};

	// 服务类型4
	private View.OnClickListener tv_nszj_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			switchtypeid(4);
		}
	};

	/**
	 * Restyles the four tabs and loads the matching list: the selected tab gets size 18 in the
	 * title colour, the others 14 in black. Any id outside 1 to 4, such as the 0 from initview,
	 * only resets all four tabs and loads no list. Color.parseColor throws
	 * IllegalArgumentException if one of the myda colour strings cannot be parsed.
	 */
	private void switchtypeid(int typeid) {
		switch (typeid) {
		// Written first but still chosen only when no case label matches, because Java tests the
		// case labels before default.
		default:
			tv_bzxc.setTextSize(14);
			tv_jzxc.setTextSize(14);
			tv_mrdl.setTextSize(14);
			tv_nszj.setTextSize(14);

			tv_bzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_jzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_mrdl.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_nszj.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			break;
		case 1:
			tv_bzxc.setTextSize(18);
			tv_jzxc.setTextSize(14);
			tv_mrdl.setTextSize(14);
			tv_nszj.setTextSize(14);

			tv_bzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
			tv_jzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_mrdl.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_nszj.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			// Styling comes first, then the list swap and the container resize in
			// init_xcmdxqpriceinfo.
			init_xcmdxqpriceinfo(typeid);
			break;
		case 2:
			tv_bzxc.setTextSize(14);
			tv_jzxc.setTextSize(18);
			tv_mrdl.setTextSize(14);
			tv_nszj.setTextSize(14);

			tv_bzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_jzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
			tv_mrdl.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_nszj.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			init_xcmdxqpriceinfo(typeid);

			break;
		case 3:
			tv_bzxc.setTextSize(14);
			tv_jzxc.setTextSize(14);
			tv_mrdl.setTextSize(18);
			tv_nszj.setTextSize(14);

			tv_bzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_jzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_mrdl.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
			tv_nszj.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			init_xcmdxqpriceinfo(typeid);
			break;
		case 4:
			tv_bzxc.setTextSize(14);
			tv_jzxc.setTextSize(14);
			tv_mrdl.setTextSize(14);
			tv_nszj.setTextSize(18);

			tv_bzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_jzxc.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_mrdl.setTextColor(Color.parseColor(myda.APP_Font_Color_black));
			tv_nszj.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_title));
			init_xcmdxqpriceinfo(typeid);
			break;
		}
	}

	// 洗车订单
	private View.OnClickListener ly_back_onclick = new View.OnClickListener() {

		public void onClick(View arg0) {
			// Opens the car-wash order screen through xichedigndan.
			xichedigndan();
		}

	};

	// 去这里
	private View.OnClickListener tv_quzheli_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			// Unlike the grid's navigation callback, this uses the coordinates and address read
			// from the launching intent.
			navi(address, shopCode, shopName, longitude_d, latitude_d);
		}
	};
	// 返回
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			// Closes the page the same way a first press of the back key does in onKeyDown.
			finish();
		}
	};

	/**
	 * Starts new_xcdd with no extras and plays the same slide-in-from-right animation as the other
	 * screens opened here.
	 */
	private void xichedigndan() {
		Intent it = new Intent();
		it.setClass(mContext, new_xcdd.class);
		startActivity(it);
		// 切换动画
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Decodes a drawable at its stored pixel size: the TypedValue reports the density of the
	 * folder the resource was resolved from, and setting inTargetDensity to that value with
	 * inScaled false stops decodeResource from rescaling. A 96 px image from an xhdpi folder stays
	 * 96 px on an xxhdpi screen.
	 */
	private Bitmap getLoacalRessourceBitmap(Context mContext, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		TypedValue typedValue = new TypedValue();
		mContext.getResources().getValue(resId, typedValue, true);
		opts.inTargetDensity = typedValue.density;
		opts.inScaled = false;
		return BitmapFactory.decodeResource(mContext.getResources(), resId, opts);
	}

	/**
	 * The extra keys match the ones initview reads from this screen's own intent, so the
	 * navigation screen receives the same five values under the same names.
	 */
	private void navi(String address, String shopCode, String shopName, double longitude, double latitude) {
		Intent it = new Intent();
		it.setClass(mContext, new_navi.class);
		it.putExtra("address", address);
		it.putExtra("shopCode", shopCode);
		it.putExtra("shopName", shopName);
		it.putExtra("longitude", longitude);
		it.putExtra("latitude", latitude);
		startActivity(it);
		// 切换动画
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// 多选
	private void duoxuan(int category, int item) {
		// Multi-select toggle. Category 1 adds the item's price to the total when checking it and
		// subtracts it when unchecking; categories 2 to 4 only flip the flag and redisplay the
		// current total. For example, checking a 30.0 item from a total of 0 shows "30.0 元", and
		// unchecking it returns to "0.0 元".
		switch (category) {
		case 1:
			if (mCarserviceGridItemList1 != null && item >= 0 && item < mCarserviceGridItemList1.size()) {
				boolean ischeck = mCarserviceGridItemList1.get(item).getcarws_ischeck();
				double dbfinalPrice = mCarserviceGridItemList1.get(item).getcarws_dbfinalPrice();
				mCarserviceGridItemList1.get(item).getcarws_dbprice();
				if (!ischeck) {
					mCarserviceGridItemList1.get(item).setcarws_ischeck(true);
					finalpriceid += dbfinalPrice;
				} else {
					mCarserviceGridItemList1.get(item).setcarws_ischeck(false);
					// Subtraction happens only while the total is positive, and a result below
					// zero is clamped below: a total of 10 minus a 15 item gives -5, which is
					// displayed as "0.0 元".
					if (finalpriceid > 0) {
						finalpriceid = finalpriceid - dbfinalPrice;
					}
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList1);
			}
			break;
		case 2:
			if (mCarserviceGridItemList2 != null && item >= 0 && item < mCarserviceGridItemList2.size()) {
				// The flag is flipped without touching finalpriceid, so the total shown stays
				// whatever it was before.
				if (!mCarserviceGridItemList2.get(item).getcarws_ischeck()) {
					mCarserviceGridItemList2.get(item).setcarws_ischeck(true);
				} else {
					mCarserviceGridItemList2.get(item).setcarws_ischeck(false);
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList2);
			}
			break;
		case 3:
			if (mCarserviceGridItemList3 != null && item >= 0 && item < mCarserviceGridItemList3.size()) {
				if (!mCarserviceGridItemList3.get(item).getcarws_ischeck()) {
					mCarserviceGridItemList3.get(item).setcarws_ischeck(true);
				} else {
					mCarserviceGridItemList3.get(item).setcarws_ischeck(false);
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList3);
			}
			break;
		case 4:
			if (mCarserviceGridItemList4 != null && item >= 0 && item < mCarserviceGridItemList4.size()) {
				if (!mCarserviceGridItemList4.get(item).getcarws_ischeck()) {
					mCarserviceGridItemList4.get(item).setcarws_ischeck(true);
				} else {
					mCarserviceGridItemList4.get(item).setcarws_ischeck(false);
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList4);
			}
			break;
		}
	}

	// 单选
	private void danxuan(int category, int item) {
		// Single-select within a category, but the chosen price is added to the running total
		// instead of replacing it: from a total of 20.0, choosing a 30.0 item shows "50.0 元".
		switch (category) {
		case 1:
			if (mCarserviceGridItemList1 != null && item >= 0 && item < mCarserviceGridItemList1.size()) {
				double dbfinalPrice = mCarserviceGridItemList1.get(item).getcarws_dbfinalPrice();
				// Every other item in the list is unchecked, so at most one stays checked
				// afterwards.
				for (int i = 0; i <= mCarserviceGridItemList1.size() - 1; i++) {
					if (i == item) {
						mCarserviceGridItemList1.get(item).setcarws_ischeck(true);
						finalpriceid += dbfinalPrice;
					} else {
						mCarserviceGridItemList1.get(i).setcarws_ischeck(false);
					}
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList1);
			}
			break;
		case 2:
			if (mCarserviceGridItemList2 != null && item >= 0 && item < mCarserviceGridItemList2.size()) {
				double dbfinalPrice = mCarserviceGridItemList2.get(item).getcarws_dbfinalPrice();
				for (int i = 0; i <= mCarserviceGridItemList2.size() - 1; i++) {
					if (i == item) {
						mCarserviceGridItemList2.get(item).setcarws_ischeck(true);
						finalpriceid += dbfinalPrice;
					} else {
						mCarserviceGridItemList2.get(i).setcarws_ischeck(false);
					}
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList2);
			}
			break;
		case 3:
			if (mCarserviceGridItemList3 != null && item >= 0 && item < mCarserviceGridItemList3.size()) {
				double dbfinalPrice = mCarserviceGridItemList3.get(item).getcarws_dbfinalPrice();
				for (int i = 0; i <= mCarserviceGridItemList3.size() - 1; i++) {
					if (i == item) {
						mCarserviceGridItemList3.get(item).setcarws_ischeck(true);
						finalpriceid += dbfinalPrice;
					} else {
						mCarserviceGridItemList3.get(i).setcarws_ischeck(false);
					}
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList3);
			}
			break;
		case 4:
			if (mCarserviceGridItemList4 != null && item >= 0 && item < mCarserviceGridItemList4.size()) {
				double dbfinalPrice = mCarserviceGridItemList4.get(item).getcarws_dbfinalPrice();
				for (int i = 0; i <= mCarserviceGridItemList4.size() - 1; i++) {
					if (i == item) {
						mCarserviceGridItemList4.get(item).setcarws_ischeck(true);
						finalpriceid += dbfinalPrice;
					} else {
						mCarserviceGridItemList4.get(i).setcarws_ischeck(false);
					}
				}
				if (finalpriceid > 0) {
					tv_heji.setText(finalpriceid + " 元");
				} else {
					finalpriceid = 0.0;
					tv_heji.setText(finalpriceid + " 元");
				}
				Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList4);
			}
			break;
		}
	}

	/**
	 * Built with the no-argument Handler constructor while the activity is being constructed on
	 * the main thread, so handleMessage runs on the main thread where the views can be touched.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The what values match the first numbers given to the two MyRunnable objects below: 1
			// for the shop-detail request and 3 for the payment request. msg.obj is turned into a
			// string before decoding.
			switch (msg.what) {
			case 1:// shopDetail
				decodeshopDetail(msg.obj.toString().trim());
				break;
			// Code 2 pairs with the shop-detail runnable and is deliberately left without
			// handling.
			case 2:// shopDetail
				break;
			case 3:// post_getCarWashOrderPay
				decodezhifu(msg.obj.toString().trim());
				break;
			}
		};
	};

	// 获取洗车订单支付参数
	MyRunnable post_getCarWashOrderPay = new MyRunnable(3, 4, this.mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			JSONObject params = new JSONObject();
			String userid = getSpStringForKey("userid");
			String encryption_key = getSpStringForKey("encryption_key");
			String _serviceType = new_xcmdxq.this.service_Type;
			String _serviceCode = new_xcmdxq.this.service_Code;
			String _shopCode = new_xcmdxq.this.shop_Code;
			params.put("userid", userid);
			params.put("key", encryption_key);
			params.put("serviceType", _serviceType);
			params.put("serviceCode", _serviceCode);
			params.put("shopCode", _shopCode);
			// The coupon number field is sent as the literal text "couponNo".
			params.put("couponNo", "couponNo");
			String json = "";
			json = WebServiceHelper.sendXiChePost("", "3app/getCarWashOrderPay", params.toString());
			return json;
		}
	});

	/**
	 * Written only by OnSingleClick_room and null until a service has been tapped with ischeck
	 * true.
	 */
	private String service_Type, service_Code, shop_Code;
	/**
	 * Same request pattern as the payment runnable, but it sends the shopCode taken from the
	 * launching intent to the shop-detail endpoint.
	 */
	MyRunnable post_shopDetailrunnable = new MyRunnable(1, 2, this.mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			JSONObject params = new JSONObject();
			String userid = getSpStringForKey("userid");
			String encryption_key = getSpStringForKey("encryption_key");
			String _shopCode = new_xcmdxq.this.shopCode;
			params.put("userid", userid);
			params.put("key", encryption_key);
			params.put("shopCode", _shopCode);
			String json = "";
			json = WebServiceHelper.sendXiChePost("", "3app/shopDetail", params.toString());
			return json;
		}
	});

	/**
	 * Binds the views, wires the click listeners, reads the intent extras, clears the lists,
	 * writes the notice text and resets the tabs. Tapping the distance layout starts navigation,
	 * and tv_isStatus is hidden until decodeshopDetail finds a stopped or offline status.
	 */
	private void initview() {
		ige_fanhui = (ImageView) findViewById(R.id.newxcmdxq_ige_fanhui);
		ige_shopImgUrl = (ImageView) findViewById(R.id.newxcmdxq_ige_shopImgUrl);
		ly_distance = (LinearLayout) findViewById(R.id.newxcmdxq_ly_distance);
		tv_shopName = (TextView) findViewById(R.id.newxcmdxq_tv_shopName);
		tv_address = (TextView) findViewById(R.id.newxcmdxq_tv_address);
		tv_telephone = (TextView) findViewById(R.id.newxcmdxq_tv_telephone);
		tv_openTimeStartEnd = (TextView) findViewById(R.id.newxcmdxq_tv_openTimeStartEnd);
		tv_score = (TextView) findViewById(R.id.newxcmdxq_tv_score);
		tv_totalNum = (TextView) findViewById(R.id.newxcmdxq_tv_totalNum);
		tv_distance = (TextView) findViewById(R.id.newxcmdxq_tv_distance);
		tv_loading = (TextView) findViewById(R.id.newxcmdxq_tv_loading);
		tv_isStatus = (TextView) findViewById(R.id.newxcmdxq_tv_isStatus);

		tv_quzheli = (TextView) findViewById(R.id.newxcmdxq_tv_quzheli);
		tv_shuomingmemo1 = (TextView) findViewById(R.id.newxcmdxq_tv_shuomingmemo1);
		tv_bzxc = (TextView) findViewById(R.id.newxcmdxq_tv_bzxc);
		tv_jzxc = (TextView) findViewById(R.id.newxcmdxq_tv_jzxc);
		tv_mrdl = (TextView) findViewById(R.id.newxcmdxq_tv_mrdl);
		tv_nszj = (TextView) findViewById(R.id.newxcmdxq_tv_nszj);
		tv_jiesuan = (TextView) findViewById(R.id.newxcmdxq_tv_jiesuan);
		tv_heji = (TextView) findViewById(R.id.newxcmdxq_tv_heji);
		ly_serviceList = (LinearLayout) findViewById(R.id.newxcmdxq_ly_serviceList);
		ly_distance = (LinearLayout) findViewById(R.id.newxcmdxq_ly_distance);

		// The carousel is looked up through the activity's fragment manager, so the layout must
		// declare it as a fragment with this id; mActivity has to be assigned before initview
		// runs.
		cycleViewPager = (CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.newxcmdxq_fragment_cycle_viewpager_GG1);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newxcmdxq_sgv_view);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ly_distance.setOnClickListener(tv_quzheli_onclick);

		tv_bzxc.setOnClickListener(tv_bzxc_onclick);
		tv_jzxc.setOnClickListener(tv_jzxc_onclick);
		tv_mrdl.setOnClickListener(tv_mrdl_onclick);
		tv_nszj.setOnClickListener(tv_nszj_onclick);
		tv_jiesuan.setOnClickListener(tv_jiesuan_onclick);
		tv_isStatus.setVisibility(View.GONE);
		// Any exception while reading extras is only logged, and the fields keep whatever values
		// were assigned before the failure.
		try {
			Intent it = getIntent();
			shopCode = it.getStringExtra("shopCode");
			address = it.getStringExtra("address");
			shopName = it.getStringExtra("shopName");
			longitude_d = it.getDoubleExtra("longitude", 0.0);
			latitude_d = it.getDoubleExtra("latitude", 0.0);
			distance = it.getStringExtra("distance");
			distance_d = it.getDoubleExtra("distance_d", 0.0);
			chain = it.getStringExtra("chain");
		} catch (Exception e) {
			e.printStackTrace();
		}
		mxcmdxqGridItemList.clear();
		mCarserviceGridItemList.clear();
		mCarimglistGridItemList.clear();
		// Built from the intent's shopName; a missing name is concatenated as the text "null".
		tv_shuomingmemo1.setText("• 支付完可获得服务券1张,可到" + shopName + "进行消费,有效期30天~");
		// An id of 0 takes the default branch, so every tab starts unselected and no category list
		// is loaded yet.
		switchtypeid(0);
	}

	// 轮播图点击
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// Acts only while cycling is enabled and only for entries of type "100", which
			// initialize_xcmdpic sets on every entry it creates, then opens the full-size image.
			if (cycleViewPager.isCycle()) {
				if (info.getType().equals("100")) {
					PreviewPicture(info.getUrl(), "查看图片原图");
				}
			}

		}
	};

	// 预览图片-原图
	private void PreviewPicture(String picurl, String type) {
		// Passes the image URL and a fixed title to new_preview.
		Intent it = new Intent(this, new_preview.class);
		it.putExtra("url", picurl);
		it.putExtra("title", type);
		startActivity(it);
		// 切换动画
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Turns the imgList JSON array into ADInfo entries and ImageViews for the carousel. k counts
	 * entries parsed before any exception, so a bad entry keeps only the earlier ones. With a
	 * single image the view list is padded at both ends so the pager can cycle; with none, empty
	 * lists are still handed to setData.
	 */
	@SuppressWarnings("unchecked")
	private void initialize_xcmdpic(String jsonstr) {

		List<ImageView> views = new ArrayList<ImageView>();
		List<ADInfo> adInfos = new ArrayList<ADInfo>();

		int k = 0;
		try {
			JSONArray imgList = net.sf.json.JSONArray.fromString(jsonstr);

			for (int i = 0; i < imgList.length(); i++) {

				ADInfo info = new ADInfo();
				String shopImgUrl = imgList.getJSONObject(i).getString("shopImgUrl");
				info.setImguri(shopImgUrl);
				info.setUrl(shopImgUrl);
				info.setType("100");
				String shopCode = imgList.getJSONObject(i).getString("shopCode");
				info.setTitle(shopCode);
				info.setContent("图片-->" + i);
				adInfos.add(info);
				k = k + 1;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		views.clear();

		// 只有一张图时首尾各补一张以便循环
		if (k == 1) {
			// Single image A gives views [A, A, A], the last entry, then every entry, then the
			// first, so the pager has neighbours on both sides.
			views.add(ViewFactory.getImageView(this, adInfos.get(adInfos.size() - 1).getImguri()));
			for (int i = 0; i < adInfos.size(); i++) {
				views.add(ViewFactory.getImageView(this, adInfos.get(i).getImguri()));
			}
			views.add(ViewFactory.getImageView(this, adInfos.get(0).getImguri()));
			// This limit and the one in the else branch are replaced at the setScreenPageLimit
			// call below, which uses views.size().
			cycleViewPager.setScreenPageLimit(k + 2);
		} else {
			for (int i = 0; i < adInfos.size(); i++) {
				views.add(ViewFactory.getImageView(this, adInfos.get(i).getImguri()));
			}
			cycleViewPager.setScreenPageLimit(k);
		}

		try {
			cycleViewPager.setCycle(true);
			if (k == 1) {
				// Only the padded single-image case turns this on, since its view list no longer
				// matches adInfos one to one.
				cycleViewPager.setAkaCycle(true);
			} else {
				cycleViewPager.setAkaCycle(false);
			}
			// Sets the limit to the actual view count: 3 for one image, or n for n images.
			cycleViewPager.setScreenPageLimit(views.size());
			cycleViewPager.setData(views, adInfos, mAdCycleViewListener);
			cycleViewPager.setWheel(false);
			cycleViewPager.setTime(cyctime);
			cycleViewPager.setIndicatorCenter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Order matters here: requestWindowFeature must come before setContentView, initWindows needs
	 * the content view already set, and mContext and mActivity must be assigned before initview
	 * and init_firstpriceinfo use them. The detail request starts last so its reply finds the
	 * views and the adapter ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 进入页面屏幕常亮，离开页面恢复
		this.setContentView(R.layout.new_xcmdxq);
		this.myda = (ayun_app) this.getApplication();
		// 透明状态栏和导航栏
		initWindows();
		mContext = this;
		mActivity = this;
		// Registers this instance on the application object; onDestroy clears it again.
		myda.AcitvityW_Newxcmdxq = this;
		initview();
		init_firstpriceinfo();
		requestpost_shopDetailrunnable();
	}

	// 计算状态栏高度
	private static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = context.getResources().getDimensionPixelSize(resourceId);
		return height;
	}

	// 计算导航栏高度
	public static int getNavigationBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		int height = context.getResources().getDimensionPixelSize(resourceId);
		return height;
	}

	/**
	 * From API 21 the layout is drawn behind transparent system bars, and setFitsSystemWindows on
	 * the root child pads content back out from under them. On API 19 and 20 translucent flags are
	 * used, plus a transparent spacer the height of the status bar. Below 19 nothing changes.
	 */
	private void initWindows() {
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The translucent flags are cleared because they would override the transparent bar
			// colours set below.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			// setStatusBarColor and setNavigationBarColor only take effect when the window draws
			// the system bar backgrounds.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.TRANSPARENT);

			ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null) {
				mChildView.setFitsSystemWindows(true);
			}

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// API大于等于19小于21的时候设置状态栏和导航栏透明
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// 添加高度为状态栏高度的View
			ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null) {
				mChildView.setFitsSystemWindows(true);
			}
			// The spacer is appended to the content frame after the layout, with the status bar
			// height measured by getStatusBarHeight.
			View view = new View(this);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this)));
			view.setBackgroundColor(Color.TRANSPARENT);
			mContentView.addView(view);
		}
	}

	/**
	 * Creates the adapter only on the first call, with the full service list and the typeid field,
	 * and attaches it to the grid. At this point in onCreate the lists are still empty.
	 */
	private void init_firstpriceinfo() {
		if (Adapter_YhxcpriceTypeStickyGrid_mDataAdapter == null) {
			Adapter_YhxcpriceTypeStickyGrid_mDataAdapter = new Adapter_YhxcpriceTypeStickyGrid(mContext, myda, mCarserviceGridItemList, typeid, this.itface_yhxcprice);
		}
		Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList);
		sgv_view.setAdapter(Adapter_YhxcpriceTypeStickyGrid_mDataAdapter);
	}

	/**
	 * Read only when the adapter is constructed; the typeid in decodeshopDetail is a separate
	 * local.
	 */
	private int typeid = 1;
	/**
	 * Running total shown in tv_heji, kept by the selection handlers. switchtypeid does not reset
	 * it, so it carries over between tabs.
	 */
	private double finalpriceid = 0.0;

	/**
	 * Sizes the list container at 66 dp per service in the chosen category and then shows that
	 * list. Three services give 3 * 66 = 198 dp, converted with myda.Dp2Px. An empty list keeps a
	 * 66 dp row and shows the loading text. Id 0 uses the full list's size and leaves the
	 * adapter's data unchanged.
	 */
	private void init_xcmdxqpriceinfo(int id) {
		int hz = this.mCarserviceGridItemList.size();
		switch (id) {
		case 0:
			break;
		case 1:
			hz = this.mCarserviceGridItemList1.size();
			break;
		case 2:
			hz = this.mCarserviceGridItemList2.size();
			break;
		case 3:
			hz = this.mCarserviceGridItemList3.size();
			break;
		case 4:
			hz = this.mCarserviceGridItemList4.size();
			break;
		}

		// 每项66dp，无数据时留一行显示加载提示
		if (hz <= 0) {
			tv_loading.setVisibility(View.VISIBLE);
			hz = 66;
		} else {
			hz = hz * 66;
			tv_loading.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams layoutParams = ly_serviceList.getLayoutParams();
		layoutParams.height = myda.Dp2Px(mContext, hz);
		ly_serviceList.setLayoutParams(layoutParams);

		switch (id) {
		case 0:
			break;
		case 1:
			Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList1);
			break;
		case 2:
			Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList2);
			break;
		case 3:
			Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList3);
			break;
		case 4:
			Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList4);
			break;
		}

		// Setting the same adapter again makes the grid rebuild its rows for the data just swapped
		// in.
		sgv_view.setAdapter(Adapter_YhxcpriceTypeStickyGrid_mDataAdapter);
	}

	// 解析支付参数并调起微信支付
	private void decodezhifu(Object result) {
		try {
		if (result == null || result.toString().equals("")) {
		} else {
			if (result == null || result.toString().equals("") || result.toString().equals("{}") || result.equals("[]") || result.equals("[null]")) {

			} else {
				String json = result.toString().trim();
				JSONObject data = new JSONObject(json);
				String smap = data.getString("smap");
				if (smap == null || smap.equals("") || smap.toString().equals("{}") || smap.equals("[]") || smap.equals("[null]")) {
				} else {
					JSONObject ini = new JSONObject(smap);
					String appid = ini.getString("appid");
					String noncestr = ini.getString("noncestr");
					// The server's "package" value is what becomes PayReq.packageValue below.
					String packageid = ini.getString("package");
					String partnerid = ini.getString("partnerid");
					String paySign = ini.getString("paySign");
					String prepayid = ini.getString("prepayid");
					// --sub_mch_id：子商户号（特约），用于通过子商户号反查到子商户下单请求。
					String sub_mch_id = ini.getString("sub_mch_id");
					// --timestamp：当前系统的秒数（UNIX系统时间）
					String timestamp = ini.getString("timestamp");
					// The result of this numeric check is discarded; a non-numeric sub_mch_id only
					// logs a stack trace and is still stored in the record.
					try {
						Integer.parseInt(sub_mch_id);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Gives the record an id of the form appid followed by "...0".
					String id = appid + "...0";
					SmapGridItem item = new SmapGridItem(id, appid, 0, 0, 0, "headname", appid, noncestr, packageid, partnerid, paySign, prepayid, sub_mch_id,
							timestamp, false);
					mSmapGridItemList.add(item);

					// Fills the SDK request from the server-signed fields; paySign goes into
					// req.sign unchanged.
					PayReq req = new PayReq();
					req.appId = appid;
					req.partnerId = partnerid;
					req.prepayId = prepayid;
					req.nonceStr = noncestr;
					req.timeStamp = timestamp;
					req.packageValue = packageid;
					req.sign = paySign;
					// A fixed tag attached to this payment request.
					req.extData = "batteryOrder_yhxc"; // optional
					// A new API object is created per payment with the appid from the reply, and
					// registerApp comes before sendReq so the request goes out under that appid.
					final IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
					api.registerApp(appid);
					api.sendReq(req);
				}
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the page; repeated key events fall through to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Empty implementation of the BaseActivity callback; results on this page arrive through
	 * mHandler.
	 */
	@Override
	public void SuccessResult(Object result) {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Clears the reference registered in onCreate so the application object stops pointing at a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myda.AcitvityW_Newxcmdxq != null) {
			myda.AcitvityW_Newxcmdxq = null;
		}
	}

	/**
	 * Rebuilds all service and image lists from the shop-detail reply. They are cleared first, so
	 * a repeated reply does not duplicate entries. A resultCode other than "0000" only shows
	 * resultDesc, and any exception is caught at the end, leaving later views as they were.
	 */
	@SuppressWarnings("unchecked")
	private void decodeshopDetail(Object result) {
		this.mxcmdxqGridItemList.clear();
		this.mCarimglistGridItemList.clear();
		this.mCarserviceGridItemList.clear();
		this.mCarserviceGridItemList1.clear();
		this.mCarserviceGridItemList2.clear();
		this.mCarserviceGridItemList3.clear();
		this.mCarserviceGridItemList4.clear();
		try {
			if (result == null || result.toString().equals("")) {
			} else {
				if (result == null || result.toString().equals("") || result.toString().equals("{}") || result.equals("[]") || result.equals("[null]")) {

				} else {
					String json = result.toString().trim();
					JSONObject data = new JSONObject(json);
					String resultCode = data.getString("resultCode");
					String resultDesc = data.getString("resultDesc");
					if (resultCode.equals("0000")) {
						String json_data = data.getString("data");
						if (json_data == null || json_data.equals("") || json_data.equals("null") || json_data.toString().equals("{}") || json_data.equals("[]")
								|| json_data.equals("[null]")) {
						} else {
							// shopCode, shopName and address declared below shadow the
							// intent-filled fields, so the items built here carry the server's
							// values.
							JSONObject body = new JSONObject(json_data);
							String shopCode = body.getString("shopCode");
							String shopName = body.getString("shopName");
							String address = body.getString("address");
							String doorPhotoUrl = body.getString("doorPhotoUrl");

							// 门店状态：2 已停用或已解约，3 已下线
							String isStatus = body.getString("isStatus");

							String startTime = body.getString("startTime");
							String endTime = body.getString("endTime");

							String openTimeStart = body.getString("openTimeStart");
							String openTimeEnd = body.getString("openTimeEnd");

							String isOpen = body.getString("isOpen");
							// The reply's coordinates are read and discarded; items and navigation
							// keep longitude_d and latitude_d from the intent.
							body.getString("longitude");
							body.getString("latitude");
							int totalNum = body.getInt("totalNum");

							String score = body.getString("score");
							String rating = body.getString("rating");
							String telephone = body.getString("telephone");
							String proNumber = body.getString("proNumber");
							String proName = body.getString("proName");
							String cityNumber = body.getString("cityNumber");
							String cityName = body.getString("cityName");
							// imgList and serviceList arrive as strings and are parsed again as
							// JSON arrays below.
							String imgList = body.getString("imgList");
							String serviceList = body.getString("serviceList");
							// 门店图片 imgList
							if (imgList == null || imgList.equals("") || imgList.equals("null") || imgList.toString().equals("{}") || imgList.equals("[]")
									|| imgList.equals("[null]")) {
							} else {
								// 轮播图片
								this.initialize_xcmdpic(imgList);
								// The same image array already fed the carousel, and is parsed a
								// second time to build CarimglistGridItem records with ids of the
								// form shopCode...index.
								net.sf.json.JSONArray imgList1 = net.sf.json.JSONArray.fromString(imgList);
								if (!(imgList1 == null || imgList1.length() <= 0)) {
									int k = imgList1.length();
									for (int i = 0; i < k; i++) {
										JSONObject infoMap = imgList1.getJSONObject(i);
										String shopCode1 = infoMap.getString("shopCode");
										String shopImgUrl1 = infoMap.getString("shopImgUrl");
										String id = shopCode1 + "..." + i;

										CarimglistGridItem item = new CarimglistGridItem(id, shopCode1, 0, i, 0, "headname", shopCode1, shopImgUrl1, false);
										this.mCarimglistGridItemList.add(item);
									}
								}
							}
							// 服务项目 serviceList
							if (serviceList == null || serviceList.equals("") || serviceList.equals("null") || serviceList.toString().equals("{}")
									|| serviceList.equals("[]") || serviceList.equals("[null]")) {
							} else {
								net.sf.json.JSONArray serviceList1 = net.sf.json.JSONArray.fromString(serviceList);
								if (!(serviceList1 == null || serviceList1.length() <= 0)) {
									// Each service becomes one item in the full list and, when its
									// code is recognised, also an item in one category list.
									int k = serviceList1.length();
									for (int i = 0; i < k; i++) {
										JSONObject infoMap = serviceList1.getJSONObject(i);
										String serviceCode = infoMap.getString("serviceCode");
										String serviceName = infoMap.getString("serviceName");
										String serviceType = infoMap.getString("serviceType");
										String price = infoMap.getString("price");
										String finalPrice = infoMap.getString("finalPrice");

										double dbprice = 0;
										double dbfinalPrice = 0;
										double dbcost = 0;

										// A price that fails to parse leaves the zeros set above.
										// dbcost is the absolute gap between the two prices: price
										// 30 with final 25 gives 5, and final 35 also gives 5.
										try {
											dbprice = Double.valueOf(price);
											dbfinalPrice = Double.valueOf(finalPrice);
											dbcost = dbprice - dbfinalPrice;
											dbcost = Math.abs(dbcost);
										} catch (Exception e) {
											e.printStackTrace();
										}

										// 按服务编码归入四类服务
										int typeid = 0;
										// The four code sets do not overlap, so at most one test
										// matches. A code outside all of them keeps typeid 0 and
										// appears only in the full list, never under a tab.
										if (serviceCode.equals("81") || serviceCode.equals("3000")) {
											typeid = 1;
										}
										if (serviceCode.equals("5264")) {
											typeid = 2;
										}
										if (serviceCode.equals("82") || serviceCode.equals("3020") || serviceCode.equals("3023") || serviceCode.equals("3024")
												|| serviceCode.equals("5017") || serviceCode.equals("5018")) {
											typeid = 3;
										}
										if (serviceCode.equals("5261") || serviceCode.equals("4102") || serviceCode.equals("4080")) {
											typeid = 4;
										}

										String id = serviceCode + "..." + i;
										// Distance, chain and coordinates come from the intent
										// fields, while the shop identity and service data come
										// from this reply.
										CarserviceGridItem item = new CarserviceGridItem(id, serviceCode, 0, i, 0, "headname", shopCode, shopName, longitude_d,
												latitude_d, distance, distance_d, chain, address, serviceName, serviceType, serviceCode, finalPrice, price,
												dbcost, totalNum, typeid, dbfinalPrice, dbprice, false);

										if (typeid == 1) {
											this.mCarserviceGridItemList1.add(item);
										}
										if (typeid == 2) {
											this.mCarserviceGridItemList2.add(item);
										}
										if (typeid == 3) {
											this.mCarserviceGridItemList3.add(item);
										}
										if (typeid == 4) {
											this.mCarserviceGridItemList4.add(item);
										}

										this.mCarserviceGridItemList.add(item);
									}
									// The status text is set only inside the non-empty service
									// branch. Per the status note above, "2" and "3" reveal
									// tv_isStatus; "3" shows the offline text followed by
									// startTime and endTime.
									String text = "正常营业";
									if (isStatus.equals("2")) {
										tv_isStatus.setVisibility(View.VISIBLE);
										text = "已停用或已解约";
									}

									if (isStatus.equals("3")) {
										tv_isStatus.setVisibility(View.VISIBLE);
										text = "已下线 " + startTime + " 至 " + endTime;
									}
									tv_isStatus.setText(text);

									// This full-list height and data are replaced straight away by
									// init_xcmdxqpriceinfo(1) further down.
									int hz = this.mCarserviceGridItemList.size();

									if (hz <= 0) {
										tv_loading.setVisibility(View.VISIBLE);
										hz = 66;
									} else {
										hz = hz * 66;
										tv_loading.setVisibility(View.GONE);
									}

									ViewGroup.LayoutParams layoutParams = ly_serviceList.getLayoutParams();
									layoutParams.height = myda.Dp2Px(mContext, hz);
									ly_serviceList.setLayoutParams(layoutParams);

									Adapter_YhxcpriceTypeStickyGrid_mDataAdapter.setupdateData(mCarserviceGridItemList);
								}

							}
							// Shows category 1 after every successful reply, but switchtypeid is
							// not called, so all four tabs keep their unselected styling.
							init_xcmdxqpriceinfo(1);

							String id = shopCode + "..." + 0;
							// The id has the form shopCode followed by "...0"; the record is kept
							// in mxcmdxqGridItemList along with the image and full service lists.
							XcmdxqGridItem item = new XcmdxqGridItem(id, shopCode, 0, 0, 0, "headname", shopCode, shopName, address, startTime, endTime, openTimeStart,
									openTimeEnd, isStatus, doorPhotoUrl, longitude_d, latitude_d, score, totalNum, distance, distance_d, isOpen, chain, rating,
									telephone, proNumber, proName, cityNumber, cityName, mCarimglistGridItemList, mCarserviceGridItemList, false);
							this.mxcmdxqGridItemList.add(item);

							// 图片
							if (doorPhotoUrl == null || doorPhotoUrl.toString().equals("") || doorPhotoUrl.toString().equals("{}") || doorPhotoUrl.equals("[]")
									|| doorPhotoUrl.equals("[null]")) {
								ige_shopImgUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_error));
							} else {
								if (doorPhotoUrl.toString().equals("null")) {
									ige_shopImgUrl.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_stub));
								} else {
									ImageLoader.getInstance().displayImage(doorPhotoUrl, ige_shopImgUrl);
								}
							}

							tv_shopName.setText(shopName);
							tv_address.setText(address);
							tv_telephone.setText(telephone);
							tv_openTimeStartEnd.setText(openTimeStart + "---" + openTimeEnd);
							tv_score.setText(score);
							tv_totalNum.setText(totalNum + "");
							// Formats the intent-supplied distance to two decimals, so 1.234
							// becomes "1.23km".
							tv_distance.setText(String.format("%.2f", distance_d) + "km");
						}

					} else {
						// Shows the server's description through the application's message helper.
						myda.APPNote_tongyong(mContext, resultDesc);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each tap clears the earlier payment records and starts another thread, so repeated taps send
	 * repeated requests.
	 */
	private void requestpost_getCarWashOrderPay() {
		this.mSmapGridItemList.clear();
		mThread = new Thread(post_getCarWashOrderPay);
		mThread.start();
	}

	/**
	 * Started once from onCreate; its reply reaches decodeshopDetail through what code 1.
	 */
	private void requestpost_shopDetailrunnable() {
		mThread = new Thread(post_shopDetailrunnable);
		mThread.start();
	}
}
