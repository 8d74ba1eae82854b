/*
 * Typed, defaulting reads over a raw, possibly null Map of configuration values. Every getter goes
 * through getValue, so a null map or a missing or null entry yields the caller's default, and
 * numbers may be stored either as Number or as numeric String.
 */
package com.didi.payment.base.hundredthirtysixskgzs;

import java.util.Map;

public class MapConfig {
    private Map map;

    public MapConfig(Map map) {
        this.map = map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    public double getDouble(String key, double defValue) {
        Object obj = getValue(key);
        if (obj == null) {
            return defValue;
        }

        if (obj instanceof Number) {
            return ((Number) obj).doubleValue();
        } else if (obj instanceof String) {
            try {
                return Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        return defValue;
    }

    public long getLong(String key, long defValue) {
        Object obj = getValue(key);
        if (obj == null) {
            return defValue;
        }

        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        } else if (obj instanceof String) {
            try {
                // Strings are parsed as doubles and truncated toward zero, so "3.9" gives 3 and
                // "-2.5" gives -2.
                return (long) Double.parseDouble((String) obj);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        return defValue;
    }

    public int getInt(String key, int defValue) {
        // The long is narrowed without a range check, so 4294967297 becomes 1.
        return (int) getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        Object obj = getValue(key);
        // Non-string values are rendered with toString, so an Integer 5 gives "5".
        return obj == null ? defValue : obj.toString();
    }

    public Map getMap(String key) {
        Object obj = getValue(key);
        // Anything other than a Map, including null, gives null.
        if (!(obj instanceof Map)) {
            return null;
        }

        return (Map) obj;
    }

    public boolean containsKey(String key) {
        // A key mapped to null counts as absent.
        return map != null && map.get(key) != null;
    }

    public Object getValue(String key) {
        return map == null ? null : map.get(key);
    }
}
