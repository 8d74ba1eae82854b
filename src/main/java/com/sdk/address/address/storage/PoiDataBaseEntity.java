/*
 * Holds one stored point of interest as a plain mutable row: coordinates, names, address parts,
 * category, a type code, the city id it was requested for, a phone number, an end time and two
 * free-form text fields. Each field has a matching getter and setter, and PoiSelectorDataManager
 * reads and writes instances through the generated PoiDataBaseEntityDao.
 */
package com.sdk.address.address.storage;

/**
 * Poi 参配信息
 */
public class PoiDataBaseEntity {

    /**
     * The id, the coordinates and saveEndTime are boxed, so they may be null, while the int fields
     * default to 0 when the no-argument constructor is used.
     */
    private Long id;
    private Double latitude;
    private Double longitude;
    private String displayName;
    /**
     * PoiSelectorDataManager.deletePoiItem matches this value by equality and removes every row
     * that carries it.
     */
    private String poiId;
    private String address;
    private String district;
    private String city;
    private String category;

    private String extraInfo;
    private String extraData;
    /**
     * addressType, requestCityId and phoneNum are the equality filters in the manager's typed
     * lookups; requestCityId alone selects a city's rows in getPoiList and deletePoiListByCity.
     */
    private int addressType;
    private Long saveEndTime;
    private int requestCityId;
    private String phoneNum;


    /**
     * Leaves every reference field null and both int fields at 0.
     */
    public PoiDataBaseEntity() {
    }

    /**
     * Parameter order differs from field order: poiId comes before displayName, addressType,
     * phoneNum, saveEndTime and requestCityId follow category, and extraInfo and extraData come
     * last, so positional callers must follow this signature, not the field list.
     */
    public PoiDataBaseEntity(Long id, Double latitude, Double longitude, String poiId, String displayName,
            String address, String district, String city, String category, int addressType, String phoneNum,
            Long saveEndTime, int requestCityId, String extraInfo, String extraData) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.poiId = poiId;
        this.displayName = displayName;
        this.address = address;
        this.district = district;
        this.city = city;
        this.category = category;
        this.addressType = addressType;
        this.phoneNum = phoneNum;
        this.saveEndTime = saveEndTime;
        this.requestCityId = requestCityId;
        this.extraInfo = extraInfo;
        this.extraData = extraData;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }


    public String getPoiId() {
        return this.poiId;
    }


    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public int getAddressType() {
        return this.addressType;
    }


    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }


    public Long getSaveEndTime() {
        return this.saveEndTime;
    }


    public void setSaveEndTime(Long saveEndTime) {
        this.saveEndTime = saveEndTime;
    }

    public String getExtraData() {
        return this.extraData;
    }


    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }


    public int getRequestCityId() {
        return this.requestCityId;
    }


    public void setRequestCityId(int requestCityId) {
        this.requestCityId = requestCityId;
    }


    public String getPhoneNum() {
        return this.phoneNum;
    }


    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }


}
