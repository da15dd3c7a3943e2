/*
 * Requests one page of goods-comment entries for the user identified by token, sending the page
 * field and a fixed 15. The result reaches the observer on the main thread. page starts at 0 and
 * is never advanced here, so the caller must move it between calls and fill goodsCommentList
 * itself.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.GoodsCommentBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsNotCommentPresenter extends BasePresenter {

    public List<GoodsCommentBean.GoodsComment> goodsCommentList = new ArrayList<>();

    public int page = 0;
    public int position;

    public void getGoodsCommentList(String token, BaseObserver<ResultBean<GoodsCommentBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getGoodsCommentList(2,token,page,15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
