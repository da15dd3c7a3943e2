/*
 * Loads and changes the user's profile: the cinema list, the profile fields, the user record and
 * the avatar image. Each request runs on the io scheduler and reports to the caller's observer on
 * the main thread. changeUserInfo sends the value object as a field map, while changeHeadIv sends
 * a multipart form with the image file and text parts. The public fields hold a chosen cinema, a
 * cinema list and location text for the caller; no method here reads them.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.AllCinemaBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.bean.UrlBean;
import com.gardavan.jukemovice.entity.bean.UserInfoBean;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.entity.vo.ChangeUserInfoVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户信息
 */

public class UserInfoPresenter extends BasePresenter {
    public CinemaInfo cinemaInfo;

    public List<CinemaInfo> cinemaList = new ArrayList<>();

    /**
     * Start as empty strings rather than null.
     */
    public String city = "";
    public String province = "";

    public void getCinemaList(BaseObserver<ResultBean<AllCinemaBean>> observer){
        // Sends only the fixed 2, with no paging or location arguments.
        RetrofitManager.getSingleton().RetrofitService()
                .getAllCinema(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改个人信息
     * @param changeUserInfoVo
     * @param observer
     */
    public void changeUserInfo(ChangeUserInfoVo changeUserInfoVo,BaseObserver<ResultBean<IsOkBean>> observer){
        // The value object is converted by ObjectUtil.toBeanMap before sending, so only what that
        // map holds reaches the server.
        RetrofitManager.getSingleton().RetrofitService()
                .changeUserInfo( ObjectUtil.toBeanMap(changeUserInfoVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取用户信息
     * @param user_id
     * @param observer
     */
    public void getUserInfo(String user_id,BaseObserver<ResultBean<UserInfoBean>> observer){
        RetrofitManager.getSingleton().RetrofitService()
                .getUserInfo(2,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void changeHeadIv(File file,String user_id,BaseObserver<ResultBean<UrlBean>> observer){
        // The whole file becomes one multipart/form-data body; unlike the video upload, no
        // progress observer is attached.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field avatar carries the file under its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("group_id", toRequestBody("2"));
        // As in the video upload, the token part carries the user_id argument.
        map.put("token", toRequestBody(user_id));
        RetrofitManager.getSingleton().RetrofitService()
                .changeHeadIv(map,part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Wraps a string as a text/plain part for the form map.
     */
    private RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
