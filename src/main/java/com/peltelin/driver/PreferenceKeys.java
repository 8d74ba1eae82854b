/*
 * Base set of setting-key strings, all implicitly public static final. DriverPreferenceKeys
 * extends this interface, so both key sets resolve through that one type.
 */
package com.peltelin.driver;

/**
 * 应用配置偏好名
 */
public interface PreferenceKeys {

    String timeInterval = "time_interval";
    /**
     * The stored value uses camel case, not the underscore style of the other keys, and must be
     * matched exactly.
     */
    String timeSpeedParam = "timeSpeedParam";

    String updateCityIdConfig = "driver_update_city_id_config";

    String daemonToggle = "driver_daemon_toggle";

    String preferencesOptimization = "driver_preferences_optimization";

    String audioPlayTimeoutParam = "DComponet_Audio_play_timeout_param";

    String apiLog = "api_log";
    String dbWalModeToggle = "driver_db_wal_mode_toggle";

    String uploadLocationMaxNumber = "driver_upload_location_max_number";

    String idcDegradeToggle = "driver_idcDegrade_toggle";

}
