/*
 * Film detail response. The key "show" fills filmInfo, comment holds reviews with their admin and
 * user replies, and movie_actors splits the crew into directors and actors lists. All nested types
 * are non-static inner classes.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 影视详情
 * 评论
 */
public class FilmDetailsBean {

    /**
     * The field type resolves to the FilmInfo nested below, whose fields carry their own
     * SerializedName keys.
     */
    @SerializedName("show")
    public FilmInfo filmInfo;
    public List<Comment> comment;
    public movieActors movie_actors;


    /**
     * Shared by both directors and actors. Every field is a string, including sort and
     * created_time.
     */
    public class movieActorsInfo{
        public String id;
        public String movie_id;
        public String name;
        public String avatar;
        public String english_name;
        public String position;
        public String role_name;
        public String actor_id;
        public String movie_number;
        public String sort;
        public String created_time;
    }

    public class movieActors{
        public List<movieActorsInfo> directors;
        public List<movieActorsInfo> actors;

    }

    public class Comment {
public int type;
        public String reply_id; //点评id

        public String nickname; //用户昵称
        public String content; //点评内容
        public String avatar; //用户头像
        public String sid;
        public long created_time;
        public boolean is_like;
        /**
         * stars is a float here, while FilmInfo.stars is a string bound from "remark", so the two
         * need different handling.
         */
        public float stars;//点评用户评分
        public String user_id; //点评用户id

        public List<ReplyInfo> admin_reply; //后台用户回复信息
        public List<ReplyInfo> user_reply;  //用户回复信息
    }

    public class ReplyInfo {
        public String avatar; //用户头像
        public String content; //回复内容
        /**
         * like_counts is a string, so parse it before doing arithmetic.
         */
        public String like_counts;//点赞数
        public String nickname;	//用户昵称
        public long created_time;//创建时间戳
        public boolean is_like;//当前用户是否点赞
        public String user_id;//用户ID
        public String reply_id;
        public String sid;//点评id
    }

    public class FilmInfo {
        public String id;

        public String show_mark; //放映标识
        @SerializedName("poster")
        public String cover; //海报封面url
        @SerializedName("show_name_en")
        public String english_name; //影片英文名称
        @SerializedName("show_name")
        public String name; //影片名称
        /**
         * The JSON "open_day" value is read into release_time as a long.
         */
        @SerializedName("open_day")
        public long release_time;//上映时间戳
        public String duration; //影片时长
        @SerializedName("remark")
        public String stars; //影片评分
        public String country;  //影片地区

        public boolean collection;
        public List<String> trailers;

        public String director; //影片导演
        public String leading_role;//影片主演
        public String description; //影片详情描述
        public String type;
        public String language; //影片语言
    }
}
