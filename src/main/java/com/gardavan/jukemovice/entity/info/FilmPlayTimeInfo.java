/*
 * Describes one screening: hall, version, times kept both as text and as _ux strings, price,
 * service fee, purchase limit and an optional list of per-area prices.
 */
package com.gardavan.jukemovice.entity.info;

import java.io.Serializable;
import java.util.List;

public class FilmPlayTimeInfo implements Serializable{

    public String schedule_id;
    public String cinema_id;
    public String hall_name;
    public String show_id;
    public String show_version;
    public String play_id;
    public String schedule_area;
    public double service_fee;

    public String show_time;
    public String show_time_ux;
    public String close_time;
    public String close_time_ux;
    public String show_date;
    public double price;
    public int max_can_buy;

    /**
     * This flag and the two below start false and stay false when the JSON omits them.
     */
    public boolean isYesterday = false;

    public boolean isEndorse = false;

    public boolean is_now = false;

    /**
     * Has no annotation, so Gson fills it only from a key spelled exactly like the field.
     * Otherwise it stays null.
     */
    public List<ScheduleAreaPriceInfo> scheduleAreaPriceInfoList;


}
