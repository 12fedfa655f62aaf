/*
 * Screen that asks the server for the user's car wash orders through the 3app/getUserCarWashOrders
 * endpoint. onCreate lays out a title-less, screen-on window and registers this activity on the
 * application object. It then wires the back icon and title and starts a background thread for the
 * first page of orders. Two MyRunnable tasks build JSON bodies from values read by
 * getSpStringForKey and send them with WebServiceHelper.sendXiChePost. mHandler, on the UI thread,
 * passes replies with message code 1 to decodexiaoquguanggao. Tapping the title starts an
 * order-state query, and onDestroy drops the application's reference to this screen.
 */
package com.quavalia.aka.newcaroil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @ClassName: new_xcjs
 * @Description: TODO(洗车记录)
 */
public class new_xcjs extends BaseAPPActivity {
    private String Tag_newxcjs = "new_xcjs";
    private Context mContext;
    /**
     * Application object, cast in onCreate; it holds the AcitvityW_Newxcjs reference to this
     * screen and the note helper used for server errors.
     */
    private ayun_app myda;

    // 在字段初始化时创建，供下面的 MyRunnable 使用
    protected Handler mHandler = new Handler() {
        // Bound to the thread that builds the activity, the UI thread, so the decoder may show
        // notes. Only message code 1 is handled and any other code is dropped. msg.obj must be
        // non-null, because toString() is called on it before the decoder's own null check.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    decodexiaoquguanggao(msg.obj.toString().trim());
                    break;
            }
        }
    };

    private ImageView ige_fanhui;
    private TextView tv_title;

    /**
     * Each title tap starts another thread over the same post_queryOrderState runnable.
     */
    private View.OnClickListener tv_title_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            requestpost_queryOrderState();
        }
    };

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            finish();
        }
    };


    /*
     * 重写这个方法就可以了，Android默认捕捉BACK键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event (repeat count 0) finishes the screen and is consumed;
        // auto-repeats from a held key and all other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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

        // Releases the reference set in onCreate so the application object no longer keeps this
        // destroyed activity reachable.
        if (myda.AcitvityW_Newxcjs != null) {
            myda.AcitvityW_Newxcjs = null;
        }
    }

    @SuppressWarnings("unused")
    private void decodexiaoquguanggao(Object obj) {



        // A null or empty reply is ignored silently, and so are the literal strings {}, [] and
        // [null].
        if (obj != null&&!obj.toString().equals("")&&obj!= null) {// !=null
            try {
                if ((obj.toString().equals(""))||(obj.toString().equals("{}"))||(obj.equals("[]"))||(obj.equals("[null]"))) {
                    // 如果Json内容为空，即数据为空数据

                } else {

                    String str = obj.toString().trim();
                    // Parsing and the getString lookups throw on malformed text or a missing key;
                    // the catch below only prints the trace, so nothing is shown to the user in
                    // that case.
                    JSONObject jsonObj = new JSONObject(str);
                    // 返回码
                    String errorCode = jsonObj.getString("errorCode");
                    // 提示消息
                    String msg = jsonObj.getString("msg");

                    // On this screen "0000" is the success code; any other code shows the server's
                    // msg text through the application's APPNote_tongyong helper.
                    if (errorCode.equals("0000")) {


                        String datas_info = jsonObj.getString("datas");

                        // A datas value of "[]" or "[null]" counts as an empty list and ends
                        // decoding.
                        if (datas_info != null&&!datas_info.equals("")) {//判断 datas内容是否为空

                            if (datas_info.equals("[]")||datas_info.equals("[null]")) {//判断 datas内容是否为空


                            }
                            else{

                                //有数据
                                JSONArray jsonarray_datas = JSONArray.fromString(datas_info);

                                if(jsonarray_datas != null){//如果不为空

                                    if(jsonarray_datas.length() > 0){//如果服务器推送过来的信息数量>0

                                        // 服务器推送过来的信息数量
                                        int marray = jsonarray_datas.length();
                                        for (int h = 0; h <= marray - 1; h++) {

                                            JSONObject objcontentjsoninfo_datas = jsonarray_datas.getJSONObject(h);
                                        }

                                    }

                                }



                            }


                        }



                    } else {//如果返回码不等于0000

                        myda.APPNote_tongyong(mContext, msg);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 获取该用户下的洗车记录
     */
    MyRunnable post_getUserCarWashOrders = new MyRunnable(1, 2,
            mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {

            String urlpath = "3app/getUserCarWashOrders";

            JSONObject obj = new JSONObject();


            // userid and key are read by getSpStringForKey under "userid" and "encryption_key";
            // pageSize "10" with page "1" asks for the first ten orders, and every value goes out
            // as a string.
            obj.put("userid", getSpStringForKey("userid"));
            obj.put("key", getSpStringForKey("encryption_key"));
            obj.put("pageSize", "10");
            obj.put("page", "1");

            return WebServiceHelper.sendXiChePost("", urlpath,
                    obj.toString());

        }
    });

    /**
     * 根据订单号刷新订单状态
     */
    MyRunnable post_queryOrderState = new MyRunnable(3, 4,
            mHandler, new IThreadCallback() {

        @Override
        public Object doInThread() throws Exception {

            String urlpath = "3app/queryOrderState";

            JSONObject obj = new JSONObject();


            // Uses the same two credentials as the order list request, plus outOrderNo for the
            // order whose state is queried.
            obj.put("userid", getSpStringForKey("userid"));
            obj.put("key", getSpStringForKey("encryption_key"));
            obj.put("outOrderNo", "10");

            return WebServiceHelper.sendXiChePost("", urlpath,
                    obj.toString());

        }
    });

    /**
     * 获取该用户下的洗车记录
     */
    private void requestpost_getUserCarWashOrders() {

        // Each call creates a fresh Thread and overwrites the inherited mThread field; earlier
        // threads are not stopped or joined.
        mThread = new Thread(post_getUserCarWashOrders);
        mThread.start();

    }

    /**
     * 根据订单号刷新订单状态
     */
    private void requestpost_queryOrderState() {

        mThread = new Thread(post_queryOrderState);
        mThread.start();

    }

    /**
     * This screen does nothing with it.
     */
    @Override
    public void SuccessResult(Object data) {

    }


    /**
     * Must run after setContentView, since findViewById searches the layout inflated there; an id
     * missing from that layout gives null and fails at setOnClickListener.
     */
    private void initview() {

        ige_fanhui = (ImageView) findViewById(R.id.newxcjs_ige_fanhui);
        tv_title = (TextView) findViewById(R.id.newxcjs_tv_title);

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        tv_title.setOnClickListener(tv_title_onclick);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android rejects it once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
                LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_xcjs);

        // myda and mContext are set before the request starts, because the handler's error branch
        // uses both.
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);

        mContext = this;
        myda.AcitvityW_Newxcjs= new_xcjs.this;

        //初始化控件
        initview();

        //获取该用户下的洗车记录
        requestpost_getUserCarWashOrders();

    }

}
