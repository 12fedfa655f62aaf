/*
 * Drives the charging screen: it loads the user's charging communities and current charging task
 * from a web service, lets the user pick a community, socket and package, starts or ends a charge,
 * and polls the task until the device powers on. Every network call runs in a MyRunnable on a new
 * thread, and the two numbers given to each MyRunnable match cases in mHandler. That handler
 * closes the progress dialog and hands the reply to a result method on the main thread. The result
 * methods share mode flags (isSdata, isSearch, isYzMenu, menu_open, flag_is_ls, ss_is_ls) and
 * selection fields (communityNo, the menu ids, tid, status) that later requests read, so a request
 * should start only after the fields it reads are set. A QR scan, a community search or a payment
 * screen re-enters the flow through onActivityResult, and one CountDownTimer re-polls the task
 * state every five seconds.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.common.zxing.CaptureActivity;
import com.quavalia.aka.bean.Power;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.CItem;
import com.quavalia.common.DelayThread;
import com.quavalia.common.HItem;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.CdShowlsDataAdapter;
import com.quavalia.util.CdTempMenuAdapter;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * mThread, dialog, dissDilog, failureResult, getSpStringForKey and setSharedPreferences are not
 * declared here, so they are inherited. Every request reassigns mThread, so it refers only to the
 * most recently started thread.
 */
public class ChongdianNewActivity extends BaseActivity {

    private String Tag_ChongdianNewActivity = "ChongdianNewActivity";
    //充电扫描二维码数据
    private String ssdata;
    //判断是否扫码过来
    private int isSdata = 0;
    //扫码或搜索得到的小区编号
    private String sdataString = "";
    //扫码按钮
    private Button bt_saosao;
    private TextView tv_show;
    private TextView tv_ls_menu;
    /**
     * Community search box. Its trimmed text must be non-empty before searchOnclick opens the
     * search screen. A search reply writes the chosen name into it, and a successful scan check
     * clears it.
     */
    private EditText cdlsst;
    //搜索按钮
    private Button cdls_search_btn;
    private TextView tv_ls_country_name;
    /**
     * Adapter for gview_ls, rebuilt by newshowlscdlist from the abtype "3" entries of
     * newAccountList.
     */
    private CdShowlsDataAdapter gvshowAdapter;
    //插座号
    private TextView cd_num;
    //地址选择
    private Spinner cdaddress;
    //充电按钮
    private Button cdbtn;
    /**
     * Panel for the current charging task. It is shown when a reply carries an inbatteryobj with a
     * success flag, and hidden again after a successful end or a failed poll.
     */
    private LinearLayout inbatteryl;
    private ImageView ige_fanhui;
    private ImageView ige_set;
    private LinearLayout bt_ls;
    private Button bt_ls1;
    private TextView chongdiantitletext;
    private Button cd_change;
    private Button cd_help;
    private TextView acc_text;

    /**
     * Package spinner bound to the spinneTESS view. newbatterySpinner fills it from newAccountList
     * and hides it again unless at least one non-"3" package matches the stored community.
     */
    private Spinner spinner;
    /**
     * Grid of the purchasable menu held in powerList. initGridMenu sets its adapter, and its
     * visibility follows menu_open.
     */
    private GridView gridView;
    /**
     * Display grid listing the abtype "3" entries of newAccountList. No click listener is set on
     * it.
     */
    private GridView gview_ls;

    private Button goumaibtn;

    //菜单弹窗是否打开
    private int mark = 0;
    //菜单弹窗引用
    private PopupWindow mPopWindow;
    /**
     * Loading indicator. loaddata_yz starts a rotation on it; a usable SuccessResult_yz reply or
     * the handler's failure case stops and hides it.
     */
    private View cdload;
    //选择的小区
    private String communityNo = "";
    //交易号
    private String tid = "";
    //支付标志
    private String payflag = "";
    //套餐列表
    private JSONArray newAccountList;
    //所有的充电信息
    private JSONArray cdinfo;
    //充电信息
    private String batteryinfo;

    /**
     * One shared poller. Every place that creates a timer cancels the previous one first, so at
     * most one poll sequence runs. onDestroy cancels it so that ticks stop starting requests after
     * the screen closes.
     */
    private CountDownTimer countdowntimer;

    //充电状态
    private String  status;
    /**
     * Adapter over powerList; changeColor marks the tapped item.
     */
    private CdTempMenuAdapter gridAdapter;
    //第一次加载
    private int  initload = 0;
    private String lscd_objstr = "";
    /**
     * Set to 1 when the purchasable grid is opened or an item in it is tapped, and to 0 when the
     * grid is collapsed or another community is picked. afbatteryaction_ls reads it to decide
     * whether a balance error buys the grid item (menu_id) or the spinner package (menu_pid).
     */
    private int flag_is_ls = 0;
    //搜索  1是  0否
    private int isSearch = 0;
    //菜单ID
    private String menu_id = "";
    //菜单原价
    private String menu_price = "";
    //菜单 名称
    private String menu_name = "";
    //小区名称
    private String communityName = "";
    //菜单列表
    private List<Power> powerList = new ArrayList<>();
    //业主账户转为临时充电
    private int yz_for_ls = 0;
    //是不是打开状态
    private int menu_open = 0;
    //搜索的小区名称
    private String Search_communityName = "";
    //套餐状态
    private int isYzMenu = 0;
    //扫描判断
    private int ss_is_ls = 0;
    //第一次扫描判断
    private int  first_cd_sc = 0;

    private LinearLayout linearLayout_search;


    //新套餐菜单id
    private String  menu_pid = "";
    //新套餐价格
    private String  menu_pprice = "";
    //新套餐名称
    private String  menu_pname = "";

    /**
     * Index of the last package that newbatterySpinner matched to the stored community, or -1 when
     * nothing matched. With two matches it ends at 1.
     */
    private  int newcdtaocancount = -1;
    /**
     * True only when newbatterySpinner found a matching package. Tapping acc_text opens the
     * package spinner only when this is true, the count is at least 0 and isYzMenu is 2.
     */
    private boolean isnewhavecd_taocan = false;

    //线程结果分发
    protected Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Cases 0, 4, 15, 22, 33, 55, 66 and 6666 appear as the first code of the MyRunnable
            // fields below, and 1, 44, 88 and 7777 appear as their second codes. Each case first
            // closes the progress dialog and then routes the payload to its result method.
            switch (msg.what){
                case 0:
                    dissDilog();
                    checkSdataResult(msg.obj);
                    break;
                case 1:
                    dissDilog();
                    cdload.clearAnimation();
                    cdload.setVisibility(View.GONE);
                    // Reached by every request whose second code is 1. It stops the loading spin,
                    // sets the title to the load-failed text and passes the payload to
                    // failureResult.
                    chongdiantitletext.setText("加载失败");
                    failureResult(msg.obj);
                    break;
                case 4:
                    dissDilog();
                    afendbattery(msg.obj);
                    break;
                case 15:
                    dissDilog();
                    initGridMenu(msg.obj);
                    break;
                case 22:
                    dissDilog();
                    afbatteryaction_yz(msg.obj);
                    break;
                case 33:
                    dissDilog();
                    afbatteryaction_ls(msg.obj);
                    break;
                case 44:
                    dissDilog();
                    // Second code of ssCheckrunnable; it only shows the invalid-QR toast.
                    Toast.makeText(getApplicationContext(),"无效二维码！",Toast.LENGTH_SHORT).show();
                    break;
                case 55:
                    dissDilog();
                    SuccessResult_yz(msg.obj);
                    break;
                case 66:
                    dissDilog();
                    SuccessResult_ls(msg.obj);
                    break;
                // Both codes of the scan submission, and the second code of runnable_ls, only
                // close the dialog. Their payload is not examined.
                case 88:
                case 6666:
                case 7777:
                    dissDilog();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongdiannew);
        // initload stays 1 until the first waiting-status reply creates the poll timer;
        // SuccessResult_yz and SuccessResult_ls clear it there. Later polls that still report a
        // waiting status therefore do not recreate the timer.
        initload = 1;
        initviewok();
    }

    public static void weixinPayResult(String payStatus){}

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is dismissed when the screen leaves the foreground. mark is reset so that the
        // next MenuClick builds a new popup instead of dismissing this one.
        if(mPopWindow != null){
            mPopWindow.dismiss();
            mark = 0;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Stops polling before the activity goes. Without this the timer would keep calling
        // loaddata_yz or loaddata_ls for a finished screen.
        if(countdowntimer != null){
            countdowntimer.cancel();
        }
        super.onDestroy();
    }



    /**
     * Binds views and listeners, then starts the first load: loaddata_yz sends the stored
     * community number to batteryInitforyz. When the launching intent carries sdata, a second
     * request starts straight away, so the two threads run side by side and mThread ends up
     * holding the later one.
     */
    public void initviewok(){
        cdaddress = (Spinner)findViewById(R.id.cdaddress);
        spinner = (Spinner)findViewById(R.id.spinneTESS);
        spinner.setVisibility(View.GONE);
        cdload = (ImageView) findViewById(R.id.cdload);
        ige_fanhui = (ImageView)findViewById(R.id.chongdiannew_ige_fanhui);
        ige_fanhui.setOnClickListener(_backonclick);
        ige_set = (ImageView)findViewById(R.id.chongdiannew_ige_set);
        ige_set.setOnClickListener(MenuClick);
        cdbtn = (Button)findViewById(R.id.cdbtn);
        cdbtn.setOnClickListener(cdbtnOnclick);
        bt_ls = (LinearLayout)findViewById(R.id.bt_ls);
        bt_ls.setOnClickListener(lschange);
        bt_ls1 = (Button)findViewById(R.id.bt_ls1);
        bt_ls1.setOnClickListener(lschange);
        cd_num = (TextView) findViewById(R.id.cd_num);
        cdaddress = (Spinner)findViewById(R.id.cdaddress);
        acc_text = (TextView)findViewById(R.id.acc_text);
        chongdiantitletext = (TextView) findViewById(R.id.chongdiantitletext);
        cd_change = (Button)findViewById(R.id.cd_change);
        cd_change.setOnClickListener(cdchange);
        cd_help = (Button)findViewById(R.id.cd_help);
        cd_help.setOnClickListener(cdsetonclick);
        inbatteryl = (LinearLayout)findViewById(R.id.inbatteryl);
        cdlsst = (EditText) findViewById(R.id.cdlsst);
        cdls_search_btn = (Button)findViewById(R.id.cdls_search_btn);
        cdls_search_btn.setOnClickListener(searchOnclick);
        gview_ls = (GridView) findViewById(R.id.gv_cd_ls_menu);
        gridView = (GridView)findViewById(R.id.gv_cd_menu);
        tv_show = (TextView) findViewById(R.id.tv_show);
        tv_ls_menu = (TextView) findViewById(R.id.tv_ls_menu);
        tv_ls_menu.setSelected(true);

        //搜索扫描二维码
        bt_saosao = (Button)findViewById(R.id.bt_saosao);
        bt_saosao.setOnClickListener(ssOnclick);
        tv_ls_country_name = (TextView)findViewById(R.id.tv_ls_country_name);
        //读取小区编号，加载充电数据
        communityNo = getSpStringForKey("communityNo");
        loaddata_yz();


        //处理传入的扫码数据
        Intent intent = getIntent();
        // sdata is a JSON string. Its cno is copied into communityNo and sdataString, and its dno
        // is shown in the socket field. A missing type extra counts as 2, and types other than 2
        // or 3 leave the extra unused. Example: type 3 with cno A and dno 12 shows 12, sets
        // isSdata and ss_is_ls, and starts menurunnable, which sends A because isSdata is 1.
        if(intent.hasExtra("sdata")){
            JSONObject json = JSONObject.fromString(intent.getStringExtra("sdata"));
            int type = intent.getIntExtra("type",2);
            if(type == 2){
                //业主的
                communityNo = json.getString("cno");
                isSdata = 1;
                isYzMenu =1;
                sdataString = json.getString("cno");
                cd_num.setText(json.getInt("dno")+"");
                // Type 2 starts a charge with no tap. Setting isYzMenu to 1 means that a balance
                // error in afbatteryaction_yz opens the purchase screen with request code 5.
                this.mThread  = new Thread(cdrunnable_yz);
                this.mThread.start();
            }else if(type == 3){
                //临时套餐
                communityNo = json.getString("cno");
                isSdata = 1;
                ss_is_ls = 1;
                sdataString = json.getString("cno");
                cd_num.setText(json.getInt("dno")+"");
                //临时加载菜单
                if(this.powerList.size() > 0){
                    this.powerList.clear();
                }
                // Type 3 only loads the menu. The old menu items are dropped first so that
                // initGridMenu does not append to them.
                this.mThread  = new Thread(menurunnable);
                this.mThread.start();
            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 5, 6 and 7 come back from the purchase screens with resultCode 1 and start
        // the matching charge request again: 5 the charge through cdrunnable_yz, 6 the grid-item
        // charge, 7 the package charge. resultCode 2 is handled as a search reply and 31 as a scan
        // reply. A null data intent makes getExtras throw, and the catch below absorbs it, so a
        // child screen that returns no data changes nothing.
        try {
            Bundle bd = data.getExtras();
            //支付成功回调
            if(resultCode == 1){
                if(requestCode==5){
                    communityNo = bd.getString("communityNo");
                    // payflag is sent with the next cdrunnable_yz request and cleared again when
                    // its reply reaches afbatteryaction_yz.
                    payflag = bd.getString("payflag");
                    cdaction_yz();
                }else if(requestCode == 6){
                  communityNo = bd.getString("communityNo");
                  payflag = bd.getString("payflag");
                  //充电动作方法
                  cdaction_ls();
                }

                //支付成功新套餐回调
                if(requestCode == 7){
                    communityNo = bd.getString("communityNo");
                    payflag = bd.getString("payflag");
                    cdaction_newtaocan();
                }

            }
            //搜索返回数据
            if(resultCode == 2){
              // A search reply switches to search mode. Both community fields take the chosen
              // number, and the name is kept in Search_communityName so that setSpinner can look
              // for it in the owner list and resolverJson can show it in the title.
              communityNo = bd.getString("communityNo");
              sdataString = bd.getString("communityNo");
              cdlsst.setText(bd.getString("communityName"));
              communityName = bd.getString("communityName");
              isSearch = 1;
              Search_communityName = bd.getString("communityName");
               // The old menu is dropped before setSpinner and the menu request below. The cdinfo
               // check covers a search made before the first load reply has arrived.
               if(powerList.size() > 0){
                   powerList.clear();
               }
                 //刷新小区相关信息
               if(cdinfo != null){
                   //防止空指针 异常
                   setSpinner(cdinfo);
               }
                //更新临时充电菜单
                this.mThread = new Thread(menurunnable);
                this.mThread.start();
            }

           //扫描二维码
            if(resultCode == 31){
                // An empty scan result is ignored, and no progress dialog is shown for it.
                if(bd.getString("ssdata") != null && !bd.getString("ssdata").equals("")){
                    this.ssdata = bd.getString("ssdata");
                    this.dialog = ProgressDialog.show(this, "", "请稍后。。。。", true, true);
                    // Only text equal to this fixed literal is posted to the scan service. Any
                    // other text goes to checkSdata, whose reply reaches checkSdataResult through
                    // code 0.
                    if(this.ssdata.equals("e.scan-host.example")){
                        //提交扫描数据
                        this.mThread  = new Thread(this.indexscanrunnable);
                        this.mThread.start();
                    }else{
                        //校验二维码
                        this.mThread  = new Thread(this.ssCheckrunnable);
                        this.mThread.start();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置新套餐下拉框
     * @param json_data
     */
    private void newbatterySpinner(final  JSONArray json_data){

        // The package state is reset at the start, so the flags below are recomputed from
        // json_data on every call.
        this.spinner = (Spinner)findViewById(R.id.spinneTESS);
        this.spinner.setVisibility(View.GONE);
        this.isnewhavecd_taocan  = false;
        this.newcdtaocancount = -1;
        // max_count starts at -1 and rises once for each package whose cno equals the stored
        // community and whose abtype is not "3". The first such package (count 0) becomes the
        // default and fills acc_text with its remaining text. Example: entries abtype 1, 3 and 2,
        // all for the stored community A, give a count of 1 and a two-item spinner.
        int _select_index = 0;
        int max_count = -1;
        boolean havetaocan = false;
        List<CItem> list = new ArrayList<>();
        String cdaddress_selectemo = this.getSpStringForKey("communityNo");//读取地址信息
        list.clear();
        // An empty array gives one blank item and sets max_count to 0, but havetaocan stays false.
        // The block after the loop therefore still hides the spinner and sets isYzMenu back to 1.
        if(json_data.toString().equals("[]") || json_data.toString().equals("[null]") || json_data.toString().equals("{}") || json_data == null){
            list.add(new CItem("","","","",""));
            this.spinner.setVisibility(View.GONE);
            max_count = 0;
        }else{
            for(int i = 0;i < json_data.length();i++){
                JSONObject json = json_data.getJSONObject(i);
                String no = json.getString("cno");
                String name = json.getString("abtypename");
                String price = json.getString("ext");
                String stime = json.getString("leftstr");
                String abtype = json.getString("abtype");
                json.getString("cname");
                String pid = "";
                // Only the pid read has its own catch here. If any other read throws, the
                // exception propagates to the catch in cdnewtaocan.
                try{
                    pid =  json.getString("pid");
                }catch(Exception e){
                   e.printStackTrace();
                }
                //套餐
                if(!abtype.equals("3")){
                    if(cdaddress_selectemo.equals(no)){
                        this.isYzMenu = 2;//套餐
                        ++max_count;
                        if(max_count == 0){
                          //第一个默认选择
                          this.menu_pid = pid;
                          this.menu_pname = name;
                          this.menu_pprice = price;
                          //套餐剩余
                          acc_text.setText(stime);
                          _select_index = max_count;
                        }
                        list.add(new CItem(stime,pid,json.getString("abtype"),json.getString("abtypename"),json.getString("ext")));
                        havetaocan = true;
                    }
                    // The spinner is made visible for any non-"3" entry, even one for another
                    // community. The havetaocan check after the loop hides it again when nothing
                    // matched.
                    this.spinner.setVisibility(View.VISIBLE);
                }

            }

        }
        // The results are published to the fields that the acc_text listener reads later. Example:
        // no match leaves the flag false and the count at -1.
        this.isnewhavecd_taocan = havetaocan;
        this.newcdtaocancount =max_count;

        if (this.isnewhavecd_taocan == false) {
            this.isYzMenu = 1;
            this.spinner  = (Spinner)findViewById(R.id.spinneTESS);
            this.spinner.setVisibility(View.GONE);
        }

        ArrayAdapter<CItem> spinleiAdapter = new ArrayAdapter<>(ChongdianNewActivity.this,android.R.layout.simple_spinner_item,list);
        spinleiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinleiAdapter);
        spinner.setSelection(_select_index);
        // Picking a package copies its pid, name and price into the menu_p fields, which
        // cdrunnable_newtaocan and the purchase intent read, and shows its remaining text.
        spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                CItem select_citem = (CItem)arg0.getItemAtPosition(arg2);
                menu_pid = select_citem.getpid();
                menu_pname = select_citem.getValue();
                menu_pprice = select_citem.getExt();
                acc_text.setText(select_citem.getleftstr());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });

        acc_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the remaining-text label opens the package list only in package mode
                // with at least one match; otherwise the tap does nothing.
                if(!(ChongdianNewActivity.this.isnewhavecd_taocan && ChongdianNewActivity.this.newcdtaocancount >= 0)){
                    return;
                }
                if(ChongdianNewActivity.this.isYzMenu==2){
                    ChongdianNewActivity.this.spinner.performClick();
                }
            }
        });
    }


    /**
     * 显示临时套餐列表
     * @param json_data
     */
    private void newshowlscdlist(final JSONArray json_data){
        List<CItem> list = new ArrayList<>();
        list.clear();
        // Lists only the abtype "3" entries, without comparing cno to any community. Each CItem
        // takes cname in the third slot, where newbatterySpinner puts the abtype.
        if(!json_data.toString().equals("[]") && !json_data.toString().equals("[null]") && !json_data.toString().equals("{}") && json_data != null){
            for(int i = 0;i < json_data.length();i++){
                JSONObject json = json_data.getJSONObject(i);
                json.getString("cno");
                json.getString("abtypename");
                json.getString("ext");
                String stime = json.getString("leftstr");
                String abtype = json.getString("abtype");
                String communityName = json.getString("cname");
                String pid = "";
                try{
                    pid =  json.getString("pid");
                }catch(Exception e){
                    e.printStackTrace();
                }
                //临时
                if(abtype.equals("3")){
                    list.add(new CItem(stime,pid,communityName,json.getString("abtypename"),json.getString("ext")));
                }
            }
        }
        this.gvshowAdapter = new CdShowlsDataAdapter(ChongdianNewActivity.this, list);
        gview_ls.setAdapter(gvshowAdapter);
        gview_ls.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }


    //提交扫描数据
    MyRunnable indexscanrunnable = new MyRunnable(6666,7777,mHandler,new IThreadCallback(){
        // Posts the raw scanned text, with the user id and key, to the scan service. Both of its
        // handler codes only close the progress dialog.
        @Override
        public Object doInThread() throws Exception{
            String smsg = ssdata;
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("key",getSpStringForKey("encryption_key"));
            json.put("userid",userid);
            json.put("code",smsg);
            return WebServiceHelper.webService(json.toString(), "scan");
        }
    });


    //校验扫描二维码数据是否正确
    MyRunnable ssCheckrunnable = new MyRunnable(0,44,mHandler,new IThreadCallback(){
        // Sends the scanned text for checking. checkSdataResult parses the reply as an object with
        // a type and an sdata JSON string.
        @Override
        public Object doInThread() throws Exception{
            JSONObject json = new JSONObject();
            json.put("userid",getSpStringForKey("userid"));
            json.put("key",getSpStringForKey("encryption_key"));
            json.put("ssdata",ssdata);
            return WebServiceHelper.webService(json.toString(), "checkSdata");
        }
    });

    //扫描二维码
    OnClickListener ssOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        //二维码
        Intent intent = new Intent();
        intent.setClass(ChongdianNewActivity.this, CaptureActivity.class);
        intent.putExtra("autoEnlarged", true);
        // 31 is passed both as the request code and as the resultCode extra; onActivityResult
        // branches on result code 31.
        intent.putExtra("resultCode", 31);
        startActivityForResult(intent, 31);
        }
    };

    //临时充电菜单展开收起
    OnClickListener lschange = new OnClickListener(){
        @Override
        public void onClick(View view) {


            // Toggles the purchasable menu. Opening it sets flag_is_ls so that a balance error
            // buys the grid item, but the grid is shown only when powerList has items. Closing it
            // hides the grid and restores the collapsed arrow background.
            if(menu_open == 0){

                menu_open = 1;
                flag_is_ls = 1;
                if(powerList.size() > 0){
                    gridView.setVisibility(View.VISIBLE);
                    tv_show.setVisibility(View.VISIBLE);
                }

                Drawable id_select = ResourcesCompat.getDrawable(getResources(),R.drawable.tingni_kuangpic_down,null);
                bt_ls1.setBackground(id_select);

            }else if(menu_open == 1){
                menu_open = 0;
                flag_is_ls = 0;
                gridView.setVisibility(View.GONE);
                tv_show.setVisibility(View.GONE);

                Drawable id_select = ResourcesCompat.getDrawable(getResources(),R.drawable.tingni_kuangpic,null);
                bt_ls1.setBackground(id_select);

            }

        }
    };

    //搜索小区信息
    OnClickListener searchOnclick = new OnClickListener(){
        @Override
        public void onClick(View view) {
            // The old menu is cleared even when an empty name stops the search.
            if(powerList.size() > 0){
                powerList.clear();
            }

            if(cdlsst.getText().toString().trim().equals("")){
                CustomDialog.Builder bd = new CustomDialog.Builder(view.getContext(), "请输入小区名称");
                bd.create().show();
            }else{
                // The typed name goes to ChongdianSearchCommunityActivity, whose reply reaches
                // onActivityResult with resultCode 2.
                Intent intent = new Intent(getApplicationContext(), ChongdianSearchCommunityActivity.class);
                intent.putExtra("resultCode", 2);
                intent.putExtra("csearchtext",cdlsst.getText().toString());
                startActivityForResult(intent, 2);

            }
        }
    };

    //点击结束充电方法回调
    OnClickListener endOnClick = new OnClickListener(){
        @Override
        public void onClick(View view) {
            CustomDialog1.Builder builder = new CustomDialog1.Builder(view.getContext());
            builder.setTitle("结束充电");
            builder.setMessage("结束充电后系统将断开当前充电电源");
            builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int which) {
                    // Confirming starts endrunnable with the tid saved from the last task reply;
                    // the reply goes to afendbattery through code 4.
                    dialog = ProgressDialog.show(ChongdianNewActivity.this, "", "数据提交中 …", true, true);
                    mThread = new Thread(endrunnable);
                    mThread.start();
                    di.dismiss();
                }
            }).setNegativeButton("返回", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int which) {
                    di.dismiss();
                }
            });
            builder.create().show();
        }
    };

    MyRunnable endrunnable = new MyRunnable(4,1,mHandler,new IThreadCallback(){
        @Override
        public Object doInThread() throws Exception{
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("userid",userid);
            json.put("key",getSpStringForKey("encryption_key"));
            json.put("tid",tid);
            return WebServiceHelper.webService(json.toString(), "endbattery");
        }
    });


    //获取临时充电菜单
    MyRunnable menurunnable = new MyRunnable(15,1,mHandler,new IThreadCallback(){
        // Fetches the purchasable menu for sdataString when isSdata is 1, otherwise for
        // communityNo. isSearch is not consulted, because a search reply already copies the
        // searched number into both fields.
        @Override
        public Object doInThread() throws Exception{

            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("userid",userid);
            json.put("key",getSpStringForKey("encryption_key"));

            JSONObject checkjson = new JSONObject();
            checkjson.put("flag","inputError");
            // With no community the network is skipped. The inputError object is returned wrapped
            // in a one-element array and reaches initGridMenu through code 15.
            if(communityNo==null || "".equals(communityNo)){
                checkjson.put("errorAlertDialog","请选择充电小区");
                return "[" + checkjson.toString() + "]";
            }
            if(isSdata == 1){
                json.put("communityNo",sdataString);
            }else{
                json.put("communityNo",communityNo);
            }
            return WebServiceHelper.webService(json.toString(), "getTempBatteryPp");
        }
    });

    //业主充电初始化
    MyRunnable runnable_yz = new MyRunnable(55,1,mHandler,new IThreadCallback(){
        // Loads the state that SuccessResult_yz handles: the community list, the current task and
        // the package list. loaddata_yz starts it for the first load and on every yz poll tick.
        @Override
        public Object doInThread() throws Exception{
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("userid",userid);
            json.put("key",getSpStringForKey("encryption_key"));
            // A scanned community takes precedence over the spinner choice until cdchange resets
            // isSdata.
            if(isSdata == 1){
                json.put("communityNo",sdataString);
            }else{
                json.put("communityNo",communityNo);
            }

            return WebServiceHelper.webService(json.toString(), "batteryInitforyz");
        }
    });
    //临时充电初始化
    MyRunnable runnable_ls = new MyRunnable(66,88,mHandler,new IThreadCallback(){
        // Sends only the user id and key. The reply goes to SuccessResult_ls, and failure code 88
        // only closes the dialog.
        @Override
        public Object doInThread() throws Exception{
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("userid",userid);
            json.put("key",getSpStringForKey("encryption_key"));
            return WebServiceHelper.webService(json.toString(), "batteryInitforls");
        }
    });





    //临时充电动作方法
    MyRunnable cdrunnable_ls = new MyRunnable(33,1,mHandler,new IThreadCallback(){
        @Override
        public Object doInThread() throws Exception{
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("userid",userid);
            json.put("key",getSpStringForKey("encryption_key"));


            // Local checks run before any network call and return the same flag and
            // errorAlertDialog keys that afbatteryaction_ls looks for, so they show up as an
            // input-error dialog.
            JSONObject checkjson = new JSONObject();
            checkjson.put("flag","inputError");
            if(communityNo == null || "".equals(communityNo)){
                checkjson.put("errorAlertDialog","请选择充电小区");
                return checkjson.toString();
            }

            if(Validate.isEmpty(cd_num)){
                checkjson.put("errorAlertDialog","请输入插座号");
                return checkjson.toString();
            }

            // menu_id is the tapped grid item, or the first item when nothing was tapped. No
            // community number is sent in this request.
            json.put("pid",menu_id);
            json.put("cdnum",cd_num.getText().toString().trim());
            return WebServiceHelper.webService(json.toString(), "batteryActionForTemp");
        }
    });


    /**
     * 动作提交
     */
    MyRunnable cdrunnable_newtaocan = new MyRunnable(33,1,mHandler,new IThreadCallback(){
        // Runs the same checks against the same service as cdrunnable_ls but sends the spinner
        // package menu_pid. It shares code 33, so afbatteryaction_ls also handles its reply.
        @Override
        public Object doInThread() throws Exception{
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("userid",userid);
            json.put("key",getSpStringForKey("encryption_key"));


            JSONObject checkjson = new JSONObject();
            checkjson.put("flag","inputError");
            if(communityNo == null || "".equals(communityNo)){
                checkjson.put("errorAlertDialog","请选择充电小区");
                return checkjson.toString();
            }

            if(Validate.isEmpty(cd_num)){
                checkjson.put("errorAlertDialog","请输入插座号");
                return checkjson.toString();
            }

            json.put("pid",menu_pid);
            json.put("cdnum",cd_num.getText().toString().trim());
            return WebServiceHelper.webService(json.toString(), "batteryActionForTemp");
        }
    });


    /**
     * Starts the charge whose reply afbatteryaction_yz handles through code 22; input errors from
     * the local checks show up there as dialogs.
     */
    MyRunnable cdrunnable_yz = new MyRunnable(22,1,mHandler,new IThreadCallback(){
        @Override
        public Object doInThread() throws Exception{
            JSONObject json = new JSONObject();
            String userid = getSpStringForKey("userid");
            json.put("userid",userid);
            json.put("key",getSpStringForKey("encryption_key"));

            JSONObject checkjson = new JSONObject();
            checkjson.put("flag","inputError");
            if(communityNo == null || "".equals(communityNo)){
                checkjson.put("errorAlertDialog","请选择充电小区");
                return checkjson.toString();
            }

            if(Validate.isEmpty(cd_num)){
                checkjson.put("errorAlertDialog","请输入插座号");
                return checkjson.toString();
            }

            // payflag carries a purchase result from onActivityResult, and tid is the task saved
            // from the last reply, or empty when there is none.
            json.put("payflag",payflag);
            json.put("tid",tid);
            if(isSdata == 1){
                json.put("communityNo",sdataString);
            }else{
                json.put("communityNo",communityNo);
            }
            json.put("cdnum",cd_num.getText().toString().trim());

            return WebServiceHelper.webService(json.toString(), "batteryAction");
        }
    });

    /**
     * 充电方法
     */
    OnClickListener cdbtnOnclick = new OnClickListener() {

        // Chooses the request from the mode flags. With the menu open, package mode (isYzMenu 2)
        // charges the package and any other mode charges the grid item. With the menu closed,
        // package mode also charges the package, a scanned community with isYzMenu 0 only gets a
        // toast, and every other case goes through cdaction_yz. Example: menu closed, isSdata 0
        // and isYzMenu 0 end in cdaction_yz.
        @Override
        public void onClick(View v) {

            try{

          if(menu_open ==1){

              if(isYzMenu==2){
                  cdaction_newtaocan();
              }else{
                  cdaction_ls();
              }

            }else if(menu_open == 0){
                if(isSdata == 1){
                    if(isYzMenu==0){
                     Toast.makeText(getApplicationContext(),"非业主无法使用业主充电，请使用临时充电！",Toast.LENGTH_SHORT).show();
                    }else if(isYzMenu == 2){
                        //新增套餐
                        cdaction_newtaocan();
                    }else{
                        //业主套餐
                        cdaction_yz();
                    }

                }else{

                    if(isYzMenu == 2){
                        //新增套餐
                        cdaction_newtaocan();
                    }else{
                        //业主套餐
                        cdaction_yz();
                    }

                }
            }

            }catch (Exception e){
               e.printStackTrace();
            }

        }
    };


    //切换小区
    OnClickListener cdchange = new OnClickListener(){
        @Override
        public void onClick(View v) {
            // The tip animation plays on the switch button and is cleared after 1000 ms by a
            // DelayThread.
            Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.tip);
            anim.setInterpolator(new LinearInterpolator());
            if(anim != null){
                Button b = ((Button)findViewById(R.id.cd_change));
                b.startAnimation(anim);
                DelayThread t = new DelayThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cd_change.clearAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },1000L);
                t.start();
            }
            // Leaves scan and search mode. The spinner comes back, and it is rebuilt from cdinfo
            // once that has loaded. isSearch is cleared before setSpinner runs, so the rebuild
            // takes the selected entry's community number instead of keeping the searched one.
            cdaddress.setVisibility(View.VISIBLE);
            tv_ls_country_name.setVisibility(View.GONE);

            if(isSdata == 1){
                if(cdinfo != null){
                    setSpinner(cdinfo);
                }
            isSdata = 0;
            }

            if(isSearch == 1){
                isSearch = 0;
                if(cdinfo != null){
                    setSpinner(cdinfo);
                }
            }
            // The dropdown is opened at once so the user can pick the new community.
            cdaddress.performClick();
        }
    };

    //跳转页面处理
    OnClickListener cdsetonclick = new OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(ChongdianNewActivity.this, ChongdianJfActivity.class);
            // ChongdianJfActivity receives the current title text as communityName.
            intent.putExtra("communityName",chongdiantitletext.getText().toString());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    OnClickListener MenuClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // mark records whether the popup is showing; onPause clears it when it dismisses the
            // popup.
            if (mark == 0) {
                MenuInit();
                mark = 1;
            } else if (mark == 1) {
                mPopWindow.dismiss();
                mark = 0;
            }

        }
    };

    //显示菜单弹窗
    public void MenuInit() {
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.spinner_chongdian,null);
        mPopWindow = new PopupWindow(popupWindow_view );
        // The popup is sized from the display: a third of the width and a fifth of the height, for
        // example 360 by 384 pixels on a 1080 by 1920 display. It drops 15 pixels below the
        // settings icon.
        int width =this.getWindowManager().getDefaultDisplay().getWidth();  //在代码里面设置自己的宽和高
        int height =this.getWindowManager().getDefaultDisplay().getHeight();
        mPopWindow.setWidth(width / 3);
        mPopWindow.setHeight(height / 5);
        TextView popupWindow_T1 = (TextView) popupWindow_view.findViewById(R.id.tv_100);
        TextView popupWindow_T2 = (TextView) popupWindow_view.findViewById(R.id.tv_101);
        TextView popupWindow_T3 = (TextView) popupWindow_view.findViewById(R.id.tv_102);
        popupWindow_T1.setOnClickListener(chongdianSq);
        popupWindow_T2.setOnClickListener(chongdianjl);
        popupWindow_T3.setOnClickListener(helpOnclick);

        mPopWindow.showAsDropDown(ige_set, 0, 15);
    }


    OnClickListener chongdianSq = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdianNewActivity.this, ChongdianSqActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    OnClickListener helpOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent download_intent5 = new Intent(ChongdianNewActivity.this,WebActivity.class);
            // The address is the helpuri value that SuccessResult_yz stores from a server reply.
            download_intent5.putExtra("url",getSpStringForKey("helpuri"));
            download_intent5.putExtra("title", "使用帮助");
            startActivity(download_intent5);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    OnClickListener chongdianjl = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdianNewActivity.this, ChongdianLogActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    OnClickListener _backonclick = new OnClickListener(){
        @Override
        public void onClick(View view) {
            ChongdianNewActivity.this.finish();
        }
    };



    //以下开始是回调处理
    public void SuccessResult_yz(Object smsg){
        // Handles the batteryInitforyz reply. Blank, "[null]", "[]" and "{}" replies are ignored
        // and leave the loading spin running.
        if(smsg != null && !smsg.toString().equals("") && !smsg.toString().equals("[null]")&& !smsg.toString().equals("[]")&& !smsg.toString().equals("{}")){
         try{

                cdload.clearAnimation();
                cdload.setVisibility(View.GONE);
                JSONObject  json = JSONObject.fromString(smsg.toString());
                if(json.has("helpuri")){
                  setSharedPreferences("helpuri",json.getString("helpuri"));
                }
                //套餐新的更新
                if(json.has("newAccountList")){
                   // The package list is only stored here. setSpinner starts the menu request, and
                   // its reply reaches initGridMenu, which reads this list through cdnewtaocan.
                   newAccountList =  json.getJSONArray("newAccountList");
                }

                //小区列表
                if(json.has("chongdianinitInfo")){
                    // batteryinfo is only a marker: "1" when the reply lists communities, even an
                    // empty list, and null otherwise. A null value makes init_yz offer an
                    // application.
                    batteryinfo = "1";
                    cdinfo = json.getJSONArray("chongdianinitInfo");
                    // Preselection order: the community of a task whose flag is "1", otherwise the
                    // stored choice, and a scanned community overrides both. setSpinner then
                    // selects the matching entry. An empty list leaves the spinner untouched.
                    if (cdinfo.length() > 0) {
                        if(json.has("inbatteryobj")){
                            JSONObject crjson = json.getJSONObject("inbatteryobj");
                            if("1".equals(crjson.getString("flag"))){
                                communityNo = crjson.getString("communityNo");
                                communityName = crjson.getString("communityName");
                            }else{
                                communityNo = getSpStringForKey("communityNo");
                            }
                        }else{
                            communityNo = getSpStringForKey("communityNo");
                        }
                        if(isSdata==1){
                          communityNo = sdataString;
                        }
                        setSpinner(cdinfo);
                    }
                }else{
                    batteryinfo = null;
                    chongdiantitletext.setText("电车充电");
                }
                // init_yz runs on every reply, so the application dialog appears again on each
                // poll while the community list is absent.
                init_yz();
                //业主充电
                if(json.has("inbatteryobj")){
                    JSONObject crjson = json.getJSONObject("inbatteryobj");
                    // A flag of "1" means a task exists; any other value goes to the no-task
                    // branch below.
                    if("1".equals(crjson.getString("flag"))){
                        //临时账户转去加载临时充电
                        if(crjson.has("acounttype")&&crjson.getString("acounttype").equals("3")){
                            // An acounttype of "3" hands over to the load that SuccessResult_ls
                            // handles. yz_for_ls records the handover, and the rest of this method
                            // is skipped.
                            yz_for_ls = 1;
                            loaddata_ls();
                            return;
                        }

                        // getCurrentFocus can be null when nothing has focus, and the catch
                        // absorbs the exception that follows.
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ImageView  inbatt_imageview = (ImageView)findViewById(R.id.inbatteryimg1);
                        inbatteryl.setVisibility(View.VISIBLE);
                        ImageView end_battery = (ImageView)findViewById(R.id.inbatteryendimg);
                        ImageView inbattery_load = (ImageView)findViewById(R.id.inbatteryimg);
                        end_battery.setOnClickListener(endOnClick);
                        communityNo = crjson.getString("communityNo");
                        communityName = crjson.getString("communityName");
                        chongdiantitletext.setText(crjson.getString("communityName"));
                        TextView cdstatustext = (TextView)findViewById(R.id.cdstatustext);
                        //等待设备通电
                        if(!crjson.getString("status").equals("3")){
                            // Any status other than "3" counts as waiting for the device to power
                            // on. The socket field and the ls toggle are disabled, and the first
                            // such reply starts the yz poll.
                            cd_num.setHint(crjson.getString("dno") + "等待充电中");
                            cd_num.setEnabled(false);
                            cdstatustext.setText("等待设备通电。。。");
                            inbattery_load.setVisibility(View.GONE);
                            end_battery.setVisibility(View.GONE);
                            inbatt_imageview.setVisibility(View.GONE);
                            bt_ls.setEnabled(false);
                            if(this.initload == 1){
                                this.initload = 0;
                               if(this.countdowntimer != null){
                                  this.countdowntimer.cancel();
                               }
                                // Polls loaddata_yz every 5000 ms for 80000 ms, which is about
                                // sixteen ticks. When it finishes, only the socket field's
                                // focusability is restored.
                                this.countdowntimer = new CountDownTimer(80000,5000){
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        loaddata_yz();
                                    }
                                    @Override
                                    public void onFinish() {
                                        cd_num.setFocusable(true);
                                    }
                                };
                                countdowntimer.start();
                            }
                        }else{
                            // Status "3" counts as charging. The charge button is rebound to a
                            // dialog saying a task is running, polling stops, and the charge
                            // animation starts.
                            cd_num.setEnabled(false);
                            cd_num.setFocusableInTouchMode(false);
                            cdbtn.setOnClickListener(new OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    CustomDialog.Builder bd = new CustomDialog.Builder(ChongdianNewActivity.this,"您有一个充电任务进行中");
                                    bd.create().show();
                                }
                            });
                            if(this.countdowntimer != null){
                                this.countdowntimer.cancel();
                            }
                            cd_num.setHint(crjson.getString("dno") + "正在充电中");
                            inbatt_imageview.setVisibility(View.GONE);
                            inbattery_load.setVisibility(View.VISIBLE);
                            end_battery.setVisibility(View.VISIBLE);
                            cdstatustext.setText("科学充电 · 保护电池 · 预防火灾");
                            final AnimationDrawable mAnimation_hr = (AnimationDrawable)inbattery_load.getBackground();
                            // The frame animation is started from a runnable posted to the view's
                            // queue instead of directly.
                            inbattery_load.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAnimation_hr.start();
                                }
                            });
                        }
                        // tid and status are kept for endrunnable, cdrunnable_yz and the overlap
                        // check in cdaction_yz.
                        tid = crjson.getString("tid");
                        status = crjson.getString("status");
                        TextView begintime = (TextView)findViewById(R.id.btimetext);
                        begintime.setText(crjson.getString("btime"));
                        TextView endtime = (TextView)findViewById(R.id.etimetext);
                        endtime.setText(crjson.getString("etime"));
                        TextView yjzf = (TextView)findViewById(R.id.ytimetext);
                        yjzf.setText(crjson.getString("ytime"));
                    }else{

                        // A reply without a task counts as a failure only when a timer exists; the
                        // state is then cleared and the normal charge listener is restored. If no
                        // timer has ever been created, for example on a first load with no task,
                        // nothing changes.
                        if(countdowntimer != null){
                            countdowntimer.cancel();
                            tid = "";
                            status = "";
                            CustomDialog.Builder bd = new CustomDialog.Builder(this,"未能进行正常充电，请检查");
                            if(!isFinishing()){
                                bd.create().show();
                            }
                            inbatteryl.setVisibility(View.GONE);
                            cd_num.setHint("请输入插座号");
                            cd_num.setFocusableInTouchMode(true);
                            cd_num.setEnabled(true);
                            cd_num.requestFocus();

                           cdbtn.setOnClickListener(cdbtnOnclick);
                           bt_ls.setEnabled(true);
                        }
                    }
                }
         } catch (Exception ex) {
            ex.printStackTrace();
         }
        }
    }

    //未申请充电小区时提示
    private void init_yz(){
            // Shows the apply-or-use-temporary dialog whenever the last reply had no community
            // list. The temporary choice only closes the dialog and shows a hint toast.
            if(this.batteryinfo == null || this.batteryinfo == ""){
                CustomDialog1.Builder builder = new CustomDialog1.Builder(this);
                builder.setTitle("充电提示");
                builder.setMessage("您还没有申请充电小区");
                builder.setPositiveButton("前往申请", new  android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClass(ChongdianNewActivity.this, ChongdianSqActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        dialog.dismiss();
                    }

                });
                builder.setNegativeButton("临时充电", new  android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(),"请使用下方的临时充电",Toast.LENGTH_SHORT).show();
                    }
                });

                builder.create().show();
            }
    }



    //临时充电回调方法
    public void SuccessResult_ls(Object smsg){
        // Handles the batteryInitforls reply, which arrives after a yz reply hands over or on each
        // ls poll tick. A flag of "SUCCESSED" also counts as a running task.
        if(smsg != null && !smsg.toString().equals("") && !smsg.toString().equals("[null]")&& !smsg.toString().equals("[]")&& !smsg.toString().equals("{}")){
         if(smsg != null){
                try {
                    if(!smsg.toString().equals("") && !smsg.toString().equals("[]") && !smsg.toString().equals("[null]")){
                        JSONObject  json = JSONObject.fromString(smsg.toString());
                        if(json.has("inbatteryobj")){
                             JSONObject crjson = json.getJSONObject("inbatteryobj");
                            if("1".equals(crjson.getString("flag")) || "SUCCESSED".equals(crjson.getString("flag"))){
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The purchasable grid is hidden while a task is shown, but only
                                // when a menu exists.
                                if(powerList.size() != 0){
                                    gridView.setVisibility(View.GONE);
                                    tv_show.setVisibility(View.GONE);
                                }

                                ImageView  inbatt_imageview = (ImageView)findViewById(R.id.inbatteryimg1);
                                inbatteryl.setVisibility(View.VISIBLE);
                                ImageView end_battery = (ImageView)findViewById(R.id.inbatteryendimg);
                                ImageView inbattery_load = (ImageView)findViewById(R.id.inbatteryimg);
                                end_battery.setOnClickListener(endOnClick);

                                communityNo = crjson.getString("communityNo");
                                communityName = crjson.getString("communityName");
                                chongdiantitletext.setText(crjson.getString("communityName"));
                                TextView cdstatustext = (TextView)findViewById(R.id.cdstatustext);

                                //等待设备通电
                                if(!crjson.getString("status").equals("3")){
                                    cd_num.setHint(crjson.getString("dno") + "等待充电中");
                                    cd_num.setEnabled(false);
                                    cdstatustext.setText("等待设备通电。。。");
                                    inbattery_load.setVisibility(View.GONE);
                                    end_battery.setVisibility(View.GONE);
                                    inbatt_imageview.setVisibility(View.GONE);
                                    bt_ls.setEnabled(false);
                                    // initload is shared with SuccessResult_yz, so whichever path
                                    // first sees a waiting status creates the only timer; this one
                                    // polls loaddata_ls.
                                    if(this.initload == 1){
                                        this.initload = 0;
                                       if(this.countdowntimer != null){
                                        this.countdowntimer.cancel();
                                       }
                                        this.countdowntimer = new CountDownTimer(80000,5000){
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                             loaddata_ls();
                                            }
                                            @Override
                                            public void onFinish() {
                                            }
                                        };
                                        this.countdowntimer.start();
                                    }
                                }else{

                                    if(powerList.size() != 0){
                                        gridView.setVisibility(View.GONE);
                                        tv_show.setVisibility(View.GONE);
                                    }
                                    cd_num.setEnabled(false);
                                    cd_num.setFocusableInTouchMode(false);
                                    // While charging, the charge button only shows the
                                    // running-task dialog, until a successful end or a failed poll
                                    // restores cdbtnOnclick.
                                    cdbtn.setOnClickListener(new OnClickListener(){
                                        @Override
                                        public void onClick(View v) {
                                            CustomDialog.Builder bd = new CustomDialog.Builder(ChongdianNewActivity.this,"您有一个充电任务进行中");
                                            bd.create().show();
                                        }
                                    });
                                    if(this.countdowntimer != null){
                                        this.countdowntimer.cancel();
                                    }
                                    cd_num.setHint(crjson.getString("dno") + "正在充电中");
                                    inbatt_imageview.setVisibility(View.GONE);
                                    inbattery_load.setVisibility(View.VISIBLE);
                                    end_battery.setVisibility(View.VISIBLE);
                                    cdstatustext.setText("科学充电 · 保护电池 · 预防火灾");
                                    final AnimationDrawable mAnimation_hr = (AnimationDrawable)inbattery_load
                                            .getBackground();
                                    inbattery_load.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAnimation_hr.start();
                                        }
                                    });
                                }
                                tid = crjson.getString("tid");
                                status = crjson.getString("status");
                                TextView begintime = (TextView)findViewById(R.id.btimetext);
                                begintime.setText(crjson.getString("btime"));
                                TextView endtime = (TextView)findViewById(R.id.etimetext);
                                endtime.setText(crjson.getString("etime"));
                                TextView yjzf = (TextView)findViewById(R.id.ytimetext);
                                yjzf.setText(crjson.getString("ytime"));
                            }else{
                                // As in the yz path, failure handling needs an existing timer. The
                                // failure dialog is shown for both yz_for_ls values, and the menu
                                // grid and its label are made visible again.
                                if(countdowntimer != null){
                                    countdowntimer.cancel();
                                    tid = "";
                                    status = "";
                                    if(yz_for_ls == 1){
                                        if(!this.isFinishing()){
                                            CustomDialog.Builder bd = new CustomDialog.Builder(this,"未能进行正常充电，请检查");
                                            if(!isFinishing()){
                                                bd.create().show();
                                            }
                                        }
                                    }else{
                                        if(yz_for_ls == 0){
                                            CustomDialog.Builder bd = new CustomDialog.Builder(this,"未能进行正常充电，请检查");
                                             bd.create().show();
                                        }
                                    }
                                    inbatteryl.setVisibility(View.GONE);
                                    gridView.setVisibility(View.VISIBLE);
                                    tv_show.setVisibility(View.VISIBLE);
                                    bt_ls.setEnabled(true);
                                    cd_num.setHint("请输入插座号");
                                    cd_num.setFocusableInTouchMode(true);
                                    cd_num.setEnabled(true);
                                    cd_num.requestFocus();
                                    cdbtn.setOnClickListener(cdbtnOnclick);
                                }
                            }
                        }
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }
         }
        }
    }

    /**
     * Handles the checkSdata reply. Type 2 immediately starts a charge through cdrunnable_yz for
     * the scanned community and socket. Type 3 loads the menu with ss_is_ls set, so that
     * resolverJson switches to the non-owner layout. Any other type shows the invalid-code toast.
     */
    public void checkSdataResult(Object smsg){
        if(smsg != null && !smsg.toString().equals("") && smsg != null){
         try {

            if(!smsg.toString().equals("") && !smsg.toString().equals("[]") && !smsg.toString().equals("[null]")){
             JSONObject  json = JSONObject.fromString(smsg.toString());
             int type = json.getInt("type");
                 if(type == 2){
                       //业主数据
                     cdlsst.setText("");
                     cdlsst.setHint("搜索小区");
                     // The sdata value inside the reply is itself a JSON string and is parsed a
                     // second time; dno is read as an integer.
                     JSONObject  sjson = JSONObject.fromString(json.getString("sdata"));
                     communityNo = sjson.getString("cno");
                     sdataString = sjson.getString("cno");
                     isSdata = 1;
                     cd_num.setText(sjson.getInt("dno")+"");

                     this.mThread  = new Thread(cdrunnable_yz);
                     this.mThread.start();

                 }else if(type == 3){
                    //调用菜单
                     cdlsst.setText("");
                     cdlsst.setHint("搜索小区");
                     JSONObject  sjson = JSONObject.fromString(json.getString("sdata"));
                     communityNo = sjson.getString("cno");
                     sdataString = sjson.getString("cno");
                     cd_num.setText(sjson.getInt("dno")+"");
                     isSdata = 1;
                     ss_is_ls = 1;
                     // isSearch is not reset here, so a search made earlier still affects
                     // setSpinner and resolverJson.
                     this.mThread  = new Thread(menurunnable);
                     this.mThread.start();

                 }else{
                     //未查询数据
                     Toast.makeText(getApplicationContext(),"无效二维码！",Toast.LENGTH_SHORT).show();
                 }
            }

         } catch (Exception ex) {
             ex.printStackTrace();
         }
        }
    }

    public void initGridMenu(Object smsg){
        // Handles the menurunnable reply (code 15). The raw text is kept in lscd_objstr, and
        // powerList is rebuilt only when a community number is set.
        lscd_objstr = smsg.toString();
        if(!smsg.toString().equals("")){
            // 操作菜单
            if(powerList.size() > 0)powerList.clear();
            if(communityNo!=null && communityNo!=""){
                resolverJson(smsg.toString());
            }
        }

        //新增小区套餐
        cdnewtaocan();

        //判断套餐是否为空
        if(acc_text.getText().toString().equals("余额不足") || acc_text.getText().toString().equals("余额不足或者已到期") || acc_text.getText().toString().equals("非业主无套餐") || acc_text.getText().toString().equals("无套餐") ){
            // acc_text may just have been set by cdnewtaocan or resolverJson. With one of the four
            // no-balance or no-package texts, the grid opens when powerList has items and stays
            // collapsed when it has none; any other text collapses it.
            if(powerList.size() > 0){
            //有菜单单购买

            tv_show.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            menu_open = 1;
            Drawable id_select = ResourcesCompat.getDrawable(getResources(),R.drawable.tingni_kuangpic_down,null);
            bt_ls1.setBackground(id_select);
            }else{

                //无菜单单购买
                tv_show.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                menu_open = 0;
                Drawable id_select = ResourcesCompat.getDrawable(getResources(),R.drawable.tingni_kuangpic,null);
                bt_ls1.setBackground(id_select);
            }


        }else{
            //套餐默认收起
            gridView.setVisibility(View.GONE);
            menu_open = 0;
            Drawable id_select = ResourcesCompat.getDrawable(getResources(),R.drawable.tingni_kuangpic,null);
            bt_ls1.setBackground(id_select);
        }


        // The first menu item is the default pick, so cdrunnable_ls has a menu_id without a tap.
        // With an empty menu the previous values stay.
        if(powerList.size() > 0){
            Power p = powerList.get(0);
            menu_id = p.getId();
            menu_name = p.getName();
            menu_price = p.getPrice();
        }

        gridAdapter = new CdTempMenuAdapter(this, powerList);
        gridView.setAdapter(gridAdapter);
        // A tap marks the item, makes the grid the purchase source through flag_is_ls, and copies
        // the item's id, name and price for cdrunnable_ls and the purchase intent.
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
               flag_is_ls = 1;
               gridAdapter.changeColor(arg2);
               gridAdapter.notifyDataSetChanged();
               gridView.setAdapter(gridAdapter);
               Power p = (Power)arg0.getAdapter().getItem(arg2);
               menu_id = p.getId();
                menu_name = p.getName();
                menu_price = p.getPrice();
            }
        });

        // ss_is_ls is cleared here as well, so an empty menu reply after a scan does not leave the
        // non-owner layout pending for a later load.
        ss_is_ls = 0;

    }

    //菜单方法
    public void resolverJson(String json){
        try {
            // Parses an array of menu objects into powerList. optString turns missing keys into
            // empty strings, and the community name comes from the first element.
            if(json != null && !json.equals("[]") && !json.equals("[null]") && !json.equals("{}")){
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject curFun = (JSONObject) jsonArray.get(i);
                    Power power = new Power(curFun.optString("pid"),curFun.optString("name"),curFun.optString("price"));
                    powerList.add(power);
                    // Only the first element sets the name, and the title follows it only while
                    // scan or search mode is active.
                    if(i == 0){
                        communityName = curFun.optString("cname");
                        //扫码
                        if(isSdata == 1){
                            Search_communityName = communityName;
                            chongdiantitletext.setText(communityName);
                        }
                        //搜索
                        if(isSearch == 1){
                            Search_communityName = communityName;
                            chongdiantitletext.setText(Search_communityName);
                        }
                    }
                }

               //扫描二维码
               if(ss_is_ls == 1){
                 // After a type-3 scan, the community spinner and help button give way to a plain
                 // name label and the account text shows the non-owner text. With isYzMenu at 0,
                 // the charge button only shows its non-owner toast while the menu is closed.
                 cdaddress.setVisibility(View.GONE);
                 cd_help.setVisibility(View.GONE);
                 tv_ls_country_name.setVisibility(View.VISIBLE);
                 tv_ls_country_name.setText(Search_communityName);
                 communityName = Search_communityName;
                 acc_text.setText("非业主无套餐");
                 ss_is_ls = 0;
                 isYzMenu = 0;
               }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void afendbattery(Object smsg){
        try {
            JSONObject  json = JSONObject.fromString(smsg.toString());
            String flag = json.get("flag").toString();
            // Only a "SUCCESSED" flag resets the task; any other flag leaves the panel as it is.
            // Clearing tid and status means cdaction_yz no longer asks about an overlapping task.
            if(flag.equals("SUCCESSED")){
              tid = "";
              status = "";
              dialog.dismiss();
              CustomDialog.Builder bd = new CustomDialog.Builder(this,"结束充电成功");
              bd.create().show();
              inbatteryl.setVisibility(View.GONE);
              cd_num.setHint("请输入插座号");
              cd_num.setFocusableInTouchMode(true); //设置可以被输入内容
              cd_num.setEnabled(true);
              cd_num.requestFocus();
              cdbtn.setOnClickListener(cdbtnOnclick);

                Drawable id_select = ResourcesCompat.getDrawable(getResources(),R.drawable.imageview_shape ,null);
                linearLayout_search = (LinearLayout) findViewById(R.id.linearLayout_search);
                linearLayout_search.setBackground(id_select);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //加载临时充电
    public void loaddata_ls(){
        // Unlike loaddata_yz, this starts no loading animation.
        this.mThread = new Thread(runnable_ls);
        this.mThread.start();
    }

    //加载业主充电
    public void loaddata_yz(){
        // Spins cdload through 360 degrees every 2000 ms, repeated 500 times (501 turns, about
        // 1002 s), until a reply clears it. Each yz poll tick restarts the spin.
        RotateAnimation animation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(500);
        animation.setDuration(2000);
        cdload.startAnimation(animation);
        this.mThread = new Thread(runnable_yz);
        this.mThread.start();
    }


    private void afbatteryaction_yz(Object smsg){
        // Handles the cdrunnable_yz reply (code 22). payflag is cleared first, so a purchase flag
        // goes out with one charge request only.
        payflag = "";
        if(smsg != null && !smsg.toString().equals("") && smsg != null){
         try {
             if(!smsg.toString().equals("") && !smsg.toString().equals("[]") && !smsg.toString().equals("[null]")){
                 final JSONObject  json = JSONObject.fromString(smsg.toString());
                 String flag = json.getString("flag");

                 // inputError comes from the local checks in cdrunnable_yz. webError shows the
                 // server message under the emergency-charging title.
                 if(flag.equals("inputError")){
                     CustomDialog.Builder bd = new CustomDialog.Builder(this, (String)json.getString("errorAlertDialog"));
                     bd.create().show();
                 }else if(flag.equals("webError")){

                     CustomDialog.Builder bd = new CustomDialog.Builder(this, (String)json.getString("ACTIONMSG"));
                     bd.setTitle("网络异常,请采用应急充电");
                     bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     });
                     bd.create().show();

                 }else{
                        // Other flags show ACTIONMSG, and the follow-up runs only when the user
                        // confirms. blanceerror opens the purchase screen, any flag other than
                        // FAILED starts the yz poll, and FAILED does nothing more. Example: flag
                        // SUCCESSED, then confirm, then loaddata_yz every 5 s for 80 s.
                        CustomDialog.Builder bd = new CustomDialog.Builder(this, (String)json.getString("ACTIONMSG"));
                        bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String flag = json.getString("flag");
                            if("blanceerror".equals(flag)){
                                Intent intent = new Intent();
                                // The scanned community is passed when isSdata is 1, so the
                                // purchase is made for it rather than for the spinner choice.
                                // Package mode returns with request 7, any other mode with 5.
                                if(isSdata == 1){
                                  intent.putExtra("communityNo",sdataString);
                                }else{
                                  intent.putExtra("communityNo",communityNo);
                                }
                                //新套餐
                                if(isYzMenu==2){
                                    intent.putExtra("resultCode", 1);
                                    intent.setClass(ChongdianNewActivity.this, ChongdianGmActivity.class);
                                    startActivityForResult(intent, 7);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }else{
                                    intent.putExtra("resultCode", 1);
                                    intent.setClass(ChongdianNewActivity.this, ChongdianGmActivity.class);
                                    startActivityForResult(intent, 5);
                                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }

                            }else if(!"FAILED".equals(flag)){
                                if(countdowntimer != null ){
                                    countdowntimer.cancel();
                                }
                                countdowntimer = new CountDownTimer(80000,5000){
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        loaddata_yz();
                                    }
                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countdowntimer.start();

                            }
                        }
                    });
                  bd.create().show();
             }
             }
         } catch (Exception ex) {
            ex.printStackTrace();
         }
        }
    }


    private void afbatteryaction_ls(Object smsg){
        payflag = "";
        if(smsg != null && !smsg.toString().equals("") && smsg != null){
         try {
             if(!smsg.toString().equals("") && !smsg.toString().equals("[]") && !smsg.toString().equals("[null]")){
                JSONObject  json = JSONObject.fromString(smsg.toString());
                String flag = json.getString("flag");

                 // Handles replies from both cdrunnable_ls and cdrunnable_newtaocan (code 33).
                 // Unlike the yz handler, it has no webError case, shows no server message, and
                 // starts its follow-up without waiting for a confirmation.
                 if(flag.equals("inputError")){
                     CustomDialog.Builder bd = new CustomDialog.Builder(this, (String)json.getString("errorAlertDialog"));
                     bd.create().show();
                 }else{
                     if("blanceerror".equals(flag)){
                         // Outside package mode, a balance error buys the grid item with request
                         // 6. In package mode, flag_is_ls picks either the grid item (request 6,
                         // isLs yes) or the spinner package (request 7, isLs no). Example:
                         // isYzMenu 2 with the grid closed buys menu_pid and returns to
                         // cdaction_newtaocan.
                         if(isYzMenu==2){

                             if(flag_is_ls == 1){
                                 Intent intent = new Intent();
                                 intent.putExtra("communityName",chongdiantitletext.getText().toString());
                                 intent.putExtra("communityNo",communityNo);
                                 intent.putExtra("pid",menu_id);
                                 intent.putExtra("price",menu_price);
                                 intent.putExtra("name",menu_name);
                                 intent.putExtra("isLs","yes");
                                 //支付类型
                                 intent.putExtra("resultCode", 1);
                                 intent.setClass(ChongdianNewActivity.this, ChongdianGmNewActivity.class);
                                 startActivityForResult(intent, 6);
                                 overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                             }else{
                                 Intent intent = new Intent();
                                 intent.putExtra("communityName",chongdiantitletext.getText().toString());
                                 intent.putExtra("communityNo",communityNo);
                                 intent.putExtra("pid",menu_pid);
                                 intent.putExtra("price",menu_pprice);
                                 intent.putExtra("name",menu_pname);
                                 intent.putExtra("isLs","no");
                                 //支付类型
                                 intent.putExtra("resultCode", 1);
                                 intent.setClass(ChongdianNewActivity.this, ChongdianGmNewActivity.class);
                                 startActivityForResult(intent, 7);
                                 overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                             }


                         }else{
                             Intent intent = new Intent();
                             intent.putExtra("communityName",chongdiantitletext.getText().toString());
                             intent.putExtra("communityNo",communityNo);
                             intent.putExtra("pid",menu_id);
                             intent.putExtra("price",menu_price);
                             intent.putExtra("name",menu_name);
                             intent.putExtra("isLs","yes");
                             //支付类型
                             intent.putExtra("resultCode", 1);
                             intent.setClass(ChongdianNewActivity.this, ChongdianGmNewActivity.class);
                             startActivityForResult(intent, 6);
                             overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                         }
                     }else if(!"FAILED".equals(flag)){
                         // Any flag other than FAILED and blanceerror starts the ls poll, every 5
                         // s for 80 s.
                         if(countdowntimer != null){
                             countdowntimer.cancel();
                         }
                         countdowntimer = new CountDownTimer(80000,5000){
                             @Override
                             public void onTick(long millisUntilFinished) {loaddata_ls();}
                             @Override
                             public void onFinish() {}
                         };
                         countdowntimer.start();
                     }

                 }

            }
         } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
    }



    /**
     * 临时充电动作
     */
    private void cdaction_ls(){
      // The progress dialog stays until the handler receives code 33 or 1.
      dialog = ProgressDialog.show(this, "", "数据提交中 …", true, true);
      mThread = new Thread(this.cdrunnable_ls);
      mThread.start();
    }


    private void cdaction_newtaocan(){
        dialog = ProgressDialog.show(this, "", "数据提交中 …", true, true);
        mThread = new Thread(this.cdrunnable_newtaocan);
        mThread.start();
    }

    /**
     * 业主充电动作
     */
    private void cdaction_yz(){
        // Asks before replacing a task only when a tid exists and its status is known and not "3".
        // Examples: tid empty sends at once; tid set with status "3" or null sends at once; tid
        // set with status "1" shows the confirmation first.
        if(tid != null && !tid.equals("")){
            //充电状态 3
            if(status != null && !status.equals("3")){
                final CustomDialog1.Builder builder = new CustomDialog1.Builder(this);
                builder.setTitle("充电提醒");
                builder.setMessage("您有一个任务等待中是否中断并且新的任务 ");
                builder.setPositiveButton(
                        "是",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di,
                                                int which) {
                                dialog = ProgressDialog.show(ChongdianNewActivity.this, "", "数据提交中 …", true,true);
                                mThread = new Thread(cdrunnable_yz);
                                mThread.start();
                                di.dismiss();
                            }
                        }).setNegativeButton(
                        "返回",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di,
                                                int which) {
                                di.dismiss();
                            }
                        });
                builder.create().show();
            }
            else{
                //充电状态 3
                dialog = ProgressDialog.show(this, "", "数据提交中 …", true, true);
                mThread = new Thread(cdrunnable_yz);
                mThread.start();
            }
        }else{
            dialog = ProgressDialog.show(this, "", "数据提交中 …", true, true);
            mThread = new Thread(cdrunnable_yz);
            mThread.start();
        }
    }


    /**
     * 设置小区spinner并且加载套餐
     * @param json_data
     */
    private void setSpinner(final JSONArray json_data) {

        // Every caller passes cdinfo, and the selected JSON is read back from cdinfo at the chosen
        // index. The index is that of the entry whose communityNo equals communityNo, or 0 when
        // none does.
        int _select_index = 0;
        List<HItem> list = new ArrayList<>();
        for (int i = 0; i < json_data.length(); i++) {
            JSONObject json = json_data.getJSONObject(i);
            list.add(new HItem(i, json.getString("communityName")));
            // communityNo must be non-null here. When numbers repeat, the last matching entry
            // wins.
            if (communityNo.equals(json.getString("communityNo"))) {
                _select_index = i;
            }
        }

        ArrayAdapter<HItem> spinleiAdapter = new ArrayAdapter<>(ChongdianNewActivity.this, R.layout.chongdianspr, list);
        spinleiAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        cdaddress.setAdapter(spinleiAdapter);
        cdaddress.setSelection(_select_index);

        //搜索列表
        if(isSearch == 1){
            // During a search, a searched name found in the owner list switches to owner mode.
            // Otherwise isYzMenu is 0, which gives the non-owner layout below.
            this.isYzMenu = 0;
            for(int i = 0;i < list.size();i++){
                HItem hitem = list.get(i);
                if(Search_communityName.equals(hitem.getCname())){
                    this.isYzMenu = 1;
                }
            }

            if(this.isYzMenu == 0){
               cdaddress.setVisibility(View.GONE);
               cd_help.setVisibility(View.GONE);
               tv_ls_country_name.setVisibility(View.VISIBLE);
               tv_ls_country_name.setText(communityName);
               acc_text.setText("非业主无套餐");
            }else if(this.isYzMenu == 1){
                cdaddress.setVisibility(View.VISIBLE);
                cd_help.setVisibility(View.VISIBLE);
                tv_ls_country_name.setVisibility(View.GONE);
            }
        }
        // A menu request is started on every call, whatever the mode.
        this.mThread = new Thread(menurunnable);
        this.mThread.start();

        JSONObject json = cdinfo.getJSONObject(_select_index);
        //拿到最新的小区
        if(isSearch == 0){
            // Outside search mode, communityNo moves to the selected entry. This changes it only
            // when no entry matched and index 0 was used.
            communityNo = json.getString("communityNo");
        }
        chongdiantitletext.setText(json.getString("communityName"));
        communityName = json.getString("communityName");

        cdaddress.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                // A pick returns to the normal layout. The menu collapses, flag_is_ls goes to 0,
                // the picked community becomes the current one, and its leftstr fills acc_text; a
                // no-balance text opens the grid again.
                cd_help.setVisibility(View.VISIBLE);
                flag_is_ls = 0;
                menu_open = 0;
                gridView.setVisibility(View.GONE);
                tv_show.setVisibility(View.GONE);

                Drawable id_select = ResourcesCompat.getDrawable(getResources(), R.drawable.tingni_kuangpic, null);
                bt_ls1.setBackground(id_select);

                JSONObject json = cdinfo.getJSONObject(arg2);
                chongdiantitletext.setText(json.getString("communityName"));
                communityName = json.getString("communityName");
                acc_text.setText(json.getString("leftstr"));
                communityNo = json.getString("communityNo");
                // Saved so that the next launch, newbatterySpinner and cdnewtaocan use this
                // community.
                setSharedPreferences("communityNo", json.getString("communityNo"));
                if(json.getString("leftstr").equals("余额不足") || json.getString("leftstr").equals("余额不足或者已到期")){
                    gridView.setVisibility(View.VISIBLE);
                    tv_show.setVisibility(View.VISIBLE);

                    Drawable select = ResourcesCompat.getDrawable(getResources(),R.drawable.tingni_kuangpic_down,null);
                    bt_ls1.setBackground(select);

                    menu_open = 1;

                    Drawable select1 = ResourcesCompat.getDrawable(getResources(),R.drawable.tingni_kuangpic_down, null);
                    bt_ls1.setBackground(select1);

                }else{
                    // The final background setting decides the arrow shown; in this branch it ends
                    // collapsed.
                    Drawable id_select_down = ResourcesCompat.getDrawable(getResources(), R.drawable.tingni_kuangpic_down, null);
                    bt_ls1.setBackground(id_select_down);

                    gridView.setVisibility(View.GONE);
                    tv_show.setVisibility(View.GONE);
                    menu_open = 0;

                    Drawable id_select1 = ResourcesCompat.getDrawable(getResources(), R.drawable.tingni_kuangpic, null);
                    bt_ls1.setBackground(id_select1);

                }

                //不在搜索界面 去更新菜单，搜索界面auto_run
                if(isSearch == 0){
                  //获取选中小区的充电信息
                  mThread = new Thread(menurunnable);
                  mThread.start();
                }
               //菜单对象
               if(powerList.size() > 0){
                // The old community's items are cleared and the grid collapses; initGridMenu
                // refills powerList from the new reply.
                powerList.clear();
                gridView.setVisibility(View.GONE);
                menu_open = 0;
                Drawable id_select2 = ResourcesCompat.getDrawable(getResources(), R.drawable.tingni_kuangpic, null);
                bt_ls1.setBackground(id_select2);

              }
            }
        });
   }


   /**
     * 设置新套餐的
     */
    private void cdnewtaocan(){
       try{
        // Returns early when there is no package list, leaving isYzMenu unchanged.
        if(this.newAccountList == null || this.newAccountList.length() <= 0 || this.newAccountList.toString().equals("[]") || this.newAccountList.toString().equals("[null]")){
          return;
        }
        // The temporary-package grid is refreshed before the mode is decided, for every non-empty
        // list.
        newshowlscdlist(newAccountList);
        String cdaddress_selectemo = getSpStringForKey("communityNo");//读取地址信息
        for(int i = 0;i < this.newAccountList.length();i++){
          Map<String,Object> jsonmap = new HashMap<>();
          JSONObject json = this.newAccountList.getJSONObject(i);
           // Any entry for the stored community sets mode 2, including a temporary one (abtype
           // "3"), unless a different scanned or searched community is active. newbatterySpinner
           // then sets the mode back to 1 when no non-temporary entry matches.
           if(cdaddress_selectemo.equals(json.getString("cno")) && ((isSdata == 0 && isSearch == 0) || cdaddress_selectemo.equals(sdataString))){
             this.isYzMenu = 2;//新套餐
             break;
           }
        }

        // newbatterySpinner runs only in mode 2. A mode 2 left over from an earlier call also
        // qualifies, because nothing here resets it; newbatterySpinner then sets it back to 1 when
        // no package matches.
        if(this.isYzMenu == 2){
            newbatterySpinner(this.newAccountList);
         }
       }catch (Exception e){
          e.printStackTrace();
       }
    }

    /**
     * Left empty; mHandler routes every reply to the dedicated result methods instead.
     */
    @Override
    public void SuccessResult(Object smsg) {}

}
