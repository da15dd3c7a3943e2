/*
 * Presenter that only holds a list of province names for the screen to fill and read.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ProvincePresenter extends BasePresenter {
    public List<String> provinceList=new ArrayList<>();
}
