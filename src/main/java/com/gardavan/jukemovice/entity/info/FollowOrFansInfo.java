/*
 * Holds one user in a follow or fan list, with the is_follow and common_follow flags.
 */
package com.gardavan.jukemovice.entity.info;

public class FollowOrFansInfo {


    public String user_id;
    public String avatar;
    public String nickname;
    public String age;
    public String gender;

    public boolean is_follow;
    public boolean common_follow;

}
