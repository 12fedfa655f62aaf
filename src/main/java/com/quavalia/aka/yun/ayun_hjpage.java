/*
 * Call-in-progress screen: it shows the address from the launching intent, runs a ring animation
 * and, when the shared state flags a host call, plays a ring sound, then waits for answer, hang-up
 * or timeout. onCreate registers the activity as AYun_HJ_instance and starts thread_hjovertime,
 * which counts AYun_HJOvertime one-second ticks and posts message 1 to hjovertime_Handler when the
 * count reaches zero. Each exit path goes through set_result_type, which sets ishjexit, clears the
 * registration, returns a result bundle to the caller and finishes. The countdown loop and the
 * handler check that flag and the registration, so a choice by the user keeps the timeout from
 * acting again.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

import java.io.IOException;

public class ayun_hjpage extends Activity {
    private AnimationDrawable mAnimation_hr;
    private ImageView mImageView_hr;

    ImageView ayun_ige_ath;
    ImageView ayun_ige_ata;
    TextView ayun_tv_setaddr;

    int State_type_ID;
    String Addr_name_str;
    ayun_app ayun_myda;
    /**
     * Becomes true once an outcome is chosen; the countdown thread reads it and the handler checks
     * it so they stop after exit.
     */
    private boolean ishjexit = false;

    thread_hjovertime t_hjovertime;
    /**
     * Runs on the UI thread; the ishjexit check drops a timeout that arrives after the user has
     * already answered or hung up.
     */
    Handler hjovertime_Handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (ishjexit)
                        break;
                    Toast.makeText(getApplicationContext(), "呼叫结束.", 0).show();
                    set_result_type(1, 1);
                    break;
                default:
            }
        }
    };
    /**
     * Answer: outcome 2, with no heartbeat sent.
     */
    private View.OnClickListener ayun_hjpage_ata_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            set_result_type(2, 0);
        }
    };
    /**
     * Hang-up: outcome 1, followed by the heartbeat burst in yun_ath.
     */
    private View.OnClickListener ayun_hjpage_ath_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            set_result_type(1, 1);
        }
    };

    /**
     * Sends the same cloud heartbeat three times in a row, built from the local identity fields in
     * ayun_myda. It runs on a background thread, so the network work stays off the UI thread and
     * continues after finish().
     */
    private void yun_ath() {
        new Thread() {
            public void run() {
                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3,
                        3, ayun_myda.AYun_Local_ComArea_Num, ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT,
                        ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF, ayun_myda.AYun_Local_ComFJ,
                        ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3,
                        3, ayun_myda.AYun_Local_ComArea_Num, ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT,
                        ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF, ayun_myda.AYun_Local_ComFJ,
                        ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
                ayun_myda.AYun_sendcloudheart(ayun_myda.AYun_Local_Phone_Str, 44, 3,
                        3, ayun_myda.AYun_Local_ComArea_Num, ayun_myda.AYun_Local_ComDD, ayun_myda.AYun_Local_ComTT,
                        ayun_myda.AYun_Local_ComCC, ayun_myda.AYun_Local_ComFF, ayun_myda.AYun_Local_ComFJ,
                        ayun_myda.AYun_Local_NN, ayun_myda.AYun_Local_MM, ayun_myda.AYun_Local_GT);
            }
        }.start();
    }


    /**
     * Common exit path. type_yunhj goes back to the caller under Bundle_HJ_state with result code
     * Bundle_YunHJ_Stateindex, and AYun_ATH == 1 adds the heartbeat. Setting ishjexit and clearing
     * AYun_HJ_instance first makes the countdown thread stop at its next check. Outcome 2 also
     * opens ayunshowimage on the stored H.264 file.
     */
    private void set_result_type(int type_yunhj, int AYun_ATH) {
        ayun_myda.AYun_IsRecvFirstOnly2F = false;
        ishjexit = true;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(ayun_myda.Bundle_HJ_state, type_yunhj);
        intent.putExtra(ayun_myda.Bundle_HJ_extra, bundle);
        // The result is set before finish() so that the caller receives it.
        this.setResult(ayun_myda.Bundle_YunHJ_Stateindex, intent);
        ayun_myda.AYun_HJ_instance = null;
        if (ayun_myda.AYun_IsHostCallPhone)
            ayun_myda.shutsound();
        if (type_yunhj == 2) {
            ayun_myda.AYun_VideoAudio_instance = null;
            Intent intent_showimage = new Intent(ayun_hjpage.this, ayunshowimage.class);
            intent_showimage.putExtra("h264.fileName", ayun_app.getPathInStorageDirectory("test.h264"));
            startActivity(intent_showimage);
        }

        if (AYun_ATH == 1)
            yun_ath();
        finish();
    }

    /**
     * Back presses are consumed and never close the screen, so the call ends only by answer,
     * hang-up or timeout.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Countdown thread; its tick counter is local to the thread, while the exit conditions come
     * from shared state.
     */
    private class thread_hjovertime extends Thread {
        int AYun_NOTOvertime;

        public void run() {
            Message msg = new Message();
            AYun_NOTOvertime = ayun_myda.AYun_HJOvertime;
            // For example, an AYun_HJOvertime of 30 gives up to 30 one-second sleeps before the
            // timeout. A value of 0 or less skips the loop, and no timeout message is sent.
            while ((AYun_NOTOvertime > 0) && (!ishjexit) && (ayun_myda.AYun_HJ_instance != null)) {
                try {
                    sleep(1000);
                    AYun_NOTOvertime--;
                    if ((ishjexit) || (ayun_myda.AYun_HJ_instance == null))
                        break;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block also runs on the break above, so a message can be posted
                    // after exit; the handler's ishjexit check discards it.
                    if ((AYun_NOTOvertime == 0)) {
                        msg = new Message();
                        msg.what = 1;
                        hjovertime_Handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ayun_hjpage);
        ayun_myda = (ayun_app) getApplication();
        //资料
        ayun_myda.AYun_HJ_instance = null;
        // Registration has to come before thread_hjovertime starts, because its loop ends as soon
        // as AYun_HJ_instance is null.
        ayun_myda.AYun_HJ_instance = this;
        ishjexit = false;
        //资料
        mImageView_hr = (ImageView) findViewById(R.id.ayun_hjpageayun_img_hr);
        ayun_ige_ath = (ImageView) findViewById(R.id.ayun_hjpageayun_ige_ath);
        ayun_ige_ata = (ImageView) findViewById(R.id.ayun_hjpageayun_ige_ata);
        ayun_tv_setaddr = (TextView) findViewById(R.id.ayun_hjpageayun_tv_setaddr);

        // The image's background in the layout must be an AnimationDrawable, or this cast throws.
        mAnimation_hr = (AnimationDrawable) mImageView_hr.getBackground();
        // 为了防止在onCreate方法中只显示第一帧的解决方案之一
        mImageView_hr.post(new Runnable() {
            @Override
            public void run() {
                mAnimation_hr.start();
            }
        });
        ayun_ige_ath.setOnClickListener(ayun_hjpage_ath_onclick);
        ayun_ige_ata.setOnClickListener(ayun_hjpage_ata_onclick);
        //读取设置数据
        Intent intent = getIntent();
        // The launching intent must carry the Bundle_HJ_extra bundle; without it b_bundle is null
        // and the next line throws.
        Bundle b_bundle = intent.getBundleExtra(ayun_myda.Bundle_HJ_extra);
        Addr_name_str = b_bundle.getString(ayun_myda.Bundle_HJ_addr);
        State_type_ID = b_bundle.getInt(ayun_myda.Bundle_HJ_state);
        ayun_tv_setaddr.setText(Addr_name_str);

        if (ayun_myda.AYun_IsHostCallPhone) {
            try {
                // The ring plays only for host calls. An IOException is printed and the screen
                // carries on without sound.
                ayun_myda.MediaPlayRing(getApplicationContext(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //读取设置数据
        t_hjovertime = new thread_hjovertime();
        // The countdown starts last, after the registration, the listeners and the intent data are
        // all in place.
        t_hjovertime.start();
    }
}
