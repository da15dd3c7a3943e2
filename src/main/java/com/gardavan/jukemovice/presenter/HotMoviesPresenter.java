/*
 * Loads a hot movies screen's data and turns it into one flat list of typed rows for an adapter.
 * getBannerAndAllHotMovices requests banners, hot films, ad sliders and announcements at once.
 * After the caller fills the held lists from those responses, initAdapterData builds the rows, and
 * getMoreHotFilmInfo with loadMoreAdapterData adds later films. feekBack separately posts feedback
 * text and a contact.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.Gson;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.HotMoviesEntity;
import com.gardavan.jukemovice.entity.bean.AdSlidersBean;
import com.gardavan.jukemovice.entity.bean.AnnouncementListBean;
import com.gardavan.jukemovice.entity.bean.HotMovicesBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.BannerInfo;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.vo.FilmListVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.retrofit.RetrofitService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotMoviesPresenter extends BasePresenter{
    public CityInfo cityInfo;   //当前城市
    public List<BannerInfo> bannerInfoList = new ArrayList<>();  //banner
    public List<HotMovicesBean.HotFilmInfo> hotFilmInfoList = new ArrayList<>(); //热门电影
    public List<AdSlidersBean.Slider> sliderList = new ArrayList<>();   //广告
    /**
     * Rows are built by initAdapterData and extended by loadMoreAdapterData, which relies on the
     * load-more row staying last.
     */
    public List<HotMoviesEntity> hotMoviesEntityList = new ArrayList<>();   //存放Adapter 数据
    public List<AnnouncementListBean.Announcement> announcementList = new ArrayList<>();
    public int page = 0;



    /**
     * The four responses arrive in completion order, not argument order, so the observer receives
     * plain Object values and must dispatch on their type. An error from any request ends the
     * merged stream, and the remaining responses are not delivered.
     */
    public void getBannerAndAllHotMovices(FilmListVo filmListVo, BaseObserver<Object> observer){

        RetrofitService retrofitService  = RetrofitManager.getSingleton().RetrofitService();

        String json = new Gson().toJson(filmListVo);

        RequestBody requestBody = RequestBody.create(json,MediaType.parse("application/json; charset=utf-8"));

        /**
         * Observable.merge 合并多个请求
         */
        Observable.merge(
                retrofitService.getBannerInfo(2,1),
                retrofitService.getHotMovices(requestBody),
                retrofitService.getAdSliders(),
                retrofitService.getAnnouncementList(2)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交意见反馈
     * @param content
     * @param observer
     */
    public void feekBack(String content,String contact, BaseObserver<ResultBean<IsOkBean>> observer){
        // Posts content and contact with a fixed leading 2, and the IsOkBean result reaches the
        // observer on the main thread.
        RetrofitManager.getSingleton().RetrofitService()
                .feekBack(2,content,contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取更多电影
     * @param filmListVo
     * @param observer
     */
    public void getMoreHotFilmInfo(FilmListVo filmListVo, BaseObserver<ResultBean<HotMovicesBean>> observer){

        // Requests only the hot films list, without the banner, ads or announcements that
        // getBannerAndAllHotMovices also fetches.
        String json = new Gson().toJson(filmListVo);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        RetrofitManager.getSingleton().RetrofitService()
                .getHotMovices(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 初始化adapter 的 数据
     */
    public void initAdapterData(){
        //清空adapter 数据
        hotMoviesEntityList.clear();
        // 添加Banner
        hotMoviesEntityList.add(new HotMoviesEntity(0,bannerInfoList,null));

        // 构建hotMoviesEntity hotMoviesEntity  ItemType 为3 为广告 并添加进List
        HotMoviesEntity entity3 = new HotMoviesEntity(3,null,null);
        // The ad row is always added, even with an empty sliderList, unlike the announcement row
        // below, so index 1 is always the ad row.
        entity3.setSliderList(sliderList);
        hotMoviesEntityList.add(entity3);

        // 构建hotMoviesEntity hotMoviesEntity  ItemType 为4 为公告 并添加进List
        if (!announcementList.isEmpty()){
            HotMoviesEntity entity4 = new HotMoviesEntity(4,null,null);
            entity4.setAnnouncementList(announcementList);
            hotMoviesEntityList.add(entity4);
        }

        // Example: 3 films with announcements give 7 rows: banner, ad, announcement, films at 3 to
        // 5, and the footer at 6. Without announcements the films start at index 2.
        for(int i = 0; i < hotFilmInfoList.size(); i++){
            // 构建hotMoviesEntity hotMoviesEntity  ItemType 为1 为电影 并添加进List
            hotMoviesEntityList.add(new HotMoviesEntity(1,null,hotFilmInfoList.get(i)));
        }

        // 加载更多
        hotMoviesEntityList.add(new HotMoviesEntity(2,null,null));
    }

    /**
     * 加载更多 数据
     * @param mHotFilmInfoList
     */
    public void loadMoreAdapterData(List<HotMovicesBean.HotFilmInfo> mHotFilmInfoList) {

        // Each film becomes a type 1 entry inserted before the load-more footer. The list is not
        // cleared first.
        int footerIndex = Math.max(0, hotMoviesEntityList.size() - 1);
        // Inserting at footerIndex + i keeps the films in order ahead of the footer. Example: 7
        // rows with the footer at 6 plus 2 films puts the films at 6 and 7 and moves the footer to
        // 8. On an empty list footerIndex is 0, so the films are added with no footer.
        for(int i=0;i<mHotFilmInfoList.size();i++){
            // 构建hotMoviesEntity hotMoviesEntity  ItemType 为1 为电影 并添加进List
            hotMoviesEntityList.add(footerIndex + i, new HotMoviesEntity(1,null,mHotFilmInfoList.get(i)));

        }
    }



}
