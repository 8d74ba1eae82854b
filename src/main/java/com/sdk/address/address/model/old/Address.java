package com.sdk.address.address.model.old;

import java.io.Serializable;

/**
 * A departure point as the departure confirm pages keep it: the POI's names, place and city, where
 * it came from (search id, source tag), whether the server recommended it, and its fence.
 */
public class Address implements Serializable {
    public String uid;
    public String displayName;
    public String address;
    public String fullName;
    public double latitude;
    public double longitude;
    public String srcTag;
    /** The coordinate system, as CoordinateUtil.toCoType gives it. */
    public int cotype;
    public int weight;
    public int cityId;
    public String cityName;
    public String language;
    /** 1 when the server recommended the point. */
    public int isRecommendTag;
    public int[] geofence;
    public String searchId;
    /** The special POIs (airport terminals and the like) the point belongs to. */
    public String airportStr;
    public String category;
    public String categoryCode;
    public String rawtag;

    public int getIsRecommendTag() {
        return isRecommendTag;
    }
}
