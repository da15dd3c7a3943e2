/*
 * Uploads a recorded video as a multipart form made of one file part and several text fields,
 * reporting to a FileUploadObserver on the main thread. lat and lng are public fields the caller
 * sets before uploading. A composite disposable holds the current upload's observer, and each new
 * call clears it first.
 */
package com.gardavan.jukemovice.presenter;

import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.base.FileUploadObserver;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.UploadFileRequestBody;
import com.gardavan.jukemovice.retrofit.UploadRetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传视频
 */


public class UploadVideoPresenter extends BasePresenter {

    public String videoPath,videoOutCompressPath;

    /**
     * Empty strings by default, so an upload with no location sends empty lat and lng fields.
     */
    public String lat ="",lng="";

    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * 上传视频
     * @param video
     * @param observer
     */
    public void uploadVideo(String user_id,String title,String addr,File video, FileUploadObserver<ResultBean<IsOkBean>> observer){
        // clear disposes every observer added by earlier calls, so only the newest upload keeps
        // reporting.
        disposable.clear();
        // The observer is handed to the request body as well as subscribed below.
        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(video, observer);
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", video.getName(), uploadFileRequestBody);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("group_id", toRequestBody("2"));
        // The token field carries the user_id argument.
        map.put("token", toRequestBody(user_id));
        map.put("title", toRequestBody(title));
        map.put("lat", toRequestBody(lat));
        map.put("lng", toRequestBody(lng));
        map.put("addr", toRequestBody(addr));
        UploadRetrofitManager.getSingleton().RetrofitService()
                .uploadVideo(map,part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Added only after subscribe, so the next call's clear can dispose this upload.
        disposable.add(observer);
    }

    /**
     * Wraps a string as a text/plain part for the form map.
     */
    private RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
