/*
 * Issues the stored value card requests: listing cards, buying a card, using one by card number
 * and password, and sending one to a mobile number with a message. Each call forwards its
 * arguments behind a fixed leading 2, runs on the io scheduler and reports to the caller's
 * observer on the main thread. giftCardInfoList and payType are public state held for the caller;
 * no method here reads or writes them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.GiftCardBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 储值卡
 */


public class StoredValueCardPresenter extends BasePresenter {

    public List<GiftCardBean.GiftCardInfo> giftCardInfoList = new ArrayList<>();

    public String payType = "3";

    public void getGiftCardList(String token,BaseObserver<ResultBean<GiftCardBean>> observer){
        // The two trailing arguments are fixed at 0 and 50, so every call sends the same values
        // however many cards giftCardInfoList already holds.
        RetrofitManager.getSingleton().RetrofitService()
                .getGiftCardList(2,token,0,50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * total_num and pay_type are strings passed through unchanged; the payType field is not
     * applied automatically, so the caller must pass a value explicitly.
     */
    public void buyGiftCard(String token,String card_id,String total_num,String pay_type,BaseObserver<ResultBean<PayOrderBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .buyGiftCard(2,token,card_id,total_num,pay_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void useGiftCard(String token,String card_no,String card_pwd,BaseObserver<ResultBean<IsOkBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .useGiftCard(2,token,card_no,card_pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void sendGiftCard(String token,String card_id,String mobile,String message,BaseObserver<ResultBean<IsOkBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .sendGiftCard(2,token,card_id,mobile,message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
