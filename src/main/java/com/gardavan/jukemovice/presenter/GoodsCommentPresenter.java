/*
 * Holds the form state of a goods review screen and submits the review. goodsComment sends the
 * order, goods, text, three scores and images through the shared Retrofit service. The request
 * runs on an IO thread, and the observer gets the result on the Android main thread.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.GoodsCommentBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsCommentPresenter extends BasePresenter {

    public int type = 1;
    public float sevice = 10.0f;    //物流速度
    public float speed = 10.0f;     //配送速度
    public float delish = 10.0f;    //食物美味度

    public GoodsCommentBean.GoodsComment goodsInfo;

    /**
     * The three scores arrive as strings, so the float fields above are not read here and the
     * caller must format them. The leading 2 is a fixed argument that callers cannot change.
     */
    public void goodsComment(String token, String orderId, String goodsId, String content,String sevice,String speed,String delish,String images, BaseObserver<ResultBean<IsOkBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .goodsComment(2,token,orderId,goodsId,content,sevice,speed,delish,images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
