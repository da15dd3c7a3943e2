/*
 * One list used for either follows or fans, holding FollowOrFansInfo entries.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.entity.info.FollowOrFansInfo;

import java.util.List;

/**
 * 关注或粉丝列表
 */
public class FollowOrFansListBean {

    public List<FollowOrFansInfo> list;
}
