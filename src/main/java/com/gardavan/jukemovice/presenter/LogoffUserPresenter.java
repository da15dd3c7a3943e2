/*
 * Sends the account-deletion requests: agreement, notes, a precheck, an SMS send, the deletion
 * itself and initVerify. Four of them build a JSON body by hand with Gson's JsonObject (group_id
 * 2, the token, and for logoffAccount the SMS code) and post it as application/json. sendSmsByUser
 * and initVerify pass plain arguments instead. Every call runs on the io scheduler and reports on
 * the main thread. The class keeps no state, so the caller controls the order of steps and
 * supplies the smsCode that logoffAccount needs.
 */
package com.gardavan.jukemovice.presenter;

import com.google.gson.JsonObject;
import com.gardavan.jukemovice.base.BaseObserver;
import com.gardavan.jukemovice.base.BasePresenter;
import com.gardavan.jukemovice.entity.bean.IsOkBean;
import com.gardavan.jukemovice.entity.bean.LogoffBean;
import com.gardavan.jukemovice.entity.bean.ResultBean;
import com.gardavan.jukemovice.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class LogoffUserPresenter extends BasePresenter {

    //获取注销账号注意及声明
    public void getLogoffAgreement(String token, BaseObserver<ResultBean<LogoffBean.LogoffAgreement>> baseObserver) {
        JsonObject json = new JsonObject();
        json.addProperty("group_id", 2);
        // String.valueOf turns a null token into the text "null" rather than leaving the property
        // out.
        json.addProperty("token", String.valueOf(token));
        // This create(String, MediaType) form encodes the JSON text using the charset in the media
        // type, here UTF-8.
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().logoffAgreement(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getLogoffNotes(String token, BaseObserver<ResultBean<LogoffBean.LogoffNotice>> baseObserver) {
        JsonObject json = new JsonObject();
        json.addProperty("group_id", 2);
        json.addProperty("token", String.valueOf(token));
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        // Same body as getLogoffAgreement; only the service method called is different.
        RetrofitManager.getSingleton().RetrofitService().logoffNotes(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void sendSmsByUser(String token, String lost_card, String mobile, String bodyphone, BaseObserver<ResultBean<LogoffBean.SendSmsByUser>> baseObserver) {
        // Unlike the JSON calls, the token comes first and the group id second as separate
        // arguments, followed by the three caller-supplied strings in their given order.
        RetrofitManager.getSingleton().RetrofitService().sendSmsByUser(token, 2, lost_card,mobile,bodyphone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void logoffAccount(String smsCode, String token, BaseObserver<ResultBean<IsOkBean>> baseObserver) {
        JsonObject json = new JsonObject();
        json.addProperty("group_id", 2);
        // The SMS code goes into the body next to group_id and token; a null code is also sent as
        // the text "null".
        json.addProperty("sms_code", String.valueOf(smsCode));
        json.addProperty("token", String.valueOf(token));
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getSingleton().RetrofitService().logoffAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void getLogoffCheck(String token, BaseObserver<ResultBean<LogoffBean.LogoffCheck>> baseObserver) {
        JsonObject json = new JsonObject();
        json.addProperty("group_id", 2);
        json.addProperty("token", String.valueOf(token));
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        // Same group_id and token body as the agreement and notes calls, posted to the precheck
        // endpoint.
        RetrofitManager.getSingleton().RetrofitService().logoffCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    public void initVerify(String token, BaseObserver<ResponseBody> baseObserver) {
        // The observer receives the raw ResponseBody instead of a ResultBean, so the caller has to
        // parse the reply itself.
        RetrofitManager.getSingleton().RetrofitService().initVerify(2,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
