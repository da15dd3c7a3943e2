/*
 * Sends the requests made after a QR code scan: claiming a cash coupon, claiming a card through
 * scanGetOnceCard, and starting an investment that returns a payment order. Each request runs on
 * the io scheduler and reports to the caller's BaseObserver on the main thread. The presenter
 * keeps no state, so the calling screen chooses which method a scanned code goes to.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.vo.InvestVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanPresenter extends BasePresenter {

    /**
     * 扫码领现金券
     *
     * @param qrCode2      现金券二维码
     * @param qrCodeByInt
     * @param userId
     * @param baseObserver
     */
    public void scanGetCoupon(String qrCode2, String qrCodeByInt, String userId, BaseObserver<ResultBean<IsOkBean>> baseObserver){
        // Both code forms are sent side by side, and this method does not check them against each
        // other.
        RetrofitManager.getSingleton().RetrofitService()
                .scanGetCoupon(2,qrCode2,qrCodeByInt,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 扫码领次卡
     *
     * @param qrCode2      二维码
     * @param userId
     * @param baseObserver
     */
    public void  scanGetOnceCard(String qrCode2, String userId, BaseObserver<ResultBean<IsOkBean>> baseObserver){
        // Takes only the single code form, unlike scanGetCoupon.
        RetrofitManager.getSingleton().RetrofitService()
                .scanGetOnceCard(2,qrCode2,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     *  扫码集资
     * @param investVo
     * @param baseObserver
     */
    public void invest(InvestVo investVo, BaseObserver<ResultBean<PayOrderBean>> baseObserver){
        // ObjectUtil.toBeanMap turns the InvestVo fields into request parameters. The reply is a
        // PayOrderBean rather than the IsOkBean that the two claim calls return.
        RetrofitManager.getSingleton().RetrofitService()
                .invest(ObjectUtil.toBeanMap(investVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
