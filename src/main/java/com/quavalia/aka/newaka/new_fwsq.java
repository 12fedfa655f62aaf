/*
 * Shows one selected household unit and fetches its two area figures from a web service. onCreate
 * fills the labels from the launching Intent's extras, then starts a background thread whose
 * MyRunnable is given mHandler. When the handler receives code 22, it passes the message object's
 * text to decodefangwuinfo, which writes jzmj and snmj into the labels or shows the server's msg.
 * The selection fields must be set by initviewok before the thread starts, because doInThread
 * reads them when it runs. While alive, the activity registers itself on the application object,
 * and onDestroy clears that reference.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.UserhouseholdEditAcvity;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class new_fwsq extends BaseAPPActivity {
    private String Tag_newfwsq = "new_fwsq";
    private Context mContext;
    private ayun_app myda;
    private TextView tv_jzmj;
    private TextView tv_tnmj;
    private TextView tv_dy;

    private LinearLayout ly_backxqmc;
    private LinearLayout ly_backld;
    private LinearLayout ly_backtnmj;
    private LinearLayout ly_backjzmj;
    private LinearLayout ly_backfh;
    private ImageView ige_add;
    private ImageView ige_fanhui;
    private View.OnClickListener ly_backxqmc_onclick = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener ly_backld_onclick = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener ly_backfh_onclick = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener ly_backjzmj_onclick = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener ly_backtnmj_onclick = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
            new_fwsq.this.finish();
        }
    };

    private View.OnClickListener ige_add_onclick = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
            menjinshenqing();//门禁 申请
        }
    };

    private TextView tv_fh;

    private TextView tv_ld;

    private TextView tv_xqmc;

    /**
     * Created during field initialization on the thread that constructs the activity, so
     * handleMessage runs on that thread's looper and may touch views. It must be declared before
     * getHouseHoldMsgrunnable, whose initializer reads it, because fields initialize in textual
     * order.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 22, the first code given to MyRunnable below, is handled; any other what
            // value, including 33, is ignored.
            if (msg.what == 22) {//getHouseHoldMsg
                decodefangwuinfo(msg.obj.toString().trim());
            }
        }
    };

    /**
     * overridePendingTransition takes effect only when called right after startActivity, here
     * giving a slide in from the right; this activity stays on the back stack.
     */
    private void menjinshenqing() {
        Intent intent = new Intent();
        intent.setClass(this, UserhouseholdEditAcvity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the screen and returns true to consume the event. Auto-repeat
        // events from a held key (repeat count above 0), and every other key, go to the base
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void SuccessResult(Object value) {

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
        // Drops the reference set in onCreate so the application object does not keep pointing at
        // a destroyed activity.
        if (myda.AcitvityW_Newfwsq != null) {
            myda.AcitvityW_Newfwsq = null;
        }
    }

    /**
     * The handler has already trimmed value. Empty text and the literals "{}", "[]" and "[null]"
     * are skipped silently, with no toast.
     */
    private void decodefangwuinfo(Object value) {
        if (value != null && !value.toString().equals("")) {
            if (value != null) {
                try {
                    if (!value.toString().equals("") && !value.toString().equals("{}")
                            && !value.toString().equals("[]")
                            && !value.toString().equals("[null]")) {
                        String submitResult = value.toString().trim();
                        JSONObject json = new JSONObject(submitResult);
                        // The reply must carry errorCode and msg. A missing key, or text that is
                        // not a JSON object, throws; the exception is caught below, and the area
                        // labels keep the "0" set by initviewok.
                        String errorCode = json.getString("errorCode");
                        String msg = json.getString("msg");
                        double snmj = 0;
                        double jzmj = 0;
                        // Only "S0000" counts as success; any other code shows msg as a short
                        // toast and leaves the labels unchanged.
                        if (errorCode.equals("S0000")) {
                            String datas = json.getString("datas");
                            // datas gets the same emptiness checks, so a successful reply with
                            // empty datas changes nothing and shows no toast.
                            if (datas != null && !datas.toString().equals("") && !datas.toString().equals("{}")
                                    && !datas.toString().equals("[]")
                                    && !datas.toString().equals("[null]")

                                    ) {
                                JSONObject alldatas = new JSONObject(datas);
                                jzmj = alldatas.getDouble("jzmj");
                                snmj = alldatas.getDouble("snmj");
                                // String concatenation prints the double in Java form, so 80 shows
                                // as "80.0" and 12.5 as "12.5"; the snmj value goes into tv_tnmj.
                                tv_jzmj.setText("" + jzmj);
                                tv_tnmj.setText("" + snmj);
                            }
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built during construction, but doInThread reads the selection fields and stored keys only
     * when the thread runs, after initviewok has filled them.
     */
    MyRunnable getHouseHoldMsgrunnable = new MyRunnable(22, 33, mHandler,
            new IThreadCallback() {
                @Override
                public Object doInThread() throws Exception {
                    JSONObject Ja = new JSONObject();
                    // The request carries the stored encryption_key and userid plus the four
                    // selection codes from the Intent; the service's text reply is returned as the
                    // thread's result.
                    String myuserid = getSpStringForKey("userid");
                    Ja.put("key", getSpStringForKey("encryption_key"));
                    Ja.put("userid", myuserid);
                    Ja.put("communityNo", T_select_communityNo);
                    Ja.put("bno", T_select_Bno);
                    Ja.put("ano", T_select_Ano);
                    Ja.put("hno", T_select_Hno);
                    return WebServiceHelper.sendPost("",
                            "getHouseHoldMsg", Ja.toString());
                }
            });

    /**
     * Each call starts a new Thread on the same runnable and replaces mThread; onCreate calls it
     * once.
     */
    private void getHouseHoldMsgrun() {
        mThread = new Thread(getHouseHoldMsgrunnable);
        mThread.start();
    }

    /**
     * These start empty and are overwritten from the Intent in initviewok. getStringExtra returns
     * null for an extra that was not supplied, so any of them may become null.
     */
    String T_select_communityName = "", T_select_communityNo = "",
            T_select_Bno = "", T_select_Ano = "", T_select_Hno = "";

    private void initviewok() {
        ige_fanhui = (ImageView) findViewById(R.id.newfwsq_ige_fanhui);
        ige_add = (ImageView) findViewById(R.id.newfwsq_ige_add);
        tv_xqmc = (TextView) findViewById(R.id.newfwsq_tv_xqmc);
        tv_ld = (TextView) findViewById(R.id.newfwsq_tv_ld);
        tv_dy = (TextView) findViewById(R.id.newfwsq_tv_dy);
        tv_fh = (TextView) findViewById(R.id.newfwsq_tv_fh);
        tv_jzmj = (TextView) findViewById(R.id.newfwsq_tv_jzmj);
        tv_tnmj = (TextView) findViewById(R.id.newfwsq_tv_tnmj);
        ly_backxqmc = (LinearLayout) findViewById(R.id.newfwsq_ly_backxqmc);
        ly_backld = (LinearLayout) findViewById(R.id.newfwsq_ly_backld);
        ly_backfh = (LinearLayout) findViewById(R.id.newfwsq_ly_backfh);
        ly_backjzmj = (LinearLayout) findViewById(R.id.newfwsq_ly_backjzmj);
        ly_backtnmj = (LinearLayout) findViewById(R.id.newfwsq_ly_backtnmj);
        ly_backxqmc.setOnClickListener(ly_backxqmc_onclick);
        ly_backld.setOnClickListener(ly_backld_onclick);
        ly_backfh.setOnClickListener(ly_backfh_onclick);
        ly_backjzmj.setOnClickListener(ly_backjzmj_onclick);
        ly_backtnmj.setOnClickListener(ly_backtnmj_onclick);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_add.setOnClickListener(ige_add_onclick);
        // The communityName extra is only displayed; the other four extras also feed the request.
        Intent intent = getIntent();
        T_select_communityName = intent.getStringExtra("select_communityName");
        T_select_communityNo = intent.getStringExtra("select_communityNo");
        T_select_Bno = intent.getStringExtra("select_Bno");
        T_select_Ano = intent.getStringExtra("select_Ano");
        T_select_Hno = intent.getStringExtra("select_Hno");
        tv_xqmc.setText(T_select_communityName);
        tv_ld.setText(T_select_Bno);
        tv_dy.setText(T_select_Ano);
        tv_fh.setText(T_select_Hno);
        // Placeholders that stay "0" whenever decodefangwuinfo does not reach its success branch.
        tv_jzmj.setText("0");
        tv_tnmj.setText("0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 消除标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.new_fwsq);
        myda = (ayun_app) this.getApplication();
        myda.setstatetitle(this);
        mContext = this;
        // Order matters: initviewok sets the views and selection fields before getHouseHoldMsgrun
        // starts the request that reads them.
        myda.AcitvityW_Newfwsq = this;
        initviewok();
        getHouseHoldMsgrun();
    }


}
