/* Stand-in for the old WeChat SDK (not served; sign-in and billing): WeChat's answer to a request. */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** 0 done, -2 cancelled by the user. */
    public int errCode;
}
