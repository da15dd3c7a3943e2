/*
 * Sends a video report with the video id, a comment id, the reporting user and a telephone number.
 * The request runs on the io scheduler, and the IsOkBean result goes to the caller's observer on
 * the main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportVideoPresenter extends BasePresenter {
    /**
     * 举报视频
     *
     * @param videId
     * @param bsCommnetId
     * @param userId
     * @param telephone
     * @param baseObserver
     */
    public void reportVideo(String videId, String bsCommnetId, String userId, String telephone, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // The values are passed on in the order given, and none of them is checked here.
        RetrofitManager.getSingleton().RetrofitService()
                .reportVideo(2, videId, bsCommnetId, userId, telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
