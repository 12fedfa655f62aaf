/*
 * Runs the parking-fee purchase screen: it loads the user's parking accounts from a web service,
 * lets the user cycle through them and pick a phone number and a payment method, then submits a
 * payment request and hands the returned order to the WeChat or Alipay SDK. Each web call runs on
 * a background thread through a MyRunnable, and its result comes back to the UI thread through
 * mHandler, whose message codes route it to initSuccess, SuccessResult, afgm or failureResult. The
 * fields communityNo, abtype and payZfid carry state from the displayed account and the submit
 * request to the payment step. A static reference to the live instance lets payment results that
 * arrive outside the normal flow show the success dialog.
 */
package com.quavalia.aka;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ChongdianTcActivity extends BaseActivity {
    private Spinner spinner;
    private ArrayAdapter<CItem> arr_adapter;
    private TextView cdgm_cname,cdgm_price,cdgmtitletext;
    private EditText cdgm_user;
    private ImageView cdgmload;
    private Button cd_change,cd_changeUser,cdgm_return_btn,gmsave_btn;
    private String communityNo,abtype;
    private String payZfid;
    /**
     * Accounts returned by batteryBuyInit; the entry at index i supplies the community, fee,
     * abtype and communityNo shown and submitted.
     */
    private JSONArray userbatteryaccountList;
    private List<CItem> data_list;
    private Spinner payspinner;
    private LinearLayout ly_zf,sp_l;
    private TextView mrbjt;
    private ayun_app myda;
    /**
     * Message code for the Alipay result, kept apart from the codes 0, 1, 2 and 5 that the
     * web-service runnables and the handler use.
     */
    private static final int SDK_PAY_FLAG = 3;
    private String Tag_ChongdianTcActivity = "ChongdianTcActivity";
    private IWXAPI api;				//微信
    /**
     * Index into userbatteryaccountList of the displayed account; reset to 0 on each successful
     * load and wrapped by cd_changeOnclick.
     */
    private int i = 0;
    /**
     * Set in onCreate and cleared on return and in onDestroy, so static payment callbacks reach
     * only a live instance and otherwise do nothing.
     */
    private static ChongdianTcActivity  activity = null;
    /**
     * Fills the payment-method spinner: each map's "log" entry goes to the image and "listname" to
     * the text, while its "id" entry is read later as the zfid sent to the server.
     */
    private void payinit(){
        //spinner数据源
        List < Map < String, Object >> listems = SpAdapter.getspinner3data();
        SimpleAdapter adapter = new SimpleAdapter(this, listems,
                R.layout.spinner3_item, new String[] { "log", "listname"},
                new int[] { R.id.image, R.id.text });
        payspinner.setAdapter(adapter);
        payspinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                // Items are the maps from getspinner3data, so the selected one is cast back to Map
                // to read its display name.
                String id = ((Map) payspinner.getItemAtPosition(arg2)).get("listname").toString();
                setTitle(id);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        ly_zf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Lets a tap anywhere on the surrounding row open the spinner's dropdown.
                payspinner.performClick();
            }
        });

    }
    /**
     * Reads orderInfo from the server reply and starts Alipay checkout; the result map is posted
     * to mHandler with SDK_PAY_FLAG so it is handled on the UI thread.
     */
    public void payV2(JSONObject smap)
    {
        final String orderInfo = smap.getString("orderInfo");   // 订单信息
        Runnable runnable2 = new Runnable() {
            public void run() {
                PayTask alipay = new PayTask(ChongdianTcActivity.this);
                // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs on its own
                // thread rather than the UI thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(runnable2);
        payThread.start();
    }
    private void afgm(Object comments){
        try {
            if (comments != null && (!comments.toString().equals(""))) {
                // Rejects empty JSON bodies such as "{}", "[]" or "[null]" before parsing, so only
                // a real object reaches the flag check.
                if (comments != null && !comments.toString().equals("") && !comments.toString().equals("{}") && !comments.toString().equals("[]") && !comments.toString().equals("[null]")) {
                    JSONObject jsonObject = JSONObject.fromString(comments.toString());
                    // "inputError" is also the flag the submit runnable builds for its own checks,
                    // so local validation errors and server errors show in the same dialog.
                    if (jsonObject.getString("flag").equals("inputError")) {
                        new CustomDialog.Builder(this, jsonObject.getString("errorAlertDialog")).create().show();
                    } else {
                        // The payment method is the zfid that was sent with the request, so
                        // changing the selection while the request is running does not switch
                        // the branch.
                        String id = payZfid;
                        // Any zfid other than "weixin" or "zhifubao" leaves the reply unused and
                        // nothing further happens.
                        if (id.equals("weixin")) {
                            JSONObject smap = jsonObject.getJSONObject("smap");
                            PayReq req = new PayReq();
                            req.appId = smap.getString("appid");
                            req.partnerId = smap.getString("partnerid");
                            req.prepayId = smap.getString("prepayid");
                            req.nonceStr = smap.getString("noncestr");
                            req.timeStamp = smap.getString("timestamp");
                            // The package value is fixed rather than read from smap; every other
                            // signed field comes from the server reply.
                            req.packageValue = "Sign=WXPay";
                            req.sign = smap.getString("paySign");
                            req.extData = "parkingorder";
                            api.sendReq(req);
                        } else if (id.equals("zhifubao")) {
                            payV2(jsonObject);
                        }
                    }
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the result code "0" shows the success dialog; any other code, or no live instance,
     * leaves the screen unchanged.
     */
    public static void weixinPayResult(String result){
        if(result.equals("0")){
            if (activity != null) activity.back();
        }
    }
    /**
     * Routes background results on the UI thread: codes 0, 1, 2 and 5 first dismiss the progress
     * dialog (case 0 after showing its result), while the Alipay code does not.
     */
    protected Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case  0:
                    ChongdianTcActivity.this.SuccessResult(msg.obj);
                    dissDilog();
                    break;
                case  1:
                    dissDilog();
                    ChongdianTcActivity.this.failureResult(msg.obj);
                    break;
                case  2:
                    dissDilog();
                    ChongdianTcActivity.this.afgm(msg.obj);
                    break;
                case  SDK_PAY_FLAG:
                    // Wraps the raw map from PayTask to read its resultStatus.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (ChongdianTcActivity.activity != null) {
                            ChongdianTcActivity.activity.back();
                        }
                    } else {
                        // Any status other than 9000, including cancellation, shows the same
                        // failure toast.
                        Toast.makeText(ChongdianTcActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case  5:
                    dissDilog();
                    ChongdianTcActivity.this.initSuccess(msg.obj);
                    break;
            }
        };
    };
    /**
     * Submit request: the 2 matches the handler case that calls afgm and the 1 the failure case.
     * Validation failures return a local inputError JSON string instead of calling the server.
     */
    MyRunnable runnable = new MyRunnable(2,1,mHandler,new IThreadCallback() {
        public Object doInThread() throws Exception {
            JSONObject obj = new JSONObject();
            obj.put("userid", getSpStringForKey("userid"));
            obj.put("key", getSpStringForKey("encryption_key"));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("flag","inputError");
            // An empty communityNo means no account is loaded, for example after an empty
            // initSuccess reply.
            if(communityNo == null || "".equals(communityNo)){
                jsonObj.put("errorAlertDialog","请选择停车小区");
                return jsonObj.toString();
            }
            String userid = cdgm_user.getText().toString();
            // Only the length is checked: any 11-character entry passes, while a 10-character one
            // returns the phone-number error.
            if ((userid.length()) == 11){
            }else{
                jsonObj.put("errorAlertDialog","请输入正确的手机号码");
                return jsonObj.toString();
            }
            // Reads the "id" entry of the selected payment-method map, such as "weixin" or
            // "zhifubao" as tested in afgm.
            String zfid = ((Map) payspinner.getSelectedItem()).get("id").toString();
            obj.put("communityNo",communityNo);
            obj.put("cdgm_user",userid);
            obj.put("abtype",abtype);
            obj.put("zfid",zfid);
            // Saved before the call so afgm uses the method this request was sent with.
            payZfid = zfid;
            return  WebServiceHelper.webService(obj.toString(), "payParking");
        }
    });
    /**
     * Community-info request; the 0 matches the handler case that calls SuccessResult, which reads
     * BatteryCommunity from the reply.
     */
    MyRunnable crunnable = new MyRunnable(0,1,mHandler,new IThreadCallback() {
        public Object doInThread() throws Exception {
            JSONObject obj = new JSONObject();
            obj.put("userid", getSpStringForKey("userid"));
            obj.put("key", getSpStringForKey("encryption_key"));
            obj.put("communityNo",communityNo);
            return  WebServiceHelper.webService(obj.toString(), "getBatteryCommunityInfo");
        }
    });
    /**
     * Initial account-list request; the 5 matches the handler case that calls initSuccess.
     */
    MyRunnable initrunnable = new MyRunnable(5,1,mHandler,new IThreadCallback() {
        public Object doInThread() throws Exception {
            JSONObject obj = new JSONObject();
            obj.put("userid", getSpStringForKey("userid"));
            obj.put("key", getSpStringForKey("encryption_key"));
            obj.put("communityNo",communityNo);
            return  WebServiceHelper.webService(obj.toString(), "batteryBuyInit");
        }
    });
    /**
     * Binds the views and their click listeners; it must run before init and payinit, which use
     * cdgmload, payspinner and ly_zf.
     */
    private void initviewok() {
        cdgm_cname = (TextView) findViewById(R.id.cdgm_cname);
        cdgm_price = (TextView) findViewById(R.id.cdgm_price);
        cdgmtitletext = (TextView) findViewById(R.id.cdgmtitletext);
        cdgmload = (ImageView) findViewById(R.id.cdgmload);
        sp_l = (LinearLayout) findViewById(R.id.sp_l);
        ly_zf = (LinearLayout) findViewById(R.id.ly_zf);
        cdgm_user = (EditText) findViewById(R.id.cdgm_user);
        // Prefills the phone field with the stored userid.
        cdgm_user.setText(getSpStringForKey("userid"));
        cdgm_return_btn = (Button) findViewById(R.id.cdgm_return_btn);
        gmsave_btn = (Button) findViewById(R.id.gmsave_btn);
        mrbjt = (TextView)findViewById(R.id.mrbjt);
        cd_changeUser = (Button) findViewById(R.id.cd_changeUser);
        cd_changeUser.setOnClickListener(cd_changeUserOnclick);
        cd_change = (Button) findViewById(R.id.cd_change);
        payspinner = (Spinner) findViewById(R.id.payspinner);
        gmsave_btn.setOnClickListener(gmsaveOnclick);
        cd_change.setOnClickListener(cd_changeOnclick);
        cdgm_user.setOnClickListener(cdgm_useronclick);
        cdgm_return_btn.setOnClickListener(cdgm_return_btnonclick);
    }
    /**
     * Shared success path for both WeChat and Alipay: it only shows the payment-success dialog and
     * leaves the screen open.
     */
    private void back(){
        new CustomDialog.Builder(this, "支付成功").create().show();
    }
    /**
     * Opens new_showphone for a result; onActivityResult reads the state, name and number back
     * from the same bundle keys under window_no_newshowphone.
     */
    private void newshowphone(){
        Intent intent = new Intent(this, new_showphone.class);
        Bundle bundle = new Bundle();
        bundle.putInt(myda.Bundle_newshowphone_states, myda.Acitvity_newshowphone);
        bundle.putString(myda.Bundle_newshowphone_name, "test");
        bundle.putString(myda.Bundle_newshowphone_no, "01234567890");
        intent.putExtra(myda.Bundle_newshowphone_extra, bundle);
        startActivityForResult(intent, myda.window_no_newshowphone);
    }
    /**
     * When permission is missing it only requests it with code 1; the picker does not open in that
     * call, so the user has to tap again after granting.
     */
    private void shownewphone(){
        //判断是否有读取联系人权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            //申请读取联系人权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            newshowphone();
        }
    }
    View.OnClickListener cd_changeUserOnclick = new View.OnClickListener() {
        public void onClick(final View v) {
            shownewphone();
        }
    };
    View.OnClickListener cd_changeOnclick = new View.OnClickListener() {
        public void onClick(final View v) {
            // Cycles through the accounts, wrapping to the first: with three accounts and i at 2,
            // i becomes 3 and is reset to 0.
            if(userbatteryaccountList != null && userbatteryaccountList.length() > 0) {
                i++;
                if (i >= userbatteryaccountList.length()) {
                    i = 0;
                }
                createBuyInfo();
            }
        }
    };
    View.OnClickListener gmsaveOnclick = new View.OnClickListener() {
        public void onClick(final View v) {
            // communityNo is set by createBuyInfo, so this blocks submission until an account has
            // been loaded.
            if(communityNo == null || "".equals(communityNo)) {
                new CustomDialog.Builder(v.getContext(), "您还没有申请停车小区，请前往申请").create().show();
            } else{
                // The progress dialog is dismissed by the handler's case 2 or case 1 once the
                // submit runnable finishes.
                dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …", true, true);
                mThread = new Thread(runnable);
                mThread.start();
            }
        }
    };
    View.OnClickListener cdgm_useronclick = new View.OnClickListener() {
        public void onClick(final View v) {
            // Clears the contact name when the number field is tapped, since an edited number may
            // no longer belong to that contact.
            mrbjt.setText("");
        }
    };
    View.OnClickListener cdgm_return_btnonclick = new View.OnClickListener() {
        public void onClick(final View v) {
            ChongdianTcActivity.this.finish();
            // Clears the static reference immediately so later payment callbacks do not show a
            // dialog on a finishing screen.
            activity = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongdiantc);
        setWindowStatus();
        // Published before any request starts so payment callbacks can reach this instance.
        activity = this;
        myda = (ayun_app) getApplication();
        // Creates the WeChat handle that afgm uses to send PayReq.
        api = WXAPIFactory.createWXAPI(ChongdianTcActivity.this,"WECHAT_APP_ID");
        initviewok();
        init();
        payinit();
    }
    @Override
    public void onDestroy(){
        activity = null;
        super.onDestroy();
    }
    /**
     * Shows the spinning loader and fetches community info for the current communityNo; its result
     * arrives in SuccessResult or failureResult.
     */
    public void loaddata(){
        cdgmload.setVisibility(View.VISIBLE);
        cdgmtitletext.setText(" 加载中...");
        RotateAnimation rotate = new RotateAnimation(0f, 360f,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // 500 repeats of a 2000 ms turn keep the loader spinning for about 1002 seconds unless a
        // result handler clears it first.
        rotate.setRepeatCount(500);
        rotate.setDuration(2000);//设置动画持续周期
        cdgmload.startAnimation(rotate);
        mThread = new Thread(crunnable);
        mThread.start();
    }
    /**
     * Same loader as loaddata, but it fetches the account list for initSuccess.
     */
    public void init(){
        cdgmload.setVisibility(View.VISIBLE);
        cdgmtitletext.setText(" 加载中...");
        RotateAnimation rotate = new RotateAnimation(0f, 360f,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setRepeatCount(500);
        rotate.setDuration(2000);//设置动画持续周期
        cdgmload.startAnimation(rotate);
        mThread = new Thread(initrunnable);
        mThread.start();
    }
    /**
     * Stops the loader and, on flag "SUCCESSED", replaces the account list and shows its first
     * entry; parse errors are printed and the fields keep their previous values.
     */
    public void initSuccess(Object comments) {
        cdgmload.clearAnimation();
        cdgmload.setVisibility(View.GONE);
        cdgmtitletext.setText("停车场地费");
        if (comments != null && (!comments.toString().equals(""))) {
            try {
                JSONObject jsonObject = JSONObject.fromString(comments.toString());
                if (jsonObject.get("flag").equals("SUCCESSED")) {
                    userbatteryaccountList = JSONArray.fromString(jsonObject.getString("userbatteryaccountList"));
                    i = 0;
                    createBuyInfo();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // An empty reply clears communityNo so gmsaveOnclick refuses to submit and the user is
            // told to apply first.
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("您还没有申请停车小区用户");
            communityNo = null;
            cdgm_cname.setText("");
            cdgm_price.setText("");
        }
    }
    /**
     * Copies the entry at i to the screen and into abtype and communityNo, which the submit
     * runnable sends, so the displayed account is always the one paid for.
     */
    private void createBuyInfo(){
        JSONObject jsonObject = userbatteryaccountList.getJSONObject(i);
        cdgm_cname.setText(jsonObject.getString("communityName"));
        // A missing or empty parkingFee shows as "0.0" instead of a blank price.
        if(jsonObject.getString("parkingFee") == null || "".equals(jsonObject.getString("parkingFee"))){
            cdgm_price.setText("0.0");
        }else{
            cdgm_price.setText(jsonObject.getString("parkingFee"));
        }
        abtype = jsonObject.getString("abtype");
        communityNo = jsonObject.getString("communityNo");
    }
    /**
     * Shows the community name and mnprice from BatteryCommunity; an empty reply clears
     * communityNo and the fields in the same way initSuccess does.
     */
    public void SuccessResult(Object comments) {
        if (comments != null && (!comments.toString().equals(""))){
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("停车缴费");
            JSONObject jsonObject = JSONObject.fromString(comments.toString());
            JSONObject bjsonObject = jsonObject.getJSONObject("BatteryCommunity");
            cdgm_cname.setText(bjsonObject.getString("communityName"));
            cdgm_price.setText(bjsonObject.getString("mnprice"));
        }else{
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("小区没有对外开放,请先申请");
            communityNo = null;
            cdgm_cname.setText("");
            cdgm_price.setText("");
        }
    }
    /**
     * Called for the runnables' failure code; it only stops the loader and shows a network-error
     * title.
     */
    public void failureResult(Object comments) {
        cdgmload.clearAnimation();
        cdgmload.setVisibility(View.GONE);
        cdgmtitletext.setText("加载失败，请检查您的网络");
    }
    /**
     * Handles two kinds of result: the new_showphone picker, matched by request code and its own
     * result code, and any RESULT_OK result carrying a contact URI.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == myda.window_no_newshowphone && resultCode == myda.Acitvity_newshowphone){
            if(data == null){
                return;
            }else{
                Bundle tbuder = data.getBundleExtra(myda.Bundle_newshowphone_extra);
                int s = tbuder.getInt(myda.Bundle_newshowphone_states);
                // Only state 1 copies the returned number and name; other states leave the fields
                // as they were.
                if(s == 1){
                    String name = tbuder.getString(myda.Bundle_newshowphone_name);
                    String no = tbuder.getString(myda.Bundle_newshowphone_no);
                    cdgm_user.setText(no);
                    mrbjt.setText(name);
                }
            }
        }
        // This branch assumes the result data is a contact URI; exceptions while reading it are
        // printed and the fields are left unchanged.
        if(resultCode == RESULT_OK) { //是否选择，没选择就不会继续
            if(data == null){
                return ;
            }
            try{
                ContentResolver cr = this.getContentResolver();
                Cursor cs = managedQuery(data.getData(),null,null,null,null);
                cs.moveToFirst();
                String Name = cs.getString(cs.getColumnIndex("display_name"));
                String ContactId = cs.getString(cs.getColumnIndex("_id"));//获取联系人ID
                // Looks up every phone number stored for the picked contact by its id.
                Cursor Phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + ContactId, null,null);//获取联系人电话类
                while (Phone.moveToNext()) {
                    // Strips the country prefix, spaces and hyphens so the number fits the
                    // 11-character check: "+86 100-0000-0000" becomes "10000000000". When a
                    // contact has several numbers, the last one read stays in the field.
                    String No = Phone.getString(Phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace("+86","").replace(" ","").replace("-","");
                    cdgm_user.setText(No);
                    mrbjt.setText(Name);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
