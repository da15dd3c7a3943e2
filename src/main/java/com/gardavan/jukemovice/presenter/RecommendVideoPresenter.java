/*
 * Wraps the server calls behind a recommended-video screen: the video list, likes, comments and
 * replies, following, gifts, gift ranking and dislikes. Each request method gets its service from
 * the RetrofitManager singleton, runs the call on the RxJava io scheduler and delivers the result
 * to the caller's BaseObserver on the Android main thread. The presenter never reads a response
 * itself. Callers read and write screen state in the public fields directly. initVideoCommentList
 * turns server comments into the flat row list a comment view shows, and resets pageMap, which
 * tracks each comment's reply page.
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

public class RecommendVideoPresenter extends BasePresenter {
    public int position = 0;//推荐点进来的视频坐标
    public int page = 0;//刷新页数
    public boolean hidden = false;//页面是否隐藏
    public List<VideoInfo> videoInfoList = new ArrayList<>();
    public List<GiftInfo> giftInfoList = new ArrayList<>();
    /**
     * In this class only getGiftRank adds to it, and it clears it before each new request, so
     * disposing it from outside cancels a pending rank call.
     */
    public CompositeDisposable disposable = new CompositeDisposable();
    public Map<String, Integer> pageMap = new HashMap<>();//评论id对应的回复页数

    /**
     * 获取视频列表
     *
     * @param vo
     * @param baseObserver
     */
    public void getVideoList(VideoListVo vo, BaseObserver<ResultBean<VideoListBean>> baseObserver) {
        // ObjectUtil.toBeanMap turns the fields of vo into request parameters. subscribeOn(io)
        // keeps the network work off the main thread, and observeOn(mainThread) lets the observer
        // update views directly. The other request methods use the same chain.
        RetrofitManager.getSingleton().RetrofitService()
                .getVideoList(ObjectUtil.toBeanMap(vo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 点赞视频/取消点赞视频
     *
     * @param videoId
     * @param userId
     * @param baseObserver
     */
    public void videoLike(String videoId, String userId, BaseObserver<ResultBean<VideoLikeBean>> baseObserver) {
        // No like or unlike flag is sent, so one call serves both, and the resulting state comes
        // back in VideoLikeBean.
        RetrofitManager.getSingleton().RetrofitService()
                .videoLike(2, videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 获取视频评论列表
     *
     * @param videoId
     * @param userId
     * @param baseObserver
     */
    public void getVideoCommentList(String videoId, String userId, BaseObserver<ResultBean<VideoCommentBean>> baseObserver) {
        // The argument order differs here: userId is sent before videoId, while videoLike and
        // commentVideo send videoId first.
        RetrofitManager.getSingleton().RetrofitService()
                .getVideoCommentList(2, userId, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 评论视频
     *
     * @param videoId
     * @param userId
     * @param content
     */
    public void commentVideo(String videoId, String userId, String content, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Only an IsOkBean comes back, and the rows built by initVideoCommentList are left
        // untouched, so the caller has to reload or patch them.
        RetrofitManager.getSingleton().RetrofitService()
                .commentVideo(2, videoId, userId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 获取视频回复列表
     *
     * @param videoCommentId
     * @param userId
     * @param baseObserver
     */
    public void getVideoReplyList(String videoCommentId, String userId, int page, BaseObserver<ResultBean<VideoReplyBean>> baseObserver) {
        // Asks for pages of 10 replies. pageMap holds a page per comment that starts at 0, but
        // this method neither reads nor advances it, so the caller passes and updates the page.
        RetrofitManager.getSingleton().RetrofitService()
                .getVideoReplyList(2, userId, videoCommentId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 评论点赞/取消点赞
     *
     * @param videoCommentId
     * @param userId
     * @param baseObserver
     */
    public void commentLike(String videoCommentId, String userId, BaseObserver<ResultBean<VideoLikeBean>> baseObserver) {
        // Toggles a like on a comment the same way videoLike does for a video, with the resulting
        // state in VideoLikeBean.
        RetrofitManager.getSingleton().RetrofitService()
                .commentLike(2, videoCommentId, userId)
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
    public void commentReply(ReplyVo replyVo, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // The ReplyVo is flattened into a parameter map. ReplyListPresenter.videoReply posts to
        // this same commentReply endpoint.
        RetrofitManager.getSingleton().RetrofitService()
                .commentReply(ObjectUtil.toBeanMap(replyVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 对回复点赞
     *
     * @param replyId
     * @param userId
     * @param baseObserver
     */
    public void commentReplyLike(String replyId, String userId, BaseObserver<ResultBean<VideoLikeBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService()
                .commentReplyLike(2, replyId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 关注/取消关注某人
     *
     * @param userId
     * @param targetId
     * @param baseObserver
     */
    public void follow(String userId, String targetId, BaseObserver<ResultBean<FollowBean>> baseObserver) {
        // No follow flag is sent, so one call both follows and unfollows, and the resulting state
        // comes back in FollowBean.
        RetrofitManager.getSingleton().RetrofitService()
                .follow(2, userId, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 获取礼物列表
     *
     * @param userId
     * @param baseObserver
     */
    public void getGiftList(String userId, BaseObserver<ResultBean<GiftInfoBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService()
                .getGiftList(2, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 发送礼物接口
     *
     * @param userId
     * @param vedioId
     * @param giftId
     * @param baseObserver
     */
    public void sendGift(String userId, String vedioId, String giftId, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Only an IsOkBean comes back. Neither giftInfoList nor any rank data is updated here.
        RetrofitManager.getSingleton().RetrofitService()
                .sendGift(2, userId, vedioId, giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 获取礼物榜单
     *
     * @param vedioId
     * @param userId
     * @param baseObserver
     */
    public void getGiftRank(String vedioId, String userId, BaseObserver<ResultBean<GiftRankBean>> baseObserver) {
        // Disposing the earlier rank observers first means a slow response for a previous video
        // cannot reach the screen after a new request has started.
        disposable.clear();
        RetrofitManager.getSingleton().RetrofitService()
                .getGiftRank(2, vedioId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
        // The observer is added after subscribe, so it stays tracked while its request runs.
        // Adding it compiles only because BaseObserver is itself a Disposable.
        disposable.add(baseObserver);
    }

    /**
     * 不喜欢视频
     *
     * @param videoId
     * @param userId
     * @param baseObserver
     */
    public void dislikeVideo(String videoId, String userId, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService()
                .dislikeVideo(2, videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 初始化视频评论List
     *
     * @param videoCommentInfoList
     */
    public List<VideoCommentEntity> initVideoCommentList(List<VideoCommentInfo> videoCommentInfoList) {
        // For each comment, adds a type 0 row holding the comment, then one type 1 row per reply,
        // then a type 1 placeholder row holding only the comment sid. Example: comment A with two
        // replies and comment B with none give 0(A), 1(reply), 1(reply), 1(sid A), 0(B), 1(sid B),
        // six rows in all. An empty input gives an empty list.
        List<VideoCommentEntity> videoCommentEntityList = new ArrayList<>();
        // pageMap is rebuilt from scratch so that reply pages from an earlier comment set do not
        // carry over.
        pageMap.clear();
        for (int i = 0; i < videoCommentInfoList.size(); i++) {
            //大标题
            videoCommentEntityList.add(new VideoCommentEntity(0, videoCommentInfoList.get(i), null, null));
            // Each comment starts at reply page 0. A repeated sid just writes the same 0 again.
            pageMap.put(videoCommentInfoList.get(i).sid, 0);
            //小标题
            for (int j = 0; j < videoCommentInfoList.get(i).videoReplyList.size(); j++) {
                // videoReplyList must not be null, because its size is read without a check.
                videoCommentEntityList.add(new VideoCommentEntity(1, null, videoCommentInfoList.get(i).videoReplyList.get(j), null));
            }
            //占位符
            videoCommentEntityList.add(new VideoCommentEntity(1, null, null, videoCommentInfoList.get(i).sid));
        }
        return videoCommentEntityList;
    }

    /**
     * 跳转至登录页
     */
    public void startLoginActivity(Context context) {
        // Starts LoginActivity from the given context. Since no new-task flag is added, the
        // context should be an Activity.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
