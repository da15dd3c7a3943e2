/* Stand-in for the Umeng share SDK (not served; a share service): a WeChat mini program page to share; the stand-in shares nothing. */
package com.umeng.socialize.media;

public class UMMin {

    public UMMin(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
