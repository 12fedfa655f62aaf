/*
 * Builds a daily inspection submission with a title, a description and up to three photos, then
 * posts it to a web service. A photo comes from the camera or the gallery and is cropped to 4:3
 * into a temp file. dealbsbx shrinks and Base64-encodes the crop and adds it to mPicsGridItemList,
 * which the sticky grid adapter shows; tapping an item removes it. suretijiaopic validates the
 * input, copies the Base64 strings into photos and starts a thread running uploadrunnable, which
 * builds the JSON from shared-preference values and posts it. The reply comes back through
 * mHandler to uploadsucess. title, bemo and photos are written on the UI thread and read by the
 * upload thread.
 */
package com.quavalia.aka.newaka;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_PicsTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.face.ImageZoom;
import com.quavalia.aka.interfacetype.interface_pics_onclick;
import com.quavalia.aka.typegriditem.PicsGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_rcdc extends BaseAPPActivity {

	private String Tag_newrcdc = "new_rcdc";

	// *** 控件
	private ImageView ige_fanhui, ige_rcdcjilu;
	private EditText et_bemo, et_title;
	private TextView tv_nameszwz, tv_title;
	private LinearLayout ly_backsure;

	private Context mContext;
	private ayun_app myda;

	// *** 网格控件
	private StickyGridHeadersGridView sgv_view;
	private List<PicsGridItem> mPicsGridItemList = new ArrayList<PicsGridItem>();

	private Adapter_PicsTypeStickyGrid Adapter_PicsType_mDataAdapter = null;

	private String imgbase64 = "";
	private String titlename = "";
	/**
	 * Set to "1" after a camera result and "2" after a gallery pick, and stored in each new grid
	 * item.
	 */
	private String paizhaoORxiangche = "0";// 0：未选择。1：拍照。2：相册

	// *** 请求码
	private final int CODE_CAMERA = 1;
	private final int CODE_PHOTO = 2;
	private final int CODE_CROP = 3;
	private final int CODE_PERMISSION = 4;
	private final int CODE_PIC = 5;

	/**
	 * cameraUri is set by openCamera and cropped when the camera returns; cropUri is set by
	 * cropPhoto and read back by dealbsbx.
	 */
	private Uri cameraUri;
	private Uri photoUri;
	private Uri cropUri;

	private boolean FLAG_PERMISSION = false;

	/**
	 * Rebuilt on every valid submit and read by the upload thread when it builds the post body.
	 */
	private List<String> photos;
	/**
	 * Collects the permissions obtainPermission must request; it is created in initviewok, so that
	 * method has to run first.
	 */
	private List<String> list;

	private File imageFiles;
	private String imagePaths;

	private String title = "",bemo = "";
	
	//*** 类型
	private String typeId = "日常督查";
	private String leixing = "3";

	/**
	 * Built once and reused; each call to Note_suishoupai resets its title, message and button.
	 */
	private Dialogrequestsucess.Builder Dialogbuilder = null;

	/***
	 * 图片列表点击：删除所点图片
	 */
	private interface_pics_onclick itface_rcdc = new interface_pics_onclick() {
		// model is the index of the tapped item; an out-of-range index is ignored. For example,
		// with 3 items, tapping model 1 leaves 2 and refreshes the adapter.
		@Override
		public void OnSingleClick_room(boolean isring, int model, int jsonindex, String gmid, String zbdx) {

			if (mPicsGridItemList == null) {
				return;
			}

			int length = mPicsGridItemList.size();

			if (length > 0) {

				if (model < length) {

					String senderimgfvb64 = mPicsGridItemList.get(model).getpics_datab64().toString().trim();
					if (senderimgfvb64 == null) {
						return;
					}

					mPicsGridItemList.remove(model);

					Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
				}

			}
		}

		@Override
		public void OnDoubleClick_room(boolean isring, int model) {

		}

		@Override
		public void OnZgbsbClick_room(boolean isforward, int model, int jsonindex) {

		}
	};

	@Override
	public void SuccessResult(Object resultstate) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first key-down of a back press closes the screen; repeats go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application's reference to this activity set in onCreate.
		if (myda.AcitvityW_Newrcdc != null) {
			myda.AcitvityW_Newrcdc = null;
		}

	}

	/***
	 * 点击事件
	 */
	private View.OnClickListener ly_backsure_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			suretijiaopic();
		}
	};

	private View.OnClickListener tv_nameszwz_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			uploadpics();
		}
	};

	private View.OnClickListener ige_rcdcjilu_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			baoshibaoxiuliebiao("3", "日常督查列表");
		}
	};

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			finish();
		}
	};

	/***
	 * Bitmap转Base64
	 */
	public String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality 100 keeps full JPEG quality. Base64.DEFAULT output contains line breaks, and
		// that text is what is stored per item and uploaded.
		bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 参数100表示不压缩
		byte[] bytes = bos.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}

	private void openCamera() {
		// On API 23 and above without camera permission, it only requests the permission and
		// returns without starting the camera.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, CODE_PERMISSION);
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// A millisecond timestamp name gives each shot its own file under the external storage
		// temp folder.
		String filename = System.currentTimeMillis() + ".jpg";

		String temppath = Environment.getExternalStorageDirectory().getPath()
				+ "/fuiou_wmp/temp/";

		imagePaths = temppath + filename;
		imageFiles = new File(imagePaths);

		try {
			if (!imageFiles.exists()) {

				imageFiles.getParentFile().mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Build.VERSION.SDK_INT >= 24) {
			cameraUri = FileProvider.getUriForFile(new_rcdc.this,
					"com.quavalia.aka.fileprovider", imageFiles);
		} else {
			cameraUri = Uri.fromFile(imageFiles);
		}

		// Any old file at the path is replaced with an empty one, which the camera app then writes
		// into.
		try {
			if (imageFiles.exists()) {
				imageFiles.delete();
			}
			imageFiles.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

		startActivityForResult(intent, CODE_CAMERA);
	}

	/**
	 * 剪切图片 4：3
	 * 
	 * @param uri
	 */
	private void cropPhoto(Uri uri) {

		File cropimageFile;

		String filename = System.currentTimeMillis() + "_cropImage.jpg";

		String temppath = Environment.getExternalStorageDirectory() + "/fuiou_wmp/temp/";

		cropimageFile = new File(temppath, filename);
		try {
			if (!cropimageFile.exists()) {

				cropimageFile.getParentFile().mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cropimageFile.exists()) {
			cropimageFile.delete();
		}

		try {
			cropimageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= 24) {

			// Lets the crop app read the input URI and write its output on API 24 and above.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 添加这一句表示对目标应用临时授权该Uri所代表的文件
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 添加这一句表示对目标应用临时授权该Uri所代表的文件

		}
		// dealbsbx later reads the cropped image back from this file URI.
		cropUri = Uri.fromFile(cropimageFile);

		intent.setDataAndType(uri, "image/*");
		// 要启用裁剪，需要把crop设置成true
		intent.putExtra("crop", "true");

		// aspectX aspectY是宽高的比例，这里是4:3
		intent.putExtra("scale", true);
		// 4:3 matches the 1280x960 output size, since 1280 / 960 = 4 / 3.
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);

		// outputX outputY是裁剪图片宽高
		intent.putExtra("outputX", 1280);
		intent.putExtra("outputY", 960);
		// With return-data false, the cropped image is written to EXTRA_OUTPUT rather than
		// returned as a bitmap in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", false);

		startActivityForResult(intent, CODE_CROP);

	}

	/***
	 * 剪切后续操作
	 */
	private void dealbsbx() {
		Bitmap bit3 = null;
		PicsGridItem picgi = null;

		try {

			if (paizhaoORxiangche.equals("1")) {

			} else if (paizhaoORxiangche.equals("2")) {

			}

			// Loads the cropped file; an IOException from a missing or unreadable file is caught
			// below, and no item is added.
			bit3 = MediaStore.Images.Media.getBitmap(getContentResolver(),cropUri);
			if (bit3 != null) {
				
				// The crop is reduced to these 640x480 bounds before encoding, to keep each Base64
				// string smaller than the 1280x960 crop would give.
				int w = 640, h = 480;
				
				// 压缩图片
				ImageZoom izoom = new ImageZoom();
				bit3 = izoom.extractThumbnail(bit3, w, h);

				imgbase64 = Bitmap2StrByBase64(bit3);

				picgi = new PicsGridItem("i=0", "...0", 0, 0, 0, "0", cropUri.toString().trim(), paizhaoORxiangche, cropUri, imgbase64,"0", false);

				mPicsGridItemList.add(picgi);

				Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理回调结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	private void onActivityResultTest(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case CODE_CAMERA:// 相机

			// 0 is RESULT_CANCELED, so a cancelled shot leaves the list unchanged.
			if (resultCode == 0) {
				// 用户取消了照相
			} else if (resultCode == RESULT_OK) { // 已经获取拍摄到的照片
				paizhaoORxiangche = "1";
				cropPhoto(cameraUri);// 裁剪图片
			}

			break;
		case CODE_PHOTO: // 相册

			// A cancelled gallery pick is detected only by the absence of result data.
			if (data != null) {

				paizhaoORxiangche = "2";
				photoUri = data.getData();
				cropPhoto(photoUri);// 裁剪图片

			}

			break;
		case CODE_CROP: // 截图

			// The crop result is processed only when the crop was not cancelled and a crop target
			// exists.
			if (cropUri != null && resultCode != 0) {

				dealbsbx();
			}

			break;
		case CODE_PIC:

			cropPhoto(data.getData());

			break;

		default:
			break;
		}
	}

	/**
	 * 从相册获取
	 */
	private void pickPhoto() {

		// 激活系统图库，选择一张图片
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");

		startActivityForResult(intent, CODE_PHOTO);
	}

	/**
	 * 选择图片
	 */
	public void CameraDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(new_rcdc.this);

		// The dialog is shown first and its window content is then replaced with this layout; each
		// option dismisses the dialog before launching its source.
		View view = LayoutInflater.from(new_rcdc.this).inflate(R.layout.dialog_rcdc, null);

		TextView ca = (TextView) view.findViewById(R.id.dialogrcdc_tv_camera);
		TextView ph = (TextView) view.findViewById(R.id.dialogrcdc_tv_photo);

		final Dialog dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
		ca.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				openCamera();

			}
		});
		ph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				pickPhoto();
			}
		});
	}

	/***
	 * 页面跳转
	 */

	private void baoshibaoxiuliebiao(String leixingstr, String title) {

		Intent myintent = new Intent();
		// Opens the record list filtered by type "3" with the given title.
		myintent.setClass(new_rcdc.this, new_listbsbx.class);
		myintent.putExtra("leixing", leixingstr);
		myintent.putExtra("title", title);
		startActivity(myintent);
		overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}

	/**
	 * Used for the success notice; pressing OK dismisses it and closes this screen.
	 */
	private void Note_suishoupai(String v) {

		if (Dialogbuilder == null) {
			Dialogbuilder = new Dialogrequestsucess.Builder(mContext, "提示", v);
		}

		Dialogbuilder.setTitle("提示");
		Dialogbuilder.setMessage(v);

		Dialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();

				finish();
			}
		});

		Dialogbuilder.create().show();
	}

	/***
	 * 初始化控件
	 */
	private void initviewok() {

		ige_fanhui = (ImageView) findViewById(R.id.newrcdc_ige_fanhui);
		ige_rcdcjilu = (ImageView) findViewById(R.id.newrcdc_ige_jilu);
		et_title = (EditText) findViewById(R.id.newrcdc_et_title);
		et_bemo = (EditText) findViewById(R.id.newrcdc_et_bemo);
		tv_nameszwz = (TextView) findViewById(R.id.newrcdc_tv_nameszwz);
		tv_title = (TextView) findViewById(R.id.newrcdc_tv_title);

		ly_backsure = (LinearLayout) findViewById(R.id.newrcdc_ly_backsure);
		sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newrcdc_sgv_view);

		// ***点击事件
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_rcdcjilu.setOnClickListener(ige_rcdcjilu_onclick);
		tv_nameszwz.setOnClickListener(tv_nameszwz_onclick);

		ly_backsure.setOnClickListener(ly_backsure_onclick);

		list = new ArrayList<String>();

		try {
			titlename = getIntent().getStringExtra("title");
			// The title bar keeps its layout text when the caller passes no title or an empty one.
			if (!"".equals(titlename) && titlename != null) {
				tv_title.setText(titlename);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*** 申请权限,加了权限要在AndroidMainfest申请权限 */
	private void obtainPermission() {

		// Requests only the permissions not yet granted, in one request; below API 23 they are
		// granted at install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限

			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				list.add(Manifest.permission.CAMERA);
			}

			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}

			if (list.size() != 0) {
				requestPermissions(list.toArray(new String[list.size()]),CODE_PERMISSION);
			}
		} else { // 6.0以下不用动态权限
			FLAG_PERMISSION = true;
		}
	}

	/**
	 * 初始化列表
	 */
	private void init_rcdcinfo() {

		// The adapter is created once over this same list object, so later adds and removes on the
		// list are what setupdateData shows.
		mPicsGridItemList.clear();

		if (Adapter_PicsType_mDataAdapter == null) {
			Adapter_PicsType_mDataAdapter = new Adapter_PicsTypeStickyGrid(mContext, myda, mPicsGridItemList, itface_rcdc);
		}
		Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);

		sgv_view.setAdapter(Adapter_PicsType_mDataAdapter);

	}

	/**
	 * 单击上传图片
	 */
	private void uploadpics() {

		int pic_length = mPicsGridItemList.size();

		// At the limit the picker is not offered. For example, 2 photos opens the dialog, while 3
		// shows the toast.
		if (pic_length >= 3) {
			Toast.makeText(mContext, "上传照片最多3张!", Toast.LENGTH_SHORT).show();
		} else {

			CameraDialog();

		}
	}

	/**
	 * 提交照片 数据
	 */
	private void suretijiaopic() {

		// A second submit is ignored while an upload thread is still running.
		if (mThread != null && mThread.isAlive()) {
			return;
		}

		// Stored in fields because the upload thread reads them when building the request.
		title = et_title.getText().toString().trim();

		bemo = et_bemo.getText().toString().trim();

		int title_length = et_title.length();
		int bemo_length = et_bemo.length();
		int length = mPicsGridItemList.size();

		leixing = "3";

		// The empty-string test on the trimmed text is what rejects input here, so a title of only
		// spaces is refused.
		if (title_length >= 0 && !title.equals("")) {

			if (bemo_length >= 0 && !bemo.equals("")) {

				if (length <= 0) {
					Toast.makeText(mContext, "请上传图片!", Toast.LENGTH_LONG).show();
				} else {

					photos = null;
					photos = new ArrayList<>();

					// Copies the Base64 strings in grid order, so the server receives the photos
					// in the order they were added.
					for (int i = 0; i <= length - 1; i++) {
						String senderimgfvb64 = mPicsGridItemList.get(i).getpics_datab64().toString().trim();
						photos.add(senderimgfvb64);
					}

					shangchuantupian();
				}

			} else {
				Toast.makeText(mContext, "请填入问题!", Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(mContext, "请输入标题!", Toast.LENGTH_LONG).show();
		}

	}
	
	/***
	 * 处理上传结果
	 */
	private void uploadsucess(Object obj){
		
		// An empty reply, or one that is "{}", "[]" or "[null]", ends silently with no message. A
		// reply that is not JSON, or lacks errorCode or msg, falls into the catch and shows the
		// failure toast.
		if( obj==null || obj.toString().equals("")|| obj==null){
			
			return;
		}
		
		try {
			
			if( obj==null || obj.toString().equals("")|| obj.toString().equals("{}")|| obj.toString().equals("[]")|| obj.toString().equals("[null]")){
				
				return;
			}
			
			String result = obj.toString().trim();

			JSONObject jsonObject = new JSONObject(result);

			final String errorCode = jsonObject.getString("errorCode");
			final String msg = jsonObject.getString("msg");

			// Only "S0000" counts as success, and it shows the dialog that then closes the screen.
			if (errorCode.equals("S0000")) {

				Note_suishoupai("提交成功");

			} else {

				Toast.makeText(mContext, "提交失败!", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, "提交失败!", Toast.LENGTH_SHORT).show();
		}
		
		
	}

	/**
	 * 线程 handler 处理消息
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 22:

				uploadsucess(msg.obj);

				break;

			case 33:
				Toast.makeText(mContext, "上传失败!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	// *** 线程处理
	MyRunnable uploadrunnable = new MyRunnable(22, 33,mHandler, new IThreadCallback() {

		@Override
		public Object doInThread() throws Exception {

			// The household record is chosen from the stored JSON array by the stored index. A
			// non-numeric index or a missing record makes doInThread throw before any post is
			// sent.
			String jsonstr = getSpStringForKey("User_household");

			JSONObject jsonObject = JSONArray.fromString(jsonstr).getJSONObject(Integer.parseInt(getSpStringForKey("User_household_index")));

			String communityNo = jsonObject.getString("communityNo");
			String bno = jsonObject.getString("bno");
			String ano = jsonObject.getString("ano");
			String hno = jsonObject.getString("hno");

			// photos holds one Base64 string per grid item, sent as a JSON array.
			JSONArray photo2 = new JSONArray(photos);

			String typeIdssp = "";
			String leixingssp = "";

			typeIdssp = "日常督查";
			leixingssp = "3";

			typeId = typeIdssp;
			leixing = leixingssp;

			JSONObject myPostDataJson = new JSONObject();

			String userid = getSpStringForKey("userid");

			myPostDataJson.put("key", getSpStringForKey("encryption_key"));
			myPostDataJson.put("userid",userid);
			myPostDataJson.put("communityNo", communityNo);
			myPostDataJson.put("bno", bno);
			myPostDataJson.put("ano", ano);
			myPostDataJson.put("hno", hno);
			myPostDataJson.put("title", title);
			myPostDataJson.put("bemo", bemo);
			myPostDataJson.put("photos", photo2);
			myPostDataJson.put("typeId", typeId);
			myPostDataJson.put("leixing", leixing);

			// The reply string is returned to MyRunnable, which passes it on with code 22 for
			// uploadsucess to parse.
			String Result = WebServiceHelper.sendPost("", "upRepair", myPostDataJson.toString());

			return Result;
		}

	});

	private void shangchuantupian() {

		// A new thread is started on every successful submit, so tapping submit again after an
		// upload finishes sends another upload.
		mThread = new Thread(uploadrunnable);

		mThread.start();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		onActivityResultTest(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede setContentView, or Android throws when the no-title feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.new_rcdc);

		myda = (ayun_app) this.getApplication();

		myda.setstatetitle(this);

		mContext = this;
		// initviewok has to run before obtainPermission, which adds to list, and before
		// init_rcdcinfo, which sets the adapter on sgv_view.
		myda.AcitvityW_Newrcdc = this;

		// ***初始化
		initviewok();

		// *** 申请授权
		obtainPermission();

		// *** 初始化列表
		init_rcdcinfo();

	}
}
