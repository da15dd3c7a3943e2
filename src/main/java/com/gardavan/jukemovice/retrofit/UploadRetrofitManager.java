/*
 * Keeps a second lazily created service for uploads. It is built by RetrofitManager.create with a
 * 5-minute write timeout and a 1-minute read timeout, so the tpp URL rewrite applies here too.
 */
package com.gardavan.jukemovice.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 文件上传的网络请求管理，读写超时更长
 */
public class UploadRetrofitManager
{
    private static UploadRetrofitManager singleton;

    private final RetrofitService retrofitService;

    public static synchronized UploadRetrofitManager getSingleton()
    {
        if (singleton == null)
            singleton = new UploadRetrofitManager();
        return singleton;
    }

    private UploadRetrofitManager()
    {
        // A separate instance, so these longer timeouts do not reach ordinary requests made
        // through RetrofitManager.
        retrofitService = RetrofitManager.create(new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES));
    }

    public RetrofitService RetrofitService()
    {
        return retrofitService;
    }
}
