package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

/**
 * 影院导航地图界面
 */
public class CinemaNavigationMapPresenter extends BasePresenter {
}
