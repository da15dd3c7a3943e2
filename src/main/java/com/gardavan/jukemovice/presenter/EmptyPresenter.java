package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

/**
 * 空白页面
 */
public class EmptyPresenter extends BasePresenter {
}
