/*
 * Shows the charging menu screen, where each row opens another activity with a slide-in-from-right
 * transition and the back image closes the screen. The listeners are fields assigned to their
 * views in initviewok, which onCreate calls after setting the layout.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.common.BaseActivity;

public class ChongdiansetActivity extends BaseActivity {
    private LinearLayout yhsql,cdjf,cd_help,cd_log;
    private ImageView ige_fanhui;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chongdianset);
        initviewok();
    }
    /**
     * Each lookup must follow setContentView in onCreate, or findViewById finds no views.
     */
    private void initviewok() {
        cd_log = (LinearLayout) findViewById(R.id.cd_log); //充电记录
        cd_log.setOnClickListener(cdlogOnclick);
        ige_fanhui = (ImageView) findViewById(R.id.chongdianset_ige_fanhui);
        ige_fanhui.setOnClickListener(ige_fanhui_Onclick);
        yhsql = (LinearLayout) findViewById(R.id.yhsql); //用户申请
        yhsql.setOnClickListener(yhsqlOnclick);
        cdjf = (LinearLayout) findViewById(R.id.cdjf); //充电缴费
        cdjf.setOnClickListener(cdjfOnclick);
        cd_help = (LinearLayout) findViewById(R.id.cd_help); //使用帮助
        cd_help.setOnClickListener(helpOnclick);
    }
    /**
     * Opens WebActivity with the stored "helpuri" value as its url and a fixed help title.
     */
    View.OnClickListener helpOnclick = new View.OnClickListener() {//使用帮助
        public void onClick(final View v) {
            Intent intent = new Intent(ChongdiansetActivity.this,WebActivity.class);
            intent.putExtra("url",getSpStringForKey("helpuri"));
            intent.putExtra("title","使用帮助");
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };
    View.OnClickListener cdlogOnclick = new View.OnClickListener() {//充电记录
        public void onClick(final View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdiansetActivity.this,ChongdianLogActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };
    /**
     * Opens the charging-payment screen without extras.
     */
    View.OnClickListener cdjfOnclick = new View.OnClickListener() {//充电缴费
        public void onClick(final View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdiansetActivity.this,ChongdianJfActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };
    /**
     * Opens ChongdianTcActivity, the parking-fee purchase screen, without extras.
     */
    View.OnClickListener tcjfOnclick = new View.OnClickListener() {//停车缴费充值
        public void onClick(final View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdiansetActivity.this,ChongdianTcActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };
    View.OnClickListener yhsqlOnclick = new View.OnClickListener() {//用户申请
        public void onClick(final View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdiansetActivity.this,ChongdianSqActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };
    View.OnClickListener ige_fanhui_Onclick = new View.OnClickListener() {//返回
        public void onClick(final View v) {
            ChongdiansetActivity.this.finish();
        }
    };
    /**
     * Passes resultCode 2 as an extra and starts AboActivity with request code 0; no result
     * handling is defined in this class.
     */
    View.OnClickListener my_aboOnclick = new View.OnClickListener() {
        public void onClick(final View v) {
            Intent intent = new Intent();
            intent.setClass(ChongdiansetActivity.this,AboActivity.class);
            intent.putExtra("resultCode",2);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    };

    /**
     * Overrides BaseActivity's SuccessResult with no action, since this screen starts no
     * background requests.
     */
    @Override
    public void SuccessResult(Object comments) {

    }
}
