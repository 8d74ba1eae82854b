package com.sdk.poibase.model;

import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Where a POI is and what it is called: id, names, address, city and country, coordinates (with
 * their coordinate type), the request that found it and its pick-up details.
 */
public class RpcPoiBaseInfo implements Serializable, Cloneable {
    public String poi_id;
    public String displayname;
    public String short_name;
    public String fullname;
    public String address;
    public String addressAll;
    public int city_id;
    public String city_name;
    public int countryId;
    public String countryCode;
    public String canonicalCountryCode;
    public double lat;
    public double lng;
    public String coordinate_type;
    public String srctag;
    public String searchId;
    public String recId;
    public String specialPoiTag;
    public String categoryCode;
    /** The POI's category name. */
    public String category;
    public int is_recommend_absorb;
    /** The POI's priority among the bubbles around a pin: a heavier one is kept where two overlap. */
    public int weight;
    public int walkDistance;
    public int walkTime;
    public int textType;
    public int confirmPop;
    public String confirmPopReason;
    public int countDownTime;
    /** The POI's kind, such as a station or an airport. */
    public String type;
    /** The tags shown beside the name; the first is tracked. */
    public ArrayList<RpcPoiBaseInfoTag> poi_tag;

    /** A field-by-field copy. */
    public RpcPoiBaseInfo copy() {
        try {
            return (RpcPoiBaseInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The city this POI lies in, with the POI's coordinates. */
    public RpcCity getCity() {
        RpcCity city = new RpcCity();
        city.cityId = city_id;
        city.name = city_name;
        city.lat = lat;
        city.lng = lng;
        city.coordinate_type = coordinate_type;
        return city;
    }

    /** Same as getCity. */
    public RpcCity getRpcCity() {
        return getCity();
    }
}
