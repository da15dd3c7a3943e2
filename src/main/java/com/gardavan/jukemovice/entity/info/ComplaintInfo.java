/*
 * Holds a complaint and its reply, the poster's avatar and name, and a long timestamp for each.
 */
package com.gardavan.jukemovice.entity.info;

public class ComplaintInfo {

    public String avatar;
    public String name;
    public String complaint;
    public String reply;
    public long complaint_created_time;
    public long reply_created_time;

}
