/*
 * Runs the main menu screen. On creation it removes the title bar and keeps the screen on. It
 * takes the shared ayun_app object, gives it a new ayun_videonet client and points its config
 * store at private shared preferences. It then reads six stored address values and passes either
 * those values or the app's local defaults to Appinit.init. The fkly, kstalk and hjjl buttons and
 * the settings icon each open a screen for a result. Whichever screen returns, onActivityResult
 * resets the same shared window and heart fields. The back key and the return icon both clear the
 * window number and set the exit flag before finishing.
 */
package com.quavalia.aka.yun;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class ayun_main extends Activity {

    private String Tag_ayunmain = "ayun_main";

    private ImageView ayun_ige_fanhui;

    private ImageView ayun_ige_heart;

    private RelativeLayout ayun_rl_heart;

    private LinearLayout ayun_lyfkly;
    private LinearLayout ayun_lykstalk;
    private LinearLayout ayun_lyhjjl;

    private ImageView ayun_igebtn_fkly;
    private ImageView ayun_igebtn_kstalk;
    private ImageView ayun_igebtn_hjjl;
    private ImageView ayun_ige_sets;

    private TextView ayun_tv_settitle;
    private TextView ayun_tv_fkly;
    private TextView ayun_tv_kstalk;
    private TextView ayun_tv_hjjl;

    /**
     * Application-wide state shared with the other screens; it is cast from getApplication() in
     * onCreate, so no listener or callback may use it before onCreate has run.
     */
    private ayun_app ayun_myda;

    private Context mContext;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down, so holding the back key does not
        // run the exit steps again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //此处填写点击后退键之后的操作
            ayun_myda.AYun_Window_no = 0;
            // These are the same two writes the return icon's listener makes, so both ways out
            // leave the shared state alike.
            ayun_myda.ayun_isexitthread = true;
            finish();
            // Returning true consumes the key, so the default back handling does not run after
            // finish() has already been called.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each of the four launch listeners uses a request code taken from the shared app object, but
     * onActivityResult never reads it, so all of them lead to the same reset on return.
     */
    private View.OnClickListener main_fkly_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent myintent = new Intent(ayun_main.this, ayun_fkly.class);
            startActivityForResult(myintent, ayun_myda.Bundle_YunFK_Typeindex);

        }
    };

    private View.OnClickListener main_kstalk_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent myintent = new Intent(ayun_main.this, ayun_watch.class);
            startActivityForResult(myintent, ayun_myda.Bundle_YunJS_Typeindex);

        }
    };

    private View.OnClickListener main_hjjl_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent myintent = new Intent(ayun_main.this, ayun_hjjl.class);
            startActivityForResult(myintent, ayun_myda.Bundle_YunHJ_Typeindex);

        }
    };

    private View.OnClickListener main_sets_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent myintent = new Intent(ayun_main.this, ayun_sets.class);
            startActivityForResult(myintent, ayun_myda.Bundle_YunSET_Typeindex);
        }
    };

    /**
     * Mirrors the back-key branch of onKeyDown so that the on-screen return icon and the hardware
     * key exit the same way.
     */
    private View.OnClickListener main_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ayun_myda.AYun_Window_no = 0;
            ayun_myda.ayun_isexitthread = true;
            finish();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and returned intent are all ignored; the same reset runs
        // whatever they are.
        super.onActivityResult(requestCode, resultCode, data);
        // Puts the window number back to AYun_Main, which a child screen may have changed, and
        // clears the heart flag and time to their defaults.
        ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
        ayun_myda.AYun_IsRecHeartCom = false;
        ayun_myda.AYun_Heart_Time = ayun_myda.AYun_Default_HeartTime_Int;
    }

    /**
     * Uses request code 1. judge_permission also asks for this permission in its combined request.
     */
    private void writeqx() {
        // Called straight after judge_permission in onCreate, so when storage is still ungranted
        // this issues its own request in addition to the combined one.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);// 自定义的code
        }
    }

    //判断权限
    public void judge_permission() {
        // Collects only the permissions not yet granted, so the later request asks for nothing
        // that is already allowed.
        List<String> needed = new ArrayList<String>();
        //检查是否已经给了权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            //申请录音权限
            needed.add(Manifest.permission.RECORD_AUDIO);
        }

        // Each permission is collected only when it is not already granted, and all of them are
        // requested together with code 0, since only one request can run at a time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.CAMERA);
        }

        //请求安装未知应用来源的权限
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.REQUEST_INSTALL_PACKAGES)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }

        //定位
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // When every permission is already granted the list stays empty and no request or dialog
        // is started.
        if (!needed.isEmpty()) {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[needed.size()]), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; calling it afterwards makes the
        // framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        setContentView(R.layout.ayun_newmain);

        // The screen stays on only while this activity's window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = ayun_main.this;
        ayun_myda = (ayun_app) ayun_main.this.getApplication();
        // A fresh video client is created on every onCreate, replacing any earlier instance held
        // by the shared object.
        ayun_myda.AYun_video_client = new ayun_videonet();
        // The preferences must be set before the get_str reads below, because those reads go
        // through this same config object.
        ayun_myda.AYun_rw_config.preferences = ayun_main.this.getSharedPreferences(ayun_myda.AYun_RW_Name, MODE_PRIVATE);

        ayun_ige_fanhui = (ImageView) findViewById(R.id.ayun_newmainayun_ige_fanhui);
        ayun_ige_heart = (ImageView) findViewById(R.id.ayun_newmainayun_ige_heart);
        ayun_rl_heart = (RelativeLayout) findViewById(R.id.ayun_newmainayun_rl_heart);

        ayun_lyfkly = (LinearLayout) findViewById(R.id.ayun_newmainayun_lyfkly);
        ayun_lykstalk = (LinearLayout) findViewById(R.id.ayun_newmainayun_lykstalk);
        ayun_lyhjjl = (LinearLayout) findViewById(R.id.ayun_newmainayun_lyhjjl);

        ayun_igebtn_fkly = (ImageView) findViewById(R.id.ayun_newmainayun_igebtn_fkly);
        ayun_igebtn_kstalk = (ImageView) findViewById(R.id.ayun_newmainayun_igebtn_kstalk);
        ayun_igebtn_hjjl = (ImageView) findViewById(R.id.ayun_newmainayun_igebtn_hjjl);
        ayun_ige_sets = (ImageView) findViewById(R.id.ayun_newmainayun_ige_sets);

        ayun_tv_settitle = (TextView) findViewById(R.id.ayun_newmainayun_tv_settitle);
        ayun_tv_fkly = (TextView) findViewById(R.id.ayun_newmainayun_tv_fkly);
        ayun_tv_kstalk = (TextView) findViewById(R.id.ayun_newmainayun_tv_kstalk);
        ayun_tv_hjjl = (TextView) findViewById(R.id.ayun_newmainayun_tv_hjjl);

        // These are the default labels from the app object; the title label may still be replaced
        // by the intent extra below.
        ayun_tv_settitle.setText(ayun_myda.AYun_GNNAME_kesdj);
        ayun_tv_fkly.setText(ayun_myda.AYun_GNNAME_fkly);
        ayun_tv_kstalk.setText(ayun_myda.AYun_GNNAME_kstalk);
        ayun_tv_hjjl.setText(ayun_myda.AYun_GNNAME_hjjl);

        ayun_igebtn_fkly.setOnClickListener(main_fkly_onclick);
        ayun_igebtn_kstalk.setOnClickListener(main_kstalk_onclick);
        ayun_igebtn_hjjl.setOnClickListener(main_hjjl_onclick);
        ayun_ige_fanhui.setOnClickListener(main_fanhui_onclick);
        ayun_ige_sets.setOnClickListener(main_sets_onclick);

        String mytitle; //设定title
        try {
            Intent getintent = getIntent();
            mytitle = getintent.getStringExtra("title");
            // A missing extra gives null, and both null and the empty string keep the default
            // title set above.
            if (!"".equals(mytitle) && mytitle != null) {
                ayun_tv_settitle.setText(mytitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch setting id is fetched once here and passed unchanged to whichever init call
        // below runs.
        int myswitchid = ayun_myda.returnswitchsetid();

        String qu = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_AreaNum);
        String dd = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComDD);
        String tt = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTT);
        String ft = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFT);
        String tene = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTene);
        String qj = ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFJ);

        // If even one of the six stored values is empty, all six local defaults are used together
        // rather than mixing stored and default values. For example, a stored area number with an
        // empty DD value still takes the default branch.
        if (qu.length() <= 0 || dd.length() <= 0 || tt.length() <= 0 || ft.length() <= 0 || tene.length() <= 0 || qj.length() <= 0) {
            new Appinit().init(ayun_main.this, ayun_myda, ayun_ige_heart, 1, myswitchid,
                    ayun_myda.AYun_Local_ComArea_Num_Str,
                    ayun_myda.AYun_Local_ComDD_Str,
                    ayun_myda.AYun_Local_ComTT_Str,
                    ayun_myda.AYun_Local_ComFT_Str,
                    ayun_myda.AYun_Local_ComTene_Str,
                    ayun_myda.AYun_Local_ComFJ_Str,
                    ayun_myda.AYun_Default_Local_Phone_Str,
                    ayun_myda.AYun_Default_Local_HostIP_Str,
                    ayun_myda.AYun_Local_ComArea_Name_Str,
                    ayun_myda.AYun_Main, ayun_myda.AYun_PushTypeDefaultedID);
        } else {
            new Appinit().init(ayun_main.this, ayun_myda, ayun_ige_heart, 1, myswitchid, qu, dd, tt, ft, tene, qj,
                    ayun_myda.AYun_Default_Local_Phone_Str,
                    ayun_myda.AYun_Default_Local_HostIP_Str,
                    ayun_myda.AYun_Local_ComArea_Name_Str,
                    ayun_myda.AYun_Main, ayun_myda.AYun_PushTypeDefaultedID);
        }
        // Marks this screen as the current window once initialisation has been started.
        ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;

        // Permissions are requested last, after the layout, listeners and init call are in place.
        judge_permission();//动态获取权限
        writeqx();
    }
}
