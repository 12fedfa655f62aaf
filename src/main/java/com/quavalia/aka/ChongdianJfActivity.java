/*
 * Runs a screen where the user buys a charging package for one of their charging communities and
 * pays through WeChat or Alipay. onCreate starts the batteryBuyInit request on a worker thread.
 * mHandler hands its reply to initSuccess, which picks an account entry. createBuyInfo then shows
 * that entry's name, price and communityNo and fills the package spinner. The pay button asks for
 * confirmation and then runs the order job, whose reply goes to afgm; afgm reads payZfid, which
 * that job stored, to choose the payment SDK. Results come back through mHandler's SDK_PAY_FLAG
 * case or the static weixinPayResult, and both reach the live screen through the static activity
 * field.
 */
package com.quavalia.aka;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.quavalia.util.CustomDialog1;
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

public class ChongdianJfActivity extends BaseActivity {
    /**
     * Phone number the package is bought for. onCreate fills it with the stored userid, the
     * contact pickers overwrite it, and the order job accepts only a value exactly 11 characters
     * long.
     */
    private EditText cdgm_user;
    private ImageView cdgm_ige_fanhui, cdgmload;
    /**
     * Shows the name of the contact whose number was picked; cdgm_useronclick clears it.
     */
    private TextView cdgmtitletext, mrbjt;

    private ArrayAdapter<CItem> arr_adapter;
    private String Tag_ChongdianJfActivity = "ChongdianJfActivity";
    /**
     * Items behind the package spinner. batterySpinner replaces the list on every call, and
     * addlscdjf appends to whatever list is current.
     */
    private List<CItem> data_list;
    private Spinner spinner, payspinner;
    /**
     * Payment channel id of the last order. The order job writes it on its worker thread just
     * before the web call, and afgm reads it on the main thread when the reply arrives, so the
     * channel always belongs to the order being answered.
     */
    private String payZfid;
    private TextView cdgm_cname, cdgm_price;

    /**
     * Account entries from the batteryBuyInit reply; batteryIndex selects the one shown.
     */
    private JSONArray userbatteryaccountList;
    private Button gmsave_btn, cd_change, cd_changeUser;
    /**
     * Community the order is for. Null or empty blocks buying in both gmsaveOnclick and the order
     * job. createBuyInfo sets it and the failure paths reset it to null.
     */
    private String communityNo;
    private LinearLayout sp_l, ly_zf;

    /**
     * Handler case for the Alipay result map; it is kept apart from the 0, 1, 2 and 5 cases used
     * by the web jobs.
     */
    private static final int SDK_PAY_FLAG = 3;

    private IWXAPI api;
    private String abtype_id = "0", lscd_objstr = "";
    /**
     * CONTACT_PICKER_RESULT is the request code the second branch of onActivityResult checks for.
     */
    private int flag_is_ls = 0, CONTACT_PICKER_RESULT = 100;
    /**
     * The application object, cast in onCreate. It supplies the keys and request codes shared with
     * the new_showphone screen.
     */
    ayun_app myda;
    /**
     * Static link to the live screen, so the static weixinPayResult can reach it. It is set in
     * onCreate and cleared in onDestroy and by the back arrow, so results that arrive later are
     * dropped.
     */
    private static ChongdianJfActivity activity;//静态化

    /**
     * "temp" means the launching intent named no community; any other value steers initSuccess to
     * the matching entry and filters addlscdjf.
     */
    private String communityName = "temp";
    /**
     * Index into userbatteryaccountList, starting at 0 and wrapped around by cd_changeOnclick.
     */
    private int batteryIndex = 0;

    /**
     * Keeps getIntent pointing at the newest intent. The community is read only in onCreate, so a
     * new intent does not reload the data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Fills the payment spinner from SpAdapter's list of maps, binding the "log" key to the image
     * and "listname" to the text. The order job later reads the selected map's "id" as the
     * channel.
     */
    private void payinit() {
        payspinner = (Spinner) findViewById(R.id.payspinner);
        List<Map<String, Object>> datalist = SpAdapter.getspinner3data();
        SimpleAdapter adapter = new SimpleAdapter(this, datalist,
                R.layout.spinner3_item, new String[]{"log", "listname"},
                new int[]{R.id.image, R.id.text});
        payspinner.setAdapter(adapter);
        payspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = (Map<String, Object>) payspinner.getItemAtPosition(position);
                String name = map.get("listname").toString();
                // Copies the chosen channel's display name into the window title.
                ChongdianJfActivity.this.setTitle(name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ly_zf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping anywhere on the payment row opens the spinner's dropdown.
                payspinner.performClick();
            }
        });

    }

    /**
     * Takes the order reply, pulls orderInfo out of it and runs the blocking PayTask.payV2 call on
     * a new thread, because the Alipay SDK must not be called on the UI thread. The result map is
     * posted to mHandler as SDK_PAY_FLAG, so it is handled on the main thread.
     */
    public void payV2(JSONObject resultStatus) {
        final String orderInfo = resultStatus.getString("orderInfo");
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChongdianJfActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the reply to the order job. Replies flagged "inputError", whether built locally by
     * the job or sent by the server, only show errorAlertDialog. Otherwise the payment channel sent
     * with the order decides the flow. A channel id other than "weixin" or "zhifubao" does nothing.
     */
    private void afgm(Object result) {

        // Any reply that is not flagged inputError is taken as a successful order that carries
        // payment data.
        JSONObject obj = JSONObject.fromString(result.toString());
        if (obj.getString("flag").equals("inputError")) {
            new CustomDialog.Builder(
                    this,
                    obj.getString("errorAlertDialog")
            ).create().show();
            return;
        }

        // Set by the same order job that produced this reply.
        String paystyle = payZfid;
        if (paystyle.equals("weixin")) {
            // Builds a WeChat pay request from the fields of the server's "smap" object.
            // packageValue is the fixed "Sign=WXPay", and extData is a fixed tag that travels with
            // the request.
            JSONObject smap = obj.getJSONObject("smap");
            PayReq request = new PayReq();
            request.appId = smap.getString("appid");

            request.partnerId = smap.getString("partnerid");
            request.prepayId = smap.getString("prepayid");
            request.nonceStr = smap.getString("noncestr");
            request.timeStamp = smap.getString("timestamp");
            request.packageValue = "Sign=WXPay";
            request.sign = smap.getString("paySign");
            request.extData = "batteryorder";

            // Registers the app id from the reply before sending. The outcome does not come back
            // here; it arrives later through weixinPayResult.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, smap.getString("appid"));
            wxApi.registerApp(smap.getString("appid"));

            wxApi.sendReq(request);
        } else if (paystyle.equals("zhifubao")) {
            payV2(obj);
        }
    }

    /**
     * A field created while the activity is constructed on the main thread, so every case runs on
     * the UI thread. 0 is the community info reply, 1 a failure, 2 the order reply, 5 the init
     * reply and SDK_PAY_FLAG the Alipay result.
     */
    protected Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Unlike the other cases, this one handles the result before dissDilog.
                    SuccessResult(message.obj);
                    dissDilog();
                    break;
                case 1:
                    dissDilog();
                    failureResult(message.obj);
                    break;
                case 2:
                    dissDilog();
                    afgm(message.obj);
                    break;
                case 5:
                    dissDilog();
                    initSuccess(message.obj);
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Goes through the static reference, so it does nothing if the screen
                        // was closed while Alipay was open.
                        if (activity != null) activity.back();
                    } else {
                        // Every status other than 9000, cancellation included, ends up here.
                        Toast.makeText(ChongdianJfActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    /**
     * Order job. Its first argument equals the handler case that passes replies to afgm. It either
     * returns a local error JSON or calls the server and returns its reply.
     */
    MyRunnable runnable = new MyRunnable(2, 1,
            mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {
            // Every request carries the stored userid and encryption_key.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userid", getSpStringForKey("userid"));
            jsonObj.put("key", getSpStringForKey("encryption_key"));

            // Shaped like a server reply with flag inputError, so afgm shows errorAlertDialog in a
            // dialog and stops.
            JSONObject errorobj = new JSONObject();
            errorobj.put("flag", "inputError");
            if (communityNo == null || "".equals(communityNo)) {
                errorobj.put("errorAlertDialog", "请选择充电小区");
                return errorobj.toString();
            }

            String cdgm_tel = cdgm_user.getText().toString();

            // Only the length is checked, so a 10-character entry is rejected and any 11
            // characters pass.
            if (cdgm_tel.length() != 11) {
                errorobj.put("errorAlertDialog", "请输入正确的手机号码");
                return errorobj.toString();
            }

            // If reading pid throws, for example because nothing is selected, pid falls back to ""
            // and the paybattery branch is taken.
            String pid = "";
            try {
                pid = ((CItem) spinner.getSelectedItem()).getpid();
            } catch (Exception e) {
                e.printStackTrace();
                pid = "";
            }

            // A package without pid is ordered through paybattery. One with pid goes through
            // newPaybattery, which gets the same fields plus pid.
            if (pid.equals("")) {
                String troopid = ((CItem) spinner.getSelectedItem()).getId();
                String zfid = ((Map<String, Object>) payspinner.getSelectedItem()).get("id").toString();
                jsonObj.put("communityNo", communityNo);
                jsonObj.put("cdgm_user", cdgm_tel);
                jsonObj.put("abtype", troopid);
                jsonObj.put("zfid", zfid);
                payZfid = zfid;
                String result = WebServiceHelper.webService(jsonObj.toString(),
                        "paybattery");

                return result;
            } else {
                String troopid = ((CItem) spinner.getSelectedItem()).getId();
                String zfid = ((Map<String, Object>) payspinner.getSelectedItem()).get("id").toString();

                jsonObj.put("communityNo", communityNo);
                jsonObj.put("cdgm_user", cdgm_tel);
                jsonObj.put("abtype", troopid);
                jsonObj.put("zfid", zfid);
                payZfid = zfid;
                jsonObj.put("pid", pid);
                String result = WebServiceHelper.webService(jsonObj.toString(),
                        "newPaybattery");
                return result;
            }

        }
    });
    /**
     * Fetches the current community's info. Its first argument equals the handler case that calls
     * SuccessResult, and loaddata starts it.
     */
    MyRunnable crunnable = new MyRunnable(0, 1,
            mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userid", getSpStringForKey("userid"));
            jsonObj.put("key", getSpStringForKey("encryption_key"));
            jsonObj.put("communityNo", communityNo);

            String result = WebServiceHelper.webService(jsonObj.toString(),
                    "getBatteryCommunityInfo");
            return result;
        }
    });
    /**
     * Fetches the user's charging accounts for the buy screen. Its first argument equals the
     * handler case that calls initSuccess, and init starts it.
     */
    MyRunnable initrunnable = new MyRunnable(5, 1,
            mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userid", getSpStringForKey("userid"));
            jsonObj.put("key", getSpStringForKey("encryption_key"));
            jsonObj.put("communityNo", communityNo);
            String result = WebServiceHelper.webService(jsonObj.toString(),
                    "batteryBuyInit");
            return result;
        }
    });

    /**
     * Called from outside with the WeChat result code as a string. Only "0" shows the success
     * dialog, and only with an open screen in activity.
     */
    public static void weixinPayResult(String result) {
        if (result.equals("0")) {
            if (activity != null) activity.back();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the screen is torn down, so a later WeChat or Alipay callback skips the
        // dialog.
        activity = null;
        super.onDestroy();
    }

    /**
     * Shows the loading icon turning about its own centre, 2000 ms per turn. setRepeatCount(500)
     * allows 501 turns, 1002 s in all, unless SuccessResult or failureResult clears it first. Then
     * it starts crunnable.
     */
    public void loaddata() {
        cdgmload.setVisibility(View.VISIBLE);
        cdgmtitletext.setText(" 加载中...");
        Animation animation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setRepeatCount(500);
        animation.setDuration(2000);
        cdgmload.startAnimation(animation);
        mThread = new Thread(crunnable);
        mThread.start();
    }

    OnClickListener cd_changeUserOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Checks the contacts permission first.
            shownewphone();
        }
    };

    OnClickListener cd_changeOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no accounts loaded there is nothing to switch to.
            if (userbatteryaccountList == null || userbatteryaccountList.length() <= 0) {
                return;
            }
            // Moves to the next account and wraps around: with 3 entries, index 2 becomes 3, which
            // wraps to 0.
            batteryIndex++;
            if (batteryIndex >= userbatteryaccountList.length()) {
                batteryIndex = 0;

            }
            createBuyInfo();
        }
    };

    /**
     * Same loading animation as loaddata, but starts the batteryBuyInit job.
     */
    public void init() {
        cdgmload.setVisibility(View.VISIBLE);
        cdgmtitletext.setText(" 加载中...");
        Animation animation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setRepeatCount(500);
        animation.setDuration(2000);
        cdgmload.startAnimation(animation);
        mThread = new Thread(initrunnable);
        mThread.start();
    }

    /**
     * An empty reply means the user has no charging community, and the community fields are
     * cleared. For a reply flagged SUCCESSED, the account list is parsed, an entry is chosen and
     * shown. Any other flag returns with the loading icon hidden and the plain title.
     */
    public void initSuccess(Object result) {
        cdgmload.clearAnimation();
        cdgmload.setVisibility(View.GONE);
        cdgmtitletext.setText("充电缴费");
        if (result == null || result.toString().equals("")) {
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("您还没有申请充电小区用户");
            communityNo = null;
            cdgm_cname.setText("");
            cdgm_price.setText("");
            return;
        }
        try {
            JSONObject o = JSONObject.fromString(result.toString());
            if (o.get("flag").equals("SUCCESSED")) {
                userbatteryaccountList = JSONArray.fromString(o.getString("userbatteryaccountList"));
            } else {
                return;
            }

            // There is no break, so the last matching name wins: for names A, B, A and
            // communityName A, batteryIndex ends at 2. If nothing matches, batteryIndex keeps its
            // current value.
            if (!communityName.equals("temp")) {
                JSONObject jsonObject = null;
                for (int i = 0; i < userbatteryaccountList.length(); i++) {
                    jsonObject = userbatteryaccountList.optJSONObject(i);
                    if (communityName.equals(jsonObject.optString("communityName"))) {
                        batteryIndex = i;
                    }
                }
            } else {
                batteryIndex = 0;
            }

            createBuyInfo();
        } catch (Exception e) {
            e.printStackTrace();
            // If the list parsed but is empty, createBuyInfo fails on index 0 and the title says
            // the user has no community. Any other failure, including a parse error before the
            // list was set, shows the load-failed text.
            cdgmtitletext.setText(userbatteryaccountList != null && userbatteryaccountList.length() == 0 ? "您还没有申请充电小区用户" : "加载失败");
            communityNo = null;
            cdgm_cname.setText("");
            cdgm_price.setText("");
        }


    }


    /**
     * Shows the entry at batteryIndex and makes its communityNo the target of the next order. It
     * then rebuilds the package spinner from the entry's atypelist. Once the spinner reports its
     * first selection, the price shown becomes that package's ext instead of mnprice.
     */
    private void createBuyInfo() {
        JSONObject jsonObject = userbatteryaccountList.getJSONObject(batteryIndex);
        cdgm_cname.setText(jsonObject.getString("communityName"));
        cdgm_price.setText(jsonObject.getString("mnprice"));
        communityNo = jsonObject.getString("communityNo");

        abtype_id = "0";
        // abtype is optional; if reading it throws, abtype_id stays "0".
        try {
            abtype_id = jsonObject.getString("abtype");
        } catch (Exception e) {
            e.printStackTrace();
            abtype_id = "0";
        }

        batterySpinner(JSONArray.fromString(jsonObject.getString("atypelist")));
    }

    @Override
    public void SuccessResult(Object result) {
        // An empty reply means the community is not open, so communityNo is cleared and buying is
        // blocked.
        if (result == null || result.toString().equals("")) {
            cdgmload.clearAnimation();
            cdgmload.setVisibility(View.GONE);
            cdgmtitletext.setText("小区没有对外开放,请先申请");
            communityNo = null;
            cdgm_cname.setText("");
            cdgm_price.setText("");
            return;
        }
        cdgmload.clearAnimation();
        cdgmload.setVisibility(View.GONE);
        cdgmtitletext.setText("充电缴费");
        // Shows the BatteryCommunity name and price but leaves communityNo as it was.
        JSONObject o = JSONObject.fromString(result.toString());
        JSONObject jsonObject = o.getJSONObject("BatteryCommunity");
        cdgm_cname.setText(jsonObject.getString("communityName"));
        cdgm_price.setText(jsonObject.getString("mnprice"));
    }

    @Override
    public void failureResult(Object result) {
        // The fields keep their previous values; only the title changes.
        cdgmload.clearAnimation();
        cdgmload.setVisibility(View.GONE);
        cdgmtitletext.setText("加载失败，请检查您的网络");
    }

    OnClickListener ige_fanhui_onclick = new OnClickListener() {

        public void onClick(View v) {
            // The static link is cleared here too, right after finish, not only in onDestroy.
            ChongdianJfActivity.this.finish();
            ChongdianJfActivity.activity = null;
        }
    };
    OnClickListener gmsaveOnclick = new OnClickListener() {

        public void onClick(View v) {

            // Same check as in the order job, made before any dialog is shown.
            if (communityNo == null || "".equals(communityNo)) {
                new CustomDialog.Builder(
                        v.getContext(),
                        "您还没有申请充电小区，请前往申请"
                ).create().show();
                return;
            }
            // The price is empty, for example, when the package spinner holds only the blank item
            // batterySpinner adds for an empty atypelist.
            if (cdgm_price.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(),
                        "小区未开放套餐，敬请期待！", Toast.LENGTH_SHORT).show();
                return;
            }
            CustomDialog1.Builder builder = new CustomDialog1.Builder(
                    v.getContext(),
                    "请确认"
            );
            builder.setTitle("请确认");
            builder.setMessage("您要购买的充电套餐的小区是"
                    + cdgm_cname.getText().toString());
            builder.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The order job starts only after confirmation; pressing 返回 just
                            // closes the dialog.
                            mThread = new Thread(runnable);
                            mThread.start();
                        }
                    });
            builder.setNegativeButton("返回",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            builder.create().show();
        }
    };
    OnClickListener cdgm_useronclick = new OnClickListener() {

        public void onClick(View v) {
            // Any tap on the phone field clears the contact name; only a new pick sets it again.
            mrbjt.setText("");
        }
    };

    /**
     * Shows only the 支付成功 dialog and leaves the screen open.
     */
    private void back() {
        new CustomDialog.Builder(
                this, "支付成功"
        ).create().show();


    }

    /**
     * Reads the name and _ID of the contact at the returned URI, then queries its phone rows. Each
     * row overwrites the field, so the last number wins. Numbers lose "+86", spaces and dashes, so
     * "+86 123-4567-8901" becomes "12345678901", which passes the 11-character check.
     */
    private void testaa(Intent data) {
        ContentResolver cr = getContentResolver();
        String id = null;
        Cursor cursor = managedQuery(data.getData(), null, null, null, null);
        cursor.moveToFirst();
        // column index of the contact name
        String name = cursor
                .getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

        id = cursor.getString(cursor
                .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
        Cursor phone = null;
        try {
            phone = cr
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " =? " + id, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (phone != null) {
            while (phone.moveToNext()) {
                String strPhoneNumber = phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                strPhoneNumber = strPhoneNumber.replace("+86", "").replace(" ",
                        "").replace("-", "");
                cdgm_user.setText(strPhoneNumber);
                mrbjt.setText(name);
            }
        }

    }

    /**
     * Opens new_showphone for a result. It passes the state code, a name and a number in a bundle
     * under myda's extra key. The request code is myda.window_no_newshowphone, which
     * onActivityResult checks for.
     */
    private void newshowphone() {
        Intent intent = new Intent(this, new_showphone.class);
        Bundle bundle = new Bundle();
        bundle.putInt(myda.Bundle_newshowphone_states,
                myda.Acitvity_newshowphone);
        bundle.putString(myda.Bundle_newshowphone_name, "test");

        bundle.putString(myda.Bundle_newshowphone_no, "01234567890");
        intent.putExtra(myda.Bundle_newshowphone_extra, bundle);
        startActivityForResult(intent, myda.window_no_newshowphone);
    }

    /**
     * Request code 1 ties this request to the case in onRequestPermissionsResult, which opens the
     * picker once access is granted.
     */
    private void shownewphone() {
        if (ContextCompat.checkSelfPermission(ChongdianJfActivity.this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChongdianJfActivity.this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            newshowphone();
        }
    }

    /**
     * Walks every phone row in the contacts provider and cleans each number the same way as the
     * pickers. A SecurityException from missing permission is logged, and the finally block closes
     * the cursor on every path.
     */
    private void readContacts() {
        Cursor cursor = null;
        try {// 查询联系人数据
            cursor = getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            null,
                            null, null);
            if (cursor.moveToFirst()) {
                do {
                    // 获取联系人姓名
                    String displayName = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                    // 获取联系人手机号
                    String number = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String id = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    String phoneNumber = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                    number = number.replace("+86", "").replace(" ", "").replace(
                            "-", "");

                } while (cursor.moveToNext());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    newshowphone();
                } else {
                    Toast.makeText(ChongdianJfActivity.this, "您拒绝授予权限，读取联系人失败",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply from new_showphone needs both the request code and a resultCode equal to the
        // state code sent in the request. State 1 in the returned bundle means a contact was
        // chosen.
        if (requestCode == myda.window_no_newshowphone
                && resultCode == myda.Acitvity_newshowphone) {
            // 联系人选择的 Intent 成功完成，如果数据不为空则处理这些数据
            if (data != null) {
                Bundle bundle = data
                        .getBundleExtra(myda.Bundle_newshowphone_extra);
                int states = bundle.getInt(myda.Bundle_newshowphone_states);
                if (states == 1) {
                    String name = bundle
                            .getString(myda.Bundle_newshowphone_name);
                    String number = bundle
                            .getString(myda.Bundle_newshowphone_no);

                    cdgm_user.setText(number);
                    mrbjt.setText(name);
                }
            }

        }

        // A separate check, not an else branch. It handles request code 100 from the system
        // contact picker the same way as testaa, but binds the contact id as a query argument. Any
        // exception is logged and leaves the fields unchanged.
        if (requestCode == CONTACT_PICKER_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // 联系人选择的 Intent 成功完成，如果数据不为空则处理这些数据。
                if (data != null) {
                    try {
                        ContentResolver cr = getContentResolver();
                        // get the contact id from the Uri
                        String id = null;
                        Cursor cursor = managedQuery(data.getData(), null, null,
                                null, null);
                        cursor.moveToFirst();
                        // column index of the contact name
                        String name = cursor
                                .getString(cursor
                                        .getColumnIndex(
                                                ContactsContract.Contacts.DISPLAY_NAME));

                        id = cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                        Cursor phone = cr
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = ?", new String[]{id}, null);
                        while (phone.moveToNext()) {
                            String strPhoneNumber = phone
                                    .getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            strPhoneNumber = strPhoneNumber.replace("+86", "")
                                    .replace(" ", "").replace("-", "");
                            cdgm_user.setText(strPhoneNumber);
                            mrbjt.setText(name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Parses printdata as a JSON array and appends one item per entry whose "cname" equals
     * communityName; the i parameter is not read. data_list must already exist from
     * batterySpinner, otherwise the NullPointerException is caught and nothing is added. The
     * "name" and "price" values go into the last two item slots, which batterySpinner fills with
     * abtypename and ext.
     */
    public void addlscdjf(int i, String printdata) {
        try {
            // These literal strings, like null, mean there is nothing to add.
            if (printdata == null || printdata.equals("[]")
                    || printdata.equals("[null]") || printdata.equals("{}"))
                return;
            JSONArray array = new JSONArray(printdata);

            for (int j = 0; j < array.length(); j++) {
                JSONObject jo = (JSONObject) array.get(j);

                String pid = jo.optString("pid");
                String troopid = jo.optString("name");
                String zfid = jo.optString("price");
                String cname = jo.optString("cname");
                if (!communityName.equals(cname)) {
                    continue;
                }
                String truename = "";
                data_list.add(new CItem(truename, pid, ""
                        + abtype_id, troopid, zfid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the package spinner's list on every call. An empty array still gets one item of
     * blank strings, so something can be selected. Selecting it sets the price to "", which
     * gmsaveOnclick then blocks.
     */
    private void batterySpinner(JSONArray atypelist) {
        spinner = (Spinner) findViewById(R.id.spinner);
        data_list = new ArrayList<CItem>();
        if (atypelist.toString().equals("[]") || atypelist.toString().equals("[null]") || atypelist.toString().equals("{}") || atypelist == null) {
            data_list.add(new CItem("", "", "",
                    "", ""));
        } else {
            for (int i = 0; i < atypelist.length(); i++) {

                JSONObject jo = atypelist.getJSONObject(i);
                String pid = "";
                // pid is optional per package; if reading it throws, pid stays "", which later
                // sends the order to paybattery.
                try {
                    pid = jo.getString("pid");
                } catch (Exception e) {
                    e.printStackTrace();
                    pid = "";
                }
                data_list.add(new CItem("", pid, jo
                        .getString("abtype"), jo.getString("abtypename"), jo.getString("ext")));
            }

        }

        // 声明下拉列表的数据适配器
        arr_adapter = new ArrayAdapter<CItem>(this,
                android.R.layout.simple_spinner_item, data_list);
        // 加载下拉列表的内容样式
        arr_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spinner.setAdapter(arr_adapter);
        // The price label always follows the selected package's ext, overwriting the mnprice set
        // by createBuyInfo.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                CItem item = (CItem) parent.getItemAtPosition(position);
                cdgm_price.setText(item.getExt());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The listener is set again on each rebuild; a tap on the row opens the dropdown.
        sp_l.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and listeners are wired before init starts the worker. The reply is posted to the
        // main looper, so it cannot run before onCreate returns, and payinit has set up the
        // payment spinner by then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongdianjf);
        setWindowStatus();
        // Must come before any payment can start, so weixinPayResult and the Alipay success case
        // can find the screen.
        activity = this;
        myda = (ayun_app) getApplication();
        cdgm_cname = (TextView) findViewById(R.id.cdgm_cname);
        cdgm_price = (TextView) findViewById(R.id.cdgm_price);

        cdgmtitletext = (TextView) findViewById(R.id.cdgmtitletext);
        cdgmload = (ImageView) findViewById(R.id.cdgmload);

        sp_l = (LinearLayout) findViewById(R.id.sp_l);
        ly_zf = (LinearLayout) findViewById(R.id.ly_zf);

        cdgm_user = (EditText) findViewById(R.id.cdgm_user);
        // Prefills the phone field with the stored userid value.
        cdgm_user.setText(getSpStringForKey("userid"));

        cdgm_ige_fanhui = (ImageView) findViewById(R.id.chongdianjf_ige_fanhui);
        gmsave_btn = (Button) findViewById(R.id.gmsave_btn);
        payspinner = (Spinner) findViewById(R.id.payspinner);
        mrbjt = (TextView) findViewById(R.id.mrbjt);
        cd_changeUser = (Button) findViewById(R.id.cd_changeUser);
        cd_changeUser.setOnClickListener(cd_changeUserOnclick);

        cd_change = (Button) findViewById(R.id.cd_change);
        cd_change.setOnClickListener(cd_changeOnclick);
        cdgm_user.setOnClickListener(cdgm_useronclick);
        cdgm_ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        gmsave_btn.setOnClickListener(gmsaveOnclick);
        // The local variable shadows the field, so the field is written through
        // this.communityName; a missing extra falls back to "temp".
        String communityName = getIntent().getStringExtra("communityName");
        if (communityName == null) {
            this.communityName = "temp";
        } else {
            this.communityName = communityName;
        }
        init();
        payinit();
    }

}
