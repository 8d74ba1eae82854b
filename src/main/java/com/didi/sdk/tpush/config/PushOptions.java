/*
 * Connection options for the push client, built through a Builder with chained setters and read
 * afterwards through public fields. The PushOptions constructor copies every builder field once,
 * so later builder changes do not reach an options object already built. DeviceInfo gathers device
 * identifiers, the OS release and the network type from a Context, and its result is stored in the
 * options through setDeviceInfo. build checks nothing: any value never set stays null for
 * references and 0 or 0.0 for numbers, so an unset position reads as latitude and longitude 0.0.
 */
package com.didi.sdk.tpush.config;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.SystemInfoUtil;
import com.didichuxing.security.safecollector.DeviceInfoCollector;

public final class PushOptions {
    public Context context;
    public String appKey;
    public String appSecret;
    public int versionCode;
    public String channel;
    public ServerAddress primaryServer;
    public ServerAddress backupServer;
    public String token;
    public String userId;
    public DeviceInfo deviceInfo;
    public double latitude;
    public double longitude;

    public PushOptions(Builder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.versionCode = builder.versionCode;
        this.channel = builder.channel;
        this.primaryServer = builder.primaryServer;
        this.backupServer = builder.backupServer;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.token = builder.token;
        this.userId = builder.userId;
        this.deviceInfo = builder.deviceInfo;
    }

    public static class Builder {
        public Context context;
        public String appKey;
        public String appSecret;
        public int versionCode;
        public String channel;
        public ServerAddress primaryServer;
        public ServerAddress backupServer;
        public double latitude;
        public double longitude;
        /**
         * Unlike most builder fields, token and userId are private, so callers can set them only
         * through setToken and setUserId.
         */
        private String token;
        private String userId;
        public DeviceInfo deviceInfo;

        public Builder() {}

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setBackupServer(ServerAddress backupServer) {
            this.backupServer = backupServer;
            return this;
        }

        public Builder setPrimaryServer(ServerAddress primaryServer) {
            this.primaryServer = primaryServer;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new object, so one builder can
         * produce several option sets with different settings.
         */
        public PushOptions build() {
            return new PushOptions(this);
        }
    }

    public static class DeviceInfo {
        public String platform;
        public String deviceId;
        public String[] ids;
        public String serialNumber;
        public String imei;
        public String osVersion;
        public String networkType;

        public static DeviceInfo create(Context context) {
            DeviceInfo info = new DeviceInfo();
            // Index 0 is read as the IMEI and index 1 as the serial, so the returned array must
            // hold at least two entries or the reads below throw.
            String[] imeiAndSerial = SystemInfoUtil.getDeviceIds(context);
            info.platform = "android";
            info.deviceId = DeviceInfoCollector.getDeviceId(context);
            // This is a separate call from the one above, so ids comes from a second lookup rather
            // than sharing the imeiAndSerial array.
            info.ids = SystemInfoUtil.getDeviceIds(context);
            // A null entry becomes an empty string, so serialNumber and imei are never null after
            // create.
            info.serialNumber = imeiAndSerial[1] == null ? "" : imeiAndSerial[1];
            info.imei = imeiAndSerial[0] == null ? "" : imeiAndSerial[0];
            info.osVersion = Build.VERSION.RELEASE;
            info.networkType = SystemInfoUtil.getNetworkType(context);
            return info;
        }
    }
}
