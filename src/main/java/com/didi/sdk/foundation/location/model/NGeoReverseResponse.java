package com.didi.sdk.foundation.location.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The answer of a reverse-geocode lookup: the city and county of a position.
 */
public class NGeoReverseResponse extends BaseNetResponse {
    public String cityId;
    public String cityName;
    public String countyName;
    public String country;
    public String displayName;
    public Data data;

    public static class Data {
        public String cityId;
        public String countyId;
        public String countyName;
    }
}
