/*
 * Backs the video feed screen: likes, comments and replies, follows, gifts and gift ranking, and
 * deleting or hiding videos, each through the shared Retrofit service. Every call runs on the io
 * scheduler and delivers to the caller's observer on the main thread. The fields hold screen
 * state. initVideoCommentList turns fetched comments into flat adapter rows and resets the
 * per-comment page counters in pageMap. getGiftRank is the only call tracked in the
 * CompositeDisposable, so a new ranking request cancels an older one that is still pending.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;
import android.content.Intent;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.VideoCommentEntity;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.GiftInfoBean;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoCommentBean;
import com.gardavan.jukemovice.entity.bean.VideoLikeBean;
import com.gardavan.jukemovice.entity.bean.VideoReplyBean;
import com.gardavan.jukemovice.entity.info.GiftInfo;
import com.gardavan.jukemovice.entity.info.VideoCommentInfo;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVideoListPresenter extends BasePresenter {
    /**
     * Index the caller tracks within videoInfoList. No method here reads or writes it.
     */
    public int position = 0;
    /**
     * Videos shown by the caller. Not filled here.
     */
    public List<VideoInfo> videoInfoList = new ArrayList<>();
    /**
     * Gift catalogue the caller stores, for example after getGiftList.
     */
    public List<GiftInfo> giftInfoList = new ArrayList<>();
    /**
     * Maps a comment sid to a page number. initVideoCommentList sets each entry to 0, and nothing
     * else here reads or updates the map.
     */
    public Map<String, Integer> pageMap = new HashMap<>();
    /**
     * Holds only the observer of the latest getGiftRank request.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    public void videoLike(String authorization, String sid, BaseObserver<ResultBean<VideoLikeBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().videoLike(2, authorization, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getVideoCommentList(String video_id, String authorization, BaseObserver<ResultBean<VideoCommentBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().getVideoCommentList(2, authorization, video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void commentVideo(String authorization, String video_id, String content, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().commentVideo(2, authorization, video_id, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getVideoReplyList(String pid, String authorization, int page, BaseObserver<ResultBean<VideoReplyBean>> baseObserver) {
        // Replies are fetched 10 per page. Here the page number comes from the caller, unlike the
        // presenter fields.
        RetrofitManager.getSingleton().RetrofitService().getVideoReplyList(2, authorization, pid, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void commentLike(String authorization, String pid, BaseObserver<ResultBean<VideoLikeBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().commentLike(2, authorization, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void commentReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().commentReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    public void commentReplyLike(String authorization, String comment_id, BaseObserver<ResultBean<VideoLikeBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().commentReplyLike(2, authorization, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void follow(String authorization, String user_id, BaseObserver<ResultBean<FollowBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().follow(2, authorization, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getGiftList(String authorization, BaseObserver<ResultBean<GiftInfoBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().getGiftList(2, authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    public void sendGift(String authorization, String gift_id, String video_id, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().sendGift(2, authorization, gift_id, video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getGiftRank(String authorization, String video_id, BaseObserver<ResultBean<GiftRankBean>> baseObserver) {
        // Clearing the composite disposes the previous ranking observer. A slow response for an
        // earlier video therefore never reaches the caller after a new request has started.
        disposable.clear();
        RetrofitManager.getSingleton().RetrofitService().getGiftRank(2, authorization, video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
        // This add compiles only because BaseObserver is a Disposable. The observer is added after
        // subscribe, so the next getGiftRank call, or the owner via disposable, can cancel it.
        disposable.add(baseObserver);
    }

    public void deleteVideo(String authorization, String super_video_id, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().deleteVideo(2, authorization, super_video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void dislikeVideo(String authorization, String super_video_id, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService().dislikeVideo(2, authorization, super_video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    // Flattens comments into rows: the comment (type 0), its replies (type 1), then a trailing row keyed by the comment sid (type 1)
    public List<VideoCommentEntity> initVideoCommentList(List<VideoCommentInfo> videoCommentInfoList) {
        // Example: comment A with two replies and comment B with none gives six rows: A(0),
        // reply(1), reply(1), A-sid(1), B(0), B-sid(1).
        List<VideoCommentEntity> videoCommentEntityList = new ArrayList<>();
        // Cleared first so that sids from a previously loaded comment list do not stay in the map.
        pageMap.clear();
        for (int i = 0; i < videoCommentInfoList.size(); i++) {
            videoCommentEntityList.add(new VideoCommentEntity(0, videoCommentInfoList.get(i), null, null));
            // Each comment starts at page 0. A repeated sid overwrites the earlier entry with 0
            // again.
            pageMap.put(videoCommentInfoList.get(i).sid, 0);
            // Every comment's videoReplyList must be non-null. An empty list produces just the
            // comment row and its trailing row.
            for (int j = 0; j < videoCommentInfoList.get(i).videoReplyList.size(); j++) {
                videoCommentEntityList.add(new VideoCommentEntity(1, null, videoCommentInfoList.get(i).videoReplyList.get(j), null));
            }
            // The trailing row carries only the sid, so the adapter can tie it back to its
            // comment. It shares type 1 with reply rows.
            videoCommentEntityList.add(new VideoCommentEntity(1, null, null, videoCommentInfoList.get(i).sid));
        }
        return videoCommentEntityList;
    }

    public void startLoginActivity(Context mContext){
        // Opens LoginActivity from the given context.
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }
}
