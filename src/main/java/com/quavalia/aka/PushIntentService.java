/*
 * Umeng push service that receives message intents and passes each straight to
 * UmengBaseIntentService's own onMessage handling, adding nothing of its own.
 */
package com.quavalia.aka;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

public class PushIntentService extends UmengBaseIntentService {
    private static final String Tag = PushIntentService.class.getName();


    @Override
    protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
    }

    public void showNotification(Context context, UMessage uMessage, Intent intent) {
    }

}
