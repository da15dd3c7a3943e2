/*
 * Reads, binds and unbinds a user's member card for one cinema. Each method forwards its arguments
 * to the matching service call on the io scheduler and reports to the caller's observer on the
 * main thread. cinemaId and cardId are public fields for the caller. The methods here never read
 * them and take ids as arguments instead.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.VipCardBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 影院会员卡
 */
public class VipCardPresenter extends BasePresenter {

    public String cinemaId;
    public String cardId;

    public void getVipCardInfo(String token, String cinemaId, BaseObserver<ResultBean<VipCardBean>> observer) {
        // The service takes cinemaId before token, the reverse of this method's parameter order;
        // the same swap holds in the bind and unbind calls.
        RetrofitManager.getSingleton().RetrofitService().getCardInfo(2, cinemaId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 绑定会员卡
     */
    public void bindVipCard(String token, String cinemaId, String code, String password, BaseObserver<ResultBean<VipCardBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().bindVipCard(2, cinemaId, token, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 解绑会员卡
     */
    public void unBindVipCard(String token, String cinemaId, String cardId, String password, BaseObserver<ResultBean<IsOkBean>> observer) {
        // Unbinding sends the card id and its password, not the card code used when binding.
        RetrofitManager.getSingleton().RetrofitService().unBindVipCard(2, cinemaId, token, cardId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
