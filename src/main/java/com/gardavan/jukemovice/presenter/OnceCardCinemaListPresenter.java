/*
 * Loads the cinemas available for a once card, filtered by district, location and city, on the io
 * scheduler with delivery on the main thread. The page, city and list fields are state the caller
 * keeps between loads.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.CinemaInfoEntity;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OnceCardCinemaListPresenter extends BasePresenter {
    /**
     * Sent by getOnceCardCinema. It is not advanced here.
     */
    public int page = 0;
    /**
     * City chosen by the caller. It is not read here, so the caller passes its id as city_id.
     */
    public CityInfo cityInfo;
    public List<CinemaInfoEntity> cinemaList = new ArrayList<>();

    public void getOnceCardCinema(String authorization, String district_ids, String latitude, String longitude, String city_id, BaseObserver<ResultBean<OnceCardCinemaBean>> baseObserver) {
        // Requests pages of 100 cinemas at the current page. The coordinates are passed as
        // strings.
        RetrofitManager.getSingleton().RetrofitService().getOnceCardCinema(2, authorization, district_ids, page, 100, latitude, longitude, city_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
