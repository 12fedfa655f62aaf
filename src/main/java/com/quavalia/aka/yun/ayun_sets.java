/*
 * Settings screen that shows the on/off state of a stored switch, a formatted local address and a
 * version label, and changes the state when the switch row is tapped. onCreate must run first,
 * because it gets the shared ayun_app object and binds the views that every handler uses. Tapping
 * the switch row reads the stored switch id, flips it and saves the new state back through the app
 * object. Tapping the address row opens ayun_saveparams for a result that replaces the shown
 * address. Both back paths set the app's window marker to AYun_Main and then finish.
 */
package com.quavalia.aka.yun;

import android.content.Intent;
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
import com.quavalia.common.BaseActivity;

public class ayun_sets extends  BaseActivity {
    private String Tag_ayunset = "ayun_sets";
    ayun_app ayun_myda;

    ImageView ayun_ige_fanhui;
    ImageView ayun_ige_setonoff;


    RelativeLayout ayun_set_onoff;

    RelativeLayout ayun_show_addr;

    TextView ayun_tv_addr;
    TextView ayun_tv_set;
    TextView ayun_tv_version;

    /**
     * Builds the address text. dd is padded to two digits, cc and ff are joined as cc*100+ff, and
     * ft and fj are each shown wrapped in the left and right strings only when they are nonzero.
     * For example, dd=3, tt=5, ft=0, cc=2, ff=7, fj=1 gives "03", Gang, "5", Gang, "207", Left,
     * "1", Right.
     */
    public String returnaddr_show(int ComArea_Num,int dd,int tt,int ft,int cc,int ff,int fj)
    {
        String ret = "";
        String line = "";

        String szdd = String.format("%02d",dd);
        String sztt = String.format("%d",tt);
        // This reads as cc followed by ff's two digits only while ff is 0–99. For example, cc=2
        // and ff=7 give 207.
        String szccff = String.valueOf(cc*100+ff);
        String szft = String.valueOf(ft);
        String szfj = String.valueOf(fj);

        line  =   szdd
                + ayun_myda.AYun_Gang_Str
                + sztt
                + ayun_myda.AYun_Kuahua_LeftStr
                + szft
                + ayun_myda.AYun_Kuahua_RightStr
                + ayun_myda.AYun_Gang_Str
                + szccff
                + ayun_myda.AYun_Kuahua_LeftStr
                + szfj
                + ayun_myda.AYun_Kuahua_RightStr
        ;

        ret = line;

        // The four branches cover every zero/nonzero combination of ft and fj, so exactly one of
        // them sets the final ret.
        if(ft == 0 && fj == 0)
        {
            line = szdd + ayun_myda.AYun_Gang_Str
                    +  sztt + ayun_myda.AYun_Gang_Str
                    +  szccff ;
            ret = line;
        }

        if(ft == 0 && fj != 0)
        {
            line = szdd + ayun_myda.AYun_Gang_Str
                    +  sztt + ayun_myda.AYun_Gang_Str
                    +  szccff
                    + ayun_myda.AYun_Kuahua_LeftStr
                    +  szfj
                    + ayun_myda.AYun_Kuahua_RightStr;
            ret = line;
        }
        if(ft != 0 && fj == 0)
        {
            line = szdd + ayun_myda.AYun_Gang_Str
                    +  sztt
                    + ayun_myda.AYun_Kuahua_LeftStr
                    +  szft
                    + ayun_myda.AYun_Kuahua_RightStr
                    + ayun_myda.AYun_Gang_Str
                    +  szccff ;
            ret = line;
        }
        if(ft != 0 && fj != 0)
        {
            line = szdd + ayun_myda.AYun_Gang_Str
                    +  sztt
                    + ayun_myda.AYun_Kuahua_LeftStr
                    +  szft
                    + ayun_myda.AYun_Kuahua_RightStr
                    + ayun_myda.AYun_Gang_Str
                    +  szccff
                    + ayun_myda.AYun_Kuahua_LeftStr
                    +  szfj
                    + ayun_myda.AYun_Kuahua_RightStr;
            ret = line;
        }


        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);

        // Request code 1 pairs with the startActivityForResult call in set_addr_onclick. Only
        // result code 2 is read as carrying a bundle with the new address.
        if(requestCode == 1 && resultCode == 2)
        {

            final Bundle bundle = data.getBundleExtra(ayun_myda.Bundle_saveparams_extra);
            String Set_addr = bundle.getString(ayun_myda.Bundle_saveparams_addr);
            ayun_tv_addr.setText(Set_addr);
        }

    }


    private View.OnClickListener set_addr_onclick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Intent intent = new Intent();
            intent.setClass(ayun_sets.this, ayun_saveparams.class);
            startActivityForResult(intent,1);
        }

    };

    /**
     * A stored id of 0 switches to on (state 1). Any other value switches to off (state 0). The
     * icon and label are updated before the new state is saved as both an int and its string form.
     */
    private View.OnClickListener sets_onoff_onclick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            String str_switchtype= String.valueOf(0);
            int state_swich = ayun_myda.get_switchsetid();
            int str_statetype = 0;
            if(state_swich == 0)
            {

                ayun_ige_setonoff.setImageResource(R.drawable.ayun_setson);
                ayun_tv_set.setText(ayun_myda.AYun_Name_YunOpenState);
                str_statetype = 1;
                str_switchtype = String.valueOf(1);

            }
            else
            {

                ayun_ige_setonoff.setImageResource(R.drawable.ayun_setsoff);
                ayun_tv_set.setText(ayun_myda.AYun_Name_YunCloseState);
                str_statetype = 0;
                str_switchtype = String.valueOf(0);
            }

            ayun_myda.editswitch_typeinfo(str_statetype,str_switchtype);


        }

    };

    private View.OnClickListener sets_fanhui_onclick = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            // The window marker is reset before finishing, the same as the back-key path in
            // onKeyDown.
            ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
            ayun_sets.this.finish();

        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here. Auto-repeats and other keys go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            ayun_myda.AYun_Window_no = ayun_myda.AYun_Main;
            ayun_sets.this.finish();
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
        setContentView(R.layout.ayun_sets);

        // The app object is fetched before listeners are attached, because every handler reads it.
        ayun_myda= (ayun_app)getApplication();

        ayun_ige_fanhui = (ImageView)findViewById(R.id.ayun_sets_ayun_ige_fanhui);
        ayun_set_onoff = (RelativeLayout)findViewById(R.id.ayun_sets_ayun_set_onoff);
        ayun_show_addr = (RelativeLayout)findViewById(R.id.ayun_sets_ayun_show_addr);

        ayun_ige_setonoff = (ImageView)findViewById(R.id.ayun_sets_ayun_ige_setonoff);

        ayun_tv_set = (TextView)findViewById(R.id.ayun_sets_ayun_tv_set);
        ayun_tv_addr = (TextView)findViewById(R.id.ayun_sets_ayun_tv_addr);
        ayun_tv_version = (TextView)findViewById(R.id.ayun_sets_ayun_tv_version);

        ayun_ige_fanhui.setOnClickListener(sets_fanhui_onclick);
        ayun_set_onoff.setOnClickListener(sets_onoff_onclick);
        ayun_show_addr.setOnClickListener(set_addr_onclick);

        // Marks this screen as the current window in the shared app state.
        ayun_myda.AYun_Window_no = ayun_myda.AYun_SET;
        ayun_tv_version.setText("Version 19.08.21");
        int set_state = 0;
        // The state is the one the switch stores (get_switchsetid/editswitch_typeinfo).
        String setid_str = String.valueOf(ayun_myda.get_switchsetid());
        // If parsing fails, set_state keeps its default of 0, which shows as off.
        try
        {
            set_state = Integer.parseInt(setid_str);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



        // A stored value of 0 or 2 shows the off icon and label. Any other value shows on.
        if(set_state == 2 || set_state == 0)
        {
            ayun_ige_setonoff.setImageResource(R.drawable.ayun_setsoff);
            ayun_tv_set.setText(ayun_myda.AYun_Name_YunCloseState);
        }
        else
        {
            ayun_ige_setonoff.setImageResource(R.drawable.ayun_setson);
            ayun_tv_set.setText(ayun_myda.AYun_Name_YunOpenState);
        }


        // The address fields come from the app object's local Com* values.
        String set_show_addr = returnaddr_show(ayun_myda.AYun_Local_ComArea_Num,ayun_myda.AYun_Local_ComDD,ayun_myda.AYun_Local_ComTT,ayun_myda.AYun_Local_ComFT,ayun_myda.AYun_Local_ComCC,ayun_myda.AYun_Local_ComFF,ayun_myda.AYun_Local_ComFJ);
        ayun_tv_addr.setText(set_show_addr);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void SuccessResult(Object object) {

    }
}
