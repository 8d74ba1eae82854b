/*
 * Plain data holder for a single poi footprint row, carrying an id, display fields, source, city,
 * time, language, state, a poi JSON string and a recId. Its fields are set through the full
 * constructor or the setters and read back through the getters. No method here validates or
 * transforms a value.
 */
package com.sdk.poibase.data;

public class PoiFootprint {

    /**
     * Boxed, so unlike the other numeric fields it can be null.
     */
    private Long id;
    private String name;
    private String address;
    private String source;
    private int cityId;
    private long time;
    private String lang;
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private int state;
    /**
     * Kept as raw text; nothing in this class parses or checks it.
     */
    private String poiJson;
    private String recId;

    public PoiFootprint() {
    }

    /**
     * Assigns all ten fields in their declaration order, so the arguments must be passed in that
     * same order.
     */
    public PoiFootprint(Long id, String name, String address, String source, int cityId, long time, String lang, int state, String poiJson, String recId) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.source = source;
        this.cityId = cityId;
        this.time = time;
        this.lang = lang;
        this.state = state;
        this.poiJson = poiJson;
        this.recId = recId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPoiJson() {
        return poiJson;
    }

    public void setPoiJson(String poiJson) {
        this.poiJson = poiJson;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }
}
