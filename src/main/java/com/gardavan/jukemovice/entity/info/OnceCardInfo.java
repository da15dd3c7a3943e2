/*
 * Models a count-based card as Gson parses it: valid period, allowed viewing times, cinema allow
 * or forbid rules, price and totals, lists of cinemas and films, and a Project of display styling.
 * num and status are not annotated and start at 0 and false.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;
import com.gardavan.jukemovice.entity.bean.HotMovicesBean;

import java.io.Serializable;
import java.util.List;

public class OnceCardInfo implements Serializable {

    public String id;
    /**
     * 次卡代码，与会员卡代码同步
     */
    public String card_code;
    public long start_time;
    public long end_time;
    /**
     * 可观影限制时间，数组以逗号分隔开"15:00","18:00"等等
     */
    @SerializedName("limit_time")
    public List<String> limitTimeList;
    /**
     * 是否限制指定影城，1正常 0为限制
     */
    public int is_limit_show;
    /**
     * 允许禁止影城 json字符串 用逗号隔开 2,3
     */
    public String allow_forbid_cinemas;
    /**
     * 1允许，2禁止
     */
    public int allow_or_forbid;

    /**
     * The price is kept as a string, so parse it before doing arithmetic.
     */
    public String times_card_sell_price;

    public int num_total;

    public long created_time;

    /**
     * This list and filmList are filled only from keys spelled like the field names, and otherwise
     * stay null.
     */
    public List<CinemaInfo> cinemaInfoList;

    public List<HotMovicesBean.HotFilmInfo> filmList;


    /**
     * 观影张数，默认0
     */
    public int num = 0;

    /**
     * 是否可选（购买次卡还有张数）true可以 false不可选
     */
    public boolean status = false;

    public Project project;

    /**
     * Inner class, so serializing a Project also writes its enclosing OnceCardInfo.
     */
    public class Project implements Serializable {

        public String name;
        /**
         * A boxed Integer, so it is null when the JSON omits type, and unboxing it then throws
         * NullPointerException.
         */
        public Integer type;
        public String bg_image;
        public String details_show_icon;
        public String details_hide_icon;
        public String text_color;
        public String button_bg_color;
        public String button_text_color;

    }

}
