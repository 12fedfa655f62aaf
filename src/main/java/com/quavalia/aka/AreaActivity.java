/*
 * Lists the districts or counties under a parent region code and passes the chosen one on to
 * StreetActivity. initView shows a cancelable progress dialog and starts a thread running a
 * MyRunnable, whose callback sends userid, encryption key and parentid to the "sysRegin"
 * web-service method. SuccessResult turns a JSON array string into rows of code, name and level
 * through getData; a null or empty result shows the no-data image instead. A row click forwards
 * the province and city already chosen, together with the clicked code and name.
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

public class AreaActivity extends BaseActivity {
    private String Tag_AreaActivity = "AreaActivity";
    private ListView listView;
    private TextView sysregin_title;
    private ImageView ige_fanhui, nodate;

    /**
     * Cleared in onDestroy only when this same instance is the one finishing.
     */
    public static Activity instance;

	@Override
	public void SuccessResult(Object result) {
        // Only null or the empty string count as no data. "[]" binds an empty list and leaves the
        // no-data image hidden.
        if (result != null && !result.toString().equals("")) {
            // The three keys map by position to the three row views, so the level is shown in
            // R.id.sysregin_lv. Only the id and title are used on click.
            SimpleAdapter adapter = new SimpleAdapter(this,
                    getData(result.toString()), R.layout.sysreginlistview, new String[]{
                    "sysregin_title", "sysregin_id", "sysregin_lv"}, new int[]{
                    R.id.sysregin_title, R.id.sysregin_id, R.id.sysregin_lv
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

            TextView sysregin_id = (TextView) itemView
                    .findViewById(R.id.sysregin_id);
            Intent intent = new Intent(parent.getContext(), StreetActivity.class);
            // The clicked row's code becomes the parent id for the next screen's query.
            intent.putExtra("parentid", sysregin_id.getText().toString());

            Intent pIntent = getIntent();
            String pro = pIntent.getStringExtra("pro");
            String proid = pIntent.getStringExtra("proid");
            String city = pIntent.getStringExtra("city");
            // This activity's own "parentid" extra is the city's code and is forwarded as
            // "cityid". For example, opened with parentid "C1", clicking a row with code "A5"
            // gives StreetActivity parentid "A5" and cityid "C1". If the extra was missing, the
            // query here used "0", but cityid is forwarded as null.
            String cityid = pIntent.getStringExtra("parentid");
            intent.putExtra("pro", pro);
            intent.putExtra("proid", proid);
            intent.putExtra("city", city);
            intent.putExtra("cityid", cityid);

            TextView sys_title = (TextView) itemView
                    .findViewById(R.id.sysregin_title);
            String title = sys_title.getText().toString();
            intent.putExtra("area", title);
            intent.putExtra("resultCode", getIntent().getIntExtra("resultCode", 1));
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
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
        sysregin_title = (TextView) findViewById(R.id.sysregin_title);
        ige_fanhui = (ImageView) findViewById(R.id.sysregin_ige_fanhui);
        sysregin_title.setText("请选择区/县");
        ige_fanhui.setOnClickListener(finishOnClick);

        // The dialog is indeterminate and can be cancelled with the back key. It is stored in the
        // inherited dialog field.
        dialog = ProgressDialog.show(AreaActivity.this, "",
                "数据加载中 …", true, true);
        mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * 返回
     */
    View.OnClickListener finishOnClick = new View.OnClickListener() {
        public void onClick(View e) {
            AreaActivity.this.finish();
        }
    };

    /**
     * 按上级编号加载区/县数据 Thread
     */
    MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {
            // Sends parentid "0" when the extra is null or empty.
            String _pid = getIntent().getStringExtra("parentid");
            if (_pid == null || _pid.equals("")) {
                _pid = "0";
            }

            JSONObject obj = new JSONObject();
            obj.put("userid", getSpStringForKey("userid"));
            obj.put("key", getSpStringForKey("encryption_key"));
            obj.put("parentid", _pid);
            Object result = WebServiceHelper.webService(obj.toString(),
                    "sysRegin");
            return result;
        }
    });

    private List<Map<String, Object>> getData(String json) {
        // Each element must carry "thecode", "thename" and "thelevel".
        // {"thecode":"A5","thename":"X","thelevel":"3"} becomes {sysregin_id=A5, sysregin_title=X,
        // sysregin_lv=3}. A null or empty array yields an empty list.
        JSONArray array = JSONArray.fromString(json);

        List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();

        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                JSONObject obj = array.getJSONObject(i);
                map.put("sysregin_id", obj.getString("thecode"));
                map.put("sysregin_title", obj.getString("thename"));
                map.put("sysregin_lv", obj.getString("thelevel"));
                listItem.add(map);
            }
        }
        return listItem;
    }

	/* ********************************************************************* */

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysregin);
        // Holds the most recently created instance until it finishes.
        instance = this;
	setWindowStatus();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance that is destroyed late from clearing a newer
        // one's reference. isFinishing keeps the reference when the activity is destroyed without
        // finishing.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

}
