/*
 * Follow status held as two booleans, both false unless they are set.
 */
package com.gardavan.jukemovice.entity.bean;

/**
 * 	获取关注信息
 */
public class FollowBean {

    public boolean common_follow; //是否共同关注
    public boolean is_follow;//是否关注

}
