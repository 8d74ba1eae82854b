package com.lorsavia.wanxiang.jolt.bean;

/**
 * The jolt rule engine kit's GeoLocation.
 */
public class GeoLocation {
    private Double lat;
    private Double lng;
    private Long timestamp;

    public Double getLat() { return lat; }
    public Double getLng() { return lng; }
    public Long getTimestamp() { return timestamp; }

    public static Builder builder() { return new Builder(); }

    @Override
    public String toString() { return "GeoLocation{lat=" + lat + ", lng=" + lng + ", timestamp=" + timestamp + "}"; }

    public static class Builder {
        private final GeoLocation location = new GeoLocation();
        public Builder latitude(double lat) { location.lat = lat; return this; }
        public Builder longitude(double lng) { location.lng = lng; return this; }
        public Builder timeStamp(long timestamp) { location.timestamp = timestamp; return this; }
        public GeoLocation build() { return location; }
    }
}
