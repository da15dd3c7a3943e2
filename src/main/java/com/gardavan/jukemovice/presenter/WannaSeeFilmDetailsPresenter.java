/*
 * Carries only a public film info field on top of what BasePresenter provides.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.info.WannaSeeMoviceInfo;

public class WannaSeeFilmDetailsPresenter extends BasePresenter {

    public WannaSeeMoviceInfo filmInfo;

}
