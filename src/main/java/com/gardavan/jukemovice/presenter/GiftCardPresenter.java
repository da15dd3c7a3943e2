/*
 * Adds nothing to BasePresenter; it has no fields or requests of its own.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

public class GiftCardPresenter extends BasePresenter {
}
