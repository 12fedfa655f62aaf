/*
 * Keypad screen where the user types a target address digit by digit into ayun_tv_input, with
 * separators added by the code, and then starts a call to it. Digit keys go through
 * showinput_hjjladdr and the delete key through showdel_hjjladdr; both choose their action from
 * the current text length, so their two switch tables must stay in step. The call key accepts only
 * an 8- or 9-character entry. It then starts a background thread that waits two seconds and posts
 * to the Msg_overtime handler on the UI thread, which shows a timeout toast. onCreate wires every
 * listener, prefills a sample address and records this screen in the shared ayun_app state.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class ayun_hjjl extends Activity {
    /**
     * Holds the timeout thread from the most recent accepted call press; a new press replaces the
     * reference, but earlier threads still run to the end and each posts its own toast.
     */
    private overtime_lister overtime_thread;

    ImageView ayun_ige_fanhui;
    RelativeLayout ayun_rlglzx;
    RelativeLayout ayun_rlhjfj;//hjjl_rlhjfj_onclick

    TextView ayun_tv_input;

    RelativeLayout ayun_rlzero;
    RelativeLayout ayun_rldel;
    RelativeLayout ayun_rlclear;

    RelativeLayout ayun_rlseven;
    RelativeLayout ayun_rleight;
    RelativeLayout ayun_rlnine;

    RelativeLayout ayun_rlfour;
    RelativeLayout ayun_rlfive;
    RelativeLayout ayun_rlsix;

    RelativeLayout ayun_rlone;
    RelativeLayout ayun_rltwo;
    RelativeLayout ayun_rlthree;

    /**
     * Shared application object that supplies the separator, empty and message strings and the
     * current-window marker; it is assigned in onCreate, before any listener can fire.
     */
    ayun_app ayun_myda;
    /**
     * Built by a field initializer, so it binds to the thread constructing the activity, the UI
     * thread; the toast is therefore raised there even though the message comes from
     * overtime_lister. A duration of 0 is the short toast length.
     */
    Handler Msg_overtime = new Handler() {
        public void handleMessage(Message msg) {
            Toast.makeText(getApplicationContext(), ayun_myda.AYun_CallNameOverTime, 0).show();
        }
    };

    /**
     * Each digit key passes its own value, 0 to 9, to showinput_hjjladdr; only that value differs
     * between these ten listeners.
     */
    private View.OnClickListener hjjl_rlone_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(1);
        }
    };
    private View.OnClickListener hjjl_rltwo_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(2);
        }
    };
    private View.OnClickListener hjjl_rlthree_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(3);
        }
    };
    private View.OnClickListener hjjl_rlfour_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(4);
        }
    };
    private View.OnClickListener hjjl_rlfive_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(5);
        }
    };
    private View.OnClickListener hjjl_rlsix_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(6);
        }
    };
    private View.OnClickListener hjjl_rlseven_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(7);
        }
    };
    private View.OnClickListener hjjl_rleight_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(8);
        }
    };
    private View.OnClickListener hjjl_rlnine_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(9);
        }
    };
    private View.OnClickListener hjjl_rlzero_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showinput_hjjladdr(0);
        }
    };
    /**
     * Delete removes one input step, which can be one or two characters; see showdel_hjjladdr.
     */
    private View.OnClickListener hjjl_rldel_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            showdel_hjjladdr();
        }
    };

    /**
     * Clear empties the whole entry in one press, unlike delete, which works back one step at a
     * time.
     */
    private View.OnClickListener hjjl_rlclear_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
        }
    };
    /**
     * Opens the ayun_hjglzx screen on top of this one, without finishing it, so the typed entry is
     * kept.
     */
    private View.OnClickListener hjjl_rlglzx_onclick = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(ayun_hjjl.this, ayun_hjglzx.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener hjjl_rlhjfj_onclick = new View.OnClickListener() {//开始呼叫
        public void onClick(View v) {
            // A full entry is 8 or 9 characters: the prefilled 99-9-101 is 8, and one more digit
            // gives 9, the most showinput_hjjladdr lets through. Any other length only shows a
            // toast.
            if ((ayun_tv_input.getText().length() == 8) || (ayun_tv_input.getText().length() == 9))//栋单元房
            {
                //开始呼叫
                test_hjfjovertime();
            } else
                Toast.makeText(getApplicationContext(), ayun_myda.AYun_DoorNameOverTime, 0).show();
        }
    };
    /**
     * The back icon closes the screen with no result.
     */
    private View.OnClickListener hjjl_fanhui_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };


    /**
     * The outer thread only creates and starts overtime_lister; the visible outcome of a call
     * press is the toast that thread triggers two seconds later.
     */
    private void test_hjfjovertime() {
        new Thread() {
            public void run() {
                overtime_thread = new overtime_lister();//开始呼叫
                overtime_thread.start();
            }
        }.start();
    }

    /**
     * Removes the last input step, chosen by the length of the untrimmed text. At lengths 4 and 6
     * it cuts two characters, the last digit and the separator that showinput_hjjladdr placed
     * before it. At lengths 1, 2, 7, 8 and 9 it cuts one digit. Any exception falls back to the
     * empty string.
     */
    private void showdel_hjjladdr() {
        String strName_hjaddr = "";
        String sstt = "";
        int in_len = 0;

        in_len = ayun_tv_input.getText().toString().length();
        strName_hjaddr = ayun_tv_input.getText().toString().trim();

        switch (in_len) {
            // On empty input the empty string is written again, so the field stays empty; the
            // catch does the same.
            case 0:
                try {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);

                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;
            case 1:
                try {
                    // With one character, substring(0, 0) yields the empty string, so the field is
                    // cleared.
                    sstt = strName_hjaddr.substring(0, in_len - 1);
                    ayun_tv_input.setText(sstt);
                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;
            case 2:
                try {
                    sstt = strName_hjaddr.substring(0, in_len - 1);
                    ayun_tv_input.setText(sstt);

                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;
            case 4:
                try {
                    sstt = strName_hjaddr.substring(0, in_len - 2);
                    ayun_tv_input.setText(sstt);
                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;
            case 6:
                try {
                    sstt = strName_hjaddr.substring(0, in_len - 2);
                    ayun_tv_input.setText(sstt);
                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;
            case 7:
                try {
                    sstt = strName_hjaddr.substring(0, in_len - 1);
                    ayun_tv_input.setText(sstt);
                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;
            case 8:
                try {
                    sstt = strName_hjaddr.substring(0, in_len - 1);
                    ayun_tv_input.setText(sstt);
                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;
            case 9:
                try {
                    sstt = strName_hjaddr.substring(0, in_len - 1);
                    ayun_tv_input.setText(sstt);
                } catch (Exception e) {
                    ayun_tv_input.setText(ayun_myda.AYun_Kong_Str);
                }
                break;

        }


    }

    /**
     * Appends in_num according to the current length. At lengths 2 and 4 it writes AYun_Gang_Str
     * before the digit, which builds the two-digit, one-digit, rest layout of the sample address.
     * These lengths match the two-character cuts in showdel_hjjladdr when the separator is one
     * character. At length 9 and above no case matches, so further digits are dropped. Any
     * exception resets the field to the sample address.
     */
    private void showinput_hjjladdr(int in_num) {
        String strName_hjaddr = "";

        int in_len = 0;
        String strin_num = "";
        try {
            in_len = ayun_tv_input.getText().toString().length();
            strName_hjaddr = ayun_tv_input.getText().toString().trim();
            strin_num = String.valueOf(in_num);
            if (in_len <= 9) {
                switch (in_len) {
                    case 0:
                        // The first digit becomes the whole text.
                        ayun_tv_input.setText("" + strin_num);
                        break;
                    case 1:
                        strName_hjaddr = strName_hjaddr + strin_num;
                        ayun_tv_input.setText(strName_hjaddr);
                        break;
                    case 2:
                        // Third step: the separator and then the digit, so two digits 99 plus key
                        // 9 give 99, the separator and 9.
                        strName_hjaddr = strName_hjaddr + ayun_myda.AYun_Gang_Str + strin_num;
                        ayun_tv_input.setText(strName_hjaddr);
                        break;
                    case 3:
                        strName_hjaddr = strName_hjaddr + strin_num;
                        break;
                    case 4:
                        strName_hjaddr = strName_hjaddr + ayun_myda.AYun_Gang_Str + strin_num;
                        ayun_tv_input.setText(strName_hjaddr);
                        break;
                    case 5:
                        strName_hjaddr = strName_hjaddr + strin_num;
                        break;
                    case 6:
                        strName_hjaddr = strName_hjaddr + strin_num;
                        ayun_tv_input.setText(strName_hjaddr);
                        break;
                    case 7:
                        strName_hjaddr = strName_hjaddr + strin_num;
                        ayun_tv_input.setText(strName_hjaddr);
                        break;
                    // Going from 8 to 9 characters is the last digit accepted, matching the call
                    // key's upper length of 9.
                    case 8:
                        strName_hjaddr = strName_hjaddr + strin_num;
                        ayun_tv_input.setText(strName_hjaddr);
                        break;
                }
            }
        } catch (Exception e) {
            ayun_tv_input.setText("99-9-101");
        }

    }


    /**
     * A first back press closes the screen. Auto-repeat events from holding the key fall through
     * to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display awake while this keypad is in the foreground.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ayun_hjjl);

        // The cast requires the manifest's application class to be ayun_app, or onCreate throws.
        ayun_myda = (ayun_app) getApplication();
        ayun_ige_fanhui = (ImageView) findViewById(R.id.ayun_hjjlayun_ige_fanhui);
        ayun_rlglzx = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlglzx);
        ayun_rlhjfj = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlhjfj);//hjjl_rlhjfj_onclick

        ayun_tv_input = (TextView) findViewById(R.id.ayun_hjjlayun_tv_input);

        ayun_rlzero = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlzero);
        ayun_rldel = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rldel);
        ayun_rlclear = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlclear);

        ayun_rlseven = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlseven);
        ayun_rleight = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rleight);
        ayun_rlnine = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlnine);

        ayun_rlfour = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlfour);
        ayun_rlfive = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlfive);
        ayun_rlsix = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlsix);

        ayun_rlone = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlone);
        ayun_rltwo = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rltwo);
        ayun_rlthree = (RelativeLayout) findViewById(R.id.ayun_hjjlayun_rlthree);

        // Each view gets its listener here; a view id missing from the layout would make
        // findViewById return null and this wiring throw.
        ayun_ige_fanhui.setOnClickListener(hjjl_fanhui_onclick);
        ayun_rlglzx.setOnClickListener(hjjl_rlglzx_onclick);
        ayun_rlhjfj.setOnClickListener(hjjl_rlhjfj_onclick);
        ayun_rlzero.setOnClickListener(hjjl_rlzero_onclick);
        ayun_rldel.setOnClickListener(hjjl_rldel_onclick);
        ayun_rlclear.setOnClickListener(hjjl_rlclear_onclick);

        ayun_rlseven.setOnClickListener(hjjl_rlseven_onclick);
        ayun_rleight.setOnClickListener(hjjl_rleight_onclick);
        ayun_rlnine.setOnClickListener(hjjl_rlnine_onclick);

        ayun_rlfour.setOnClickListener(hjjl_rlfour_onclick);
        ayun_rlfive.setOnClickListener(hjjl_rlfive_onclick);
        ayun_rlsix.setOnClickListener(hjjl_rlsix_onclick);

        ayun_rlone.setOnClickListener(hjjl_rlone_onclick);
        ayun_rltwo.setOnClickListener(hjjl_rltwo_onclick);
        ayun_rlthree.setOnClickListener(hjjl_rlthree_onclick);
        // The prefilled address is 8 characters, so the call key is accepted without any typing.
        ayun_tv_input.setText("99-9-101");
        // Marks the hjjl window as current in the shared state, using the AYun_HJ value.
        ayun_myda.AYun_Window_no = ayun_myda.AYun_HJ;

    }

    /**
     * Sleeps two seconds and then posts an empty message. An interrupted sleep is only printed,
     * and the message is still sent.
     */
    private class overtime_lister extends Thread {
        public void run() {
            try {
                sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Msg_overtime.sendMessage(Msg_overtime.obtainMessage());
        }

    }

}
