/*
 * Bundles one seat's row and column with the hall name, film text, start time and a selection
 * flag, all given to the constructor.
 */
package com.gardavan.jukemovice.entity.info;

import java.io.Serializable;

/**
 * 选座位
 */
public class CinemaRoomSeatInfo implements Serializable {



    public CinemaRoomSeatInfo(Seat seat, String hall_name, String film_info, String start_time, boolean isSelect) {
        this.seat = seat;
        this.hall_name = hall_name;
        this.film_info = film_info;
        this.start_time = start_time;
        this.isSelect = isSelect;
    }

    public Seat seat;


    public String hall_name;
    public String film_info;
    public String start_time;

    /**
     * The initializer runs before the constructor body, and the body always overwrites it with the
     * argument.
     */
    public boolean isSelect = false;


    /**
     * Inner, non-static class, so each Seat holds a reference to an enclosing CinemaRoomSeatInfo
     * and must be created as outer.new Seat(column, row). Serializing a Seat writes that outer
     * object too.
     */
    public class Seat implements Serializable {

        public String columnvalue;
        public String rowvalue;

        public Seat(String columnvalue, String rowvalue) {
            this.columnvalue = columnvalue;
            this.rowvalue = rowvalue;
        }
    }

}
