package com.didi.sdk.keyreport.reportparameter.input;

import com.didi.sdk.keyreport.service.ReportListener;

/**
 * The key-report kit's fixed report data: who reports, from which
 * app and device, and the display mode of the report pages.
 */
public class FixInfo {
    private final String imei;
    private final String requesterType;
    private final String phone;
    private final String productId;
    private final String userId;
    private final String userType;
    private final String appType;
    private final String configProductId;
    private final String appVersion;
    private final String configAccKey;
    private final String cityId;
    private final String accessKey;
    private final String routeId;
    private final String deviceId;
    private final String platform;
    private final String role;
    private final String bizType;
    private final String token;
    private final String appKey;
    private final String uid;
    private final String source;
    private final String accKey;
    private final String query;
    private final String lng;
    private final String lat;
    private final String addressType;
    private final int platformType;
    private boolean nightMode;
    private boolean defaultNightMode;
    private String sdkVersion;
    private ReportListener listener;

    public FixInfo(Builder builder) {
        this.imei = builder.imei;
        this.requesterType = builder.requesterType;
        this.phone = builder.phone;
        this.productId = builder.productId;
        this.userId = builder.userId;
        this.userType = builder.userType;
        this.appType = builder.appType;
        this.configProductId = builder.configProductId;
        this.appVersion = builder.appVersion;
        this.configAccKey = builder.configAccKey;
        this.cityId = builder.cityId;
        this.accessKey = builder.accessKey;
        this.routeId = builder.routeId;
        this.deviceId = builder.deviceId;
        this.platform = builder.platform;
        this.role = builder.role;
        this.bizType = builder.bizType;
        this.token = builder.token;
        this.appKey = builder.appKey;
        this.uid = builder.uid;
        this.source = builder.source;
        this.accKey = builder.accKey;
        this.query = builder.query;
        this.lng = builder.lng;
        this.lat = builder.lat;
        this.addressType = builder.addressType;
        this.platformType = builder.platformType;
    }

    public String getAccKey() {
        return accKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductId() {
        return productId;
    }

    public String getRequesterType() {
        return requesterType;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setDefaultNightMode(boolean defaultNightMode) {
        this.defaultNightMode = defaultNightMode;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /** Who hears each report sent with this reporter's data. */
    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public ReportListener getListener() {
        return listener;
    }

    public static class Builder {
        private String imei;
        private String requesterType;
        private String phone;
        private String productId;
        private String userId;
        private String userType;
        private String appType;
        private String configProductId;
        private String appVersion;
        private String configAccKey;
        private String cityId;
        private String accessKey;
        private String routeId;
        private String deviceId;
        private String platform;
        private String role;
        private String bizType;
        private String token;
        private String appKey;
        private String uid;
        private String source;
        private String accKey;
        private String query;
        private String lng;
        private String lat;
        private String addressType;
        private int platformType;

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setRequesterType(String requesterType) {
            this.requesterType = requesterType;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserType(String userType) {
            this.userType = userType;
            return this;
        }

        public Builder setAppType(String appType) {
            this.appType = appType;
            return this;
        }

        public Builder setConfigProductId(String configProductId) {
            this.configProductId = configProductId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setConfigAccKey(String configAccKey) {
            this.configAccKey = configAccKey;
            return this;
        }

        public Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setAccessKey(String accessKey) {
            this.accessKey = accessKey;
            return this;
        }

        public Builder setRouteId(String routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setRole(String role) {
            this.role = role;
            return this;
        }

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setAccKey(String accKey) {
            this.accKey = accKey;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setLng(String lng) {
            this.lng = lng;
            return this;
        }

        public Builder setLat(String lat) {
            this.lat = lat;
            return this;
        }

        public Builder setAddressType(String addressType) {
            this.addressType = addressType;
            return this;
        }

        public Builder setPlatformType(int platformType) {
            this.platformType = platformType;
            return this;
        }

        public FixInfo build() {
            return new FixInfo(this);
        }
    }
}
