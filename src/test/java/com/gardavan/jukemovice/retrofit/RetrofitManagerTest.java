package com.gardavan.jukemovice.retrofit;

import static org.junit.Assert.assertEquals;

import com.gardavan.jukemovice.AppTestCase;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.entity.bean.AdPageBean;
import com.gardavan.jukemovice.entity.bean.CityBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.presenter.GuidePresenter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitManagerTest extends AppTestCase {

    /** What reached an observer, in order. */
    private final List<Object> calls = new ArrayList<>();

    private <T> BaseObserver<T> observer() {
        return new BaseObserver<T>() {
            @Override
            public void onSuccess(T value) {
                calls.add(value);
            }

            @Override
            public void onError(String e) {
                calls.add("error");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
    }

    @Test
    public void presenterCallReachesTheObserverWithTheBean() {
        new GuidePresenter().getAdPage(2, observer());

        waitFor(() -> calls.size() == 2);
        ResultBean<AdPageBean> result = (ResultBean<AdPageBean>) calls.get(0);
        assertEquals(true, result.isSuccessful());
        assertEquals("/ad/spring.png", result.content.picture);
        assertEquals("finish", calls.get(1));
        assertEquals("2", request("api/config/adPage").get("group_id"));
    }

    @Test
    public void tppRequestsGoToTheTicketingServer() throws Exception {
        answer("tpp/api/v1/regions", "{\"code\":0,\"content\":{\"regions\":[]}}");
        RetrofitManager.getSingleton().RetrofitService()
                .getCityList(RequestBody.create("{\"group_id\":2}", MediaType.parse("application/json")))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.<ResultBean<CityBean>>observer());

        waitFor(() -> calls.size() == 2);
        assertEquals("2", request("tpp/api/v1/regions").get("group_id"));
        assertEquals(0, ((ResultBean<CityBean>) calls.get(0)).content.cityList.size());
    }

    @Test
    public void aFailedRequestReachesOnErrorThenOnFinish() throws Exception {
        answer("api/config/adPage", "<html>busy</html>");
        new GuidePresenter().getAdPage(2, observer());

        waitFor(() -> calls.size() == 2);
        assertEquals("error", calls.get(0));
        assertEquals("finish", calls.get(1));
    }
}
