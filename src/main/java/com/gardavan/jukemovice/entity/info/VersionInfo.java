/*
 * Holds update data: a result, download address, update log and title, and a version string.
 */
package com.gardavan.jukemovice.entity.info;

public class VersionInfo {

    public String result;
    public String apk_download_url;
    public String update_log;
    public String update_title;
    public String version;

}
