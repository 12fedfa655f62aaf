/*
 * Lets the user pick one of two face-capture screens and, for one kind of caller, jump to
 * MonthCarAddActivity. onCreate reads the incoming "mark" extra once into markString, and the
 * click handlers later branch on it: a "request1" caller gets mark2 "request1" plus the forwarded
 * household, and any other caller gets mark2 set to the text "null". Picking either capture screen
 * finishes this activity.
 */
package com.quavalia.aka.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quavalia.aka.MonthCarAddActivity;
import com.quavalia.aka.R;
import com.quavalia.aka.newaka.new_facejr;
import com.quavalia.common.BaseActivity;

/**
 * Chooser shown before face capture. It passes the caller's "mark" on to whichever capture screen
 * the user picks, and from a door-access application the "household" applied for.
 */
public class PreFaceActivity extends BaseActivity{

    private String Tag_PreFaceActivity = "PreFaceActivity";
    private ImageView ige_fanhui;
    private Button bt_camera1;
    private Button bt_camera2;
    private Button bt_jump;
    //记录是哪个界面来的
    private String markString = "";

    /**
     * Closes the screen when the back image is tapped.
     */
    View.OnClickListener backonclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_face);
        setWindowStatus();
        bt_camera1 = (Button)findViewById(R.id.bt_camera1);
        bt_camera2 = (Button)findViewById(R.id.bt_camera2);
        bt_jump = (Button)findViewById(R.id.bt_jump);
        ige_fanhui = (ImageView) findViewById(R.id.preface_ige_fanhui);
        ige_fanhui.setOnClickListener(backonclick);

        // The listener fields are assigned by field initializers during construction, so they
        // already exist here even though they are declared below onCreate.
        bt_camera1.setOnClickListener(bt_camera1_onclick);
        bt_camera2.setOnClickListener(bt_camera2_onclick);
        Intent intent = getIntent();
        // Null when the caller sent no "mark"; every comparison is written constant-first, so a
        // null never throws.
        markString = intent.getStringExtra("mark");
        if ("request1".equals(markString)){
            // Only a "request1" caller makes the jump button visible and gives it a listener; for
            // any other caller this code leaves the button alone.
            bt_jump.setVisibility(View.VISIBLE);
            bt_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("mark3","request2");
                    intent.setClass(PreFaceActivity.this,MonthCarAddActivity.class);
                    // This activity is not finished here, so backing out of MonthCarAddActivity
                    // returns to the chooser.
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * The second button opens new_facejr through caijijren; the first button, below, opens
     * FaceActivity through caijiziji.
     */
    View.OnClickListener bt_camera2_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            caijijren();
        }
    };
    //采集自己
    private void caijiziji(){
        Intent intent = new Intent(PreFaceActivity.this,FaceActivity.class);
        if ("request1".equals(markString)){
            intent.putExtra("mark2","request1");
            // The household is read from the launching intent at click time rather than stored in
            // onCreate; if it is absent, null is forwarded.
            intent.putExtra("household", getIntent().getStringExtra("household"));
        }else {
            // This is the literal string "null", not a null reference, so a receiver that checks
            // for null still sees a value.
            intent.putExtra("mark2","null");
        }
        startActivity(intent);
        // Finishing after the start removes the chooser from the back stack, so returning from
        // capture skips it.
        finish();
    }

    View.OnClickListener bt_camera1_onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            caijiziji();
        }
    };
    //采集他人
    private void caijijren(){
        // Puts the same extras as caijiziji; only the target screen differs.
        Intent intent = new Intent(PreFaceActivity.this, new_facejr.class);
        if("request1".equals(markString)){
            intent.putExtra("mark2","request1");
            intent.putExtra("household", getIntent().getStringExtra("household"));
        }else {
            intent.putExtra("mark2","null");
        }
        startActivity(intent);
        finish();

    }

    /**
     * Empty on this screen; no result is handled here.
     */
    @Override
    public void SuccessResult(Object object) {

    }
}
