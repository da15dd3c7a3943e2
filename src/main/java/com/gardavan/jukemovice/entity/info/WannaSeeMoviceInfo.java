/*
 * Holds a film for a want-to-see list as Gson parses it. It maps id to movie_id and description to
 * desc, and renames show_name, show_name_en, open_day, poster and remark, plus a want flag and a
 * show type.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WannaSeeMoviceInfo implements Serializable {

    /**
     * The JSON id lands in movie_id, so this class has no id field.
     */
    @SerializedName("id")
    public String movie_id;
    public String data;
    @SerializedName("show_name")
    public String name;
    @SerializedName("show_name_en")
    public String english_name;
    public String director;
    public String leading_role;
    public String show_mark;
    public String language;
    public String country;
    public String duration;
    /**
     * open_day must be numeric to parse into this long.
     */
    @SerializedName("open_day")
    public long release_time;
    @SerializedName("description")
    public String desc;
    @SerializedName("poster")
    public String cover;

    public int number;

    public String[] show_version_list;

    public String trailer;

    //剧照
    public String[] picture;

    public String type;

    @SerializedName("remark")
    public String stars;

    public boolean is_want;

    /**
     * 0未出 1上映
     */
    public int show_type;

}
