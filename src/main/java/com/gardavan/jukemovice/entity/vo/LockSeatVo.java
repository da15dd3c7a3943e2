/*
 * Plain holder for a seat lock: cinema, show keys and a list of nested SeatInfo entries.
 */
package com.gardavan.jukemovice.entity.vo;

import java.util.List;

/**
 * 锁座
 */
public class LockSeatVo {

    /**
     * cinema_id : 201613
     * schedule_id : 82D48A862C0D5C8F87957AAED62FC404
     * seats : [{"area":"1#88","ext_id":"1","name":"1#1"}]
     */

    public String cinema_id;
    public String token;
    public String play_id;
    public String schedule_id;
    /**
     * Null until assigned; the class never creates the list itself.
     */
    public List<SeatInfo> seats;
    public int group_id = 2;

    /**
     * One seat entry; with only this three-argument constructor there is no no-argument form, so
     * every instance gets all three values at once.
     */
    public static class SeatInfo {
        public SeatInfo(String area, String ext_id, String name) {
            this.area = area;
            this.ext_id = ext_id;
            this.name = name;
        }

        /**
         * area : 1#88
         * ext_id : 1
         * name : 1#1
         */

        public String area;
        public String ext_id;
        public String name;
    }
}
