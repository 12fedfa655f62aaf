/*
 * Base activity built on UmengNotifyClickActivity that collects results of background work through
 * mHandler. A worker posts a Message with what set to MSG_SUCCESS or MSG_FAILURE and the payload
 * in obj. The handler then calls SuccessResult or failureResult and dismisses dialog if it is set.
 * Subclasses must implement SuccessResult; failureResult and setWindowStatus are empty hooks. Both
 * string setters write into the same private "akainfo" preferences file that the getters read, so
 * keys are shared between them.
 */
package com.quavalia.common;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.umeng.message.UmengNotifyClickActivity;

/**
 * 基类Activity封装一些公共的方法
 */
public abstract class BaseActivity extends UmengNotifyClickActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    protected Thread mThread; // 后台线程
    //runnable实现多线程通讯；
    //handler管理线程，处理子线程的运行结果；

    //定义消息事件，用来传递子线程的处理结果
    protected static final int MSG_SUCCESS = 0;// 获取目标数成功的标识
    protected static final int MSG_FAILURE = 1;// 获取目标数失败的标识

    protected Thread index_change_mThread;
    protected ProgressDialog dialog;

    /**
     * The handler is built without a Looper argument, so it runs messages on the thread that
     * constructs the activity. Only the two defined what values are acted on.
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

    /**
     * dialog 的消失
     */
    protected void dissDilog() {
        // The null check lets activities that never create a dialog still send result messages.
        if (null != this.dialog) {
            this.dialog.dismiss();
        }
    }

    /**
     * 成功后的回调
     */
    public abstract void SuccessResult(Object object);

    /**
     * 失败后的回调
     */
    public void failureResult(Object object) {

    }

    /**
     * 设置系统的状态
     */
    public void setWindowStatus() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any setContentView in a subclass, otherwise the framework rejects
        // the feature request.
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

        SharedPreferences sp = this.getUserinfoSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(k, v);
        // commit blocks until the value is written and its success flag is not checked.
        editor.commit();
    }

    /**
     * 保存数据到shareperferences
     */
    protected void setSharedPreferencestBoolean(String k, Boolean v) {

        SharedPreferences sp = this.getUserinfoSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(k, v);
        editor.commit();
    }


    /**
     * 获取用户保存的字符数据
     */
    public String getSpStringForKey(String k) {
        SharedPreferences sp = getUserinfoSharedPreferences();
        // Returns an empty string when the key is absent, so an absent key and a stored empty
        // value look the same.
        return sp.getString(k, "");
    }
    /**
     * 保存字符数据到shareperferences
     */
    public void setSharedPreferences_dialog(String k,String dialog) {
        // Writes to the same file and in the same way as setSharedPreferences, so a key stored
        // here can be read back with getSpStringForKey.
        SharedPreferences sp2 = getUserinfoSharedPreferences();
        SharedPreferences.Editor editor = sp2.edit();
        editor.putString(k, dialog);
        editor.commit();
    }

    /**
     * 获取用户保存的Boolean数据
     */
    protected Boolean getSpBooleanForKey(String k) {
        SharedPreferences sp = getUserinfoSharedPreferences();
        return sp.getBoolean(k, false);//如果没有获取到值，默认是false
    }

}
