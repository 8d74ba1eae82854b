package com.sdk.address.address.storage;

/**
 * A city whose POIs the local store holds: the city id (the row key), when its data was last saved,
 * when its recommendations (poiTime) and its suggestions (sugTime) were saved, and their search id.
 */
public class SingleCityData {
    private Long id;
    private Long saveEndTime;
    private long sugTime;
    private long poiTime;
    private String searchId;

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

    public long getSugTime() {
        return sugTime;
    }

    /** Also the record's last save time, which orders the cities (oldest is dropped first). */
    public void setSugTime(long sugTime) {
        this.sugTime = sugTime;
        this.saveEndTime = sugTime;
    }

    public long getPoiTime() {
        return poiTime;
    }

    public void setPoiTime(long poiTime) {
        this.poiTime = poiTime;
        this.saveEndTime = poiTime;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /** Removes this city's row from the store. */
    public void delete() {
        PoiSelectorDataManager.getInstance().deleteSingleCityData(id);
    }
}
