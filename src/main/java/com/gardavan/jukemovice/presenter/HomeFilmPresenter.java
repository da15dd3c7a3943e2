/*
 * Holds two caller-managed fields, inSaveActTime and cityInfo, and opens LoginActivity with an
 * explicit intent built from the given context.
 */
package com.gardavan.jukemovice.presenter;

import android.content.Context;
import android.content.Intent;

import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.ui.activity.LoginActivity;

public class HomeFilmPresenter extends BasePresenter{

    public long inSaveActTime;
    public CityInfo cityInfo;

    //启动登录页面
    public void startLoginActivity(Context context){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
