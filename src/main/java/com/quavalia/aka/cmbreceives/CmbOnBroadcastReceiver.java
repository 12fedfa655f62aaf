/*
 * Receives broadcasts and, for the action held in MYRECEIVE, reads the "result" string extra,
 * strips its whitespace with replaceEnter and logs both the stripped and the raw value. The
 * constructor takes the app object and a cmbTaskFXJosn, and builds its own task from the app's
 * Aka_jsonutil when none is given. The receiver keeps both, but onReceive only logs.
 */
package com.quavalia.aka.cmbreceives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quavalia.aka.ayun_app;
import com.quavalia.aka.cmbhttpapi.cmbTaskFXJosn;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmbOnBroadcastReceiver  extends BroadcastReceiver
{
private String Tag_BroadcastReceiver = "BroadcastReceiver";

    ayun_app myda;
    cmbTaskFXJosn fxjosntask;

     //****定义接收发过来的消息ID****
    String MYRECEIVE = "android.intent.action.RECEIVE";


    //****构造方法****
    public CmbOnBroadcastReceiver(ayun_app MYDAYBEIJING,cmbTaskFXJosn taskFXJosn)
    {
      myda = MYDAYBEIJING;
      //****未传入时自行创建****
      if (taskFXJosn == null) {
          // myda must be non-null on this path, because the fallback reads its Aka_jsonutil field.
          fxjosntask = new cmbTaskFXJosn(myda,myda.Aka_jsonutil);
      } else {
          fxjosntask = taskFXJosn;
      }


      Log.d(Tag_BroadcastReceiver,myda+"...GGGGGGGGGGGGGGGGGGGGGGGGGGGGGG..."+fxjosntask);


    }


    //接收发送过来的广播消息
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(Tag_BroadcastReceiver,"OnBroadcastReceiver...onReceive..." + intent.getAction().toString().trim());

        // Other actions fall through with nothing done, and any exception while reading the extra
        // is printed and swallowed.
        if(intent.getAction().equals(MYRECEIVE))
        {
            try
            {
                //接收当前传递的值
                String result = intent.getStringExtra("result");
                String ExistValue = replaceEnter(result);
                Log.d(Tag_BroadcastReceiver,"...OnBroadcastReceiver...Extra:" + ExistValue +":end:"+myda);
                Log.d(Tag_BroadcastReceiver,"Result " + result);

            }catch (Exception e){e.printStackTrace();}
        }

    }


    //****将字符串中回车\n等替换掉****
    String replaceEnter(String txt)
    {
        // A null extra yields an empty string rather than null.
        String dest = "";
        if(txt != null)
        {
            // Because \s* also matches whitespace runs, the replace removes every whitespace
            // character, spaces included, so "a b\nc" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(txt);
            dest = m.replaceAll("");

        }
        return dest;
    }

}
