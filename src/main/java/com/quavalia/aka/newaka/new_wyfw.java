/*
 * Shows a property-service screen with a grid of service tiles, the first three community notices,
 * a management phone number and the current weather, filled from the app object, shared
 * preferences and network calls. onCreate binds the views and sizes the tile grid from the chosen
 * tile list. It then shows cached weather, attaches both grid adapters and starts worker threads
 * for the weather feed, the notice list and the community settings. Responses come back through
 * mHandler on the main thread, where its cases decode them into views. Tile taps go to
 * apimodeonclick, which handles the visitor QR, intercom and type-4 web tiles itself and passes
 * every other tile to the app object.
 */
package com.quavalia.aka.newaka;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_ModeTypeStickyGrid;
import com.quavalia.aka.adaptertype.Adapter_XqggTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.aka.interfacetype.interface_mode_onclick;
import com.quavalia.aka.interfacetype.interface_xqgg_onclick;
import com.quavalia.aka.typegriditem.XqggGridItem;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.PermissionsUtils;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Activity whose state is partly held in the app object myda: onCreate registers itself there,
 * onDestroy clears it, and tile taps copy user details into myda before acting.
 */
public class new_wyfw  extends BaseAPPActivity {
    private String Tag_newwyfw="newwyfw";
    /**
     * Read from the AYun_lnew intent extra; 0 picks myda.mnewwymygdModeGridItemList and any other
     * value picks myda.mwyfwmygdModeGridItemList, both in initview's height maths and in
     * init_wyfwinfo, so the grid height matches its adapter.
     */
    private int AYun_lnew=0;
    /**
     * Read from the YunOpenID intent extra; ydjok acts on 0 (service not open), 2 (no permission
     * for this building) and 1 (go on to the intercom), and does nothing for any other value.
     */
    private int isYunOpenID=0;
    private ImageView ige_fanhui,ige_tq,ige_fx,igeicon_tel;
    private EditText et_phone;
    private StickyGridHeadersGridView sgv_view,sgv_xqggview;
    private LinearLayout ly_backsqzx,ly_zanwugonggao,ly_wyfwbackall,lyktsmqxfw,lyjtqjfw;
    private RelativeLayout rl_wyfw;
    private TextView tv_gpstitle,tv_wd,tv_callphone,tv_cxgd;
    private Context mContext;
    private ayun_app myda;
    private Adapter_ModeTypeStickyGrid Adapter_ModeStickyGrid_mDataAdapter;
    private Adapter_XqggTypeStickyGrid Adapter_XqggStickyGrid_mDataAdapter;
    /**
     * Title of the last tapped tile, set in apimodeonclick so the permission callbacks can still
     * open the intercom with it after the permission dialog returns.
     */
    private String NameWyfwTitle="";
    private String db_name = "weather";
    private String db_path = "data/data/com.quavalia.aka/database/";
    private HttpURLConnection httpConn = null;
    private InputStream din = null;
    /**
     * onCreate replaces this with the weather_url string resource before any fetch, and the
     * weather worker appends the URL-encoded city name to it.
     */
    private String urlstr = "http://wthrcdn.etouch.cn/weather_mini?city=";
    /**
     * Fallback city used when the city_name preference is null, empty or the text "null"; it is
     * set on the main thread before the weather thread starts and read on that thread.
     */
    private String cityname="丰泽区";
    /**
     * Created once by Note_youqing and then reused, so every prompt resets its title, message and
     * button.
     */
    private Dialogrequestsucess.Builder Dialogbuilder = null;
    /**
     * Every notice decoded from the notice list response, in server order.
     */
    private List<XqggGridItem> mXqggGridItemList=new ArrayList<XqggGridItem>();
    /**
     * Only the notices at indexes 0 to 2 of a decoded response; this list feeds the notice grid,
     * its height calculation and its click lookups.
     */
    private List<XqggGridItem> mXqgg3GridItemList=new ArrayList<XqggGridItem>();
    //设置回调函数
    private View.OnClickListener ige_fx_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fenxiangakaerwm();
        }
    };
    private View.OnClickListener tv_callphone_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           callphones();
        }
    };
    /**
     * Dials the number typed by the user or filled in by decodeguanggao; an empty field shows a
     * prompt dialog instead.
     */
    private void callphones()
    {
        String mobile = et_phone.getText().toString().trim();
        if(et_phone.length()<=0)
        {
            Note_youqing("请输入拨打电话号码是否正确？");
        }
        else
        {
            callPhone(mobile);
        }
    }
    /**
     * Shows a one-button prompt dialog with msg; because the builder is shared, the title, message
     * and dismiss button are set again on every call.
     */
    private void Note_youqing(String msg) {
        if (Dialogbuilder == null) {
            Dialogbuilder = new Dialogrequestsucess.Builder(mContext,"提示",msg);
        }
        Dialogbuilder.setTitle("提示");
        Dialogbuilder.setMessage(msg);
        Dialogbuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialogbuilder.create().show();
    }
    /**
     * Tapping the weather icon shows the cached weather again and starts a new fetch.
     */
    private View.OnClickListener ige_tq_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateweateher();
        }
    };
    /**
     * The "more" text opens the full notice list screen.
     */
    private View.OnClickListener tv_cxgd_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            newaddsqgg();
        }
    };
    private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           finish();
        }
    };

    //按下返回键时关闭当前页面
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // 132 is the request code ydjok uses when it asks for write storage itself, so a grant
        // here continues to the intercom with the last tapped tile's title; a denial or an empty
        // result does nothing more.
        if (requestCode == 132 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            YunDuiJiang(NameWyfwTitle);
        }
    }

    @Override
    public void SuccessResult(Object infoObject) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity reference that onCreate stored in the app object, so it does not
        // outlive this screen.
        if(myda.AcitvityW_Newwyfw!=null)
        {
            myda.AcitvityW_Newwyfw=null;
        }
    }
    /**
     * Every callback is empty, so share outcomes are not reported to the user.
     */
    private UMShareListener shareListener = new UMShareListener() {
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
    // 分享应用
    private void fenxiangakaerwm()
    {
        SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        String str2 = formatter.format(curDate);
        UMWeb web = new UMWeb("http://download.vendor.example/");
        web.setTitle("a卡");//标题
        web.setThumb(new UMImage(this, R.drawable.log));  //缩略图
        web.setDescription("来自亲友分享的a卡");//描述
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ
                )
                .setCallback(shareListener)
                .withMedia(web)
                .open();
    }
    /**
     * 0 shows the empty-notice placeholder and hides the notice list, 1 does the opposite; any
     * other value leaves both views unchanged.
     */
    private void showwuguagngao(int flagid)
    {
        switch(flagid)
        {
            case 0:
                ly_zanwugonggao.setVisibility(View.VISIBLE);
                ly_backsqzx.setVisibility(View.GONE);
                break;
            case 1:
                ly_zanwugonggao.setVisibility(View.GONE);
                ly_backsqzx.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Sets the notice container height at 55dp per item, where the item count is the remainder
     * after dividing by 3, or the full count when it divides evenly: 3 items give 165dp, 2 give
     * 110dp, 4 give 55dp; with no items the height is left as it was.
     */
    private void jisuanguanggaoheight()
    {
        int zwid=0,zyushu=0,zhishu=0;
        int zh=0;
        int mwyfwgdcount=0;
        mwyfwgdcount=mXqgg3GridItemList!=null?mXqgg3GridItemList.size():0;
        if(mwyfwgdcount>0)
        {
            zhishu=mwyfwgdcount/3;
            zyushu=mwyfwgdcount%3;
            if(zyushu==0)
            {
                zwid+=mwyfwgdcount*55;
            }
            else
            {
                zwid+=zyushu*55;
            }
            zh=zwid;
            // Layout params take pixels, so the dp value is converted through myda.Dp2Px first.
            ViewGroup.LayoutParams linearParams = ly_backsqzx.getLayoutParams(); // 取控件当前的布局参数
            linearParams.height = myda.Dp2Px(mContext,zh);
            ly_backsqzx.setLayoutParams(linearParams); // 应用设置好的布局参数
        }
    }

    /**
     * Binds views and listeners, reads the intent extras and sizes the tile grid; it must run
     * after onCreate sets myda and mContext, because it reads tile lists from myda and converts dp
     * with both.
     */
    private void initview()
    {
        ige_fanhui=(ImageView)findViewById(R.id.newwyfw_ige_fanhui);
        ige_tq=(ImageView)findViewById(R.id.newwyfw_ige_tq);
        ige_fx=(ImageView)findViewById(R.id.newwyfw_ige_fx);
        igeicon_tel=(ImageView)findViewById(R.id.newwyfw_igeicon_tel);
        et_phone=(EditText)findViewById(R.id.newwyfw_et_phone);
        ly_zanwugonggao=(LinearLayout)findViewById(R.id.newwyfw_ly_zanwugonggao);
        ly_backsqzx=(LinearLayout)findViewById(R.id.newwyfw_ly_backsqzx);
        rl_wyfw=(RelativeLayout)findViewById(R.id.newwyfw_rl_wyfw);
        ly_wyfwbackall=(LinearLayout)findViewById(R.id.newwyfw_ly_wyfwbackall);
        sgv_view=(StickyGridHeadersGridView)findViewById(R.id.newwyfw_sgv_view);
        sgv_xqggview=(StickyGridHeadersGridView)findViewById(R.id.newwyfw_sgv_xqggview);
        tv_gpstitle=(TextView)findViewById(R.id.newwyfw_tv_gpstitle);
        tv_wd=(TextView)findViewById(R.id.newwyfw_tv_wd);
        tv_callphone=(TextView)findViewById(R.id.newwyfw_tv_callphone);
        tv_cxgd=(TextView)findViewById(R.id.newwyfw_tv_cxgd);
        lyktsmqxfw=(LinearLayout)findViewById(R.id.newwyfw_lyktsmqxfw);
        lyjtqjfw=(LinearLayout)findViewById(R.id.newwyfw_lyjtqjfw);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_fx.setOnClickListener(ige_fx_onclick);
        ige_tq.setOnClickListener(ige_tq_onclick);
        tv_callphone.setOnClickListener(tv_callphone_onclick);
        tv_cxgd.setOnClickListener(tv_cxgd_onclick);
        // ige_tq shows a fixed icon until setweatherok picks one for the weather type.
        ige_tq.setBackgroundResource(R.mipmap.newicon_qingtian_color);
        // Both extras default to 0 when missing, which makes ydjok refuse the intercom and selects
        // mnewwymygdModeGridItemList for the tiles.
        Intent intent = getIntent();
        isYunOpenID = intent.getIntExtra("YunOpenID",0);
        AYun_lnew=intent.getIntExtra("AYun_lnew",0);
        int mdbmodemdfgdcount=0;
        if(AYun_lnew==0)
        {
            mdbmodemdfgdcount=myda.mnewwymygdModeGridItemList!=null?myda.mnewwymygdModeGridItemList.size():0;
        }
        else
        {
            mdbmodemdfgdcount=myda.mwyfwmygdModeGridItemList!=null?myda.mwyfwmygdModeGridItemList.size():0;
        }
        int hangcount=0;
        // Rows are the tile count divided by 4, rounded up: 10 tiles give 2 full rows plus 1
        // partial row, so 3 rows and 186dp; 0 tiles give 0dp.
        hangcount=mdbmodemdfgdcount/4;
        int zc=0,zdwz=0;
        zc=mdbmodemdfgdcount%4;
        hangcount=(zc!=0)?++hangcount:hangcount;

        // 每行高度62dp
        zdwz=hangcount*62;

        ViewGroup.LayoutParams wyfwwlinearParams = ly_wyfwbackall.getLayoutParams(); // 取控件当前的布局参数
        wyfwwlinearParams.height = myda.Dp2Px(mContext,zdwz);
        ly_wyfwbackall.setLayoutParams(wyfwwlinearParams); // 应用设置好的布局参数

        // The outer layout is the grid height plus 28dp, with each part converted to pixels on its
        // own; with 3 rows that is 186dp plus 28dp.
        ViewGroup.LayoutParams wyfwallwlinearParams = rl_wyfw.getLayoutParams(); // 取控件当前的布局参数
        wyfwallwlinearParams.height = myda.Dp2Px(mContext,zdwz)+myda.Dp2Px(mContext,28);
        rl_wyfw.setLayoutParams(wyfwallwlinearParams); // 应用设置好的布局参数
        // Starts on the empty-notice placeholder; decodexiaoquguanggao switches to the list once
        // notices arrive.
        showwuguagngao(0);

        // Shows the community name stored under CName as the screen title.
        String CNAME=getSpStringForKey("CName");
        tv_gpstitle.setText(CNAME);
    }
    /**
     * Shows the temperature followed by myda.Temp_SheShiDu and lets myda set the weather icon on
     * ige_tq; the skin code passed is "1" only when qhpfid is "1", and "0" otherwise.
     */
    private void setweatherok(String wd,String tq)
    {
        tv_wd.setText(wd+myda.Temp_SheShiDu);
        String getqhpfid=getSpStringForKey("qhpfid");
        if(getqhpfid.equals("0"))
        {
            myda.AYun_checktianqi(tq,"0",ige_tq,null);
        }
        else if(getqhpfid.equals("1"))
        {
            myda.AYun_checktianqi(tq,"1",ige_tq,null);
        }
        else
        {
            myda.AYun_checktianqi(tq,"0",ige_tq,null);
        }
    }
    private void pifu_secai()
    {
        igeicon_tel.setImageResource(R.mipmap.newicon_tel_color);
    }
    private void pifu_youya()
    {
        igeicon_tel.setImageResource(R.mipmap.newicon_tel);
    }
    /**
     * Skin 1 uses the plain phone icon; skin 0 and every other value use the coloured one.
     */
    private void switchpifu(int mpifu)
    {
        switch (mpifu)
        {
            case 0:
                pifu_secai();
                break;
            case 1:
                pifu_youya();
                break;
            default:
                pifu_secai();
                break;
        }
    }
    /**
     * Applies the skin stored under qhpfid to the phone icon: "1" selects skin 1, anything else
     * skin 0.
     */
    private void showakaqhpfid()
    {
        String getqhpfid=getSpStringForKey("qhpfid");
        if(getqhpfid.equals("0"))
        {
            switchpifu(0);
        }
        else if(getqhpfid.equals("1"))
        {
            switchpifu(1);
        }
        else
        {
            switchpifu(0);
        }
    }
    /**
     * Decodes the weather body posted with code 76; blank, "{}", "[]" and "[null]" bodies are
     * ignored, otherwise data.wendu and the forecast array are read.
     */
    private void showData(Object data) {
        if (data != null && !data.toString().equals("") ) {
            if (data != null && !data.toString().equals("") && !data.toString().equals("{}") && !data.toString().equals("[]") && !data.toString().equals("[null]")) {
                try {
                    String result = data.toString().trim();
                    JSONObject Jsonstr = new JSONObject(result).getJSONObject("data");
                    StringBuffer sb = new StringBuffer();
                    String wendu = Jsonstr.getString("wendu");
                    // Fallback type kept when the forecast array is empty.
                    String tianqi="晴天";
                    sb.append("天气提示：" + Jsonstr.getString("ganmao") + "\n");
                    sb.append("当前温度：" + wendu + "\n");
                    JSONArray forecast = Jsonstr.getJSONArray("forecast");
                    for (int i = 0; i < forecast.length(); i++) {
                        JSONObject jo = forecast.getJSONObject(i);
                        sb.append("日期：" + jo.getString("date") + "\n");
                        sb.append("高温：" + jo.getString("high") + "\n");
                        sb.append("低温：" + jo.getString("low") + "\n");
                        // Wind strength can arrive wrapped in CDATA markers, which are replaced
                        // with spaces.
                        String fengli = jo.getString("fengli").replace("<![CDATA[", " ").replace("]]>", " ");
                        sb.append("风向：" + jo.getString("fengxiang") + "  风力：" + fengli + "\n");
                        sb.append("天气：" + jo.getString("type") + "\n");
                        // The first forecast entry's type is the one passed to setweatherok for
                        // the icon.
                        if(i==0)
                        {
                            tianqi= jo.getString("type");
                        }
                    }
                    setweatherok(wendu,tianqi);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * 小区公告解析
     *
     */
    private void decodexiaoquguanggao(Object data) {
        if (data != null && !data.toString().equals("") ) {
            if (data != null) {
                try{
                    if (data == null || data.toString().equals("") || data.toString().equals("{}") || data.toString().equals("[]") || data.toString().equals("[null]")) {
                    } else {
                        String jsonstr = data.toString().trim();
                        JSONObject jo = new JSONObject(jsonstr);
                        String errorCode = jo.getString("errorCode");//返回 状态
                        String msg = jo.getString("msg");//返回 小区提示语
                        if (errorCode.equals("S0000")) {
                            String datas = jo.getString("datas");
                            // An empty or placeholder datas value switches back to the
                            // empty-notice view.
                            if (datas != null && !datas.equals("") && !datas.equals("{}") && !datas.equals("[]") && !datas.equals("[null]")) {
                                JSONArray jsonArray = JSONArray.fromString(datas);
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    int jsonlenth = jsonArray.length();
                                    if (jsonlenth > 0) {
                                        showwuguagngao(1);
                                    }
                                    for (int i = 0; i <= jsonlenth - 1; i++) {
                                        JSONObject jsonthin = jsonArray.getJSONObject(i);
                                        String adddate = jsonthin.getString("adddate");
                                        String ano = jsonthin.getString("ano");
                                        String bemo = jsonthin.getString("bemo");
                                        String bno = jsonthin.getString("bno");
                                        String hno = jsonthin.getString("hno");
                                        int btop = jsonthin.getInt("btop");
                                        int bzt = jsonthin.getInt("bzt");
                                        String communityName = jsonthin.getString("communityName");
                                        String communityNo = jsonthin.getString("communityNo");
                                        String createPerson = jsonthin.getString("createPerson");
                                        String gonggaoId = jsonthin.getString("gonggaoId");
                                        String title = jsonthin.getString("title");
                                        int tuisong = jsonthin.getInt("tuisong");
                                        // Key and id are both built from the community number and
                                        // the index: community C1 at index 2 gives key C1=2 and id
                                        // C1...2.
                                        String mXqggGridItemKey = communityNo + "=" + i;
                                        String mXqggGridItemID = communityNo + "..." + i;
                                        XqggGridItem mXqggGridItem = new XqggGridItem(mXqggGridItemKey, mXqggGridItemID, 0, i, 0,
                                                "小区公告", adddate, ano, bemo, bno, hno, btop, bzt, communityName, communityNo, createPerson, gonggaoId, title, tuisong, false);
                                        // Only the first three notices go into the grid list;
                                        // every notice goes into mXqggGridItemList.
                                        if(i<3)
                                        {
                                            mXqgg3GridItemList.add(mXqggGridItem);
                                        }
                                        mXqggGridItemList.add(mXqggGridItem);
                                    }
                                    // The height is computed after the lists are filled, and then
                                    // the adapter gets the three-item list; the adapter exists
                                    // because init_xqgginfo runs in onCreate before the request
                                    // thread starts.
                                    jisuanguanggaoheight();
                                    Adapter_XqggStickyGrid_mDataAdapter.setupdateData(mXqgg3GridItemList);
                                }
                            } else {
                                showwuguagngao(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Shows the weather cached in myda right away, then fetches fresh data for the preferred city
     * on a new thread; the result arrives in mHandler as code 76 and replaces the cached display.
     */
    private void updateweateher()
    {
        setweatherok(myda.weather_wd,myda.weather_test[0]);
        cityname=getSpStringForKey("city_name");
        if(cityname==null||cityname.equals("")||cityname.equals("null"))
        {
            cityname="丰泽区";
        }
        // Every request method reassigns mThread, so it refers only to the most recently started
        // worker.
        mThread = new Thread(weatherrunnable);
        mThread.start();
    }
    /**
     * Opens new_sqggao; the custom slide animation is applied right after startActivity, where
     * Android expects it.
     */
    private void newaddsqgg()
    {
        Intent intent = new Intent();
        intent.setClass(this, new_sqggao.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }
    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Codes given to noticeListrunnable; the handler decodes notices under the first and ignores
     * the second.
     */
    private static final int TenThread_noticeList = 22;
    private static final int TenFinish_noticeList = 33;
    /**
     * Created on the main thread as an activity field, so the no-argument constructor binds it to
     * the main looper and every case can touch views.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TenThread_noticeList:
                    decodexiaoquguanggao(msg.obj.toString().trim());
                    break;
                case TenFinish_noticeList:
                    break;
                // 76 is the code the weather worker posts its response body under.
                case 76:
                    showData(msg.obj.toString().trim());  //从Message对象里面提取出message字符串
                    break;
                case TenThread_getCommunitySet:
                    decodeguanggao(msg.obj.toString().trim());  //从Message对象里面提取出message字符串
                    break;
                case TenFinish_getCommunitySet:
                    break;
                // 666 and 777 are the codes given to Post_getFaQrcoderunnable; its link reaches
                // the share case below through post_createfkewm instead.
                case 666:
                    break;
                case 777:
                    break;
                // Posted by post_createfkewm with the built QR link under the bundle key caiurl;
                // opens a share board for WeChat, QQ and SMS with its own title and cancel button.
                case requestgetfqkeyok:
                    //分享开门二维码及导航位置
                    String caiurl=msg.getData().getString("caiurl");
                    // The description names the community stored under PushcommunityNoName, read
                    // at share time.
                    String phoneStr="来自"+getSpStringForKey("PushcommunityNoName")+"亲友";
                    UMWeb web = new UMWeb(caiurl);
                    web.setTitle("开门二维码•导航位置");//标题
                    web.setThumb(new UMImage(new_wyfw.this, R.drawable.log));  //缩略图
                    web.setDescription(phoneStr);//描述
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setTitleText("发送开门二维码及导航位置");
                    config.setCancelButtonText("取消分享");
                    config.setTitleVisibility(true);
                    config.setCancelButtonVisibility(true);
                    new ShareAction(new_wyfw.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,SHARE_MEDIA.SMS)
                            .setCallback(newshareListener)
                            .withMedia(web)
                            .open(config);
                    break;
            }
        }
    };
    /**
     * Message code shared by post_createfkewm on the worker thread and the share case in mHandler.
     */
    private static final int requestgetfqkeyok=9876;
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
     * Fetches the weather feed on a worker thread; success posts the raw body as code 76, and a
     * failure posts 765, which matches no handler case, so the cached weather stays on screen.
     */
    MyRunnable weatherrunnable = new MyRunnable(76, 86, mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {
            String URLStr=urlstr;
            try {
                // The city name is URL-encoded as UTF-8 so Chinese names are valid in the query;
                // if encoding fails, the bare base address is requested.
                URLStr=urlstr+ URLEncoder.encode(cityname, "UTF-8");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            HttpURLConnection httpConn = null;
            InputStream din = null;
            try {
                URL url = new URL(URLStr);
                httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setRequestMethod("GET");
                din = httpConn.getInputStream();
                InputStreamReader isr = new InputStreamReader(din);
                BufferedReader br = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();
                String line = null;
                // Lines are joined without separators, which suits a single JSON document.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                Message msg = new Message();
                msg.obj = sb.toString();
                msg.what = 76;
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                Message msg = new Message();
                msg.what = 765;
                mHandler.sendMessage(msg);
                e.printStackTrace();
            } finally {
                try {
                    httpConn.disconnect();
                    din.close();
                } catch (Exception fe) {
                    fe.printStackTrace();
                    Message fmsg = new Message();
                    fmsg.what = 234;
                    mHandler.sendMessage(fmsg);
                }
            }
            return null;
        }
    });

    /**
     * Requests notices for the household at User_household_index in the stored User_household
     * array, with userid and encryption_key in the payload; it is created with code 22, the
     * handler case that decodes notices.
     */
    MyRunnable noticeListrunnable = new MyRunnable(TenThread_noticeList, TenFinish_noticeList, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONArray DefCommuntiyList=JSONArray.fromString(getSpStringForKey("User_household"));//获取当前用户所有小区信息
            // Integer.parseInt throws if the stored index is missing or not a number, so no
            // request is sent.
            int mUserIndex=Integer.parseInt(getSpStringForKey("User_household_index"));//获取默认小区索引
            String name=DefCommuntiyList.getJSONObject(mUserIndex).getString("communityNo");
            JSONObject pmap = new JSONObject();
            pmap.put("key", getSpStringForKey("encryption_key"));
            String account=getSpStringForKey("userid");
            pmap.put("userid", account);
            pmap.put("communityNo", name);
            String res= WebServiceHelper.sendPost("", "noticeList", pmap.toString());
            return res;
        }
    });
    /**
     * A single tap whose position lies inside mXqgg3GridItemList opens that notice's details;
     * positions outside it and double or other clicks are ignored.
     */
    private interface_xqgg_onclick itface_xqgg=new interface_xqgg_onclick() {
        @Override
        public void OnSingleClick_room(boolean isSingle, int position,int tuisong, String key, String tag) {
            if(isSingle)
            {
                if(mXqgg3GridItemList!=null)
                {
                    int lenn=mXqgg3GridItemList.size();
                    if(position<lenn&&lenn>0)
                    {
                        String mDataXqgg_title=mXqgg3GridItemList.get(position).getxqhd_title().toString().trim();
                        String mDataXqgg_adddate=mXqgg3GridItemList.get(position).getxqhd_adddate().toString().trim();
                        String mDataXqgg_bemo=mXqgg3GridItemList.get(position).getxqhd_bemo().toString().trim();
                        xiaoquxiangqing(position,mDataXqgg_title,mDataXqgg_adddate,mDataXqgg_bemo);
                    }
                }
            }
        }
        @Override
        public void OnDoubleClick_room(boolean isButtom, int position) {
        }
        @Override
        public void OnZgbsbClick_room(boolean isDouble, int lines, int cloum) {
        }
    };
    /**
     * Passes the notice's title, adddate and bemo as extras to new_xqgginfo.
     */
    private void xiaoquxiangqing(int position,String title,String adddate,String bemo)
    {
        Intent intent = new Intent(this, new_xqgginfo.class);
        intent.putExtra("title", title);
        intent.putExtra("adddate", adddate);
        intent.putExtra("bemo", bemo);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * Opens ayun_main with the tile title as its title extra.
     */
    private void YunDuiJiang(String title) {
        Intent intent = new Intent();
        intent.setClass(this, ayun_main.class);
        intent.putExtra("title", title);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }
    /**
     * Callback for the PermissionsUtils check in ydjok: passing opens the intercom with
     * NameWyfwTitle, and failing shows a storage-permission toast.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            YunDuiJiang(NameWyfwTitle);
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(new_wyfw.this, "读写手机存储权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Gates the intercom tile on isYunOpenID: 0 and 2 show a refusal toast, and 1 checks storage
     * permission before opening ayun_main; each branch also stores the value through
     * setSharedPreferences.
     */
    private void ydjok(String title) {
        if (isYunOpenID==0)
        {
            Toast.makeText(getApplicationContext(), "抱歉！本小区没有开通此项服务。", Toast.LENGTH_SHORT).show();
            isYunOpenID=0;
            setSharedPreferences("0", "" + isYunOpenID);
        }
        if (isYunOpenID==2)
        {
            Toast.makeText(getApplicationContext(), "抱歉！您没权限启用本楼栋云对讲。", Toast.LENGTH_SHORT).show();
            isYunOpenID=2;
            setSharedPreferences("0", "" + isYunOpenID);
        }
       if(isYunOpenID==1)
        {
            isYunOpenID=1;
            setSharedPreferences("0", "" + isYunOpenID);
            // Without write storage, the system dialog is requested with code 132 and
            // onRequestPermissionsResult continues; with it, above API 23 PermissionsUtils checks
            // read and write together, and on older versions the screen opens directly.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 132);
            } else {
                if (Build.VERSION.SDK_INT > 23) {
                    // 版本高于 android 6.0 ，执行权限检测
                    String[] mPerimissonsArray=new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    PermissionsUtils.getInstance().chekPermissions(this,mPerimissonsArray,permissionsResult);
                }else {
                    YunDuiJiang(title);
                }
            }
        }
    }
    /**
     * Opens WebActivity with url and title extras.
     */
    private void switchtoWebActivity(String url,String title)
    {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title", title);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * Opens the type-4 tile as a web page whose address carries the user's account, encryption key
     * and selected community number; with no stored household it shows myda.AYun_NameSQMJ instead,
     * and parse errors are logged with nothing opened.
     */
    private void kdsf(String title) {
        String household = getSpStringForKey("User_household");// 从sp中得到json串
        try {
            if (household == null || household.equals("") || household.equals("{}") || household.equals("[]") || household.equals("[null]")) {
                Toast.makeText(getApplicationContext(), myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
            }
            else
            {
                String account=getSpStringForKey("userid");
                String token=getSpStringForKey("encryption_key");
                int mUserIndex = Integer.parseInt(getSpStringForKey("User_household_index"));// 默认的index
                JSONArray DefCommuntiyList = JSONArray.fromString(getSpStringForKey("User_household"));// 获取当前用户所有小区信息
                JSONObject DeFalUPCUNInfo = DefCommuntiyList.getJSONObject(mUserIndex);
                String communityNo = DeFalUPCUNInfo.getString("communityNo");
                String url="https://api.portal.example/Authorize?appid=YOUR_APP_ID&secretkey=YOUR_SECRET_KEY&redirect_uri=http://m.vendor.example/mlogin/userlogin-akalogin.shtml&state=STATE&useraccount=" + account + "&useraccountkey=" + token +
                        "&communityNo=" + communityNo;
                switchtoWebActivity(url,title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs on the QR worker thread. It joins datas.weburl with q, encodeKey, carno, a timestamp
     * and the coordinates, then posts the link to mHandler so the share board opens on the main
     * thread.
     */
    private void post_createfkewm(Object result,double mlng,double mlat)
    {
        try {
            JSONObject Jsonstr = JSONObject.fromString(result.toString());
            String errorCode=Jsonstr.getString("errorCode");//返回状态
            String msg=Jsonstr.getString("msg");
            SimpleDateFormat  formatter  =  new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date();
            String str  =  formatter.format(curDate);
            JSONObject jsst=Jsonstr.getJSONObject("datas");
            // Coordinates are the selected ones from myda, appended as lng and lat.
            String kdkay="&lng="+mlng+"&lat="+mlat;
            // The yyyy-MM-dd HH:mm:ss timestamp contains a space and colons, so it is URL-encoded
            // before joining.
            String kdhstrr=jsst.getString("weburl") + "?q=" + jsst.getString("img") + "&encodeKey=" + jsst.getString("encodeKey") + "&carno=" + jsst.getString("carno") + "&t=" + URLEncoder.encode(formatter.format(curDate), "UTF-8")+kdkay;
            Message msg1 = new Message();
            msg1.what = requestgetfqkeyok;
            Bundle bundle = new Bundle();
            bundle.putString("caiurl", kdhstrr);
            msg1.setData(bundle);
            mHandler.sendMessage(msg1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void request_post_getFaQrcode() {
        mThread = new Thread(Post_getFaQrcoderunnable);
        mThread.start();
    }
    /**
     * The visitor QR tile needs a stored household list; without one it shows myda.AYun_NameSQMJ,
     * otherwise it requests the code on a worker thread.
     */
    private void post_geifangkeka() {
        String household = getSpStringForKey("User_household");// 从sp中得到json串
        if (household == null || household.equals("") || household.equals("{}") || household.equals("[]") || household.equals("[null]")) {
            Toast.makeText(getApplicationContext(), myda.AYun_NameSQMJ, Toast.LENGTH_SHORT).show();
        }
        else
        {
            request_post_getFaQrcode();
        }
    }
    /**
     * Passes single taps on the tile grid to apimodeonclick; other click kinds are ignored.
     */
    private interface_mode_onclick itface_wyfw=new interface_mode_onclick() {
        @Override
        public void OnSingleClick_room(boolean isSingle, int position,int modetyType, int modetyState, String key, String tag,String typetitle,String iconname)
        {
            apimodeonclick(isSingle,position,modetyType,modetyState,key,tag,typetitle,iconname);
        }
        @Override
        public void OnDoubleClick_room(boolean isButtom, int position) {
        }
        @Override
        public void OnZgbsbClick_room(boolean isDouble, int lines, int cloum) {
        }
    };
    private void apimodeonclick(boolean isSingle, int position,int modetyType, int modetyState, String key, String tag,String typetitle,String iconname) {
        //先判断开启状态 是否通过再做跳转
        NameWyfwTitle=typetitle;
        myda.mNameTitle=typetitle;
        myda.maddress=getSpStringForKey("CName");//小区
        myda.maccount=getSpStringForKey("userid");//帐号
        myda.mUserhousehold=getSpStringForKey("User_household");
        myda.mUserkey=getSpStringForKey("encryption_key");
        myda.mUserIndex=getSpStringForKey("User_household_index");
        // Only an enabled tile (state 1) of type 1, 3 or 4 is handled here and returns; every
        // other tile, including those types when not enabled, goes to myda.modeonclick with 3 as
        // its first argument.
        if(modetyState==1)
        {
            if(modetyType==1||modetyType==3||modetyType==4)
            {
                switch (modetyType) {
                    case 1:
                        //访客二维码
                        post_geifangkeka();
                        break;
                    case 3:
                        //楼栋云对讲
                        ydjok(typetitle);
                        break;
                    case 4:
                        kdsf(typetitle);
                        break;
                }
                return;
            }
        }
        myda.modeonclick(3,isSingle, position, modetyType, modetyState, key, tag, typetitle, iconname);
    }
    /**
     * Maps qhpfid to a skin id the same way as showakaqhpfid: "1" gives 1, anything else 0.
     */
    private int returnpifuid() {
        int mpifuId = 0;
        String getqhpfid = getSpStringForKey("qhpfid");
        if (getqhpfid.equals("0")) {
            mpifuId = 0;
        } else if (getqhpfid.equals("1")) {
            mpifuId = 1;
        } else {
            mpifuId = 0;
        }
        return mpifuId;
    }
    /**
     * Creates the tile adapter once, over the same list that initview sized the grid for, with the
     * current skin and itface_wyfw for taps; the adapter is attached to the grid again on every
     * call.
     */
    private void init_wyfwinfo() {
        int pfid = returnpifuid();
        if (Adapter_ModeStickyGrid_mDataAdapter == null) {
            if(AYun_lnew==0)
            {
                Adapter_ModeStickyGrid_mDataAdapter = new Adapter_ModeTypeStickyGrid(mContext,myda, myda.mnewwymygdModeGridItemList,pfid,itface_wyfw);
                Adapter_ModeStickyGrid_mDataAdapter.setupdateData(myda.mnewwymygdModeGridItemList);
            }
            else
            {
                Adapter_ModeStickyGrid_mDataAdapter = new Adapter_ModeTypeStickyGrid(mContext, myda, myda.mwyfwmygdModeGridItemList,pfid, itface_wyfw);
                Adapter_ModeStickyGrid_mDataAdapter.setupdateData(myda.mwyfwmygdModeGridItemList);
            }

        }
        sgv_view.setAdapter(Adapter_ModeStickyGrid_mDataAdapter);
    }
    /**
     * Empties both notice lists and binds the notice grid to mXqgg3GridItemList before the notice
     * request starts, so decodexiaoquguanggao always finds an adapter.
     */
    private void init_xqgginfo() {
        mXqggGridItemList.clear();
        mXqgg3GridItemList.clear();
        if (Adapter_XqggStickyGrid_mDataAdapter == null) {
            Adapter_XqggStickyGrid_mDataAdapter = new Adapter_XqggTypeStickyGrid(mContext,myda,mXqgg3GridItemList,itface_xqgg);
        }
        Adapter_XqggStickyGrid_mDataAdapter.setupdateData(mXqgg3GridItemList);
        sgv_xqggview.setAdapter(Adapter_XqggStickyGrid_mDataAdapter);
    }

    /**
     * 电话解析
     *
     */
    private void decodeguanggao(Object data) {
        if (data != null && !data.toString().equals("") ) {
            if (data != null) {
                try{
                    if (data == null || data.toString().equals("") || data.toString().equals("{}") || data.toString().equals("[]") || data.toString().equals("[null]")) {
                    } else {
                        String jsonstr = data.toString().trim();
                        JSONObject jo = new JSONObject(jsonstr);
                        String errorCode = jo.getString("errorCode");//返回 状态
                        String msg = jo.getString("msg");//返回 小区提示语
                        if (errorCode.equals("S0000")) {
                            String datas = jo.getString("datas");
                            if(datas!=null&&!datas.toString().equals("")&&!datas.toString().equals("{}")&&!datas.toString().equals("[]")&&!datas.toString().equals("[null]"))
                            {
                                JSONObject joj = new JSONObject(datas);//获取有效json串
                                String imgurl = joj.getString("imgurl");
                                String adminphone = joj.getString("adminphone");//返回 管理电话
                                String scolor = joj.getString("scolor");
                                et_phone.setText(adminphone);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Codes given to getCommunitySetrunnable; the first is the handler case that runs
     * decodeguanggao.
     */
    private static final int TenThread_getCommunitySet = 222;
    private static final int TenFinish_getCommunitySet = 333;
    /**
     * Sends the same household, key and user payload as noticeListrunnable, but to
     * getCommunitySet.
     */
    MyRunnable getCommunitySetrunnable = new MyRunnable(TenThread_getCommunitySet, TenFinish_getCommunitySet, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONArray DefCommuntiyList=JSONArray.fromString(getSpStringForKey("User_household"));//获取当前用户所有小区信息
            int mUserIndex=Integer.parseInt(getSpStringForKey("User_household_index"));//获取默认小区索引
            String name=DefCommuntiyList.getJSONObject(mUserIndex).getString("communityNo");
            JSONObject pmap = new JSONObject();
            pmap.put("key", getSpStringForKey("encryption_key"));
            String account=getSpStringForKey("userid");
            pmap.put("userid", account);
            pmap.put("communityNo", name);
            String res= WebServiceHelper.sendPost("", "getCommunitySet", pmap.toString());
            return res;
        }
    });
    private void requestgetCommunitySet() {
        mThread = new Thread(getCommunitySetrunnable);
        mThread.start();
    }

    /**
     * Builds the visitor QR request from the selected household's community number, bno, ano and
     * hno, with an empty visitor phone and a fixed visitor name. It then calls post_createfkewm on
     * this worker thread with the selected coordinates.
     */
    MyRunnable Post_getFaQrcoderunnable = new MyRunnable(666, 777, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject pmap = new JSONObject();
            JSONObject pfmap = new JSONObject();
            String account=getSpStringForKey("userid");
            pmap.put("userid", account);
            pmap.put("key", getSpStringForKey("encryption_key"));
            pfmap.put("flag", "inputError");
            JSONArray DefCommuntiyList=JSONArray.fromString(getSpStringForKey("User_household"));//获取当前用户所有小区信息
            int mUserIndex=Integer.parseInt(getSpStringForKey("User_household_index"));
            JSONObject DefaultCmnutiyObject=DefCommuntiyList.getJSONObject(mUserIndex);
            String communityNo=DefaultCmnutiyObject.getString("communityNo");
            String bno=DefaultCmnutiyObject.getString("bno");
            String ano=DefaultCmnutiyObject.getString("ano");
            String hno=DefaultCmnutiyObject.getString("hno");
            pmap.put("communityNo", communityNo);
            pmap.put("bno", bno);
            pmap.put("ano", ano);
            pmap.put("hno", hno);
            pmap.put("fphone", "");
            pmap.put("fname", "访客");
            String post_url= WebServiceHelper.sendPost("", "getFaQrcode", pmap.toString());
            post_createfkewm(post_url,myda.mSelect_Lng,myda.mSelect_Lat);
            return post_url;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置常亮屏
        setContentView(R.layout.new_wyfw);
        // Replaces the weather base address before updateweateher starts the first fetch.
        urlstr = getString(R.string.weather_url);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);
        mContext=this;
        // Registers this screen in the app object; onDestroy clears the reference.
        myda.AcitvityW_Newwyfw=this;
        initview();
        showakaqhpfid();
        updateweateher();
        init_wyfwinfo();
        init_xqgginfo();
        noticeListmode();
        requestgetCommunitySet();
    }
    /**
     * Starts the notice list request, whose result fills the notice grid through mHandler.
     */
    private void noticeListmode()
    {
        mThread = new Thread(noticeListrunnable);
        mThread.start();
    }
}
