/*
 * A form for registering a car under a monthly plan. onCreate starts the runnable field, which
 * asks the "monthcarAddinit" web-service method for options; initView then fills one spinner from
 * "mtypeList" and one from "parkList". The save button shows a progress dialog and runs
 * saverunnable on a new thread. saverunnable checks the car number, reads the id of each selected
 * CItem and posts to "monthcarSave". Its reply comes back as handler code 2 to afSave, which shows
 * a dialog; confirming that dialog returns, with FLAG_ACTIVITY_CLEAR_TOP, to UserRequestActivity
 * or MonthCarActivity, depending on the "mark3" extra kept in markString.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.CItem;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class MonthCarAddActivity extends BaseActivity {

	private String Tag_MonthCarAddActivity = "MonthCarAddActivity";

	private Spinner mcnamesp;
	private Spinner mtypeSp;
	private Button mcaddbtn;
	private EditText mcaCarno;

	private View monthcaraddload;
	private TextView monthcaraddtitle;
	private Button bt_jump;
	private ImageView ige_fanhui;

	private int isadd = 0;

	/**
	 * Holds the "mark3" extra read in onCreate. It decides where afSave navigates and whether the
	 * next and skip buttons are shown.
	 */
	private String markString = "";

	/**
	 * Code 0 carries the option data and code 2 the save reply. Both runnables use code 1 for
	 * failure, so a failed save also sets the load-failure title.
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				monthcaraddload.clearAnimation();
				monthcaraddload.setVisibility(View.GONE);
				monthcaraddtitle.setText("加载失败");
				dissDilog();
				failureResult(msg.obj);
				break;
			case 2:
				// 保存完毕
				dissDilog();
				afSave(msg.obj.toString());
				break;
			}
		}
	};

	View.OnClickListener backonclick = new View.OnClickListener() {
		public void onClick(View v) {

			MonthCarAddActivity.this.finish();
		}
	};

	View.OnClickListener save = new View.OnClickListener() {
		public void onClick(View v) {

			// The progress dialog is indeterminate and can be cancelled with the back key. mThread
			// is reassigned, so it now refers to the save thread.
			dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true,
					true);
			mThread = new Thread(saverunnable);
			mThread.start();
		}
	};

	/**
	 * Reads the EditText and both spinner selections. Each selection is cast to CItem, and its
	 * getId value becomes "communityNo" or "mtype" in the request.
	 */
	MyRunnable saverunnable = new MyRunnable(2, 1, mHandler, new IThreadCallback() {

		public Object doInThread() throws Exception {
			Intent intent = MonthCarAddActivity.this.getIntent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", getSpStringForKey("userid"));
			jsonObject.put("key", getSpStringForKey("encryption_key"));
			String carno = mcaCarno.getText().toString().trim();
			if (carno.equals("")) {
				// An empty or blank car number returns this local reply without any network call.
				// It reaches afSave through code 2 like a server reply, so it must keep the "flag"
				// and "ACTIONMSG" keys that afSave reads.
				return "{flag:'inputError',ACTIONMSG:'请输入车牌号'}";
			}
			CItem comms = (CItem) mcnamesp.getSelectedItem();
			String communityno = comms.getId();
			CItem mtype = (CItem) mtypeSp.getSelectedItem();
			String mtypeval = mtype.getId();

			jsonObject.put("carno", carno);
			jsonObject.put("communityNo", communityno);
			jsonObject.put("mtype", mtypeval);
			return WebServiceHelper.webService(jsonObject.toString(),
					"monthcarSave");
		}
	});

	// 开始加载初始化月卡
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {

		public Object doInThread() throws Exception {
			Intent intent = MonthCarAddActivity.this.getIntent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", getSpStringForKey("userid"));
			jsonObject.put("status", "0");
			jsonObject.put("key", getSpStringForKey("encryption_key"));
			return WebServiceHelper.webService(jsonObject.toString(),
					"monthcarAddinit");
		}
	});

	@Override
	public void SuccessResult(Object data) {
		// Same guard as the list screen: a null or empty response stops the indicator, shows the
		// failure title and returns early.
		if (data == null || data.toString().equals("")
				|| data.toString() == null) {
			monthcaraddload.clearAnimation();
			monthcaraddload.setVisibility(View.GONE);
			monthcaraddtitle.setText("加载失败");
			return;
		} else {
			initView(data.toString());
		}

		monthcaraddload.clearAnimation();
		monthcaraddload.setVisibility(View.GONE);
		// Set even if initView hit a parse error, because initView catches its own exceptions.
		monthcaraddtitle.setText("添加月卡车");

	}

	/**
	 * Returns without showing anything for a null or empty reply, or for "{}", "[]" or "[null]".
	 * Otherwise "flag" and "ACTIONMSG" are both required: a missing key throws, and the catch
	 * below only prints it. The flag "inputError" shows the car-number prompt; every other flag
	 * value takes the else branch and shows the message that the data was submitted and awaits
	 * review.
	 */
	public void afSave(Object data) {
		if (data == null || data.toString().equals("") || data == null)
			return;
		try {
			if (data.toString().equals("") || data.toString().equals("{}")
					|| data.toString().equals("[]")
					|| data.toString().equals("[null]")) {
				return;
			}

			JSONObject jsonobject = JSONObject.fromString(data.toString()
					.trim());
			String msgCallback = jsonobject.getString("flag");
			String msg = jsonobject.getString("ACTIONMSG");
			dialog.dismiss();
			if (msgCallback.equals("inputError")) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						MonthCarAddActivity.this, "请输入车牌号");
				builder.create().show();
			} else {

				CustomDialog.Builder builder = new CustomDialog.Builder(
						this, msg);

				builder.setTitle("提示");
				builder.setMessage("你的数据已提交，请等待管理员审核");
				builder.setPositiveButton("确认",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Confirming clears the car number and marks isadd before
								// navigating.
								mcaCarno.setText("");
								isadd = 1;
								if (markString.equals("request2")) {
									Intent intent = new Intent(MonthCarAddActivity.this,
											UserRequestActivity.class);
									// With CLEAR_TOP, if the target activity is already in the
									// task, the activities above it are finished, so the user
									// returns to it instead of stacking a new copy.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								} else {
									Intent intent = new Intent(MonthCarAddActivity.this,
											MonthCarActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							}

						});
				builder.create().show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.monthcaradd);
		setWindowStatus();
		ige_fanhui = (ImageView) this.findViewById(R.id.monthcaradd_ige_fanhui);
		ige_fanhui.setOnClickListener(backonclick);
		mcnamesp = (Spinner) this.findViewById(R.id.mcnamesp);
		mtypeSp = (Spinner) this.findViewById(R.id.mtypesp);
		bt_jump = (Button) this.findViewById(R.id.bt_jump);
		monthcaraddload = this.findViewById(R.id.monthcaraddload);
		monthcaraddtitle = (TextView) this.findViewById(R.id.monthcaraddtitle);
		mcaddbtn = (Button) this.findViewById(R.id.mcaddbtn);
		mcaddbtn.setOnClickListener(save);
		mcaCarno = (EditText) this.findViewById(R.id.mcaCarno);

		monthcaraddload = this.findViewById(R.id.monthcaraddload);
		Animation mRotateAnimation = new RotateAnimation(0, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		mRotateAnimation.setInterpolator(lin);
		mRotateAnimation.setRepeatCount(500);
		mRotateAnimation.setDuration(2000);
		monthcaraddload.startAnimation(mRotateAnimation);

		// The spinner data request starts before markString is read. That order is still fine:
		// handler messages run on the main thread only after onCreate returns, so markString is
		// set before afSave can use it.
		mThread = new Thread(runnable);
		mThread.start();

		// getStringExtra returns null when "mark3" is missing, and equals would then throw. Every
		// caller must pass the extra.
		markString = this.getIntent().getStringExtra("mark3");
		if (markString.equals("request2")) {
			// In the "request2" flow both extra buttons show the same awaiting-review prompt and
			// then go to UserRequestActivity with CLEAR_TOP, without submitting anything.
			Button btn_next = (Button) this.findViewById(R.id.btn_next);
			btn_next.setVisibility(View.VISIBLE);
			bt_jump.setVisibility(View.VISIBLE);
			bt_jump.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							MonthCarAddActivity.this);
					builder.setTitle("提示");
					builder.setMessage("你的数据已提交，请等待管理员审核");
					builder.setPositiveButton("确认",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									Intent intent = new Intent(
											MonthCarAddActivity.this,
											UserRequestActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							});
					builder.create().show();

				}

			});
			btn_next.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					CustomDialog.Builder builder = new CustomDialog.Builder(
							MonthCarAddActivity.this);
					builder.setTitle("提示");
					builder.setMessage("你的数据已提交，请等待管理员审核");
					builder.setPositiveButton("确认",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									Intent intent = new Intent(
											MonthCarAddActivity.this,
											UserRequestActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							});
					builder.create().show();
				}
			});
		}
	}

	/**
	 * The type list is filled first. An empty "parkList" shows a toast (duration 1 is
	 * Toast.LENGTH_LONG) and leaves the place spinner without an adapter. If either key is
	 * missing, the exception is caught and printed; when "mtypeList" is missing, neither spinner
	 * is filled.
	 */
	private void initView(String data) {
		JSONObject jsonObject;
		try {
			jsonObject = JSONObject.fromString(data);
			JSONArray mtypesjsonArray = jsonObject.getJSONArray("mtypeList");
			mtypeInit(mtypesjsonArray);
			JSONArray cnamesjsonArray = jsonObject.getJSONArray("parkList");
			if (cnamesjsonArray.length() > 0) {
				cnameinit(cnamesjsonArray);
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"该小区无停车设备，敬请期待！", 1);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds one CItem per array element. "pid" is optional and defaults to "" if reading it
	 * throws. "id" and "listname" are read outside the try, so a missing one ends the loop and the
	 * exception goes to initView's catch, before any adapter is set. For example,
	 * [{"id":"7","listname":"A"}] yields one item with pid "".
	 */
	private void cnameinit(JSONArray jsonArray) {

		List<CItem> items = new ArrayList<CItem>();
		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String pid = "";
			try {
				pid = jsonObject.getString("pid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			items.add(new CItem("", pid, jsonObject.getString("id"), jsonObject
					.getString("listname"), ""));

		}

		ArrayAdapter<CItem> adapter = new ArrayAdapter<CItem>(this,
				R.layout.custom_spiner_text_item, items);
		adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
		mcnamesp.setAdapter(adapter);
		// The wrapping layout forwards its clicks to the spinner, so tapping anywhere on the row
		// opens the dropdown.
		this.findViewById(R.id.ly_mcnamesp).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						mcnamesp.performClick();

					}
				});
	}

	/**
	 * Same construction as cnameinit, but it feeds mtypeSp. The id of the selected item is what
	 * saverunnable posts as "mtype".
	 */
	private void mtypeInit(JSONArray jsonArray) {

		List<CItem> items = new ArrayList<CItem>();
		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String pid = "";
			try {
				pid = jsonObject.getString("pid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			items.add(new CItem("", pid, jsonObject.getString("id"), jsonObject
					.getString("listname"), ""));

		}
		ArrayAdapter<CItem> adapter = new ArrayAdapter<CItem>(this,
				R.layout.custom_spiner_text_item, items);
		adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
		mtypeSp.setAdapter(adapter);
		// Same click forwarding as for the place spinner: a tap on the surrounding row opens
		// mtypeSp's dropdown.
		this.findViewById(R.id.ly_mtypesp).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						mtypeSp.performClick();

					}
				});
	}

}
