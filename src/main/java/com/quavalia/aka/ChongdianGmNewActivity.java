/*
 * Sets up a battery-charging purchase screen: it shows a community's name and price, lets the user
 * pick a battery type and a payment method, sends the order to a web service and then starts a
 * WeChat or Alipay payment. Server calls run on background threads built from MyRunnable or plain
 * Thread, and every result comes back through mHandler on the UI thread, which routes it by the
 * message's what value. The fields communityNo, pid and payZfid carry the user's choices from the
 * UI to the purchase thread. A static reference to the live instance lets the static WeChat
 * callback close the screen and return the community number to the caller.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.CItem;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.SpAdapter;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * When the screen is launched with a community number and isLs is not "yes", it fetches that
 * community's details from the server before filling the fields; otherwise it shows the name,
 * price and product name passed in the intent.
 */
public class ChongdianGmNewActivity extends BaseActivity {
    private String Tag_ChongdianGmNewActivity = "ChdGmNew";
    private Button gmsave_btn;
    private ImageView ige_fanhui;
    /******************* 顶部标题文字 **********************/
    private TextView cdgmtitletext;
    /**
     * Holds the current instance so the static weixinPayResult can reach it; it is cleared
     * whenever the screen finishes or is destroyed, so a late payment callback then does nothing.
     */
    private static ChongdianGmNewActivity activity;
    View.OnClickListener ige_fanhui_onclick=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            ChongdianGmNewActivity.this.finish();
            activity = null;
        }

    };
    /**
     * Message codes: 0 is a community-info reply, 1 is a failed call, 2 is a purchase reply and
     * SDK_PAY_FLAG (3) is an Alipay result. These four values must stay distinct.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 0://查询小区
                    // The data is shown before the progress dialog is dismissed here, while the
                    // failure case dismisses it first.
                    SuccessResult(msg.obj);
                    dissDilog();
                    break;
                case 1:
                    dissDilog();
                    failureResult(msg.obj);
                    break;
                case 2://确认购买
                    dissDilog();
                    afgm(msg.obj);
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the screen closes through back(), which hands the community
                        // number and a success flag to the caller.
                        if (activity != null) activity.back();
                    } else {
                        Toast.makeText(ChongdianGmNewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }



            }

        }
    };
    /********************确认购买线程******************/
    MyRunnable runnable= new MyRunnable(2,1,
            mHandler, new IThreadCallback() {
        public Object doInThread() throws Exception {
            JSONObject param = new JSONObject();
            String userid=getSpStringForKey("userid");
            param.put("userid", userid);
            param.put("key", getSpStringForKey("encryption_key"));
            JSONObject jo = new JSONObject();
            jo.put("flag", "inputError");
            // A missing community is caught here without a server call: it returns the same
            // inputError shape a server rejection would use, so afgm shows errorAlertDialog in
            // either case.
            if(communityNo==null||"".equals(communityNo)){
                jo.put("errorAlertDialog", "请选择充电小区");
                return jo.toString();

            }
            // Reads the "id" of the selected payment-method map on the worker thread; afgm later
            // compares this value to choose the payment branch.
            payZfid = ((Map) payspinner.getSelectedItem()).get("id").toString();
            param.put("zfid", payZfid);
            param.put("pid", pid);
            param.put("cdgm_user", userid);
            String url = "newPaybattery";
            String result=WebServiceHelper.webService(param.toString(), url);
            return result;
        }
    });
    /*********************确认购买按钮*******************/
    View.OnClickListener save= new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true,
                    true);
            mThread = new Thread(runnable);
            mThread.start();
        }

    };
    /*****************购买后处理结果***********/
    private void afgm(Object result){
        // For weixin the reply must carry an "smap" object, and for zhifubao an "orderInfo"
        // string. The branch follows the payment entry sent with the order.
        JSONObject js= JSONObject.fromString(result.toString());
        String jstring = js.getString("flag");
        // An inputError reply only shows its message, and no payment starts.
        if(jstring.equals("inputError"))
        {
            new CustomDialog.Builder(ChongdianGmNewActivity.this, js
                    .getString("errorAlertDialog"))

                    .create().show();
        }
        else{

            String str=payZfid;

            // A payZfid other than "weixin" or "zhifubao" reaches neither branch, so the order is
            // sent but no payment UI opens.
            if (str.equals("weixin")){

                JSONObject sm = js.getJSONObject("smap");
                PayReq req = new PayReq();
                req.appId = sm.getString("appid");
                req.partnerId = sm.getString("partnerid");
                req.prepayId =  sm.getString("prepayid");
                req.nonceStr =  sm.getString("noncestr");
                req.timeStamp = sm.getString("timestamp");
                // The package value is the fixed string the WeChat SDK expects for app payments,
                // not a value taken from the server reply.
                req.packageValue = "Sign=WXPay";
                req.sign =sm.getString("paySign");
                req.extData = "batteryOrder_gmnew";
                IWXAPI msgApi = WXAPIFactory.createWXAPI(ChongdianGmNewActivity.this, sm.getString("appid"));
                // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                msgApi.registerApp(sm.getString("appid"));
                msgApi.sendReq(req);
            }else if (str.equals("zhifubao")){

                this.payV2(js);

            }



        }
    }
    /**
     * Called statically with the WeChat payment result code. Only the string "0" closes the screen
     * through back(); any other value leaves it open so the user can retry.
     */
    public static void weixinPayResult(String str){

        if(str.equals("0")){
            if (activity != null) activity.back();
        }
    }
    /**
     * Chosen as 3 so it does not clash with handler codes 0, 1 and 2.
     */
    private static final int SDK_PAY_FLAG = 3;
    /**
     * 支付宝支付业务
     *
     */
    public void payV2(JSONObject js) {
        final String orderInfo = js.getString("orderInfo");   // 订单信息
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread and its
        // result map is posted back to mHandler for the UI-thread check.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChongdianGmNewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onDestroy() {
        activity = null;
        super.onDestroy();
    }

    private TextView gm_search_text;
    private LinearLayout ly_zf;
    //价格
    private String price;
    //商品pid
    private String pid;
    //商品名字
    private String name;
    //小区名称
    private String communityName;


    private TextView menu_name;
    private TextView cdgm_cname;
    private TextView cdgm_price;
    private TextView text;
    private Spinner spinner;
    private List<CItem> data_list;
    private ArrayAdapter<CItem> arr_adapter;
    private LinearLayout sp_l;
    private Button cdgm_search_btn;
    private ImageView cdgmload;
    /**
     * Shows a spinning loader and then fetches the community info on a worker thread. The rotation
     * pivots on the image centre; 500 repeats of 2000 ms give about 1002 seconds of spinning
     * unless SuccessResult or failureResult clears it first.
     */
    public void loaddata(){
        cdgmload.setVisibility(View.VISIBLE);
        //载入动画
        cdgmtitletext.setText(" 加载中...");
        Animation myAnimation =new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        myAnimation.setInterpolator(lin);
        myAnimation.setRepeatCount(500);
        myAnimation.setDuration(2000);
        cdgmload.startAnimation(myAnimation);
        mThread = new Thread(crunnable);
        mThread.start();

    }
    /********************查询板块信息成功或失败*********************/
    public void SuccessResult(Object result) {
        // A null or empty reply is taken to mean the community is not open. In that case
        // communityNo is cleared so the purchase checks block a later order.
        if(result!=null&&!result.toString().equals("")){
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("充电缴费");
            JSONObject jo= JSONObject.fromString(result.toString());

            // The reply must carry a "BatteryCommunity" object with communityName and mnprice,
            // plus an "abtype" array that fills the battery-type spinner.
            JSONObject bc = jo.getJSONObject("BatteryCommunity");
            cdgm_cname.setText(bc.getString("communityName"));
            cdgm_price.setText(bc.getString("mnprice"));
            // 加载电池类型下拉框
            batterySpinner(jo.getJSONArray("abtype"));
        }else
        {
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("小区没有对外开放,请先申请");
            communityNo=null;
            cdgm_cname.setText("");
            cdgm_price.setText("");
        }


    }
    /**********************查询小区信息失败******************/
    public void failureResult(Object result) {
        cdgmload.clearAnimation();
        cdgmload.setVisibility(View.GONE);
        cdgmtitletext.setText("加载失败，请检查您的网络");

    }
    //小区编号
    private String communityNo;
    private String isLs;
    /**************查询小区信息线程************/
    MyRunnable crunnable= new MyRunnable(0,1,
            mHandler, new IThreadCallback() {
        public Object doInThread() throws Exception {
            JSONObject param = new JSONObject();
            param.put("userid", getSpStringForKey("userid"));
            param.put("key", getSpStringForKey("encryption_key"));
            param.put("communityNo", communityNo);
            String url = "getBatteryCommunityInfo";
            String result=WebServiceHelper.webService(param.toString(), url);
            return result;
        }
    });
    /**
     * This is the listener the purchase button uses. It checks for a community before showing the
     * progress dialog, and the worker thread checks again.
     */
    View.OnClickListener gmsaveOnclick=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(communityNo==null||"".equals(communityNo))
            {
                new CustomDialog.Builder(v.getContext(), "请选择小区")

                        .create().show();
            }
            else{
                dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true,
                        true);
                mThread = new Thread(runnable);
                mThread.start();
            }

        }

    };

    View.OnClickListener searchOnclick=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Blank or whitespace-only input stops here. Otherwise the untrimmed text goes to the
            // search screen with request code 1, and its answer comes back in onActivityResult.
            if(gm_search_text.getText().toString().trim().equals("")){
                new CustomDialog.Builder(v.getContext(), "请输入小区名称")

                        .create().show();
            }else{
                Intent intent = new Intent(v.getContext(),ChongdianSearchCommunityActivity.class);
                intent.putExtra("resultCode", 1);
                intent.putExtra("csearchtext", gm_search_text.getText().toString());
                startActivityForResult(intent, 1);
            }
        }

    };
    /**
     * Opens ProActivity with request code 0 and slides it in from the right.
     */
    View.OnClickListener proclick=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(),ProActivity.class);
            intent.putExtra("resultCode", 1);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

    };
    private Spinner payspinner;
    private String payZfid;
    private void payinit(){

        payspinner = (Spinner) findViewById(R.id.payspinner);

        // Each map from SpAdapter supplies "log" and "listname" for the row image and text. It
        // must also hold an "id", which the purchase thread sends as zfid.
        List<Map<String, Object>> listData=SpAdapter.getspinner3data();
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,listData,R.layout.spinner3_item, new String[]{"log","listname"}, new int[]{R.id.image,R.id.text});

        payspinner.setAdapter(simpleAdapter);
        //设置下拉事件
        payspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String listname=((Map) payspinner.getItemAtPosition(position)).get("listname").toString();
                // The selected method's name is shown as the activity title.
                setTitle(listname);
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        ly_zf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The whole payment row opens the dropdown, not just the small spinner.
                payspinner.performClick();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongdiangoumainew);
        setWindowStatus();
        // Set before any payment can start, so a WeChat result arriving later finds this instance.
        activity = this;
        cdgm_cname=(TextView) findViewById(R.id.cdgm_cname);
        cdgm_price=(TextView) findViewById(R.id.cdgm_price);
        text=(TextView) findViewById(R.id.text);
        spinner=(Spinner) findViewById(R.id.spinner);
        cdgmtitletext = (TextView) findViewById(R.id.cdgmtitletext);
        cdgmload = (ImageView) findViewById(R.id.cdgmload);
        sp_l=(LinearLayout) findViewById(R.id.sp_l);
        ly_zf=(LinearLayout) findViewById(R.id.ly_zf);
        menu_name=(TextView) findViewById(R.id.menu_name);
        ige_fanhui=(ImageView) findViewById(R.id.chongdiangoumainew_ige_fanhui);
        gmsave_btn=(Button) findViewById(R.id.gmsave_btn);
        gmsave_btn.setOnClickListener(gmsaveOnclick);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        //接收值
        Intent intent = getIntent();
        communityName=intent.getStringExtra("communityName");
        pid=intent.getStringExtra("pid");
        price=intent.getStringExtra("price");
        name=intent.getStringExtra("name");
        isLs=intent.getStringExtra("isLs");
        communityNo=intent.getStringExtra("communityNo");
        // A "yes" isLs, or a missing community number, skips the server lookup and hides the
        // battery-type spinner, so pid stays as passed in the intent.
        if(communityNo!=null&&!"".equals(communityNo)&&!"yes".equals(isLs)){
            loaddata();
        }else{
            text.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            menu_name.setVisibility(View.VISIBLE);
            cdgm_cname.setText(communityName);
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("充电缴费");
            menu_name.setText(name);


            cdgm_price.setText(price);
        }
        //加载支付方式
        payinit();




    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The screen reacts by result code only, not by request code. A null data intent throws
        // NullPointerException at getExtras, which the catch prints and ignores.
        try {
            Bundle bundle = data.getExtras();
            // Result code 1 brings a chosen community number; the screen then reloads that
            // community's info and battery types.
            if(resultCode==1){
                communityNo=bundle.getString("communityNo");
                loaddata();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Reuses the launching intent as the reply and adds communityNo and payflag "successed". The
     * result code is the caller's "resultCode" extra, or 1 if none was sent, and the static
     * reference is cleared as the screen finishes.
     */
    private void back(){
        Intent intent = getIntent();
        intent.putExtra("communityNo", communityNo);
        intent.putExtra("payflag","successed");
        ChongdianGmNewActivity.this.setResult(getIntent()
                .getIntExtra("resultCode", 1), intent);
        ChongdianGmNewActivity.this.finish();
        activity = null;
    }
    /**
     * Entries without "pid" are kept with an empty pid. "abtype", "abtypename" and "ext" are
     * required.
     */
    private void batterySpinner(JSONArray ja){
        // Rebuilds the list on each call, so a new community search replaces the old battery types
        // instead of adding to them.
        data_list = new ArrayList<CItem>();
        for (int i = 0; i < ja.length(); i++) {
            JSONObject j=ja.getJSONObject(i);
            String pid="";
            try {
                pid =j.getString("pid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            data_list.add(new CItem("",pid,j.getString("abtype"),j.getString("abtypename"),j.getString("ext")));
        }

        //适配器
        arr_adapter = new ArrayAdapter<CItem>(ChongdianGmNewActivity.this, android.R.layout.simple_spinner_item, data_list);
        //设置样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arr_adapter);
        // Setting the adapter makes the spinner report its first item, so the price and pid follow
        // the first entry until the user picks another.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CItem ct=	(CItem)parent.getItemAtPosition(position);
                cdgm_price.setText(ct.getExt());
                // Assigns the activity's pid field, which the purchase thread sends; the loop's
                // local pid is out of scope here.
                pid = ct.getpid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // The surrounding layout opens the battery-type dropdown in the same way the payment row
        // opens its own.
        sp_l.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });
    }




}
