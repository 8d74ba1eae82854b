/*
 * Holds one stored POI record as a mutable bean with no logic beyond plain getters and setters. A
 * sixteen-argument constructor fills the first block of fields, from id through note, and the
 * no-argument constructor leaves every field at its default. A second block, from poiId through
 * poiJson, is filled only through its setters. No method checks, converts or links values, so
 * nulls, zeros and mismatched fields are stored exactly as given.
 */
package com.sdk.poibase.data;

public class PoiRecord {

    /**
     * Boxed Long, so unlike the primitive fields it can hold null, and the no-argument constructor
     * leaves it null.
     */
    private Long id;

    // 名称
    private String name;

    // 城市
    private String city;

    // 别名
    private String alias;

    // 类型
    private int type;

    /**
     * This timestamp is separate from the time field below, and the full constructor sets only
     * this one.
     */
    private long timestamp;

    // 来源
    private String source;

    // 优先级
    private int priority;

    // tag
    private String tag;

    // 描述
    private String description;

    // 拓展字段
    private String extra;

    /**
     * Starts at 0 unless set, and nothing in this class increments it.
     */
    private int count;

    private String region;

    private String remark;

    // 标识
    private int flags;

    private String note;

    /**
     * Copies each argument straight into its matching field with no validation. The
     * poiId-to-poiJson block is left at null or 0 and has to be filled through setters afterwards.
     */
    public PoiRecord(Long id, String name,
                     String city, String alias, int type,
                     long timestamp, String source, int priority,
                     String tag, String description, String extra,
                     int count, String region, String remark,
                     int flags, String note) {
        this.id = id;
        this.name = name;
        this.city = city;
        this.alias = alias;
        this.type = type;
        this.timestamp = timestamp;
        this.source = source;
        this.priority = priority;
        this.tag = tag;
        this.description = description;
        this.extra = extra;
        this.count = count;
        this.region = region;
        this.remark = remark;
        this.flags = flags;
        this.note = note;
    }

    /**
     * Leaves strings and id null and numeric fields 0, so each value must come from the setters.
     */
    public PoiRecord() {}


    /**
     * May return null, for example on a record built with the no-argument constructor that never
     * had setId called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads only this field, never time, so the two can disagree on a given record.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    // The stored POI: its id, address and city, the address type (category), the business it was kept for
    // (scene), its sync state, save time in seconds and the whole POI as JSON.
    private String poiId;
    private String address;
    /**
     * This int code is separate from the city string above, and the two are set independently with
     * nothing keeping them in agreement.
     */
    private int cityId;
    private int category;
    private String scene;
    private int state;
    private String recId;
    private long time;
    /**
     * Holds the whole POI as JSON text. Nothing here keeps it in step with poiId, address or the
     * other fields, so each must be set on its own.
     */
    private String poiJson;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    /**
     * Returns the seconds-based save time, not timestamp. A record saved at 1,000 seconds returns
     * 1000 here, whatever timestamp holds.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Returned as stored text, and any parsing back into a POI is left to the caller.
     */
    public String getPoiJson() {
        return poiJson;
    }

    public void setPoiJson(String poiJson) {
        this.poiJson = poiJson;
    }
}
