package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

/**
 * 影院评论页面
 */
public class CommentCinemaPresenter extends BasePresenter {
}
