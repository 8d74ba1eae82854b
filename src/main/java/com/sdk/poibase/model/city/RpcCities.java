package com.sdk.poibase.model.city;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The city list's answer: its version and the cities grouped under their index letters.
 */
public class RpcCities implements Serializable {
    public int errno;
    public String errmsg;
    public int version;
    public ArrayList<CityGroup> groups;

    /** One index group: its name and its cities. */
    public static class CityGroup implements Serializable {
        public String name;
        public ArrayList<RpcCity> cities;
    }

    /** Every city in group order, each carrying the name of its group. */
    public ArrayList<RpcCity> getAllCities(Context context) {
        ArrayList<RpcCity> all = new ArrayList<>();
        if (groups == null) {
            return all;
        }
        for (CityGroup group : groups) {
            if (group == null || group.cities == null) {
                continue;
            }
            for (RpcCity city : group.cities) {
                if (city != null) {
                    city.group = group.name;
                    all.add(city);
                }
            }
        }
        return all;
    }

    /**
     * The cities a page lists: the server answers the list of the product and access key that asked,
     * so every city of it is listed; the page itself splits hot cities off when it gathers them.
     */
    public ArrayList<RpcCity> filterCities(Context context, int productId, boolean isGatherCity, boolean isShowAllCity) {
        return getAllCities(context);
    }
}
