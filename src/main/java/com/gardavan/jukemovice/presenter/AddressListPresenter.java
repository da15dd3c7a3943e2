/*
 * Fetches, edits and deletes receiving addresses. Every request runs on the io scheduler and
 * reports to the caller's observer on the main thread. Unlike the other two methods, modifyAddress
 * builds its own form map from an Address bean plus the group id and token.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.AddressListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * description : 收货地址列表
 */

public class AddressListPresenter extends BasePresenter {


    /**
     * 获取 收货地址列表
     *
     * @param group_id
     * @param token
     * @param addressListBeanBaseObserver
     */
    public void getAddressList(final int group_id, final String token, BaseObserver<ResultBean<AddressListBean>> addressListBeanBaseObserver) {
        RetrofitManager.getSingleton().RetrofitService().getAddressList(group_id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressListBeanBaseObserver);
    }


    /**
     * 修改地址
     *
     * @param group_id
     * @param Address
     * @param token
     * @param modyfyAddressObserver
     */
    public void modifyAddress(final int group_id, AddressListBean.Address Address,
                              final String token, BaseObserver<ResultBean<IsOkBean>> modyfyAddressObserver) {
        // Every value is sent as a string, so int fields are converted; for example, is_default 1
        // becomes "1".
        Map<String, String> addressMap = new HashMap<>();
        addressMap.put("group_id", String.valueOf(group_id));
        addressMap.put("token", token);
        // Address must not be null, or the first field read throws NullPointerException; a null
        // String field simply goes into the map as null.
        addressMap.put("address", Address.address);
        addressMap.put("mobile", Address.mobile);
        addressMap.put("consignee_name", Address.consignee_name);
        addressMap.put("is_default", String.valueOf(Address.is_default));
        // The bean's id is sent as address_id, and this tells the server which address to update.
        addressMap.put("address_id", String.valueOf(Address.id));

        addressMap.put("province", Address.province);
        addressMap.put("city", Address.city);
        addressMap.put("district", Address.district);
        addressMap.put("town", Address.town);
        RetrofitManager.getSingleton().RetrofitService().modifyAddress(addressMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modyfyAddressObserver);
    }


    /**
     * 删除 收货地址列表
     *
     * @param addressId
     * @param group_id
     * @param token
     * @param deleteObserver
     */
    public void deleteAddress(final String token, final int group_id, final int addressId,
                              BaseObserver<ResultBean<IsOkBean>> deleteObserver) {
        // The argument order here is token, group id, address id, which differs from
        // getAddressList's group id, token.
        RetrofitManager.getSingleton().RetrofitService().deleteAddress(token, group_id, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteObserver);
    }

}
