/*
 * Keeps the app's user profile, selected city, city and search history strings and a first-launch
 * flag in one private SharedPreferences file named "jukemovice". The put methods stage a value on
 * an editor shared by the instance and apply it without waiting for the disk write. setUserInfo
 * stages many keys on that editor and applies them once. The getters read the preferences
 * directly, so a key that was never stored comes back as the caller's or the method's default.
 * removeKey and clear take a fresh editor and commit at once, returning whether the write
 * succeeded.
 */
package com.gardavan.jukemovice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.gardavan.jukemovice.entity.info.CertInfo;
import com.gardavan.jukemovice.entity.info.CityInfo;
import com.gardavan.jukemovice.entity.info.UserInfo;

public class SPUtils {

    private SharedPreferences sp;
    /**
     * Created once per instance and reused by the put methods, setUserInfo and clearUserInfo;
     * edits staged on it are written by whichever apply or commit comes next.
     */
    private SharedPreferences.Editor editor;

    public SPUtils(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        sp = context.getSharedPreferences("jukemovice", 0);
        editor = sp.edit();
    }

    /**
     * Each put method drops a null key without writing, and apply returns before the value reaches
     * disk.
     */
    public void putBoolean(String key, boolean value) {
        if (key != null) {
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void putString(String key, String value) {
        if (key != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void putInt(String key, int value) {
        if (key != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public void putLong(String key, long value) {
        if (key != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public void putFloat(String key, float value) {
        if (key != null) {
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /**
     * The int default is widened to float, so passing 3 yields 3.0 when the key is absent.
     */
    public float getFloat(String key, int defValue) {
        return sp.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * Uses its own editor and commit, so a true result means the removal is on disk; edits pending
     * on the shared editor are not written by this call.
     */
    public boolean removeKey(String key) {
        return sp.edit().remove(key).commit();
    }

    public boolean clear() {
        return sp.edit().clear().commit();
    }

    /**
     * Stores false under "isFirst"; isFirstOpen reports true only until this has run once.
     */
    public void firstOpenApp() {
        putBoolean("isFirst", false);
    }

    public boolean isFirstOpen() {
        return getBoolean("isFirst", true);
    }

    /**
     * info must be non-null. Most fields are written only when non-null, many only when also
     * non-empty, so a partial update keeps the stored value of any field it leaves out. nickname
     * and created_time are always written, and SharedPreferences treats a null string as a removal
     * of that key.
     */
    public void setUserInfo(UserInfo info) {
        if (info.id != null) editor.putString("id", info.id);
        if (info.token != null) editor.putString("token", info.token);
        editor.putString("nickname", info.nickname);
        if (info.remain != null) editor.putString("remain", info.remain);
        if (info.score != null) editor.putString("score", info.score);
        if (info.avatar != null && info.avatar.length() != 0)
            editor.putString("avatar", info.avatar);
        if (info.mobile != null && info.mobile.length() != 0)
            editor.putString("mobile", info.mobile);
        if (info.name != null && info.name.length() != 0)
            editor.putString("name", info.name);
        if (info.birth_day != null && info.birth_day.length() != 0)
            editor.putString("birth_day", info.birth_day);
        if (info.gender != null && info.gender.length() != 0)
            editor.putString("gender", info.gender);
        if (info.last_cinema_id != null && info.last_cinema_id.length() != 0)
            editor.putString("last_cinema_id", info.last_cinema_id);
        if (info.cinema_title != null && info.cinema_title.length() != 0)
            editor.putString("cinema_title", info.cinema_title);
        if (info.follow_counts != null && info.follow_counts.length() != 0)
            editor.putString("follow_counts", info.follow_counts);
        if (info.fans_counts != null && info.fans_counts.length() != 0)
            editor.putString("fans_counts", info.fans_counts);
        // desc, like id, token, remain and score, is written even when empty, so an empty string
        // replaces the stored value.
        if (info.desc != null) editor.putString("desc", info.desc);
        if (info.is_cert != null && info.is_cert.length()!=0) editor.putString("is_cert",info.is_cert);
        // Certificate fields are read only when cert is non-null; the name goes to "cert_name" so
        // it does not overwrite the user's own "name".
        if (info.cert != null && info.cert.name!= null && info.cert.name.length()!=0) {
            editor.putString("cert_name", info.cert.name);
        }
        if (info.cert != null && info.cert.business_license != null&& info.cert.business_license.length() != 0)
            editor.putString("business_license", info.cert.business_license);
        if (info.cert != null && info.cert.id_card_contrary != null&& info.cert.id_card_contrary.length() != 0)
            editor.putString("id_card_contrary", info.cert.id_card_contrary);
        if (info.cert != null && info.cert.id_card_front != null&& info.cert.id_card_front.length() != 0)
            editor.putString("id_card_front", info.cert.id_card_front);
        if (info.cert != null && info.cert.cert_status != null&& info.cert.cert_status.length() != 0)
            editor.putString("cert_status", info.cert.cert_status);
        if (info.cert != null && info.cert.reason != null&& info.cert.reason.length() != 0)
            editor.putString("reason", info.cert.reason);
        editor.putString("created_time", info.created_time);
        if (!TextUtils.isEmpty(info.trueMobile)) editor.putString("trueMobile", info.trueMobile);
        editor.apply();
    }

    /**
     * A fresh CertInfo is attached, so cert is never null here; remain, fans_counts and
     * follow_counts default to "0", every other field to an empty string.
     */
    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        info.cert=new CertInfo();
        info.id = getString("id", "");
        info.token = getString("token", "");
        info.nickname = getString("nickname", "");
        info.remain = getString("remain", "0");
        info.score = getString("score", "");
        info.avatar = getString("avatar", "");
        info.created_time = getString("created_time", "");
        info.mobile = getString("mobile", "");
        info.name = getString("name", "");
        info.birth_day = getString("birth_day", "");
        info.gender = getString("gender", "");
        info.cinema_title = getString("cinema_title", "");
        info.last_cinema_id = getString("last_cinema_id", "");
        info.fans_counts = getString("fans_counts", "0");
        info.follow_counts = getString("follow_counts", "0");
        info.desc = getString("desc", "");
        info.is_cert=getString("is_cert","");
        info.cert.name=getString("cert_name","");
        info.cert.cert_status=getString("cert_status","");
        info.cert.business_license=getString("business_license","");
        info.cert.reason=getString("reason","");
        info.cert.id_card_front=getString("id_card_front","");
        info.cert.id_card_contrary=getString("id_card_contrary","");
        info.trueMobile = getString("trueMobile", "");
        return info;
    }

    /**
     * Each non-null field is written by its own putString call, so a null field keeps its previous
     * stored value.
     */
    public void setCityInfo(CityInfo info) {
        if (info.getId() != null) putString("city_id", info.getId());
        if (info.getCityCode() != null) putString("city_code", info.getCityCode());
        if (info.getCityName() != null) putString("city_name", info.getCityName());
    }

    public CityInfo getCityInfo() {
        CityInfo info = new CityInfo();
        info.setId(getString("city_id", ""));
        info.setCityCode(getString("city_code", ""));
        info.setCityName(getString("city_name", ""));
        return info;
    }

    /**
     * The list is stored as one opaque string, and the caller splits and joins it; a missing value
     * reads back as an empty string.
     */
    public void setHistoryCityList(String list) {
        putString("history_city_list", list);
    }

    public String getHistoryCityList() {
        return getString("history_city_list", "");
    }

    public void setSearchList(String list) {
        putString("search_list", list);
    }

    public String getSearchList() {
        return getString("search_list", "");
    }

    /**
     * Removes only these seven keys and commits synchronously; id, mobile, name, city, certificate
     * and the other profile keys stay, so getUserInfo still returns them afterwards.
     */
    public void clearUserInfo() {
        editor.remove("token");
        editor.remove("nickname");
        editor.remove("remain");
        editor.remove("score");
        editor.remove("avatar");
        editor.remove("created_time");
        editor.remove("trueMobile");
        editor.commit();
    }


}
