/*
 * Hub screen for car-service orders with three text entries. One entry only shows a notice that an
 * administrator must grant access. The other two open order list screens with the title "订单列表",
 * and the cddd list also receives page number 1 and page size 100. No data request is made from
 * this screen.
 */
package com.quavalia.aka.newaka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.newcaroil.new_cddd;
import com.quavalia.aka.newcaroil.new_xcdd;
import com.quavalia.common.BaseAPPActivity;

/**
 * NEW 汽车服务
 */
public class new_qcfw extends BaseAPPActivity {
    /**
     * Application object used for the notice dialog and the registry slot cleared in onDestroy.
     */
    private ayun_app myda;
    private Context mContext;
    private String Tag_newqcfw="new_qcfw";

    //返回键
    private ImageView ige_fanhui;
    //jydd订单入口
    private TextView tv_jydd;
    //xcdd订单入口
    private TextView tv_xcdd;
    //cddd订单入口
    private TextView tv_cddd;
    //jydd订单标题名字
    private String titlename_jydd = "订单列表";
    //xcdd订单标题名字
    private String titlename_xcdd = "订单列表";
    //cddd订单标题名字
    private String titlename_cddd = "订单列表";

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
        // Clears the slot registered in onCreate so the application object no longer refers to
        // this screen.
        if (myda.AcitvityW_Newqcfw != null) {
            myda.AcitvityW_Newqcfw = null;
        }
    }
    //返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a non-repeated back press finishes the screen; repeats while the key is held go to
        // the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 ) {// 在这里处理back键事件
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
    //jydd订单点击事件,提示联系管理员开放权限
    private View.OnClickListener tv_jydd_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows a notice only; this entry opens no screen.
            myda.APPNote_tongyong(mContext, "请联系后台管理员,开放相应权限");
        }
    };
    //xcdd订单点击事件
    private View.OnClickListener tv_xcdd_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            xcddlist(titlename_xcdd);
        }
    };
    //cddd订单点击事件
    private View.OnClickListener tv_cddd_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getcddd_queryOrderInfos(titlename_cddd);
        }
    };

    //打开xcdd订单列表
    private void xcddlist(String titlename) {
        Intent intent = new Intent();
        intent.setClass(new_qcfw.this, new_xcdd.class);
        intent.putExtra("title", titlename);
        startActivity(intent);
        // Uses a different transition pair from the cddd entry below.
        overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }

    //打开cddd订单列表
    private void getcddd_queryOrderInfos(String titlename) {
        Intent intent = new Intent();
        intent.setClass(new_qcfw.this, new_cddd.class);
        // Sends page number 1 and page size 100 as extras; the xcdd entry passes only a title.
        intent.putExtra("New_pageNum", 1);
        intent.putExtra("New_pageSize", 100);
        intent.putExtra("title",titlename);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /***************************************无标题************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_qcfw);
        myda = (ayun_app) getApplication();
        myda.setstatetitle(this);
        mContext = this;
        // Registers this screen on the application object; onDestroy clears it.
        myda.AcitvityW_Newqcfw=this;
        initview();
    }
    //初始化页面内容
    private void initview() {
        ige_fanhui = (ImageView) findViewById(R.id.newqcfw_ige_fanhui);
        tv_jydd = (TextView) findViewById(R.id.newqcfw_tv_jydd);
        tv_xcdd = (TextView) findViewById(R.id.newqcfw_tv_xcdd);
        tv_cddd = (TextView) findViewById(R.id.newqcfw_tv_cddd);

        // Listeners are attached after all four views are looked up, so a view missing from the
        // layout makes startup fail here.
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        tv_jydd.setOnClickListener(tv_jydd_onclick);
        tv_xcdd.setOnClickListener(tv_xcdd_onclick);
        tv_cddd.setOnClickListener(tv_cddd_onclick);
    }
}
