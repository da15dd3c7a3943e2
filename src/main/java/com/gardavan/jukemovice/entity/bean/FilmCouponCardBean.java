/*
 * Film card list. Each FilmCouponCardInfo gives an id, creation time, quantity, usage notes and a
 * remark.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

/**
 *              电影卡列表
 */
public class FilmCouponCardBean {

    public List<FilmCouponCardInfo> list;

    public class FilmCouponCardInfo {
        public String id;
        public long create_time;
        public int num;
        public String use_explain;
        public String remark;
    }
}
