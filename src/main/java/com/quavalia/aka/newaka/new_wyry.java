/*
 * An Android screen that loads its views, fetches weather and a notice list on background threads,
 * and shows a grid of function entries whose taps open other screens or a share board. Background
 * work never touches views: each runnable posts a Message to mHandler, which parses the weather or
 * notice JSON, or builds the share board, on the main thread. Grid taps pass through
 * apimodeonclick, which copies the current user and household preferences into the application
 * object before it handles an entry itself or hands it on to myda.modeonclick. The household in
 * use is the element of the "User_household" preference array at index "User_household_index", and
 * the notice, QR and authorize requests all depend on it.
 */
package com.quavalia.aka.newaka;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.adaptertype.Adapter_ModeTypeStickyGrid;
import com.quavalia.aka.adaptertype.Adapter_XqggTypeStickyGrid;
import com.quavalia.aka.ayun_app;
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

public class new_wyry extends BaseAPPActivity {

     /**
      * Application object, cast in onCreate before initviewok runs; initviewok reads its grid list
      * and calls Dp2Px, so that order must hold.
      */
     private ayun_app myda;
     private Context mContext;
     private String Tag_newwyry = "newwyry";
     //是否是云对讲 用户开通服务
     private int isYunOpenID = 0;
     /**
      * Last title chosen in the function grid. The "more" link and both permission callbacks take
      * no title argument, so they reuse this value, which is empty until a grid tap or YunDuiJiang
      * sets it.
      */
     private String NameWyryTitle = "";

     private ImageView ige_fanhui ;
     private ImageView ige_fx;
     private ImageView ige_tq;
     private TextView tv_gpstitle;
     private TextView tv_wd;
     private TextView tv_cxgd;

    private StickyGridHeadersGridView sgv_view;
    private StickyGridHeadersGridView sgv_xqggview;


     private LinearLayout ly_zanwugonggao;
     private LinearLayout ly_backsqzx;
     private LinearLayout ly_gzt;

     private LinearLayout ly_kfgdicon;
     private LinearLayout ly_kfgdsl;//数量
     private LinearLayout ly_kfgdzb;//指标
     private LinearLayout ly_kfgdwc;//完成
     private LinearLayout ly_kfgdcurday;

     private LinearLayout ly_xjrwicon ;
     private LinearLayout ly_xjrwsl;//数量
     private LinearLayout ly_xjrwzb;//指标
     private LinearLayout ly_xjrwwc;//完成
     private LinearLayout ly_xjrwcurday;
    /***********************************天气预报****************************************/
    //私有变量
    private String db_name = "weather";
    // 类变量
    private String db_path = "data/data/com.quavalia.aka/database/"; // 数据库路径
    //
    private HttpURLConnection httpConn = null;
    private InputStream din = null;
    /**
     * Default weather endpoint, which onCreate replaces with the R.string.weather_url resource;
     * weatherrunnable appends the URL-encoded city name to it.
     */
    private String urlstr = "http://wthrcdn.etouch.cn/weather_mini?city=";
    /**
     * Fallback city, used again by updateweateher whenever the "city_name" preference is empty or
     * the text "null".
     */
    private String cityname = "丰泽区";
    /***********************************小区公告****************************************/
    private Adapter_XqggTypeStickyGrid Adapter_XqggStickyGrid_mDataAdapter;
    /**
     * Every notice parsed from the server; the grid shows only mXqgg3GridItemList, which holds the
     * entries with index below 3.
     */
    private List<XqggGridItem> mXqggGridItemList = new ArrayList<XqggGridItem>();
    private List<XqggGridItem> mXqgg3GridItemList = new ArrayList<XqggGridItem>();
    /***********************************模式信息****************************************/
    private Adapter_ModeTypeStickyGrid Adapter_ModeStickyGrid_mDataAdapter; //模式

    @Override
    protected void onResume() {
        super.onResume();
    }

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

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back-key event finishes the screen; auto-repeat events from a held key,
        // and every other key, go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount()== 0))
        {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Clears the application's reference to this activity so the app no longer holds a
        // destroyed screen.
        if(myda.AcitvityW_Newwyry != null)
        {
            myda.AcitvityW_Newwyry = null;
        }
    }

    /**
     * Opens new_sqggao with a "title" extra. The "more" link calls this with NameWyryTitle, so the
     * title is empty if no grid entry was tapped first.
     */
    private void newaddsqgg(String title)
    {
        Intent intent = new Intent();
        intent.setClass(new_wyry.this, new_sqggao.class);
        intent.putExtra("title",title);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }

    private void initviewok()
    {
        ige_fanhui = (ImageView) findViewById(R.id.newwyry_ige_fanhui);
        ige_fx = (ImageView) findViewById(R.id.newwyry_ige_fx);
        ige_tq = (ImageView) findViewById(R.id.newwyry_ige_tq);
        tv_gpstitle = (TextView) findViewById(R.id.newwyry_tv_gpstitle);
        tv_wd = (TextView) findViewById(R.id.newwyry_tv_wd);
        tv_cxgd = (TextView) findViewById(R.id.newwyry_tv_cxgd);
        ly_zanwugonggao = (LinearLayout) findViewById(R.id.newwyry_ly_zanwugonggao);
        ly_backsqzx = (LinearLayout) findViewById(R.id.newwyry_ly_backsqzx);
        ly_gzt = (LinearLayout) findViewById(R.id.newwyry_ly_gzt);
        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newwyry_sgv_view);
        sgv_xqggview = (StickyGridHeadersGridView) findViewById(R.id.newwyry_sgv_xqggview);
        ly_kfgdicon = (LinearLayout) findViewById(R.id.newwyry_ly_kfgdicon);
        ly_kfgdsl = (LinearLayout) findViewById(R.id.newwyry_ly_kfgdsl);
        ly_kfgdzb = (LinearLayout) findViewById(R.id.newwyry_ly_kfgdzb);
        ly_kfgdwc = (LinearLayout) findViewById(R.id.newwyry_ly_kfgdwc);
        ly_kfgdcurday = (LinearLayout) findViewById(R.id.newwyry_ly_kfgdcurday);
        ly_xjrwicon = (LinearLayout) findViewById(R.id.newwyry_ly_xjrwicon);
        ly_xjrwsl = (LinearLayout) findViewById(R.id.newwyry_ly_xjrwsl);
        ly_xjrwzb = (LinearLayout) findViewById(R.id.newwyry_ly_xjrwzb);
        ly_xjrwwc = (LinearLayout) findViewById(R.id.newwyry_ly_xjrwwc);
        ly_xjrwcurday = (LinearLayout) findViewById(R.id.newwyry_ly_xjrwcurday);

        // Back finishes the screen, share opens the share board, the weather icon refreshes the
        // weather, and "more" opens the notice screen.
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_fx.setOnClickListener(ige_fx_onclick);
        ige_tq.setOnClickListener(ige_tq_onclick);
        tv_cxgd.setOnClickListener(tv_cxgd_onclick);
        ige_tq.setBackgroundResource(R.mipmap.newicon_qingtian_color);

        // isYunOpenID must be read here, before any grid tap can reach checkYunOpenPermission.
        isYunOpenID = getIntent().getIntExtra("YunOpenID", 0);

        //按每行4个计算功能区高度
        int msize = 0;
        if(myda.mwyryModeGridItemList != null)
        {
            msize = myda.mwyryModeGridItemList.size();
        }
        int row_num = msize/4;
        if(msize%4 != 0)
        {
            row_num = row_num + 1;
        }
        int maxheight = row_num*62;
        ViewGroup.LayoutParams lp = ly_gzt.getLayoutParams();
        lp.height = myda.Dp2Px(mContext,maxheight);
        ly_gzt.setLayoutParams(lp);

        // Starts with the placeholder panel visible; decodexiaoquguanggao switches to the notice
        // panel only when the server returns notices.
        showwuguagngao(0);
        String cname = getSpStringForKey("CName");
        tv_gpstitle.setText(cname);
    }

    private View.OnClickListener ige_fx_onclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fenxiangakaerwm();
        }
    };

    private View.OnClickListener tv_cxgd_onclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            newaddsqgg(NameWyryTitle);
        }
    };

    private View.OnClickListener ige_tq_onclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateweateher();
        }
    };


    private View.OnClickListener ige_fanhui_onclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    //==========================================================================================
    private void switchpifu(int index)
    {
        switch (index)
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
     * Maps the "qhpfid" preference to a skin index: "1" gives 1, and "0" or any other text gives
     * 0.
     */
    private void showakaqhpfid()
    {
        String qhpfid = getSpStringForKey("qhpfid");
        if(qhpfid.equals("0"))
        {
            switchpifu(0);
        }
        else if(qhpfid.equals("1"))
        {
            switchpifu(1);
        }
        else
        {
            switchpifu(0);
        }
    }

    private void pifu_secai()
    {
    }

    private void pifu_youya()
    {
    }

    private void setweatherok(String wd,String state)
    {
        // The temperature text gets the application's Temp_SheShiDu suffix. The icon is chosen by
        // AYun_checktianqi from the weather state and the skin id, which is "1" only when "qhpfid"
        // is "1" and "0" otherwise.
        tv_wd.setText(wd+myda.Temp_SheShiDu);

        String qhpfid = getSpStringForKey("qhpfid");
        if(qhpfid.equals("0"))
        {
            myda.AYun_checktianqi(state,"0",ige_tq,null);
        }
        else if(qhpfid.equals("1"))
        {
            myda.AYun_checktianqi(state,"1",ige_tq,null);
        }
        else
        {
            myda.AYun_checktianqi(state,"0",ige_tq,null);
        }
    }

    /************************************显示天气数据*********************************************/
    private void showData(Object obj)
    {
        if(obj == null || obj.toString().equals(""))return;
        if(obj != null && obj.toString().equals("")){return;}
        if(obj.toString().equals("{}")) {return;}
        if(obj.toString().equals("[]")) {return;}
        if(obj.toString().equals("[null]")) {return;}

        String weatherXmlString = obj.toString().trim();
        //=======
        try
        {
            JSONObject jsonObject = new JSONObject(weatherXmlString);
            JSONObject jsondatys = jsonObject.getJSONObject("data");

            StringBuffer buffer = new StringBuffer();
            // 取出实时天气
            String tempNow  = jsondatys.getString("wendu");
            String wd = tempNow;
            String state ="晴天"; // 默认天气
            buffer.append("天气提示：" + jsondatys.getString("ganmao")+"\n");
            buffer.append("当前温度：" + tempNow+"\n");
            // 取出预报天气
            JSONArray jsonArrays = jsondatys.getJSONArray("forecast");
            for(int i=0;i<jsonArrays.length();i++){
                JSONObject jsonObject2 = jsonArrays.getJSONObject(i);
                buffer.append("日期：" + jsonObject2.getString("date") + "\n");
                buffer.append("高温：" + jsonObject2.getString("high") + "\n");
                buffer.append("低温：" + jsonObject2.getString("low") + "\n");
                String str = jsonObject2.getString("fengli");
                // CDATA markers in the wind text are replaced by spaces, so the text appended to
                // the buffer is plain.
                str = str.replace("<![CDATA[", " ");
                str = str.replace("]]>", " ");
                buffer.append("风向：" + jsonObject2.getString("fengxiang")
                        + "  风力：" +str
                        + "\n");
                buffer.append("天气：" + jsonObject2.getString("type") + "\n");
                // Only the first forecast entry, the current day, sets the state passed to the
                // icon.
                if(i==0)
                {
                    state = jsonObject2.getString("type");
                }
            }
            setweatherok(wd,state);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * This Handler is created in a field initializer with no Looper argument. It therefore binds
     * to the thread that builds the activity, the main thread, and may update views. Codes other
     * than 76, 22 and 9876, such as 765 and 234 from weatherrunnable, fall to default and are
     * ignored.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 76://天气预报成功返回
                    // For code 76, msg.obj is the response body that weatherrunnable joined into
                    // one string.
                    showData(msg.obj.toString().trim());
                    break;

                case 22://公告请求成功
                     // 22 is the first number given to noticeListrunnable's MyRunnable; the
                     // payload is the raw noticeList response text.
                     decodexiaoquguanggao(msg.obj.toString().trim());
                    break;

                // Posted by post_createfkewm from a background thread with the built link under
                // "caiurl"; the share board has to be opened here, on the main thread.
                case 9876://二维码接口
                    String texttoname = getSpStringForKey("PushcommunityNoName");
                    // The description names the community from the "PushcommunityNoName"
                    // preference.
                    String  fxwebtitle = "来自"+texttoname+"亲友";
                    String zjdzname = msg.getData().getString("caiurl");
                    //===========================
                    UMWeb web = new UMWeb(zjdzname);
                    web.setTitle("开门二维码•导航位置");//标题
                    web.setThumb(new UMImage(  new_wyry.this, R.drawable.log));  //缩略图
                    web.setDescription(fxwebtitle);//描述
                    //
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setTitleText("发送开门二维码及导航位置");
                    config.setCancelButtonText("取消分享");
                    config.setTitleVisibility(true);
                    config.setCancelButtonVisibility(true);
                    // The share board offers only the WEIXIN, QQ and SMS targets, with a visible
                    // title and cancel button.
                    new ShareAction(new_wyry.this)
                            .setDisplayList( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS)
                            .setCallback(newshareListener)
                            .withMedia(web)
                            .open(config);
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Background weather fetch. The city is URL-encoded as UTF-8; if encoding throws, the bare
     * base URL is requested. Success posts code 76 with the body, and any failure while requesting
     * or reading posts 765.
     */
    MyRunnable weatherrunnable = new MyRunnable(76,86,mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            //===========================================
            String url = urlstr;
            try {
                url = urlstr+ URLEncoder.encode(cityname, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These locals shadow the fields of the same name, so each run owns its own connection
            // and stream.
            HttpURLConnection httpConn = null;
            InputStream din = null;
            try
            {
                URL httpurl = new URL(url);
                httpConn = (HttpURLConnection)httpurl.openConnection();
                httpConn.setRequestMethod("GET");
                // getInputStream opens the connection, so a network or HTTP error is thrown here
                // and ends up in the catch block.
                din = httpConn.getInputStream();
                InputStreamReader isr = new InputStreamReader(din);
                BufferedReader bfr = new BufferedReader(isr);
                StringBuffer buffer = new StringBuffer();
                String str = null;
                // Lines are joined without separators; this is acceptable because the body is
                // parsed as JSON, where line breaks carry no meaning.
                while((str = bfr.readLine()) != null){
                    buffer.append(str);
                }
                //
                Message mesg = new Message();
                mesg.obj = buffer.toString();
                mesg.what = 76;
                mHandler.sendMessage(mesg);
                //
            } catch(Exception e) {
                Message mesg = new Message();
                mesg.what = 765;
                mHandler.sendMessage(mesg);
                e.printStackTrace();
            }finally{
                // If either close step throws, including when the connection or stream was never
                // created, code 234 is posted after 76 or 765 has already been sent.
                try {
                    httpConn.disconnect();
                    din.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Message mesg = new Message();
                    mesg.what = 234;
                    mHandler.sendMessage(mesg);
                }
            }
            return null;
        }
    });

    /************************************解析广告*********************************************/
    private void decodexiaoquguanggao(Object obj)
    {
        if(obj == null || obj.toString().equals(""))return;
        if(obj != null && obj.toString().equals("")){return;}
        if(obj.toString().equals("{}")) {return;}
        if(obj.toString().equals("[]")) {return;}
        if(obj.toString().equals("[null]")) {return;}
        try
        {
            String DataList = obj.toString().trim();
            JSONObject obj_json = new JSONObject(DataList);
            String serverresult = obj_json.getString("errorCode");
            String msg = obj_json.getString("msg");
            if(serverresult.equals("S0000"))
            {
                String datas =obj_json.getString("datas");
                if(datas == null || datas.equals("") || datas.equals("[]") || datas.equals("[null]")  )
                {
                    showwuguagngao(0);
                    return;
                }
                JSONArray array = JSONArray.fromString(datas);
                if(array != null && array.length() >0 )
                {
                    int listsize = array.length();
                    if(listsize >0)
                    {
                        showwuguagngao(1);//有公告数据
                    }
                    // Items are appended, never replaced; the lists are emptied only in
                    // init_xqgginfo, which onCreate calls before starting the request. If a key is
                    // missing from one entry, parsing stops there: earlier entries stay in the
                    // lists, but the adapter is not updated.
                    for (int i = 0; i <= listsize - 1; i++)
                    {
                        JSONObject mJsonObject = array.getJSONObject(i);
                        String adddate = mJsonObject.getString("adddate");
                        String ano = mJsonObject.getString("ano");
                        String bemo = mJsonObject.getString("bemo");
                        String bno = mJsonObject.getString("bno");
                        String hno = mJsonObject.getString("hno");
                        int btop = mJsonObject.getInt("btop");
                        int bzt = mJsonObject.getInt("bzt");
                        String communityName = mJsonObject.getString("communityName");
                        String communityNo = mJsonObject.getString("communityNo");
                        String createPerson = mJsonObject.getString("createPerson");
                        String gonggaoId = mJsonObject.getString("gonggaoId");
                        String title = mJsonObject.getString("title");
                        int tuisong = mJsonObject.getInt("tuisong");
                        //===============================================
                        XqggGridItem p =new XqggGridItem(communityNo+"="+i,communityNo+"..."+i,0,i,0,"小区公告",
                                adddate,ano,bemo,bno,hno,
                                btop,bzt,communityName,communityNo,
                                createPerson,gonggaoId,title,tuisong,false);
                        // Only indexes 0 to 2 go into the list the grid displays.
                        if(i<3)
                        {
                            mXqgg3GridItemList.add(p); //显示的3个
                        }
                        mXqggGridItemList.add(p);
                    }

                    // The panel height is set from the three-item list before the adapter receives
                    // that list.
                    jisuanguanggaoheight();
                    Adapter_XqggStickyGrid_mDataAdapter.setupdateData(mXqgg3GridItemList);
                    //===============================================
                }
            } //服务器数据
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 0 shows the "no notices" placeholder and hides the notice panel, 1 does the reverse, and any
     * other value changes nothing.
     */
    private void showwuguagngao(int Flag_Wuguanggao)
    {
        switch(Flag_Wuguanggao)
        {
            case 0:
                ly_zanwugonggao.setVisibility(View.VISIBLE);
                ly_backsqzx.setVisibility(View.GONE);
                break;
            case 1:
                ly_zanwugonggao.setVisibility(View.GONE);
                ly_backsqzx.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void updateweateher()
    {
        // Shows the application's cached temperature and first cached state at once, so the icon
        // is set before the network reply arrives.
        setweatherok(myda.weather_wd,myda.weather_test[0]);
        // ======================
        cityname = getSpStringForKey("city_name");
        if(cityname == null || cityname.equals("") || cityname.equals("null"))
        {
            cityname = "丰泽区";
        }
        // Every call starts a new thread and overwrites mThread, so repeated taps on the weather
        // icon send parallel requests.
        mThread = new Thread(weatherrunnable); //新线程请求天气
        mThread.start();
    }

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
     * Opens the default share board, for WEIXIN and QQ only, with a fixed download link, title,
     * logo thumbnail and description.
     */
    private void fenxiangakaerwm()
    {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String n = s.format(new Date());
        UMWeb web = new UMWeb("http://download.service.example/");
        web.setTitle("a卡");//标题
        web.setThumb(new UMImage( this, R.drawable.log));  //缩略图
        web.setDescription("来自亲友分享的a卡");//描述

        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .withMedia(web)
                .open();
    }

    /**
     * Only a single tap with Checked true and a position inside the displayed three-item list
     * opens details; double taps and the third callback do nothing.
     */
    private interface_xqgg_onclick itface_xqgg = new interface_xqgg_onclick(){
        @Override
        public void OnSingleClick_room(boolean Checked ,int position,int state,String Luan,String daytime) {
            if(Checked && mXqgg3GridItemList!=null)
            {
                int lsize = mXqgg3GridItemList.size();
                if(lsize>0 && position<lsize)
                {
                    // Title, add date and remark are read from the displayed list, so position
                    // must index mXqgg3GridItemList, not the full list.
                    String xqggtitle = mXqgg3GridItemList.get(position).getxqhd_title().toString().trim();
                    String xqgglsm = mXqgg3GridItemList.get(position).getxqhd_adddate().toString().trim();
                    String xqggbzh = mXqgg3GridItemList.get(position).getxqhd_bemo().toString().trim();
                    //================
                    xiaoquxiangqing(position ,xqggtitle,xqgglsm,xqggbzh);
                }
            }
        }

        @Override
        public void OnDoubleClick_room(boolean Checked,int position){
        }

        @Override
        public void OnZgbsbClick_room(boolean Checked,int position,int state) { }
    };

    private void xiaoquxiangqing( int position, String pp,String ppd,String pj)
    {
            // Passes the notice text to new_xqgginfo as the "title", "adddate" and "bemo" extras.
            Intent intent = new Intent(new_wyry.this, new_xqgginfo.class);
            intent.putExtra("title", pp);
            intent.putExtra("adddate", ppd);
            intent.putExtra("bemo", pj);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    //

    private void jisuanguanggaoheight()
    {
        int msize = 0;
        if(mXqgg3GridItemList!=null)
        {
            msize = mXqgg3GridItemList.size();
        }
        if(msize > 0)
        {
            int row_num = msize/3;
            int row_remain_num = msize%3;
            int padding = 0;
            if(row_remain_num ==0)
            {
                padding = 55*msize;
            }
            else
            {
                padding = 55*row_remain_num;
            }
            int maxheight = padding + 0;
            ViewGroup.LayoutParams lp = ly_backsqzx.getLayoutParams();
            lp.height = myda.Dp2Px(mContext,maxheight);
            ly_backsqzx.setLayoutParams(lp);
        }
    }

    private void switchtoWebActivity(String url,String p_title)
    {
            // Opens WebActivity with the page address and title as the "url" and "title" extras.
            Intent intent = new Intent(this,
                    WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", p_title);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void openAkaAuthorize(String p_title)
    {
        //=========================================
        String u_hset_data = getSpStringForKey("User_household");
        //===========================================

        try
        {
            // Without household data, a message from myda.AYun_NameSQMJ is shown and no page
            // opens.
            if(u_hset_data == null || u_hset_data.equals("") || u_hset_data.equals("{}") || u_hset_data.equals("[]") || u_hset_data.equals("[null]") )
            {
                Toast.makeText(
                        this.getApplicationContext(),
                        myda.AYun_NameSQMJ,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            String userid = getSpStringForKey("userid");
            String useraccountkey = getSpStringForKey("encryption_key");
            String Getcommunityblocksindex = getSpStringForKey("User_household_index");
            // A non-numeric index, or one outside the household array, throws here; the catch
            // block prints it and nothing opens.
            int gohuseg = Integer.parseInt(Getcommunityblocksindex);
            String commilntNo = JSONArray.fromString(getSpStringForKey("User_household")).getJSONObject(gohuseg).getString("communityNo");

            // The user id, account key and community number are appended without URL encoding.
            String urlString ="https://api.service.example/Authorize?appid=YOUR_APP_ID&secretkey=YOUR_SECRET_KEY&redirect_uri="
                    +"http://m.service.example/mlogin/userlogin-login.shtml"
                    +"&state=STATE&useraccount="+userid
                    +"&useraccountkey="+useraccountkey
                    +"&communityNo="+commilntNo;
            switchtoWebActivity(urlString,p_title);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void YunDuiJiang(String p_title)
    {
        // Storing the title lets the permission callbacks, which get no title, open the same
        // screen later.
        NameWyryTitle = p_title;
        Intent intent = new Intent();
        intent.setClass(new_wyry.this, ayun_main.class);
        intent.putExtra("title",p_title);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }

//=======================================================================
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

            YunDuiJiang(NameWyryTitle);
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(new_wyry.this, "读写手机存储权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Acts on isYunOpenID: 0 and 2 show a refusal toast and save "0" with that value through
     * setSharedPreferences, while 1 saves "0","1" and goes on to the storage permission checks.
     * Any other value does nothing.
     */
    private void checkYunOpenPermission(String p_title)
    {
        if(isYunOpenID == 0)
        {
            Toast.makeText(
                    getApplicationContext(),
                    "抱歉！本小区没有开通此项服务。",
                    Toast.LENGTH_SHORT).show();
            isYunOpenID = 0;
            setSharedPreferences("0","0");
        }
        if(isYunOpenID == 2)
        {
            Toast.makeText(
                    getApplicationContext(),
                    "抱歉！您没权限启用本楼栋云对讲。",
                    Toast.LENGTH_SHORT).show();
            isYunOpenID = 2;
            setSharedPreferences("0","2");
        }
        if(isYunOpenID == 1)
        {
            isYunOpenID = 1;
            setSharedPreferences("0","1");
            // If write-storage is not yet granted, the request uses code 132, and
            // onRequestPermissionsResult opens ayun_main when that grant arrives.
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        132);
            }
            else
            {
                // The check is strictly greater than M, so API 23 itself opens directly, while
                // later versions check both storage permissions through PermissionsUtils first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    PermissionsUtils.getInstance().chekPermissions(new_wyry.this, permissions, permissionsResult);
                }
                else
                {
                    YunDuiJiang(p_title);
                }
            }
        }
    }


    /******************************可将二维码分享***********************************/
    private void post_createfkewm(Object obj,double lng,double lat)
    {
        //========================================================
        try {
            JSONObject obj_json = JSONObject.fromString(obj.toString());
            String serverresult = obj_json.getString("errorCode");
            String msg = obj_json.getString("msg");
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String n = s.format(new Date());
            JSONObject GetFaQrcodeObj = obj_json.getJSONObject("datas");
            String weburl = GetFaQrcodeObj.getString("weburl");
            String img = GetFaQrcodeObj.getString("img");
            String encodeKey = GetFaQrcodeObj.getString("encodeKey");
            String carno = GetFaQrcodeObj.getString("carno");
            String latlngStr = "";
            latlngStr = "&lng="+lng+"&lat="+lat;
            // Only the timestamp is URL-encoded; img, encodeKey and carno are appended as
            // received. With lng 118.6 and lat 24.9, the link ends with "&lng=118.6&lat=24.9".
            String caiurl = weburl+"?q="+img+"&encodeKey="+encodeKey+"&carno="+carno+"&t="+URLEncoder.encode(s.format(new Date()), "UTF-8")+(latlngStr);

            Message mesg = new Message();
            mesg.what = 9876;
            Bundle b = new Bundle();//存放数据
            b.putString("caiurl",caiurl );
            mesg.setData(b);
            mHandler.sendMessage(mesg);
        }
        catch (Exception e)
        {e.printStackTrace();}
    }

    /**
     * Builds the getFaQrcode request from the user id, the account key, the current household's
     * community, bno, ano and hno, an empty phone and the visitor name. It then passes the reply
     * and the application's selected coordinates to post_createfkewm before returning the reply.
     */
    MyRunnable Post_getFaQrcoderunnable = new MyRunnable(666,777,mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {

            JSONObject GetFaQrcodeJsonobj = new JSONObject();
            String userid = getSpStringForKey("userid");
            String useraccountkey = getSpStringForKey("encryption_key");
            //===================================
            GetFaQrcodeJsonobj.put("userid",userid);
            GetFaQrcodeJsonobj.put("key",useraccountkey);
            //================================
            JSONObject mResultobj = new JSONObject();
            mResultobj.put("flag","inputError");
            //================================
            String u_hset_data = getSpStringForKey("User_household");
            String u_hset_index = getSpStringForKey("User_household_index");
            // A non-numeric or out-of-range household index throws out of doInThread, and no
            // request is sent.
            int u_index = Integer.parseInt(u_hset_index);
            JSONArray u_arry_data = JSONArray.fromString(u_hset_data);
            JSONObject u_json_data = u_arry_data.getJSONObject(u_index);
            String communityNo = u_json_data.getString("communityNo");
            String bno = u_json_data.getString("bno");
            String ano = u_json_data.getString("ano");
            String hno = u_json_data.getString("hno");
            //=================================
            GetFaQrcodeJsonobj.put("communityNo",communityNo);
            GetFaQrcodeJsonobj.put("bno",bno);
            GetFaQrcodeJsonobj.put("ano",ano);
            GetFaQrcodeJsonobj.put("hno",hno);
            GetFaQrcodeJsonobj.put("fphone","");
            GetFaQrcodeJsonobj.put("fname","访客");

            //==========================================================================================
            String fmdwehb_datas = WebServiceHelper.sendPost("", "getFaQrcode", GetFaQrcodeJsonobj.toString()); //从自己服务器获取网址
            post_createfkewm(fmdwehb_datas, myda.mSelect_Lng, myda.mSelect_Lat);
            return fmdwehb_datas;
        }
    });

    private void request_post_getFaQrcode()
    {
        mThread = new Thread(Post_getFaQrcoderunnable);
        mThread.start();
    }

    /**
     * The same empty-household guard as openAkaAuthorize, applied before any thread starts.
     */
    private void post_geifangkeka()
    {
        //=========================================
        String u_hset_data = getSpStringForKey("User_household");
        //===========================================
        if(u_hset_data == null || u_hset_data.equals("") || u_hset_data.equals("{}") || u_hset_data.equals("[]") || u_hset_data.equals("[null]") )
        {
            Toast.makeText(
                    this.getApplicationContext(),
                    myda.AYun_NameSQMJ,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        request_post_getFaQrcode();
    }

    /******************************可将二维码分享***********************************/

    private interface_mode_onclick itface_wyry = new interface_mode_onclick(){
        @Override
        public void OnSingleClick_room(boolean Checked ,int position, int state,int state2, String Luan,String daytime,String title,String bemo) {
            apimodeonclick(Checked ,position,state,state2,Luan,daytime,title,bemo);
        }

        @Override
        public void OnDoubleClick_room(boolean Checked,int position){
        }

        @Override
        public void OnZgbsbClick_room(boolean Checked,int position,int state) { }
    };


    /**
     * Title and preference values are copied into the application object first, so screens started
     * through myda.modeonclick can read them. Only entries with icon flag 1 and column 1, 3 or 4
     * are handled here. For example, flag 1 with column 2, or flag 0 with any column, goes to
     * myda.modeonclick with 4 as its first argument.
     */
    private void apimodeonclick(boolean Checked,int columnIndex,int columnNum,int FlagIcone,String name,String Val_arr,String titletext,String bemo)
    {
        NameWyryTitle = titletext;
        myda.mNameTitle = titletext;
        myda.maddress = getSpStringForKey("CName");
        myda.maccount = getSpStringForKey("userid");
        myda.mUserhousehold = getSpStringForKey("User_household");
        myda.mUserkey = getSpStringForKey("encryption_key");
        myda.mUserIndex = getSpStringForKey("User_household_index");

        if(FlagIcone == 1 && (columnNum== 1|| columnNum==3 || columnNum==4))
        {
            switch (columnNum){
                case 1:
                    //开门二维码
                    post_geifangkeka();
                    break;
                case 3:
                    //云对讲
                    checkYunOpenPermission(titletext);
                    break;
                case 4:
                    openAkaAuthorize(titletext);
                    break;
            }
        }
        else
        {
            myda.modeonclick(4 ,Checked,  columnIndex,  columnNum,  FlagIcone,  name,   Val_arr,  titletext,bemo);
        }
    }

    /**
     * Same mapping as showakaqhpfid: "1" gives 1, and "0" or any other text gives 0.
     */
    private int  returnpifuid()
    {
        int mpifuid = 0;
        String qhpfid = getSpStringForKey("qhpfid");

        if(qhpfid.equals("0"))
        {
            mpifuid = 0;
        }
        else if(qhpfid.equals("1"))
        {
            mpifuid = 1;
        }
        else
        {
            mpifuid = 0;
        }
        return  mpifuid;
    }

    private void init_wyryinfo()
    {
        int pifuid = returnpifuid();

        // The adapter is built only once, with the skin id of that moment; later calls only push
        // the current list and bind it again.
        if(Adapter_ModeStickyGrid_mDataAdapter == null)
        {
            Adapter_ModeStickyGrid_mDataAdapter = new Adapter_ModeTypeStickyGrid(mContext, myda, myda.mwyryModeGridItemList, pifuid ,itface_wyry);
        }
        Adapter_ModeStickyGrid_mDataAdapter.setupdateData(myda.mwyryModeGridItemList);
        sgv_view.setAdapter(Adapter_ModeStickyGrid_mDataAdapter);
    }

    /**
     * Emptying both lists before binding gives the notice grid an empty start, and
     * decodexiaoquguanggao appends into these same list objects.
     */
    private void init_xqgginfo()
    {
        mXqggGridItemList.clear();
        mXqgg3GridItemList.clear();

        if(Adapter_XqggStickyGrid_mDataAdapter == null)
        {
            // The adapter is built on the three-item list, so the grid never shows more than that
            // list holds.
            Adapter_XqggStickyGrid_mDataAdapter = new Adapter_XqggTypeStickyGrid(mContext, myda, mXqgg3GridItemList ,itface_xqgg);
        }
        Adapter_XqggStickyGrid_mDataAdapter.setupdateData(mXqgg3GridItemList);
        sgv_xqggview.setAdapter(Adapter_XqggStickyGrid_mDataAdapter);
    }

    /**
     * Background notice request. It reads the current household's community number, sends the key,
     * user id and community to noticeList, and returns the raw reply. Preference parsing errors
     * propagate out of doInThread to MyRunnable.
     */
    MyRunnable noticeListrunnable = new MyRunnable(22,33,mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            /******************************固定小区*****************************************/
            String u_hset_data = getSpStringForKey("User_household");
            String u_hset_index = getSpStringForKey("User_household_index");
            int u_index = Integer.parseInt(u_hset_index);
            JSONArray u_arry_data = JSONArray.fromString(u_hset_data);
            JSONObject u_json_data = u_arry_data.getJSONObject(u_index);
            String communityNo = u_json_data.getString("communityNo");

            JSONObject obj = new JSONObject();
            String userid = getSpStringForKey("userid");
            obj.put("key", getSpStringForKey("encryption_key"));
            obj.put("userid",userid);
            obj.put("communityNo",communityNo);

            String datas = WebServiceHelper.sendPost("", "noticeList", obj.toString());
            return datas;
        }
    });

    private void noticeListmode()
    {
        mThread = new Thread(noticeListrunnable);
        mThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_wyry);
        urlstr = getString(R.string.weather_url);
        // myda and mContext must be set before initviewok and the init methods, which all use
        // them.
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);
        mContext = this;
        myda.AcitvityW_Newwyry = this;
        initviewok();
        // Views must exist before the skin, weather and grid steps run, and init_xqgginfo must
        // clear the lists before noticeListmode starts the request.
        showakaqhpfid();
        updateweateher();
        init_wyryinfo();
        init_xqgginfo();
        noticeListmode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result to PermissionsUtils so its pending check can call
        // permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // 132 is the request code used in checkYunOpenPermission; only a grant of its first
        // permission opens ayun_main, using the stored title.
        if (requestCode == 132 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            YunDuiJiang(NameWyryTitle);
        }
    }

    /**
     * Required by BaseAPPActivity; this screen does nothing with the result.
     */
    @Override
    public void SuccessResult(Object obj) {
    }
}//end class
