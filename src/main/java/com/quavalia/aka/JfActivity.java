/*
 * Shows the user's points, balance and points history, and lets the user exchange points with one
 * button. On start, the last cached reply from shared preferences is drawn at once while a
 * spinning image runs and the userjfInfo request runs on a background thread. mHandler routes code
 * 0 to SuccessResult, which caches and redraws, and code 1 to failureResult. Code 2 goes to
 * duihuanSuccessResult, which shows the server message and starts a fresh points load. Both
 * request runnables report failure with code 1, so either one failing ends in the same network
 * error title.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.JfAdapter;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JfActivity extends BaseActivity{
    private String Tag_JfActivity = "JfActivity";//便于日志输出，标识哪个类的信息
    private ImageView ige_fanhui;
    private ListView listView;
    private JfAdapter adapter;
    private Button duihuanbtn;
    private TextView integraltext;
    private ImageView jfload;
    private TextView user_blance;
    private TextView jftitle;
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {//更新积分信息
                    SuccessResult(msg.obj);
                    dissDilog();
                }
                    break;
                case 1: {
                    dissDilog();
                    failureResult(msg.obj);
                }
                    break;
                case 2: {
                    duihuanSuccessResult(msg.obj);
                    dissDilog();
                }
                    break;
            }
        }
    };
    MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject json = new JSONObject();
            json.put("userid",getSpStringForKey("userid"));
            json.put("key",getSpStringForKey("encryption_key"));
            return WebServiceHelper.webService(json.toString(), "userjfInfo");
        }
    });
    /**
     * 0x02 is the exchange's success code, so its reply goes to duihuanSuccessResult rather than
     * SuccessResult. The request sends only userid and key, with no amount.
     */
    MyRunnable duihuanrunnable = new MyRunnable(0x02, 1, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            JSONObject json = new JSONObject();
            json.put("userid",getSpStringForKey("userid"));
            json.put("key",getSpStringForKey("encryption_key"));
            return WebServiceHelper.webService(json.toString(), "userjfduihuan");
        }
    });
    public void  duihuanSuccessResult(Object obj){
        if(obj!=null&&!obj.toString().equals("")){
            // The reply must be a JSON object with an ACTIONMSG field, and that text is shown to
            // the user as is.
            JSONObject json2 = JSONObject.fromString(obj.toString());
            CustomDialog.Builder dialog = new CustomDialog.Builder(this, json2.getString("ACTIONMSG"));
            dialog.create().show();
            // The image turns once every 2000 ms about its own centre. With 500 repeats it can run
            // 501 turns, about 1002 seconds, unless SuccessResult or failureResult clears it
            // first.
            Animation mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setRepeatCount(500);
            jfload.setVisibility(View.VISIBLE);
            mAnimation.setDuration(2000);
            jfload.startAnimation(mAnimation);//开始动画
            // Reloads the points after an exchange by running the load runnable again, which
            // reports back with code 0.
            mThread = new Thread(runnable);
            mThread.start();
        }
    }
    @Override
    public void SuccessResult(Object obj) {
        if(obj!=null&&!obj.toString().equals("")){
            // Only a non-empty reply is cached, so an empty reply keeps the previous cached copy
            // that initviewok draws on the next start.
            setSharedPreferences("jfListdata", obj.toString());
            initListView(obj.toString());
        }
        jfload.clearAnimation();
        jfload.setVisibility(View.GONE);
        // The title is reset here because failureResult replaces it with the network error text.
        jftitle.setText("我的积分");
    }
    private void initListView(String strJson){
        // Null or empty input, such as having no cached copy on the first start, leaves the views
        // unchanged.
        if(strJson==null||"".equals(strJson))
            return;
        try{
            JSONObject jsonObj = JSONObject.fromString(strJson);
            if(jsonObj.has("integral"))
                integraltext.setText(jsonObj.getString("integral"));
            if(jsonObj.has("user_blance"))
                user_blance.setText(jsonObj.getString("user_blance")+"元");
            if(jsonObj.has("integrallist")){
                adapter = new JfAdapter(jsonObj.getJSONArray("integrallist"), JfActivity.this); //新建适配对象
                listView.setAdapter(adapter); //为listview绑定适配器
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void failureResult(Object obj) {
        jfload.clearAnimation();
        jfload.setVisibility(View.GONE);
        jftitle.setText("加载失败，请检查您的网络");
    }
    /**
     * Builds one map per integrallist entry with typename, actiontime and status. As a side effect
     * it also writes the integral total into its text view. An absent or empty list gives an empty
     * result.
     */
    private List<Map<String, Object>> getData(String result) {
        List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
        JSONObject jsonObjectMessages = JSONObject.fromString(result);
        if(jsonObjectMessages.has("integral")){
            integraltext.setText(jsonObjectMessages.getString("integral"));
        }
        if(jsonObjectMessages.has("integrallist")){
            JSONArray jsonArray = jsonObjectMessages.getJSONArray("integrallist");
            if(jsonArray!=null&&jsonArray.length()>0){
                for(int i=0;i<jsonArray.length();i++){
                    Map<String,Object> map = new HashMap<String,Object>();
                    JSONObject invent1 = jsonArray.getJSONObject(i);
                    map.put("typename", invent1.getString("typename"));
                    // actiontime is read with get, which keeps the JSON value's own type; the
                    // other two fields are read as strings.
                    map.put("actiontime", invent1.get("actiontime"));//时间
                    map.put("status", invent1.getString("status"));//积分
                    list.add(map);
                }
            }
        }
        return list;
    }
    private void initviewok() {
        jftitle=(TextView)findViewById(R.id.jftitle);
        jfload = (ImageView) findViewById(R.id.jfload);
        listView = (ListView) findViewById(R.id.jflog_list);
        integraltext=(TextView)findViewById(R.id.integraltext);
        user_blance=(TextView)findViewById(R.id.user_blance);
        ige_fanhui=(ImageView)findViewById(R.id.jf_ige_fanhui);
        ige_fanhui.setOnClickListener(jf_backOnClick);
        // The cached copy is drawn before the network request starts, so old values show until the
        // fresh reply arrives.
        initListView(getSpStringForKey("jfListdata"));
        duihuanbtn = (Button)findViewById(R.id.duihuanbtn);
        duihuanbtn.setOnClickListener(duihuanOnclick);
        Animation mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(500);
        mAnimation.setDuration(2000);
        jfload.startAnimation(mAnimation);//开始动画
        // The initial load shows only the spinning image and opens no progress circle in this
        // class.
        mThread = new Thread(runnable);
        mThread.start();
    }
    View.OnClickListener jf_backOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            JfActivity.this.finish();
        }
    };
    View.OnClickListener duihuanOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The exchange shows a cancelable progress circle built on the clicked view's context.
            // Cases 2 and 1 in mHandler call dissDilog after the reply.
            dialog = ProgressDialog.show(view.getContext(), "", "数据提交中 …", true,true);
            mThread = new Thread(duihuanrunnable);
            mThread.start();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jf);
        setWindowStatus();
        initviewok();
    }
}
