/*
 * Gson reads the list key into RealNameInfo entries and renames real_name, mobile and
 * id_card_number to name, phone and code.
 */
package com.gardavan.jukemovice.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 实名认证信息
 */

public class RealNameBean {

    @SerializedName(value = "list")
    public List<RealNameInfo> realNameList;

    public static class RealNameInfo {

        public long created_time;
        public long update_time;
        public int type;
        public boolean isSelect = false;
        public String id;
        @SerializedName(value = "real_name")
        public String name;
        @SerializedName(value = "mobile")
        public String phone;
        @SerializedName(value = "id_card_number")
        public String code;

        /**
         * Sets only name, phone and code; every other field keeps its Java default of 0, false or
         * null.
         */
        public RealNameInfo(String name, String phone, String code) {
            this.name = name;
            this.phone = phone;
            this.code = code;
        }
    }
}
