/* Stand-in for the old WeChat SDK (not served; sign-in and billing): a request to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
