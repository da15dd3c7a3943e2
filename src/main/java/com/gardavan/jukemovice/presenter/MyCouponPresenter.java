/*
 * Declares no members of its own beyond those BasePresenter provides.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

public class MyCouponPresenter extends BasePresenter {
}
