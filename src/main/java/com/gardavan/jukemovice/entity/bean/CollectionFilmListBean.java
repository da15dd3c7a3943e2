/*
 * Favourite films bound from the JSON key "film". Each entry carries cover, rating, timing, tag
 * arrays and two identifier strings.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取收藏电影
 */
public class CollectionFilmListBean {

    @SerializedName("film")
    public List<CollectionFilmInfo> filmList;

    public class  CollectionFilmInfo{
        public String cover;//封面
        public String stars;//评分
        public String name;//电影名称
        public long release_time;//上映时间
        public String[] label;//标签
        public String[] tags;//标签
        public String length;//影片时长
        public String movie_id;
        public boolean is_hot;
        public boolean presell;
        public String source;
        /**
         * Kept apart from movie_id. Nothing in this class derives one of them from the other.
         */
        public String id;

    }
}
