/*
 * Describes a seat map with totals, row and column bounds, pixel bounds and a purchase limit. Gson
 * reads the seats key into Seat objects.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 影票座位图
 */

public class SelectSeatBean implements Serializable{

    public int seat_count;
    public int sold_count;
    public boolean regular;
    public String tip_message;
    public int max_row;
    public int max_column;
    public int min_row;
    public int min_column;
    public int max_left_px;
    public int min_left_px;
    public int max_top_px;
    public int min_top_px;
    public int max_can_buy;
    public String notice;
    @SerializedName(value = "seats")
    public List<Seat> seat;


    public class Seat implements Serializable{

        public int flag;
        public String ext_id;
        public String area;
        /**
         * Pixel offsets, row and column are strings here, while the map bounds above are ints, so
         * comparing them needs parsing.
         */
        public String left_px;
        public String top_px;
        public String row_name;
        public String name;
        @SerializedName(value = "row")
        public String rowValue;
        @SerializedName(value = "column")
        public String columnValue;
        public int status;

        public String seatPrice;


    }


}
