/*
 * Shows a QR code built from a fixed string, blanks it after thirty seconds, and raises screen
 * brightness to full during daytime hours. onCreate prepares the window and views, registers the
 * activity on the application object, then draws the code once. Tapping the code image draws it
 * again and restarts the timer. The single countdowntimer field is replaced by getshouweikuanCode
 * and cancelled by onDestroy, and each replacement cancels the previous timer, so at most one
 * reset is pending.
 */
package com.quavalia.aka.newaka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.BrightnessManager;
import com.quavalia.common.BaseAPPActivity;
import com.quavalia.util.Utils;

import java.util.Calendar;

import voice.encoder.DataEncoder;

public class new_sk extends BaseAPPActivity {
  private String Tag_newsk = "new_sk";
  private Context mContext;
  private Activity mActivity = null;
  private ayun_app myda;

  private String titlename = "";

  /**
   * Payload encoded into every QR code this screen shows; both onCreate and the image tap pass it.
   */
  private String wwwstr = "http://www.demo-site.example";


  private RelativeLayout rl_sys;
  private ImageView ige_fanhui;
  private ImageView ige_syscode;
  private TextView tv_title;

  private CountDownTimer countdowntimer;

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
    // Cancelling stops a pending onFinish from changing ige_syscode and the window brightness
    // after the screen is gone.
    if (countdowntimer != null) {
      countdowntimer.cancel();
      countdowntimer = null;
    }
    if (myda.AcitvityW_Newsk != null) {
      myda.AcitvityW_Newsk = null;
    }
  }


  private void initviewok() {
    rl_sys = findViewById(R.id.newsk_rl_sys);

    ige_fanhui = findViewById(R.id.newsk_ige_fanhui);
    ige_syscode = findViewById(R.id.newsk_ige_syscode);
    tv_title = findViewById(R.id.newsk_tv_title);

    ige_fanhui.setOnClickListener(ige_fanhui_onclick);
    ige_syscode.setOnClickListener(ige_syscode_onclick);
    rl_sys.setBackgroundResource(R.mipmap.newicon_null);
    try {
      Intent intent = getIntent();
      titlename = intent.getStringExtra("title");
      if (!"".equals(titlename) && titlename != null) {
        tv_title.setText(titlename);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      finish();
    }
  };
  private View.OnClickListener ige_syscode_onclick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      getshouweikuanCode(wwwstr);
    }
  };



  /**
   * 获取二维码
   * @param code_strings
   */
  private void getshouweikuanCode(final String code_strings) {

    try {
      // The payload goes through DataEncoder before the bitmap is built, so the code holds the
      // encoded text rather than the raw string.
      String alterstrings = DataEncoder.encodeString(code_strings);
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      int screenWidth = dm.widthPixels;

      // Passes the image view's current width and the display's pixel width as the size arguments
      // to createQRCode.
      Bitmap getbitmap = Utils.createQRCode(alterstrings, ige_syscode.getWidth(), screenWidth);
      ige_syscode.setImageBitmap(getbitmap);
      // Cancelling the old timer before replacing it makes a second tap restart the thirty-second
      // window instead of letting an earlier timer blank the new code.
      if (countdowntimer != null) {
        countdowntimer.cancel();
      }
      countdowntimer = null;
      // Runs thirty seconds with a one-millisecond tick interval; onTick does nothing, so only
      // onFinish has an effect.
      countdowntimer = new CountDownTimer(30 * 1000, 1) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
          // When time runs out the code is replaced by the codeinitnew drawable and brightness is
          // set to full.
          ige_syscode.setImageResource(R.drawable.codeinitnew);
          //设置屏幕亮度
          BrightnessManager.setBrightness(1.0F, mActivity);
        }
      };
      Calendar calendar = Calendar.getInstance();
      int hours = calendar.get(Calendar.HOUR_OF_DAY);
      int minute = calendar.get(Calendar.MINUTE);

      // Daytime window from 06:30 to 17:30 inclusive: at 06:29 or 17:31 brightness is left as it
      // is, while at 12:00 or 17:30 it is set to full.
      if ((hours == 6 && minute >= 30) ||
              (hours >= 7 && hours < 17) ||
              (hours == 17 && minute <= 30)) {
        //设置屏幕亮度
        BrightnessManager.setBrightness(1.0F, mActivity);
      }
      countdowntimer.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // 去掉标题

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // 保持屏幕常亮
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    setContentView(R.layout.new_sk);
    myda = (ayun_app) getApplication();
    myda.setstatetitle(this);

    mContext = this;
    // mActivity must be set before getshouweikuanCode runs below, because both brightness calls
    // pass it.
    mActivity = this;
    myda.AcitvityW_Newsk = this;


    initviewok();

    // First draw of the code happens here during onCreate, before any tap.
    getshouweikuanCode(wwwstr);

  }

  @Override
  public void SuccessResult(Object paraObject) {

  }


}
