/*
 * Lets a user submit a request of one of four types (the typeidinfo labels) with a title, a
 * description and up to three photos. Each photo comes from the camera or the gallery, passes
 * through the system crop screen into a file under external storage, and is shrunk to 640x480 and
 * Base64-encoded by dealbsbx. It is then added to mPicsGridItemList, which the sticky grid adapter
 * shows and from which a tap removes it. On submit, suretijiaopic copies the Base64 strings into
 * photos and starts a thread running uploadrunnable. That runnable posts the JSON form to
 * "upRepair", and the reply is routed back through mHandler to uploadsucess.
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
import android.graphics.Color;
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

/**
 * Field order matters in this class: mHandler is declared before uploadrunnable so it is already
 * assigned when the runnable is built during instance initialization.
 */
public class new_bsbx extends BaseActivity {
    //全局变量----------------------------------------
    private ayun_app myda;
    private Context mContext;
    private String Tag_newbsbx="new_bsbx";


    //其它的信息
    private ImageView ige_fanhui,ige_bsbxjl,ige_test;
    private TextView tv_namebx,tv_namets,tv_namejy,tv_nameby;
    private EditText et_title,et_bemo;
    private TextView tv_nameszwz,tv_title;
    private TextView tv_addsure;
    private LinearLayout ly_backsure;//返回确定按钮

    private List<String> list;
    private List<String> photos;//上传的图片base64列表
    private String imgbase64 = "";//图片编码
    /**
     * Source of the photo being processed: "0" until a result arrives, "1" after a camera capture,
     * "2" after a gallery pick; dealbsbx stores it in each PicsGridItem.
     */
    private String paizhaoORxiangche="0";

    //图片显示GridView
    private StickyGridHeadersGridView sgv_view;
    // 图片Grid适配器
    private Adapter_PicsTypeStickyGrid Adapter_PicsType_mDataAdapter;
    // 图片对象实体类
    private List<PicsGridItem> mPicsGridItemList = new ArrayList<PicsGridItem>();

    //拍摄照片、照片保存的路径、图片文件等
    private Uri photoUri,cameraUri,cropUri;
    /**
     * Target file of the current camera capture, rebuilt on every openCamera call with a new
     * millisecond-based name.
     */
    private File imageFiles;
    private String imagePaths;//图片存放的位置
    private final int CODE_CAMERA = 1;//拍照
    private final int CODE_PHOTO = 2; //从相册中选择
    private final int CODE_CROP = 3;//裁剪结果
    private final int CODE_PERMISSION= 4;//权限检测返回值
    private final int CODE_PIC = 5;//选择图片后裁剪
    /**
     * Set to true only when the SDK is below M, where runtime permission requests do not exist.
     */
    private boolean FLAG_PERMISSION=false; //是有否已经获得存储权限


    //接收信息－--------------------------------------------------------------------------------------------
    private String[] typeidinfo={"报修","投诉","建议","表扬"};
    //上传信息-----------------------------------------------------------------------------------------------------------------------------------------
    private String titlename="";
    /**
     * title and bemo are read from the edit boxes in suretijiaopic before the upload thread
     * starts, and that thread reads them from these fields.
     */
    private String title ="";
    private String  bemo="";
    /**
     * typeId starts as the first typeidinfo label and is overwritten by onclicktype; leixing is
     * reset to "1" both on submit and inside the upload thread.
     */
    private String typeId="报修",leixing="1";

    //业务类变量------------------------------------------------------------------------------------------------------------------
    private Dialogrequestsucess.Builder Dialogbuilder=null;

    //处理网络请求数据----------------------------------------------------
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // 22 and 33 are the same codes passed to MyRunnable below: 22 carries the server reply
            // in message.obj, and 33 shows the upload-failure toast.
            switch (message.what) {
                case 22:
                    uploadsucess(message.obj);
                    break;
                case 33:
                    Toast.makeText(mContext, "上传失败!", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the thread started by shangchuantupian, so it only reads fields set on the UI thread
     * beforehand (title, bemo, typeId, photos) and never touches views; its returned string is the
     * result delivered with code 22.
     */
    MyRunnable uploadrunnable = new MyRunnable(22, 33, mHandler, new IThreadCallback(){
        @Override
        public Object doInThread() throws Exception {
            String User_householdstr="";
            // User_household holds a JSON array of the user's households as a string; a missing or
            // malformed value makes fromString throw out of doInThread.
            User_householdstr=getSpStringForKey("User_household");//获取个人的房屋姓名信息

            //获取房屋信息---------------------------
            JSONArray jsabn5 = JSONArray.fromString(User_householdstr);
            // The saved index picks which household's communityNo, bno, ano and hno are sent; an
            // unparsable or out-of-range index throws here and the request is never sent.
            int hnoIndex=Integer.parseInt(getSpStringForKey("User_household_index"));
            JSONObject jsonObject = jsabn5.getJSONObject(hnoIndex);
            String communityNo =jsonObject.getString("communityNo");
            String bno =jsonObject.getString("bno");
            String ano =jsonObject.getString("ano");
            String hno =jsonObject.getString("hno");
            // photos was rebuilt by suretijiaopic from the grid list just before this thread
            // started, so it holds one Base64 string per grid item.
            JSONArray photosjsonArray = new JSONArray(photos);
            leixing="1";


            JSONObject jsonobject = new JSONObject();
            String bnoalluser= getSpStringForKey("userid");
            // The stored encryption_key and userid go in every request body next to the household
            // identifiers and the form fields.
            jsonobject.put("key",getSpStringForKey("encryption_key"));
            jsonobject.put("userid", bnoalluser);
            jsonobject.put("communityNo", communityNo);
            jsonobject.put("bno",  bno);
            jsonobject.put("ano",  ano);
            jsonobject.put("hno", hno);
            jsonobject.put("title",  title);
            jsonobject.put("bemo",  bemo);
            jsonobject.put("photos",  photosjsonArray);
            jsonobject.put("typeId",  typeId);
            jsonobject.put("leixing",  leixing);

            String jsonstr1="";
            jsonstr1=jsonobject.toString();

            // The serialized JSON is posted with method name "upRepair"; the raw reply string is
            // returned unparsed and parsed later on the UI thread by uploadsucess.
            String res=WebServiceHelper.sendPost("", "upRepair" , jsonstr1);
            return res;
        }
    });


    /**
     * The lifecycle overrides from here through onResume only call super.
     */
    @Override
    protected void onStart() {
        super.onStart();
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
    protected void onDestroy() {
        super.onDestroy();
        // Drops the application's reference to this screen so it is not held after destruction.
        if(myda.AcitvityW_Newbsbx!=null){myda.AcitvityW_Newbsbx=null;}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int repeatCount = event.getRepeatCount();  // 获取重复的次数。这是检查长按更为有效的方法。
        // Only the first down event of a back press finishes the screen; auto-repeat events from a
        // held key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && repeatCount == 0) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens new_listbsbx with the type code and title as extras and plays the left/right slide
     * animation pair.
     */
    private void baoshibaoxiuliebiao(String leixing,String title){
        Intent intent = new Intent();
        intent.setClass(this, new_listbsbx.class);
        intent.putExtra("leixing", leixing);
        intent.putExtra("title", title);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_from_left200,R.anim.out_from_right200);
    }




    /** * 把图片转成base64字符串
     * @param bitmap * @return */
    public String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 gives the largest JPEG for the 640x480 thumbnail; the bytes are
        // Base64-encoded in full, with DEFAULT inserting a line break every 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);//参数如果为100那么就不压缩
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String Sting64="";
        Sting64=Base64.encodeToString(bytes, Base64.DEFAULT);
        return Sting64;
    }



    /**
     * 打开相机
     */
    private void openCamera() {
        // From Android M on, a missing camera permission triggers a request and this call returns
        // without opening the camera, so the user has to tap again once it is granted.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&checkSelfPermission(Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.CAMERA},CODE_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//打开相机的Intent
        String filename = System.currentTimeMillis() + ".jpg";
        String fileDir = "";
        // Captures go into the same temp folder the crop step writes to, and the name comes from
        // the current time in milliseconds plus ".jpg".
        fileDir = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp/";
        imagePaths = fileDir + filename;//image文件路径
        imageFiles = new File(imagePaths);

        try { if (!imageFiles.exists()) { imageFiles.getParentFile().mkdirs(); } } catch (Exception e) { e.printStackTrace(); }
        if(Build.VERSION.SDK_INT>= 24){
            cameraUri = FileProvider.getUriForFile(this, "com.quavalia.aka.fileprovider", imageFiles);
        }else{
            cameraUri = Uri.fromFile(imageFiles);
        }
        // Any old file at the path is removed and an empty one created, so the camera app writes
        // into a file that already exists at the given URI.
        try { if (imageFiles.exists()) {//判断这个文件是否存在
                imageFiles.delete(); //删除该文件
            }
            imageFiles.createNewFile(); //创建文件
        } catch (IOException e) { e.printStackTrace(); }
        //指定拍照后图片的存储位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The result arrives in onActivityResult with CODE_CAMERA; the picture itself is at
        // cameraUri, not in the returned Intent.
        startActivityForResult(intent, CODE_CAMERA);//打开相机的startActivityForResult一般就是回调给onActivityResult
    }


    /**
     * 裁剪图片
     * @param uri
     */
    private void cropPhoto(Uri uri) {
        // Every crop writes to a fresh, timestamped file, so earlier cropped images stay on disk
        // and cropUri always names the newest one.
        String filename = System.currentTimeMillis() + "_cropImage.jpg";
        String filePathStr = Environment.getExternalStorageDirectory() + "/fuiou_wmp/temp/";
        final File cropfile = new File(filePathStr, filename);//image文件路径
        try { if (!cropfile.exists()) { cropfile.getParentFile().mkdirs(); } } catch (Exception e) { e.printStackTrace(); }
        if (cropfile.exists()) {//判断文件是否已经存在，存在就删除
            boolean isfile=cropfile.delete(); //删除该文件
        }
        try {
            cropfile.createNewFile();//不存在就新建文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The system crop activity is started by this action string; the source image is the URI
        // passed in, either cameraUri or the gallery URI.
        Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // cropUri is kept in a field because the crop result Intent is not read; dealbsbx later
        // loads the image from this URI.
        cropUri = Uri.fromFile(cropfile);
        intent.setDataAndType(uri, "image/*");//设置要裁剪的图片
        intent.putExtra("crop", "true");//下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("scale", true);//支持缩放
        // A 4:3 frame matches the 1280x960 output size below (1280/960 = 4/3), and also the
        // 640x480 thumbnail made later in dealbsbx.
        intent.putExtra("aspectX", 4);// aspectX,aspectY 是宽高的比例，这里设置4:3
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 1280);//这两项为裁剪后输出的图片的尺寸
        intent.putExtra("outputY", 960);
        // With return-data false the cropped bitmap is not packed into the result Intent; it is
        // written to EXTRA_OUTPUT instead.
        intent.putExtra("return-data", false);//是否将数据保留在Bitmap中返回
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);//图片输出位置
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出图片格式
        intent.putExtra("noFaceDetection", false);//是否取消人脸识别功能
        startActivityForResult(intent, CODE_CROP);//裁剪结果返回的结果,(裁剪)结果返回到"onActivityResult"中
    }



    /**
     * Loads the cropped file from cropUri, shrinks it to 640x480, Base64-encodes it and appends
     * one grid item, then pushes the list to the adapter; a null bitmap or an IOException adds
     * nothing.
     */
    private void dealbsbx(){
        //压缩图片----------------------------------------------
        try {
            // Both branches are empty, so the capture source does not change the processing below.
            if(paizhaoORxiangche.equals("1")){
            }else if(paizhaoORxiangche.equals("2")){
            }
            // MediaStore.Images.Media.getBitmap读取裁剪后的图片
            Bitmap  bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cropUri);
            if(bitmap!=null){
                ImageZoom iz=new ImageZoom();
                Bitmap bitmap2=iz.extractThumbnail(bitmap,640,480);//压缩图片
                imgbase64= Bitmap2StrByBase64(bitmap2);//转化为base64 String

                // 适配器数据相关显示
                PicsGridItem picsGridItem = new PicsGridItem("i=0", "...0", 0, 0, 0, "0", cropUri.toString().trim(), paizhaoORxiangche, cropUri, imgbase64, "0", false);
                mPicsGridItemList.add(picsGridItem);
                Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);

            }else{

            }
        } catch (IOException e) { e.printStackTrace(); }
    }



    /**
     * onActivityResult :取进来进行处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void onActivityResultTest(int requestCode, int resultCode, Intent data) {
        // Results chain through this switch: CODE_CAMERA and CODE_PHOTO each start a crop, and
        // CODE_CROP turns the cropped file into a grid item via dealbsbx.
        switch (requestCode) {
            case CODE_CAMERA:
                // Only RESULT_OK goes on to the crop step; a cancelled capture leaves the list
                // unchanged.
                if(resultCode != RESULT_CANCELED){//判断用户是否点击了”取消“
                    if (resultCode == RESULT_OK){//判断用户是否点击了”确定“
                        paizhaoORxiangche="1";
                        cropPhoto(cameraUri);
                    }
                }
                break;
            case CODE_PHOTO:
                // A cancelled gallery pick returns null data, which skips the crop.
                if (data != null) {
                    paizhaoORxiangche="2";
                    photoUri = data.getData();//回调照片的路径
                    cropPhoto(photoUri);
                }
                break;
            case CODE_CROP:
                if(resultCode != RESULT_CANCELED){//判断用户是否点击了”取消“
                    // cropUri is set as soon as cropPhoto starts, so this check only rules out a
                    // crop result arriving before any crop was launched.
                    if (cropUri != null) {// 裁剪成功,cropUri:裁剪后的图片地址
                        dealbsbx();
                    }
                }

                break;
            case CODE_PIC:
                Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
                cropPhoto(selectedImage);
                break;
            default:
                break;
        }
    }



    /**
     * 打开相册
     */
    private void pickPhoto() {
        //打开相册的Intent
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The chosen image's URI comes back as data.getData() under CODE_PHOTO.
        startActivityForResult(intent, CODE_PHOTO);
    }


    /**
     * Shows a two-choice dialog (camera or gallery); each choice dismisses the dialog before
     * starting its capture flow.
     */
    public void CameraDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_sctp, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.dialogsctp_tv_camera);
        TextView tv_photo= (TextView) view.findViewById(R.id.dialogsctp_tv_photo);
        final Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // The custom view is set on the window after show(), since the AlertDialog builds its own
        // content when it is shown.
        window.setContentView(view);// ------------注意：下面设置参数要在show()后面才起作用
        tv_camera.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openCamera();
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickPhoto();
            }
        });
    }

    /**
     * Must run after initviewok because it binds to sgv_view; the adapter is created once and
     * always receives the same mPicsGridItemList instance, cleared here.
     */
    private void init_bsbxinfo(){
        // 清空图片组数据
        mPicsGridItemList.clear();
        if (Adapter_PicsType_mDataAdapter == null) {
            Adapter_PicsType_mDataAdapter = new Adapter_PicsTypeStickyGrid(mContext, myda, mPicsGridItemList, itface_bsbx);
        }
        Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);//基本数据
        sgv_view.setAdapter(Adapter_PicsType_mDataAdapter);//gridview绑定创建的适配器
    }

    /**
     * Click callbacks from the grid adapter; only the single click does anything, removing the
     * tapped photo.
     */
    private interface_pics_onclick itface_bsbx = new interface_pics_onclick() {
        @Override
        public void OnDoubleClick_room(boolean oldroomState, int position) {
        }
        @Override
        public void OnSingleClick_room(boolean oldroomState, int position, int number, String flag, String flagtext) {
            //移除图片
            if (mPicsGridItemList != null) {
                int count = mPicsGridItemList.size();
                // The position is checked against the current size so a stale index from the
                // adapter cannot remove the wrong item or throw.
                if (count > 0 && position < count) {
                    if (mPicsGridItemList.get(position).getpics_datab64().toString().trim() != null) {
                        mPicsGridItemList.remove(position);//移除某个图片
                        Adapter_PicsType_mDataAdapter.setupdateData(mPicsGridItemList);
                    }
                }
            }
        }
        @Override
        public void OnZgbsbClick_room(boolean oldroomState, int position, int number){ }
    };



    /**
     * Maps 0 to 3 onto typeidinfo, highlights the chosen label and resets the other three; any
     * other value changes nothing.
     */
    private void onclicktype(int oldtype){
       switch (oldtype){
           case 0://报修
               typeId=typeidinfo[0];
               tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
               tv_namebx.setBackgroundResource(R.drawable.shape_bsbx_sure);
               tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namets.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namejy.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_nameby.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               break;
           case 1://投诉
               typeId=typeidinfo[1];
               tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namebx.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
               tv_namets.setBackgroundResource(R.drawable.shape_bsbx_sure);
               tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namejy.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_nameby.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               break;
           case 2://建议
               typeId=typeidinfo[2];
               tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namebx.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namets.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
               tv_namejy.setBackgroundResource(R.drawable.shape_bsbx_sure);
               tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_nameby.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               break;
           case 3://表扬
               typeId=typeidinfo[3];
               tv_namebx.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namebx.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_namets.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namets.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_namejy.setTextColor(Color.parseColor(myda.APP_Font_Color_newotherfonts));
               tv_namejy.setBackgroundResource(R.drawable.shape_bsbx_cancel);
               tv_nameby.setTextColor(Color.parseColor(myda.APP_Font_Color_white));
               tv_nameby.setBackgroundResource(R.drawable.shape_bsbx_sure);
               break;
           default:break;
       }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏了标题
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //保持屏幕常亮
        setContentView(R.layout.new_bsbx);
        // myda must be set before onclicktype runs, since that method reads its colours.
        myda=(ayun_app)getApplication();
        myda.setstatetitle(this);

        mContext=this;
        myda.AcitvityW_Newbsbx=this;
        // initviewok has to run before obtainPermission, which appends to list, and before
        // onclicktype and init_bsbxinfo, which use the views it finds.
        initviewok();
        obtainPermission();//获取权限，用于拍摄照片、打开相册
        onclicktype(0);
        init_bsbxinfo();//基本数据

    }



    /**
     * 控件初始化 和 初次赋值
     */
    private void initviewok() {
        ige_fanhui=(ImageView)findViewById(R.id.newbsbx_ige_fanhui);
        ige_bsbxjl=(ImageView)findViewById(R.id.newbsbx_ige_bsbxjl);
        ige_test=(ImageView)findViewById(R.id.newbsbx_ige_test);

        tv_namebx=(TextView) findViewById(R.id.newbsbx_tv_namebx);
        tv_namets=(TextView)findViewById(R.id.newbsbx_tv_namets);
        tv_namejy=(TextView)findViewById(R.id.newbsbx_tv_namejy);
        tv_nameby=(TextView)findViewById(R.id.newbsbx_tv_nameby);

        et_title=(EditText)findViewById(R.id.newbsbx_et_title);
        et_bemo=(EditText)findViewById(R.id.newbsbx_et_bemo);
        tv_nameszwz=(TextView)findViewById(R.id.newbsbx_tv_nameszwz);
        tv_title=(TextView)findViewById(R.id.newbsbx_tv_title);
        tv_addsure=(TextView)findViewById(R.id.newbsbx_tv_addsure);
        ly_backsure=(LinearLayout) findViewById(R.id.newbsbx_ly_backsure);
        // 添加绑定图片显示
        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newbsbx_sgv_view);

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_bsbxjl.setOnClickListener(ige_bsbxjl_onclick);
        tv_nameszwz.setOnClickListener(tv_nameszwz_onclick);
        ly_backsure.setOnClickListener(ly_backsure_onclick);
        // The confirm layout and the add text share one listener, so both submit the form.
        tv_addsure.setOnClickListener(ly_backsure_onclick);

        tv_namebx.setOnClickListener(tv_namebx_onclick);
        tv_namets.setOnClickListener(tv_namets_onclick);
        tv_namejy.setOnClickListener(tv_namejy_onclick);
        tv_nameby.setOnClickListener(tv_nameby_onclick);


        // Collects the permissions still missing so obtainPermission can ask for them in a single
        // request.
        list = new ArrayList<>();

        try{
            // The title extra is optional; when it is absent or empty, the layout's own heading
            // text stays.
            titlename=getIntent().getStringExtra("title");
            if(!"".equals(titlename)&&titlename!=null){
                tv_title.setText(titlename);
            }
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * 获取权限:检测一些权限相关的变量值:重要
     */
    private void obtainPermission() {
        // Camera and storage write permissions are checked together; if both are already granted
        // the list stays empty and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 如果 SDK 版本>=23,即6.0版本+ 申请权限
            if (this.checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (list.size() != 0) {
                this.requestPermissions(list.toArray(new String[list.size()]),CODE_PERMISSION);
            }
        } else {
            FLAG_PERMISSION=true;
        }
    }//获取权限



    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new_bsbx.this.finish();
        }
    };



    private View.OnClickListener ly_backsure_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            suretijiaopic();
        }
    };

    private View.OnClickListener tv_nameszwz_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            uploadpics();//上传图片
        }
    };



    private View.OnClickListener tv_namebx_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onclicktype(0);
        }
    };
    private View.OnClickListener tv_namets_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onclicktype(1);
        }
    };

    private View.OnClickListener tv_namejy_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onclicktype(2);
        }
    };
    private View.OnClickListener tv_nameby_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onclicktype(3);
        }
    };


    private View.OnClickListener ige_bsbxjl_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the type code "1" and the list title to the list screen.
            baoshibaoxiuliebiao("1","报事报修列表");
        }
    };




    /**
     * 上传图片方法
     */
    private void uploadpics(){
        // With three or more photos a toast is shown; otherwise the camera/gallery dialog opens.
        if(mPicsGridItemList.size()>=3){
            Toast.makeText(mContext,"上传照片最多3张!",Toast.LENGTH_SHORT).show();
            return;
        }else{
            CameraDialog();
        }
    }



    private void suretijiaopic(){
        // mThread is not declared here; while it is still running, further submit taps are ignored
        // so one upload runs at a time.
        if(mThread!=null&&mThread.isAlive()){
            return;
        }
        title =et_title.getText().toString().trim();
        bemo=et_bemo.getText().toString().trim();
        // These lengths come from the untrimmed text, while the checks below also test the trimmed
        // strings, so a title of only spaces still counts as empty.
        int istitle=et_title.length();
        int isbemo=et_bemo.length();
        int iswi=mPicsGridItemList.size();
        leixing="1";

        // Validation runs title first, then description: for example a blank title shows the title
        // toast even when the description is also blank.
        if(istitle>=0&&!title.equals("")){
            if(isbemo>=0&&!bemo.equals("")){
                if(iswi<0){
                    Toast.makeText(mContext,"请上传图片!", Toast.LENGTH_LONG).show();
                    return;
                }else{
                    // photos is rebuilt on every submit from the grid list in display order, so
                    // removed photos are never sent.
                    photos=null; photos = new ArrayList<String>();
                    for(int i=0;i<=iswi-1;i++){
                        String imguri=mPicsGridItemList.get(i).getpics_datab64().toString().trim();
                        photos.add(imguri);
                    }
                    shangchuantupian();
                }
            }else {
                Toast.makeText(mContext,"请填入问题!", Toast.LENGTH_LONG).show();
                return;
            }

        }else {
            Toast.makeText(mContext,"请输入标题!", Toast.LENGTH_LONG).show();
            return;
        }
    }


    /**
     * Empty, "{}", "[]" and "[null]" responses are dropped without a message. errorCode "S0000"
     * counts as success and shows a dialog whose button closes the screen; any other code shows a
     * failure toast. A malformed body or a missing errorCode or msg key ends in the catch with the
     * same toast.
     */
    private  void uploadsucess(Object obj)
    {
        if (obj == null || obj.toString().equals("") || obj == null) {

        } else {
            try {
                if (obj.toString().equals("")|| obj.toString().equals("{}")|| obj.toString().equals("[]")|| obj.toString().equals("[null]")) {

                } else {
                    String jsonStr = obj.toString().trim();
                    JSONObject jsonobj=new JSONObject(jsonStr);
                    String errorCode=jsonobj.getString("errorCode");
                    String msg=jsonobj.getString("msg");
                    if(errorCode.equals("S0000")){
                        Note_tijiao("提交成功");
                    }else{
                        Toast.makeText(mContext,"提交失败!",Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext,"提交失败!",Toast.LENGTH_SHORT).show();
            }
        }
    }



    private  void shangchuantupian() {
        // Each submit, unless one is running, starts a new thread from the same runnable.
        // Results come back through mHandler.
        mThread = new Thread(uploadrunnable);
        mThread.start();
    }

    private void Note_tijiao(String message){
        // The builder is created once and reused; title, message and button listener are reset on
        // every call.
        if(Dialogbuilder==null){Dialogbuilder=new Dialogrequestsucess.Builder(mContext,"提示",message);}
        Dialogbuilder.setTitle("提示");
        Dialogbuilder.setMessage(message);
        Dialogbuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming the success dialog closes this screen.
                new_bsbx.this.finish();
            }
        });
        Dialogbuilder.create().show();
    }



    /**
     * 获取Bitmap
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes every result by request code into the camera, gallery and crop chain.
        onActivityResultTest(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty; upload results reach this screen through mHandler instead.
     */
    @Override
    public void SuccessResult(Object obj) {
    }
}
