/*
 * Lets the user attach up to three cropped photos to a title and a description and post them as
 * one report. The add-photo text opens a chooser. A camera or gallery result goes through
 * onActivityResultTest to the system crop activity. The crop output is shrunk, Base64-encoded and
 * appended to mPicsGridItemList, which the grid adapter shows, and tapping a grid item removes it.
 * Confirming checks the text fields and copies the Base64 strings into photos, title and bemo,
 * then runs uploadrunnable on a new thread. That thread posts a JSON request, and mHandler handles
 * the reply on the main thread.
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
import com.quavalia.common.BaseActivity;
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

public class new_ssp extends BaseActivity {
    private String Tag_newssp = new_ssp.class.getSimpleName();
    /**
     * Application object, set in onCreate. While this activity is alive it holds the activity in
     * AcitvityW_Newssp, and it is also passed to the grid adapter.
     */
    private ayun_app myda;
    private Context mContext;
    /**
     * 事件控件
     */
    private ImageView ige_fanhui;
    private ImageView ige_sspjilu;

    private EditText et_title;
    private EditText et_bemo;
    private TextView tv_nameszwz;
    private TextView tv_title;

    private LinearLayout ly_backsure;//确认提交

    private StickyGridHeadersGridView sgv_view;

    // 适配图片
    private List<PicsGridItem> mPicsGridItemList = new ArrayList<PicsGridItem>();
    /**
     * Built once in init_sspinfo around the same list object. Every add or remove on
     * mPicsGridItemList is followed by setupdateData so the grid matches the list.
     */
    private Adapter_PicsTypeStickyGrid Adapter_PicsType_mDataAdapter = null;

    /**
     * Holds the Base64 text of the most recently processed photo; each grid item also keeps its
     * own copy, and the upload reads only the copies.
     */
    private String imgbase64 = "";
    /**
     * Set before each crop starts and copied into the item that dealbsbx builds, so every photo
     * records the source that was active when it was cropped. It stays "0" until the first camera
     * or gallery result.
     */
    private String paizhaoORxiangche = "0";//图片来源 1照相 2相册

    /**
     * 步骤
     */
    // 1：拍照获取照片
    private final int CODE_CAMERA = 1;
    // 2：从相册选取照片
    private final int CODE_PHOTO = 2;
    // 3:裁剪照片
    private final int CODE_CROP = 3;
    // 4:运行时权限处理
    private final int CODE_PERMISSION = 4;
    // 5:选择图片
    private final int CODE_PIC = 5;
    // 6：运行时权限列表
    private List<String> list;
    // 7：标记权限是否获取
    private boolean FLAG_PERMISSION = false;

    /**
     * cameraUri is where the camera writes; cropUri is the crop output that dealbsbx reads back.
     * Each new crop replaces cropUri, so only the latest crop can be turned into an item.
     */
    private Uri photoUri, cameraUri, cropUri;
    private File imageFiles;
    private String imagePaths;

    /**
     * Rebuilt on every submit from the grid items in list order, then read by the worker thread
     * when it builds the request.
     */
    private List<String> photos;

    /**
     * title and bemo are filled from the trimmed inputs on the main thread before the upload
     * thread starts, and that thread reads them.
     */
    private String titlename = "", title = "", bemo = "";
    private String typeId = "随手拍";
    private String leixing = "2";

    /**
     * Created lazily on the first notice and reused afterwards; each use resets its title, message
     * and button.
     */
    private Dialogrequestsucess.Builder Dialogbuilder = null;
    /**
     * Only the first back event (repeat count 0) finishes the activity, so holding the key does
     * not repeat the action; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {// 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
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
     * Clears the application's pointer so it no longer refers to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myda.AcitvityW_Newssp != null) {
            myda.AcitvityW_Newssp = null;
        }
    }

    // 图片转base64
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Callback given to the grid adapter; only a single tap does anything, and it removes the
     * tapped photo.
     */
    private interface_pics_onclick itface_ssp = new interface_pics_onclick() {
        @Override
        public void OnZgbsbClick_room(boolean upOrdown, int onclickNuber, int positions) {
        }

        @Override
        public void OnSingleClick_room(boolean leftOrright, int onclickNuber, int positions, String type_liveid, String refushTag) {
            if (mPicsGridItemList != null) {
                int k = mPicsGridItemList.size();
                // The index is checked against the current size. For example, with 3 items a tap
                // on index 1 removes the middle photo, and the old index 2 becomes index 1.
                if (k > 0 && onclickNuber < k) {
                    String str_office_number = mPicsGridItemList.get(onclickNuber).getpics_datab64().toString().trim();
                    if (str_office_number != null) {
                        mPicsGridItemList.remove(onclickNuber);
                        Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
                    }
                }
            }
        }

        @Override
        public void OnDoubleClick_room(boolean leftOrright, int onclickNuber) {
        }
    };

    /**
     * 打开相机
     */
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CODE_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name comes from the current time in milliseconds, so each capture gets its own file
        // in the temp directory.
        String imageName = System.currentTimeMillis() + ".jpg";
        //拍照临时图片存放的地方
        String url = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp/";
        imagePaths = url + imageName;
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
        } else {
            cameraUri = Uri.fromFile(imageFiles);
        }
        //重新创建空的临时文件
        try {
            if (imageFiles.exists()) {
                imageFiles.delete();
            }
            imageFiles.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With EXTRA_OUTPUT the camera writes the full image to cameraUri, and the result intent
        // may carry no data. That is why the camera result case crops cameraUri instead of reading
        // the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, CODE_CAMERA);
    }

    /**
     * 裁剪图片
     *
     * @param data 需要裁剪图片的Uri路径
     */
    private void cropPhoto(Uri data) {
        String imageName = System.currentTimeMillis() + "_cropImage" + ".jpg";
        //剪切后图片存放的地方
        File file = new File(Environment.getExternalStorageDirectory() + "/fuiou_wmp/temp/", imageName);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //文件已存在就删除
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //通过意图启动系统的裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        //给intent设置Flag权限
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the crop app read the FileProvider content URI that the camera case passes in
            // as data.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        cropUri = Uri.fromFile(file);
        //设置裁剪
        intent.setDataAndType(data, "image/*");

        //允许裁剪
        intent.putExtra("crop", "true");
        //设置宽高比列
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        //设置裁剪图片的宽和高
        intent.putExtra("outputX", 1280);
        intent.putExtra("outputY", 960);
        //暂时设置不需要返回数据
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);//将剪切的图片保存到目标Uri中
        // 设置输出的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
                .toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, CODE_CROP);
    }

    /**
     * Decodes the crop output at cropUri and passes it to ImageZoom.extractThumbnail with 640 and
     * 480. It encodes the returned bitmap and appends one grid item. If reading the file throws
     * IOException, the error is printed and no item is added.
     */
    private void dealbsbx() {
        try {
            Bitmap bit = null;
            String fjp = "0";
            bit = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cropUri);
            if (bit != null) {
                ImageZoom itz = new ImageZoom();
                bit = itz.extractThumbnail(bit, 640, 480);
                imgbase64 = Bitmap2StrByBase64(bit);
                // Every item built here gets the same "i=0" and "...0" values and zero counters.
                // Items differ only in source flag, URI and Base64 data.
                PicsGridItem mpg = new PicsGridItem("i=" + 0, "..." + 0, 0, 0, 0,
                        fjp, cropUri.toString().trim(), paizhaoORxiangche, cropUri, imgbase64, "0", false);
                mPicsGridItemList.add(mpg);
                Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 照相、打开相册之后的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void onActivityResultTest(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_CAMERA:
                if (resultCode != 0) {
                    if (resultCode == -1) {
                        paizhaoORxiangche = "1";
                        cropPhoto(cameraUri);
                    }
                }
                break;

            case CODE_PHOTO:
                // The gallery case tests data rather than resultCode. A cancelled pick usually
                // returns null data, so nothing happens.
                if (data != null) {
                    paizhaoORxiangche = "2";
                    photoUri = data.getData();
                    cropPhoto(photoUri);
                }
                break;

            case CODE_CROP:
                if (cropUri != null) {
                    if (resultCode != 0) {
                        dealbsbx();
                    }
                }
                break;
            case CODE_PIC:
                Uri uri = data.getData();
                cropPhoto(uri);
                break;
        }
    }

    /**
     * Opens the gallery picker for any image type; the chosen image comes back under CODE_PHOTO.
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_PHOTO);
    }

    /**
     * The custom view is set on the window after show(), once the dialog has built its own layout,
     * so it replaces that layout. Each option closes the dialog before starting the camera or the
     * gallery flow.
     */
    public void CameraDialog() {
        AlertDialog.Builder Dailog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sctp, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.dialogsctp_tv_camera);
        TextView tv_photo = (TextView) view.findViewById(R.id.dialogsctp_tv_photo);
        final Dialog dialog = Dailog.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openCamera();
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickPhoto();
            }
        });
    }

    /**
     * Opens the list screen new_listbsbx with the type code and header text as extras and plays a
     * left-in, right-out transition.
     */
    private void baoshibaoxiuliebiao(String which, String title) {
        Intent it = new Intent();
        it.setClass(new_ssp.this, new_listbsbx.class);
        it.putExtra("leixing", which);
        it.putExtra("title", title);
        startActivity(it);
        // 左进右出
        overridePendingTransition(R.anim.in_from_left200,
                R.anim.out_from_right200);
    }

    /**
     * Used only after a successful submit. Confirming closes the dialog and finishes the activity,
     * which leaves the form.
     */
    private void Note_suishoupai(String texttext) {
        if (Dialogbuilder == null) {
            Dialogbuilder = new Dialogrequestsucess.Builder(mContext, "提示", texttext);
        }
        Dialogbuilder.setTitle("提示");
        Dialogbuilder.setMessage(texttext);
        Dialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        Dialogbuilder.create().show();
    }

    private View.OnClickListener ly_backsure_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            suretijiaopic();
        }
    };

    /**
     * Adding photos goes through uploadpics, which enforces the three-photo cap.
     */
    private View.OnClickListener tv_nameszwz_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            uploadpics();
        }
    };

    private View.OnClickListener ige_sspjilu_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            baoshibaoxiuliebiao("2", "随手拍列表");
        }
    };

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Binds the views and their listeners and shows the "title" extra as the header when it is
     * non-empty. It must run before obtainPermission and init_sspinfo, because they use list and
     * sgv_view.
     */
    private void initviewok() {
        ige_fanhui = (ImageView) findViewById(R.id.newssp_ige_fanhui);
        ige_sspjilu = (ImageView) findViewById(R.id.newssp_ige_sspjilu);

        et_title = (EditText) findViewById(R.id.newssp_et_title);
        et_bemo = (EditText) findViewById(R.id.newssp_et_bemo);

        tv_nameszwz = (TextView) findViewById(R.id.newssp_tv_nameszwz);
        tv_title = (TextView) findViewById(R.id.newssp_tv_title);

        ly_backsure = (LinearLayout) findViewById(R.id.newssp_ly_backsure);

        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newssp_sgv_view);

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_sspjilu.setOnClickListener(ige_sspjilu_onclick);
        tv_nameszwz.setOnClickListener(tv_nameszwz_onclick);
        ly_backsure.setOnClickListener(ly_backsure_onclick);

        try {
            titlename = this.getIntent().getStringExtra("title");
            if (!"".equals(titlename) && null != titlename) {
                tv_title.setText(titlename);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        list = new ArrayList<>();
    }

    //获取运行时权限
    private void obtainPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //android6.0以上
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (list.size() != 0) {
                requestPermissions(list.toArray(new String[list.size()]), CODE_PERMISSION);
            }
        } else {
            FLAG_PERMISSION = true;
        }
    }

    /**
     * Clears the photo list and creates the adapter on the first call only, sharing the list
     * object, then attaches it to the grid.
     */
    private void init_sspinfo() {
        mPicsGridItemList.clear();
        if (Adapter_PicsType_mDataAdapter == null) {
            Adapter_PicsType_mDataAdapter = new Adapter_PicsTypeStickyGrid(
                    mContext, myda, mPicsGridItemList, itface_ssp);
        }
        Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
        sgv_view.setAdapter(Adapter_PicsType_mDataAdapter);
    }

    /**
     * With 3 or more photos it shows a toast; with 0 to 2 it opens the chooser. The count is
     * checked when the chooser opens, not when the crop adds the photo.
     */
    private void uploadpics() {
        if (mPicsGridItemList.size() >= 3) {
            Toast.makeText(mContext, "上传照片最多3张!", Toast.LENGTH_SHORT).show();
        } else {
            CameraDialog();
        }
    }

    /**
     * Returns at once while the previous upload thread (mThread, not declared in this class) is
     * still alive, which ignores repeated taps. Otherwise the title is checked first, then the
     * description, and a toast names the first missing one.
     */
    private void suretijiaopic() {
        if (mThread != null && mThread.isAlive()) {
            return;
        }
        title = et_title.getText().toString().trim();
        bemo = et_bemo.getText().toString().trim();

        int leng_title = et_title.length();
        int leng_bemo = et_bemo.length();

        int uppicnumber = mPicsGridItemList.size();

        leixing = "2";
        if (leng_title >= 0 && !title.equals("")) {
            if (leng_bemo >= 0 && !bemo.equals("")) {
                if (uppicnumber < 0) {
                    Toast.makeText(mContext, "请上传图片!", Toast.LENGTH_LONG)
                            .show();
                } else {
                    photos = null;
                    photos = new ArrayList<String>();
                    // Copies each item's Base64 text in grid order. With zero photos the list is
                    // empty, and the upload still runs with an empty photo array.
                    for (int i = 0; i <= uppicnumber - 1; i++) {
                        String pic64 = mPicsGridItemList.get(i).getpics_datab64().toString().trim();
                        photos.add(pic64);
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

    private void uploadsucess(Object result) {
        // Blank, "{}", "[]" and "[null]" replies are ignored silently. Only errorCode "S0000"
        // counts as success. A reply without errorCode or msg throws, which is caught, printed
        // and reported to the user as a failed submit.
        if (result != null && !result.toString().equals("")) {
            if (result != null) {
                try {
                    if (!result.toString().equals("")
                            && !result.toString().equals("{}")
                            && !result.toString().equals("[]")
                            && !result.toString().equals("[null]")) {
                        String results = result.toString().trim();

                        JSONObject jsonObject = new JSONObject(results);
                        String errorCode = jsonObject.getString("errorCode");
                        String msg = jsonObject.getString("msg");
                        String errorMessage = "";
                        // On success the notice dialog ends the screen. On failure only a toast
                        // appears, so the inputs stay for a retry.
                        if (errorCode.equals("S0000")) {
                            errorMessage = "提交成功";
                            Note_suishoupai(errorMessage);
                        } else {
                            errorMessage = "提交失败";
                            Toast.makeText(mContext, errorMessage,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "提交失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // 22：上传完成，33：上传失败
    protected Handler mHandler = new Handler() {
        @Override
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

    /**
     * Runs on the worker thread. It reads the stored "User_household" JSON array and picks the
     * element at the stored "User_household_index"; for example, index "1" selects the second
     * household. A bad number or a missing key throws out of doInThread.
     */
    MyRunnable uploadrunnable = new MyRunnable(22, 33, mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {
            String houseinfo = getSpStringForKey("User_household");
            JSONArray User_household_jsonArray = JSONArray.fromString(houseinfo);
            int position = Integer.parseInt(getSpStringForKey("User_household_index"));
            JSONObject mJSONObject_rooms = (JSONObject) User_household_jsonArray.getJSONObject(position);
            String communityNo = mJSONObject_rooms.getString("communityNo");
            String bno = mJSONObject_rooms.getString("bno");
            String ano = mJSONObject_rooms.getString("ano");
            String hno = mJSONObject_rooms.getString("hno");

            // Wraps the Base64 strings collected by suretijiaopic, one array entry per photo in
            // grid order.
            JSONArray photosList = new JSONArray(photos);

            typeId = "随手拍";
            leixing = "2";

            // The request carries the stored key and user id, the chosen household's four
            // identifiers, the form text, the photos and the fixed type values.
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("key", getSpStringForKey("encryption_key"));
            json.put("userid", userid);
            json.put("communityNo", communityNo);
            json.put("bno", bno);
            json.put("ano", ano);
            json.put("hno", hno);
            json.put("title", title);
            json.put("bemo", bemo);
            json.put("photos", photosList);
            json.put("typeId", typeId);
            json.put("leixing", leixing);

            // Sends the JSON text under the method name "upRepair"; the reply is what doInThread
            // returns to MyRunnable.
            Object web = WebServiceHelper.sendPost("", "upRepair",
                    json.toString());
            return web;
        }
    });


    /**
     * Starts a new thread for each submit and keeps it in mThread, which suretijiaopic checks to
     * block overlapping uploads.
     */
    private void shangchuantupian() {
        mThread = new Thread(uploadrunnable);
        mThread.start();
    }

    /**
     * All camera, gallery and crop results are handled by onActivityResultTest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultTest(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. myda is assigned
     * before init_sspinfo passes it to the adapter, and initviewok runs before the calls that use
     * its views and list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_ssp);

        myda = (ayun_app) this.getApplication();//获取到Application
        myda.setstatetitle(this);//设置状态条
        mContext = this;
        myda.AcitvityW_Newssp = this;
        initviewok();
        obtainPermission();

        init_sspinfo();
    }

    /**
     * Left empty; this screen handles upload replies through mHandler.
     */
    @Override
    public void SuccessResult(Object result) {

    }

}
