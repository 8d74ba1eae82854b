/*
 * String key constants for driver-side settings, added to the base keys inherited from
 * PreferenceKeys. Fields in an interface are implicitly public static final, so every reference
 * reads the same fixed value.
 */
package com.peltelin.driver;

/**
 * 司机端配置项的key
 */
public interface DriverPreferenceKeys extends PreferenceKeys {

    String uploadUrlCheckToggle = "driver_upload_url_check_toggle";

    String entranceActivity = "driver_entrance_activity";
    String startTargetActivity = "driver_start_target_activity";

    String floatViewToggle = "driver_float_view_toggle";

    String noWriteSdcardPermissionAlertText = "no_write_sdcard_permission_alertText";
    String nopermissionAlertText = "nopermission_alertText";

    /**
     * Unlike the driver_ keys above, this stored string has its own prefix, so lookups must use it
     * exactly as written.
     */
    String goingEndchargePolicy = "hh_driver_going_endcharge_policy";

    /*订单*/
    String driverOrderServingFinish = "driver_order_serving_finish";
    String h5EntranceUrl = "h5_entrance_url";//h5入口的url


    String timeOfEntrySavePowerMode = "time_of_entry_save_power_mode";

    String checkLocationPermissionToggle = "driver_check_location_permission_toggle";

    String androidAudioUploadService = "driver_android_audio_upload_service";

    //录音时是否有麦克风权限提示开关
    String microphoneNopermissionAlertTextToggle = "driver_microphone_nopermission_alertText_toggle";

    //司机端恢复行程
    String recoveryTravel = "driver_recovery_travel";

}
