/*
 * Holds the investment screen's selection state and sends three requests: the rule text, the list
 * of investment amounts, and placing an investment. Each request runs on the io scheduler and
 * delivers to the caller's observer on the Android main thread, so the observer can update views
 * directly. The public fields are plain state that the caller reads and writes; no method here
 * changes them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.InvestMoneyListBean;
import com.gardavan.jukemovice.entity.bean.PayOrderBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UrlBean;
import com.gardavan.jukemovice.entity.vo.InvestVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: [投資會員]
 */
public class InvestPresenter extends BasePresenter {

    /**
     * paytType starts at 2 and sendType at -1; nothing in this class reads either one, so the
     * caller owns their values.
     */
    public int paytType = 2; //支付類型
    public int sendType = -1;  //不需要郵寄
    public List<InvestMoneyListBean.InvestMoneyInfo> investMoneyList = new ArrayList<>(); //投資金額
    /**
     * Starts at -1; this class never changes it, so the caller decides when it holds a real
     * selection.
     */
    public int position = -1; //投資券置為-1

    //獲取規則說明
    public void getInvestRemark(String type, BaseObserver<ResultBean<UrlBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getInvestRemark(2,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //獲取投資會員投資金額列表
    public void getInvestMoneyList(BaseObserver<ResultBean<InvestMoneyListBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getInvestMoneyList(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //立即投資
    public void invest(InvestVo investVo, BaseObserver<ResultBean<PayOrderBean>> observer) {
        // The InvestVo goes through ObjectUtil.toBeanMap, and the result is the only argument to
        // the service's invest call; the pay order comes back to the observer on the main thread.
        RetrofitManager.getSingleton().RetrofitService().invest(ObjectUtil.toBeanMap(investVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
