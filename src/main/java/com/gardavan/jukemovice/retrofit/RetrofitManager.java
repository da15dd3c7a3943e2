/*
 * Builds one lazily created Retrofit service for the app and hands it out through
 * RetrofitService(). create reads both base URLs from string resources, so App.applicationContext
 * must be set before the first call. An OkHttp interceptor moves requests marked url: tpp onto the
 * ticketing host, and the upload manager reuses create with its own timeouts.
 */
package com.gardavan.jukemovice.retrofit;

import com.gardavan.jukemovice.R;
import com.gardavan.jukemovice.base.App;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：带 url:tpp 请求头的接口发往票务服务器，其余发往主服务器
 */
public class RetrofitManager
{
    private static RetrofitManager singleton;

    private final RetrofitService retrofitService;

    /**
     * synchronized makes concurrent first calls build only one instance.
     */
    public static synchronized RetrofitManager getSingleton()
    {
        if (singleton == null)
            singleton = new RetrofitManager();
        return singleton;
    }

    private RetrofitManager()
    {
        retrofitService = create(new OkHttpClient.Builder());
    }

    static RetrofitService create(OkHttpClient.Builder builder)
    {
        final String baseUrl = App.applicationContext.getString(R.string.base_url);
        final String tppUrl = App.applicationContext.getString(R.string.tpp_base_url);
        OkHttpClient client = builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The marker header is removed before sending. The URL is rebuilt by dropping the
            // first baseUrl.length() characters: with a 20-character base_url, everything after
            // character 20 is appended to tpp_base_url.
            if ("tpp".equals(request.header("url")))
                request = request.newBuilder().removeHeader("url")
                        .url(tppUrl + request.url().toString().substring(baseUrl.length())).build();
            return chain.proceed(request);
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    public RetrofitService RetrofitService()
    {
        return retrofitService;
    }
}
