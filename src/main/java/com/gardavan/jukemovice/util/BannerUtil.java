/*
 * Turns a tapped home banner into navigation: when the banner is a link with url_type "5", it
 * opens RegistrationAgreementActivity with the banner URL and type 4. URLs ending in "?token"
 * first need the "is_login" flag in SPUtils, and then either get the saved token appended or lead
 * to LoginActivity instead.
 */
package com.gardavan.jukemovice.util;

import android.content.Context;
import android.content.Intent;

import com.gardavan.jukemovice.entity.bean.HomeImageBean;
import com.gardavan.jukemovice.entity.info.BannerInfo;
import com.gardavan.jukemovice.ui.activity.LoginActivity;
import com.gardavan.jukemovice.ui.activity.RegistrationAgreementActivity;

public class BannerUtil {

    public void toPage(Context context, HomeImageBean info){
        // Banners that are not links, or that carry an empty url_type, start no activity.
        if (!info.is_url || info.url_type.length()==0) return;
        SPUtils spUtils = new SPUtils(context);
        Intent intent=new Intent();
        switch (info.url_type){
            case "1":
                break;
            case "2":
                break;
            case "5":
                String url=info.url;
                if (url.substring(url.length()-6,url.length()).equals("?token")){
                    if (spUtils.getBoolean("is_login",false)){
                        intent.setClass(context, RegistrationAgreementActivity.class);
                        // The stored token fills the trailing parameter, so ".../page?token" with
                        // token "abc" becomes ".../page?token=abc".
                        intent.putExtra("url",url+"="+spUtils.getString("token",""));
                        intent.putExtra("type",4);
                        context.startActivity(intent);
                    }else {
                        // No URL extra is attached here, so the user lands on the login screen
                        // only.
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }else {
                    intent.setClass(context, RegistrationAgreementActivity.class);
                    intent.putExtra("url",info.url);
                    intent.putExtra("type",4);
                    context.startActivity(intent);

                }
                break;
        }
    }
    public void toPage(Context context, BannerInfo info){

    }
}
