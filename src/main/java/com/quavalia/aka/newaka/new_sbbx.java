/*
 * Runs a form screen with a title, a description, four category tabs and a grid of pictures.
 * onCreate wires the views, requests camera and storage permissions, selects the first tab and
 * binds an empty picture list to the sticky-header grid adapter. The camera or the gallery is
 * reached through a two-option dialog. Results come back through onActivityResult, where a camera
 * shot is copied to a small JPEG. Tapping a grid item fires the adapter callback, which removes
 * that entry from the shared list and refreshes the adapter.
 */
package com.quavalia.aka.newaka;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_PicsTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_pics_onclick;
import com.quavalia.aka.typegriditem.PicsGridItem;
import com.quavalia.common.BaseActivity;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class new_sbbx extends BaseActivity{
	public static final int FILECHOOSER_RESULTCODE = 1;
	private String Tag_newsbbx = "new_sbbx";
	
	private TextView tv_title,tv_namebx,tv_namets,tv_namejy,tv_nameby,tv_nameszwz;
	private ImageView ige_fanhui,ige_test,ige_sbbxjl;
	private LinearLayout ly_backsure;
	private EditText et_title,et_miaoshu;
	private String titlename="";
	private Context mContext;
	private ayun_app myda;
	/**
	 * Reset to zero whenever init_sbbxinfo rebuilds the picture grid.
	 */
	private int countid=0;
	private StickyGridHeadersGridView sgv_view;
	/**
	 * Backing list shared by reference with the grid adapter; itface_sbbx removes entries from it
	 * directly and then hands it back through setupdateData.
	 */
	private List<PicsGridItem> mPicsGridItemList = new ArrayList<PicsGridItem>();	
	private Adapter_PicsTypeStickyGrid Adapter_PicsType_mDataAdapter = null;	
	private String compressPath = "";

	/**
	 * Collects the permissions still missing; it is created in initviewok, so obtainPermission
	 * must run after that method.
	 */
	private List<String> list;
	/**
	 * Request code for both runtime-permission requests; REQ_CAMERA and REQ_CHOOSE use 2 and 3, so
	 * each returning request carries its own number.
	 */
	private final int CODE_PERMISSION = 4;
	/**
	 * obtainPermission sets this to true only below API 23; on newer releases this code leaves it
	 * false.
	 */
	private boolean FLAG_PERMISSION = false;
	
	private static final int REQ_CAMERA = 2;
	private static final int REQ_CHOOSE = 3;
	
	/**
	 * On API 23 and later, asks in one request for whichever of camera and external-storage write
	 * access is not yet granted, and asks nothing when both are held. Example: camera granted,
	 * storage not, so list holds one entry and a one-element array is requested under
	 * CODE_PERMISSION.
	 */
	private void obtainPermission(){
		if (android.os.Build.VERSION.SDK_INT >= 23){
			if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
				list.add(Manifest.permission.CAMERA);
			}
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
				list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if (list.size() != 0){
				String[] permissions = new String[list.size()];
				requestPermissions(list.toArray(permissions), CODE_PERMISSION);
			}
		}else{
			FLAG_PERMISSION = true;
		}
	}
	
	/**
	 * Consumes only the first back-key press and closes the screen; repeated key events and every
	 * other key go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		// Drops the app-wide reference to this activity that onCreate stored, so the application
		// object no longer points at a finished screen.
		if(myda.AcitvityW_Newsbbx!=null){
			myda.AcitvityW_Newsbbx = null;	
		}
	}

	private OnClickListener ige_fanhui_onclick = new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			finish();
		}
	};
	
	private OnClickListener tv_nameszwz_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			CameraDialog();
		}
	};
	
	private OnClickListener tv_namebx_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onclicktype(0);
		}
	};
	
	private OnClickListener tv_namets_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onclicktype(1);
		}
	};
	
	private OnClickListener tv_namejy_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onclicktype(2);
		}
	};
	
	private OnClickListener tv_nameby_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onclicktype(3);
		}
	};
	
	private OnClickListener ige_sbbxjl_onclick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
	
	/**
	 * Highlights one of the four category tabs: index 0 to 3 maps to tv_namebx, tv_namets,
	 * tv_namejy and tv_nameby in that order. The chosen tab gets white text on newback_tongyong,
	 * and the other three get the other font colour on newback_sqggao. Any other index changes
	 * nothing. Colours are parsed from strings held by the application object, so those strings
	 * must be valid colour values.
	 */
	private void onclicktype(int ibb){
		switch (ibb) {
		case 0:
			{
				tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
				tv_namebx.setBackgroundResource(R.mipmap.newback_tongyong);
	
				tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namets.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namejy.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_nameby.setBackgroundResource(R.mipmap.newback_sqggao);
			}
			break;
		case 1:
			{
				tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namebx.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
				tv_namets.setBackgroundResource(R.mipmap.newback_tongyong);
	
				tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namejy.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_nameby.setBackgroundResource(R.mipmap.newback_sqggao);
			}
			break;
		case 2:
			{
				tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namebx.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namets.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
				tv_namejy.setBackgroundResource(R.mipmap.newback_tongyong);
				
				tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_nameby.setBackgroundResource(R.mipmap.newback_sqggao);
			}
			break;
		case 3:
			{
				tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namebx.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namets.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
				tv_namejy.setBackgroundResource(R.mipmap.newback_sqggao);
				
				tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
				tv_nameby.setBackgroundResource(R.mipmap.newback_tongyong);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Looks up every view and attaches the click handlers, then creates the permission list and
	 * shows the "title" extra as the heading. A null or empty extra leaves the layout's own title
	 * text; any exception here is printed and the screen carries on.
	 */
	private void initviewok(){
		tv_title = (TextView)findViewById(R.id.newsbbx_tv_title);
		ige_test = (ImageView)findViewById(R.id.newsbbx_ige_test);
		ige_fanhui = (ImageView)findViewById(R.id.newsbbx_ige_fanhui); 
		ige_sbbxjl = (ImageView)findViewById(R.id.newsbbx_ige_sbbxjl); 
		tv_namebx = (TextView)findViewById(R.id.newsbbx_tv_namebx); 
		tv_namets = (TextView)findViewById(R.id.newsbbx_tv_namets); 
		tv_namejy = (TextView)findViewById(R.id.newsbbx_tv_namejy); 
		tv_nameby = (TextView)findViewById(R.id.newsbbx_tv_nameby);
		et_title = (EditText)findViewById(R.id.newsbbx_et_title); 
		et_miaoshu = (EditText)findViewById(R.id.newsbbx_et_miaoshu); 
		tv_nameszwz = (TextView)findViewById(R.id.newsbbx_tv_nameszwz);
		ly_backsure = (LinearLayout)findViewById(R.id.newsbbx_ly_backsure);
		sgv_view = (StickyGridHeadersGridView)findViewById(R.id.newsbbx_sgv_view);
		
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_sbbxjl.setOnClickListener(ige_sbbxjl_onclick);
		tv_nameszwz.setOnClickListener(tv_nameszwz_onclick);
		tv_namebx.setOnClickListener(tv_namebx_onclick);
		tv_namets.setOnClickListener(tv_namets_onclick);
		tv_namejy.setOnClickListener(tv_namejy_onclick);
		tv_nameby.setOnClickListener(tv_nameby_onclick);
		
		list = new ArrayList<>();
		
		try {
			Intent ie = getIntent();
			titlename = ie.getStringExtra("title");
			if ("".equals(titlename)||titlename==null) {
			}else {
				tv_title.setText(titlename);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Empties the picture list and binds it to the grid. The adapter is built only on the first
	 * call; later calls reuse it with the same list and callback.
	 */
	private void init_sbbxinfo(){
		mPicsGridItemList.clear();
		countid = 0;
		if (Adapter_PicsType_mDataAdapter == null) {
			Adapter_PicsType_mDataAdapter = new Adapter_PicsTypeStickyGrid(mContext, myda, mPicsGridItemList, itface_sbbx);
		}
		Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
		sgv_view.setAdapter(Adapter_PicsType_mDataAdapter);
	}
	
	/**
	 * Grid callback; only the single-click path acts.
	 */
	private interface_pics_onclick itface_sbbx = new interface_pics_onclick() {

		@Override
		public void OnSingleClick_room(boolean true_variable, int room_bh, int point, String point_name, String opentype) {
			if (mPicsGridItemList != null) {
				int countsize = mPicsGridItemList.size();
				if (countsize > 0) {
					// room_bh is used as a list index. With three pictures, room_bh 1 removes the
					// second and the adapter is refreshed with the two left; an index at or past
					// the size is ignored.
					if (room_bh < countsize) {
						String pic_by = mPicsGridItemList.get(room_bh).getpics_datab64().toString().trim();
						if(pic_by!=null){
							mPicsGridItemList.remove(room_bh);
							Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
						}
					}
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean true_variable,int room_bh) {
		}

		@Override
		public void OnZgbsbClick_room(boolean true_variable,int zgbs, int room_bh) {
		}
	};

	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and gallery results are handled in onActivityResultTest.
		onActivityResultTest(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Set by openCamera and read when the camera result returns; cameraUri stays null until a
	 * camera launch, which keeps the camera branch in onActivityResultTest from running before
	 * one.
	 */
	private Uri cameraUri;
	private File imageFiles;
	/**
	 * imagePaths is the full-size capture file; imageNewPaths is the same name prefixed with N_ in
	 * the same folder and receives the shrunken copy.
	 */
	private String imagePaths,imageNewPaths;
	
	
	/**
	 * Launches the camera to write into a new empty file named after the current time in
	 * milliseconds. If camera permission is missing on API 23 or later, it only requests it and
	 * returns, so the user has to choose the camera again once access is granted.
	 */
	private void openCamera() {	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, CODE_PERMISSION);
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoName = System.currentTimeMillis() + ".jpg";
		String path = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp/";
		imagePaths = path + photoName;
		imageNewPaths = path + "N_" + photoName;
		imageFiles = new File(imagePaths);
		try {
			if (!imageFiles.exists()) {
				imageFiles.getParentFile().mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (Build.VERSION.SDK_INT >= 24) {
			cameraUri = FileProvider.getUriForFile(this, "com.quavalia.aka.fileprovider", imageFiles);
		}else{
			cameraUri = Uri.fromFile(imageFiles);
		}
		// Any existing file at the path is removed and an empty one is created for the camera app
		// to fill; creation failures are only printed.
		try {
			if (imageFiles.exists()) {
				imageFiles.delete();
			}
			imageFiles.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri); 
		startActivityForResult(intent, REQ_CAMERA);
	}
	
	/**
	 * Writes a downscaled JPEG copy of sourcePath to targetPath and returns its absolute path, or
	 * null if any step throws. It first reads only the image bounds, then doubles a power-of-two
	 * sample size until the short side divided by that size and then by 2 drops below 75, and
	 * decodes at that size. Example: short side 1200 tries scale 1, 2, 4, 8, 16; at 16, 1200/16/2
	 * = 37 < 75, so the copy has a 75-pixel short side. A short side under 150 keeps scale 1.
	 */
	public static String saveBitmapToFile(File sourcePath, String targetPath) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only decode: no bitmap is allocated, and only outWidth and outHeight are
            // filled from the original image.
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 6;
            FileInputStream fis = new FileInputStream(sourcePath);
            BitmapFactory.decodeStream(fis, null, opts);
            fis.close();
            int height= opts.outHeight; 
            int width = opts.outWidth;  
            int smallSide = Math.min(height,  width); 
            int scale = 1; 
            int sideLength=75;  
            while (true){
                if(smallSide/scale/2 < sideLength){  
                    break;  
                }  
                scale*=2;  
            }  
            BitmapFactory.Options opts2 = new BitmapFactory.Options();  
            opts2.inSampleSize = scale;  
            
            //按比例缩放图片
            FileInputStream fis2 = new FileInputStream(sourcePath);
			Bitmap sourceBitmap = BitmapFactory.decodeStream(fis2, null, opts2);
			fis2.close();
			File file = new File(targetPath);
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 keeps JPEG loss minimal; the size reduction comes from the sample size
			// alone.
			sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Handles both launch paths. A camera result is accepted only with RESULT_OK and after
	 * openCamera has set cameraUri; the capture is then compressed to imageNewPaths and decoded
	 * back into a bitmap when that works. A gallery result gathers every URI from ClipData when
	 * present, and a single data string replaces that array.
	 */
	private void onActivityResultTest(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_CAMERA && resultCode == RESULT_OK && cameraUri != null) {
			String filePath = cameraUri.toString();
			if (filePath != null) {
				Uri[] results = new Uri[1];
				results[0] = Uri.parse(filePath);
				
				String newPath = saveBitmapToFile(imageFiles,imageNewPaths);
				// A null path means saveBitmapToFile caught an exception; the literal text Null is
				// rejected as well.
				if (!(newPath == null||newPath.equals("Null") || newPath.equals(""))) {
					//拿到图片
					Bitmap bitmap = BitmapFactory.decodeFile(newPath);
					
				}
			}
		}
		if (requestCode == REQ_CHOOSE && resultCode == RESULT_OK) {
			if (data != null) {
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
				Uri[] results1 = null;
				if (clipData != null) {
					results1 = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						Uri uri = item.getUri();
						results1[i] = uri;
					}
				}
				if (dataString != null)
					results1 = new Uri[] { Uri.parse(dataString) };
				Uri uri = data.getData();
			}
		}
	}
	
	/**
	 * Opens the system picker for any image type; the answer returns under REQ_CHOOSE.
	 */
	private void pickPhoto() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQ_CHOOSE);
	}
	
	
	/** 
     * 弹出对话框，选择拍照或从相册选取图片 
     */  
    public void CameraDialog() {  
    	// Builds a two-option dialog: the camera option leads to openCamera and the gallery option
    	// to pickPhoto, and either choice dismisses the dialog first.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_sctp, null);
		TextView tv_camera = (TextView)view.findViewById(R.id.dialogsctp_tv_camera);
		TextView tv_photo = (TextView)view.findViewById(R.id.dialogsctp_tv_photo);
	    final Dialog dialog = builder.create();
	    dialog.show();
	    // The custom layout is set on the window after show(), replacing the content the
	    // AlertDialog puts in place when it is shown.
	    dialog.getWindow().setContentView(view);
	    
	    tv_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				openCamera();
			}
		});
	    
	    tv_photo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				pickPhoto();
			}
		});
    } 

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 防止屏幕自动锁屏

		setContentView(R.layout.new_sbbx);	
		
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		mContext = this;

		// Stored on the application object so other code can reach this screen; onDestroy clears
		// it again.
		myda.AcitvityW_Newsbbx = new_sbbx.this;
		
		// Order matters: initviewok finds the views and creates the permission list that
		// obtainPermission, onclicktype and init_sbbxinfo all depend on.
		initviewok();
		obtainPermission();
		onclicktype(0);
		init_sbbxinfo();
	}
	
	@Override
	public void SuccessResult(Object result) {
	}
}
