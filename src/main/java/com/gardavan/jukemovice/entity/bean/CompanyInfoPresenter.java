/*
 * Uploads certification images and submits a company certification request. uploadCert sends one
 * file as the multipart part "image", along with group_id "2" and the token as plain-text parts.
 * certification sends whatever the three public URL strings hold, so callers must fill them first,
 * or empty strings go out. Both calls subscribe on the RxJava io scheduler and deliver results to
 * the given observer on the Android main thread.
 */
package com.gardavan.jukemovice.entity.bean;

import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 企业认证
 */
public class CompanyInfoPresenter extends BasePresenter {


    /**
     * The three fields start as empty strings. The certification call reads them and does not
     * check them.
     */
    public String uploadBusinessLicenseStr = ""; //上传营业执照
    public String uploadCardFrontStr = "";   // 上传身份证人照片面
    public String uploadCardBackStr = ""; // 上传身份证国徽面


    //上传认证图片
    public void uploadCert(File file,String token, BaseObserver<ResultBean<UrlBean>> baseObserver) {
        // The file is wrapped as a multipart/form-data body and sent under the form name "image"
        // with its own file name.
        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgParts  = MultipartBody.Part.createFormData("image", file.getName(), requestBodyFile);


        HashMap<String, RequestBody> map = new HashMap<>();
        // The extra fields travel as text/plain parts keyed "group_id" and "token", built by
        // toRequestBody.
        map.put("group_id",toRequestBody("2"));
        map.put("token",toRequestBody(token));
        RetrofitManager.getSingleton().RetrofitService().uploadCert(map, imgParts )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


    //企业认证
    public void certification(String token,String user_id, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        // The literal 2 is passed first, matching the group_id "2" that uploadCert sends.
        RetrofitManager.getSingleton().RetrofitService().certification(2,user_id, token
                ,uploadBusinessLicenseStr,uploadCardFrontStr,uploadCardBackStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }



    /**
     * convert string to requestbody  将参数解析成 RequestBody
     *
     * @param value   String value
     * @return RequestBody
     */
    private RequestBody toRequestBody(String value) {
        // Wraps a raw string as a text/plain request body so Retrofit can send it as a multipart
        // field.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }


}
