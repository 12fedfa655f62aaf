/*
 * Lists the units of the community and building chosen on earlier screens and passes the chosen
 * unit on to HouseNumberAcvitity. initView shows a cancelable progress dialog and starts a thread
 * running a MyRunnable, whose callback posts userid, encryption key, communityNo and bno to the
 * "apartmentsselect" web-service method. SuccessResult turns a JSON array string into list rows
 * through getData and binds them with a SimpleAdapter; a null or empty result shows the no-data
 * image instead. A row click copies the incoming community, building and region extras, plus the
 * chosen unit's id and name, into the next intent.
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

/**
 * 选择单元
 */
public class ApartmentsAcvitity extends BaseActivity {
    public static int finish;
    private String Tag_ApartmentsAcvitity = "ApartmentsAcvitity";
    private ListView listView;
    private TextView tv_title;
    private ImageView ige_fanhui, nodate;

    /**
     * Assigned in onCreate to the most recently created instance. Cleared in onDestroy when it finishes.
     */
    public static Activity instance;

	@Override
	public void SuccessResult(Object result) {
        // Only null or the empty string count as no data. A result of "[]" still gets an adapter
        // with zero rows, and the no-data image stays hidden.
        if (result != null && !result.toString().equals("")) {
            // Keys map to row views by position: "sysregin_title" fills R.id.sysregin_title and
            // "sysregin_id" fills R.id.sysregin_id. This lets the click handler read the id back
            // from the row's TextView.
            SimpleAdapter adapter = new SimpleAdapter(this,
                    getData(result.toString()), R.layout.sysreginlistview, new String[]{
                    "sysregin_title", "sysregin_id"}, new int[]{
                    R.id.sysregin_title, R.id.sysregin_id
            });
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(myOnItemClickListener);
        } else {
            nodate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ListView Item点击触发
     */
    protected AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                long id) {
            TextView sysregin_lv = (TextView) itemView
                    .findViewById(R.id.sysregin_lv);

            // The unit's id and name are read from the clicked row's views rather than from the
            // adapter data, so they are the texts getData bound to that row.
            TextView sysregin_id = (TextView) itemView
                    .findViewById(R.id.sysregin_id);
            TextView sys_title = (TextView) itemView
                    .findViewById(R.id.sysregin_title);

            Intent intent = new Intent(parent.getContext(),
                    HouseNumberAcvitity.class);
            intent.putExtra("ano", sysregin_id.getText().toString());
            intent.putExtra("AName", sys_title.getText().toString());

            // Every choice made on earlier screens arrives in this activity's intent and is copied
            // forward, so the next screen gets the whole selection path. Extras missing here are
            // forwarded as null.
            Intent comI = getIntent();
            String communityNo = comI.getStringExtra("communityNo");
            String communityName = comI.getStringExtra("communityName");
            String bno = comI.getStringExtra("bno");
            String BName = comI.getStringExtra("BName");

            intent.putExtra("communityNo", communityNo);
            intent.putExtra("communityName", communityName);
            intent.putExtra("bno", bno);
            intent.putExtra("BName", BName);
            // The caller's result code is passed on unchanged, defaulting to 1 when absent.
            intent.putExtra("resultCode", getIntent().getIntExtra("resultCode", 1));

            intent.putExtra("proname", comI.getStringExtra("proname"));
            intent.putExtra("cityname", comI.getStringExtra("cityname"));
            intent.putExtra("quyuname", comI.getStringExtra("quyuname"));
            intent.putExtra("streetname",
                    comI.getStringExtra("streetname"));
            intent.putExtra("streetcode",
                    comI.getStringExtra("streetcode"));
            intent.putExtra("issfz", comI.getStringExtra("issfz"));

            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    };

	/* ********************************************************************* */
    /**
     * 初始化View
     * 注册相关事件
     */
    private void initView() {
        nodate = (ImageView) findViewById(R.id.sysreginnodata);
        listView = (ListView) findViewById(R.id.sysregin_list);
        tv_title = (TextView) findViewById(R.id.sysregin_title);
        tv_title.setText("请选择单元");
        ige_fanhui = (ImageView) findViewById(R.id.sysregin_ige_fanhui);
        ige_fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ApartmentsAcvitity.this.finish();
            }
        });
        // The dialog is indeterminate and cancelable, so the back key can dismiss it while the
        // request is still running. It is stored in the inherited dialog field.
        dialog = ProgressDialog.show(ApartmentsAcvitity.this, "",
                "数据加载中 …", true, true);
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Built as a field initializer, so it takes mHandler as it stands when the activity object is
     * constructed, before onCreate. The getIntent and preference reads inside doInThread run only
     * once the thread starts.
     */
    MyRunnable runnable = new MyRunnable(0, 1, mHandler,
            new IThreadCallback() {

                @Override
                public Object doInThread() throws Exception {
                    Intent intent = getIntent();
                    String communityNo = intent.getStringExtra("communityNo");
                    String bno = intent.getStringExtra("bno");

                    JSONObject obj = new JSONObject();
                    obj.put("userid", getSpStringForKey("userid"));
                    obj.put("key", getSpStringForKey("encryption_key"));
                    obj.put("communityNo", communityNo);
                    obj.put("bno", bno);
                    Object result = WebServiceHelper.webService(obj.toString(),
                            "apartmentsselect");
                    return result;
                }
            });

    private List<Map<String, Object>> getData(String json) {
        // Each element must carry "ano" and "AName". For [{"ano":"12","AName":"Unit 1"}] the list
        // holds one map {sysregin_id=12, sysregin_title=Unit 1}. A null or empty array yields an
        // empty list.
        JSONArray array = JSONArray.fromString(json);

        List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();

        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                JSONObject obj = array.getJSONObject(i);
                map.put("sysregin_id", obj.getString("ano"));
                map.put("sysregin_title", obj.getString("AName"));
                listItem.add(map);
            }
        }
        return listItem;
    }

	/* ********************************************************************* */

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysregin);
        instance = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance that is destroyed late from clearing a newer
        // instance's reference. isFinishing keeps the reference when the system destroys the
        // activity without it finishing.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }
}
