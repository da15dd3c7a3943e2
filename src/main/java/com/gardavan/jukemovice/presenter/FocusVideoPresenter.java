/*
 * Backs a feed of videos from followed users. It issues the feed, like, comment, reply, follow,
 * gift and dislike requests, and flattens comments with their replies into one adapter list. Each
 * request runs on an IO thread and reports to the caller's observer on the main thread. Only the
 * gift rank request is tracked in the shared CompositeDisposable, which that method clears first,
 * so at most one rank request stays tracked. pageMap is rebuilt by initVideoCommentList; the other
 * public fields are screen state this class does not change.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;
import android.content.Intent;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.VideoCommentEntity;
import com.gardavan.jukemovice.entity.bean.CouponCountBean;
import com.gardavan.jukemovice.entity.bean.FollowBean;
import com.gardavan.jukemovice.entity.bean.GiftInfoBean;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VideoCommentBean;
import com.gardavan.jukemovice.entity.bean.VideoLikeBean;
import com.gardavan.jukemovice.entity.bean.VideoListBean;
import com.gardavan.jukemovice.entity.bean.VideoReplyBean;
import com.gardavan.jukemovice.entity.info.GiftInfo;
import com.gardavan.jukemovice.entity.info.VideoCommentInfo;
import com.gardavan.jukemovice.entity.info.VideoInfo;
import com.gardavan.jukemovice.entity.vo.ReplyVo;
import com.gardavan.jukemovice.entity.vo.VideoListVo;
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

public class FocusVideoPresenter extends BasePresenter {

    public int position = 0;
    public int page = 0;
    public boolean hidden = false;
    public List<VideoInfo> videoInfoList = new ArrayList<>();
    public List<GiftInfo> giftInfoList = new ArrayList<>();
    public CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Maps each comment's sid to a reply page index. initVideoCommentList resets it, with every
     * comment starting at 0, and getVideoReplyList takes its page as an argument instead of
     * reading this map.
     */
    public Map<String,Integer> pageMap = new HashMap<>();

    /**
     * 获取视频列表
     * @param videoListVo
     * @param observer
     */
    public void getVideoList(VideoListVo videoListVo, BaseObserver<ResultBean<VideoListBean>> observer) {
        // The value object is turned into a parameter map by ObjectUtil.toBeanMap, instead of the
        // JSON bodies used by other presenters.
        RetrofitManager.getSingleton().RetrofitService().getFollowVideoList(ObjectUtil.toBeanMap(videoListVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 点赞
     * @param token
     * @param sid
     * @param observer
     */
    public void videoLike(String token, String sid, BaseObserver<ResultBean<VideoLikeBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().videoLike(2, token, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取视频评论
     * @param token
     * @param sid
     * @param observer
     */
    public void getVideoCommentList(String token, String sid, BaseObserver<ResultBean<VideoCommentBean>> observer) {
        // The argument order here is sid before token, the reverse of videoLike, so the two
        // strings must not be swapped when editing either call.
        RetrofitManager.getSingleton().RetrofitService().getVideoCommentList(2, sid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 评论视频
     * @param toekn
     * @param video_id
     * @param content
     * @param observer
     */
    public void commentVideo(String toekn,String video_id,String content, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().commentVideo(2,toekn,video_id,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 点击回复按钮，获取该评论的回复列表
     * @param token
     * @param comment_id
     * @param page
     * @param observer
     */
    public void getVideoReplyList(String token, String comment_id,int page, BaseObserver<ResultBean<VideoReplyBean>> observer) {
        // The page comes from the argument, not this.page, and 10 replies are requested each time.
        // Callers can keep each comment's current page in pageMap under its sid.
        RetrofitManager.getSingleton().RetrofitService().getVideoReplyList(2,comment_id,token,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //对视频评论进行点赞操作
    public void commentLike(String token, String comment_id, BaseObserver<ResultBean<VideoLikeBean>> observer) {
        // Likes a top-level comment. commentReplyLike takes the same arguments but targets a reply
        // instead.
        RetrofitManager.getSingleton().RetrofitService().commentLike(2, token, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //对视频评论的回复进行回复
    public void commentReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> observer) {
        // The reply value object is sent as a parameter map, the same way the feed query is sent.
        RetrofitManager.getSingleton().RetrofitService().commentReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //点赞评论的回复
    public void commentReplyLike(String token, String comment_id, BaseObserver<ResultBean<VideoLikeBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().commentReplyLike(2, token, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 关注或者取消关注
     * @param token
     * @param userId
     * @param observer
     */
    public void follow(String token, String userId, BaseObserver<ResultBean<FollowBean>> observer) {
        // The request carries only the token and user id, so the server decides whether this
        // follows or unfollows.
        RetrofitManager.getSingleton().RetrofitService().follow(2, token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取礼物列表
     * @param token
     * @param observer
     */
    public void getGiftList(String token, BaseObserver<ResultBean<GiftInfoBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getGiftList(2, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 赠送礼物
     * @param token
     * @param giftId
     * @param videoId
     * @param observer
     */
    public void sendGift(String token, String giftId, String videoId,BaseObserver<ResultBean<IsOkBean>> observer) {
        // giftId goes before videoId; both are plain strings, so the order matters.
        RetrofitManager.getSingleton().RetrofitService().sendGift(2, token, giftId,videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取礼物排行，先取消上一次未完成的请求
     * @param token
     * @param videoId
     * @param observer
     */
    public void getGiftRank(String token, String videoId, BaseObserver<ResultBean<GiftRankBean>> observer) {
        // Clearing disposes any rank request still pending, so its observer cannot deliver a late
        // result after a newer rank is requested.
        disposable.clear();
        RetrofitManager.getSingleton().RetrofitService().getGiftRank(2, token, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The new observer is added after subscribing so the next getGiftRank call can cancel it.
        // This works because BaseObserver is a Disposable.
        disposable.add(observer);
    }

    /**
     * 不感兴趣
     * @param token
     * @param videoId
     * @param observer
     */
    public void dislikeVideo(String token, String videoId, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().dislikeVideo(2, token, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 自定义视频评论和该评论下回复的顺序
     * @param list
     * @return
     */
    public List<VideoCommentEntity> initVideoCommentList(List<VideoCommentInfo> list) {
        // Each comment becomes a type 0 entry, then one type 1 entry per reply, then a type 1
        // entry holding only the comment's sid. Comment A with 2 replies and comment B with none
        // give A, rA1, rA2, tailA, B, tailB, which is 6 entries.
        List<VideoCommentEntity> videoCommentEntityList =new ArrayList<>();
        // Cleared first so sids from a previously loaded list do not stay in the map.
        pageMap.clear();
        for (int i = 0; i < list.size(); i++) {
            videoCommentEntityList.add(new VideoCommentEntity(0,list.get(i),null,null));
            //该评论下回复的分页
            pageMap.put(list.get(i).sid,0);
            // videoReplyList must be non-null for every comment, or this loop throws a
            // NullPointerException; an empty reply list adds only the tail entry.
            for (int j = 0; j < list.get(i).videoReplyList.size(); j++) {
                videoCommentEntityList.add(new VideoCommentEntity(1,null, list.get(i).videoReplyList.get(j),null));
            }
            videoCommentEntityList.add(new VideoCommentEntity(1,null,null, list.get(i).sid));
        }
        return videoCommentEntityList;
    }

    /**
     * 获取关注视频数量
     * @param token
     * @param observer
     */
    public void getFollowVideosCount(String token, BaseObserver<ResultBean<CouponCountBean>> observer) {
        // The count arrives typed as CouponCountBean.
        RetrofitManager.getSingleton().RetrofitService().getFollowVideosCount(2, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 启动登录Activity
     * @param context
     */
    public void startLoginActivity(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity; Android rejects
        // starting an activity this way from a non-Activity context.
        Intent intent =new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
