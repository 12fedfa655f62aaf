/*
 * Shows one lock's name and its list of family members, and lets the user rename either through a
 * small dialog. Every server call goes through post_fun, which posts a JSON body on a new
 * background thread and hands the reply text to handler under a code: 0 for failure, 1 for the
 * family list, 2 for a family rename and 3 for a lock rename. A rename is kept in the temp fields
 * when it is sent and copied into the list or label only when the reply reports success. onCreate
 * reads the intent extras before initView, because initView builds the list request from deviceNo.
 */
package com.quavalia.aka;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.LockFamilyItem;
import com.quavalia.util.LockFamilyListAdapter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class LockDetailActivity extends BaseActivity{
    private String Tag_LockDetailActivity = "LockDetailActivity";
    private Context context;
    private RelativeLayout lock_back;
    private Button lock_back1;
    private ImageView iv_device_edit;

    /**
     * Comes from the intent extras; every request that targets this lock sends it.
     */
    private String deviceNo;
    /**
     * Starts as the intent extra and changes only when the server confirms a lock rename in case
     * 3.
     */
    private String deviceName;
    private TextView tv_device_name;

    /**
     * Both values are read in initView and sent with every request body.
     */
    private String account;
    private String accountkey;
    /**
     * Holds the name typed in the lock dialog until the case 3 reply decides whether it is
     * applied.
     */
    private String tempDeciveName;
    private ListView lv_listView;
    /**
     * Filled by the case 1 reply, which only appends and never clears it.
     */
    private List<LockFamilyItem> familyList = new ArrayList<LockFamilyItem>();

    private LockFamilyListAdapter lockFamilyListAdapter;

    /**
     * These two hold a family rename that is waiting for its case 2 reply, which applies the name
     * at the saved position.
     */
    private String tempFamilyName;
    private int tempFamilyNamePosition;
    /**
     * The adapter calls this for clicks inside a row; only a click on the edit icon opens the
     * rename dialog for that row's position.
     */
    private LockFamilyListAdapter.MyClickListener mListener = new LockFamilyListAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            if(v.getId() == R.id.iv_family_edit){
                AlertDialog.Builder ab = new AlertDialog.Builder(LockDetailActivity.this);
                final View view = LayoutInflater.from(LockDetailActivity.this).inflate(R.layout.dialog_edittext_layout, null);
                // The dialog is shown first and then its window content is replaced with the
                // custom layout, so the buttons and fields below come from that layout.
                final AlertDialog dialog = ab.show();

                dialog.getWindow().setContentView(view);

                final EditText editTextName = (EditText) view.findViewById(R.id.et_name);
                TextView titleView = (TextView) view.findViewById(R.id.title);

                editTextName.setText(familyList.get(position).getFaname());
                // Returning false leaves the touch to the EditText's own handling.
                editTextName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                // AlertDialog can set FLAG_ALT_FOCUSABLE_IM on its window; clearing it lets the
                // soft keyboard open for the EditText in the replaced content.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                titleView.setText("请输入家人名称");

                //按钮-确定
                view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempFamilyName = editTextName.getText().toString();
                        // An unchanged or empty name sends nothing, and the dialog still closes.
                        if(tempFamilyName.equals(familyList.get(position).getFaname()) || tempFamilyName.equals("")){
                        }else{
                            tempFamilyName = editTextName.getText().toString();
                            // The position is saved because the reply arrives later on another
                            // path and must know which item to update.
                            tempFamilyNamePosition = position;
                            LockFamilyItem item = familyList.get(position);

                            JSONObject object = new JSONObject();
                            object.put("account", account);
                            object.put("accountkey", accountkey);
                            object.put("fano", item.getFano() );
                            object.put("deviceNo", item.getDeviceNo() );
                            object.put("faname", tempFamilyName);
                            // Code 2 routes the server's reply to the family-rename case in
                            // handler.
                            post_fun("/upFa", 2, object);
                        }
                        dialog.dismiss();
                    }
                });
                //按钮-取消
                view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    };
    /**
     * Created as a field of the activity, so it runs on the main thread and can safely touch views
     * with the replies from post_fun's worker threads.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Sent by post_fun when the request throws an IOException.
                case 0://请求失败
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1://获取家人列表
                    // The reply must be JSON with errorCode, msg and a datas array whose entries
                    // carry fano, faname and deviceNo; errorCode is not checked here.
                    String result1 = (String) msg.obj;
                    JSONObject obj1 = new JSONObject(result1);
                    String errorCode1 = obj1.getString("errorCode");
                    String msg1 = obj1.getString("msg");
                    JSONArray jsonArray = obj1.getJSONArray("datas");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String fano = jsonObj.getString("fano");
                        String faname = jsonObj.getString("faname");
                        String tempDeviceNo = jsonObj.getString("deviceNo");
                        LockFamilyItem lockFamilyItem = new LockFamilyItem(fano, faname, tempDeviceNo);
                        familyList.add(lockFamilyItem);
                    }
                    // With no members the ListView never gets an adapter and stays empty.
                    if(familyList.size()>0){
                        lockFamilyListAdapter = new LockFamilyListAdapter(context, familyList, mListener);
                        // size the list to show every item at full height
                        int totalHeight = 0;
                        for(int i=0;i<lockFamilyListAdapter.getCount();i++){
                            View listItem = lockFamilyListAdapter.getView(i, null, lv_listView);
                            // measure(0, 0) passes unspecified size specs, so each row reports its
                            // natural height.
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams layoutParams = lv_listView.getLayoutParams();
                        // For example, three rows of 60 px with a 2 px divider give 180 + 2 × 2 =
                        // 184 px.
                        layoutParams.height = totalHeight + (lv_listView.getDividerHeight() * (lockFamilyListAdapter.getCount() - 1));
                        lv_listView.setLayoutParams(layoutParams);
                        lv_listView.setAdapter(lockFamilyListAdapter);
                    }
                    break;
                case 2://修改家人名称
                    String result = (String) msg.obj;
                    JSONObject obj2 = new JSONObject(result);
                    String errorCode2 = obj2.getString("errorCode");
                    String msg2 = obj2.getString("msg");
                    // Success needs both the code S0000 and the exact success message text;
                    // anything else shows a failure toast.
                    if(errorCode2.equals("S0000") && msg2.equals("操作成功")){
                        LockFamilyItem item = familyList.get(tempFamilyNamePosition);
                        item.setFaname(tempFamilyName);
                        // Redraws the rows with the new name; the list height set in case 1 is not
                        // recomputed.
                        lockFamilyListAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3://修改锁的名称
                    String result3 = (String) msg.obj;
                    JSONObject obj3 = new JSONObject(result3);
                    String errorCode3 = obj3.getString("errorCode");
                    String msg3 = obj3.getString("msg");
                    // On success the visible label and deviceName both take the new name.
                    if(errorCode3.equals("S0000") && msg3.equals("操作成功")){
                        deviceName = tempDeciveName;
                        tv_device_name.setText(tempDeciveName);
                    }else{
                        Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Shared by both back views; it just closes the screen.
     */
    View.OnClickListener backonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Uses the same dialog steps as the family rename, prefilled with the current lock name.
     */
    View.OnClickListener editDeviceOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder ab = new AlertDialog.Builder(LockDetailActivity.this);
            final View view = LayoutInflater.from(LockDetailActivity.this).inflate(R.layout.dialog_edittext_layout, null);
            final AlertDialog dialog = ab.show();

            dialog.getWindow().setContentView(view);

            final EditText editTextName = (EditText) view.findViewById(R.id.et_name);
            TextView titleView = (TextView) view.findViewById(R.id.title);

            editTextName.setText(deviceName);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            titleView.setText("请输入指纹锁名称");

            //按钮-确定
            view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempDeciveName = editTextName.getText().toString();
                    // As with family names, an unchanged or empty name skips the request.
                    if(tempDeciveName.equals(deviceName) || tempDeciveName.equals("")){
                    }else{
                        JSONObject object = new JSONObject();
                        object.put("account", account);
                        object.put("accountkey", accountkey);
                        object.put("deviceNo", deviceNo);
                        object.put("deviceName", tempDeciveName);
                        // Code 3 sends the reply to the lock-rename case, which applies
                        // tempDeciveName on success.
                        post_fun("/upFp", 3, object);
                    }
                    dialog.dismiss();
                }
            });
            //按钮-取消
            view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_detail);

        Intent intent = getIntent();
        deviceNo = intent.getStringExtra("deviceNo");
        deviceName = intent.getStringExtra("deviceName");
        initView();
        // initView has set tv_device_name by now, so the label can be filled.
        tv_device_name.setText(deviceName);
    }

    /**
     * Reads the account values, wires the back and edit clicks, finds the list view and then
     * requests the family list under code 1.
     */
    private void initView() {
        context = this;
        // Values are read through the base class helper under the keys "account" and
        // "encryption_key".
        account = getSpStringForKey("account");
        accountkey = getSpStringForKey("encryption_key");
        lock_back = (RelativeLayout) findViewById(R.id.lock_back);
        lock_back1 = (Button) findViewById(R.id.lock_back1);
        lock_back.setOnClickListener(backonclick);
        lock_back1.setOnClickListener(backonclick);

        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        iv_device_edit = (ImageView) findViewById(R.id.iv_device_edit);
        iv_device_edit.setOnClickListener(editDeviceOnclick);
        lv_listView = (ListView) findViewById(R.id.lv_listView);

        JSONObject object = new JSONObject();
        object.put("account", account);
        object.put("accountkey", accountkey);
        object.put("deviceNo", deviceNo );
        post_fun("/getUserFaList", 1, object);
        
    }

    /**
     * Overrides the base hook with no action; replies on this screen go through handler instead.
     */
    @Override
    public void SuccessResult(Object result) {

    }
    /**
     * Each call starts its own thread, so several requests can run at once; tempWhat only picks
     * which handler case receives the reply.
     */
    public void post_fun(final String tempUri, final int tempWhat, final JSONObject tempObject){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The path is appended to the server base URL kept in a string resource.
                    String uri = getString(R.string.lock_server_url) +tempUri;
                    URL url = new URL(uri);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    BufferedReader br = null;
                    try {
                        // Sets the connect timeout to 5000 ms; a failed connect surfaces as an
                        // IOException and then a case 0 message.
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("POST");
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        conn.setRequestProperty("Charset", "utf-8");
                        conn.connect();
                        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                        // The body is the JSON object's string form.
                        dos.write(tempObject.toString().getBytes());
                        dos.flush();
                        dos.close();

                        InputStream inputStream = conn.getInputStream();
                        br = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuffer sbf = new StringBuffer();
                        String temp = null;
                        // Lines are joined without newlines, which leaves a JSON reply intact.
                        while ((temp = br.readLine()) != null) {
                            sbf.append(new String(temp.getBytes(), "utf-8"));
                        }
                        br.close();

                        if(sbf.toString() != null){
                            Message message = new Message();
                            message.what = tempWhat;
                            message.obj = sbf.toString();
                            // Passes the reply text to the main thread, where handleMessage parses
                            // it by code.
                            handler.sendMessage(message);
                        }

                        conn.getResponseCode();
                    } finally {
                        // The finally block releases the reader and the connection even when a
                        // read throws.
                        if (br != null) {
                            br.close();
                        }
                        conn.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any other I/O failure, such as a timeout or an error status, produces the
                    // failure toast through case 0.
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }
}
