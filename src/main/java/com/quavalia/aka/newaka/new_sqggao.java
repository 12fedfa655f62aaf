/*
 * Loads the current user's community notices from a web service and shows them in a sticky-header
 * grid. When there is nothing to show, it switches to an empty-notice label instead. onCreate
 * binds the views with the empty label showing and creates the adapter over the shared
 * mXqggGridItemList, then starts a background thread running noticeListrunnable, which reads the
 * selected household from stored preferences and posts a request. mHandler handles message 22, the
 * code also given to MyRunnable, by passing its text to decodexiaoquguanggao, which parses it on
 * the main thread, appends grid items and refreshes the adapter. Tapping an item opens
 * new_xqgginfo with that notice's title, date and body.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.adaptertype.Adapter_SqggTypeStickyGrid;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_sqgg_onclick;
import com.quavalia.aka.typegriditem.XqggGridItem;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_sqggao extends BaseAPPActivity {
    private String Tag_newsqggao = "new_sqggao";
    private Context mContext;
    private ayun_app myda;

    //title
    private ImageView ige_fanhui;
    private TextView tv_zanwuguagngao;

    private StickyGridHeadersGridView sgv_view;

    private List<XqggGridItem> mXqggGridItemList = new ArrayList<XqggGridItem>();
    private Adapter_SqggTypeStickyGrid Adapter_SqggType_mDataAdapter = null;


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application's reference so it does not outlive this activity.
        if (myda.AcitvityW_Newsqggao != null) {
            myda.AcitvityW_Newsqggao = null;
        }
    }

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 小区公告接口
     */
    private interface_sqgg_onclick itface_sqgg = new interface_sqgg_onclick() {

        @Override
        public void OnSingleClick_room(boolean flag, int position, int idostatus, String vid, String type) {
            // Only a flagged click whose position is below the current list size opens details, so
            // an index beyond the end of the list is ignored.
            if (flag) {
                if (mXqggGridItemList != null) {
                    int size = mXqggGridItemList.size();
                    if (size > 0 && position < size) {

                        // The three values come from the same item at position and are trimmed
                        // before being passed on.
                        String xqhd_title = mXqggGridItemList.get(position).getxqhd_title().toString().trim();
                        String xqhd_adddate = mXqggGridItemList.get(position).getxqhd_adddate().toString().trim();
                        String xqhd_bemo = mXqggGridItemList.get(position).getxqhd_bemo().toString().trim();

                        xiaoquxiangqing(position, xqhd_title, xqhd_adddate, xqhd_bemo);

                    }
                }
            }
        }

        @Override
        public void OnDoubleClick_room(boolean flag, int position) {


        }

        @Override
        public void OnZgbsbClick_room(boolean flag, int position, int row) {
        }

    };

    /**
     * 小区公告详情
     *
     * @param position
     */
    private void xiaoquxiangqing(int position, String xqhd_title, String xqhd_adddate, String xqhd_bemo) {
        // The detail screen receives the three strings under the extra keys title, adddate and
        // bemo.
        Intent intent = new Intent(this, new_xqgginfo.class);
        intent.putExtra("title", xqhd_title);
        intent.putExtra("adddate", xqhd_adddate);
        intent.putExtra("bemo", xqhd_bemo);
        startActivity(intent);
        // Slides the new screen in from the right while this one leaves to the left.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void showwuguagngao(int flag) {
        // Flag 0 shows the empty-notice label and hides the grid, 1 does the reverse; any other
        // value leaves both as they are.
        switch (flag) {
            case 0:
                tv_zanwuguagngao.setVisibility(View.VISIBLE);
                sgv_view.setVisibility(View.GONE);
                break;
            case 1:
                tv_zanwuguagngao.setVisibility(View.GONE);
                sgv_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * ********************解析********************************
     *
     * @param paraObject
     */
    private void decodexiaoquguanggao(Object paraObject) {
        // Rejects null, empty text and the literal replies {}, [] and [null] before parsing, so
        // such a reply changes nothing and the empty label set in initview stays visible.
        if (paraObject != null && !paraObject.toString().equals("")) {
            if (paraObject != null) {
                try {
                    if (!paraObject.toString().equals("") && !paraObject.toString().equals("{}") &&
                            !paraObject.toString().equals("[]") && !paraObject.toString().equals("[null]")) {

                        String strings = paraObject.toString().trim();
                        JSONObject reJSO = new JSONObject(strings);
                        String errorCode = reJSO.getString("errorCode");//成功
                        String msg = reJSO.getString("msg");//描述
                        // Only an errorCode of S0000 is handled; any other code leaves the list
                        // and view visibility untouched.
                        if (errorCode.equals("S0000")) {
                            String datas = reJSO.getString("datas");
                            // A datas value that is empty, {}, [] or [null] switches to the
                            // empty-notice label; any other text that parses to zero elements
                            // skips the switch and leaves the current view as it is.
                            if (datas != null && !datas.equals("") && !datas.equals("{}") &&
                                    !datas.equals("[]") && !datas.equals("[null]")) {
                                JSONArray ja = JSONArray.fromString(datas);
                                if (ja != null && ja.length() > 0) {

                                    int len2 = ja.length();
                                    if (len2 > 0) {
                                        // The grid becomes visible before items are added, once
                                        // the array is known to hold at least one element.
                                        showwuguagngao(1);
                                    }
                                    // Items are appended without clearing the list here; only
                                    // init_sqggaoinfo clears it, so decoding the same reply twice
                                    // would add every notice again.
                                    for (int i = 0; i <= len2 - 1; i++) {
                                        JSONObject jo = ja.getJSONObject(i);
                                        // Any exception while reading an element lands in the
                                        // catch below, after earlier elements are already appended
                                        // and before setupdateData runs.
                                        String adddate = jo.getString("adddate");
                                        String ano = jo.getString("ano");
                                        String bemo = jo.getString("bemo");
                                        String bno = jo.getString("bno");
                                        String hno = jo.getString("hno");
                                        int btop = jo.getInt("btop");
                                        int bzt = jo.getInt("bzt");
                                        String communityName = jo.getString("communityName");
                                        String communityNo = jo.getString("communityNo");
                                        String createPerson = jo.getString("createPerson");
                                        String gonggaoId = jo.getString("gonggaoId");
                                        String title = jo.getString("title");
                                        int tuisong = jo.getInt("tuisong");


                                        // The first two strings combine communityNo with the loop
                                        // index, so communityNo C1 at i = 2 gives "C1=2" and
                                        // "C1...2".
                                        XqggGridItem mXqggGridItem = new XqggGridItem(communityNo + "=" + i, communityNo + "..." + i, 0, i, 0, "小区公告",
                                                adddate, ano, bemo, bno, hno,
                                                btop, bzt, communityName, communityNo,
                                                createPerson, gonggaoId, title, tuisong,
                                                false);
                                        mXqggGridItemList.add(mXqggGridItem);
                                    }

                                    // Hands the grown list to the adapter, which relies on
                                    // init_sqggaoinfo having created it before the request was
                                    // started.
                                    Adapter_SqggType_mDataAdapter.setupdateData(mXqggGridItemList);
                                }
                            } else {
                                showwuguagngao(0);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread constructing
     * the activity, the main thread, and handleMessage runs where views may be changed.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 22 matches the first number passed to MyRunnable below; other codes are
                // ignored.
                case 22:
                    String noticeListjiexistr = msg.obj.toString().trim();
                    decodexiaoquguanggao(noticeListjiexistr);
                    break;
            }
        }
    };//消息

    /**
     * mHandler must stay declared above this field, since field initializers run in order and a
     * later declaration would pass null here.
     */
    MyRunnable noticeListrunnable = new MyRunnable(22, 33, mHandler,
            new IThreadCallback() {

                @Override
                public Object doInThread() throws Exception {
                    // User_household holds a JSON array of households and User_household_index the
                    // selected position; a non-numeric index makes Integer.parseInt throw out of
                    // doInThread.
                    String User_household = getSpStringForKey("User_household");
                    String User_household_index = getSpStringForKey("User_household_index");

                    JSONArray ja = JSONArray.fromString(User_household);
                    JSONObject jo = ja.getJSONObject(Integer.parseInt(User_household_index));
                    String communityNo = jo.getString("communityNo");

                    // The request body carries the stored encryption key, the user id and the
                    // selected household's communityNo.
                    JSONObject postjo = new JSONObject();
                    String userid = getSpStringForKey("userid");

                    postjo.put("key", getSpStringForKey("encryption_key"));
                    postjo.put("userid", userid);
                    postjo.put("communityNo", communityNo);

                    // The noticeList reply text is returned unparsed; decodexiaoquguanggao does
                    // the parsing.
                    String result_str = WebServiceHelper.sendPost("",
                            "noticeList", postjo.toString());
                    return result_str;
                }
            });
    //获取该用户的小区公告

    private void noticeListmode() {
        // Each call starts a fresh thread stored in mThread, so the network request runs off the
        // main thread.
        mThread = new Thread(noticeListrunnable);
        mThread.start();
    }

    private void init_sqggaoinfo() {
        // Starts from an empty list; the adapter is created at most once, over this same list
        // object.
        mXqggGridItemList.clear();


        if (Adapter_SqggType_mDataAdapter == null) {
            Adapter_SqggType_mDataAdapter = new Adapter_SqggTypeStickyGrid(mContext, myda, mXqggGridItemList, itface_sqgg);
        }
        Adapter_SqggType_mDataAdapter.setupdateData(mXqggGridItemList);
        // Requires initview to have bound sgv_view first, which onCreate guarantees by its order
        // of calls.
        sgv_view.setAdapter(Adapter_SqggType_mDataAdapter);

    }

    /**
     * Binds the views and the back button, then shows the empty-notice label so the grid stays
     * hidden until a reply with at least one notice arrives.
     */
    private void initview() {
        ige_fanhui = findViewById(R.id.newsqggao_ige_fanhui);
        tv_zanwuguagngao = findViewById(R.id.newsqggao_tv_zanwuguagngao);
        sgv_view = findViewById(R.id.newsqggao_sgv_view);

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);

        //暂无广告
        showwuguagngao(0);
    }

    @Override
    public void SuccessResult(Object paraObject) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 去掉标题

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.new_sqggao);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);

        mContext = this;
        myda.AcitvityW_Newsqggao = this;


        initview();


        // init_sqggaoinfo must run before noticeListmode so the adapter exists by the time a reply
        // is decoded.
        init_sqggaoinfo();
        noticeListmode();
    }


}
