/*
 * Holds two public counters, follow_counts and fans_counts, both starting at zero.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

public class MyFollowAndFansPresenter extends BasePresenter {
    public int follow_counts; //关注数量
    public int fans_counts; //粉丝数量
}
