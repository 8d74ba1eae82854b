package com.sdk.address.address.storage;

/** A city whose POIs the local store holds: the city id (the row key) and when its data was saved. */
public class SingleCityData {
    private Long id;
    private Long saveEndTime;

    public SingleCityData() {
    }

    public SingleCityData(Long id, Long saveEndTime) {
        this.id = id;
        this.saveEndTime = saveEndTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSaveEndTime() {
        return saveEndTime;
    }

    public void setSaveEndTime(Long saveEndTime) {
        this.saveEndTime = saveEndTime;
    }
}
