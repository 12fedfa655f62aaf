/*
 * Shows the signed-in user's repair requests of one category in a sticky-header grid, and lets the
 * user open a request's details or delete it. onCreate reads the category and title from the
 * launching intent, builds the adapter over mBsbxGridItemList, then calls requestmode. requestmode
 * empties the list and runs repairListrunnable on a new thread. The result comes back through
 * mHandler as message 22, and decodebsbxlist refills the list. A delete tap stores repairId and
 * asks for confirmation, then repairDeleterunnable runs and its result arrives as message 44 in
 * decodedelete. After a successful delete, or when the detail page returns result 31, requestmode
 * reloads the list.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_BsbxTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestdelete;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_bsbx_onclick;
import com.quavalia.aka.typegriditem.BsbxGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_listbsbx extends BaseAPPActivity {
	private Context mContext;
	private ayun_app myda;
	private ImageView ige_fanhui;// 左上侧- 返回图标
	private TextView tv_fqhd;// 右上侧- 发起-文字+图标按钮
	private StickyGridHeadersGridView sgv_view;// 保事报修- 主体
	private Adapter_BsbxTypeStickyGrid Adapter_BsbxType_mDataAdapter;// 保事报修-Adapter

	private String Tag_newlistbsbx = "new_listbsbx";// 定义标识: 保事报修我的发起页面

	private TextView tv_title;// 抬头

	/**
	 * Replaced in initlist by the intent's "leixing" extra. It is sent to the server and also used
	 * in decodebsbxlist to keep only rows of this category; if the extra is absent it becomes null
	 * and no row matches.
	 */
	private String leixing = "1";// 类别
	private String title = "";// 标题

	/**
	 * Shared between the delete tap, the confirmation dialog and repairDeleterunnable, which reads
	 * it on the worker thread; requestmode resets it to empty.
	 */
	private String repairId = "";// ID

	private Dialogrequestsucess.Builder Dialogbuilder = null;// 自定义-通用dialog
	private Dialogrequestdelete.Builder Delete_Dialogbuilder = null;// 自定义-删除dialog

	/**
	 * The same list instance is handed to the adapter in init_bsbxinfo, so clearing or appending
	 * here changes what the adapter holds; setupdateData is called afterwards to redraw.
	 */
	private List<BsbxGridItem> mBsbxGridItemList = new ArrayList<BsbxGridItem>();

	/**
	 * 点击事件: 右上侧-发起-发起按钮
	 */
	private View.OnClickListener tv_fqhd_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(new_listbsbx.this, new_fqhd.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
		}
	};

	/**
	 * 点击事件: 左上侧-返回图标
	 */
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * app1接口: 保事报修 -点击事件
	 */
	private interface_bsbx_onclick itface_listbsbx = new interface_bsbx_onclick() {

		// Acts only when flag is true and position is inside the list. Every field is read from
		// the list item itself, trimmed, and passed on to open the detail page.
		@Override
		public void OnSingleClick_room(boolean flag, int position, int typeid, String titlename, String iconname) {
			if (flag) {
				if (mBsbxGridItemList != null) {
					int size1 = mBsbxGridItemList.size();
					if (size1 > 0) {
// 判断数据区域是否超过范围
						if (position < size1) {
							int bsbx_leixing = mBsbxGridItemList.get(position).getbsbx_leixing();
							String bsbx_person = mBsbxGridItemList.get(position).getbsbx_person().toString().trim();
							int bsbx_tuisong = mBsbxGridItemList.get(position).getbsbx_tuisong();
							String bsbx_chuli = mBsbxGridItemList.get(position).getbsbx_chuli().toString().trim();
							String bsbx_date1 = mBsbxGridItemList.get(position).getbsbx_date1().toString().trim();
							int bsbx_state = mBsbxGridItemList.get(position).getbsbx_state();
							String bsbx_typeId = mBsbxGridItemList.get(position).getbsbx_typeId().toString().trim();
							String bsbx_repairId = mBsbxGridItemList.get(position).getbsbx_repairId().toString().trim();
							String bsbx_bno = mBsbxGridItemList.get(position).getbsbx_bno().toString().trim();
							String bsbx_clrxm = mBsbxGridItemList.get(position).getbsbx_clrxm().toString().trim();
							String bsbx_pdage = mBsbxGridItemList.get(position).getbsbx_pdage().toString().trim();
							String bsbx_hno = mBsbxGridItemList.get(position).getbsbx_hno().toString().trim();
							String bsbx_title1 = mBsbxGridItemList.get(position).getbsbx_title().toString().trim();
							String bsbx_ano = mBsbxGridItemList.get(position).getbsbx_ano().toString().trim();
							String bsbx_clrdh = mBsbxGridItemList.get(position).getbsbx_clrdh().toString().trim();
							String bsbx_date2 = mBsbxGridItemList.get(position).getbsbx_date2().toString().trim();
							String bsbx_tel = mBsbxGridItemList.get(position).getbsbx_tel().toString().trim();
							String bsbx_pingjia = mBsbxGridItemList.get(position).getbsbx_pingjia().toString()
									.trim();
							String bsbx_regionId = mBsbxGridItemList.get(position).getbsbx_regionId().toString()
									.trim();
							String bsbx_bemo = mBsbxGridItemList.get(position).getbsbx_bemo().toString().trim();
							String bsbx_clrq = mBsbxGridItemList.get(position).getbsbx_clrq().toString().trim();
							String bsbx_communityName = mBsbxGridItemList.get(position).getbsbx_communityName()
									.toString().trim();
							String bsbx_result = mBsbxGridItemList.get(position).getbsbx_result().toString().trim();
							String bsbx_communityNo = mBsbxGridItemList.get(position).getbsbx_communityNo()
									.toString().trim();

							baoshibaoxiuxiangqing(position, bsbx_leixing, bsbx_person, bsbx_tuisong, bsbx_chuli,
									bsbx_date1, bsbx_state, bsbx_typeId, bsbx_repairId, bsbx_bno, bsbx_clrxm,
									bsbx_pdage, bsbx_hno, bsbx_title1, bsbx_ano, bsbx_clrdh, bsbx_date2, bsbx_tel,
									bsbx_pingjia, bsbx_regionId, bsbx_bemo, bsbx_clrq, bsbx_communityName,
									bsbx_result, bsbx_communityNo);
						}
					}
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean flag, int position) {
		}

		// Delete request for the row at position, with the same flag and range checks as a single
		// click; state is not consulted.
		@Override
		public void OnZgbsbClick_room(boolean flag, int position, int state) {
			if (flag) {
				if (mBsbxGridItemList != null) {
					int size1 = mBsbxGridItemList.size();
					if (size1 > 0) {
// 判断数据区域是否超过范围
						if (position < size1) {
							String repairId1 = mBsbxGridItemList.get(position).getbsbx_repairId().toString().trim();
							// Kept in the field rather than passed along, because the dialog's OK
							// listener in Note_delete reads repairId later.
							repairId = repairId1;
							Note_delete("您确认删除当前报修单？");
						}
					}
				}
			}
		}

	};

	/**
	 * 保事报修 -线程回调处理
	 */
	protected Handler mHandler = new Handler() {
		// Created on the activity's thread during field initialisation, so results posted by the
		// worker threads are handled on the UI thread, where touching the adapter is allowed.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 22 is the first code given to repairListrunnable.
			case 22:
// 我的发起-保事报修- list
				decodebsbxlist(msg.obj.toString().trim());
				break;
			// 33, the other code given to repairListrunnable, is received but nothing is done.
			case 33:

				break;
			// 44 is the first code given to repairDeleterunnable; 55, its other code, is ignored
			// below.
			case 44:
// 我的发起-保事报修-repairDelete
				decodedelete(msg.obj.toString().trim());
				break;
			case 55:

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 保事报修-查询回调
	 */
	MyRunnable repairListrunnable = new MyRunnable(22, 33, mHandler, new IThreadCallback() {
		// Runs on the thread started by requestmode. The community number is read from the
		// household stored at the saved index; a missing or non-numeric index, or an index past
		// the array, throws out of doInThread.
		@Override
		public Object doInThread() throws Exception {
			String communityNo = "";

			JSONArray jsonArray = JSONArray.fromString(getSpStringForKey("User_household"));
			int u_i = Integer.parseInt(getSpStringForKey("User_household_index"));
			JSONObject jsobjet_xiaoxiu = jsonArray.getJSONObject(u_i);
			communityNo = jsobjet_xiaoxiu.getString("communityNo");

			String url = "";
			JSONObject json = new JSONObject();
			String userid = getSpStringForKey("userid");
			String encryption_key = getSpStringForKey("encryption_key");
			json.put("key", encryption_key);
			json.put("userid", userid);
			json.put("communityNo", communityNo);
			// The category is sent to the server, and decodebsbxlist still filters the returned
			// rows by it.
			json.put("leixing", leixing);
			// url starts empty and is replaced by the response text from the "repairList" call;
			// that text is what this callback returns.
			url = WebServiceHelper.sendPost(url, "repairList", json.toString());
			return url;
		}
	});

	/**
	 * 删除-回调
	 */
	MyRunnable repairDeleterunnable = new MyRunnable(44, 55, mHandler, new IThreadCallback() {
		// repairId is read when the thread runs, so requestrepairDelete must set the field before
		// starting the thread.
		@Override
		public Object doInThread() throws Exception {
			String url = "";
			JSONObject json = new JSONObject();
			String userid = getSpStringForKey("userid");
			String encryption_key = getSpStringForKey("encryption_key");
			json.put("key", encryption_key);
			json.put("userid", userid);
			json.put("repairId", repairId);
			url = WebServiceHelper.sendPost(url, "repairDelete", json.toString());
			return url;
		}
	});

	/**
	 * 点击返回键，重写
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen; repeats from a held key fall through to
		// the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onDestroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application's reference to this activity, which onCreate set.
		if (myda.AcitvityW_Newlistbsbx != null) {
			myda.AcitvityW_Newlistbsbx = null;
		}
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
	 * 保事报修查询 数据显示处理
	 * 
	 * @param obj
	 */
	private void decodebsbxlist(Object obj) {
		// An empty text, an empty object or array, or "[null]" is treated as no answer and leaves
		// the list as it is.
		if (obj != null) {
			if (!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]")
					&& !obj.toString().equals("[null]")) {
				if (obj != null) {
					try {
						if (!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]")
								&& !obj.toString().equals("[null]")) {
							String codeString = "";
							String responseString = obj.toString().trim();
							// Only errorCode "S0000" fills the list; any other code leaves it
							// empty without a message, because requestmode cleared it before the
							// request.
							JSONObject json = new JSONObject(responseString);
							codeString = json.getString("errorCode");
							json.getString("msg");

							if (codeString.equals("S0000")) {
// 请求数据成功
								String datasString = json.getString("datas");
								if (datasString != null && !datasString.equals("{}") && !datasString.equals("")
										&& !datasString.equals("[]") && !datasString.equals("[null]")) {

									JSONArray jsonObject = JSONArray.fromString(datasString);
									if (jsonObject != null) {
										if (jsonObject.length() > 0) {
											int json_leng1 = jsonObject.length();

											// Each element must carry every key read below, with
											// leixing, tuisong and state as integers. A missing
											// key throws to the catch, which stops the loop; rows
											// added before that stay in the list, but the adapter
											// update after the loop is skipped.
											for (int i = 0; i <= (json_leng1 - 1); i++) {
												JSONObject jObject5 = jsonObject.getJSONObject(i);
												int leixing = jObject5.getInt("leixing");// 类别
												String person = jObject5.getString("person");// 值班员
												int tuisong = jObject5.getInt("tuisong");// 推送状态：1、已推送；
												// 0、未推送
												String chuli = jObject5.getString("chuli");// 处理人
												String date1 = jObject5.getString("date1");// 提交时间
												int state = jObject5.getInt("state");// 报修状态：0、未处理；
												// 1、接单；
												// 2、处理中；
												// 3、完成；
												// 4、超时
												String typeId = jObject5.getString("typeId");// 报修类型ID
												String repairId = jObject5.getString("repairId");// 报修ID
												String bno = jObject5.getString("bno");// 楼栋号
												String clrxm = jObject5.getString("clrxm");// 创建人姓名
												String pdage = jObject5.getString("pdage");// 创建人类别：1、业主；2、家属
												String hno = jObject5.getString("hno");// 房号
												String title = jObject5.getString("title");// 主题
												String ano = jObject5.getString("ano");// 创建人编号
												String clrdh = jObject5.getString("clrdh");// 创建人电话
												String date2 = jObject5.getString("date2");// 处理时间
												String tel = jObject5.getString("tel");// 处理人电话
												String pingjia = jObject5.getString("pingjia");// 评价
												String regionId = jObject5.getString("regionId");// 片区ID
												String bemo = jObject5.getString("bemo");// 备注
												String clrq = jObject5.getString("clrq");// 创建日期
												String communityName = jObject5.getString("communityName");// 小区名称
												String result = jObject5.getString("result");// 处理结果
												String communityNo = jObject5.getString("communityNo");// 小区号

												// Maps state 0 to 4 onto the application's state
												// names; any other value, such as 7, keeps
												// StateName0.
												String zt_name = myda.StateName0;
												if (state == 0) {
													zt_name = myda.StateName0;
												} else if (state == 1) {
													zt_name = myda.StateName1;
												} else if (state == 2) {
													zt_name = myda.StateName2;
												} else if (state == 3) {
													zt_name = myda.StateName3;
												} else if (state == 4) {
													zt_name = myda.StateName4;
												}

												// The local int leixing hides the field, so
												// this.leixing is the String category. A row with
												// leixing 1 is kept when the field is "1" and
												// dropped when it is "2".
												if (Integer.toString(leixing).equals(this.leixing)) {
													// Both leading string arguments join typeId with the
													// loop index; for example typeId "5" at i 2 gives
													// "5=2" and "5...2".
													BsbxGridItem bsbx_item = new BsbxGridItem(typeId + "=" + i,
															typeId + "..." + i, 0,
															i, 0, typeId, leixing, person, tuisong, chuli,
															date1, state, zt_name, typeId, repairId, bno, clrxm,
															pdage, hno, title, ano, clrdh, date2, tel, pingjia,
															regionId, bemo, clrq, communityName, result,
															communityNo, false);
													mBsbxGridItemList.add(bsbx_item);
												}

											}

// 数据更新
											Adapter_BsbxType_mDataAdapter
													.setupdateData(mBsbxGridItemList);
										}
									}
								}
							}
						}
					} catch (Exception e) {
						// Parse failures are only printed, and the user sees no message.
						e.printStackTrace();
					}
				}
			} else {
// 反馈信息异常
			}
		} else {
// 反馈信息异常
		}

	}

	/**
	 * 实例化保事报修-详情页面
	 */
	private void init_bsbxinfo() {
// 1.初始化
		mBsbxGridItemList.clear();
		// The adapter is built once over the shared list. This must run after initlist, which
		// finds sgv_view, and before requestmode, which calls setupdateData on the adapter.
		if (Adapter_BsbxType_mDataAdapter == null) {
			Adapter_BsbxType_mDataAdapter = new Adapter_BsbxTypeStickyGrid(mContext, myda,
					mBsbxGridItemList, itface_listbsbx);
		}

// 2.数据更新
		Adapter_BsbxType_mDataAdapter.setupdateData(mBsbxGridItemList);
// 3.上关联响应
		sgv_view.setAdapter(Adapter_BsbxType_mDataAdapter);
	}

	/**
	 * 跳转：保事报修详情
	 * 
	 * @param position
	 * @param leixing
	 * @param person
	 * @param tuisong
	 * @param chuli
	 * @param date1
	 * @param state
	 * @param typeId
	 * @param repairId
	 * @param bno
	 * @param clrxm
	 * @param pdage
	 * @param hno
	 * @param title
	 * @param ano
	 * @param clrdh
	 * @param date2
	 * @param tel
	 * @param pingjia
	 * @param regionId
	 * @param bemo
	 * @param clrq
	 * @param communityName
	 * @param result
	 * @param communityNo
	 */
	private void baoshibaoxiuxiangqing(int position, int leixing, String person, int tuisong, String chuli,
			String date1, int state, String typeId, String repairId, String bno, String clrxm, String pdage,
			String hno, String title, String ano, String clrdh, String date2, String tel, String pingjia,
			String regionId, String bemo, String clrq, String communityName, String result, String communityNo) {
		// The position argument is not put into the intent. The integer fields leixing, tuisong
		// and state travel as int extras and all others as strings.
		Intent intent = new Intent(this, new_xqbsssp.class);

		intent.putExtra("leixing", leixing);
		intent.putExtra("person", person);
		intent.putExtra("tuisong", tuisong);

		intent.putExtra("chuli", chuli);
		intent.putExtra("date1", date1);
		intent.putExtra("state", state);

		intent.putExtra("typeId", typeId);
		intent.putExtra("repairId", repairId);
		intent.putExtra("bno", bno);

		intent.putExtra("clrxm", clrxm);
		intent.putExtra("pdage", pdage);
		intent.putExtra("hno", hno);

		intent.putExtra("title", title);
		intent.putExtra("ano", ano);
		intent.putExtra("clrdh", clrdh);

		intent.putExtra("date2", date2);
		intent.putExtra("tel", tel);
		intent.putExtra("pingjia", pingjia);

		intent.putExtra("regionId", regionId);
		intent.putExtra("bemo", bemo);
		intent.putExtra("clrq", clrq);

		intent.putExtra("communityName", communityName);
		intent.putExtra("result", result);
		intent.putExtra("communityNo", communityNo);

		// Request code 100 is matched in onActivityResult, which reloads the list when the page
		// returns result 31.
		startActivityForResult(intent, 100);
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 提示: 通用提示框，确定后重新查询
	 * 
	 * @param message
	 */
	private void Note_tishixinxi(String message) {
		// The builder is created once and reused, so title, message and listener are set again on
		// every call. Each call shows a new dialog from create().
		if (Dialogbuilder == null) {
			Dialogbuilder = new Dialogrequestsucess.Builder(mContext, "提示", message);
		}
		Dialogbuilder.setTitle("提示");
		Dialogbuilder.setMessage(message);
		Dialogbuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming the success message reloads the list, which also clears repairId.
				requestmode();
			}
		});

// 创建
		Dialogbuilder.create().show();
	}

	/**
	 * 提示: 删除信息通用提示框
	 * 
	 * @param message
	 */
	private void Note_delete(String message) {
		// Reused builder, as in Note_tishixinxi. OK deletes whatever repairId holds at the moment
		// it is pressed.
		if (Delete_Dialogbuilder == null) {
			Delete_Dialogbuilder = new Dialogrequestdelete.Builder(mContext, "提示", message);
		}
		Delete_Dialogbuilder.setTitle("提示");
		Delete_Dialogbuilder.setMessage(message);
		Delete_Dialogbuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				requestrepairDelete(repairId);
			}
		});

		// Cancel only closes the dialog; repairId stays set until the next requestmode.
		Delete_Dialogbuilder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

// 创建
		Delete_Dialogbuilder.create().show();
	}

	/**
	 * 删除： 返回数据处理
	 * 
	 * @param obj
	 */
	private void decodedelete(String obj) {
		// Same no-answer checks as decodebsbxlist. "S0000" shows the success dialog, whose OK
		// reloads the list; any other code shows a short failure toast; parse errors are only
		// printed.
		if (obj != null) {
			if (!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]")
					&& !obj.toString().equals("[null]")) {
				if (obj != null) {
					try {
						if (!obj.toString().equals("") && !obj.toString().equals("{}") && !obj.toString().equals("[]")
								&& !obj.toString().equals("[null]")) {
							String codeString = "";
							String responseString = obj.toString().trim();
							JSONObject json = new JSONObject(responseString);
							codeString = json.getString("errorCode");
							json.getString("msg");

							if (codeString.equals("S0000")) {
// 删除成功
								Note_tishixinxi("删除成功");
							} else {
// 没删除成功
								Toast.makeText(mContext, "删除失败!", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
// 反馈信息异常
			}
		} else {
// 反馈信息异常
		}
	}

	/**
	 * 我的发起-保事报修-查询
	 */
	private void requestmode() {
		// Order matters: the list is emptied and pushed to the adapter so stale rows disappear
		// while loading, then a new thread runs the query. mThread is inherited, and each call
		// replaces the reference without stopping an earlier thread.
		repairId = "";
		mBsbxGridItemList.clear();
		Adapter_BsbxType_mDataAdapter.setupdateData(mBsbxGridItemList);
		mThread = new Thread(repairListrunnable);
		mThread.start();
	}

	/**
	 * 我的发起-保事报修-删除
	 */
	private void requestrepairDelete(String etWuYeId) {
		// The field is set before the thread starts, because repairDeleterunnable reads repairId
		// when it runs.
		repairId = etWuYeId;
		mThread = new Thread(repairDeleterunnable);
		mThread.start();
	}

	@Override
	public void SuccessResult(Object resultObj) {

	}

	/**
	 * onActivityResult回调到此处处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the detail page launched with code 100 and finishing with result 31 triggers a
		// reload; all other results are ignored.
		if (requestCode == 100 && resultCode == 31) {
// 刷新
			requestmode();
		}
	}

	/**
	 * 初始化
	 */
	private void initlist() {
		ige_fanhui = (ImageView) findViewById(R.id.newlistbsbx_ige_fanhui);
		tv_fqhd = (TextView) findViewById(R.id.newlistbsbx_tv_fqhd);
		tv_title = (TextView) findViewById(R.id.newlistbsbx_tv_title);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newlistbsbx_sgv_view);

// 2.响应设置
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		tv_fqhd.setOnClickListener(tv_fqhd_onclick);

		Intent intent = getIntent();
		// getStringExtra returns null when the extra is missing, and that null is stored in
		// leixing and title as is.
		String leixing1 = intent.getStringExtra("leixing");
		String title1 = intent.getStringExtra("title");

		leixing = leixing1;
		title = title1;

		tv_title.setText(title);
	}

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView; Android rejects it once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_listbsbx);

		myda = (ayun_app) this.getApplication();
		myda.setstatetitle(this);

		mContext = this;// 实例化:上下文

		// Registers this activity with the application; onDestroy clears the registration.
		myda.AcitvityW_Newlistbsbx = this;

// 1.初始化界面-保事报修- 详情页面
		initlist();
// 2.实例化:保事报修 - 详情页面
		init_bsbxinfo();

		// Starts the first load; init_bsbxinfo above must have created the adapter, or
		// setupdateData in requestmode would fail.
		requestmode();

	}

}
