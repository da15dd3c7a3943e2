/*
 * Holds one film's details as Gson maps them from JSON, renaming show_name, show_name_en,
 * open_day, poster and remark. The class is Serializable.
 */
package com.gardavan.jukemovice.entity.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilmInfo implements Serializable{


    public String id;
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
     * open_day is read as a long, and a non-numeric value in the JSON makes Gson's parsing fail.
     */
    @SerializedName("open_day")
    public long release_time;
    public String description;
    @SerializedName("poster")
    public String cover;

    public String[] show_version_list;

    public String type;

    @SerializedName("remark")
    public String stars;





}
