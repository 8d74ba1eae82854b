package com.didi.sdk.map.common.base.model;

/** A pin's city: its name and id, as the address that put the pin there gave them. */
public class CityInfo {
    private final String cityName;
    private final int cityId;

    public CityInfo(String cityName, int cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityId() {
        return cityId;
    }
}
