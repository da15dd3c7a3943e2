/*
 * Maps three quality choices to short string codes that getValue returns; for example, PLAY yields
 * "FD".
 */
package com.gardavan.jukemovice.videolist;

public enum VideoQuality {
    DEFAULT("OD"),
    DOWNLOAD("LD"),
    PLAY("FD");
    private String mValue;

    VideoQuality(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
