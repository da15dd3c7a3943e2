/*
 * Loads a once card's usage records page by page on the io scheduler, delivering to the observer
 * on the main thread. The page and list are state the caller keeps.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.OnceCardRecordsBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.OnceCardRecordsInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OnceCardRecordsPresenter extends BasePresenter {

    public int page = 0;
    /**
     * Records accumulated by the caller across pages.
     */
    public List<OnceCardRecordsInfo> recordsList = new ArrayList<>();

    public void getOnceCardRecordsList(String authorization, String id, BaseObserver<ResultBean<OnceCardRecordsBean>> baseObserver) {
        // Pages of 25 records for the card identified by id, at the current page, which is not
        // advanced here.
        RetrofitManager.getSingleton().RetrofitService().getOnceCardRecords(2, authorization, id, page,25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

}
