/*
 * Wraps the registration server calls: the cinema list, a verification code, registration itself,
 * an identity code and a push registration id upload. Each call runs on the RxJava io scheduler
 * and reports to the caller's BaseObserver on the Android main thread. createImageFile supplies a
 * fixed file location for a business licence photo. The public fields hold the cinema list and the
 * chosen cinema for the screen.
 */
package com.gardavan.jukemovice.presenter;

import android.os.Environment;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.AllCinemaBean;
import com.gardavan.jukemovice.entity.bean.CodeBean;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.entity.info.CinemaInfo;
import com.gardavan.jukemovice.entity.info.UserInfo;
import com.gardavan.jukemovice.entity.vo.RegisterVo;
import com.gardavan.jukemovice.retrofit.RetrofitManager;
import com.gardavan.jukemovice.util.ObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class RegisterPresenter extends BasePresenter {
    public CinemaInfo cinemaInfo;//影院
    public List<CinemaInfo> cinemaList = new ArrayList<>();//影院列表

    /**
     * 获取影院列表
     *
     * @param baseObserver
     */
    public void getCinemaList(BaseObserver<ResultBean<AllCinemaBean>> baseObserver) {
        RetrofitManager.getSingleton().RetrofitService()
                .getAllCinema(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param code
     * @param type
     * @param sign
     * @param baseObserver
     */
    public void getCode(String phone, String code, String type, String sign, BaseObserver<ResultBean<CodeBean>> baseObserver) {
        // Unlike the other calls here, this one adds no constant leading argument: phone, code,
        // type and sign go to the server exactly as given.
        RetrofitManager.getSingleton().RetrofitService()
                .getCode(phone, code, type, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    /**
     * 注册
     *
     * @param registerVo
     * @param baseObserver
     */
    public void register(RegisterVo registerVo, BaseObserver<ResultBean<UserInfo>> baseObserver) {
        // ObjectUtil.toBeanMap turns the RegisterVo fields into request parameters, and the
        // response carries the new UserInfo.
        RetrofitManager.getSingleton().RetrofitService()
                .register(ObjectUtil.toBeanMap(registerVo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 通信分配身份标识码
     *
     * @param baseObserver
     */
    public void initVerify(String userId, BaseObserver<ResponseBody> baseObserver) {
        // The observer gets the raw ResponseBody rather than a ResultBean, so the caller has to
        // read and parse the body itself.
        RetrofitManager.getSingleton().RetrofitService()
                .initVerify(2, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 上传注册码
     *
     * @param userId
     * @param registrationId
     * @param baseObserver
     */
    public void pushRegistrationId(String userId, String registrationId, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // The trailing "1" is a fixed value sent with every upload.
        RetrofitManager.getSingleton().RetrofitService()
                .pushRegistrationId(2, userId, registrationId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    /**
     * 创建存放营业执照的文件
     */
    public File createImageFile() {
        File imageFile = null;
        try {
            // Uses the external storage root. If that root is missing and cannot be created,
            // imageFile stays null.
            File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (storageDir.exists() || storageDir.mkdirs()) {
                // Only a File object is built here: neither the Pictures folder nor the image file
                // is created. The name is fixed, so every call returns the same path and each
                // photo saved there replaces the previous one.
                imageFile = new File(storageDir.getPath() + File.separator + "Pictures/image_business_license.jpg");
            }
        } catch (Exception e) {
            // Any exception is only printed, and null is returned, so callers must check the
            // result before using it.
            e.printStackTrace();
        }
        return imageFile;
    }
}
