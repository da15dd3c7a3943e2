/*
 * Response for upcoming films. Gson fills filmList from the JSON key "film" because of the
 * SerializedName annotation.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 即将上映
 */
public class AdvanceSaleFilmBean {

    //即将上映
    @SerializedName("film")
    public List<AdvanceSaleFilmInfo> filmList;

    public class AdvanceSaleFilmInfo  implements Serializable{

        public String name;//电影名称
        public String cover;//封面
        public String stars;//评分
        public String english_name;//英文名称
        public long release_time;//上映时间
        /**
         * label and tags are two separate arrays, and either stays null if the response leaves it
         * out.
         */
        public String[] label;//标签
        public String[] tags;
        public String sketch;//简介
        public String length;//影片时长
        public String movie_id;
        /**
         * Gson reads this field from the key "movie_number", so renaming the field does not change
         * the JSON it binds to.
         */
        @SerializedName("movie_number")
        public String moviceNumber;//电影编码
        public String trailer;//预告片
        public boolean is_hot;//是否热门
        public boolean presell; //是否预售
        public String source;

    }
}
