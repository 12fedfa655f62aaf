/*
 * Runs the charging screen. It loads the user's charging communities and any ongoing task from a
 * web service. It lets the user pick a community and a socket number to start charging, and it
 * polls while a task waits for power. Each network call runs a MyRunnable on a new Thread; each
 * MyRunnable is given mHandler and message codes that match the handler's cases, which dismiss the
 * progress dialog and pass the JSON text on to the result methods. The fields tid, status,
 * communityNo and payflag carry the current task from one callback to the next request. A
 * CountDownTimer re-runs loaddata every 5 seconds while a task waits, and it is cancelled when
 * charging starts, on failure, in finish and in onDestroy.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.DelayThread;
import com.quavalia.common.HItem;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.common.Validate;
import com.quavalia.util.ADInfo;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Gets the dialog and mThread fields, dissDilog and the shared-preference helpers
 * getSpStringForKey and setSharedPreferences from BaseActivity, since none of them is declared
 * here.
 */
public class ChongdianActivity extends BaseActivity {

    /**
     * 充电主页
     */
    private LinearLayout inbatteryl;//正在充电列表
    private String Tag_ChongdianActivity = "ChongdianActivity";
    private PopupWindow mPopWindow;
    private Button lscd;
    private Button yzcd;
    private Button cd_help;
    private ImageView ige_set;
    private Button cd_change;
    private TextView cd_num;
    private Spinner cdaddress;
    private TextView acc_text;
    private TextView chongdiantitletext;
    private String communityNo = "";//当前选择小区key
    private Button cdbtn;
    private ImageView ige_fanhui;
    private String tid = "";//任务id
    /**
     * Status string of the current task, copied from inbatteryobj. cdaction submits at once only
     * when this is null or "3" (or when there is no tid). Otherwise it asks first. It is reset to
     * empty after an end or a failure.
     */
    private String status;
    private String payflag = "";//支付标记
    /**
     * Set to 1 in onCreate and cleared the first time a waiting task starts the poll timer. Later
     * results from that timer's own loaddata calls therefore do not restart the timer.
     */
    private int initload = 0;//是否刷新页面
    /**
     * Community list from the last chongdianinitInfo response; spinner positions index straight
     * into this array, so it must be replaced together with the spinner adapter.
     */
    private JSONArray cdinfo;
    /**
     * Popup toggle for MenuClick: 0 means closed (next click builds and shows a new popup), 1
     * means shown (next click dismisses it).
     */
    private int mark = 0;
    private int isSdata = 0;//是否由设备数据启动
    private String sdataString = "";//设备通电的communityNo
    private CycleViewPager cycleViewPager;
    /**
     * Single poll timer. Each place that starts one cancels the old one first, so at most one
     * timer calls loaddata at a time.
     */
    private CountDownTimer countdowntimer;

    /**
     * 判断是否开通充电功能
     */
    private String batteryinfo;

    /**
     * Created as a field of the Activity, so it is bound to the main thread's looper and its
     * handlers may touch views. Every case first dismisses the progress dialog, then hands msg.obj
     * (the web service result text) to the matching result method.
     */
    protected Handler mHandler = new Handler() {
        /**
         * 将threadRun中的下载结果在界面上显示出来
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 获取充电初始化信息
                    dissDilog();
                    SuccessResult(msg.obj);
                    break;
                case 1:// 异常处理
                    dissDilog();
                    failureResult(msg.obj);
                    break;
                case 2:// 执行充电
                    dissDilog();
                    afbatteryaction(msg.obj);
                    break;
                case 3:// 获取初始化信息
                    dissDilog();
                    SuccessResult1(msg.obj);
                    break;
                case 4:// 获取结束充电
                    dissDilog();
                    afendbattery(msg.obj);
                    break;
            }
        }
    };
    /**
     * Ends the current task: sends userid, the stored key and the current tid to the "endbattery"
     * operation. The codes 4 and 1 line up with the handler's end-result case and failure case.
     * tid is read when the thread runs, so it must still hold the task id at that time.
     */
    MyRunnable endrunnable = new MyRunnable(4, 1, mHandler, new IThreadCallback() {
        public Object doInThread() throws Exception {
            JSONObject json = new JSONObject();
            json.put("userid", getSpStringForKey("userid"));
            json.put("key", getSpStringForKey("encryption_key"));
            json.put("tid", tid);
            return WebServiceHelper.webService(json.toString(), "endbattery");
        }
    });
    /**
     * Asks for confirmation before ending the charge; only the positive button starts endrunnable.
     */
    OnClickListener endOnClick = (new OnClickListener() {
        @Override
        public void onClick(final View v) {

            CustomDialog1.Builder builder = new CustomDialog1.Builder(v.getContext());
            builder.setTitle("结束充电");
            builder.setMessage("结束充电后系统将断开当前充电电源");
            builder.setPositiveButton("是",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            // Qualified with ChongdianActivity.this because the parameter named
                            // dialog shadows the inherited progress-dialog field; the progress
                            // dialog shown here is dismissed by the handler when the result
                            // arrives.
                            ChongdianActivity.this.dialog = ProgressDialog.show(ChongdianActivity.this, "", "数据提交中 …", true, true);

                            mThread = new Thread(endrunnable);
                            mThread.start();

                            // This dismisses the confirmation dialog passed in as the parameter,
                            // not the progress dialog just shown.
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("返回",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    });

    /**
     * Popup menu item that opens the community application screen.
     */
    OnClickListener chongdianSq = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdianActivity.this, ChongdianSqActivity.class);
            ChongdianActivity.this.startActivity(intent);
            ChongdianActivity.this.overridePendingTransition(
                    R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    /**
     * Popup menu item that opens WebActivity on the help address stored from the "helpuri" field
     * of the last init response. Before any response has stored it, the stored value is whatever
     * getSpStringForKey returns for a missing key.
     */
    OnClickListener helpOnclick = new OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent in = new Intent(ChongdianActivity.this, WebActivity.class);
            in.putExtra("url", getSpStringForKey("helpuri"));
            in.putExtra("title", "使用帮助");
            ChongdianActivity.this.startActivity(in);
            ChongdianActivity.this.overridePendingTransition(
                    R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    /**
     * Popup menu item that opens the charging log screen.
     */
    OnClickListener chongdianjl = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdianActivity.this, ChongdianLogActivity.class);
            ChongdianActivity.this.startActivity(intent);
            ChongdianActivity.this.overridePendingTransition(
                    R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    OnClickListener MenuClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each open builds a fresh PopupWindow in MenuInit, so mPopWindow always refers to the
            // popup shown last.
            if (mark == 0) {
                MenuInit();
                mark = 1;
            } else if (mark == 1) {
                mPopWindow.dismiss();
                mark = 0;
            }
        }
    };

    /**
     * Bound to cd_help in onCreate, so the help button opens ChongdianJfActivity rather than the
     * web help page.
     */
    OnClickListener cdsetonclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdianActivity.this, ChongdianJfActivity.class);
            ChongdianActivity.this.startActivity(intent);
            ChongdianActivity.this.overridePendingTransition(
                    R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    /**
     * Plays the "tip" animation on the change button, clears it after a 1000 ms delay through
     * DelayThread, and opens the community spinner's list by simulating a click on it.
     */
    OnClickListener cdchange = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Animation anim = AnimationUtils.loadAnimation(v.getContext(),
                    R.anim.tip);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            if (anim != null) {
                ((Button) findViewById(R.id.cd_change)).startAnimation(anim);
                new DelayThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cd_change.clearAnimation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000l).start();
            }
            // Opening the spinner is the actual action; the animation is only visual feedback.
            cdaddress.performClick();

        }
    };

    /**
     * Starts a charge. The request is built and sent only when a community is chosen and the
     * socket field is not empty. Otherwise it returns a local JSON with flag "inputError" and a
     * message, and afbatteryaction shows that message as a dialog, so validation errors take the
     * same path as server replies. Codes 2 and 1 match the handler's charge-result and failure
     * cases.
     */
    MyRunnable cdrunnable = new MyRunnable(2, 1, mHandler,
            new IThreadCallback() {
                public Object doInThread() throws Exception {
                    JSONObject json = new JSONObject();
                    json.put("userid", getSpStringForKey("userid"));
                    json.put("key", getSpStringForKey("encryption_key"));
                    JSONObject json1 = new JSONObject();
                    json1.put("flag", "inputError");
                    // Checked in this order: missing community gives "please choose a community"
                    // even when the socket field is also empty.
                    if (communityNo != null && !"".equals(communityNo)) {
                        if (!Validate.isEmpty(cd_num)) {
                            // payflag is set only by onActivityResult after a balance top-up;
                            // afbatteryaction clears it when the reply arrives, so it rides on
                            // just the next batteryAction request.
                            json.put("payflag", payflag);
                            json.put("tid", tid);
                            // When started from device data (isSdata == 1), the community from the
                            // intent is sent even if the spinner has since changed communityNo.
                            if (isSdata == 1) {
                                json.put("communityNo", sdataString);
                            } else {
                                json.put("communityNo", communityNo);
                            }
                            json.put("cdnum", cd_num.getText().toString().trim());
                            return WebServiceHelper.webService(json.toString(),
                                    "batteryAction");
                        } else {
                            json1.put("errorAlertDialog", "请输入插座号");
                            return json1.toString();
                        }
                    } else {
                        json1.put("errorAlertDialog", "请选择充电小区");
                        return json1.toString();
                    }

                }
            });


    /**
     * Fetches the init data from "batteryInitforyz". When the user has saved households, it also
     * sends the communityNo of the chosen household. The result goes to SuccessResult through
     * handler case 0.
     */
    MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
        public Object doInThread() throws Exception {
            JSONObject json = new JSONObject();
            json.put("userid", getSpStringForKey("userid"));
            json.put("key", getSpStringForKey("encryption_key"));
            String user_house_hold = getSpStringForKey("User_household");
            // An empty stored string gives a null array, so the community is simply left out of
            // the request.
            JSONArray user_house_hold_arr = user_house_hold.equals("") ? null : JSONArray.fromString(user_house_hold);
            if (user_house_hold != null && !user_house_hold.equals("") && user_house_hold_arr != null && user_house_hold_arr.length() > 0) {
                // A saved User_household_index must be a valid number and a valid position in the
                // stored array. A missing index counts as 0.
                String index = getSpStringForKey("User_household_index");
                if (index == null || index.equals("")) {
                    index = "0";
                }
                // Example: a stored index "1" with two saved households selects the second one; a
                // missing index selects the first.
                JSONObject chosed = user_house_hold_arr.getJSONObject(Integer.parseInt(index));
                json.put("communityNo", chosed.get("communityNo"));
            }
            return WebServiceHelper.webService(json.toString(),
                    "batteryInitforyz");
        }
    });

    /**
     * Refreshes the screen by running the init request on a new thread. It shows no progress
     * dialog, so the 5-second timer can call it repeatedly without flashing dialogs. The rotation
     * animation built here is never started.
     */
    public void loaddata() {
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setRepeatCount(500);
        animation.setDuration(2000);
        mThread = new Thread(runnable);
        mThread.start();
    }

    OnClickListener ige_fanhui_onclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ChongdianActivity.this.finish();
        }
    };

    OnClickListener yzcdonclick = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Opens ChongdianlsNewActivity and closes this screen, so Back does not return here.
     */
    OnClickListener lscdonclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdianActivity.this, ChongdianlsNewActivity.class);
            ChongdianActivity.this.startActivity(intent);
            ChongdianActivity.this.overridePendingTransition(
                    R.anim.in_from_right, R.anim.out_to_left);
            ChongdianActivity.this.finish();
        }
    };

    /**
     * Wraps cdaction so that any exception from building dialogs or threads is printed instead of
     * crashing the click.
     */
    OnClickListener cdbtnOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                cdaction();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Binds the views and listeners, then starts the init request. The findViewById calls must run
     * after setContentView, and before loaddata, whose result handlers use these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.chongdian);
        this.initload = 1;
        cdbtn = (Button) findViewById(R.id.cdbtn);
        cdbtn.setOnClickListener(cdbtnOnclick);
        ige_fanhui = (ImageView) findViewById(R.id.chongdian_ige_fanhui);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        yzcd = (Button) findViewById(R.id.yzcd);
        lscd = (Button) findViewById(R.id.lscd);
        yzcd.setOnClickListener(yzcdonclick);
        lscd.setOnClickListener(lscdonclick);
        cd_num = (TextView) findViewById(R.id.cd_num);
        cdaddress = (Spinner) findViewById(R.id.cdaddress);
        acc_text = (TextView) findViewById(R.id.acc_text);
        chongdiantitletext = (TextView) findViewById(R.id.chongdiantitletext);
        cd_change = (Button) findViewById(R.id.cd_change);
        cd_change.setOnClickListener(cdchange);
        ige_set = (ImageView) findViewById(R.id.chongdian_ige_set);
        ige_set.setOnClickListener(MenuClick);
        cd_help = (Button) findViewById(R.id.cd_help);
        cd_help.setOnClickListener(cdsetonclick);
        inbatteryl = (LinearLayout) this.findViewById(R.id.inbatteryl);
        // The init request starts before the device-data check below, so two requests can run at
        // once; their results arrive through mHandler in whichever order they finish.
        loaddata();

        //加载设备返回信息
        Intent intent = this.getIntent();
        // The "sdata" extra is JSON with "cno" (community number) and "dno" (socket number, read
        // as an int). Example: {"cno":"C01","dno":7} sets communityNo to "C01", fills the socket
        // field with "7" and submits the charge at once, without a progress dialog.
        if (intent.hasExtra("sdata")) {
            isSdata = 1;
            JSONObject data = JSONObject.fromString(intent.getStringExtra("sdata"));
            this.communityNo = data.getString("cno");
            sdataString = data.getString("cno");
            cd_num.setText(data.getInt("dno") + "");
            mThread = new Thread(cdrunnable);
            mThread.start();
        }
    }

    /**
     * Shows the three-item popup below the settings icon, sized from the display. Example: a
     * 1080x1920 display gives a 270x320 popup, offset 15 pixels down from ige_set.
     */
    public void MenuInit() {
        View view = LayoutInflater.from(ChongdianActivity.this).inflate(
                R.layout.spinner_chongdian, null);// 新建popWindow视图
        mPopWindow = new PopupWindow(view);

        // 设置宽高
        int width = this.getWindowManager().getDefaultDisplay().getWidth();

        int height = this.getWindowManager().getDefaultDisplay().getHeight();

        mPopWindow.setWidth(width / 4);
        mPopWindow.setHeight(height / 6);

        TextView tv_9000 = (TextView) view.findViewById(R.id.tv_100);
        TextView tv_9001 = (TextView) view.findViewById(R.id.tv_101);
        TextView tv_9002 = (TextView) view.findViewById(R.id.tv_102);
        tv_9000.setOnClickListener(chongdianSq);
        tv_9001.setOnClickListener(chongdianjl);
        tv_9002.setOnClickListener(helpOnclick);

        mPopWindow.showAsDropDown(ige_set, 0, 15);

    }

    /**
     * Runs after every SuccessResult, including each timer-driven refresh. When the response
     * carried no community list, it offers either to apply for a community or to use temporary
     * charging. The temporary choice also finishes this screen.
     */
    private void init() {
        if (batteryinfo == null || batteryinfo == "") {
            CustomDialog1.Builder builder = new CustomDialog1.Builder(
                    ChongdianActivity.this);
            builder.setTitle("充电提示");
            builder.setMessage("您还没有申请充电小区");
            builder.setPositiveButton("前往申请",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent intent = new Intent();
                            intent.setClass(ChongdianActivity.this,
                                    ChongdianSqActivity.class);
                            ChongdianActivity.this.startActivity(intent);
                            ChongdianActivity.this
                                    .overridePendingTransition(
                                            R.anim.in_from_right,
                                            R.anim.out_to_left);
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("临时充电",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent intent = new Intent();
                            intent.setClass(ChongdianActivity.this,
                                    ChongdianlsNewActivity.class);
                            ChongdianActivity.this.startActivity(intent);
                            ChongdianActivity.this
                                    .overridePendingTransition(
                                            R.anim.in_from_right,
                                            R.anim.out_to_left);
                            dialog.dismiss();
                            ChongdianActivity.this.finish();
                        }
                    });
            builder.create().show();
        }

    }

    ;

    ;


    @Override
    protected void onResume() {
        super.onResume();
    }

    ;

    /**
     * Submits a charge. It goes straight to cdrunnable when there is no task id, or when status is
     * null or "3". Otherwise it first asks whether to interrupt the waiting task. Both paths show
     * a progress dialog that handler case 2 dismisses. onActivityResult also calls this to
     * resubmit after a top-up.
     */
    private void cdaction() {
        if (tid == null || tid.equals("") || status == null || status.equals("3")) {
            dialog = ProgressDialog.show(ChongdianActivity.this, "",
                    "数据提交中 …", true, true);
            mThread = new Thread(cdrunnable);
            mThread.start();
        } else {
            CustomDialog1.Builder builder = new CustomDialog1.Builder(this);
            builder.setTitle("充电提醒");
            builder.setMessage("您有一个任务等待中是否中断并且新的任务 ");
            builder.setPositiveButton("是",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // The field is qualified because the parameter named dialog shadows
                            // it; the next dismiss closes only the confirmation dialog.
                            ChongdianActivity.this.dialog = ProgressDialog.show(ChongdianActivity.this, "",
                                    "数据提交中 …", true, true);
                            mThread = new Thread(cdrunnable);
                            mThread.start();
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("返回",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }

    }

    ;

    /**
     * Applies the init response. It stores the help address, fills the community spinner, then
     * calls init(). It then shows the ongoing task if there is one, and finally loads the ads. The
     * order matters: communityNo must be chosen before setSpinner so the spinner opens on the
     * right community, and the inbatteryobj block below may overwrite communityNo again.
     */
    public void SuccessResult(Object object) {
        JSONObject json = JSONObject.fromString(object.toString());
        if (json.has("helpuri")) {
            setSharedPreferences("helpuri", json.getString("helpuri"));
        }
        if (json.has("chongdianinitInfo")) {
            batteryinfo = "1";
            //楼宇选择
            cdinfo = (json.getJSONArray("chongdianinitInfo"));

            // Community choice: an active task (inbatteryobj flag "1") wins. Otherwise the saved
            // household at the saved index is used, with the same rules as in the init request.
            if (cdinfo.length() > 0) {
                if (json.has("inbatteryobj") && "1".equals(json.getJSONObject("inbatteryobj").getString("flag"))) {
                    communityNo = json.getJSONObject("inbatteryobj").getString("communityNo");
                } else {
                    String user_house_hold = getSpStringForKey("User_household");
                    if (user_house_hold != null && !user_house_hold.equals("")) {
                        JSONArray user_house_hold_arr = JSONArray.fromString(user_house_hold);
                        if (user_house_hold_arr != null && user_house_hold_arr.length() > 0) {
                            String index = getSpStringForKey("User_household_index");
                            if (index == null || index.equals("")) {
                                index = "0";
                            }
                            JSONObject chosed = user_house_hold_arr.getJSONObject(Integer.parseInt(index));
                            communityNo = chosed.getString("communityNo");
                        }
                    }
                }

                setSpinner(cdinfo);
            }
        } else {
            batteryinfo = null;
            this.chongdiantitletext.setText("电车充电");
        }
        init();
        // Only flag "1" means a task exists. With account type "3" the user is sent to
        // ChongdianlsNewActivity and this screen finishes. The early return skips the ad loading
        // below.
        if (json.has("inbatteryobj")) {
            JSONObject rs = json.getJSONObject("inbatteryobj");
            if ("1".equals(rs.getString("flag"))) {
                if (rs.has("acounttype") && rs.getString("acounttype").equals("3")) {
                    Intent intent = new Intent();
                    intent.setClass(ChongdianActivity.this, ChongdianlsNewActivity.class);
                    ChongdianActivity.this.startActivity(intent);
                    ChongdianActivity.this.overridePendingTransition(
                            R.anim.in_from_right, R.anim.out_to_left);
                    ChongdianActivity.this.finish();
                    return;
                }

                // getCurrentFocus can be null when no view has focus; the resulting exception is
                // swallowed on purpose so the rest of the update still runs.
                try {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), 0);
                } catch (Exception e) {
                }

                ImageView inbatteryimg1 = (ImageView) findViewById(R.id.inbatteryimg1);
                //正在充电状态
                inbatteryl.setVisibility(View.VISIBLE);
                ImageView inbatteryendimg = (ImageView) findViewById(R.id.inbatteryendimg);
                ImageView inbatteryimg = (ImageView) findViewById(R.id.inbatteryimg);
                inbatteryendimg.setOnClickListener(endOnClick);
                communityNo = rs.getString("communityNo");
                chongdiantitletext.setText(rs.getString("communityName"));
                TextView cdstatustext = (TextView) findViewById(R.id.cdstatustext);
                // Any status other than "3" is shown as waiting for the device to power on. The
                // socket field is locked, and the poll timer runs for 80 seconds with 5-second
                // ticks. That gives about 16 calls to loaddata, after which the field becomes
                // focusable again.
                if (!rs.getString("status").equals("3")) {
                    cd_num.setHint(rs.getString("dno") + "等待充电中");
                    cd_num.setFocusable(false);
                    cdstatustext.setText("等待设备通电。。。");
                    inbatteryimg.setVisibility(View.GONE);
                    inbatteryimg1.setVisibility(View.GONE);
                    inbatteryendimg.setVisibility(View.GONE);
                    // Only the first waiting result after onCreate starts the timer; results
                    // produced by the timer's own refreshes see initload 0 and leave it running.
                    if (initload == 1) {
                        initload = 0;
                        if (countdowntimer != null) {
                            countdowntimer.cancel();
                        }
                        countdowntimer = new CountDownTimer(80000, 5000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 定时刷新充电状态
                                ChongdianActivity.this.loaddata();
                            }

                            @Override
                            public void onFinish() {
                                cd_num.setFocusable(true);
                            }
                        };
                        countdowntimer.start();
                    }

                } else {
                    //正在充电
                    cd_num.setFocusable(false);
                    cd_num.setFocusableInTouchMode(false);
                    cdbtn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(ChongdianActivity.this, "您有一个充电任务进行中");
                            builder.create().show();
                        }
                    });
                    if (countdowntimer != null) {
                        countdowntimer.cancel();
                    }
                    cd_num.setHint(rs.getString("dno") + "正在充电中");

                    inbatteryimg1.setVisibility(View.GONE);
                    inbatteryimg.setVisibility(View.VISIBLE);
                    inbatteryendimg.setVisibility(View.VISIBLE);
                    cdstatustext.setText("科学充电 · 保护电池 · 预防火灾");
                    final AnimationDrawable mAnimation_hr = (AnimationDrawable) inbatteryimg.getBackground();
                    System.out.println(mAnimation_hr);
                    inbatteryimg.post(new Runnable() {

                        public void run() {
                            mAnimation_hr.start();

                        }
                    });
                }
                // Saved for cdaction (whether to ask before a new task) and for endrunnable (which
                // task to end).
                tid = rs.getString("tid");
                status = rs.getString("status");
                ((TextView) findViewById(R.id.btimetext)).setText(rs.getString("btime"));
                ((TextView) findViewById(R.id.etimetext)).setText(rs.getString("etime"));
                ((TextView) findViewById(R.id.ytimetext)).setText(rs.getString("ytime"));
            } else {
                // A response with no active task resets the screen only when a poll timer exists,
                // which means a submitted task did not start. On a plain first load with no task,
                // nothing here changes.
                if (countdowntimer != null) {
                    countdowntimer.cancel();
                    tid = "";
                    status = "";
                    CustomDialog.Builder builder = new CustomDialog.Builder(this, "未能进行正常充电，请检查");
                    builder.create().show();
                    inbatteryl.setVisibility(View.GONE);
                    cd_num.setHint("请输入插座号");
                    cd_num.setFocusableInTouchMode(true);
                    cd_num.setFocusable(true);
                    cd_num.requestFocus();
                    cdbtn.setOnClickListener(cdbtnOnclick);
                }
            }
        }
        // The ad list is stored first because ad() and initialize() read it back from shared
        // preferences rather than from this response.
        if (json.has("chongdianad")) {
            this.setSharedPreferences("chongdianad", json.getJSONArray("chongdianad").toString());
            ad();
        }
    }

    ;

    /**
     * Fills the community spinner from data. It selects the last entry whose communityNo equals
     * the current one, or position 0 when none match. Example: with communities A, B, C and
     * communityNo "B", position 1 is selected and its name and leftstr are shown.
     */
    private void setSpinner(final JSONArray data) {
        this.cdaddress = (Spinner) findViewById(R.id.cdaddress);
        final ArrayList<HItem> list = new ArrayList<HItem>();
        int key = 0;
        for (int i = 0; i < data.length(); i++) {
            JSONObject json = data.getJSONObject(i);
            list.add(new HItem(i, json.getString("communityName")));
            if (this.communityNo.equals(json.getString("communityNo"))) {
                key = i;
            }
        }
        // 载入控件
        ArrayAdapter<HItem> rankAdapter = new ArrayAdapter<HItem>(this,
                R.layout.chongdianspr, list);
        rankAdapter
                .setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        cdaddress.setAdapter(rankAdapter);
        this.cdaddress.setSelection(key);
        // Reads from cdinfo rather than from data; all callers pass cdinfo, so the two are the
        // same array.
        JSONObject json = cdinfo.getJSONObject(key);
        this.chongdiantitletext.setText(json.getString("communityName"));
        this.acc_text.setText(json.getString("leftstr"));
        cdaddress
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // Spinner positions match cdinfo indexes because the list was built in the
                        // same order; picking an item also changes the community used by the next
                        // charge request.
                        JSONObject json = cdinfo.getJSONObject(arg2);
                        chongdiantitletext.setText(json.getString("communityName"));
                        acc_text.setText(json.getString("leftstr"));
                        communityNo = json.getString("communityNo");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

    }

    /**
     * Simpler init handler for message 3: it rebuilds the spinner or marks charging as
     * unavailable, without the task, dialog or ad handling of SuccessResult.
     */
    public void SuccessResult1(Object object) {
        JSONObject json = JSONObject.fromString(object.toString());
        if (json.has("chongdianinitInfo")) {
            batteryinfo = "1";
            //楼宇选择
            cdinfo = (json.getJSONArray("chongdianinitInfo"));

            if (cdinfo.length() > 0) {
                this.setSpinner(cdinfo);
            }
        } else {
            batteryinfo = null;
            this.chongdiantitletext.setText("电车充电");
        }
    }

    /**
     * Ignores the error object and only shows a network failure message in the title.
     */
    public void failureResult(Object object) {
        chongdiantitletext.setText("加载失败，请检查您的网络");
    }

    /**
     * Handles the reply to a charge request or to a local validation failure. payflag is cleared
     * first so a top-up flag is never sent twice. "inputError" and "webError" just show a message.
     * Any other flag shows ACTIONMSG, and after confirmation either opens top-up for "blanceerror"
     * or, unless the flag is "FAILED", starts polling.
     */
    private void afbatteryaction(Object object) {
        try {
            this.payflag = "";
            if (object != null && !object.toString().equals("")) {
                final JSONObject json = JSONObject.fromString(object.toString());
                String msg = json.getString("flag");
                if (msg.equals("inputError")) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            ChongdianActivity.this, json.getString("errorAlertDialog"));
                    builder.create().show();
                } else if (msg.equals("webError")) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            ChongdianActivity.this, json.getString("ACTIONMSG"));
                    builder.setTitle("网络异常,请采用应急充电");
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg,
                                                    int which) {
                                    arg.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(
                            ChongdianActivity.this, json.getString("ACTIONMSG"));
                    builder.setPositiveButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg,
                                                    int which) {
                                    arg.dismiss();
                                    // Top-up is started with request code 1. It returns through
                                    // onActivityResult, which resubmits the charge with the
                                    // returned community and payflag.
                                    if ("blanceerror".equals(json.getString("flag"))) {
                                        Intent intent = new Intent();
                                        intent.putExtra("communityNo", communityNo);
                                        intent.putExtra("resultCode", 1);
                                        intent.setClass(ChongdianActivity.this,
                                                ChongdianGmActivity.class);
                                        ChongdianActivity.this.startActivityForResult(intent, 1);
                                        ChongdianActivity.this.overridePendingTransition(
                                                R.anim.in_from_right,
                                                R.anim.out_to_left);
                                    } else if (!"FAILED".equals(json.getString("flag"))) {
                                        if (countdowntimer != null) {
                                            countdowntimer.cancel();
                                        }
                                        countdowntimer = new CountDownTimer(80000, 5000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                // 定时刷新充电状态
                                                ChongdianActivity.this.loaddata();
                                            }

                                            @Override
                                            public void onFinish() {
                                            }
                                        };
                                        countdowntimer.start();
                                    }
                                }
                            });
                    builder.create().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ;

    // 结束充电
    public void afendbattery(Object object) {
        try {
            JSONObject json = JSONObject.fromString(object.toString());
            if (json.get("flag").equals("SUCCESSED")) {
                tid = "";
                status = "";
                CustomDialog.Builder builder = new CustomDialog.Builder(this, "结束充电成功");
                builder.create().show();
                inbatteryl.setVisibility(View.GONE);
                cd_num.setHint("请输入插座号");
                cd_num.setFocusableInTouchMode(true);
                cd_num.setFocusable(true);
                cd_num.requestFocus();
                cdbtn.setOnClickListener(cdbtnOnclick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the ad carousel only when ad JSON is stored; exceptions from the image loader or the
     * ad data are printed and the screen continues without ads.
     */
    private void ad() {
        String ad_info = this.getSpStringForKey("chongdianad");
        if (ad_info == null || ad_info.equals("")) {

        } else {
            try {
                configImageLoader();
                initialize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets up the image loader singleton used by ViewFactory images: stub, empty and error
     * placeholders, memory and disc caching, reduced thread priority, MD5 file names and
     * last-in-first-out loading.
     */
    private void configImageLoader() {
        // 初始化ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_stub)
                // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_empty)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error)
                // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                // 设置下载的图片是否缓存在SD卡中
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Builds the ad carousel from the stored JSON. Each entry needs imguri, url, ctype and title.
     * An empty array hides the ad area before any list access, so infos.get(0) below is never
     * reached with an empty list.
     */
    private void initialize() {

        List<ImageView> views = new ArrayList<ImageView>();
        List<ADInfo> infos = new ArrayList<ADInfo>();
        this.findViewById(R.id.chongdian_ad_l).setVisibility(View.VISIBLE);
        cycleViewPager = (CycleViewPager) getFragmentManager()
                .findFragmentById(R.id.live_fragment_cycle_viewpager_content);
        JSONArray ja = JSONArray.fromString(this
                .getSpStringForKey("chongdianad"));
        if (ja.length() == 0) {
            this.findViewById(R.id.chongdian_ad_l).setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < ja.length(); i++) {
            // 将图片装载到数组中
            ADInfo info = new ADInfo();
            info.setImguri(ja.getJSONObject(i).getString("imguri"));
            info.setUrl(ja.getJSONObject(i).getString("url"));
            info.setType(ja.getJSONObject(i).getString("ctype"));
            info.setTitle(ja.getJSONObject(i).getString("title"));
            info.setContent("图片-->" + i);
            infos.add(info);
        }

        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(this,
                infos.get(infos.size() - 1).getImguri()));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));

        // 设置循环，在调用setData方法前调用
        cycleViewPager.setCycle(true);

        // 设置数据及点击监听
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        // 设置轮播
        cycleViewPager.setWheel(true);

        // 设置轮播时间
        cycleViewPager.setTime(2000);
        // 设置轮播模式话小点居中
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * Ad clicks act only while the pager cycles. Type "2" opens the url with ACTION_VIEW, handled
     * outside the app; type "1" opens it in WebActivity with the ad title; any other type is
     * ignored.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                if (info.getType().equals("2")) {
                    Uri uri = Uri.parse(info.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ChongdianActivity.this.startActivity(intent);
                } else if (info.getType().equals("1")) {
                    Intent intent = new Intent(ChongdianActivity.this, WebActivity.class);
                    intent.putExtra("url", info.getUrl());
                    intent.putExtra("title", info.getTitle());
                    ChongdianActivity.this.startActivity(intent);
                    ChongdianActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }


            }
        }

    };

    /**
     * Handles the return from top-up. Only resultCode 1 with data resubmits the charge, using the
     * returned communityNo and payflag. requestCode is not checked. A missing extra makes the
     * bundle call throw, and the exception is printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            try {
                Bundle extras = intent.getExtras();
                if (resultCode == 1) {
                    communityNo = extras.getString("communityNo");
                    payflag = extras.getString("payflag");
                    cdaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels polling so that no timer tick calls loaddata after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Every exit path here, including the redirects to ChongdianlsNewActivity, hides the keyboard
     * and stops the poll timer. A null current focus makes the keyboard call throw, which is
     * caught so that super.finish() still runs.
     */
    @Override
    public void finish() {
        try {
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }
        super.finish();
    }
}
