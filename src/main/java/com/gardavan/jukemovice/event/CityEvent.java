/*
 * Message object carrying a CityInfo and a change-city flag; both are set in the constructor and
 * can be replaced later through the setters, so any holder of the same instance sees the new
 * values.
 */
package com.gardavan.jukemovice.event;

import com.gardavan.jukemovice.entity.info.CityInfo;

public class CityEvent {
    private CityInfo cityInfo;
    private boolean isChangeCity;

    public CityEvent(CityInfo cityInfo, boolean isChangeCity) {
        this.cityInfo = cityInfo;
        this.isChangeCity = isChangeCity;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public boolean isChangeCity() {
        return isChangeCity;
    }

    public void setChangeCity(boolean changeCity) {
        isChangeCity = changeCity;
    }
}
