/*
 * Fetches the gift ranking for a video, sending a user id and a video id behind a fixed 2 on the
 * io scheduler and reporting on the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.GiftRankBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频礼物榜
 */

public class VideoGiftRankPresenter extends BasePresenter {

    /**
     * list and allList are public storage for the caller; neither is filled or read here.
     */
    public List<GiftRankBean.GiftRankInfo> list = new ArrayList<>();
    public List<GiftRankBean.GiftRankInfo> allList = new ArrayList<>();

    public void getGiftRank(String user_id,String video_id,BaseObserver<ResultBean<GiftRankBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getGiftRank(2,user_id,video_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
