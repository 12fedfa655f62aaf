/*
 * Receives WeChat OpenSDK responses on a callback activity inherited from the Umeng WeChat
 * integration, and turns them into user feedback. onResp logs the response, then branches on its
 * type. For an authorization request it maps errCode to a Chinese status text and, on success,
 * hands the returned authorization code to LoginActivity. For a share request it maps errCode the
 * same way. Both branches show the text as a short toast and finish the activity.
 */
package com.quavalia.aka.wxapi;

import android.util.Log;
import android.widget.Toast;

import com.quavalia.aka.LoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    private String Tag_WXEntryActivity="WXEntryActivity";



    @Override
    public void onResp(BaseResp resp) {
        Log.d(Tag_WXEntryActivity,"resp= " + resp);
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData= launchMiniProResp.extMsg;
        }
        // Every case of both inner switches assigns result, default included, so this value only
        // serves as the required initial assignment.
        String result = "未知原因";
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "授权被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "取消授权";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        String code = ((SendAuth.Resp) resp).code;
                        Log.d(Tag_WXEntryActivity,"code= " + code);
                        // The first argument is the literal "0". Only a successful authorization
                        // reaches LoginActivity; denial and cancel just show a toast.
                        LoginActivity.weixinshqResult("0",code);
                        Log.d(Tag_WXEntryActivity,"授权成功");
                        result = "授权成功";
                        break;
                    default:
                        result = "未知原因";
                        break;
                }
                Log.d(Tag_WXEntryActivity,"result1= " + result);
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                finish();
                break;

            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_SENT_FAILED:
                        result = "分享失败";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "取消分享";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        result = "分享成功";
                        break;
                    default:
                        result = "未知原因";
                        break;
                }
                Log.d(Tag_WXEntryActivity,"result2= " + result);
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                finish();
                break;

            // Any other response type, including a mini-program launch, is only logged: no toast
            // is shown and the activity is not finished here.
            default:
                break;
        }

    }

}
