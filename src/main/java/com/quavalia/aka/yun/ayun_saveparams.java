/*
 * Edits six numeric address fields, filled in from the stored config when the screen opens. On
 * save, every field must be non-empty and parse as an int. The door number is split into hundreds
 * and remainder, and returnaddr_params builds a display string from the parts. The trimmed raw
 * strings go to ayun_myda.initaddr, and the screen then finishes with result code 2 and the
 * display string. The return icon and the back key finish with code 0 and an empty string. If
 * parsing fails, a toast is shown and the screen stays open.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

//保存参数

public class ayun_saveparams extends Activity{

    private ImageView ayun_ige_fanhui;

    private EditText ayun_et_xqbh;          //小区编号
    private EditText ayun_et_dd;            //栋号
    private EditText ayun_et_tt;            //梯号编号
    private EditText ayun_et_ft;            //分梯编号
    private EditText ayun_et_door;          //门牌编号
    private EditText ayun_et_fj;            //副机编号
    private RelativeLayout ayun_back_saveinfo;   //保存信息

    /**
     * Shared application object; it is assigned in onCreate before any listener can fire.
     */
    private ayun_app ayun_myda;

    //返回参数
    private void set_result_type(int index, String info) {
        // The string is nested in a Bundle stored under Bundle_saveparams_extra, so a receiver
        // must read that bundle first and then the addr key. Because finish() follows, every call
        // closes this screen.
        Intent myintent = new Intent();
        Bundle bundle = new Bundle();
        //参数
        bundle.putString(ayun_myda.Bundle_saveparams_addr,info);
        myintent.putExtra(ayun_myda.Bundle_saveparams_extra, bundle);
        setResult(index, myintent);
        finish();
    }


    private View.OnClickListener sets_saveinfo_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Lengths are measured before trimming, so a field of only spaces passes this check,
            // trims to "" and then fails to parse below.
            int Len1 = ayun_et_xqbh.getText().length();
            int Len2 = ayun_et_dd.getText().length();
            int Len3 = ayun_et_tt.getText().length();
            int Len4 = ayun_et_ft.getText().length();
            int Len5 = ayun_et_door.getText().length();
            int Len6 = ayun_et_fj.getText().length();

            if (Len1 >0&&Len2> 0 && Len3 >0&&Len4> 0 &&Len5> 0&&Len6> 0 ) {
                String info = ayun_et_xqbh.getText().toString().trim();
                String info1 = ayun_et_dd.getText().toString().trim();
                String info2 = ayun_et_tt.getText().toString().trim();
                String info3 = ayun_et_ft.getText().toString().trim();
                String info4 = ayun_et_door.getText().toString().trim();
                String info5 = ayun_et_fj.getText().toString().trim();
                int xqbh,dd_int,door_int,tt_int,ft_int,fj_int;
                try {
                    // Integer.valueOf throws NumberFormatException for non-digits or values
                    // outside the int range; the catch below turns that into the address-error
                    // toast.
                    xqbh =Integer.valueOf(info);
                    dd_int=Integer.valueOf(info1);
                    tt_int=Integer.valueOf(info2);
                    ft_int=Integer.valueOf(info3);

                    int door_num1 =Integer.valueOf(info4);

                    // Splits the door number, so 1203 becomes 12 and 3; returnaddr_params joins
                    // them again as 12*100+3 = 1203. Leading zeros are lost in the string, so
                    // "0502" comes back as 502.
                    int door_num2 = door_num1/100;
                    int door_num3 = door_num1%100;

                    fj_int=Integer.valueOf(info5);

                    // The area number is passed as dattrX, but the built string is made only from
                    // the other six values.
                    String returnstr   = returnaddr_params(xqbh,dd_int,tt_int,ft_int,door_num2,door_num3,fj_int);

                    // initaddr gets the trimmed strings rather than the parsed ints, so any
                    // leading zeros are kept there. It runs before set_result_type, which finishes
                    // the screen.
                    ayun_myda.initaddr(info,info1,info2,info3,info4,info5
                            ,ayun_myda.AYun_Default_Local_Phone_Str
                            ,ayun_myda.AYun_Local_ComArea_Name_Str
                            ,ayun_myda.AYun_SET,0);

                    set_result_type(2, returnstr);

                } catch (Exception e) {
                    // Any exception in the try block, including one from initaddr, ends up here;
                    // no result is set and the screen stays open.
                    Toast.makeText(getApplicationContext(), "地址错误.", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "请输入完整的地址.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    };

    private View.OnClickListener sets_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Code 0 with an empty string is the cancel result; the back key returns the same.
            set_result_type(0, "");
        }
    };


    /**
     * Joins the parts with AYun_Gang_Str and wraps M and Q in the left and right bracket strings,
     * leaving out a bracketed part when its value is zero. For example, Y=3, Z=2, M=0, N=12, P=3,
     * Q=1 gives 3, Gang, 2, Gang, 1203, Left, 1, Right. The four branches cover every zero and
     * non-zero case, so the returned string always comes from one of them.
     */
    public String returnaddr_params(int dattrX, int dattrY, int dattrZ, int dattrM, int dattrN, int dattrP, int dattrQ){
        String return_Str ="";
        return_Str = String.valueOf(dattrY) + ayun_myda.AYun_Gang_Str + String.valueOf(dattrZ) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(dattrM) + ayun_myda.AYun_Kuahua_RightStr
                + ayun_myda.AYun_Gang_Str + String.valueOf(dattrN*100+dattrP) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(dattrQ) + ayun_myda.AYun_Kuahua_RightStr;

        if(dattrM == 0 && dattrQ == 0){
            return_Str = String.valueOf(dattrY) + ayun_myda.AYun_Gang_Str + String.valueOf(dattrZ) + ayun_myda.AYun_Gang_Str + String.valueOf(dattrN*100+dattrP);
        } else if(dattrM ==0 && dattrQ != 0){
            return_Str = String.valueOf(dattrY) + ayun_myda.AYun_Gang_Str + String.valueOf(dattrZ) + ayun_myda.AYun_Gang_Str + String.valueOf(dattrN*100+dattrP)
                    + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(dattrQ) + ayun_myda.AYun_Kuahua_RightStr;
        } else if(dattrM !=0 && dattrQ == 0){
            return_Str = String.valueOf(dattrY) + ayun_myda.AYun_Gang_Str + String.valueOf(dattrZ) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(dattrM) + ayun_myda.AYun_Kuahua_RightStr
                    + ayun_myda.AYun_Gang_Str + String.valueOf(dattrN*100+dattrP);
        } else if(dattrM !=0 && dattrQ != 0){
            return_Str = String.valueOf(dattrY) + ayun_myda.AYun_Gang_Str + String.valueOf(dattrZ) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(dattrM) + ayun_myda.AYun_Kuahua_RightStr
                    + ayun_myda.AYun_Gang_Str + String.valueOf(dattrN*100+dattrP) + ayun_myda.AYun_Kuahua_LeftStr + String.valueOf(dattrQ) + ayun_myda.AYun_Kuahua_RightStr;
        }
        return return_Str;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Behaves like the return icon, so leaving by the key also reports code 0.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //此处填写点击后退键之后的操作
            set_result_type(0, "");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as the framework requires; the
        // flag call in between does not affect this.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ayun_saveparams);

        ayun_myda = (ayun_app) this.getApplication();
        // The preferences must be set before the six get_str reads below.
        ayun_myda.AYun_rw_config.preferences = this.getSharedPreferences(ayun_myda.AYun_RW_Name, MODE_PRIVATE);

        ayun_ige_fanhui = (ImageView) findViewById(R.id.ayun_saveparams_ayun_ige_fanhui);

        ayun_et_xqbh = (EditText) findViewById(R.id.ayun_saveparams_ayun_et_xqbh);     //小区编号
        ayun_et_dd = (EditText) findViewById(R.id.ayun_saveparams_ayun_et_dd);         //栋号
        ayun_et_tt = (EditText) findViewById(R.id.ayun_saveparams_ayun_et_tt);         //梯号
        ayun_et_ft = (EditText) findViewById(R.id.ayun_saveparams_ayun_et_ft);         //分梯
        ayun_et_door = (EditText) findViewById(R.id.ayun_saveparams_ayun_et_door);     //门牌编号
        ayun_et_fj = (EditText) findViewById(R.id.ayun_saveparams_ayun_et_fj);         //副机编号

        ayun_back_saveinfo = (RelativeLayout) findViewById(R.id.ayun_saveparams_ayun_back_saveinfo);    //保存信息


        ayun_ige_fanhui.setOnClickListener(sets_fanhui_onclick);
        ayun_back_saveinfo.setOnClickListener(sets_saveinfo_onclick);


        String aqu= ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_AreaNum);    //区域
        String add= ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComDD);      //栋号
        String att= ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTT);      //梯号
        String aft= ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFT);      //分梯
        String atene=ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComTene);    //门牌
        String aqj= ayun_myda.AYun_rw_config.get_str(ayun_myda.AYun_Params_ComFJ);      //分机



        // The fields show the stored strings as they are, so saving without edits sends the same
        // values back through initaddr.
        ayun_et_xqbh.setText(aqu);
        ayun_et_dd.setText(add);
        ayun_et_tt.setText(att);
        ayun_et_ft.setText(aft);
        ayun_et_door.setText(atene);    //房号
        ayun_et_fj.setText(aqj);
    }
}
