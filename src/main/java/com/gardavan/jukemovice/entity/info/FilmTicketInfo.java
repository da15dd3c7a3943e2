/*
 * Holds a film ticket order parsed by Gson, mapping order_id, show_id, poster, show_name,
 * tickets_num and show_time onto differently named fields.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

public class FilmTicketInfo {

    @SerializedName("order_id")
    public String orderform_id;
    @SerializedName("show_id")
    public String movie_id;
    @SerializedName("poster")
    public String cover;
    @SerializedName("show_name")
    public String name;
    /**
     * 1待使用 2已使用 3已过期 4已作废
     */
    public int order_status;
    /**
     * tickets_num stays a string, so parse it before doing arithmetic.
     */
    @SerializedName("tickets_num")
    public String number;
    public String cinema_name;
    public String cinema_id;
    public String hall_name;
    public long create_time;
    public long expire_time;
    /**
     * show_time is read as a long here, unlike the string times in FilmPlayTimeInfo.
     */
    @SerializedName("show_time")
    public long start_time;

    public String order_status_text;



}
