/*
 * Holds delivery or pickup timing for goods: an arrival time, start and end as longs, a delivery
 * mode, lists of halls and tables, and allowed time windows.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsTimeInfo {



    @SerializedName("arrival_time")
    public String arrivalTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("start_time")
    public long startTime;

    /**
     * 1送货上门 0到店自取
     */
    public int is_goods;

    /**
     * hall and table share the CinameHall type, so one adapter can list either.
     */
    public List<CinameHall> hall;


    public List<CinameHall> table;

    /**
     * Each window keeps its start and end as strings, not parsed times.
     */
    public List<time> allow_time;

    public class CinameHall implements Serializable {
        public String id;
        public String name;

        public boolean isSelect = false;

    }
    public class time implements Serializable {
        /**
         * 开始
         */
        public String start;
        /**
         * 结束
         */
        public String end;
    }

}
