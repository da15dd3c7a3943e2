/*
 * Pairs a province with a city as one message; the constructor checks neither, so either may be
 * null.
 */
package com.gardavan.jukemovice.event;

public class ProvinceCityEvent {
    private String province;
    private String city;

    public ProvinceCityEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
