/*
 * A camera photo is kept in the photo field and, on submit, compressed, Base64-encoded and sent
 * with the household's numbers to "uploadFace" on a worker thread. The household comes either from
 * the "household" extra or from the saved household list at the saved index. A SUCCESSED reply
 * shows ACTIONMSG, and confirming it closes the screen, opening MonthCarAddActivity first when
 * mark2 is "request1". Subclasses switch to the family form by overriding isFamily, which adds the
 * name field and sends type "1".
 */
package com.quavalia.aka.face;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.MonthCarAddActivity;
import com.quavalia.aka.R;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import java.io.ByteArrayOutputStream;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 本人人脸采集: a photo from the camera app, sent with the current household ("uploadFace").
 * Within a door-access application (mark2 "request1") it goes to the household just applied for
 * (extra "household") and the month-car form follows.
 */
public class FaceActivity extends BaseActivity {
	private static final int TAKE_PHOTO = 1;
	private ImageView ige_fanhui, ige_photo;
	private Button bt_camera, bt_submit;
	protected EditText et_name;
	/**
	 * Stays null until the camera returns a picture, and submit refuses to start while it is null.
	 */
	private Bitmap photo;

	/** 家人人脸 (new_facejr) */
	protected boolean isFamily() {
		// Read in onCreate, in the submit checks and in the request body, so an override changes
		// all three together.
		return false;
	}

	/**
	 * The message codes 0 and 1 are passed to MyRunnable with the base class's handler. The body
	 * runs off the UI thread and reads the photo field set by onActivityResult.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject house;
			// The extra is parsed only in the application flow, where it holds one household
			// object as JSON text.
			if ("request1".equals(getIntent().getStringExtra("mark2"))) {
				house = JSONObject.fromString(getIntent().getStringExtra("household"));
			} else {
				JSONArray households = JSONArray.fromString(getSpStringForKey("User_household"));
				String index = getSpStringForKey("User_household_index");
				// An empty saved index falls back to the first household; any other value must
				// parse as an int inside the array.
				house = households.getJSONObject(index.equals("") ? 0 : Integer.parseInt(index));
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// JPEG quality 90 out of 100.
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			JSONObject json = new JSONObject();
			json.put("userid", getSpStringForKey("userid"));
			json.put("key", getSpStringForKey("encryption_key"));
			json.put("communityNo", house.getString("communityNo"));
			json.put("bno", house.getString("bno"));
			json.put("ano", house.getString("ano"));
			json.put("hno", house.getString("hno"));
			// Self capture sends type "0" with an empty fname, and family capture sends "1" with
			// the trimmed name.
			json.put("type", isFamily() ? "1" : "0");
			json.put("fname", isFamily() ? et_name.getText().toString().trim() : "");
			// NO_WRAP keeps the Base64 text on one line inside the JSON string.
			json.put("img", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
			return WebServiceHelper.webService(json.toString(), "uploadFace");
		}
	});

	@Override
	public void SuccessResult(Object result) {
		JSONObject j = JSONObject.fromString(result.toString());
		// Any flag other than "SUCCESSED" shows the server's errorAlertDialog text and leaves the
		// screen open for another try.
		if (!j.getString("flag").equals("SUCCESSED")) {
			new CustomDialog.Builder(this, j.getString("errorAlertDialog")).create().show();
			return;
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(this, j.getString("ACTIONMSG"));
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// In the application flow, the month-car form is opened with mark3 "request2"
				// before this screen finishes.
				if ("request1".equals(getIntent().getStringExtra("mark2"))) {
					Intent intent = new Intent(FaceActivity.this, MonthCarAddActivity.class);
					intent.putExtra("mark3", "request2");
					startActivity(intent);
				}
				// The screen finishes on OK in both flows.
				finish();
			}
		});
		builder.create().show();
	}

	@Override
	public void failureResult(Object result) {
		// The same fixed network message is shown for any failure code.
		new CustomDialog.Builder(this, "提交失败，请检查您的网络").create().show();
	}

	/**
	 * A cancelled or failed capture leaves the previous photo and preview as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 相机返回的缩略图
		if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			photo = (Bitmap) data.getExtras().get("data");
			ige_photo.setImageBitmap(photo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face);
		setWindowStatus();
		((TextView) findViewById(R.id.face_tv_title)).setText(isFamily() ? "家人人脸采集" : "本人人脸采集");
		et_name = (EditText) findViewById(R.id.face_et_name);
		et_name.setVisibility(isFamily() ? View.VISIBLE : View.GONE);
		ige_photo = (ImageView) findViewById(R.id.face_ige_photo);
		ige_fanhui = (ImageView) findViewById(R.id.face_ige_fanhui);
		ige_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bt_camera = (Button) findViewById(R.id.face_bt_camera);
		bt_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The capture intent carries no output file, so the result comes back in the
				// result intent.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			}
		});
		bt_submit = (Button) findViewById(R.id.face_bt_submit);
		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: photo first, then the family name, and only then the
				// upload.
				if (photo == null) {
					new CustomDialog.Builder(v.getContext(), "请先拍摄人脸照片").create().show();
				} else if (isFamily() && et_name.getText().toString().trim().equals("")) {
					new CustomDialog.Builder(v.getContext(), "请输入家人姓名").create().show();
				} else {
					// The progress dialog is indeterminate and can be cancelled. Each passing
					// click starts a new thread.
					dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
					mThread = new Thread(runnable);
					mThread.start();
				}
			}
		});
	}
}
