/*
 * Lets the user write an evaluation for the repair whose id comes in the launching intent as
 * "repairId". Tapping ly_pingjia checks the text, stores it in pingjiastr and starts a worker
 * thread that posts key, userid, repairId and the text to evaRepair. The reply returns through
 * mHandler on the main thread to decodepingjia: on success a dialog appears whose button returns a
 * result to the caller and closes the screen, and on failure a toast appears.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.dialogcustom.Dialogrequestsucess;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONObject;

public class new_pingjia extends BaseAPPActivity {
    private ayun_app myda;
    private Context mContext;
    private String Tag_newpingjia = "new_pingjia";
    //返回
    private ImageView ige_fanhui;

    /**
     * Evaluation text, read and trimmed by tijiaopingjia on each submit.
     */
    private EditText et_context;

    private LinearLayout ly_pingjia;
    //传递的repairId
    private String N_bsbx_repairId;

    /**
     * Text handed to the worker thread; it is written on the main thread before Thread.start, so
     * the thread sees the value.
     */
    private String pingjiastr;

    /**
     * One builder kept for the screen's lifetime; Note_pingjia reuses it and sets title, message
     * and button again on each call.
     */
    private Dialogrequestsucess.Builder Dialogbuilder = null;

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
        // Clears the registry slot set in onCreate so the application object stops referring to
        // this screen.
        if (myda.AcitvityW_Newpingjia != null) {
            myda.AcitvityW_Newpingjia = null;
        }
    }

    //返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {// 在这里处理back键事件
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void SuccessResult(Object obspResult) {

    }

    //返回键 监听此监听器
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener ly_pingjia_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tijiaopingjia();
        }
    };

    //提交评价
    private void tijiaopingjia(){
        // length() counts raw characters, so whitespace passes it and the trimmed check rejects
        // it. Example: "   " has length 3 but trims to "", which shows the prompt and sends
        // nothing.
        int edit_pingjialen=et_context.length();
        String et_pingjiastr=et_context.getText().toString().trim();
        if(edit_pingjialen<=0 || et_pingjiastr.equals("") ||et_pingjiastr==null){
            Toast.makeText(new_pingjia.this,"请输入评价内容!",Toast.LENGTH_SHORT).show();
            return;
        }
        // Must be set before evaRepairpingjia starts the thread that reads this field.
        pingjiastr=et_pingjiastr;
        evaRepairpingjia();
    }

    //数据异步线程
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // a reply after the screen was closed shows no dialog
            if (isFinishing()) {
                return;
            }
            // Only what 22 carries a reply, with its text in msg.obj; other codes are ignored.
            switch (msg.what) {
                case 22:
                    String s_result = msg.obj.toString().trim();
                    decodepingjia(s_result);
                    break;
            }
        };
    };
    //提交报修评价
    MyRunnable evaRepairrunnable = new MyRunnable(22, 33, mHandler,
            new IThreadCallback() {
                // Runs on the worker thread; repairId is the value read in initviewok and
                // pingjiastr the text stored by the latest submit.
                public Object doInThread() throws Exception {
                    JSONObject obj = new JSONObject();
                    String userid=getSpStringForKey("userid");
                    obj.put("key", getSpStringForKey("encryption_key"));
                    obj.put("userid", userid);
                    obj.put("repairId", N_bsbx_repairId);
                    obj.put("pingjia", pingjiastr);
                    String requestMsg = WebServiceHelper.sendPost("",
                            "evaRepair", obj.toString());
                    return requestMsg;
                }
            });
    //返回结果并关闭页面
    private void finishs(){
        // The launching intent is reused as the result data.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("testdata", "test");
        // The caller chooses the result code through the "resultCode" extra; without it the code
        // is 31.
        int resultCode = getIntent().getIntExtra("resultCode", 31);
        setResult(resultCode, resultIntent);
        finish();
    }
    //提示
    private void Note_pingjia(String strnew){
        // The constructor already takes title and message, but both are set again below, because a
        // reused builder would otherwise keep the first message.
        if (Dialogbuilder==null){
            Dialogbuilder=new Dialogrequestsucess.Builder(mContext, "提示", strnew);
        }
        Dialogbuilder.setTitle("提示");
        Dialogbuilder.setMessage(strnew);
        Dialogbuilder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The screen closes only after the user confirms, so the success message
                        // is seen first.
                        finishs();
                    }
                });
        Dialogbuilder.create().show();
    }
    //页面数据返回码处理
    private void decodepingjia(Object spResult){
        if(spResult !=null && !spResult.toString().equals("")) {
            if (spResult != null) {
                try {
                    // Empty, "{}", "[]" and "[null]" replies are ignored, as are parse errors
                    // caught below; the user then sees neither dialog nor toast and can submit
                    // again.
                    if (!spResult.toString().equals("") && !spResult.toString().equals("{}") && !spResult.toString().equals("[]") && !spResult.toString().equals("[null]")) {
                        String o = spResult.toString().trim();
                        JSONObject jsonres = new JSONObject(o);
                        String errorCode = jsonres.getString("errorCode");
                        String msg = jsonres.getString("msg");
                        // The server's msg is not shown; any code other than "S0000" gives the
                        // fixed failure toast.
                        if (errorCode.equals("S0000")) {
                            //处理成功返回代码
                            Note_pingjia("评价成功");
                        } else {
                            //处理失败返回代码
                            Toast.makeText(mContext,"评价失败!", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //评价提报
    private void evaRepairpingjia() {
        // Each submit that passes the text check starts its own thread and request.
        mThread = new Thread(evaRepairrunnable);
        mThread.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_pingjia);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);
        mContext = this;
        myda.AcitvityW_Newpingjia = this;
        initviewok();
    }
    //初始化页面内容
    private void initviewok() {
        ige_fanhui = (ImageView) findViewById(R.id.newpingjia_ige_fanhui);
        et_context=(EditText) findViewById(R.id.newpingjia_et_context);
        ly_pingjia=(LinearLayout) findViewById(R.id.newpingjia_ly_pingjia);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ly_pingjia.setOnClickListener(ly_pingjia_onclick);
        // Read once at startup; a missing extra leaves this field null.
        N_bsbx_repairId=getIntent().getStringExtra("repairId");
    }
}
