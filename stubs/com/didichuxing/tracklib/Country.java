package com.didichuxing.tracklib;

/**
 * Stand-in for the track kit, which no registry serves: the country a driver works in.
 */
public class Country {
    private final String code;

    public Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
