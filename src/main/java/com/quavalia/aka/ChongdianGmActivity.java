/*
 * Lets the user pay a community's battery-charging fee by WeChat or Alipay. When a communityNo
 * extra is given, loaddata fetches the community's name, price and battery types in the
 * background, and SuccessResult fills the type spinner; the payment spinner comes from a fixed
 * list. The pay button posts a "paybattery" order. afgm then hands the reply to the WeChat SDK or
 * to Alipay's PayTask, depending on the payment id remembered in sentZfid. A successful Alipay
 * result in the handler, or code "0" passed to the static weixinPayResult, reaches back() through
 * the static activity reference; back() returns result 1 and closes the screen.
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

public class ChongdianGmActivity extends BaseActivity {
    private TextView  cdgm_cname,text;
    private Spinner spinner,payspinner;
    private LinearLayout sp_l,ly_zf;

    private String Tag_ChongdianGmActivity ="ChongdianGmActivity";

    private ArrayAdapter<CItem> arr_adapter;
    private List<CItem> data_list;
    private Button cdgm_search_btn,gmsave_btn;
    private TextView cdgm_price,gm_search_text,cdgmtitletext;
    private  String communityNo;

    private ImageView ige_fanhui,cdgmload;
    /**
     * Static so that the static weixinPayResult can reach the live screen. It is set in onCreate
     * and nulled in back, onDestroy and the back-arrow listener.
     */
    private static  ChongdianGmActivity activity = null;

    /**
     * The value 3 keeps Alipay results apart from the codes 0, 1 and 2 that the handler uses for
     * the background requests.
     */
    private  static  final int SDK_PAY_FLAG = 3;

    /**
     * Payment method id sent with the last order request, used when its reply arrives.
     */
    private String sentZfid;

    View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
        public void onClick(View v) {
            finish();
            activity = null;
        }
    };


    /**
     * Declared before runnable and crunnable because field initializers run in textual order, so
     * the handler is already set when they are constructed. Code 0 carries the community info, 1 a
     * failure, 2 the order reply, and SDK_PAY_FLAG the Alipay result map.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SuccessResult(msg.obj);
                    dissDilog();
                    break;
                case 1:
                    dissDilog();
                    failureResult(msg.obj);
                    break;
                case 2:
                    dissDilog();
                    afgm(msg.obj);
                    break;
                case  SDK_PAY_FLAG:{
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (activity != null) activity.back();
                    } else {
                        Toast.makeText(ChongdianGmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongdiangoumai);
        setWindowStatus();
        activity=this;
        cdgm_cname=(TextView)findViewById(R.id.cdgm_cname);
        cdgm_price=(TextView)findViewById(R.id.cdgm_price);
        text=(TextView) findViewById(R.id.text);
        spinner  = (Spinner)findViewById(R.id.spinner);
        cdgmtitletext=(TextView) findViewById(R.id.cdgmtitletext);
        cdgmload = (ImageView) findViewById(R.id.cdgmload);
        sp_l=(LinearLayout) findViewById(R.id.sp_l);
        ly_zf=(LinearLayout) findViewById(R.id.ly_zf);

        ige_fanhui=(ImageView)findViewById(R.id.chongdiangoumai_ige_fanhui);

        gmsave_btn=(Button) findViewById(R.id.gmsave_btn);
        gmsave_btn.setOnClickListener(gmsaveOnclick);

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);

        communityNo=getIntent().getStringExtra("communityNo");

        // Without a community there is nothing to load, so the spinning icon is hidden. Later, the
        // pay button refuses with a dialog.
        if(communityNo!=null&&!"".equals(communityNo)){
            loaddata();
        }else{
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("充电缴费");
        }
        // Runs in both branches, so the payment list is filled even when no community was passed.
        payinit();
    }


    private void payinit(){
        payspinner = (Spinner) findViewById(R.id.payspinner);
        List<Map<String, Object>> list=SpAdapter.getspinner3data();
        SimpleAdapter adapter = new SimpleAdapter(this,list,
                R.layout.spinner3_item,
                new String[]{"log", "listname"},
                new int[]{R.id.image, R.id.text});
        payspinner.setAdapter(adapter);
        // The selected map's "id" entry is what runnable sends as zfid. Its "listname" is used
        // here only to set the window title.
        payspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String listname=((Map<String, Object>) payspinner.getItemAtPosition(position)).get("listname").toString();
                setTitle(listname);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tapping the whole payment row opens the spinner's dropdown.
        ly_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payspinner.performClick();
            }
        });
    }


    /**
     * Built with code 2, so the handler routes the reply to afgm rather than to SuccessResult. If
     * no community or no battery type is selected, it sends nothing and returns a local JSON with
     * flag "inputError" and a message. afgm shows that message the same way it shows a server
     * reply with that flag.
     */
    MyRunnable runnable = new MyRunnable(2, 1, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject j = new JSONObject();
            j.put("userid", getSpStringForKey("userid"));
            j.put("key", getSpStringForKey("encryption_key"));

            JSONObject eo = new JSONObject();
            eo.put("flag","inputError");
            if(communityNo!=null&&!"".equals(communityNo)){


                CItem citem=(CItem)spinner.getSelectedItem();
                if(citem==null){
                    eo.put("errorAlertDialog","请选择充电小区");
                    return eo.toString();
                }
                String abtype=citem.getId();
                String zfid = ((Map<String, Object>) payspinner.getSelectedItem()).get("id").toString();

                j.put("communityNo",communityNo);
                j.put("abtype",abtype);
                j.put("zfid",zfid);
                // Stored before the call because the reply is handled separately in afgm, which
                // chooses between WeChat and Alipay by this value.
                sentZfid=zfid;
                return WebServiceHelper.webService(j.toString(), "paybattery");
            }else{
                eo.put("errorAlertDialog","请选择充电小区");
            }
            return eo.toString();
        }
    });

    /**
     * PayTask.payV2 blocks while Alipay runs, so it gets its own thread. The result map goes back
     * to the UI thread as an SDK_PAY_FLAG message. The order reply must contain orderInfo.
     */
    public void payV2(final JSONObject smap) {
        final String orderInfo=smap.getString("orderInfo");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChongdianGmActivity.this);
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



    private void afgm(Object obj){
        JSONObject jsonObject = JSONObject.fromString(obj.toString());

        // A reply with flag "inputError", whether built locally or sent by the server, only shows
        // its errorAlertDialog text and starts no payment.
        if(jsonObject.getString("flag").equals("inputError")){
            CustomDialog.Builder builder = new CustomDialog.Builder(this, jsonObject.getString("errorAlertDialog"));
            builder.create().show();
        }else{
            // The payment method is the one that was sent with the order request.
            String zfid = sentZfid;
            // "weixin" builds a PayReq from the reply's smap object, with the fixed package value
            // "Sign=WXPay". "zhifubao" starts Alipay. Any other id does nothing.
            if(zfid.equals("weixin")){
                JSONObject wjsonObject=jsonObject.getJSONObject("smap");
                PayReq request = new PayReq();
                request.appId = wjsonObject.getString("appid");
                request.partnerId = wjsonObject.getString("partnerid");
                request.prepayId= wjsonObject.getString("prepayid");
                request.nonceStr = wjsonObject.getString("noncestr");
                request.timeStamp = wjsonObject.getString("timestamp");
                request.packageValue = "Sign=WXPay";
                request.sign = wjsonObject.getString("paySign");
                request.extData            = "batteryOrder_gm";
                // The SDK is created and registered with the appid taken from the reply before the
                // request is sent.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wjsonObject.getString("appid"));
                msgApi.registerApp(wjsonObject.getString("appid"));
                msgApi.sendReq(request);

            }else if(zfid.equals("zhifubao")){
                payV2(jsonObject);
            }
        }

    }


    /**
     * Only code "0" counts as success and closes the screen. Other codes leave it open. With
     * activity null it does nothing.
     */
    public static void weixinPayResult(String code) {
        if(code.equals("0")){
            if (activity != null) activity.back();
        }
    }



    View.OnClickListener save=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
            mThread = new Thread(runnable);
            mThread.start();
        }
    };
    @Override
    public void onDestroy() {
        // After this, weixinPayResult and the Alipay branch of the handler find activity null and
        // skip back().
        activity=null;
        super.onDestroy();
    }

    /**
     * Shows a spinning icon while crunnable fetches the community. The icon turns once every 2000
     * ms and repeats 500 times after the first turn, so it spins for up to 501 × 2 s = 1002 s
     * unless SuccessResult or failureResult clears it first.
     */
    public void loaddata(){
        cdgmload.setVisibility(View.VISIBLE);
        cdgmtitletext.setText(" 加载中...");
        Animation circle_anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        circle_anim.setInterpolator(interpolator);
        circle_anim.setRepeatCount(500);  //设置重复次数
        circle_anim.setDuration(2*1000);
        cdgmload.startAnimation(circle_anim);
        mThread = new Thread(crunnable);
        mThread.start();

    }

    /**
     * Built with code 0, so the handler sends its reply to SuccessResult and then dismisses the
     * dialog.
     */
    MyRunnable crunnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject j = new JSONObject();

            j.put("userid", getSpStringForKey("userid"));
            j.put("key", getSpStringForKey("encryption_key"));
            j.put("communityNo",communityNo);
            return WebServiceHelper.webService(j.toString(), "getBatteryCommunityInfo");
        }
    });



    @Override
    public void SuccessResult(Object obj) {
        // A null or empty reply is read as a community that is not open for charging. communityNo
        // is cleared, so gmsaveOnclick then asks the user to pick a community instead of placing
        // an order.
        if (obj != null && !obj.toString().equals("")) {
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("充电缴费");
            JSONObject o =JSONObject.fromString(obj.toString());
            JSONObject jsonObject=o.getJSONObject("BatteryCommunity");
            cdgm_cname.setText(jsonObject.getString("communityName"));
            // mnprice is shown until a battery type is selected; after that, the type's ext value
            // replaces it.
            cdgm_price.setText(jsonObject.getString("mnprice"));
            JSONArray abtype=o.getJSONArray("abtype");
            batterySpinner(abtype);
        }else{
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("小区没有对外开放,请先申请");
            communityNo=null;
            cdgm_cname.setText("");
            cdgm_price.setText("");
        }

    }

    /**
     * communityNo stays set, so the pay button still submits. With no battery types loaded, the
     * spinner has no selection, and runnable returns the inputError for a missing community
     * choice.
     */
    @Override
    public void failureResult(Object obj) {
        cdgmload.clearAnimation();
        cdgmload.setVisibility(View.GONE);
        cdgmtitletext.setText("加载失败，请检查您的网络");
    }

    /**
     * Returns the incoming intent itself as the result data with code 1, after adding the
     * community and payflag "successed".
     */
    private void back(){
        Intent intent =getIntent();
        intent.putExtra("communityNo",communityNo);
        intent.putExtra("payflag","successed");
        setResult(1, intent);
        finish();
        activity=null;
    }



    /**
     * Each array element becomes a CItem of (empty string, pid, abtype, abtypename, ext). pid is
     * optional: if reading it throws, the trace is printed and pid stays "". For example,
     * {"abtype":"2","abtypename":"Month","ext":"30"} gives a CItem with pid "", and selecting it
     * shows price 30.
     */
    private  void batterySpinner(JSONArray array){
        data_list = new ArrayList<CItem>();
        for(int index=0;index<array.length();index++){
            JSONObject object = array.getJSONObject(index);

            String pid="";
            try {
                pid=object.getString("pid");
            } catch (Exception e) {
                e.printStackTrace();
            }

            CItem c = new CItem(
                    "",
                    pid,
                    object.getString("abtype"),
                    object.getString("abtypename"),
                    object.getString("ext"));
            data_list.add(c);
        }
        arr_adapter = new ArrayAdapter<CItem>(this,android.R.layout.simple_spinner_item, data_list);
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arr_adapter);

        // 已选择框监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CItem citem=(CItem)parent.getItemAtPosition(position);

                cdgm_price.setText(citem.getExt());

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });



    }

    View.OnClickListener gmsaveOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(communityNo==null||"".equals(communityNo)){
                CustomDialog.Builder builder = new CustomDialog.Builder(v.getContext(), "请选择小区");
                builder.create().show();
            }else{
                // The progress dialog is shown before the thread starts so it covers the order
                // request. The handler's case 2 dismisses it before afgm runs.
                dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
                mThread = new Thread(runnable);
                mThread.start();
            }

        }

    };





    View.OnClickListener searchOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(gm_search_text.getText().toString().trim().equals("")){
                CustomDialog.Builder builder = new CustomDialog.Builder(v.getContext(), "请输入小区名称");
                builder.create().show();
            }else{
                Intent i = new Intent(v.getContext(),ChongdianSearchCommunityActivity.class);
                i.putExtra("resultCode",1);

                i.putExtra("csearchtext",gm_search_text.getText().toString());
                startActivityForResult(i, 1);
            }
        }
    };

    View.OnClickListener proclick =new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(arg0.getContext(), ProActivity.class);
            intent.putExtra("resultCode",1);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 reloads the screen, and loaddata is called even if the communityNo
        // extra is missing. When the child returns no data, getExtras on the null intent throws,
        // and the catch ignores it.
        try {
            Bundle b = data.getExtras();
            if(resultCode ==1){
                communityNo=b.getString("communityNo");
                loaddata();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
