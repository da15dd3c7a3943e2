/*
 * Holds a friend's user id, avatar, nickname, gender and age, all as strings.
 */
package com.gardavan.jukemovice.entity.info;

public class FriendInfo {

    public String user_id;
    public String avatar;
    public String nickname;
    public String gender;
    public String age;

}
