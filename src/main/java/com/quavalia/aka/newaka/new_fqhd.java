/*
 * Reads four fields on tap, checks that title, content and end date are filled, then posts them
 * with the current household's communityNo to "addActivity" on a worker thread. A reply with
 * errorCode S0000 shows a confirmation whose OK closes the screen. Any other reply shows its msg
 * in a toast.
 */
package com.quavalia.aka.newaka;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 发起活动: a resident starts a community activity (title, content, closing date, phone); it
 * then shows in the activity list of the community.
 */
public class new_fqhd extends BaseAPPActivity {

	private ayun_app myda;
	private ImageView ige_fanhui;
	private EditText et_title;
	private EditText et_bemo;
	private EditText et_enddate;
	private EditText et_tel;
	private LinearLayout ly_backsure;

	/**
	 * Copied from the inputs on each tap and read later by the worker thread.
	 */
	private String fqtitle = "";
	private String fqbemo = "";
	private String fqenddate = "";
	private String fqtel = "";

	private OnClickListener ly_backsure_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each field is trimmed, so input of only spaces counts as empty.
			fqtitle = et_title.getText().toString().trim();
			fqbemo = et_bemo.getText().toString().trim();
			fqenddate = et_enddate.getText().toString().trim();
			fqtel = et_tel.getText().toString().trim();
			// Only the first missing field is reported. The phone number is optional and may be
			// sent empty.
			if (fqtitle.equals("")) {
				Toast.makeText(new_fqhd.this, "请输入活动标题!", Toast.LENGTH_SHORT).show();
			} else if (fqbemo.equals("")) {
				Toast.makeText(new_fqhd.this, "请输入活动内容!", Toast.LENGTH_SHORT).show();
			} else if (fqenddate.equals("")) {
				Toast.makeText(new_fqhd.this, "请输入截止日期!", Toast.LENGTH_SHORT).show();
			} else {
				// A new thread is started on each valid tap.
				mThread = new Thread(addActivityrunnable);
				mThread.start();
			}
		}
	};

	/**
	 * MSG_SUCCESS and MSG_FAILURE are the codes passed to MyRunnable with the base handler.
	 */
	MyRunnable addActivityrunnable = new MyRunnable(MSG_SUCCESS, MSG_FAILURE, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONArray households = JSONArray.fromString(getSpStringForKey("User_household"));
			// The saved index must parse as an int and point inside the saved household array, or
			// doInThread throws.
			int index = Integer.parseInt(getSpStringForKey("User_household_index"));
			JSONObject json = new JSONObject();
			json.put("key", getSpStringForKey("encryption_key"));
			json.put("userid", getSpStringForKey("userid"));
			json.put("communityNo", households.getJSONObject(index).getString("communityNo"));
			json.put("title", fqtitle);
			json.put("bemo", fqbemo);
			json.put("enddate", fqenddate);
			json.put("tel", fqtel);
			// The body is the JSON object as text, posted to the "addActivity" method.
			return WebServiceHelper.sendPost("", "addActivity", json.toString());
		}
	});

	@Override
	public void SuccessResult(Object result) {
		try {
			JSONObject json = JSONObject.fromString(result.toString());
			// Only "S0000" counts as success.
			if (json.getString("errorCode").equals("S0000")) {
				new Dialogrequestsucess.Builder(this, "提示", "活动已发起")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The dialog is dismissed before finishing so it isn't left
								// attached to the closing screen.
								finish();
							}
						}).create().show();
			} else {
				Toast.makeText(this, json.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_fqhd);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		ige_fanhui = (ImageView) findViewById(R.id.newfqhd_ige_fanhui);
		et_title = (EditText) findViewById(R.id.newfqhd_et_title);
		et_bemo = (EditText) findViewById(R.id.newfqhd_et_bemo);
		et_enddate = (EditText) findViewById(R.id.newfqhd_et_enddate);
		et_tel = (EditText) findViewById(R.id.newfqhd_et_tel);
		ly_backsure = (LinearLayout) findViewById(R.id.newfqhd_ly_backsure);
		ige_fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The confirm layout acts as the submit button.
		ly_backsure.setOnClickListener(ly_backsure_onclick);
	}
}
