/*
 * Lists the house numbers for the community, building and unit chosen on earlier screens, and
 * returns the picked house to the screen that opened the community picker. onCreate records the
 * static instance, and initView starts the housenumbersselect request at once behind a progress
 * circle. SuccessResult turns the JSON array reply into list rows through getData. Tapping a row
 * takes the whole address chain from this screen's starting intent and adds the house number. It
 * then closes the chain of picker screens and hands the result to whichever community screen is
 * still open.
 */
package com.quavalia.aka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

//房号
public class HouseNumberAcvitity extends BaseActivity{
    private String Tag_HouseNumberAcvitity = "HouseNumberAcvitity";//便于日志输出，标识哪个类的信息
    private ListView listView;
    private ImageView nodate;//暂无数据
    private TextView sysregin_title;
    private ImageView ige_fanhui;
    public static Activity instance = null;//确保能关闭
    /**
     * Sends the community, building and unit codes from the starting intent, plus the stored
     * userid and encryption_key values. The runnable uses success code 0 and failure code 1.
     */
    MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            Intent intent = getIntent();
            String communityNo = intent.getStringExtra("communityNo");
            String bno = intent.getStringExtra("bno");
            String ano = intent.getStringExtra("ano");
            JSONObject json = new JSONObject();
            json.put("userid",getSpStringForKey("userid"));
            json.put("key",getSpStringForKey("encryption_key"));
            json.put("communityNo",communityNo);
            json.put("bno",bno);
            json.put("ano",ano);
            return WebServiceHelper.webService(json.toString(), "housenumbersselect");
        }
    });
    @Override
    public void SuccessResult(Object obj) {
        // A null or empty reply shows the no-data image instead of a list. The click listener is
        // attached only when an adapter is built.
        if(obj!=null&&!obj.toString().equals("")){
            SimpleAdapter listAdapter = new SimpleAdapter(HouseNumberAcvitity.this, getData(obj.toString()),
                    R.layout.sysreginlistview, new String[]{"sysregin_title","sysregin_id"},
                    new int[]{R.id.sysregin_title,R.id.sysregin_id});
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(myOnItemClickListener);
        }else{
            nodate.setVisibility(View.VISIBLE);
        }
    }
    protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // The house number comes from the row's sysregin_id text, which getData fills with
            // hno. A row displayed by its HName therefore still returns its hno.
            TextView hnoTextView  = (TextView)arg1.findViewById(R.id.sysregin_id);
            Intent intent = getIntent();
            String communityNo = intent.getStringExtra("communityNo");//小区代码
            String CommunityName = intent.getStringExtra("communityName");//小区名称
            String AName = intent.getStringExtra("AName");//楼栋名称
            String bno = intent.getStringExtra("bno");//栋号
            String BidName = intent.getStringExtra("BName");//单元名称
            String ano = intent.getStringExtra("ano");//单元
            String hno = hnoTextView.getText().toString();//房号
            // getIntent() returns the same Intent as intent above, so the extras are written onto
            // this screen's own starting intent, which then becomes the result data. The copied
            // keys are rewritten with equal values, and hno is the one new entry.
            Intent intent1 = getIntent();
            intent1.putExtra("communityNo", communityNo);
            intent1.putExtra("communityName", CommunityName);
            intent1.putExtra("bno", bno);
            intent1.putExtra("BName",BidName);
            intent1.putExtra("AName",AName);
            intent1.putExtra("ano",ano);
            intent1.putExtra("hno",hno);
            intent1.putExtra("proname",intent.getStringExtra("proname"));//省
            intent1.putExtra("cityname", intent.getStringExtra("cityname"));//市
            intent1.putExtra("quyuname", intent.getStringExtra("quyuname"));//区
            intent1.putExtra("streetname",intent.getStringExtra("streetname"));//街道
            intent1.putExtra("streetcode",intent.getStringExtra("streetcode"));//街道编号
            intent1.putExtra("issfz",intent.getStringExtra("issfz"));
            // Finishing order: this screen first, then the unit and building pickers through their
            // static instances, then the community list or the community search screen, whichever
            // is open.
            HouseNumberAcvitity.this.finish();
            ApartmentsAcvitity.instance.finish();
            BuildingAcvitity.instance.finish();
            if(CommunityAcvity.instance!=null){
                // The result code comes from the resultCode extra and defaults to 1 when it is
                // absent. The result is set on the community screen, so it reaches the activity
                // that started that screen when it finishes.
                CommunityAcvity.instance.setResult(getIntent().getIntExtra("resultCode", 1), intent1);
                CommunityAcvity.instance.finish();
            }
            if(SearchCommunityActivity.instance!=null){
                SearchCommunityActivity.instance.setResult(getIntent().getIntExtra("resultCode", 1), intent1);
                SearchCommunityActivity.instance.finish();
            }
        }
    };
    private void initView() {
        nodate = (ImageView) findViewById(R.id.sysreginnodata);
        listView = (ListView) findViewById(R.id.sysregin_list);
        sysregin_title = (TextView)findViewById(R.id.sysregin_title);
        ige_fanhui = (ImageView) findViewById(R.id.sysregin_ige_fanhui);
        sysregin_title.setText("请选择房号");
        ige_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                HouseNumberAcvitity.this.finish();
            }
        });
        // The request starts as soon as the views are bound. The cancelable progress circle goes
        // into the inherited dialog field and the thread into mThread.
        dialog = ProgressDialog.show(this, "", "数据加载中 …", true,true);
        mThread = new Thread(runnable);
        mThread.start();
    }
    /**
     * A non-empty reply must be a JSON array of objects that each carry hno; an empty array gives
     * an empty list. Example: [{"hno":"301","HName":""},{"hno":"302","HName":"2-302"}] gives
     * titles "301" and "2-302", with ids "301" and "302".
     */
    private List<Map<String, Object>> getData(String strJson) {
        JSONArray jsonArray = JSONArray.fromString(strJson);
        List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
        if(jsonArray!=null&&jsonArray.length()>0){
            for(int i=0;i<jsonArray.length();i++){
                Map<String,Object> map = new HashMap<String,Object>();
                JSONObject invent1 = jsonArray.getJSONObject(i);
                map.put("sysregin_id", invent1.getString("hno"));
                map.put("sysregin_title", invent1.getString("hno"));
                if(invent1.has("HName")&&!invent1.getString("HName").equals(""))
                    map.put("sysregin_title", invent1.getString("HName"));//房号
                list.add(map);
            }
        }
        return list;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysregin);
        // The instance is stored before initView, so the static reference already exists while the
        // request runs.
        instance = HouseNumberAcvitity.this;
        setWindowStatus();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Only the instance that set the field clears it, and only when it is really finishing. A
        // newer screen registered in onCreate is therefore not cleared when an older one is
        // destroyed.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }
}
