/*
 * Wraps the reply endpoints of the shared Retrofit service: a paged list of cinema replies and
 * three reply submissions. Each call subscribes on the io scheduler, delivers on the main thread
 * and reports to the caller's observer. The reply submissions turn a ReplyVo into a field map, so
 * the request parameters come from that object's fields. The list, page and position fields are
 * caller-managed state.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.CinemaReplyBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyReplyPresenter extends BasePresenter {

    /**
     * Accumulates loaded replies. The caller appends to it and clears it.
     */
    public List<CinemaReplyBean.CinemaReplyInfo> cinemaReplyList = new ArrayList<>();
    /**
     * Read by getCinemaRepltList. It is not advanced here.
     */
    public int page = 0;
    /**
     * Not read or written by any method here.
     */
    public int position;

    public void getCinemaRepltList(String authorization, BaseObserver<ResultBean<CinemaReplyBean>> baseObserver) {
        // Requests pages of 25 at the current page.
        RetrofitManager.getSingleton().RetrofitService().getCinemaReplyList(2, authorization, page,25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void goodsReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // ObjectUtil.toBeanMap turns the ReplyVo's fields into the request's parameter map, so
        // every value, including the token, must be set on replyVo first.
        RetrofitManager.getSingleton().RetrofitService().goodsReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void moviceReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().moviceReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void videoReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Posts to the commentReply endpoint, the same request that
        // MyVideoListPresenter.commentReply builds.
        RetrofitManager.getSingleton().RetrofitService().commentReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
