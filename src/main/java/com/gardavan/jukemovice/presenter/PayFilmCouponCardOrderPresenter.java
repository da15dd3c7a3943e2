/*
 * Presenter with no members beyond those inherited from BasePresenter.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

public class PayFilmCouponCardOrderPresenter extends BasePresenter {
}
