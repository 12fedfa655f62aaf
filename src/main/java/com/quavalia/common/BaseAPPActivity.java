/*
 * Base for activities that pass the outcome of background work back through mHandler. Worker code
 * sends a Message whose what is MSG_SUCCESS or MSG_FAILURE and whose obj carries the result. The
 * handler then calls SuccessResult or failureResult and dismisses dialog if one is set. Subclasses
 * must implement SuccessResult, while failureResult and setWindowStatus do nothing unless
 * overridden. The remaining helpers read and write strings and booleans in the private preferences
 * file "akainfo".
 */
package com.quavalia.common;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public abstract class BaseAPPActivity extends AppCompatActivity {
    private static final String TAG = "BaseAPPActivity";
    protected Thread mThread;
    protected static final int MSG_SUCCESS = 0;
    protected static final int MSG_FAILURE = 1;
    protected Thread index_change_mThread;
    protected ProgressDialog dialog;
    /**
     * On success the callback runs before the dialog closes, and on failure the dialog closes
     * first. Any other what value is ignored and leaves the dialog showing.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    SuccessResult(msg.obj);
                    dissDilog();
                    break;
                case MSG_FAILURE:
                    dissDilog();
                    failureResult(msg.obj);
                    break;
            }
        }
    };

    protected void dissDilog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public abstract void SuccessResult(Object object);

    public void failureResult(Object object) {
    }

    public void setWindowStatus() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed here, before a subclass calls setContentView after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 获取存储akainfo的shareperferences实例
     */
    protected SharedPreferences getUserinfoSharedPreferences() {
        return getSharedPreferences("akainfo", MODE_PRIVATE);
    }

    /**
     * 保存数据到shareperferences
     */
    protected void setSharedPreferences(String k, String v) {

        SharedPreferences sp = getUserinfoSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(k, v);
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // discarded.
        editor.commit();
    }

    /**
     * 保存数据到shareperferences
     */
    protected void setSharedPreferencestBoolean(String k, Boolean v) {

        SharedPreferences sp = getUserinfoSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(k, v);
        editor.commit();
    }

    /**
     * 获取用户保存的字符数据
     */
    public String getSpStringForKey(String k) {
        SharedPreferences sp = getUserinfoSharedPreferences();
        // A missing key yields an empty string rather than null, so callers cannot tell an unset
        // key from a stored empty value.
        return sp.getString(k, "");
    }

    /**
     * 获取用户保存的Boolean数据
     */
    protected Boolean getSpBooleanForKey(String k) {
        SharedPreferences sp = getUserinfoSharedPreferences();
        return sp.getBoolean(k, false);//如果没有获取到值，默认是false
    }
}
