/*
 * Holds the hot-movie entities the caller loads for a once card's restricted film list.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.HotMoviesEntity;

import java.util.ArrayList;
import java.util.List;

public class OnceCardPassLimitFilmListPresenter extends BasePresenter {
    public List<HotMoviesEntity> hotMoviesEntityList = new ArrayList<>();
}
