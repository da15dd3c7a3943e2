/*
 * Loads the user's collected films and holds them as CollectionFilmEnitiy entries, each with a
 * show-check-box flag and a checked flag for a manage mode. changeData appends server results,
 * while checkAll and showCheckBox flip flags on every entry. Deleting takes two steps: deleteArray
 * builds the id string for deleteCollectionFilm, then removeData drops the checked entries
 * locally. deleteArray must run first, because after removeData no checked entry is left to read
 * ids from.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.CollectionFilmEnitiy;
import com.gardavan.jukemovice.entity.bean.CollectionFilmListBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏的电影列表, with a manage mode for deleting several at once
 */
public class CollectionFilmListPresenter extends BasePresenter {

    //选中的数量
    public int checkCount = 0;
    //是否显示多选按钮
    public boolean isShow = false;
    /**
     * Every method here reads or edits this one list in place, and only changeData adds entries.
     */
    public List<CollectionFilmEnitiy> filmEnitiyList = new ArrayList<>();

    public void getCollectionFilmList(String token, BaseObserver<ResultBean<CollectionFilmListBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().getCollectionFilmList(2, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除收藏, ids as given by deleteArray
     */
    public void deleteCollectionFilm(String token, String ids, BaseObserver<ResultBean<IsOkBean>> observer) {
        RetrofitManager.getSingleton().RetrofitService().deleteCollectionFilm(2, token, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Appends the films unchecked, showing the check box when in manage mode.
     */
    public void changeData(List<CollectionFilmListBean.CollectionFilmInfo> filmList) {
        // Appends without clearing, so two calls keep both batches. Each new entry copies the
        // current isShow, so items added in manage mode show their check box.
        for (int i = 0; i < filmList.size(); i++) {
            filmEnitiyList.add(new CollectionFilmEnitiy(filmList.get(i), isShow, false));
        }
        checkCount = 0;
    }

    //全选或全不选
    public void checkAll(boolean check) {
        for (int i = 0; i < filmEnitiyList.size(); i++) {
            filmEnitiyList.get(i).setCheck(check);
        }
        // Keeps checkCount in step with the flags: checking all gives the list size and unchecking
        // all gives 0.
        checkCount = check ? filmEnitiyList.size() : 0;
    }

    /**
     * The collection ids of the checked films joined with commas, e.g. "3,8"; "" when none is
     * checked.
     */
    public String deleteArray() {
        String ids = "";
        for (int i = 0; i < filmEnitiyList.size(); i++) {
            if (filmEnitiyList.get(i).isCheck()) {
                // A comma goes in front of every id except the first, so the string never starts
                // with a separator.
                ids += ids.length() == 0 ? filmEnitiyList.get(i).getCollectionFilmInfo().id
                        : "," + filmEnitiyList.get(i).getCollectionFilmInfo().id;
            }
        }
        return ids;
    }

    //删除选中的电影
    public void removeData() {
        Iterator<CollectionFilmEnitiy> iterator = filmEnitiyList.iterator();
        while (iterator.hasNext()) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove inside a for-each loop would throw.
            if (iterator.next().isCheck()) {
                iterator.remove();
            }
        }
    }

    //显示或隐藏多选按钮
    public void showCheckBox(boolean show) {
        for (int i = 0; i < filmEnitiyList.size(); i++) {
            filmEnitiyList.get(i).setShow(show);
        }
    }
}
