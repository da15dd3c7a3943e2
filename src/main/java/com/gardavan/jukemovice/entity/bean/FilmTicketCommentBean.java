/*
 * Tickets still awaiting review: one cinema_name for the whole response, plus a data list of films
 * with start time, hall and cover.
 */
package com.gardavan.jukemovice.entity.bean;

import java.util.List;

/**
 * 获取未点评影票
 */
public class FilmTicketCommentBean {

    public String cinema_name;
    public List<FilmTicketComment> data;

    public class FilmTicketComment {
        public long start_time;
        public String name; //电影名称
        public String movie_id; //电影id
        public String hall_name; //电影影厅
        public String cover; //电影封面
    }
}
