/* Stand-in for the Umeng share SDK (not served; a share service): a web page to share; the stand-in shares nothing. */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
