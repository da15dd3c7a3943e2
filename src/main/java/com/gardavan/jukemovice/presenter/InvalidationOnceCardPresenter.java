/*
 * Declares no members of its own, inheriting everything from BasePresenter.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

public class InvalidationOnceCardPresenter extends BasePresenter {
}
