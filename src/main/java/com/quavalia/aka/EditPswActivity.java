/*
 * Changes the user's password. Tapping save hides the keyboard, shows a progress dialog and starts
 * a thread. That thread first checks the three fields and returns a local error JSON on the first
 * failure; otherwise it sends the old and new password with the stored user id and key to the
 * "editpsw" service. SuccessResult tells the two outcomes apart by the "flag" field. It shows the
 * local message, or the server's "ACTIONMSG" with an OK button that clears all fields.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

/**
 * 修改密码界面
 */
public class EditPswActivity extends BaseActivity {

	private String Tag_EditPswActivity = "EditPswActivity";
	private EditText edit_opsw, edit_npsw, edit_rpsw;
	private Button editpswsave;
	private ImageView ige_fanhui;

	private RelativeLayout editpswback;

	/**
	 * 获取数据线程
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {

				// Validation runs on the worker thread, so every failure comes back as a result
				// string through SuccessResult instead of being shown directly. Checks stop at the
				// first failure, in this order: old password, new password, confirmation, then a
				// match between new and confirmation. For example, new "a" with confirmation "b"
				// returns {"flag":"inputError","errorAlertDialog":"两次密码不一致"}.
				@Override
				public Object doInThread() throws Exception {
					String params;// 读取到的字符串参数的包装类的json对象
					JSONObject json = new JSONObject();
					String userid = getSpStringForKey("userid");
					String key = getSpStringForKey("encryption_key");
					json.put("userid", userid);
					json.put("key", key);
					// 输入错误时直接返回的提示信息
					JSONObject errorJson = new JSONObject();
					errorJson.put("flag", "inputError");
					if (Validate.isEmpty(edit_opsw)) {// 检测输入框中的字符串是否为空
						errorJson.put("errorAlertDialog", "请输入原始密码");
						return errorJson.toString();
					} else if (Validate.isEmpty(edit_npsw)) {
						errorJson.put("errorAlertDialog", "请输入新密码");
						return errorJson.toString();
					} else if (Validate.isEmpty(edit_rpsw)) {
						errorJson.put("errorAlertDialog", "请输入确认密码");
						return errorJson.toString();
					} else if (!edit_rpsw.getText().toString().equals(edit_npsw.getText().toString())) {
						errorJson.put("errorAlertDialog", "两次密码不一致");
						return errorJson.toString();
					}
					// Only the old and new password are sent; the confirmation is used only for
					// the local match check.
					json.put("opsw", edit_opsw.getText().toString());
					json.put("npsw", edit_npsw.getText().toString());
					params = json.toString();

					String result = WebServiceHelper.webService(params,
							"editpsw");

					return result;
				}
			});

	View.OnClickListener editpsw_backOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			finish();

		}

	};

	View.OnClickListener editpswsaveOnclick = new View.OnClickListener() {// 保存操作
		@Override
		public void onClick(View view) {

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before the dialog appears, using the tapped button's window
			// token.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);// 隐藏键盘
			dialog = ProgressDialog.show(view.getContext(), "", "密码保存 …", true,
					true);
			mThread = new Thread(runnable);// 获取线程
			mThread.start();

		}
	};

	@Override
	public void SuccessResult(Object obj) {
		// A null or empty result shows no dialog at all.
		if (obj != null && !obj.toString().equals("")) {
			JSONObject jsonObj = JSONObject.fromString(obj.toString());// 将字符串格式转换为json格式数据

			// "inputError" is set only by the local checks above; any other flag is treated as a
			// server reply and must carry "ACTIONMSG".
			if (jsonObj.getString("flag").equals("inputError")) {

				CustomDialog.Builder builder = new CustomDialog.Builder(this,
						jsonObj.getString("errorAlertDialog"));
				builder.create().show();
			} else {
				CustomDialog.Builder builder = new CustomDialog.Builder(EditPswActivity.this,
						jsonObj.getString("ACTIONMSG"));
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						// The fields are cleared only when the user confirms the server message,
						// so after a local input error they keep their contents.
						edit_opsw.setText("");
						edit_npsw.setText("");
						edit_rpsw.setText("");

					}
				});
				builder.create().show();
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editpsw);
		setWindowStatus();
		edit_opsw = (EditText) findViewById(R.id.editpsw_opsw);
		edit_npsw = (EditText) findViewById(R.id.editpsw_npsw);
		edit_rpsw = (EditText) findViewById(R.id.editpsw_rpsw);
		ige_fanhui = (ImageView) findViewById(R.id.editpsw_ige_fanhui);
		editpswsave = (Button) findViewById(R.id.editpswsave);

		ige_fanhui.setOnClickListener(editpsw_backOnClick);
		editpswsave.setOnClickListener(editpswsaveOnclick);
	}
}
