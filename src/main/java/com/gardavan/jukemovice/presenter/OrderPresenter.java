/*
 * Presenter for the order confirmation screen. It holds the chosen seats, the recommended goods
 * and the running film, goods and VIP prices, and it wraps the backend calls the screen makes.
 * Each request runs on the RxJava io scheduler and delivers to the caller's BaseObserver on the
 * Android main thread. getSeatStrAndComputedFilmPrice sets the film price. addRecGoods and
 * subtractRecGoods then recompute totalPrice and totalVipPrice from it. setUploadGoodsList turns
 * the name-to-count map into the list of goods to upload.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.AddBuyGoodsEntity;
import com.gardavan.jukemovice.entity.bean.LockSeatBean;
import com.gardavan.jukemovice.entity.bean.OrderBean;
import com.gardavan.jukemovice.entity.bean.RealNameBean;
import com.gardavan.jukemovice.entity.bean.RecGoodsBean;
import com.gardavan.jukemovice.entity.bean.RemarkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.SelectSeatBean;
import com.gardavan.jukemovice.entity.info.CinemaRoomSeatInfo;
import com.gardavan.jukemovice.entity.info.FilmPlayTimeInfo;
import com.gardavan.jukemovice.entity.info.GoodsInfo;
import com.gardavan.jukemovice.entity.info.GoodsTimeInfo;
import com.gardavan.jukemovice.entity.info.RecGoodsInfo;
import com.gardavan.jukemovice.entity.vo.BuyFilmTicketAndGoodsVo;
import com.gardavan.jukemovice.entity.vo.LockSeatVo;
import com.gardavan.jukemovice.entity.vo.UploadGoodsInfo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;
import com.gardavan.jukemovice.util.PriceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderPresenter extends BasePresenter {
    /**
     * Seats chosen for this order; getSeatStrAndComputedFilmPrice reads each one's name and
     * seatPrice.
     */
    public List<SelectSeatBean.Seat> selectSeatList = new ArrayList<>();
    public List<RecGoodsInfo> recGoodsList = new ArrayList<>();

    public FilmPlayTimeInfo filmPlayTimeInfo;
    public Context mContext;
    public int cinemaId;

    /**
     * Goods name mapped to quantity; a name appears once here, so setUploadGoodsList emits one
     * entry per distinct name.
     */
    public Map<String, Integer> uploadGoodsMap = new HashMap<>();
    public List<UploadGoodsInfo> uploadGoodsList = new ArrayList<>();

    public String time;
    public String seatIdListStr = "";

    /**
     * Summed by getSeatStrAndComputedFilmPrice from the seat prices and read by
     * addRecGoods/subtractRecGoods when they rebuild totalPrice.
     */
    public double filmPrice = 0;
    public double filmVipPrice = 0;
    public double recGoodsPrice = 0;
    public double recGoodsVipPrice = 0;
    public double goodsPrice = 0;
    public double goodsVipPrice = 0;
    public double addBuyGoodsPrice = 0;
    /**
     * Rebuilt as filmPrice + recGoodsPrice, and the VIP total as filmVipPrice + recGoodsVipPrice,
     * on every add or subtract of a recommended goods item.
     */
    public double totalPrice = 0;
    public double totalVipPrice = 0;
    public boolean isAllRushbuy = true;

    public List<GoodsInfo> goodsInfoList = new ArrayList<>();
    public List<AddBuyGoodsEntity> addBuyGoodsEntityList = new ArrayList<>();

    public OrderPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Like every request here, the constant 2 is the first service argument; the observer gets
     * results on the main thread.
     */
    public void getRecGoods(int cinemaId, BaseObserver<ResultBean<RecGoodsBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getRecGoods(2, cinemaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getGoodsTime(int cinemaId, String time, BaseObserver<ResultBean<GoodsTimeInfo>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getGoodsTime(2, cinemaId, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getCinemaRoomSeatBean(int cinemaId, String hallId, BaseObserver<ResultBean<List<CinemaRoomSeatInfo>>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getCinemaRoomSeatBean(2, cinemaId, hallId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The value object is flattened into a field map by ObjectUtil.toBeanMap before sending;
     * buyGoods does the same against a different endpoint.
     */
    public void bugFilmTicket(BuyFilmTicketAndGoodsVo buyFilmTicketAndGoodsVo, BaseObserver<ResultBean<OrderBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().buyFilmTicket(ObjectUtil.toBeanMap(buyFilmTicketAndGoodsVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void buyGoods(BuyFilmTicketAndGoodsVo buyFilmTicketAndGoodsVo, BaseObserver<ResultBean<OrderBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().buyGoods(ObjectUtil.toBeanMap(buyFilmTicketAndGoodsVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Always asks for offset 0 with 20 entries, unlike OrderRealNamePresenter, which pages.
     */
    public void getRealNameList(String token, BaseObserver<ResultBean<RealNameBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getRealNameList(2, token, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getOrderRemark(BaseObserver<ResultBean<RemarkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getOrderRemark(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void lockSeat(LockSeatVo lockSeatVo, BaseObserver<ResultBean<LockSeatBean>> observer) {

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(lockSeatVo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RetrofitManager.getSingleton().RetrofitService().lockSeat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 1:拼接影票信息 2:计算影票价格
     *
     * @return 所包含座位号字符串
     */
    public String getSeatStrAndComputedFilmPrice() {
        // Seat names are joined with two spaces, and the fifth seat (index 4) starts a new line.
        // For seats A to F the result is "A  B  C  D\nE  F".
        String seatIdStr = "";
        for (int i = 0; i < selectSeatList.size(); i++) {
            if (i == 0) {
                seatIdStr += selectSeatList.get(i).name;
            } else if (i == 4) {
                seatIdStr = seatIdStr + "\n" + selectSeatList.get(i).name;
            } else {
                seatIdStr = seatIdStr + "  " + selectSeatList.get(i).name;
            }
            // Adds onto whatever filmPrice already holds. A null or non-numeric seatPrice makes
            // parseDouble throw partway through the loop.
            filmPrice += Double.parseDouble(selectSeatList.get(i).seatPrice);
        }
        return seatIdStr;
    }


    /**
     * Adds the item's price and its discounted VIP price (from PriceUtil) to the running sums,
     * then rebuilds both totals.
     */
    public void addRecGoods(RecGoodsInfo goodsBean){
        recGoodsPrice+=goodsBean.price;
        recGoodsVipPrice+= PriceUtil.getVipPriceDouble(goodsBean.price,goodsBean.discount);
        totalPrice=filmPrice+recGoodsPrice;
        totalVipPrice=filmVipPrice+recGoodsVipPrice;
    }

    /**
     * Undoes addRecGoods for the same item; the sums are only consistent if each subtract matches
     * an earlier add.
     */
    public void subtractRecGoods(RecGoodsInfo goodsBean) {
        recGoodsPrice-=goodsBean.price;
        recGoodsVipPrice-= PriceUtil.getVipPriceDouble(goodsBean.price,goodsBean.discount);
        totalPrice=filmPrice+recGoodsPrice;
        totalVipPrice=filmVipPrice+recGoodsVipPrice;
    }

    public void setUploadGoodsList() {
        // Cleared first so repeated calls rebuild the list rather than append duplicates; entries
        // follow HashMap iteration order, not insertion order.
        uploadGoodsList.clear();
        for (String name : uploadGoodsMap.keySet()) {
            UploadGoodsInfo uploadGoodsInfo = new UploadGoodsInfo(name, "", uploadGoodsMap.get(name));
            uploadGoodsList.add(uploadGoodsInfo);
        }
    }
}
