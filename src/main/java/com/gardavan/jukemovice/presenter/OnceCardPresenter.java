/*
 * Wraps the once-card endpoints: a paged card list for a city, a card's cinemas, the restricted
 * film list, and claiming a card by scanned code. Each runs on the io scheduler and reports to the
 * observer on the main thread. Only getOnceCardList uses the page field. The other list calls
 * request a single oversized page so that everything arrives at once.
 */
package com.gardavan.jukemovice.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.OnceCardBean;
import com.gardavan.jukemovice.entity.bean.OnceCardCinemaBean;
import com.gardavan.jukemovice.entity.bean.OnceCardLimitFilmListBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OnceCardPresenter extends BasePresenter {

    /**
     * Used only by getOnceCardList. It is not advanced here.
     */
    public int page = 0;
    /**
     * Multi-type rows the caller builds from card results.
     */
    public List<MultiItemEntity> cardEntityList = new ArrayList<>();

    public void getOnceCardList(String authorization, String city_id, BaseObserver<ResultBean<OnceCardBean>> baseObserver) {
        // Pages of 20 cards for the given city.
        RetrofitManager.getSingleton().RetrofitService().getOnceCardList(2, authorization, city_id, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getOnceCardCinema(String authorization, String times_card_id, BaseObserver<ResultBean<OnceCardCinemaBean>> baseObserver) {
        // Asks for page 0 with a size of 10000 and empty location and city strings, so all of the
        // card's cinemas arrive in one response. times_card_id fills the argument slot where
        // OnceCardCinemaListPresenter passes district_ids.
        RetrofitManager.getSingleton().RetrofitService().getOnceCardCinema(2, authorization, times_card_id, 0, 10000, "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getOnceCardLimitFilmList(String authorization, String city_id, BaseObserver<ResultBean<OnceCardLimitFilmListBean>> baseObserver) {
        // Also a single page of up to 10000 films. The page field is ignored.
        RetrofitManager.getSingleton().RetrofitService().getOnceCardLimitFilmList(2, authorization, city_id, 0, 10000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void scanGetOnceCard(String authorization, String code, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // Claims a card using the scanned code as the only identifier.
        RetrofitManager.getSingleton().RetrofitService().scanGetOnceCard(2, authorization, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


}
