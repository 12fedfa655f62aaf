/*
 * Shows the app's version name and offers a back icon, an update check handled by
 * UpdateAppManagerForAboutNew, and two links that open SmsWebActivity with either the user
 * agreement or the privacy policy. onCreate stores this activity on the application object (cast
 * to ayun_app) and onDestroy clears that slot, so the application refers to the screen only while
 * it exists. The update manager receives the same application object before it checks for updates.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.common.BaseActivity;
import com.quavalia.util.UpdateAppManagerForAboutNew;

public class AboutActivityNew extends BaseActivity {
    private String Tag_AboutActivityNew = "AboutActivityNew";
    private ImageView ige_fanhui;
    private TextView about_v, jcgx, tv_yhxy, tv_yszc;

    /**
     * Assigned in onCreate from getApplication(). onDestroy dereferences it, so it relies on
     * onCreate having run.
     */
    private ayun_app myda;

	@Override
	public void SuccessResult(Object result) {

	}




    View.OnClickListener jcgxonclick = new View.OnClickListener() {
        public void onClick(View e) {
            jcgx_updateapp();
        }
    };

    View.OnClickListener tv_yhxy_onclick = new View.OnClickListener() {
        public void onClick(View e) {
            yhxyysqx(0);
        }
    };

    View.OnClickListener tv_yszc_jcgxonclick = new View.OnClickListener() {
        public void onClick(View e) {
            yhxyysqx(1);
        }
    };

    View.OnClickListener about_backonclick = new View.OnClickListener() {
        public void onClick(View e) {
            AboutActivityNew.this.finish();
        }
    };

/*******************************************************
 * 基本方法
 ******************************************************/
    /**
     * 版本更新
     */
    private void jcgx_updateapp() {
        UpdateAppManagerForAboutNew uamfan = new UpdateAppManagerForAboutNew(AboutActivityNew.this);
        // The application object is handed to the manager before checkUpdateInfo runs.
        uamfan.SetAPP_myda(myda);
        uamfan.checkUpdateInfo();
    }


    /**
     * 用户协议和隐私权限
     *
     * @param yhxyorysqx 0是用户协议，1是隐私权限
     */
    private void yhxyysqx(int yhxyorysqx) {
        // 0 adds the user-agreement title and page address, and 1 adds the privacy-policy ones.
        // Any other value still starts SmsWebActivity, but with no title or url extras.
        Intent intent = new Intent(this, SmsWebActivity.class);
        switch (yhxyorysqx) {
            case 0:
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://app-portal.example/xieyi/yhxy.html");
                break;
            case 1:
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://app-portal.example/xieyi/yinsi.html");
                break;
            default:
                break;
        }
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /***************************************************
     * 生命周期
     **************************************************/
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
        // Drops the application's reference to this activity once it is destroyed.
        if (myda.AcitvityW_Newaboutnew != null) {
            myda.AcitvityW_Newaboutnew = null;
        }
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_new);
	 setWindowStatus();
        myda = (ayun_app) getApplication();
        myda.AcitvityW_Newaboutnew = AboutActivityNew.this;

        about_v = (TextView) findViewById(R.id.about_v);
        ige_fanhui = (ImageView) findViewById(R.id.aboutnew_ige_fanhui);
        jcgx = (TextView) findViewById(R.id.jcgx);
        tv_yhxy = (TextView) findViewById(R.id.aboutnew_tv_yhxy);
        tv_yszc = (TextView) findViewById(R.id.aboutnew_tv_yszc);

        ige_fanhui.setOnClickListener(about_backonclick);
        jcgx.setOnClickListener(jcgxonclick);
        tv_yhxy.setOnClickListener(tv_yhxy_onclick);
        tv_yszc.setOnClickListener(tv_yszc_jcgxonclick);

        /*
         * 显示当前APP版本
         */
        try {
            String pkName = getPackageName();
            // Flags 0 asks for basic package info only. If the lookup throws
            // NameNotFoundException, the stack trace is printed and the version text keeps
            // whatever the layout gave it.
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            about_v.setText("Version " + versionName);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }
}
