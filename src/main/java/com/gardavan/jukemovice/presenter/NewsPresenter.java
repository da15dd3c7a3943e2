/*
 * Declares a presenter with no members beyond those of BasePresenter.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

public class NewsPresenter extends BasePresenter {

}
