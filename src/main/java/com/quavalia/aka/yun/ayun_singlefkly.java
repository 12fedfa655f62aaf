/*
 * Detail screen for a single record handed over in the launching intent's bundle. It shows the
 * record's type, time and state, and its address prefixed with the app source name. A photo is
 * loaded from a stored name, and a default drawable is shown if the bitmap comes back null. The
 * watch, delete and picture rows get click listeners whose bodies do nothing. The back icon and
 * the back key both just finish the activity, without touching shared app state.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class ayun_singlefkly extends Activity {

    ayun_app ayun_myda;

    ImageView ayun_ige_fanhui;
    ImageView ayun_ige_picture;

    TextView ayun_tv_hostname;

    RelativeLayout ayun_rlwatch;
    RelativeLayout ayun_rldelete;
    TextView ayun_tv_addrname;
    TextView ayun_tv_timename;
    TextView ayun_tv_statename;


    /**
     * These are filled from the intent bundle in onCreate. pzname_str names the photo to load, and
     * index_id is read but not displayed.
     */
    int index_id = 0;
    String type_str = "";
    String addr_str = "";
    String time_str = "";
    String state_str = "";
    String pzname_str = "";

    private View.OnClickListener singlefkly_rlwatch_onclick = new View.OnClickListener()
    {
        public void onClick(View v)
        {

        }

    };

    private View.OnClickListener singlefkly_rldelete_onclick = new View.OnClickListener()
    {
        public void onClick(View v)
        {

        }

    };

    private View.OnClickListener singlefkly_picture_onclick = new View.OnClickListener()
    {
        public void onClick(View v)
        {

        }

    };

    private View.OnClickListener singlefkly_fanhui_onclick = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            ayun_singlefkly.this.finish();

        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press finishes the screen. Repeats and other keys go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            ayun_singlefkly.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ayun_singlefkly);

        // The app object supplies both the bundle key names and the address prefix used below.
        ayun_myda = (ayun_app)getApplication();

        ayun_ige_fanhui = (ImageView)findViewById(R.id.ayun_singlefkly_ayun_ige_fanhui);
        ayun_ige_picture = (ImageView)findViewById(R.id.ayun_singlefkly_ayun_ige_picture);


        ayun_tv_hostname = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_hostname);
        ayun_tv_timename = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_timename);
        ayun_tv_statename = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_statename);


        ayun_rlwatch = (RelativeLayout)findViewById(R.id.ayun_singlefkly_ayun_rlwatch);
        ayun_rldelete = (RelativeLayout)findViewById(R.id.ayun_singlefkly_ayun_rldelete);
        ayun_tv_addrname = (TextView)findViewById(R.id.ayun_singlefkly_ayun_tv_addrname);


        ayun_ige_fanhui.setOnClickListener(singlefkly_fanhui_onclick);
        ayun_ige_picture.setOnClickListener(singlefkly_picture_onclick);
        ayun_rlwatch.setOnClickListener(singlefkly_rlwatch_onclick);
        ayun_rldelete.setOnClickListener(singlefkly_rldelete_onclick);

        // The launcher must put a bundle under Bundle_FK_extra, since it is dereferenced without a
        // check. Missing string keys come back as null, and a missing index comes back as 0.
        Bundle bundle = getIntent().getBundleExtra(ayun_myda.Bundle_FK_extra);
        index_id = bundle.getInt(ayun_myda.Bundle_FK_index);
        type_str = bundle.getString(ayun_myda.Bundle_FK_type);
        addr_str = bundle.getString(ayun_myda.Bundle_FK_addr);
        time_str = bundle.getString(ayun_myda.Bundle_FK_time);
        state_str = bundle.getString(ayun_myda.Bundle_FK_state);
        pzname_str = bundle.getString(ayun_myda.Bundle_FK_pzname);

        ayun_tv_hostname.setText(type_str);
        ayun_tv_timename.setText(time_str);
        ayun_tv_statename.setText(state_str);
        // The address is always shown after the app source name.
        ayun_tv_addrname.setText(ayun_myda.AYun_APPSource_Name + addr_str);

        // Show the stored photo, or the default image if it cannot be loaded
        Bitmap bitmap = ayun_app.getLoacalBitmap(pzname_str);
        if(bitmap == null)
        {
            ayun_ige_picture.setImageResource(R.drawable.ayun_apifkly_photo);
        }
        else
        {
            ayun_ige_picture.setImageBitmap(bitmap);
        }

    }

}
