/*
 * Reads location-fusion feature settings from Apollo toggles and turns them into arrays, booleans
 * and numbers for the location code. Every toggle-backed method fetches its toggle by name on each
 * call, so its result follows the current toggle state rather than a cached copy. When a toggle is
 * off, a method returns null, a fixed boolean, a default number or a default array, depending on
 * the method. When a toggle is on, each missing parameter falls back to the default written beside
 * its name. The class keeps no state apart from its lazily created single instance, and
 * mapDeviceModel is pure string mapping.
 */
package com.didi.flp.hundredthirtysixfpxze;

import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.apollo.sdk.ToggleParams;

/**
 * {@link com.didi.flp} Apollo Flag 配置
 */

public class FlpApolloConfig {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static FlpApolloConfig instance;

    private FlpApolloConfig() {
    }

    /**
     * Synchronized on the class so that concurrent first calls cannot create two instances.
     */
    public static synchronized FlpApolloConfig getInstance() {
        if (instance == null) {
            instance = new FlpApolloConfig();
        }

        return instance;
    }

    public long[] getRequestIntervals() {
        ApolloToggle toggle = ApolloSdk.getToggle("flpsdk_nlp_request_configure");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();
            
            // Parameters are given in seconds and multiplied by 1000 into milliseconds; with every
            // default the result is {20000, 60000, 10000, 30000}, ordered normal min, normal max,
            // fusion min, fusion max.
            return new long[]{1000L * param.getLongParam("normal_min_interval", 20L),
                    1000L * param.getLongParam("normal_max_interval", 60L),
                    1000L * param.getLongParam("fusion_min_interval", 10L),
                    1000L * param.getLongParam("fusion_max_interval", 30L)};
        }

        // Null rather than defaults signals a disabled toggle, so callers must check for it before
        // indexing.
        return null;
    }

    public int[] getBtLocFilterParams() {
        ApolloToggle toggle = ApolloSdk.getToggle("flpsdk_filter_gps_using_bt_loc");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();

            // The six values come back in this fixed order and each defaults to 0; the cast
            // expects each stored parameter to be an Integer.
            return new int[]{(Integer) param.getParam("FILTER_COUNT_MAX", 0),
                    (Integer) param.getParam("FILTER_SPEED_MAX", 0),
                    (Integer) param.getParam("FILTER_HDOP_MAX", 0),
                    (Integer) param.getParam("LOC_LINE_ANGLE_CHANGED_MAX", 0),
                    (Integer) param.getParam("LOC_LINE_COUNT", 0),
                    (Integer) param.getParam("FILTER_ANGLE_MAX", 0)};
        }

        return null;
    }

    public int[] getGnssShadeParams() {
        ApolloToggle toggle = ApolloSdk.
                getToggle("flpsdk_gnss_shade_identify");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();
            return new int[]{(Integer) param.getParam("enable", 0),
                    (Integer) param.getParam("identify_time", 30),
                    (Integer) param.getParam("gnss_info_valid_time", 2),
                    (Integer) param.getParam("gnss_absolute_threshold_value", 5),
                    (Integer) param.getParam("gnss_relative_threshold_value", 4),
                    (Integer) param.getParam("gnss_relative_line_angle", 10),
                    (Integer) param.getParam("gnss_relative_change_interval", 1)};
        }
        // As with the other array getters, null means the toggle is off; when it is on and no
        // parameters are set, the result is {0, 30, 2, 5, 4, 10, 1}.
        return null;
    }

    public static long[] getBadGpsFilterParams() {
        // These defaults are returned unchanged when the toggle is off, and the enabled branch
        // falls back to the same values, so both cases give {0, 75, 100} when nothing is
        // configured.
        long[] ret = new long[]{0, 75, 100};
        ApolloToggle toggle = ApolloSdk.
                getToggle("didi_vdr_filter_bad_gps");
        if (toggle.isEnabled()) {
            // Each Integer parameter is unboxed and widened to long when it is stored.
            ret[0] = (Integer) toggle.getParams().getParam("enable", 0);
            ret[1] = (Integer) toggle.getParams().getParam("acc_limit", 75);
            ret[2] = (Integer) toggle.getParams().getParam("mm_dist_limit", 100);
        }
        return ret;
    }

    public static long[] getTunnelNoSatParams() {
        // A disabled toggle yields {0, -1, -1}, but an enabled toggle with nSatNum and Snr missing
        // yields {0, 3, 20}, so the -1 entries appear only when the toggle is off.
        long[] ret = new long[]{0, -1, -1};
        ApolloToggle toggle = ApolloSdk.
                getToggle("flpsdk_filter_tunnel_gps_without_satellites");
        if (toggle.isEnabled()) {
            ret[0] = (Integer) toggle.getParams().getParam("enable", 0);
            ret[1] = (Integer) toggle.getParams().getParam("nSatNum", 3);
            ret[2] = (Integer) toggle.getParams().getParam("Snr", 20);
        }
        return ret;
    }

    public boolean isFusionStrategyEnabled() {
        ApolloToggle toggle = ApolloSdk.getToggle("flpsdk_fusion_strategy");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();

            // True only when the toggle is on and apply_fusion holds exactly the string "true";
            // the later methods that compare a string parameter to "true" follow this pattern and
            // differ in toggle name, parameter name and default.
            return ((String) param.getParam("apply_fusion", "false")).equals("true");
        }

        return false;
    }

    public boolean isUseBluetoothAbsoluteLoc() {
        ApolloToggle toggle = ApolloSdk.getToggle
                ("flpsdk_use_bluetooth_absolute_loc");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();

            return ((String) param.getParam("apply_loc", "false")).equals("true");
        }

        return false;
    }

    public boolean isUpdateTunnel() {
        ApolloToggle toggle = ApolloSdk.getToggle
                ("flpsdk_update_tunnel");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();
            return ((String) param.getParam("enable", "false")).equals("true");
        }

        return false;
    }

    /**
     * 蓝牙相对坐标匹配绝对坐标的时间间隔，单位ms
     * @return 时间间隔，单位ms
     */
    public long getBtLocRelativeTimeMs() {
        ApolloToggle toggle = ApolloSdk.getToggle
                ("flpsdk_use_bt_loc_relative_time");
        if (toggle.isEnabled()) {
            // A disabled toggle and a missing time_ms both give 300.
            return (Integer) toggle.getParams().getParam("time_ms", 300);
        }

        return 300;
    }

    /**
     * 车辆在行驶过程中检测是否在高架上
     * @return 是否开启
     */
    public boolean isElevatedRoadDetectionEnabled() {
        // Depends only on the toggle state; no parameters are read, and the same holds for the
        // last two methods of the class.
        return ApolloSdk.getToggle("vdrsdk_elevated_road_detaction").
                isEnabled();
    }

    public boolean isNewV2pEnabled() {
        ApolloToggle toggle = ApolloSdk.getToggle("flpsdk_use_new_v2p");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();

            return ((String) param.getParam("apply_v2p", "false")).equals("true");
        }
        return false;
    }
    
    public long getSensorSampleTime() {
        ApolloToggle toggle = ApolloSdk.
                getToggle("VDR_SENSOR_SAMPLE");
        if (toggle.isEnabled()) {
            // When the toggle is on, a missing sample_time gives 7200; when it is off the result
            // is 0 rather than that default.
            return toggle.getParams().getLongParam("sample_time", 7200L);
        }
        return 0L;
    }
    /**
     * 厂商手机型号映射
     */
    public String mapDeviceModel(String phoneType) {
        String phoneName = "DEFAULT";
        // phoneType must not be null, since toUpperCase is called on it; upper-casing makes the
        // substring checks case-insensitive, so "Xiaomi Mi 6" becomes "XIAOMI MI 6" and maps to
        // "MINOTE".
        phoneType = phoneType.toUpperCase();
        // Brands are tested in this order and the first match wins, so a string containing both
        // "NEXUS" and "OPPO" maps to "NEXUS_6P". Within each brand every branch assigns the same
        // name, so the brand alone decides the result; VIVO and unmatched strings give "DEFAULT".
        if (-1 != phoneType.indexOf("NEXUS") ) {
            //google
            if (phoneType.indexOf("NEXUS 6P") != -1) {
                phoneName = "NEXUS_6P";
            } else {
                phoneName = "NEXUS_6P";
            }
        } else if (-1 != phoneType.indexOf("HUAWEI")) {
            if (phoneType.indexOf("EVA") != -1) {
                phoneName = "P9";
            } else if (phoneType.indexOf("VTR") != -1) {
                phoneName = "P9";
            } else {
                phoneName = "P9";
            }
        } else if (-1 != phoneType.indexOf("XIAOMI")) {
            if (phoneType.indexOf("MI NOTE") != -1) {
                phoneName = "MINOTE";
            } else if (phoneType.indexOf("MI 6") != -1) {
                phoneName = "MINOTE";
            } else {
                phoneName = "MINOTE";
            }
        } else if (-1 != phoneType.indexOf("OPPO")) {
            if (phoneType.indexOf("OPPO R9") != -1) {
                phoneName = "OPPO_R9M";
            } else {
                phoneName = "OPPO_R9M";
            }
        } else if (-1 != phoneType.indexOf("VIVO")) {
            // VIVO
            phoneName = "DEFAULT";
        }

        return phoneName;
    }

    public boolean isUseLocInTunnel() {
        ApolloToggle toggle = ApolloSdk.getToggle
                ("locsdk_start_bluetooth_transfer");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();
            // This method and isUseLocExitingTunnel read different parameters of the same toggle,
            // and both return true unless the toggle is on and the parameter holds a string other
            // than "true".
            return ((String) param.getParam("flp_use_loc_in_tunnel", "true")).equals("true");
        }

        return true;
    }

    public boolean isUseLocExitingTunnel() {
        ApolloToggle toggle = ApolloSdk.getToggle
                ("locsdk_start_bluetooth_transfer");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();
            return ((String) param.getParam("flp_use_loc_exiting_tunnel", "true")).equals("true");
        }

        return true;
    }

    public boolean isNewBadGpsEnabled() {
        ApolloToggle toggle = ApolloSdk.getToggle
                ("flp_sdk_new_bad_gps");
        if (toggle.isEnabled()) {
            ToggleParams param = toggle.getParams();
            // Unlike the flags whose parameter defaults to "false", an enabled toggle with no
            // enable parameter gives true here; only a disabled toggle or a value other than
            // "true" gives false.
            return ((String) param.getParam("enable", "true")).equals("true");
        }
        return false;
    }

    public boolean isSensorTraceForTest() {
        return ApolloSdk.getToggle("flpsdk_sensor_trace_for_test").
                isEnabled();
    }

    public boolean isUploadBluetoothLocationForStatistics() {
        return ApolloSdk.getToggle("flpsdk_upload_bluetooth_location_4_statistics").
                isEnabled();
    }
}
