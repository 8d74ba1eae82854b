/*
 * Collects constants shared across the library: configuration keys and integer sizes under Config,
 * preference keys and file or provider names at top level, and small integer code sets in nested
 * interfaces. Fields of the nested interfaces are implicitly public static final. SessionInfo
 * appends driverCountryKey and driverCoordinateKey to a driver id to form its preference keys. It
 * also compares the context's biz type with HitchhikingConfig.hitchhikingBizType.
 */
package com.didichuxing.tracklib.hundredthirtysixqveafzck;

public class TrackConstants {

    /**
     * String keys plus integer buffer sizes, counts and flags; the buffer sizes range from 0x10
     * (16) to 0x400 (1024).
     */
    public interface Config {
        String commonLimitKey = "omega_limit_common";
        String heartBeatLimitKey = "omega_limit_heart_beat";
        String bizConfigKey = "tracks_biz_config_android";
        String openConfigMapKey = "tracks_open_config_map_android";
        String configLimitMapKey = "tracks_config_limit_map";

        String exemptDistractionKey = "tracks_open_exempt_distraction";

        String sensorModelConfigKey = "tracks_sensor_model_config";

        String networkCacheKey = "enable_network_cache";

        String enableLogKey = "enable_log";

        int sensorBufferSize = 0x20;

        int versionFlag = 0x1;

        int dataVersionFlag = 0x1;

        int itemCount = 0x8;

        int ntpFilterLevel = 0x1;

        int batchBufferSize = 0x20;

        int bumpBufferSize = 0x80;

        int bizTypeCode = 0x2;

        int maxBufferSize = 0x400;

        int retryCount = 0x4;

        int cacheFlag = 0x1;

        int mediumBufferSize = 0x200;

        int smallBufferSize = 0x10;
        int largeBufferSize = 0x100;
        int pendingBufferSize = 0x40;
    }

    public static final String warnDataKey = "SP_KEY_WARN_DATA";

    public static final String warnDataVersionKey = "SP_KEY_WARN_DATA_VERSION";

    /**
     * SessionInfo appends this and driverCoordinateKey to a driver id before KeyUtils.encodeKey,
     * so each driver has separate stored entries.
     */
    public static final String driverCountryKey = "SP_KEY_DRIVER_COUNTRY";

    public static final String driverCoordinateKey = "SP_KEY_DRIVER_COORDINATE";

    public static final String driverInfoKey = "SP_DRIVER_INFO";

    public static final String driverNameKey = "SP_DRIVER_NAME";

    public static final String deviceIdColumn = "COLUMN_DEVICE_ID";

    public static final String deviceIdName = "device_id";

    public static final String versionName = "CJ-1.0.0";

    public static final String callRecordKey = "SP_CALL_RECORD";

    public static final String charsetName = "UTF-8";

    public static final String defaultValue = "-1";

    public static final String lastWarnCityKey = "SP_KEY_LAST_WARN_WARNING_CITY";

    /**
     * Begins and ends with a slash, so joining it between a directory and deviceIdFileName needs
     * no extra separator.
     */
    public static final String securityTrackerDir = "/security_tracker/";

    public static final String deviceIdFileName = "device_id.txt";

    /**
     * Starts with a dot, so appending it to a package name yields a dotted authority.
     */
    public static final String deviceIdAuthoritySuffix = ".provider.securitytracker.deviceid";

    public static final String eventPhoneKey = "SP_EVENT_PHONE";

    public static final String eventBackgroundKey = "SP_EVENT_BACKGROUND";

    public interface StorageNames {
        String requestsStoreName = "security_tracker_requests";
        String databaseName = "security_tracker_database";
    }

    public interface MmkvStore {
        String storeName = "security_tracker_mmkv";
    }

    /**
     * OFF is 1 and ON is 2, so 0 matches neither state; ToggleState uses the same values.
     */
    public interface SwitchState {
        int OFF = 1;
        int ON = 2;
    }

    /**
     * Consecutive codes 0 through 5, with idle at 0.
     */
    public interface CallStatus {
        int idle = 0;
        int dialing = 1;
        int connected = 2;
        int ringing = 3;
        int ended = 4;
        int missed = 5;
    }

    public interface LimitConfig {
        int batchLimit = 10;
        int maxRetries = 3;
        int timeoutMillis = 5000;
    }

    public interface LogLevels {
        int LEVEL_ONE = 1;
        int LEVEL_TWO = 2;
        int LEVEL_THREE = 3;
    }

    public interface ToggleState {
        int OFF = 1;
        int ON = 2;
    }

    /**
     * Codes 0 through 4 are consecutive, and unexpected is set apart at 9.
     */
    public interface NetworkErrorType {
        int none = 0;
        int cancelled = 1;
        int serverError = 2;
        int networkError = 3;
        int timeout = 4;
        int unexpected = 9;
    }

    /**
     * A normal band of ±100 sits inside an outer band of ±200, both centred on neutral 0.
     */
    public interface ScoreThresholds {
        int lowerBound = -200;
        int upperBound = 200;
        int lowerNormal = -100;
        int upperNormal = 100;
        int neutral = 0;
    }

    /**
     * Success is 0, named failures are positive, and unknownError and notSupported are negative.
     */
    public interface ErrorCode{
        int success = 0;
        int invalidInput = 1;
        int notFound = 2;
        int permissionDenied = 3;
        int serverError = 4;
        int unknownError = -1;
        int notSupported = -2;
    }

    /**
     * notStarted is -1 and no state uses 0, so an int left at its default 0 is not a valid journey
     * state.
     */
    public interface JourneyState {
        int notStarted = -1;
        int started = 1;
        int resumed = 2;
        int paused = 3;
        int finished = 4;
    }

    /**
     * Compared with the context's biz type in SessionInfo.init. Together with the hitchhiking app
     * source, a match makes getDriverKey prefix the driver id with C.
     */
    public interface HitchhikingConfig {
        int hitchhikingBizType = 0x103;
    }
}
