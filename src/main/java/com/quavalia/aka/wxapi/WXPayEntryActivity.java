/*
 * Receives the result of a WeChat payment and routes it to the screen that started it. onCreate
 * builds the WeChat API object with the app id resource and lets it parse the launching Intent,
 * which calls back onResp. onNewIntent does the same when the activity is reused. onResp matches
 * the extData tag from the payment request against fixed strings, calls that screen's static
 * weixinPayResult with the error code as text, then finishes.
 */
package com.quavalia.aka.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quavalia.aka.ChongdianGmActivity;
import com.quavalia.aka.ChongdianGmNewActivity;
import com.quavalia.aka.ChongdianJfActivity;
import com.quavalia.aka.ChongdianTcActivity;
import com.quavalia.aka.MonthCarppActivity;
import com.quavalia.aka.R;
import com.quavalia.aka.WebActivity;
import com.quavalia.aka.newaka.new_mjgg;
import com.quavalia.aka.newaka.new_wyjf;
import com.quavalia.aka.newaka.new_yjzd;
import com.quavalia.aka.newcaroil.new_yhxc;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with the answer of a payment; the extData the paying screen put in
 * its PayReq names that screen, whose static weixinPayResult gets the error code ("0" = paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private String Tag_WXPayEntryActivity="WXPayEntryActivity";
    /**
     * Set in onCreate. onNewIntent only arrives for an existing instance, so api is already set
     * when it is used there.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_appid));
        // If the Intent is not a WeChat callback, nothing will ever call onResp, so the screen
        // closes itself instead of staying empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback rather than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are routed. Any other response type skips the routing but still
        // reaches finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode becomes text, such as "0" for paid or "-2" for a user cancel, and that text
            // is what each weixinPayResult receives.
            String code = String.valueOf(resp.errCode);
            String extData = ((PayResp) resp).extData;
            Log.d(Tag_WXPayEntryActivity, "extData= " + extData + " errCode= " + code);
            // Tags are compared exactly: batteryorder_wyjf and batteryOrder_ggzf differ in
            // capitalisation, so each tag must be copied exactly from its paying screen. An
            // unknown or null extData matches nothing, and the result is dropped.
            if ("batteryorder_wyjf".equals(extData)) {
                new_wyjf.weixinPayResult(code);
            } else if ("batteryorder_yjzd".equals(extData)) {
                new_yjzd.weixinPayResult(code);
            } else if ("batteryOrder_ggzf".equals(extData)) {
                new_mjgg.weixinPayResult(code);
            } else if ("webactivity".equals(extData)) {
                WebActivity.weixinPayResult(code);
            } else if ("batteryOrder_gm".equals(extData)) {
                ChongdianGmActivity.weixinPayResult(code);
            } else if ("batteryOrder_gmnew".equals(extData)) {
                ChongdianGmNewActivity.weixinPayResult(code);
            } else if ("batteryorder".equals(extData)) {
                ChongdianJfActivity.weixinPayResult(code);
            } else if ("parkingorder".equals(extData)) {
                ChongdianTcActivity.weixinPayResult(code);
            } else if ("monthcarorder".equals(extData)) {
                MonthCarppActivity.weixinPayResult(code);
            } else if ("batteryOrder_yhxc".equals(extData)) {
                new_yhxc.weixinPayResult(code);
            }
        }
        // Runs for every response, so this screen never stays visible after a callback.
        finish();
    }
}
