/*
 * Stand-in for the old WeChat SDK (not served; sign-in and billing): WeChat is not installed here,
 * so the API registers nothing and sends nothing; nothing is paid.
 * WeChat's answer reaches the app only as the intent that starts the app's wxapi callback
 * activities; handleIntent reads it from plain extras of that intent:
 *   int "errCode"  (required; 0 done, -2 cancelled) -> BaseResp.errCode
 *   String "code"  (sign-in answers only)           -> SendAuth.Resp.code
 * An intent with "code" gives a SendAuth.Resp, one without it a plain BaseResp (a pay answer);
 * an intent without "errCode" carries no answer (handleIntent returns false).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("errCode")) {
                    return false;
                }
                BaseResp resp;
                if (intent.hasExtra("code")) {
                    SendAuth.Resp authResp = new SendAuth.Resp();
                    authResp.code = intent.getStringExtra("code");
                    resp = authResp;
                } else {
                    resp = new BaseResp();
                }
                resp.errCode = intent.getIntExtra("errCode", 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
