/*
 * Holds a user profile as Gson parses it: identity, profile text, follow counts, login data,
 * token, score and balance, certification through CertInfo, and cinema links. Counts, score and
 * remain stay strings.
 */
package com.gardavan.jukemovice.entity.info;

public class UserInfo {

    /**
     * 是否绑定手机号
     */
    public boolean is_bind_mobile;

    public String id;
    public String nickname;
    public String name;
    public String avatar;
    public String gender;
    /**
     * 生日，1为私密，2为公开
     */
    public String birth_day;

    public String province;

    public String city;

    /**
     * 个人介绍
     */
    public String desc;
    public String follow_counts;
    public String fans_counts;
    public String like_counts;
    public String friends_count;
    public String token;
    public String mobile;
    /**
     * 状态 1= 正常 2=禁用
     */
    public String status;
    /**
     * 管理员id
     */
    public String user;
    public String created_time;
    public String login_ip;
    public String login_time;
    public String login_times;
    /**
     * 积分
     */
    public String score;
    /**
     * 余额
     */
    public String remain;

    public boolean is_follow;
    public boolean common_follow;

    /**
     * A nested CertInfo object, null when the JSON has no cert key.
     */
    public CertInfo cert;

    /**
     * 所在影院
     */
    public String last_cinema_id;

    /**
     * 影院名
     */
    public String cinema_name;

    public String cinema_id;
    /**
     * 0=>不是 1=》是
     */
    public String is_cert;

    /**
     * Sits beside mobile, and nothing here relates the two.
     */
    public String trueMobile;

    /**
     * 影院名称
     */
    public String cinema_title;


}
