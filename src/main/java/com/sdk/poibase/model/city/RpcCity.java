package com.sdk.poibase.model.city;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * A city of the city list: id, names, the index group it is listed under and its centre.
 */
public class RpcCity implements Serializable {
    public int cityId;
    public String name;
    public String group;
    public double lat;
    public double lng;
    public String coordinate_type;
    public String country_name;
    public String extra_city_name;
    public String extra_country_name;
    /** 1 for a city of the hot list. */
    public int is_hot;

    public boolean isHotCity() {
        return is_hot == 1;
    }

    /** A city abroad carries the name of its country. */
    public boolean isForeignCity() {
        return !TextUtils.isEmpty(country_name);
    }

    public boolean hasExtraCity() {
        return !TextUtils.isEmpty(extra_city_name);
    }

    /** Whether the name, the extra name or the group contains the key, ignoring case. */
    public boolean matches(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        return contains(name, k) || contains(extra_city_name, k) || contains(group, k);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
