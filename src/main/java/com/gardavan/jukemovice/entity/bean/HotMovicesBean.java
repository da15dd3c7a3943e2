/*
 * Recommended films from the key "hot_shows". Gson maps remark, id, poster, open_day, show_name_en
 * and show_name onto stars, movie_id, cover, release_time, english_name and name.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取热荐影视
 */
public class HotMovicesBean {

    @SerializedName("hot_shows")
    public List<HotFilmInfo> hotFilmInfoList;

    public class HotFilmInfo  implements Serializable{
        @SerializedName("remark")
        public String stars;  //影片评分
        public String leading_role; //影片主演
        public String trailer; //影片预告片
        /**
         * The JSON "id" becomes movie_id, so this class has no separate id field.
         */
        @SerializedName("id")
        public String movie_id; //影片id
        public String show_mark; //影片标签
        public String language; //影片语言
        @SerializedName("poster")
        public String cover; //影片海报
        @SerializedName("open_day")
        public long release_time; //影片上映时间
        public String type; //影片类型
        @SerializedName("show_name_en")
        public String english_name; //影片英文名称值
        public String duration;  //影片时长
        public String director;  //影片导演
        /**
         * show_type is an int, unlike show_mark and type, which are strings.
         */
        public int show_type; //影片规格标签
        public String country; //影片地区
        @SerializedName("show_name")
        public String name; //影片名称
        public String description; //影片描述
    }
}
