/*
 * Sets up a title-less, screen-on window, registers this activity on the application object as
 * AcitvityW_Newyhmoney, wires the back icon and builds mHandler. mHandler passes replies with
 * message code 22 to decodexiaoquguanggao, which accepts only the success code "S0000". onDestroy
 * clears the application's reference again.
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

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @ClassName: new_yhmoney
 * @Description: TODO(优惠汇率)
 */
public class new_yhmoney extends BaseAPPActivity {

    private String Tag_newyhmoney = "new_yhmoney";
    private Context mContext;
    private ayun_app myda;
    /**
     * Null until onCreate assigns it; posting to it earlier would hit a null reference.
     */
    protected Handler mHandler;

    private ImageView ige_fanhui;

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {//返回
        @Override
        public void onClick(View arg0) {
            finish();
        }
    };



    /*
     * 重写这个方法就可以了，Android默认捕捉BACK键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press finishes the screen and is consumed; repeats and other keys reach
        // super.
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

        // Removes the reference set in onCreate so the application object stops holding this
        // destroyed activity.
        if (myda.AcitvityW_Newyhmoney != null) {
            myda.AcitvityW_Newyhmoney = null;
        }
    }

    @SuppressWarnings("unused")
    private void decodexiaoquguanggao(Object obj) {

        // A null or empty reply, and the literal {}, [] or [null], is ignored without any message.
        if (obj != null&&!obj.toString().equals("")&&obj!= null) {// !=null
            try {
                if ((obj.toString().equals(""))||(obj.toString().equals("{}"))||(obj.equals("[]"))||(obj.equals("[null]"))) {
                    // 如果Json内容为空，即数据为空数据

                } else {

                    String str = obj.toString().trim();
                    // Bad JSON or a missing errorCode, msg or datas key throws and is only printed
                    // by the catch below.
                    JSONObject jsonObj = new JSONObject(str);
                    // 返回码
                    String errorCode = jsonObj.getString("errorCode");
                    // 提示消息
                    String msg = jsonObj.getString("msg");

                    // Only "S0000" counts as success here; any other code ends decoding with
                    // nothing shown.
                    if (errorCode.equals("S0000")) {// =S0000


                        String datas_info = jsonObj.getString("datas");

                        if (datas_info != null&&!datas_info.equals("")) {//判断 datas内容是否为空

                            // datas of "[]" or "[null]" counts as an empty list.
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



                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * This screen does nothing with it.
     */
    @Override
    public void SuccessResult(Object data) {

    }



    private void initview() {

        // Works only after setContentView has inflated the layout that holds this id.
        ige_fanhui = (ImageView) findViewById(R.id.newyhmoney_ige_fanhui);//返回

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);//返回

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features are refused once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
                LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_yhmoney);

        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);

        mContext = this;
        myda.AcitvityW_Newyhmoney= new_yhmoney.this;

        //定义Handler对象
        mHandler = new Handler() {//创建mHandler对象

            @Override
            public void handleMessage(Message msg) {//重写handleMessage（）方法，此方法在UI线程运行

                // Only code 22 is decoded and other codes are ignored; msg.obj must be non-null,
                // because toString() is called on it before the decoder's null check.
                switch (msg.what) {
                    case 22:
                        decodexiaoquguanggao(msg.obj.toString().trim());
                        break;

                }

            }

        };


        // Runs after myda and mHandler are set, once the layout is in place.
        initview();


    }


}
