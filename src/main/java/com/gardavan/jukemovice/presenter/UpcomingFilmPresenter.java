/*
 * Loads upcoming films and builds the rows for their list. getWannaSeeMovice posts a JSON body
 * built from the given value object, and collectionOrCancelMovice sends a token and film id; both
 * report on the main thread. The caller fills advanceSaleFilmList and wannaSeeMoviceList, then
 * calls initAdapterData, which rebuilds upcomingFilmList from them.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.Gson;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.UpcomingFilmEntity;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.WannaSeeMoviceBean;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.info.WannaSeeMoviceInfo;
import com.gardavan.jukemovice.entity.vo.WannaSeeMoviceVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 即将上映
 */

public class UpcomingFilmPresenter extends BasePresenter {

    public List<WannaSeeMoviceInfo> advanceSaleFilmList = new ArrayList<>();
    public List<WannaSeeMoviceInfo> wannaSeeMoviceList = new ArrayList<>();
    /**
     * Rows: at most one type 1 row holding the whole advance sale list, then one type 2 row per
     * film.
     */
    public List<UpcomingFilmEntity> upcomingFilmList = new ArrayList<>();
    public CityInfo cityInfo;

    public void getWannaSeeMovice(WannaSeeMoviceVo wannaSeeMoviceVo, BaseObserver<ResultBean<WannaSeeMoviceBean>> observer) {
        Gson gson = new Gson();
        String jsonParams = gson.toJson(wannaSeeMoviceVo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        RetrofitManager.getSingleton().RetrofitService()
                .getWannaSeeMovice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }

    /**
     * 添加或取消喜欢
     * @param token
     * @param movice_id
     * @param observer
     */
    public void collectionOrCancelMovice(String token, String movice_id, BaseObserver<ResultBean<IsOkBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .collectionOrCancelMovice(2,token,movice_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 准备好adapter所需的数据
     */
    public void initAdapterData(){
        // Cleared first so repeated calls don't duplicate rows.
        upcomingFilmList.clear();
        // 1: 预售, 2: 想看
        if (advanceSaleFilmList.size() != 0) {
            // An empty advance sale list adds no row; e.g. 3 advance sale films and 4 wanted films
            // give 5 rows.
            upcomingFilmList.add(new UpcomingFilmEntity(1,advanceSaleFilmList,null));
        }
        for (int i =0;i < wannaSeeMoviceList.size();i++) {
            WannaSeeMoviceInfo upcomingFilmInfo = wannaSeeMoviceList.get(i);
            // release_time is multiplied by 1000L in long arithmetic, e.g. 86400 becomes 86400000,
            // and that same value feeds both the date text and the weekday text.
            String time = DateUtil.stampToDate(upcomingFilmInfo.release_time * 1000L, "yyyy-MM-dd") + " " + DateUtil.getWeek(upcomingFilmInfo.release_time * 1000L);
            // Writes the text onto the shared info object, so the entry in wannaSeeMoviceList
            // changes as well.
            upcomingFilmInfo.data = time;
            upcomingFilmList.add(new UpcomingFilmEntity(2,null,upcomingFilmInfo));
        }
    }
}
