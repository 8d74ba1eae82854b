/*
 * Collects device, app, timing, route, location and session values for a single report through a
 * fluent builder. Each setter stores one value and returns the same builder, and build() passes
 * that builder to the constructor, which copies each value across. Fields that are never set keep
 * Java defaults (null, 0, 0.0), and the platform is fixed to "Android" rather than taken from the
 * builder.
 */
package com.didi.nav.sdk.driver.report;

import java.util.List;

public class DriverReport {
    /**
     * Initialised here and never assigned by the constructor, so every report carries this value
     * whatever the builder holds.
     */
    private String platform = "Android";
    private String osVersion;
    private String appVersion;
    private int deviceType;
    private String deviceId;
    private String phoneModel;
    private String brand;
    private String manufacturer;
    private long createTime;
    private int sourceType;
    private long startTime;
    private long endTime;
    /**
     * Stored exactly as given and not derived from startTime and endTime, so the caller must keep
     * the three values consistent.
     */
    private long duration;
    private List<Integer> routeIds;
    private List<Integer> tagIds;
    private float speed;
    private double longitude;
    private double accuracy;
    private float altitude;
    private float bearing;
    private String carrier;
    private String country;
    private int screenWidth;
    private int screenHeight;
    private String sessionId;
    private String userId;

    /**
     * A report can also be made directly from a Builder; passing null throws NullPointerException
     * on the first field read. Scalar and String values are a snapshot at call time, so later
     * setter calls on the same builder do not change this report, except through the shared lists.
     */
    public DriverReport(Builder builder) {
        this.osVersion = builder.osVersion;
        this.appVersion = builder.appVersion;
        this.deviceType = builder.deviceType;
        this.deviceId = builder.deviceId;
        this.phoneModel = builder.phoneModel;
        this.brand = builder.brand;
        this.manufacturer = builder.manufacturer;
        this.createTime = builder.createTime;
        this.sourceType = builder.sourceType;
        this.startTime = builder.startTime;
        // endTime is filled from the builder's timestamp because the builder has no endTime field,
        // so setTimestamp is the only way to set it.
        this.endTime = builder.timestamp;
        this.duration = builder.duration;
        // Only the list references are copied, not the lists. Later changes to a passed list show
        // up in this report and in every other report built from the same builder.
        this.routeIds = builder.routeIds;
        this.tagIds = builder.tagIds;
        this.speed = builder.speed;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
        this.altitude = builder.altitude;
        this.bearing = builder.bearing;
        this.carrier = builder.carrier;
        this.country = builder.country;
        this.screenWidth = builder.screenWidth;
        this.screenHeight = builder.screenHeight;
        this.sessionId = builder.sessionId;
        this.userId = builder.userId;
    }

    /**
     * Setters may be called in any order and any number of times, and the last value set wins.
     */
    public static class Builder {
        private String osVersion;
        private String appVersion;
        private int deviceType;
        private String deviceId;
        private String phoneModel;
        private String brand;
        private String manufacturer;
        private long createTime;
        private int sourceType;
        private long startTime;
        private long timestamp;
        private long duration;
        private List<Integer> routeIds;
        private List<Integer> tagIds;
        private float speed;
        private double longitude;
        private double accuracy;
        private float altitude;
        private float bearing;
        private String carrier;
        private String country;
        private int screenWidth;
        private int screenHeight;
        private String sessionId;
        private String userId;

        public Builder() {
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Supplies the value that becomes the report's endTime.
         */
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Keeps the caller's list as it is, including null, without copying it.
         */
        public Builder setRouteIds(List<Integer> routeIds) {
            this.routeIds = routeIds;
            return this;
        }

        public Builder setTagIds(List<Integer> tagIds) {
            this.tagIds = tagIds;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setAccuracy(double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setAltitude(float altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        public Builder setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Can be called repeatedly. Each call returns a new report with the builder's current
         * values, so one builder can serve as a template for several reports.
         */
        public DriverReport build() {
            return new DriverReport(this);
        }
    }
}
