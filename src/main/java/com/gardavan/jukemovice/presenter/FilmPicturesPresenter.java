/*
 * Holds a list of picture strings and a selected position; it makes no requests.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

import java.util.List;

public class FilmPicturesPresenter extends BasePresenter {

    public List<String> filmPicturesList;
    public int position;

}
