/*
 * Shows a life-services screen: three icon grids fed by lists held on the ayun_app application
 * object, a banner carousel built from cached ad JSON, two more grids for extra listings, and a
 * goods grid. The goods grid first shows the cached "Goods" response and is then refreshed by a
 * background getGoodsList call. Network calls run on new threads wrapping MyRunnable objects that
 * are given mHandler. The goods reply is decoded in the handler's 1111 case, and the visitor QR
 * link is posted to it as message 9876, so decoding and UI changes happen on the handler's thread.
 * Taps are routed by a type code to an external viewer, the in-app WebActivity or
 * myda.diaoyongxiaochengxu, while some service cells start the QR share, the cloud-intercom screen
 * after a storage-permission check, or a web login page; the AYun_lnew extra picks which sections
 * show.
 */
package com.quavalia.aka.newaka;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_LjgmTypeStickyGrid;
import com.quavalia.aka.adaptertype.Adapter_ModeTypeStickyGrid;
import com.quavalia.aka.adaptertype.Adapter_XxTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_ljgm_onclick;
import com.quavalia.aka.interfacetype.interface_mode_onclick;
import com.quavalia.aka.interfacetype.interface_xx_onclick;
import com.quavalia.aka.typegriditem.LjgmGridItem;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.PermissionsUtils;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_shfw extends BaseAPPActivity {
    private Context mContext;
    private String Tag_newshfw = "new_shfw";
    /**
     * Read from the "AYun_lnew" intent extra in initview. With 0, only the newsh section and the
     * banner show, the banner only if ads exist; any other value shows the shfw and yhjy sections
     * instead.
     */
    private int AYun_lnew = 0;
    /**
     * Taken from the "YunOpenID" extra. ydjok acts only on 0, 1 and 2, so any other value makes a
     * tap on the intercom cell do nothing.
     */
    private int isYunOpenID = 0;//0未开通/1有权限/2无权限
    private ayun_app myda;
    /**
     * Optional "title" extra; it replaces the default heading text only when present and
     * non-empty.
     */
    private String titlename = "";
    /**
     * Title of the most recently tapped service cell. It is kept here so the permission callbacks,
     * which receive no title of their own, can still pass it to YunDuiJiang.
     */
    private String NameShfwTitle = "";
    //--
    private Adapter_ModeTypeStickyGrid Adapter_shfwModeStickyGrid_mDataAdapter;
    private Adapter_ModeTypeStickyGrid Adapter_yhjyModeStickyGrid_mDataAdapter;
    private Adapter_ModeTypeStickyGrid Adapter_newshModeStickyGrid_mDataAdapter;
    private Adapter_LjgmTypeStickyGrid Adapter_ljgmStickyGrid_mDataAdapter;
    private Adapter_XxTypeStickyGrid Adapter_Xx1TypeStickyGrid_mDataAdapter;
    private Adapter_XxTypeStickyGrid Adapter_Xx2TypeStickyGrid_mDataAdapter;

    /**
     * Goods list shared by reference with the ljgm adapter. decodegetGoodsList clears and refills
     * this same instance rather than replacing it, so the adapter and this field never point at
     * different lists.
     */
    public List<LjgmGridItem> mljgmGridItemList = new ArrayList<LjgmGridItem>();

    private StickyGridHeadersGridView sgv_viewshfw;
    private StickyGridHeadersGridView sgv_viewyhjy;
    private StickyGridHeadersGridView sgv_viewnewsh;
    private StickyGridHeadersGridView sgv_ljym;
    private LinearLayout ly_sgv_mrbp;
    private LinearLayout ly_sgv_zbcf;
    private StickyGridHeadersGridView sgv_mrbp;
    private StickyGridHeadersGridView sgv_zbcf;
    private TextView tv_mrbp;
    private TextView tv_zbcf;
    private TextView tv_mrbpckqb;
    private TextView tv_zbcfckqb;
    private LinearLayout ly_shfw;
    private LinearLayout ly_yhjy;
    private LinearLayout ly_newsh;
    private LinearLayout ly_shgg;
    private LinearLayout ly_rmtj;
    private LinearLayout ly_ljym;
    private TextView tv_title;
    private TextView tv_ljym;
    private TextView tv_rmtj;
    private ImageView ige_fanhui;
    private CycleViewPager cyc_shgg;

    /**
     * The on-screen back arrow simply closes the activity.
     */
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            finish();
        }
    };
    /**
     * Passed to the share action so its callbacks have a target. Every callback is empty, so
     * success, failure and cancel all leave the screen unchanged.
     */
    private UMShareListener newshareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Created with the no-argument constructor during field initialisation, which runs on the
     * thread constructing the activity, so messages are handled on that thread's looper. It must
     * stay declared above the two MyRunnable fields: field initialisers run in textual order, and
     * moving it below them would hand them a null handler.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                // Goods response text for RequestgetGoodsListrunnable, whose MyRunnable was given
                // 1111 as its first code. The trimmed text is decoded here, on the handler thread,
                // so the goods grid can be touched safely.
                case 1111:
                    Object localStudentInfo = message.obj;
                    decodegetGoodsList(localStudentInfo.toString().trim());
                    break;
                // 2222, the second code given to the goods runnable, needs no action. Codes 666
                // and 777, given to the QR runnable, match no case and also pass through with
                // nothing done.
                case 2222:
                    break;
                // Sent by post_createfkewm with the full share link under "caiurl". The link
                // becomes a web card with the app logo as thumbnail. Its description says it comes
                // from a relative or friend at the community name stored under
                // PushcommunityNoName. The share board then opens with three targets and a visible
                // cancel button.
                case 9876: {
                    String strmsg3 = "来自" + getSpStringForKey("PushcommunityNoName") + "亲友";

                    String str = message.getData().getString("caiurl");
                    UMWeb web = new UMWeb(str);
                    web.setTitle("开门二维码•导航位置");//标题
                    web.setThumb(new UMImage(new_shfw.this, R.drawable.log));  //缩略图
                    web.setDescription(strmsg3);//描述
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setTitleText("发送开门二维码及导航位置");
                    config.setCancelButtonText("取消分享");
                    config.setTitleVisibility(true);
                    config.setCancelButtonVisibility(true);
                    new ShareAction(new_shfw.this)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS)
                            .setCallback(newshareListener)
                            .withMedia(web)
                            .open(config);

                }
                break;
            }

        }
    };

    //--------------------开门二维码----------------------------
    MyRunnable Post_getFaQrcoderunnable = new MyRunnable(666, 777, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            // Runs on the thread started by request_post_getFaQrcode. Builds a getFaQrcode request
            // from the stored user id, key and the household at the saved index, with an empty
            // visitor phone and a fixed visitor name. The response then goes to post_createfkewm,
            // which posts the share message. A non-numeric index or bad household array throws out
            // of this method before any request is sent.
            String URLGHYPTX = "";
            JSONObject parameterObject=new JSONObject();
            String userid = getSpStringForKey("userid");
            String encryption_key = getSpStringForKey("encryption_key");
            parameterObject.put("userid", userid);
            parameterObject.put("key", encryption_key);
            JSONObject resultsc = new JSONObject();
            resultsc.put("flag", "inputError");

            String household = getSpStringForKey("User_household");
            JSONArray jsonArrayhousehold = JSONArray.fromString(household);
            int indexhosehold = Integer.parseInt(getSpStringForKey("User_household_index"));
            JSONObject joHousehold = jsonArrayhousehold.getJSONObject(indexhosehold);
            String strcommunityNo = joHousehold.getString("communityNo");
            String strbno = joHousehold.getString("bno");
            String strano = joHousehold.getString("ano");
            String strhno = joHousehold.getString("hno");
            parameterObject.put("communityNo", strcommunityNo);
            parameterObject.put("bno", strbno);
            parameterObject.put("ano", strano);
            parameterObject.put("hno", strhno);
            parameterObject.put("fphone", "");
            parameterObject.put("fname", "访客");

            String result = WebServiceHelper.sendPost(URLGHYPTX,
                    "getFaQrcode", parameterObject.toString());
            // The selected longitude and latitude on myda are read at this moment, on the worker
            // thread, and appended to the share link.
            post_createfkewm(result, myda.mSelect_Lng, myda.mSelect_Lat);

            return result;
        }
    });
    /**
     * Callback for the PermissionsUtils check that ydjok makes on API levels above 23. On success
     * it opens the intercom screen with the title saved in NameShfwTitle; on refusal it only shows
     * a toast.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            YunDuiJiang(NameShfwTitle);
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(new_shfw.this, "读写手机存储权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    //--------------------------------------------
    interface_xx_onclick it_xx1type = new interface_xx_onclick() {
        @Override
        public void OnDoubleClick_room(boolean flag, int position) {

        }

        @Override
        public void OnZgbsbClick_room(boolean flag, int position, int subposition) {

        }

        // Both extra-listing grids handle a single tap the same way: the numeric type becomes a
        // string and tiaozhuan123 picks the target. Double taps and sub-item taps are ignored.
        @Override
        public void OnSingleClick_room(boolean flag, int position, int typeid, int imgshow, String url, String appusername, String title, String headername) {
            String typestr;
            try {
                typestr = String.valueOf(typeid);
            } catch (Exception e) {
                e.printStackTrace();
                typestr = "0";
            }
            tiaozhuan123(typestr, url, appusername, title);

        }
    };
    interface_xx_onclick it_xx2type = new interface_xx_onclick() {
        @Override
        public void OnDoubleClick_room(boolean flag, int position) {

        }

        @Override
        public void OnZgbsbClick_room(boolean flag, int position, int subposition) {

        }

        @Override
        public void OnSingleClick_room(boolean flag, int position, int typeid, int imgshow, String url, String appusername, String title, String headername) {
            String typestr;
            try {
                typestr = String.valueOf(typeid);
            } catch (Exception e) {
                e.printStackTrace();
                typestr = "0";
            }
            tiaozhuan123(typestr, url, appusername, title);
        }
    };
    private interface_ljgm_onclick itface_ljgm = new interface_ljgm_onclick() {
        @Override
        public void OnDoubleClick_room(boolean flag, int position) {

        }

        @Override
        public void OnZgbsbClick_room(boolean flag, int position, int subposition) {

        }

        @Override
        public void OnSingleClick_room(boolean flag, int position, int subposition, String goodstype, String url, String headername, String appusername, String title) {
            // Only a tap on the main cell (subposition 0) with flag set acts. The headername
            // argument carries the link code: "2" opens an external viewer, "1" the in-app
            // WebActivity, "3" calls myda.diaoyongxiaochengxu, and any other code does nothing.
            if (flag && subposition == 0) {
                if (headername.equals("2")) {
                    switchtoUrl(url);
                } else if (headername.equals("1")) {
                    switchtoWebActivity(url, title);
                } else if (headername.equals("3")) {
                    myda.diaoyongxiaochengxu(url, appusername);
                }
            }
        }
    };
    /**
     * One listener serves the shfw, yhjy and newsh grids, so a tap is handled identically
     * whichever section it came from.
     */
    private interface_mode_onclick itface_shfw = new interface_mode_onclick() {
        @Override
        public void OnDoubleClick_room(boolean flag, int position) {

        }

        @Override
        public void OnZgbsbClick_room(boolean flag, int position, int subposition) {

        }

        @Override
        public void OnSingleClick_room(boolean flag, int position, int typeid, int imgshow, String minpici, String url, String title, String appusername) {
            apimodeonclick(flag, position, typeid, imgshow, minpici, url, title, appusername);

        }
    };
    private View.OnClickListener tv_mrbpckqb_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Opens the full mrbp list screen. The url and title extras carry the literal strings
            // shown, not values from any tapped item.
            Intent itsend = new Intent(new_shfw.this, new_mrbplist.class);
            String urlstr = "urlstr";
            String titlestr = "titlestr";
            itsend.putExtra("url", urlstr);
            itsend.putExtra("title", titlestr);
            startActivity(itsend);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };
    private View.OnClickListener tv_zbcfckqb_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same as the mrbp link, but opens new_zbcflist.
            Intent itsend = new Intent(new_shfw.this, new_zbcflist.class);
            String urlstr = "urlstr";
            String titlestr = "titlestr";
            itsend.putExtra("url", urlstr);
            itsend.putExtra("title", titlestr);
            startActivity(itsend);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Banner taps act only while the carousel reports isCycle(), which shgginitialize sets
            // to true. The ad's type then picks the target the same way tiaozhuan123 does, and ads
            // whose type fell back to "0" do nothing.
            if (cyc_shgg.isCycle()) {

                if (info.getType().equals("2")) {
                    switchtoUrl(info.getUrl());
                } else if (info.getType().equals("1")) {
                    switchtoWebActivity(info.getUrl(), info.getTitle());
                } else if (info.getType().equals("3")) {
                    myda.diaoyongxiaochengxu(info.getUrl(), info.getappusername());
                }
            }
        }
    };
    //-----------------------------------------------------
    MyRunnable RequestgetGoodsListrunnable = new MyRunnable(1111, 2222, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            // Picks the community number for getGoodsList. With no usable household cache (null,
            // empty, "{}", "[]" or "[null]"), a fixed community number is sent; otherwise the
            // communityNo of the household at User_household_index is used. The raw response is
            // returned for delivery under code 1111.
            String result = "";
            String User_householdstr = getSpStringForKey("User_household");
            if (User_householdstr == null || User_householdstr.equals("") || User_householdstr.equals("{}") || User_householdstr.equals("[]") || User_householdstr.equals("[null]")) {
                JSONObject parameterObject=new JSONObject();
                String userid = getSpStringForKey("userid");
                String encryption_key = getSpStringForKey("encryption_key");
                parameterObject.put("key", encryption_key);
                parameterObject.put("userid", userid);
                parameterObject.put("communityNo", "87654310");

                String URLMOUDE = "";
                result = WebServiceHelper.sendPost( URLMOUDE, "getGoodsList", parameterObject.toString());


            } else {

                JSONArray jsonArrayhousehold = JSONArray.fromString(User_householdstr);
                int indexhosehold = Integer.parseInt(getSpStringForKey("User_household_index"));
                JSONObject joHousehold = jsonArrayhousehold.getJSONObject(indexhosehold);
                String comnumber = joHousehold.getString("communityNo");


                JSONObject parameterObject=new JSONObject();
                String userid = getSpStringForKey("userid");
                String encryption_key = getSpStringForKey("encryption_key");
                parameterObject.put("key", encryption_key);
                parameterObject.put("userid", userid);
                parameterObject.put("communityNo", comnumber);
                String URLMOUDE = "";
                result = WebServiceHelper.sendPost(URLMOUDE, "getGoodsList", parameterObject.toString());

            }
            return result;
        }
    });

    //------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity. Auto-repeat events from a held key
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens WebActivity with the given url and title extras and the same right-to-left slide used
     * by the list links.
     */
    private void switchtoWebActivity(String url, String titlename) {
        Intent itmainrfrom = new Intent(this, WebActivity.class);
        String urlstr = url;
        String titlestr = titlename;
        itmainrfrom.putExtra("url", urlstr);
        itmainrfrom.putExtra("title", titlestr);
        startActivity(itmainrfrom);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void ydjok(String titlestr) {//移动界面
        // Each state is written back as text to the preference under key "0"; for example, state 2
        // is saved as "2". States 0 and 2 only toast, and a value outside 0 to 2 matches no
        // branch.
        if (isYunOpenID == 0) {//  0KT 1QX 2UKT
            Toast.makeText(getApplicationContext(), "抱歉！本小区没有开通此项服务。", Toast.LENGTH_SHORT).show();
            isYunOpenID = 0;
            setSharedPreferences("0", isYunOpenID + "");
        }
        if (isYunOpenID == 2) {//  0 1 2
            Toast.makeText(getApplicationContext(), "抱歉！您没权限启用本楼栋云对讲。", Toast.LENGTH_SHORT).show();
            isYunOpenID = 2;
            setSharedPreferences("0", isYunOpenID + "");
        }
        if (isYunOpenID == 1) {//  0 1 2
            isYunOpenID = 1;
            setSharedPreferences("0", isYunOpenID + "");
            // A missing write-storage grant triggers the system request with code 132, answered in
            // onRequestPermissionsResult. If the grant exists, devices above API 23 also check
            // read and write through PermissionsUtils, and older devices open the intercom at
            // once.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 132);
            } else {
                int Build_Version = Build.VERSION.SDK_INT;
                if (Build_Version > 23) {//大于6.0
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    //此处为android 6.0以上动态授权的example 示例
                    PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
                } else {
                    YunDuiJiang(titlestr);
                }
            }
        }
    }

    /**
     * Returns early without touching the list for null, empty, "[]" or "[null]" input, so such a
     * response keeps the goods already shown. Input that passes these checks, "{}" for example,
     * clears the list first. Only errorCode "S0000" refills it, so any other code, or a parse
     * error caught below, leaves the list empty.
     */
    private void decodegetGoodsList(Object result1) {
        if (result1 == null) {
            return;
        }
        if (result1.toString().equals("")) {
            return;
        }
        if (result1.toString().equals("[]")) {
            return;
        }
        if (result1.toString().equals("[null]")) {
            return;
        }

        mljgmGridItemList.clear();
        if (result1 != null) {
            try {
                if (!result1.toString().equals("") && !result1.toString().equals("{}") && !result1.toString().equals("[]") && !result1.toString().equals("[null]")) {
                    String strresult = result1.toString().trim();
                    JSONObject result = new JSONObject(strresult);
                    String errorCode = result.getString("errorCode");
                    String msg = result.getString("msg");
                    if (errorCode.equals("S0000")) {
                        // A successful response is cached under "Goods" so init_ljgminfo can show
                        // it on the next launch before the network call returns.
                        setSharedPreferences("Goods", strresult);
                        String datastr = result.getString("datas");
                        if (datastr != null) {
                            if (!datastr.equals("") && !datastr.equals("{}") && !datastr.equals("[]") && !datastr.equals("[null]")) {
                                JSONArray jsonArray = JSONArray.fromString(datastr);
                                if (jsonArray != null) {

                                    if (jsonArray.length() > 0) {
                                        // An exception while reading any entry jumps to the catch
                                        // below, skipping the height and adapter update for the
                                        // items already added.
                                        for (int i = 0; i <= jsonArray.length() - 1; i++) {
                                            JSONObject jo = jsonArray.getJSONObject(i);
                                            String addTime = jo.getString("addTime");
                                            int aid = jo.getInt("aid");
                                            String appusername = jo.getString("appusername");
                                            String area = jo.getString("area");
                                            String cjr = jo.getString("cjr");
                                            double danjia = jo.getDouble("danjia");
                                            double yuanjia = jo.getDouble("yuanjia");

                                            String imguri = jo.getString("imguri");
                                            int status = jo.getInt("status");
                                            int theOrder = jo.getInt("theOrder");
                                            String title = jo.getString("title");
                                            String type = jo.getString("type");
                                            String url = jo.getString("url");

                                            // The first two arguments are the title plus "..."
                                            // plus the entry index, e.g. "Soap...2" for the third
                                            // entry. The index is also passed on its own, and the
                                            // trailing description text is fixed.
                                            LjgmGridItem pkggmGridItem2 = new LjgmGridItem(title + "..." + i, title + "..." + i, 0, i, 0, title, addTime, aid, appusername, area, cjr, danjia, yuanjia, imguri, status, theOrder, title, type, url, "简述简述简述简述简述简述简述123", false);
                                            mljgmGridItemList.add(pkggmGridItem2);
                                        }
                                        // The container must be resized before the adapter update,
                                        // since its height comes from the new item count.
                                        init_ljym_height();
                                        Adapter_ljgmStickyGrid_mDataAdapter.setupdateData(mljgmGridItemList);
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

    //-生成扫一扫
    private void post_createfkewm(Object responsestr, double lng, double lat) {

        // Builds the share link from the response's datas object in this form:
        // weburl?q=img&encodeKey=…&carno=…&t=<current time>&lng=…&lat=…. The time uses the pattern
        // yyyy-MM-dd HH:mm:ss, and Uri.encode turns its space into %20 and its colons into %3A. A
        // response without a datas object throws here and is only printed, so no share board
        // opens.
        try {
            JSONObject joabc = JSONObject.fromString(responsestr.toString());
            String errorCode = joabc.getString("errorCode");
            String msg = joabc.getString("msg");
            SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String visitorstr = s1.format(new Date());


            JSONObject datagetFaQrcode = joabc.getJSONObject("datas");

            String weburl = datagetFaQrcode.getString("weburl");
            String img = datagetFaQrcode.getString("img");
            String encodeKey = datagetFaQrcode.getString("encodeKey");
            String carno = datagetFaQrcode.getString("carno");
            String lnglat = "&lng=" + lng + "&lat=" + lat;
            String data = weburl + "?q=" + img + "&encodeKey=" + encodeKey + "&carno=" + carno + "&t=" + Uri.encode(visitorstr) + lnglat;
            // The link goes to mHandler as message 9876 because this runs on the worker thread,
            // while the share board is opened from the handler's thread.
            Message m = new Message();
            m.what = 9876;
            Bundle b = new Bundle();
            b.putString("caiurl", data);
            m.setData(b);
            mHandler.sendMessage(m);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void request_post_getFaQrcode() {
        // Each call overwrites the inherited mThread field, so it refers only to the latest
        // request thread.
        mThread = new Thread(Post_getFaQrcoderunnable);
        mThread.start();
    }

    private void post_geifangkeka() {

        String User_householdstr = getSpStringForKey("User_household");
        // The visitor QR flow needs a household record. Without one (null, empty, "{}", "[]" or
        // "[null]"), the app-level message myda.AYun_NameSQMJ is shown and no request is made.
        if (User_householdstr != null && !User_householdstr.equals("") && !User_householdstr.equals("{}") && !User_householdstr.equals("[]") && !User_householdstr.equals("[null]")) {
            request_post_getFaQrcode();
        } else {

            Toast.makeText(getApplicationContext(), myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
        }
    }

    private void YunDuiJiang(String titlestr) {
        // The title is stored again so that later permission callbacks pass the same text. It is
        // then sent to ayun_main as the "title" extra.
        NameShfwTitle = titlestr;
        Intent intent = new Intent();
        intent.setClass(new_shfw.this, ayun_main.class);
        intent.putExtra("title", titlestr);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }

    private void kdsf(String titlestr) {

        String User_householdstr = getSpStringForKey("User_household");
        try {

            // Opens a web login page in WebActivity. Its query string carries the user id, the
            // stored encryption key and the selected household's communityNo. A bad index or bad
            // household JSON throws inside the try and is only printed, so nothing opens.
            if (User_householdstr != null && !User_householdstr.equals("") && !User_householdstr.equals("{}") && !User_householdstr.equals("[]") && !User_householdstr.equals("[null]")) {
                String userid = getSpStringForKey("userid");
                String key = getSpStringForKey("encryption_key");
                String myhidxstr = getSpStringForKey("User_household_index");
                int myhidx = Integer.parseInt(myhidxstr);
                String User_household = getSpStringForKey("User_household");
                JSONArray jsonArrayhousehold = JSONArray.fromString(User_household);
                int indexhosehold = myhidx;
                JSONObject joHousehold = jsonArrayhousehold.getJSONObject(indexhosehold);
                String strcommunityNo = joHousehold.getString("communityNo");
                switchtoWebActivity("https://api.portal.example/Authorize?appid=YOUR_APP_ID&secretkey=YOUR_SECRET_KEY&redirect_uri=http://m.partner.example/mlogin/userlogin-akalogin.shtml&state=STATE&useraccount=" + userid + "&useraccountkey=" + key + "&communityNo=" + strcommunityNo, titlestr);

            } else {

                Toast.makeText(getApplicationContext(), myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void apimodeonclick(boolean flag, int position, int typeid, int imgshow, String tmpnlurl, String url, String title, String appusername) {
        // Copies the tapped title and the stored address, account, household, key and index onto
        // myda, so they are set there before any dispatch below.
        NameShfwTitle = title;
        myda.mNameTitle = title;
        myda.maddress = getSpStringForKey("CName");
        myda.maccount = getSpStringForKey("userid");
        myda.mUserhousehold = getSpStringForKey("User_household");
        myda.mUserkey = getSpStringForKey("encryption_key");
        myda.mUserIndex = getSpStringForKey("User_household_index");


        // Only shown cells (imgshow 1) with typeid 1, 3 or 4 are handled here: 1 starts the
        // visitor QR share, 3 the intercom flow and 4 the web login. Every other cell, shown or
        // not, goes to myda.modeonclick with 2 as its first argument.
        if (imgshow == 1) {//显示
            if (typeid == 1 || typeid == 3 || typeid == 4) {
                switch (typeid) {
                    case 1:
                        post_geifangkeka();
                        break;
                    case 3://公共移动界面
                        ydjok(title);
                        break;
                    case 4:
                        kdsf(title);
                        break;
                }
            } else {
                myda.modeonclick(2, flag, position, typeid, imgshow, tmpnlurl, url, title, appusername);
            }
        } else {//不显示
            myda.modeonclick(2, flag, position, typeid, imgshow, tmpnlurl, url, title, appusername);

        }

    }

    @Override
    protected void onStop() {
        // onStop, onPause, onResume and onStart only call the base class. Nothing is reloaded on
        // resume, so the grids keep the data from onCreate plus the latest goods response.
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
        // Clears the activity reference that onCreate stored on the application object.
        if (myda.AcitvityW_Newshfw != null) {
            myda.AcitvityW_Newshfw = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android otherwise rejects
        // with an exception. The window flag keeps the screen on while this activity is visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置手机常亮
        setContentView(R.layout.new_shfw);
        // myda must be set before initview, which reads the app-level section lists to size their
        // containers.
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);
        mContext = this;
        myda.AcitvityW_Newshfw = this;
        // initview runs first because it sets both the carousel reference and AYun_lnew, and
        // shgginitialize needs them to build and show the banner.
        initview();
        shgginitialize();

        init_shfwinfo();
        init_yhjyinfo();
        init_newshinfo();
        init_ljgminfo();
        // The goods adapter is created from the cached response before the network request starts,
        // so the handler's 1111 case finds the adapter already built.
        requestgetGoodsList();
        //------
        initmrbpinfo1();
        initzbcfinfo2();
        setlayparams();
        tv_mrbp.setText(myda.APPName_syshfwmc);
        tv_zbcf.setText(myda.APPName_syzbcfmc);
        Log.d(Tag_newshfw, myda.mXx1GridItemList.size() + " " + myda.mXx2GridItemList.size());
    }

    private int returnpifuid() {
        // Maps the "qhpfid" preference to the skin id passed to the mode adapters: exactly "1"
        // gives 1, and any other text gives 0.
        String qhpfidstr = getSpStringForKey("qhpfid");
        int mpfid = 0;
        if (!qhpfidstr.equals("0")) {
            if (qhpfidstr.equals("1")) {
                mpfid = 1;
            }
        }
        return mpfid;
    }

    private void init_shfwinfo() {
        int npifuid = returnpifuid();
        // The three mode grids are built the same way: the adapter is created once from the app
        // list and skin id, given the list again, and attached to its grid.
        if (Adapter_shfwModeStickyGrid_mDataAdapter == null) {
            Adapter_shfwModeStickyGrid_mDataAdapter = new Adapter_ModeTypeStickyGrid(mContext, myda, myda.mshfwModeGridItemList, npifuid, itface_shfw);
        }
        Adapter_shfwModeStickyGrid_mDataAdapter.setupdateData(myda.mshfwModeGridItemList);
        sgv_viewshfw.setAdapter(Adapter_shfwModeStickyGrid_mDataAdapter);
    }

    private void init_yhjyinfo() {
        int npifuid = returnpifuid();
        if (Adapter_yhjyModeStickyGrid_mDataAdapter == null) {
            Adapter_yhjyModeStickyGrid_mDataAdapter = new Adapter_ModeTypeStickyGrid(mContext, myda, myda.myhjyModeGridItemList, npifuid, itface_shfw);
        }
        Adapter_yhjyModeStickyGrid_mDataAdapter.setupdateData(myda.myhjyModeGridItemList);
        sgv_viewyhjy.setAdapter(Adapter_yhjyModeStickyGrid_mDataAdapter);
    }

    private void init_newshinfo() {
        int npifuid = returnpifuid();
        if (Adapter_newshModeStickyGrid_mDataAdapter == null) {
            Adapter_newshModeStickyGrid_mDataAdapter = new Adapter_ModeTypeStickyGrid(mContext, myda, myda.mnewshModeGridItemList, npifuid, itface_shfw);
        }
        Adapter_newshModeStickyGrid_mDataAdapter.setupdateData(myda.mnewshModeGridItemList);
        sgv_viewnewsh.setAdapter(Adapter_newshModeStickyGrid_mDataAdapter);
    }

    private void initview() {

        ige_fanhui = (ImageView) findViewById(R.id.newshfw_ige_fanhui);
        sgv_viewshfw = (StickyGridHeadersGridView) findViewById(R.id.newshfw_sgv_viewshfw);
        sgv_viewyhjy = (StickyGridHeadersGridView) findViewById(R.id.newshfw_sgv_viewyhjy);
        sgv_viewnewsh = (StickyGridHeadersGridView) findViewById(R.id.newshfw_sgv_viewnewsh);
        sgv_ljym = (StickyGridHeadersGridView) findViewById(R.id.newshfw_sgv_ljym);
        ly_sgv_mrbp = (LinearLayout) findViewById(R.id.newshfw_ly_sgv_mrbp);
        ly_sgv_zbcf = (LinearLayout) findViewById(R.id.newshfw_ly_sgv_zbcf);
        sgv_mrbp = (StickyGridHeadersGridView) findViewById(R.id.newshfw_sgv_mrbp);
        sgv_zbcf = (StickyGridHeadersGridView) findViewById(R.id.newshfw_sgv_zbcf);//周边超服
        tv_mrbp = (TextView) findViewById(R.id.newshfw_tv_mrbp);
        tv_zbcf = (TextView) findViewById(R.id.newshfw_tv_zbcf);
        tv_mrbpckqb = (TextView) findViewById(R.id.newshfw_tv_mrbpckqb);
        tv_zbcfckqb = (TextView) findViewById(R.id.newshfw_tv_zbcfckqb);

        ly_shfw = (LinearLayout) findViewById(R.id.newshfw_ly_shfw);
        ly_yhjy = (LinearLayout) findViewById(R.id.newshfw_ly_yhjy);
        ly_newsh = (LinearLayout) findViewById(R.id.newshfw_ly_newsh);
        ly_shgg = (LinearLayout) findViewById(R.id.newshfw_ly_shgg);
        ly_rmtj = (LinearLayout) findViewById(R.id.newshfw_ly_rmtj);
        ly_ljym = (LinearLayout) findViewById(R.id.newshfw_ly_ljym);

        tv_title = (TextView) findViewById(R.id.newshfw_tv_title);
        tv_ljym = (TextView) findViewById(R.id.newshfw_tv_ljym);
        tv_rmtj = (TextView) findViewById(R.id.newshfw_tv_rmtj);
        //---------------
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        tv_mrbpckqb.setOnClickListener(tv_mrbpckqb_onclick);
        tv_zbcfckqb.setOnClickListener(tv_zbcfckqb_onclick);
        //--
        cyc_shgg = (CycleViewPager) getFragmentManager().findFragmentById(R.id.newshfw_fragment_cyc_shgg);
        //---------------
        Intent iINTENT = getIntent();
        // Both extras default to 0 when absent, which means the intercom is treated as not opened
        // and the newsh layout is chosen.
        isYunOpenID = iINTENT.getIntExtra("YunOpenID", 0);
        AYun_lnew = iINTENT.getIntExtra("AYun_lnew", 0);
        //-----------------------------------
        int mShfwlen = 0;

        if (myda.mshfwModeGridItemList != null) {
            mShfwlen = myda.mshfwModeGridItemList.size();
        }
        // Each mode grid has four columns, 62 dp per row (50 + 12) and 30 dp more (20 + 10), with
        // rows being count/4 rounded up. For example, 6 items give 1 row plus 1 for the remainder,
        // so 2 × 62 = 124 dp and a 154 dp container. An empty list gives 30 dp and the section is
        // hidden.
        int ghshfw = mShfwlen / 4;
        if (mShfwlen % 4 != 0) {
            ghshfw += 1;
        }//multi_collums
        int gvh_Shfw = ghshfw * (50 + 12);

        ViewGroup.LayoutParams warningimgparam1 = ly_shfw.getLayoutParams();
        warningimgparam1.height = myda.Dp2Px(mContext, 20 + gvh_Shfw + 10);
        ly_shfw.setLayoutParams(warningimgparam1);
        if (myda.mshfwModeGridItemList.size() <= 0) {
            ly_shfw.setVisibility(View.GONE);
        }

        //------------------
        int mYhjyllen = 0;

        if (myda.myhjyModeGridItemList != null) {
            mYhjyllen = myda.myhjyModeGridItemList.size();
        }

        int ghyhjy = mYhjyllen / 4;
        if (mYhjyllen % 4 != 0) {
            ghyhjy += 1;
        }//multi_collums
        int gvh_Yhjy = ghyhjy * (50 + 12);

        ViewGroup.LayoutParams warningimgparam2 = ly_yhjy.getLayoutParams();
        warningimgparam2.height = myda.Dp2Px(mContext, 20 + gvh_Yhjy + 10);
        ly_yhjy.setLayoutParams(warningimgparam2);
        if (myda.myhjyModeGridItemList.size() <= 0) {
            ly_yhjy.setVisibility(View.GONE);
        }
        //-----------------
        int mNewshln = 0;

        if (myda.mnewshModeGridItemList != null) {
            mNewshln = myda.mnewshModeGridItemList.size();
        }
        int ghNewshlm = mNewshln / 4;
        if (mNewshln % 4 != 0) {
            ghNewshlm += 1;
        }//multi_collums
        int gvh_Newsh = ghNewshlm * (50 + 12);

        ViewGroup.LayoutParams warningimgparam3 = ly_newsh.getLayoutParams();
        warningimgparam3.height = myda.Dp2Px(mContext, 20 + gvh_Newsh + 10);
        ly_newsh.setLayoutParams(warningimgparam3);
        if (myda.mnewshModeGridItemList.size() <= 0) {
            ly_newsh.setVisibility(View.GONE);
        }


        // AYun_lnew overrides the visibility set above. With 0, the newsh section is made visible
        // even if its list is empty, and shfw and yhjy are hidden even if they have items. The
        // goods and recommendation areas are hidden in both branches; shgginitialize later decides
        // ly_rmtj again.
        if (AYun_lnew == 0) {
            ly_shfw.setVisibility(View.GONE);
            ly_yhjy.setVisibility(View.GONE);
            ly_newsh.setVisibility(View.VISIBLE);

            ly_rmtj.setVisibility(View.GONE);
            tv_ljym.setVisibility(View.GONE);
            tv_rmtj.setVisibility(View.GONE);
            ly_ljym.setVisibility(View.GONE);
            if (mljgmGridItemList != null) {
                if (mljgmGridItemList.size() == 0) {
                    ly_rmtj.setVisibility(View.GONE);
                    tv_rmtj.setVisibility(View.GONE);
                    tv_ljym.setVisibility(View.GONE);
                    ly_ljym.setVisibility(View.GONE);
                }
            }
        } else {
            ly_shfw.setVisibility(View.VISIBLE);
            ly_yhjy.setVisibility(View.VISIBLE);
            ly_newsh.setVisibility(View.GONE);

            ly_rmtj.setVisibility(View.GONE);
            tv_ljym.setVisibility(View.GONE);
            ly_ljym.setVisibility(View.GONE);
        }
//----------------------------

        tv_title.setText("生活");
        try {
            Intent iINTENTtitlename = getIntent();
            titlename = iINTENTtitlename.getStringExtra("title");
            // The heading stays at its default text unless the extra holds a non-empty title.
            if (!"".equals(titlename) && titlename != null) {
                tv_title.setText(titlename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init_ljym_height() {
        // The goods grid uses two columns of 190 dp rows. For example, 5 items give 5/2 = 2 plus 1
        // for the remainder, so 3 rows and 570 dp. An empty list hides the container, and nothing
        // in this method shows it again.
        int GoodLen = 0;
        if (mljgmGridItemList != null) {
            GoodLen = mljgmGridItemList.size();
        }
        int gmcount = 2;//multi_collums  setNumColumns
        int gvitem_height = 190;
        int colstmp = GoodLen / gmcount;
        if (GoodLen % gmcount != 0) {
            colstmp += 1;
        }//multi_collums
        int gh = colstmp * gvitem_height;
        ViewGroup.LayoutParams wimgparamgoods = ly_ljym.getLayoutParams();
        wimgparamgoods.height = myda.Dp2Px(mContext, gh);
        ly_ljym.setLayoutParams(wimgparamgoods);
        if (mljgmGridItemList.size() <= 0) {
            ly_ljym.setVisibility(View.GONE);
        }
    }

    private void init_ljgminfo() {
        // Fills the goods list from the cached "Goods" response first, then binds the adapter to
        // that same list instance.
        mljgmGridItemList.clear();
        String goods = getSpStringForKey("Goods");
        decodegetGoodsList(goods);
        if (Adapter_ljgmStickyGrid_mDataAdapter == null) {
            Adapter_ljgmStickyGrid_mDataAdapter = new Adapter_LjgmTypeStickyGrid(mContext, myda, mljgmGridItemList, itface_ljgm);
        }
        Adapter_ljgmStickyGrid_mDataAdapter.setupdateData(mljgmGridItemList);
        sgv_ljym.setAdapter(Adapter_ljgmStickyGrid_mDataAdapter);
    }

    private void shgginitialize() {

        // Reads the cached "indexad" array and keeps the entries whose fenlei is "14". An entry
        // with no readable fenlei also counts, because the default "14" survives the failed read,
        // and an unreadable type becomes "0". A failure on imguri, url, title or appusername ends
        // the whole loop through the outer catch, keeping the ads already gathered.
        List<ImageView> mImageViewList = new ArrayList<ImageView>();
        List<ADInfo> infos = new ArrayList<ADInfo>();
        int img_count = 0;

        String indexadstr = getSpStringForKey("indexad");
        try {
            JSONArray indexadjsonArray = JSONArray.fromString(indexadstr);
            for (int i = 0; i < indexadjsonArray.length(); i++) {
                String fenleistr = "14";
                try {
                    fenleistr = indexadjsonArray.getJSONObject(i)
                            .getString("fenlei");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fenleistr.equals("14")) {
                    ADInfo infoadd = new ADInfo();
                    infoadd.setHeaderID(14);
                    infoadd.setHeaderName("14");
                    infoadd.setImguri(indexadjsonArray.getJSONObject(i).getString("imguri"));
                    infoadd.setUrl(indexadjsonArray.getJSONObject(i).getString("url"));
                    try {
                        infoadd.setType(indexadjsonArray.getJSONObject(i).getString("type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        infoadd.setType("0");
                    }
                    infoadd.setTitle(indexadjsonArray.getJSONObject(i).getString("title"));
                    infoadd.setappusername(indexadjsonArray.getJSONObject(i).getString("appusername"));
                    infoadd.setContent("图片-->" + i);// 图片标题
                    infos.add(infoadd);
                    img_count += 1;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mImageViewList.clear();
        // With a single ad, the view list becomes [last, all ads, first], which is three views of
        // the same image. With several ads, each gets exactly one view.
        if (img_count == 1) {
            mImageViewList.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getImguri()));
            for (int i = 0; i < infos.size(); i++) {
                mImageViewList.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
            }
            mImageViewList.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));
            cyc_shgg.setScreenPageLimit(img_count + 2);
        } else {
            for (int i = 0; i < infos.size(); i++) {
                mImageViewList.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
            }
            cyc_shgg.setScreenPageLimit(img_count);
        }

        try {
            cyc_shgg.setCycle(true);//设置幻灯片播放
            // Only the single-ad case turns on setAkaCycle.
            if (img_count == 1) {
                cyc_shgg.setAkaCycle(true);//设置循环切换
            } else {
                cyc_shgg.setAkaCycle(false);//设置循环切换
            }
            // This replaces the page limit set above with the view-list size, e.g. 3 for a single
            // ad.
            cyc_shgg.setScreenPageLimit(mImageViewList.size());//设置页面缓存数量
            cyc_shgg.setData(mImageViewList, infos, mAdCycleViewListener);
            cyc_shgg.setWheel(true);//设置是否可以无限滑动
            cyc_shgg.setTime(myda.AYun_cyctime);
            cyc_shgg.setIndicatorCenter();//设置点居中
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The recommendation container shows only on the AYun_lnew 0 layout and only when at least
        // one ad was kept.
        if (AYun_lnew == 0) {
            if (img_count == 0) {
                ly_rmtj.setVisibility(View.GONE);
            } else {
                ly_rmtj.setVisibility(View.VISIBLE);
            }
        } else {
            ly_rmtj.setVisibility(View.GONE);
        }

    }

    private void switchtoUrl(String url) {
        // Hands the url to any app that can view it. If no app can, the exception is printed and
        // the screen stays as it is.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try { startActivity(intent); } catch (android.content.ActivityNotFoundException e) { e.printStackTrace(); }
    }

    private void requestgetGoodsList() {
        // Starts the goods request on a new thread; its result comes back through mHandler as code
        // 1111.
        mThread = new Thread(RequestgetGoodsListrunnable);
        mThread.start();
    }
    //----------------------------------------------
    private void initmrbpinfo1() {
        // Both extra-listing grids bind adapters to app-level lists. Each adapter is created once
        // and refreshed with the same list on later calls.
        if (Adapter_Xx1TypeStickyGrid_mDataAdapter == null) {
            Adapter_Xx1TypeStickyGrid_mDataAdapter = new Adapter_XxTypeStickyGrid(mContext, myda, myda.mXx1GridItemList, it_xx1type);
        }
        Adapter_Xx1TypeStickyGrid_mDataAdapter.setupdateData(myda.mXx1GridItemList);
        sgv_mrbp.setAdapter(Adapter_Xx1TypeStickyGrid_mDataAdapter);
    }

    private void tiaozhuan123(String typeid, String url, String appusername, String title) {
        // Shared dispatch for the extra-listing grids: "2" sends ACTION_VIEW on the url, "1" opens
        // WebActivity with the title, and "3" calls myda.diaoyongxiaochengxu with url and
        // appusername. Any other code, including the "0" fallback, does nothing.
        if (typeid.equals("2")) {
            switchtoUrl(url);
        } else if (typeid.equals("1")) {
            switchtoWebActivity(url, title);
        } else if (typeid.equals("3")) {
            myda.diaoyongxiaochengxu(url, appusername);
        }
    }

    private void initzbcfinfo2() {
        if (Adapter_Xx2TypeStickyGrid_mDataAdapter == null) {
            Adapter_Xx2TypeStickyGrid_mDataAdapter = new Adapter_XxTypeStickyGrid(mContext, myda, myda.mXx2GridItemList, it_xx2type);
        }
        Adapter_Xx2TypeStickyGrid_mDataAdapter.setupdateData(myda.mXx2GridItemList);
        sgv_zbcf.setAdapter(Adapter_Xx2TypeStickyGrid_mDataAdapter);
    }

    private void setlayparams() {
        int mrbpcount = myda.mXx1GridItemList.size();
        int zbcfcount = myda.mXx2GridItemList.size();

        //-----------------------------获取手机屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        // Room for the mrbp list is the screen height in pixels minus the converted 50 dp and 110
        // dp (60 + 50). The mrbp container keeps 205 dp unless both lists have items and that room
        // exceeds 205 dp; then it gets the room minus 205 dp.
        int mHighZL = mScreenHeight - myda.Dp2Px(mContext, 50) - myda.Dp2Px(mContext, 60 + 50);
        //------------------------------------------------
        int layheight = myda.Dp2Px(mContext, 205);
        if (mrbpcount > 0 && zbcfcount > 0) {
            if (mHighZL > myda.Dp2Px(mContext, 205)) {
                layheight = mHighZL - myda.Dp2Px(mContext, 205);
            }
        }
        ViewGroup.LayoutParams warningimgparam1 = ly_sgv_mrbp.getLayoutParams();
        warningimgparam1.height = layheight;
        ly_sgv_mrbp.setLayoutParams(warningimgparam1);

//---------------------------
        int gitem = 1;//实际是1列，除以列数，取上界
        int gitemtemp = zbcfcount / gitem;
        if (zbcfcount % gitem != 0) {
            gitemtemp += 1;
        }
        int giemheight = 45;
        ViewGroup.LayoutParams warningimgparam2 = ly_sgv_zbcf.getLayoutParams();
        warningimgparam2.height = myda.Dp2Px(mContext, giemheight * gitemtemp);
        // The final zbcf height is 210 dp by default and for four or more items. For 1, 2 or 3
        // items it is 45 dp per item plus 40, e.g. 3 gives 175 dp, 2 gives 130 dp and 1 gives 85
        // dp. None of these reaches the 210 dp cap.
        warningimgparam2.height = myda.Dp2Px(mContext, 210);
        if (warningimgparam2.height >= myda.Dp2Px(mContext, 70 + 140)) {
            warningimgparam2.height = myda.Dp2Px(mContext, 210);
        }
        if (zbcfcount >= 4) {
            warningimgparam2.height = myda.Dp2Px(mContext, 210);
            if (warningimgparam2.height >= myda.Dp2Px(mContext, 70 + 140)) {
                warningimgparam2.height = myda.Dp2Px(mContext, 210);
            }
        }
        if (myda.mXx2GridItemList.size() == 3) {
            warningimgparam2.height = myda.Dp2Px(mContext, giemheight * gitemtemp + 40);
            if (warningimgparam2.height >= myda.Dp2Px(mContext, 70 + 140)) {
                warningimgparam2.height = myda.Dp2Px(mContext, 210);
            }
        }
        if (myda.mXx2GridItemList.size() == 1) {
            warningimgparam2.height = myda.Dp2Px(mContext, giemheight * gitemtemp + 40);
            if (warningimgparam2.height >= myda.Dp2Px(mContext, 70 + 140)) {
                warningimgparam2.height = myda.Dp2Px(mContext, 210);
            }
        }
        if (myda.mXx2GridItemList.size() == 2) {
            warningimgparam2.height = myda.Dp2Px(mContext, giemheight * gitemtemp + 40);
            if (warningimgparam2.height >= myda.Dp2Px(mContext, 70 + 140)) {
                warningimgparam2.height = myda.Dp2Px(mContext, 210);
            }
        }
        ly_sgv_zbcf.setLayoutParams(warningimgparam2);
        if (myda.mXx2GridItemList.size() <= 0) {
            ly_sgv_zbcf.setVisibility(View.GONE);
        }

        // Visibility is set last from the counts. An empty list hides its container whatever
        // height was computed above, and a non-empty one is shown.
        if (mrbpcount <= 0) {
            ly_sgv_mrbp.setVisibility(View.GONE);
        } else {
            ly_sgv_mrbp.setVisibility(View.VISIBLE);
        }
        if (zbcfcount <= 0) {
            ly_sgv_zbcf.setVisibility(View.GONE);
        } else {
            ly_sgv_zbcf.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsUtils sees every result first, for its own checks. For request code 132, used
        // by ydjok, the intercom opens with NameShfwTitle only when the first permission was
        // granted; a denial shows nothing.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == 132 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            YunDuiJiang(NameShfwTitle);
        }
    }

    /**
     * Required by BaseAPPActivity; this screen ignores the result.
     */
    @Override
    public void SuccessResult(Object result) {
    }

}
