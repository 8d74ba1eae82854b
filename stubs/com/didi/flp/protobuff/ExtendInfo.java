// Stand-in for the fused-location kit's location extend-info message (outside code; no .proto ships).
// The builder methods name the field numbers; fields left unset are not written.
package com.didi.flp.protobuff;

import java.util.Map;
import java.util.TreeMap;

public final class ExtendInfo extends WireMessage {
    private ExtendInfo(Map<Integer, Object> fields) {
        super(fields);
    }

    public static final class Builder {
        private final Map<Integer, Object> f = new TreeMap<>();

        public Builder gps_ts(long v) { f.put(1, v); return this; }
        public Builder longitude(double v) { f.put(2, v); return this; }
        public Builder latitude(double v) { f.put(3, v); return this; }
        public Builder altitude(double v) { f.put(4, v); return this; }
        public Builder speed(float v) { f.put(5, v); return this; }
        public Builder bearing(float v) { f.put(6, v); return this; }
        public Builder accuracy(float v) { f.put(7, v); return this; }
        public Builder is_fused(boolean v) { f.put(8, v); return this; }
        public Builder vdr_or_bad(int v) { f.put(9, v); return this; }
        public Builder vdr_bearing(float v) { f.put(10, v); return this; }
        public Builder vdr_bearing_confidence(float v) { f.put(11, v); return this; }
        public Builder is_static(boolean v) { f.put(12, v); return this; }
        public Builder vdr_angle_change(float v) { f.put(13, v); return this; }
        public Builder vdr_angle_change3(float v) { f.put(14, v); return this; }
        public Builder gnss_identify_base_direnction(float v) { f.put(15, v); return this; }
        public Builder gnss_identify_anticlockwise_shade_tag(int v) { f.put(16, v); return this; }
        public Builder gnss_identify_clockwise_shade_tag(int v) { f.put(17, v); return this; }
        public Builder gnss_identify_anticlockwise_snr_avg(float v) { f.put(18, v); return this; }
        public Builder gnss_identify_clockwise_snr_avg(float v) { f.put(19, v); return this; }
        public Builder nav_slope_status(int v) { f.put(20, v); return this; }
        public Builder vdr_elevated_stauts(int v) { f.put(21, v); return this; }
        public Builder vdr_elevated_confidence(float v) { f.put(22, v); return this; }
        public Builder vdr_relative_altitude(float v) { f.put(23, v); return this; }
        public Builder confidence_4use(int v) { f.put(24, v); return this; }
        public Builder extra_vdr(ExtraVdrPos v) { f.put(25, v); return this; }
        public Builder source_4_statistics(int v) { f.put(26, v); return this; }
        public Builder vdr_source_4_statistics(int v) { f.put(27, v); return this; }
        public Builder flp_source_4_statistics(int v) { f.put(28, v); return this; }
        public Builder scene_source_4_statistics(int v) { f.put(29, v); return this; }
        public Builder tunnel_flag(int v) { f.put(30, v); return this; }
        public Builder bluetooth_longitude(double v) { f.put(31, v); return this; }
        public Builder bluetooth_latitude(double v) { f.put(32, v); return this; }
        public Builder bluetooth_speed(float v) { f.put(33, v); return this; }
        public Builder bluetooth_bearing(float v) { f.put(34, v); return this; }
        public Builder bluetooth_accuracy(float v) { f.put(35, v); return this; }
        public Builder bluetooth_source(int v) { f.put(36, v); return this; }
        public Builder bluetooth_time_2_mobile(long v) { f.put(37, v); return this; }
        public Builder ekf_latitude(double v) { f.put(38, v); return this; }
        public Builder ekf_longitude(double v) { f.put(39, v); return this; }
        public Builder ekf_gps_accuracy(float v) { f.put(40, v); return this; }
        public Builder hdop(float v) { f.put(41, v); return this; }
        public Builder fix_satellite_number(int v) { f.put(42, v); return this; }

        public ExtendInfo build() {
            return new ExtendInfo(f);
        }
    }
}
