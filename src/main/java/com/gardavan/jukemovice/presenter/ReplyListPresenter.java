/*
 * Fetches and posts replies to comments on three kinds of content: videos, micro-series episodes
 * and user posts. It also loads the detail of a cinema comment. Each method sends one request from
 * the RetrofitManager singleton, runs it on the io scheduler and delivers the result to the
 * caller's BaseObserver on the main thread. The public replyList and position fields are screen
 * state that the caller manages, and no method here touches them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CinemaReplyBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoReplyBean;
import com.gardavan.jukemovice.entity.info.VideoReplyInfo;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReplyListPresenter extends BasePresenter {
    public List<VideoReplyInfo> replyList = new ArrayList<>();
    /**
     * Starts at -1, which is not a valid list index, until the caller sets it.
     */
    public int position = -1;

    /**
     * 获取评论详情
     *
     * @param cinemaId
     * @param cinemaSortId
     * @param userId
     * @param baseObserver
     */
    public void getCommentDetail(String cinemaId, int cinemaSortId, String userId, BaseObserver<ResultBean<CinemaReplyBean.CinemaReplyInfo>> baseObserver) {
        // cinemaSortId is the only int key here. The result is a single CinemaReplyInfo rather
        // than a page of replies.
        RetrofitManager.getSingleton().RetrofitService()
                .getCommentDetail(2, cinemaId, cinemaSortId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * 获取微剧集评论回复
     *
     * @param commentId
     * @param userId
     * @param page
     * @param baseObserver
     */
    public void getMoviceReplyList(String commentId, String userId, int page, BaseObserver<ResultBean<VideoReplyBean>> baseObserver) {
        // Asks for 100 replies per page, ten times the page size RecommendVideoPresenter uses for
        // video replies.
        RetrofitManager.getSingleton().RetrofitService()
                .getMoviceReplyList(2, userId, commentId, page, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * 获取用户动态评论回复
     *
     * @param commentId
     * @param userId
     * @param page
     * @param baseObserver
     */
    public void getGoodsReplyList(String commentId, String userId, int page, BaseObserver<ResultBean<VideoReplyBean>> baseObserver) {
        // Same request shape as getMoviceReplyList, sent to the user-post reply endpoint instead.
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodsReplyList(2, userId, commentId, page, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * 获取视频评论回复
     *
     * @param videoCommentId
     * @param userId
     * @param page
     * @param baseObserver
     */
    public void getVideoReplyList(String videoCommentId, String userId, int page, BaseObserver<ResultBean<VideoReplyBean>> baseObserver) {
        // Same endpoint as RecommendVideoPresenter.getVideoReplyList, but with a page size of 100
        // instead of 10.
        RetrofitManager.getSingleton().RetrofitService()
                .getVideoReplyList(2, userId, videoCommentId, page, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 回复用户动态评论
     *
     * @param replyVo
     * @param baseObserver
     */
    public void goodsReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // All three reply methods flatten the same ReplyVo type with ObjectUtil.toBeanMap and
        // differ only in the endpoint they post to.
        RetrofitManager.getSingleton().RetrofitService()
                .goodsReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 回复微剧集评论
     *
     * @param replyVo
     * @param baseObserver
     */
    public void moviceReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService()
                .moviceReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * 回复视频评论
     *
     * @param replyVo
     * @param baseObserver
     */
    public void videoReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Posts through commentReply, the same endpoint RecommendVideoPresenter.commentReply uses,
        // so video replies from both screens go through one server call.
        RetrofitManager.getSingleton().RetrofitService()
                .commentReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
