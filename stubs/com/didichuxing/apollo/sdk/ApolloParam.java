/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The parameters of a toggle, read by key. */
public class ApolloParam implements IExperiment, ApolloExperimentSdk {
    private final String name;
    private final Map<String, Object> values;

    public ApolloParam(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, Object>(values));
    }

    @Override
    public String getName() {
        return name;
    }

    public Map<String, Object> getAll() {
        return values;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getParam(String key, T defaultValue) {
        Object v = values.get(key);
        if (v == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(v)) {
            return (T) v;
        }
        String s = String.valueOf(v);
        try {
            if (defaultValue instanceof String) {
                return (T) s;
            }
            if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf((int) Double.parseDouble(s));
            }
            if (defaultValue instanceof Long) {
                return (T) Long.valueOf((long) Double.parseDouble(s));
            }
            if (defaultValue instanceof Double) {
                return (T) Double.valueOf(s);
            }
            if (defaultValue instanceof Float) {
                return (T) Float.valueOf(s);
            }
            if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(s);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    public <T> T get(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    public long getLongParam(String key, long defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public String getStringParam(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public int getIntParam(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }
}
