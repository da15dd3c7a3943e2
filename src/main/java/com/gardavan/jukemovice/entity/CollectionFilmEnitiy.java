/*
 * Wraps one collected film with two UI flags: isShow says whether its multi-select control is
 * shown, and isCheck whether it is selected. Both flags and the film have setters, so edit mode
 * and selection change in place without recreating the items.
 */
package com.gardavan.jukemovice.entity;

import com.gardavan.jukemovice.entity.bean.CollectionFilmListBean;

/**
 * 功能：收藏影片封装实体
 **/
public class CollectionFilmEnitiy {

    private CollectionFilmListBean.CollectionFilmInfo collectionFilmInfo;

    private boolean isShow = false;  //是否显示多选按钮
    private boolean isCheck = false;

    public CollectionFilmEnitiy(CollectionFilmListBean.CollectionFilmInfo collectionFilmInfo,
                                boolean isShow,boolean isCheck) {
        this.collectionFilmInfo = collectionFilmInfo;
        this.isShow = isShow;
        this.isCheck = isCheck;
    }

    public CollectionFilmListBean.CollectionFilmInfo getCollectionFilmInfo() {
        return collectionFilmInfo;
    }

    public void setCollectionFilmInfo(CollectionFilmListBean.CollectionFilmInfo collectionFilmInfo) {
        this.collectionFilmInfo = collectionFilmInfo;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
