/*
 * Shows records parsed from JSON in a sticky-header grid and passes room clicks on to a listener
 * set from outside. The constructor inflates the layout, finds the grid and binds one adapter to
 * the shared item list, so later calls only change that list and hand it to the adapter.
 * setgriditemdatas parses a JSON array text, keeps only records whose status is 1, sorts them by
 * year and then by month, and pushes the list to the adapter. The inner click handler forwards a
 * click only when it is checked and the list has items, and it calls the outside listener without
 * a null check, so Set_OnClick_interface must run before such a click arrives.
 */
package com.quavalia.aka.viewcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_JfzdTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_jfzd_onclick;
import com.quavalia.aka.interfacetype.interface_lyyjfzd;
import com.quavalia.aka.typegriditem.JfzdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class view_lyyjfzd extends LinearLayout {

	private String Tag_viewlyyjfzd = "view_lyyjfzd";
	private Context mContext;
	private StickyGridHeadersGridView sgv_view;
	/**
	 * Single list object, changed in place and never reassigned; it is the same object given to
	 * the adapter's constructor and to setupdateData.
	 */
	private List<JfzdGridItem> mJfzdGridItemList = new ArrayList<JfzdGridItem>();
	private Adapter_JfzdTypeStickyGrid Adapter_JfzdType_mDataAdapter = null;
	// 定义接口
	private interface_lyyjfzd intface_lyyjfzd;
	private ayun_app myda;
	/**
	 * Adapter-side handler: it drops unchecked clicks and clicks that arrive while the list is
	 * empty, and passes the rest to intface_lyyjfzd with the same arguments.
	 */
	private interface_jfzd_onclick itface_jfzd = new interface_jfzd_onclick(){
		@Override
		public void OnSingleClick_room(boolean ischecked, int headerposi,
				int grideposi, String housenumber,String region_building) {
			if (ischecked) {
				if (mJfzdGridItemList != null && mJfzdGridItemList.size() > 0) {
					intface_lyyjfzd.OnSingleClick_room(ischecked, headerposi,
							grideposi, housenumber,region_building);
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean ischecked, int headerposi) {
		}

		@Override
		public void OnZgbsbClick_room(boolean ischecked, int headerposi,
				int grideposi) {
			if (ischecked) {
				if (mJfzdGridItemList != null && mJfzdGridItemList.size() > 0) {
					intface_lyyjfzd.OnZgbsbClick_room(ischecked, headerposi,
							grideposi);
				}
			}
		}
	};
	
	/**
	 * Replaces any earlier listener, so only the latest one receives forwarded clicks.
	 */
	public void Set_OnClick_interface(interface_lyyjfzd intface_lyyjfzd_) {
		intface_lyyjfzd = intface_lyyjfzd_;
	}

	public view_lyyjfzd(Context context, AttributeSet attrs, ayun_app myda_) {
		super(context, attrs);
		LayoutInflater.from(context)
				.inflate(R.layout.view_lyyjfzd, this, true);
		mContext = context;
		myda = myda_;
		// The grid must be found before init_jfzdinfo runs, because that method calls setAdapter
		// on it.
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.view_lyyjfzd_sgv_view);
		init_jfzdinfo();
	}

	private void init_jfzdinfo() {
		mJfzdGridItemList.clear();

		// The adapter is built once and then reused; later refreshes only go through
		// setupdateData.
		if (Adapter_JfzdType_mDataAdapter == null) {
			Adapter_JfzdType_mDataAdapter = new Adapter_JfzdTypeStickyGrid(
					mContext, myda, mJfzdGridItemList, itface_jfzd, 0);
		}

		Adapter_JfzdType_mDataAdapter.setupdateData(mJfzdGridItemList);
		// 绑定gridview
		sgv_view.setAdapter(Adapter_JfzdType_mDataAdapter);
	}
	
	/**
	 * Empties the shared list in place; unlike setgriditemdatas, it does not call setupdateData
	 * afterwards.
	 */
	public void setgriditemclear() {
		this.mJfzdGridItemList.clear();
	}
	
	/**
	 * Returns the live list rather than a copy, so a caller's changes alter the list that this
	 * view sorts and passes to the adapter.
	 */
	public List<JfzdGridItem> getgriditemdatas() {
		return this.mJfzdGridItemList;
	}

	/**
	 * Appends items to the current list without clearing it, sorts the whole list and pushes it to
	 * the adapter. Null, "", "[]" and "[null]" return at once and change nothing. Any exception
	 * while reading a record is caught and printed. In that case, items added before the failing
	 * record stay in the list, and both the sort and the adapter update are skipped.
	 */
	public void setgriditemdatas(Object object) {
		// 判断数据不为空
		if (object != null && !object.toString().equals("")) {
			if (object != null) {
				try {
					if (object.toString().equals("")
							|| object.toString().equals("[]")
							|| object.toString().equals("[null]")) {
						return;
					}

					JSONArray chuchunjsonArray = JSONArray.fromString(object
							.toString().trim());

					if (chuchunjsonArray != null) {
						// An empty array skips both the sort and the adapter update.
						if (chuchunjsonArray.length() > 0) {
							int count = chuchunjsonArray.length();
							for (int k = 0; k <= (count - 1); k++) {

								JSONObject jb2 = chuchunjsonArray
										.getJSONObject(k);

								int zkje = jb2.getInt("zkje");
								int pay2 = jb2.getInt("pay2");
								String kssj = jb2.getString("kssj");
								int je = jb2.getInt("je");
								String payment = jb2.getString("payment");
								String cjr = jb2.getString("cjr");
								String cjrq = jb2.getString("cjrq");
								int bdang = jb2.getInt("bdang");
								int hcts = jb2.getInt("hcts");
								String years = jb2.getString("years");
								int payMoney = jb2.getInt("payMoney");
								String ano = jb2.getString("ano");
								int status = jb2.getInt("status");
								String jssj = jb2.getString("jssj");
								String propertyId = jb2
										.getString("propertyId");
								String bemo = jb2.getString("bemo");
								String tradeNo = jb2.getString("tradeNo");
								String jflb = jb2.getString("jflb");
								int xmid = jb2.getInt("xmid");
								double payje = jb2.getDouble("payje");
								String jfrq = jb2.getString("jfrq");
								int jianmian = jb2.getInt("jianmian");
								String bno = jb2.getString("bno");
								String yjrq = jb2.getString("yjrq");
								String hno = jb2.getString("hno");
								double wyhcq = jb2.getDouble("wyhcq");
								String tel = jb2.getString("tel");
								int totalMoney = jb2.getInt("totalMoney");
								int yezhu = jb2.getInt("yezhu");
								int pay3 = jb2.getInt("pay3");
								String communityNo = jb2
										.getString("communityNo");
								String months = jb2.getString("months");
								// overDays and overMoney are optional and default to 0. Every
								// other key is required, and a missing one ends the whole parse
								// through the outer catch.
								int overDays = 0;
								if (jb2.has("overDays")) {
									int overDays_ = jb2.getInt("overDays");
									overDays = overDays_;
								}
								double overMoney = 0;
								if (jb2.has("overMoney")) {
									double overMoney_ = jb2.getDouble("overMoney");
									overMoney = overMoney_;
								}

								// 只保留状态为1的记录
								if (status == 1) {
									// Ids are built from communityNo and the array index k: for
									// example, community "A1" at index 3 gives "A1=3" and
									// "A1...3". Because k counts every record, records filtered
									// out by status leave gaps in the numbering.
									JfzdGridItem gi_2 = new JfzdGridItem(
											communityNo + "=" + k, communityNo
													+ "..." + k, 0, k, 0,
											"headname", zkje, pay2, kssj, je,
											payment, cjr, cjrq, bdang, hcts,
											years, payMoney, ano, status, jssj,
											propertyId, bemo, tradeNo, jflb,
											xmid, payje, jfrq, jianmian, bno,
											yjrq, hno, wyhcq, tel, totalMoney,
											yezhu, pay3, communityNo, months,
											overDays,overMoney,
											false);
									mJfzdGridItemList.add(gi_2);
								}
							}

							// 按年份、月份升序排列
							Collections.sort(mJfzdGridItemList,
									new Comparator<JfzdGridItem>() {
										// Compares years as integers and falls back to months on a
										// tie. For example, years 1 and 2 give -1, so year 1 sorts
										// first whatever the months. If any year or month does not
										// parse as an integer, the catch leaves compareResult at
										// 0, and that pair compares as equal.
										public int compare(JfzdGridItem arg0,
												JfzdGridItem arg1) {
											int compareResult = 0;
											try {
												int arg0_compare = 0;
												int arg1_compare = 0;

												arg0_compare = Integer
														.parseInt(arg0
																.getjfzd_years());
												arg1_compare = Integer
														.parseInt(arg1
																.getjfzd_years());
												compareResult = arg0_compare
														- arg1_compare;

												if (compareResult == 0) {
													// 年份相同再按月份比较
													int arg0_compare_date = 0;
													int arg1_compare_date = 0;

													String arg0_date = arg0
															.getjfzd_months();
													String arg1_date = arg1
															.getjfzd_months();
													arg0_compare_date = Integer
															.parseInt(arg0_date);
													arg1_compare_date = Integer
															.parseInt(arg1_date);
													compareResult = arg0_compare_date
															- arg1_compare_date;

												}

											} catch (Exception e) {
												e.printStackTrace();
											}

											return compareResult;
										}
									});

							// 此时表示数据获取完毕
							Adapter_JfzdType_mDataAdapter
									.setupdateData(mJfzdGridItemList);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

}
