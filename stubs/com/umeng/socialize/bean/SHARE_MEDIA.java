/* Stand-in for the Umeng share SDK (not served; a share service): the platforms to share to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
