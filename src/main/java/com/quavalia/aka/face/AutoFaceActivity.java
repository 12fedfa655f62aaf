/*
 * Shows a QR code that the user scans at a community's access-control gate while enrolling their
 * face. onCreate binds the views and wires three click listeners, then setSpinner parses the
 * stored household list (a JSON array under "User_household") into two lists: mList of
 * AutoFaceItem records and org_data of HItem labels shown in the spinner. Picking a spinner entry
 * copies that record's four codes into the temp_ fields, calls create_qr and rewrites the
 * instruction text with the community name. create_qr encrypts a query-style string of those codes
 * plus the stored user id with AESOperator, prefixes "er_" and draws the result into the code
 * ImageView.
 */
package com.quavalia.aka.face;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.common.AutoFaceItem;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.DelayThread;
import com.quavalia.common.HItem;
import com.quavalia.util.AESOperator;
import com.quavalia.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AutoFaceActivity extends BaseActivity {
	private Spinner sp_community;
	private RelativeLayout back;
	private Button back1;
	private ImageView code;
	private ImageView cdload;
	private Button bt_showButton;
	private Button cd_change;
	private ImageView ige_fanhui;
	private TextView tv_show;
	/**
	 * Household records in JSON array order; spinner positions are used directly as indexes into
	 * this list.
	 */
	private List<AutoFaceItem> mList;
	private String Tag_AutoFaceActivity = "AutoFaceActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_face);
		sp_community = (Spinner) findViewById(R.id.sp_community);
		code = (ImageView) findViewById(R.id.qr_code);
		cdload = (ImageView) findViewById(R.id.cdload);
		bt_showButton = (Button) findViewById(R.id.bt_show);
		bt_showButton.setOnClickListener(bt_showOnclick);
		cd_change = (Button) findViewById(R.id.cd_change);
		cd_change.setOnClickListener(selectOnclick);
		tv_show = (TextView) findViewById(R.id.tv_show);
		ige_fanhui = (ImageView) findViewById(R.id.autoface_ige_fanhui);
		ige_fanhui.setOnClickListener(backonclick);
		setSpinner();
	}

	/**
	 * Codes of the currently selected household, filled by setSpinner and the spinner listener and
	 * read by create_qr; until one of them runs, the QR would carry empty values.
	 */
	String temp_ano = "";
	String temp_bno = "";
	String temp_hno = "";
	String temp_cno = "";
	/**
	 * Holds the instruction text last shown in tv_show.
	 */
	String communityName = "";

	/**
	 * Example: with cno "C1", bno "B2", ano "A3", hno "H4" and userid "u9" the plain text is
	 * c=C1&b=B2&a=A3&h=H4&p=u9, which is encrypted and shown as "er_" followed by the cipher text.
	 */
	public void create_qr() {
		Calendar cd1 = Calendar.getInstance();
		int year1 = cd1.get(Calendar.YEAR); /* 获取年份 */
		int month1 = cd1.get(Calendar.MONTH) + 1; /* 获取月份 */
		int day1 = cd1.get(Calendar.DATE); /* 获取日 */
		String day = "JL!@#123" + String.valueOf(year1) + String.format("%02d", month1)
				+ String.format("%02d", day1);
		String userid = getSpStringForKey("userid");
		String QR_String = "c=" + temp_cno + "&b=" + temp_bno + "&a=" + temp_ano + "&h=" + temp_hno + "&p=" + userid;
		String get_temp = null;
		try {
			get_temp = AESOperator.getInstance().encrypt(QR_String);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If encrypt threw, get_temp is still null here and string concatenation yields "er_null".
		String QR_2CODE = "er_" + get_temp;
		try {

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			// When reached from onCreate the ImageView has not been laid out yet, so getWidth()
			// returns 0; the screen width is passed alongside it.
			Bitmap qrcode = Utils.createQRCode(QR_2CODE, code.getWidth(), screenWidth);
			code.setImageBitmap(qrcode);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Closes the screen from the back icon.
	 */
	View.OnClickListener backonclick = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Redraws the QR from whatever codes the temp_ fields currently hold.
	 */
	View.OnClickListener bt_showOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			create_qr();
		}
	};

	/**
	 * Spins the change button, clears the spin from the runnable handed to DelayThread with 1300,
	 * then opens the spinner's dropdown.
	 */
	View.OnClickListener selectOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			// 添加选框旋转动画效果
			Animation operatingAnim = AnimationUtils.loadAnimation(v.getContext(), R.anim.tip);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			if (operatingAnim != null) {
				final Button cd_change = (Button) findViewById(R.id.cd_change);
				cd_change.startAnimation(operatingAnim);
				DelayThread dt = new DelayThread(new Runnable() {
					@Override
					public void run() {
						try {
							cd_change.clearAnimation();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1300l);
				dt.start();
			}
			// Opening the dropdown does not wait for the animation; a pick then goes through the
			// item-selected listener set in setSpinner.
			sp_community.performClick();
		}
	};

	/**
	 * Builds both lists from the stored JSON, shows the text for the first record, selects the
	 * stored household index and draws its QR; any parse failure is caught and leaves the spinner
	 * without an adapter.
	 */
	private void setSpinner() {
		String casesSt = getSpStringForKey("User_household");
		// 异常数据处理
		if (casesSt != null) {
			if (!casesSt.equals("") && !casesSt.equals("[]") && !casesSt.equals("[null]") && casesSt != null) {
				// 解析JSON数组
				try {
					JSONArray jArray = JSONArray.fromString(casesSt);
					if (jArray != null && !jArray.toString().equals("") && !jArray.toString().equals("[]")
							&& !jArray.toString().equals("[null]")) {
						ArrayList<HItem> org_data = new ArrayList<HItem>();
						mList = new ArrayList<AutoFaceItem>();
						AutoFaceItem peritem = null;
						for (int k = 0; k < jArray.length(); k++) {
							JSONObject jsonObject = jArray.getJSONObject(k);
							peritem = new AutoFaceItem(jsonObject.getString("communityNo"), jsonObject.getString("ano"),
									jsonObject.getString("bno"), jsonObject.getString("hno"),
									jsonObject.getString("communityName"));
							mList.add(peritem);
							// Every entry but the last is compared with the next one; the last is
							// only handled when it is the sole entry.
							if (k <= jArray.length() - 2) {
								// 多个楼栋时
								if (k == 0) {
									// 首次进入该用户导入所有楼栋信息；
									JSONObject jsonObject1 = jArray.getJSONObject(k);
									JSONObject jsonObject2 = jArray.getJSONObject(k + 1);
									if (jsonObject1.getString("communityName")
											.equals(jsonObject2.getString("communityName"))) {
										HItem bean1 = new HItem(k, jsonObject1.getString("communityName")
												+ jsonObject1.getString("bname") + jsonObject1.getString("aname"));
										bean1.setCno(jsonObject1.getString("communityNo"));
										bean1.setCname(jsonObject1.getString("communityName"));
										HItem bean2 = new HItem(k + 1, jsonObject2.getString("communityName")
												+ jsonObject2.getString("bname") + jsonObject2.getString("aname"));
										bean2.setCno(jsonObject2.getString("communityNo"));
										bean2.setCname(jsonObject2.getString("communityName"));
										// 添加到数据集
										org_data.add(bean1);
										org_data.add(bean2);
									} else {
										HItem bean1 = new HItem(k + 1, jsonObject1.getString("communityName"));
										bean1.setCno(jsonObject1.getString("communityNo"));
										bean1.setCname(jsonObject1.getString("communityName"));
										HItem bean2 = new HItem(k + 1, jsonObject2.getString("communityName"));
										bean2.setCno(jsonObject2.getString("communityNo"));
										bean2.setCname(jsonObject2.getString("communityName"));
										// 添加到数据集
										org_data.add(bean1);
										org_data.add(bean2);
									}
								} else {
									// 比较相邻两项是否属于同一小区
									JSONObject jsonObject1 = jArray.getJSONObject(k);
									JSONObject jsonObject2 = jArray.getJSONObject(k + 1);
									if (jsonObject1.getString("communityName")
											.equals(jsonObject2.getString("communityName"))) {
										// Before step k, org_data holds k+1 labels, so index k is
										// the label added for entry k in the last step; it is
										// replaced by one with bname and aname appended, then
										// entry k+1 is added.
										org_data.remove(k);// 移除该组数据
										HItem bean1 = new HItem(k, jsonObject1.getString("communityName")
												+ jsonObject1.getString("bname") + jsonObject1.getString("aname"));
										bean1.setCno(jsonObject1.getString("communityNo"));
										bean1.setCname(jsonObject1.getString("communityName"));
										HItem bean2 = new HItem(k + 1, jsonObject2.getString("communityName")
												+ jsonObject2.getString("bname") + jsonObject2.getString("aname"));
										bean2.setCno(jsonObject2.getString("communityNo"));
										bean2.setCname(jsonObject2.getString("communityName"));
										// 添加到数据集
										org_data.add(bean1);
										org_data.add(bean2);
									} else {
										// Names differ, so entry k keeps its label from the last
										// step and only entry k+1 is added, labelled with its
										// community name alone.
										HItem bean1 = new HItem(k + 1, jsonObject2.getString("communityName"));
										bean1.setCno(jsonObject2.getString("communityNo"));
										bean1.setCname(jsonObject2.getString("communityName"));
										// 添加到数据集
										org_data.add(bean1);
									}
								}
							} else {
								// 只有一栋时
								if (jArray.length() == 1) {
									HItem bean1 = new HItem(k, jsonObject.getString("communityName"));
									org_data.add(bean1);
								}
							}
						}
						// 默认显示json数组中第一组小区信息
						communityName = "        请到\"" + mList.get(0).getCname()
								+ "\"门口的门禁机进行人脸采集获得授权,采集人脸时用本二维码在该门禁机的扫描口上进行"
								+ "扫描,并把人脸对准门禁摄像机,按照门禁机上的提示,左右轻微转动人脸、点头仰头,直至屏幕提示"
								+ "注册成功！";
						tv_show.setText(communityName);
						// 填充ArrayAdapter,json对象数组
						ArrayAdapter<HItem> arrayAdapter = new ArrayAdapter<HItem>(this, R.layout.personalspinner,
								org_data);
						// 设置显示样式
						arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
						// 将adapt加入到spinner中
						sp_community.setAdapter(arrayAdapter);
						// 默认选择项为户号选择项
						String choose_home = getSpStringForKey("User_household_index");

						// 异常数据处理！避免手机异常数据对程序造成影响
						try {
							// A missing or non-numeric index, or one that mList.get rejects, jumps
							// to the catch, which skips the remaining assignments and create_qr,
							// so no QR shows until the user picks an entry.
							int choosehome = Integer.parseInt(choose_home);
							sp_community.setSelection(choosehome);
							temp_ano = mList.get(choosehome).getAno();
							temp_bno = mList.get(choosehome).getBno();
							temp_cno = mList.get(choosehome).getCno();
							temp_hno = mList.get(choosehome).getHno();
							create_qr();

						} catch (Exception e1) {
							e1.printStackTrace();
						}

						sp_community.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								// 添加选框旋转动画效果
								Animation operatingAnim = AnimationUtils.loadAnimation(parent.getContext(),
										R.anim.tip);
								LinearInterpolator lin = new LinearInterpolator();
								operatingAnim.setInterpolator(lin);
								if (operatingAnim != null) {
									final Button cd_change = (Button) findViewById(R.id.cd_change);
									cd_change.startAnimation(operatingAnim);
									DelayThread dt = new DelayThread(new Runnable() {
										@Override
										public void run() {
											try {
												cd_change.clearAnimation();
											} catch (Exception e) {
											}
										}
									}, 1300l);
									dt.start();
								}
								// The pairing above leaves org_data with one label per JSON entry
								// in array order, so position picks the same household in mList.
								AutoFaceItem peritem = mList.get(position);
								temp_ano = peritem.getAno();
								temp_bno = peritem.getBno();
								temp_cno = peritem.getCno();
								temp_hno = peritem.getHno();
								create_qr();
								communityName = "        请到\"" + mList.get(position).getCname()
										+ "\"门口的门禁机进行人脸采集获得授权,采集人脸时用本二维码在该门禁机的扫描口上进行"
										+ "扫描,并把人脸对准门禁摄像机,按照门禁机上的提示,左右轻微转动人脸、点头仰头,直至屏幕提示"
										+ "注册成功！";
								tv_show.setText(communityName);

							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {

							}

						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Results delivered through this callback are ignored on this screen.
	 */
	@Override
	public void SuccessResult(Object Data_back) {
	}

}
