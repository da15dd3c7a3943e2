/*
 * Sends add and edit requests for receiving addresses. Each method passes the caller's field map
 * unchanged to the Retrofit service, runs the request on the io scheduler and delivers the result
 * to the given observer on the Android main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * description : 添加与修改 收货地址
 */
public class AddReceivingAddressPresenter extends BasePresenter {


    /**
     * 添加 收货地址
     *
     * @param addressMap          要添加的地址
     * @param addReceivingAddress 回调
     */
    public void addAddress(Map<String, String> addressMap,
                           BaseObserver<ResultBean<IsOkBean>> addReceivingAddress) {
        // Which keys the map holds is up to the caller; nothing is checked or added here.
        RetrofitManager.getSingleton().RetrofitService().addAddress(addressMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addReceivingAddress);
    }

    /**
     * 修改 收货地址
     *
     * @param modifyReceivingAddress
     */
    public void modifyAddress(Map<String, String> addressmMap,
                              BaseObserver<ResultBean<IsOkBean>> modifyReceivingAddress) {
        // Same flow as addAddress; AddressListPresenter.modifyAddress shows one way such a map is
        // built, with address_id naming the entry to edit.
        RetrofitManager.getSingleton().RetrofitService().modifyAddress(addressmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modifyReceivingAddress);
    }

}
