/*
 * Shows the buildings of one community as a list and opens the apartment screen for the one
 * picked. onCreate inflates the layout and calls initView, which finds the views, shows a progress
 * dialog and starts a thread that sends the "buildingselect" request with the stored user id, key
 * and the communityNo extra. The reply reaches SuccessResult, which turns the JSON array into list
 * rows, or shows the no-data image when the reply is empty. A row click passes the incoming
 * location extras forward, together with the row's building number and name.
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

public class BuildingAcvitity extends BaseActivity {

    public static Activity  instance;
    private String Tag_BuildingAcvitity ="BuildingAcvitity";
    private ImageView nodate;
    private ListView listView;
    private TextView sysregin_title;
    private ImageView ige_fanhui;

    /**
     * Built when the activity is constructed, but it reads getIntent only when the thread runs
     * after onCreate, so the communityNo extra is available by then.
     */
    MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            Intent i = getIntent();
            String communityNo = i.getStringExtra("communityNo");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", getSpStringForKey("userid"));
            jsonObject.put("key", getSpStringForKey("encryption_key"));
            jsonObject.put("communityNo",communityNo);
            return WebServiceHelper.webService(jsonObject.toString(),"buildingselect");
        }
    });

    @Override
    public void SuccessResult(Object obj)
    {
        // A null or empty reply means there are no buildings. The list gets no adapter, and only
        // the no-data image is shown.
        if(obj!=null&&!obj.toString().equals("")){
            SimpleAdapter adapter=new SimpleAdapter(this, getData(obj.toString()),
                    R.layout.sysreginlistview
                    ,new String[]{"sysregin_title","sysregin_id"}
                    ,new int[]{R.id.sysregin_title,R.id.sysregin_id});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(myOnItemClickListener);
        }else{
            nodate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * bno and BName come from the clicked row's hidden id view and title view. Everything else is
     * copied from this screen's intent, and resultCode defaults to 1 when it is absent.
     */
    protected  AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                long arg3) {
            TextView sysregin_title1 = (TextView)arg1.findViewById(R.id.sysregin_lv);
            TextView sysregin_id = (TextView)arg1.findViewById(R.id.sysregin_id);

            Intent intent = new Intent(arg0.getContext(), ApartmentsAcvitity.class);

            intent.putExtra("bno",sysregin_id.getText().toString());
            Intent Building = getIntent();
            String communityNo= Building.getStringExtra("communityNo");
            String communityName= Building.getStringExtra("communityName");
            intent.putExtra("communityNo",communityNo);
            intent.putExtra("communityName",communityName);

            TextView sysregin_title = (TextView)arg1.findViewById(R.id.sysregin_title);
            intent.putExtra("BName",sysregin_title.getText().toString());
            intent.putExtra("resultCode",getIntent().getIntExtra("resultCode",1));

            intent.putExtra("proname",Building.getStringExtra("proname"));
            intent.putExtra("cityname",Building.getStringExtra("cityname"));
            intent.putExtra("quyuname",Building.getStringExtra("quyuname"));
            intent.putExtra("streetname",Building.getStringExtra("streetname"));
            intent.putExtra("streetcode",Building.getStringExtra("streetcode"));
            intent.putExtra("issfz",Building.getStringExtra("issfz"));

            startActivityForResult(intent,0);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    /**
     * Maps each array element to a row keyed by the adapter's from-names: bno goes to sysregin_id
     * and BName to sysregin_title. So [{"bno":"3","BName":"A"}] yields one row showing A with
     * hidden id 3. An empty array gives an empty list.
     */
    private List<Map<String, Object>> getData(String vasStr) {
        JSONArray jsonArray = JSONArray.fromString(vasStr);
        JSONObject obj;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if(jsonArray!=null&&jsonArray.length()>0){
            for(int i=0;i<jsonArray.length();i++){

                Map<String, Object> map = new HashMap<String, Object>();
                obj=jsonArray.getJSONObject(i);
                map.put("sysregin_id",obj.getString("bno"));
                map.put("sysregin_title",obj.getString("BName"));
                list.add(map);
            }
        }
        return list;
    }

    private void initView(){
        nodate=(ImageView)findViewById(R.id.sysreginnodata);
        listView=(ListView)findViewById(R.id.sysregin_list);
        sysregin_title=(TextView)findViewById(R.id.sysregin_title);
        ige_fanhui=(ImageView)findViewById(R.id.sysregin_ige_fanhui);
        sysregin_title.setText("请选择楼栋");
        ige_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is shown before the thread starts so it covers the whole request. The views
        // must already be found, because SuccessResult uses listView and nodate.
        dialog = ProgressDialog.show(this, "", "数据加载中 …", true, true);
        mThread = new Thread(runnable);
        mThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysregin);
        // Static reference to the most recently created instance; cleared when it finishes.
        instance=this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when this is still the registered instance and it is
        // really finishing. A destroy for recreation, or the destroy of an older instance,
        // therefore does not wipe a newer one.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }
}
