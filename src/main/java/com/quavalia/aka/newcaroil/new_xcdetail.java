/*
 * Shows the details of one order and the shop it belongs to, starting from the title, order
 * number, shop code, shop name and service code passed in the launching intent. onCreate binds the
 * views, seeds the navigation fields from those extras, then starts two background posts: one for
 * the shop detail and one for the order state. Each reply comes back through mHandler on the main
 * thread. The shop reply fills the shop text, status, photo carousel, service name and navigation
 * coordinates; the order reply fills the order text, state label and QR code image. The navigation
 * click launches new_navi only after the shop reply has stored an address and positive
 * coordinates.
 */
package com.quavalia.aka.newcaroil;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.Utils;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import voice.encoder.DataEncoder;

public class new_xcdetail extends BaseAPPActivity {
    private String Tag_newxcdetail = "new_xcdetail";
    private Activity mActivity;
    private Context mContext;
    private ayun_app myda;
    private CycleViewPager cycleViewPager;
    private TextView tv_address, tv_title, tv_shopname, tv_telephone, tv_openTimeStartEnd, tv_servicename,
            tv_isStatus, tv_distance, tv_outOrderNo, tv_serOrderNo, tv_effTime,
            tv_amount, tv_status, tv_phoneNo;
    private ImageView ige_fanhui, ige_qrString;
    private LinearLayout ly_backdistance;
    /**
     * Interval handed to the carousel's setTime when the photo pager is built in
     * initialize_xcmdpic.
     */
    private int cyctime = 5000;
    private String outOrderNo = "", shop_Name = "", shop_Code = "", service_Code = "";
    /**
     * Default title only; initview always replaces it with the intent's title extra, which is null
     * when the extra is absent.
     */
    private String titlename = "订单详情";
    /**
     * Navigation target shared by initview, decodeshopDetail and the navigation click. The address
     * starts empty and the coordinates start at 0, so navigation is refused until a shop reply
     * supplies them.
     */
    private String navi_address = "", navi_shopCode = "", navi_shopName = "";
    private double navi_longitude_d = 0, navi_latitude_d = 0;

    /**
     * Opens new_preview with the image URL and a title, sliding the new screen in from the right.
     */
    private void PreviewPicture(String URL, String orderstate) {
        Intent intent = new Intent(this, new_preview.class);
        intent.putExtra("url", URL);
        intent.putExtra("title", orderstate);
        startActivity(intent);
        //自定义切换效果
        overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }

    /**
     * Carousel click handler. A photo's URL opens in the preview screen only when the pager is
     * cycling and the clicked entry has type "100", which initialize_xcmdpic sets on every photo.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                if (info.getType().equals("100")) {
                    PreviewPicture(info.getUrl(), "查看图片原图");
                }

            }
        }

    };
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private View.OnClickListener ly_backdistance_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Refuses navigation when the address or shop code is empty or either coordinate is
            // not strictly positive. For example, a latitude of 0, left by initview or by a failed
            // Double parse in decodeshopDetail, shows the incomplete-data note instead.
            if ("".equals(navi_address)||"".equals(navi_shopCode)||"".equals(navi_shopCode)||!(navi_longitude_d>0)||!(navi_latitude_d>0)){
                myda.APPNote_tongyong(mContext, "店名数据不完整，无法导航。");
            }else{
                navi(navi_address,navi_shopCode,navi_shopName,navi_longitude_d,navi_latitude_d);
            }
        }
    };
    /**
     * Registered on the title in initview but does nothing.
     */
    private View.OnClickListener tv_title_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Runs on the main thread and routes replies by message what: 3 goes to the order-state
     * decoder and 1 to the shop-detail decoder. These match the first number given to each
     * MyRunnable below, and any other what is ignored.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    decodequeryOrderState(msg.obj.toString().trim());
                    break;
                case 1:
                    decodeshopDetail(msg.obj.toString().trim());
                    break;
            }
        }
    };
    /**
     * Built as a field initializer, so mHandler must be declared above it to be non-null here. The
     * body carries the stored userid and encryption key plus navi_shopCode, read only when the
     * thread runs. initview must therefore copy the intent's shopCode into navi_shopCode before
     * requestpost_shopDetailrunnable starts the thread.
     */
    MyRunnable post_shopDetailrunnable = new MyRunnable(1, 2, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject jsonarray = new JSONObject();
            String userid = getSpStringForKey("userid");
            String encryption_key = getSpStringForKey("encryption_key");
            String shopCode = navi_shopCode;
            jsonarray.put("userid", userid);
            jsonarray.put("key", encryption_key);
            jsonarray.put("shopCode", shopCode);//字符串类型
            String requestString = jsonarray.toString();
            String result = WebServiceHelper.sendXiChePost("", "3app/shopDetail", requestString);
            return result;
        }
    });
    /**
     * Same shape as the shop request, but posts the outOrderNo field taken from the intent to
     * 3app/queryOrderState.
     */
    MyRunnable post_queryOrderStaterunnable = new MyRunnable(3, 4, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject jsonarray = new JSONObject();
            String userid = getSpStringForKey("userid");
            String encryption_key = getSpStringForKey("encryption_key");
            String OutOrder = outOrderNo;
            jsonarray.put("userid", userid);
            jsonarray.put("key", encryption_key);
            jsonarray.put("outOrderNo", OutOrder);//字符串类型
            String requestString = jsonarray.toString();
            String result = WebServiceHelper.sendXiChePost("", "3app/queryOrderState", requestString);
            return result;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen; auto-repeated back events fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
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
        // Clears the application-wide reference that onCreate set to this activity.
        if (myda.AcitvityW_Newxcdetail != null) {
            myda.AcitvityW_Newxcdetail = null;
        }
    }

    @Override
    public void SuccessResult(Object result) {

    }

    /**
     * Parses the shop-detail reply. Nothing changes unless the reply is non-empty JSON with
     * resultCode "0000" and a non-empty data object; a failing code is ignored here, unlike in the
     * order reply. Every data key is read before any view or navigation field is touched, so one
     * missing key throws into the final catch, which only logs, and leaves the screen unchanged.
     */
    private void decodeshopDetail(Object result) {
        if (result == null || result.toString().equals("") || result.toString() == null) {
        } else {
            try {
                if (result.toString().equals("") || result.toString().equals("{}") || result.equals("[]") || result.equals("[null]")) {
                } else {
                    String resultString = result.toString().trim();
                    JSONObject jsonObject = new JSONObject(resultString);
                    String resultCode = jsonObject.getString("resultCode");
                    String resultDesc = jsonObject.getString("resultDesc");
                    if (resultCode.equals("0000")) {
                        String datajson = jsonObject.getString("data");
                        if (datajson == null || datajson.equals("") || datajson.equals("null") || datajson.toString().equals("{}") || datajson.equals("[]") || datajson.equals("[null]")) {
                        } else {
                            JSONObject datastrings = new JSONObject(datajson);
                            String shopCode = datastrings.getString("shopCode");
                            String shopName = datastrings.getString("shopName");
                            String address = datastrings.getString("address");
                            String doorPhotoUrl = datastrings.getString("doorPhotoUrl");
                            String isStatus = datastrings.getString("isStatus");
                            String startTime = datastrings.getString("startTime");
                            String endTime = datastrings.getString("endTime");
                            String openTimeStart = datastrings.getString("openTimeStart");
                            String openTimeEnd = datastrings.getString("openTimeEnd");
                            String isOpen = datastrings.getString("isOpen");
                            String longitude = datastrings.getString("longitude");
                            String latitude = datastrings.getString("latitude");
                            int totalNum = datastrings.getInt("totalNum");
                            String score = datastrings.getString("score");
                            String rating = datastrings.getString("rating");
                            String telephone = datastrings.getString("telephone");
                            String proNumber = datastrings.getString("proNumber");
                            String proName = datastrings.getString("proName");
                            String cityNumber = datastrings.getString("cityNumber");
                            String cityName = datastrings.getString("cityName");
                            String imgList = datastrings.getString("imgList");
                            String serviceList = datastrings.getString("serviceList");
                            {
                                // Unparsable coordinates stay 0 rather than aborting the update.
                                // The text fields still get filled, but navigation stays disabled
                                // through the >0 check in ly_backdistance_onclick.
                                double longitude_d = 0, latitude_d = 0;
                                try {
                                    longitude_d = Double.valueOf(longitude);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    latitude_d = Double.valueOf(latitude);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                navi_address=address;
                                navi_shopCode=shopCode;
                                navi_shopName=shopName;
                                navi_longitude_d=longitude_d;
                                navi_latitude_d=latitude_d;
                            }
                            {
                                tv_shopname.setText(shopName);
                                tv_address.setText(address);
                                tv_telephone.setText(telephone);
                                tv_openTimeStartEnd.setText(openTimeStart + "---" + openTimeEnd);
                                {
                                    // Status "2" or "3" makes the label visible with a disabled or
                                    // offline message, and the offline message shows the startTime
                                    // to endTime window. Any other status only sets the
                                    // normal-business text and leaves the label's visibility as
                                    // the layout defines it.
                                    String shopOpenState = "正常营业";
                                    if (isStatus.equals("2")) {
                                        tv_isStatus.setVisibility(View.VISIBLE);
                                        shopOpenState = "已停用或已解约";
                                    }
                                    if (isStatus.equals("3")) {
                                        tv_isStatus.setVisibility(View.VISIBLE);
                                        shopOpenState = "已下线 " + startTime + " 至 " + endTime;
                                    }
                                    tv_isStatus.setText(shopOpenState);
                                }
                                {
                                    // imgList is a JSON array string of photo objects; a literal
                                    // "null" or an empty array or object skips the carousel.
                                    if (imgList == null || imgList.equals("") || imgList.equals("null") || imgList.toString().equals("{}") || imgList.equals("[]") || imgList.equals("[null]")) {
                                    } else {
                                        initialize_xcmdpic(imgList);
                                    }
                                }
                                if (serviceList == null || serviceList.equals("") || serviceList.toString().equals("{}") || serviceList.equals("[]") || serviceList.equals("[null]")) {
                                } else {
                                    JSONArray serviceList_jsonArray = JSONArray.fromString(serviceList);
                                    if (serviceList_jsonArray != null && serviceList_jsonArray.length() > 0) {
                                        // Shows the name of the service whose serviceCode equals
                                        // the serviceCode extra from the intent. If several
                                        // entries match, the last one's name stays shown; if none
                                        // match, the label keeps its layout text.
                                        for (int di = 0, dl = serviceList_jsonArray.length(); di < dl; di++) {
                                            JSONObject shopService_jsonObject = serviceList_jsonArray.getJSONObject(di);
                                            String serviceCode=shopService_jsonObject.getString("serviceCode");
                                            String serviceName=shopService_jsonObject.getString("serviceName");
                                            if(service_Code.equals(serviceCode)){
                                                tv_servicename.setText(serviceName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the order-state reply under the same emptiness checks as decodeshopDetail. A
     * resultCode other than "0000" shows resultDesc in a dialog whose button closes this screen.
     */
    private void decodequeryOrderState(Object result) {
        if (result == null || result.toString().equals("") || result.toString() == null) {
        } else {
            try {
                if (result.toString().equals("") || result.toString().equals("{}") || result.equals("[]") || result.equals("[null]")) {
                } else {
                    String resultString = result.toString().trim();
                    JSONObject jsonObject = new JSONObject(resultString);
                    String resultCode = jsonObject.getString("resultCode");
                    String resultDesc = jsonObject.getString("resultDesc");
                    if (resultCode.equals("0000")) {
                        String datajson = jsonObject.getString("data");
                        if (datajson == null || datajson.equals("") || datajson.equals("[]") || datajson.equals("[null]")) {
                        } else {
                            JSONObject datastrings = new JSONObject(datajson);
                            String organCode = datastrings.getString("organCode");
                            // This local outOrderNo shadows the field, so the value the request
                            // sent is not changed by the reply.
                            String outOrderNo = datastrings.getString("outOrderNo");
                            String orderNo = datastrings.getString("orderNo");
                            String serOrderNo = datastrings.getString("serOrderNo");
                            String effTime = datastrings.getString("effTime");
                            String qrString = datastrings.getString("qrString");
                            String state = datastrings.getString("state");
                            String phoneNo = datastrings.getString("phoneNo");
                            double amount = datastrings.getDouble("amount");
                            {
                                tv_outOrderNo.setText(outOrderNo);
                                // amount is a double, so an amount of 25 is shown as "25.0 元".
                                tv_amount.setText(amount + " 元");
                                tv_phoneNo.setText(phoneNo);
                                tv_serOrderNo.setText(serOrderNo);
                                tv_effTime.setText("有效期：至 " + effTime + " 前");
                                {
                                    // Maps the state code to its label: 2 unused, 5 cancelled, 7
                                    // used, 9 expired. Every other code shows the invalid label.
                                    if (state.equals("2")) {
                                        tv_status.setText("未使用");
                                    } else if (state.equals("5")) {
                                        tv_status.setText("已取消");
                                    } else if (state.equals("7")) {
                                        tv_status.setText("已使用");
                                    } else if (state.equals("9")) {
                                        tv_status.setText("已过期");
                                    } else {
                                        tv_status.setText("已无效");
                                    }
                                }
                                // Drawn last, so a QR failure cannot undo the text already set
                                // above.
                                CreateqrString(qrString);
                            }
                        }
                    } else {
                        mAPPNote_tongyong(mContext, resultDesc);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化重要标签数据
     */
    private void initview() {
        ly_backdistance =(LinearLayout)findViewById(R.id.newxcdetail_ly_backdistance);
        ige_fanhui = (ImageView) findViewById(R.id.newxcdetail_ige_fanhui);
        ige_qrString = (ImageView) findViewById(R.id.newxcdetail_ige_qrString);
        tv_title = (TextView) findViewById(R.id.newxcdetail_tv_title);
        tv_shopname = (TextView) findViewById(R.id.newxcdetail_tv_shopname);
        tv_telephone = (TextView) findViewById(R.id.newxcdetail_tv_telephone);
        tv_openTimeStartEnd = (TextView) findViewById(R.id.newxcdetail_tv_openTimeStartEnd);
        tv_address  = (TextView) findViewById(R.id.newxcdetail_tv_address);
        tv_distance = (TextView) findViewById(R.id.newxcdetail_tv_distance);
        tv_serOrderNo = (TextView) findViewById(R.id.newxcdetail_tv_serOrderNo);
        tv_effTime = (TextView) findViewById(R.id.newxcdetail_tv_effTime);
        tv_outOrderNo = (TextView) findViewById(R.id.newxcdetail_tv_outOrderNo);
        tv_amount = (TextView) findViewById(R.id.newxcdetail_tv_amount);
        tv_status = (TextView) findViewById(R.id.newxcdetail_tv_status);
        tv_phoneNo = (TextView) findViewById(R.id.newxcdetail_tv_phoneNo);
        tv_isStatus = (TextView) findViewById(R.id.newxcdetail_tv_isStatus);
        tv_servicename = (TextView) findViewById(R.id.newxcdetail_tv_servicename);
        // The carousel is a fragment in the layout, so it is looked up through the activity's
        // fragment manager rather than findViewById.
        cycleViewPager = (CycleViewPager) mActivity.getFragmentManager().findFragmentById(R.id.newxcdetail_fragment_cycle_viewpager_GG1);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        tv_title.setOnClickListener(tv_title_onclick);
        ly_backdistance.setOnClickListener(ly_backdistance_onclick);
        // Placeholder image shown until CreateqrString replaces it with the order's QR code.
        ige_qrString.setImageResource(R.drawable.codeinitnew);
        try {
            Intent intent = getIntent();
            titlename = intent.getStringExtra("title");
            outOrderNo = intent.getStringExtra("outOrderNo");
            shop_Name = intent.getStringExtra("shopName");
            shop_Code = intent.getStringExtra("shopCode");
            service_Code = intent.getStringExtra("serviceCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_title.setText(titlename);
        tv_shopname.setText(shop_Name);
        {
            //导航参数
            navi_address="";
            // Resets navigation to the intent's shop code and name with no address and zero
            // coordinates. The navigation click is therefore refused until decodeshopDetail stores
            // real values.
            navi_shopCode=shop_Code;
            navi_shopName=shop_Name;
            navi_longitude_d=0;
            navi_latitude_d=0;
        }
    }

    private void requestpost_queryOrderStaterunnable() {
        // Both request starters assign the same inherited mThread field, so after onCreate it
        // refers only to the order-state thread.
        mThread = new Thread(post_queryOrderStaterunnable);
        mThread.start();
    }

    /**
     * Encodes the order's qrString with DataEncoder, then renders it through
     * Utils.createQRCodeACai with the image view's current width and the screen width in pixels.
     * Any failure is only logged, and the placeholder image from initview stays.
     */
    private void CreateqrString(String qrstring) {
        try {
            String strcontent = DataEncoder.encodeString(qrstring);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            Bitmap qrCodeBitmap = Utils.createQRCodeACai(strcontent, ige_qrString.getWidth(), widthPixels);
            ige_qrString.setImageBitmap(qrCodeBitmap);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Starts new_navi with the shop address, code, name and coordinates as extras, using the same
     * slide-in transition as the photo preview.
     */
    private void navi(String address, String shopCode, String shopName, double longitude, double latitude) {
        Intent intent = new Intent();
        intent.setClass(mContext, new_navi.class);
        intent.putExtra("address", address);
        intent.putExtra("shopCode", shopCode);
        intent.putExtra("shopName", shopName);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivity(intent);
        //自定义切换效果
        overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }
    private void requestpost_shopDetailrunnable() {
        mThread = new Thread(post_shopDetailrunnable);
        mThread.start();
    }

    /**
     * Builds the photo carousel from the imgList JSON array. Each element must have shopImgUrl,
     * used as both image and click URL, and shopCode, used as the title. Parsing stops at the
     * first bad element, and picnums counts only the entries added before it.
     */
    private void initialize_xcmdpic(String doorPhotoUrl) {
        List<ImageView> xtadImageUrls = new ArrayList<ImageView>();
        List<ADInfo> initialize_xtadImageUrls = new ArrayList<ADInfo>();
        int picnums = 0;//总图片数量
        try {
            JSONArray picJSONArray = JSONArray.fromString(doorPhotoUrl);
            for (int pi = 0; pi < picJSONArray.length(); pi++) {
                ADInfo info1 = new ADInfo();
                info1.setImguri(picJSONArray.getJSONObject(pi).getString("shopImgUrl"));
                info1.setUrl(picJSONArray.getJSONObject(pi).getString("shopImgUrl"));
                info1.setType("100");
                info1.setTitle(picJSONArray.getJSONObject(pi).getString("shopCode"));
                info1.setContent("图片-->" + pi);
                initialize_xtadImageUrls.add(info1);
                picnums = picnums + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        xtadImageUrls.clear();
        // With one photo, the view list gets a copy before and after it, so photo P gives [P, P,
        // P] and the pager has three pages to cycle through. With zero or several photos, each
        // photo gets exactly one view.
        if (picnums == 1) {//只有一张图片，首尾各补一张以便循环
            ImageView view = ViewFactory.getImageView(this, initialize_xtadImageUrls.get(initialize_xtadImageUrls.size() - 1).getImguri());
            xtadImageUrls.add(view);
            for (int i = 0; i < initialize_xtadImageUrls.size(); i++) {
                ImageView view1 = ViewFactory.getImageView(this, initialize_xtadImageUrls.get(i).getImguri());
                xtadImageUrls.add(view1);
            }
            ImageView view2 = ViewFactory.getImageView(this, initialize_xtadImageUrls.get(0).getImguri());
            xtadImageUrls.add(view2);
            cycleViewPager.setScreenPageLimit(picnums+2);
        } else {
            for (int i = 0; i < initialize_xtadImageUrls.size(); i++) {
                ImageView view = ViewFactory.getImageView(this, initialize_xtadImageUrls.get(i).getImguri());
                xtadImageUrls.add(view);
            }
            cycleViewPager.setScreenPageLimit(picnums);//页数为所有图片的数量，减少回收
        }
        try {
            cycleViewPager.setCycle(true);
            if (picnums == 1)
                cycleViewPager.setAkaCycle(true);
            else
                cycleViewPager.setAkaCycle(false);
            // Overrides the page limit set in either branch above with the final view count: 3 for
            // one photo and n for n photos.
            cycleViewPager.setScreenPageLimit(xtadImageUrls.size());
            // The views and their ADInfo entries are passed separately; with one photo the view
            // list has three items against one ADInfo.
            cycleViewPager.setData(xtadImageUrls, initialize_xtadImageUrls, mAdCycleViewListener);
            cycleViewPager.setWheel(false);
            cycleViewPager.setTime(cyctime);
            cycleViewPager.setIndicatorCenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-button notice. Confirming dismisses it and finishes this activity, so a failed
     * order query closes the detail screen.
     */
    private void mAPPNote_tongyong(Context mContext, String resultdesc) {
        Dialogrequestsucess.Builder builder = new Dialogrequestsucess.Builder(mContext, "提示", resultdesc);
        builder.setTitle("提示");
        builder.setMessage(resultdesc);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 确定后关闭当前页面
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature is requested before setContentView, as Android requires for
        // window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_xcdetail);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);
        mActivity = this;
        mContext = this;
        // Registers this screen on the application object; onDestroy clears it.
        myda.AcitvityW_Newxcdetail = this;
        // Must come before the requests: it binds the views the replies write to and sets
        // navi_shopCode and outOrderNo, which the two background posts read.
        initview();
        // Both requests run at once, so their replies may arrive in either order. Each decoder
        // writes its own views, except that the shop reply overwrites the shop name taken from the
        // intent.
        requestpost_shopDetailrunnable();
        requestpost_queryOrderStaterunnable();
    }
}
