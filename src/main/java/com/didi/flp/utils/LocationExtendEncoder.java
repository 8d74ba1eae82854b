/*
 * Packs selected fields of a location fix into an ExtendInfo protobuf message and returns it as
 * URL-safe Base64 text. It also builds comma-joined text descriptions and forwards log lines. Each
 * of the four encode overloads fills a fresh builder from its location type and arguments, picking
 * fields by numeric source, provider, scene and mode codes, then serializes the same way. The
 * public static instance logger is shared global state, and log and logError drop messages while
 * it is null. describeLocation and describeSource return an empty string if anything inside them
 * throws.
 */
package com.didi.flp.utils;

import android.location.Location;
import android.util.Base64;

import com.didi.flp.protobuff.ExtendInfo;
import com.didi.flp.protobuff.ExtraVdrPos;
import com.didi.flp.v2.BluetoothLocations;
import com.didi.flp.v2.entity.InternalLocation;
import com.didi.vdr.entity.DidiVDRLocation;

import java.util.Locale;

/**
 * 定位扩展信息编码
 *
 */

public class LocationExtendEncoder {
    /**
     * Read by log and logError; while it is null, their messages are dropped.
     */
    public static FlpLogger instance;

    /**
     * Locale.US keeps the decimal separator a dot on every device locale. For example,
     * formatDouble(116.397428, 5) gives "116.39743".
     */
    public static String formatDouble(double d, int precision) {
        String format = "%." + precision + "f";
        return String.format(Locale.US, format, d);
    }

    public static String formatFloat(float f, int precision) {
        String format = "%." + precision + "f";
        return String.format(Locale.US, format, f);
    }

    /**
     * Fills one of two exclusive groups. When the scene code is 2 and GPS reporting is enabled, it
     * copies the newest GPS fix. Otherwise it picks a vdr_or_bad value from the source code, so
     * scene 2 with reporting disabled can still reach the last branch. The VDR bearing, static,
     * angle and shade fields are added after that, independently of the group.
     */
    public static String encode(InternalLocation loc) {
        ExtendInfo.Builder extendInfoBuilder = new ExtendInfo.Builder();
        if (loc.getSceneSource4Statistics() == 2 && ExtendConfig.getInstance().isReportGpsEnabled()) {
            Location gpsLoc = loc.getNewestGpsPos4Statistics();
            // A non-positive GPS time leaves the whole GPS group unset; getNewestGpsPos4Statistics
            // must not return null here.
            if (gpsLoc.getTime() > 0) {
                extendInfoBuilder.gps_ts(gpsLoc.getTime());
                extendInfoBuilder.longitude(gpsLoc.getLongitude());
                extendInfoBuilder.latitude(gpsLoc.getLatitude());
                extendInfoBuilder.altitude(gpsLoc.getAltitude());
                extendInfoBuilder.speed(gpsLoc.getSpeed());
                extendInfoBuilder.bearing(gpsLoc.getBearing());
                extendInfoBuilder.accuracy(gpsLoc.getAccuracy());
                // True only for the six listed FLP codes; for example, code 3 gives true and code
                // 2 gives false.
                extendInfoBuilder.is_fused(
                        loc.getFlpSource4Statistics() == 3
                                || loc.getFlpSource4Statistics() == 8
                                || loc.getFlpSource4Statistics() == 13
                                || loc.getFlpSource4Statistics() == 15
                                || loc.getFlpSource4Statistics() == 16
                                || loc.getFlpSource4Statistics() == 14
                );
            }
        } else if (
                loc.getSource() == 4
                        || loc.getSource() == 7
                        || loc.getSource() == 5) {
            // Source codes 4, 7 and 5 give 0 and code 6 gives 2. Codes 1, 12 and 11 give 1 only in
            // scene 2. Any other source leaves vdr_or_bad unset.
            extendInfoBuilder.vdr_or_bad(0);
        } else if (loc.getSource() == 6) {
            extendInfoBuilder.vdr_or_bad(2);
        } else if ((loc.getSource() == 1
                || loc.getSource() == 12
                || loc.getSource() == 11)
                && loc.getSceneSource4Statistics() == 2) {
            extendInfoBuilder.vdr_or_bad(1);
        }

        // A negative VDR bearing omits both bearing and confidence, so the two are always sent or
        // skipped as a pair.
        if (loc.getVdrBearing() >= 0) {
            extendInfoBuilder.vdr_bearing(loc.getVdrBearing());
            extendInfoBuilder.vdr_bearing_confidence(loc.getVdrBearingConfidence());
        }

        // Sent only for a non-negative status: true for 1 and false for any other value, such as
        // 0.
        if (loc.getStaticStatus() >= 0) {
            extendInfoBuilder.is_static(loc.getStaticStatus() == 1);
        }

        // Recall states 0, 2 and 3 send the real angle difference. Any other state sends 361,
        // which no angle within one full turn can equal.
        if (loc.getVdrRecallState() == 0 || loc.getVdrRecallState() == 2 || loc.getVdrRecallState() == 3) {
            extendInfoBuilder.vdr_angle_change(loc.getVdrAngleDiff());
        } else {
            extendInfoBuilder.vdr_angle_change(361.0f);
        }
        extendInfoBuilder.vdr_angle_change3(loc.getVdrAngleDiffThree());

        // Shade data comes from the shared GnssShadeIdentifier at encode time, not from loc. A
        // null result leaves all five shade fields unset.
        com.didi.flp.gnss.ShadeIdentifyResult result = com.didi.flp.gnss.GnssShadeIdentifier.getInstance().identifyShade();
        if(result != null) {
            extendInfoBuilder.gnss_identify_base_direnction(result.getBaseDirection());
            extendInfoBuilder.gnss_identify_anticlockwise_shade_tag(result.getAnticlockwiseShadeTag());
            extendInfoBuilder.gnss_identify_clockwise_shade_tag(result.getClockwiseShadeTag());
            extendInfoBuilder.gnss_identify_anticlockwise_snr_avg(result.getAnticlockwiseSnrAvg());
            extendInfoBuilder.gnss_identify_clockwise_snr_avg(result.getClockwiseSnrAvg());
        }

        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP adds no line breaks, so
        // the string fits in a URL or a single-line field.
        ExtendInfo extendInfo = extendInfoBuilder.build();
        byte[] bytes = extendInfo.toByteArray();
        String encodedLocationExtend = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        return encodedLocationExtend;
    }

    /**
     * Flag-driven variant. hasGps wins and copies loc itself as the GPS fix, with is_fused taken
     * from the caller. Otherwise provider 2 gives vdr_or_bad 0, provider 4 gives 2, and provider 1
     * gives 1 only when isGpsBad is true.
     */
    @Deprecated
    public static String encode(com.didi.flp.data_structure.InternalLocation loc, boolean isGpsBad, boolean fused,
            boolean hasGps) {
        ExtendInfo.Builder extendInfoBuilder = new ExtendInfo.Builder();
        if (hasGps) {
            extendInfoBuilder.gps_ts(loc.getTimestamp());
            extendInfoBuilder.longitude(loc.getLongitude());
            extendInfoBuilder.latitude(loc.getLatitude());
            extendInfoBuilder.altitude(loc.getAltitude());
            extendInfoBuilder.speed(loc.getSpeed());
            extendInfoBuilder.bearing(loc.getBearing());
            extendInfoBuilder.accuracy(loc.getAccuracy());
            extendInfoBuilder.is_fused(fused);
        } else if (loc.getProvider() == 2) {
            extendInfoBuilder.vdr_or_bad(0);
        } else if (loc.getProvider() == 4) {
            extendInfoBuilder.vdr_or_bad(2);
        } else if (loc.getProvider() == 1 && isGpsBad) {
            extendInfoBuilder.vdr_or_bad(1);
        }
        if (loc.getVdrBearing() >= 0) {
            extendInfoBuilder.vdr_bearing(loc.getVdrBearing());
            extendInfoBuilder.vdr_bearing_confidence(loc.getVdrBearingConfidence());
        }
        if (loc.getStaticStatus() >= 0) {
            extendInfoBuilder.is_static(loc.getStaticStatus() == 1);
        }
        if (loc.getVdrRecallState() == 0 || loc.getVdrRecallState() == 2 || loc.getVdrRecallState() == 3) {
            extendInfoBuilder.vdr_angle_change(loc.getVdrAngleDiff());
        } else {
            extendInfoBuilder.vdr_angle_change(361.0f);
        }
        extendInfoBuilder.vdr_angle_change3(loc.getVdrAngleDiffThree());
        ExtendInfo extendInfo = extendInfoBuilder.build();
        byte[] bytes = extendInfo.toByteArray();
        String encodedLocationExtend = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        return encodedLocationExtend;
    }

    /**
     * Variant with no GPS group. Mode 1 adds slope and elevation fields, vdrLoc copies loc's
     * position and bearing, and provider 1 with an extra VDR fix nests that fix as extra_vdr. Here
     * vdr_or_bad only ever takes 0 or 2.
     */
    @Deprecated
    public static String encode(com.didi.flp.data_structure.InternalLocation loc, boolean vdrLoc, int mode) {
        ExtendInfo.Builder extendInfoBuilder = new ExtendInfo.Builder();
        if (loc.getVdrBearing() >= 0) {
            extendInfoBuilder.vdr_bearing(loc.getVdrBearing());
            extendInfoBuilder.vdr_bearing_confidence(loc.getVdrBearingConfidence());
        }
        if (loc.getStaticStatus() >= 0) {
            extendInfoBuilder.is_static(loc.getStaticStatus() == 1);
        }
        if (loc.getVdrRecallState() == 0 || loc.getVdrRecallState() == 2 || loc.getVdrRecallState() == 3) {
            extendInfoBuilder.vdr_angle_change(loc.getVdrAngleDiff());
        } else {
            extendInfoBuilder.vdr_angle_change(361.0f);
        }
        if (loc.getProvider() == 2) {
            extendInfoBuilder.vdr_or_bad(0);
        } else if (loc.getProvider() == 4) {
            extendInfoBuilder.vdr_or_bad(2);
        }

        // nav_slope_status receives mode itself, so it is 1 whenever it is set; any other mode
        // leaves all four fields unset.
        if(mode == 1) {
            extendInfoBuilder.nav_slope_status(mode);
            extendInfoBuilder.vdr_elevated_stauts(loc.getIsElevated());
            extendInfoBuilder.vdr_elevated_confidence(loc.getEleConfidence());
            extendInfoBuilder.vdr_relative_altitude(loc.getRelativeAltitude());
        }

        if(vdrLoc) {
            extendInfoBuilder.longitude(loc.getLongitude());
            extendInfoBuilder.latitude(loc.getLatitude());
            extendInfoBuilder.accuracy(loc.getAccuracy());
            extendInfoBuilder.bearing(loc.getBearing());
        }

        if (loc.getProvider() == 2) {
            // Only provider 2 carries the all-scene confidence.
            extendInfoBuilder.confidence_4use(loc.getVdrAllSceneConfidence4Use());
        }
        if(loc.getProvider() == 1) {
            if(loc.getExtraVdrPos() != null) {
                DidiVDRLocation emitVdr = loc.getExtraVdrPos();
                ExtraVdrPos.Builder extraVdrBuilder = new ExtraVdrPos.Builder();
                // pos is read as longitude, latitude and altitude at indexes 0 to 2, so it needs
                // at least three elements. Bearing is a[0] and accuracy is posa[0].
                extraVdrBuilder.longitude(emitVdr.pos[0]);
                extraVdrBuilder.latitude(emitVdr.pos[1]);
                extraVdrBuilder.altitude(emitVdr.pos[2]);
                extraVdrBuilder.speed(emitVdr.s);
                extraVdrBuilder.bearing(emitVdr.a[0]);
                extraVdrBuilder.accuracy(emitVdr.posa[0]);
                extraVdrBuilder.time(emitVdr.ts);
                extraVdrBuilder.confidence_4use(emitVdr.confidence4Use);
                extendInfoBuilder.extra_vdr(extraVdrBuilder.build());
            }
        }
        // Always written, whichever of the branches above ran.
        extendInfoBuilder.source_4_statistics(loc.getSource4Statistics());

        ExtendInfo extendInfo = extendInfoBuilder.build();
        byte[] bytes = extendInfo.toByteArray();
        String encodedLocationExtend = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        return encodedLocationExtend;
    }

    /**
     * Newest variant. It adds the three statistics codes, the tunnel flag, an optional Bluetooth
     * fix and an optional EKF position to the VDR fields. The caller supplies hdop and the
     * satellite count, which are sent only together with the EKF position.
     */
    public static String encode(InternalLocation loc, int mode, int tunnelFlag, Location bgp,
            float hdop, DidiVDRLocation didiVDRLocation, int satellite) {
        ExtendInfo.Builder extendInfoBuilder = new ExtendInfo.Builder();

        if (loc.getVdrBearing() >= 0) {
            extendInfoBuilder.vdr_bearing(loc.getVdrBearing());
            extendInfoBuilder.vdr_bearing_confidence(loc.getVdrBearingConfidence());
        }
        if (loc.getStaticStatus() >= 0) {
            extendInfoBuilder.is_static(loc.getStaticStatus() == 1);
        }
        if (loc.getVdrRecallState() == 0 || loc.getVdrRecallState() == 2 || loc.getVdrRecallState() == 3) {
            extendInfoBuilder.vdr_angle_change(loc.getVdrAngleDiff());
        } else {
            extendInfoBuilder.vdr_angle_change(361.0f);
        }
        if (loc.getSource() == 4
                        || loc.getSource() == 7
                        || loc.getSource() == 5) {
            extendInfoBuilder.vdr_or_bad(0);
        } else if (loc.getSource() == 6) {
            extendInfoBuilder.vdr_or_bad(2);
        }

        if(mode == 1) {
            extendInfoBuilder.nav_slope_status(mode);
            extendInfoBuilder.vdr_elevated_stauts(loc.getIsElevated());
            extendInfoBuilder.vdr_elevated_confidence(loc.getEleConfidence());
            extendInfoBuilder.vdr_relative_altitude(loc.getRelativeAltitude());
        }

        // Seven FLP codes copy the newest GPS fix. This list includes 2, which the is_fused list
        // in the single-argument encode does not. The fix is fetched once per field and must not
        // be null for these codes.
        if (loc.getFlpSource4Statistics() == 3 || loc.getFlpSource4Statistics() == 2
                || loc.getFlpSource4Statistics() == 8 || loc.getFlpSource4Statistics() == 16
                || loc.getFlpSource4Statistics() == 15 || loc.getFlpSource4Statistics() == 14
                || loc.getFlpSource4Statistics() == 13) {
            extendInfoBuilder.longitude(loc.getNewestGpsPos4Statistics().getLongitude());
            extendInfoBuilder.latitude(loc.getNewestGpsPos4Statistics().getLatitude());
            extendInfoBuilder.accuracy(loc.getNewestGpsPos4Statistics().getAccuracy());
            extendInfoBuilder.bearing(loc.getNewestGpsPos4Statistics().getBearing());
        }

        // Same source codes 4, 7 and 5 that set vdr_or_bad to 0 above.
        if(loc.getSource() == 4
                || loc.getSource() == 7
                || loc.getSource() == 5) {
            extendInfoBuilder.confidence_4use(loc.getVdrAllSceneConfidence4Use());
        }

        extendInfoBuilder.vdr_source_4_statistics(loc.getVdrSource4Statistics());
        extendInfoBuilder.flp_source_4_statistics(loc.getFlpSource4Statistics());
        extendInfoBuilder.scene_source_4_statistics(loc.getSceneSource4Statistics());

        extendInfoBuilder.tunnel_flag(tunnelFlag);
        // Sent only when a Bluetooth fix is present and BluetoothLocations.isValid accepts it. Its
        // own time goes into bluetooth_time_2_mobile.
        if (bgp != null && BluetoothLocations.isValid(bgp)){
            double lontitude = bgp.getLongitude();
            double latitude = bgp.getLatitude();
            extendInfoBuilder.bluetooth_longitude(lontitude);
            extendInfoBuilder.bluetooth_latitude(latitude);
            extendInfoBuilder.bluetooth_speed(bgp.getSpeed());
            extendInfoBuilder.bluetooth_bearing(bgp.getBearing());
            extendInfoBuilder.bluetooth_accuracy(bgp.getAccuracy());
            extendInfoBuilder.bluetooth_source(BluetoothLocations.getBluetoothSource(bgp));
            extendInfoBuilder.bluetooth_time_2_mobile(bgp.getTime());
        }

        // The EKF fields come from the nested extraVdrPos, not from the top-level VDR fix. Both
        // coordinates must be strictly positive, so a position of 0,0 or any negative coordinate
        // skips the EKF fields, hdop and satellite count together.
        if(didiVDRLocation != null && didiVDRLocation.extraVdrPos != null) {
            DidiVDRLocation vdrLocation = didiVDRLocation.extraVdrPos;
            if(vdrLocation.pos[0] > 0 && vdrLocation.pos[1] > 0) {
                extendInfoBuilder.ekf_latitude(vdrLocation.pos[1]);
                extendInfoBuilder.ekf_longitude(vdrLocation.pos[0]);
                extendInfoBuilder.ekf_gps_accuracy(vdrLocation.ekfGpsAccuracy);
                extendInfoBuilder.hdop(hdop);
                extendInfoBuilder.fix_satellite_number(satellite);
            }
        }

        ExtendInfo extendInfo = extendInfoBuilder.build();
        byte[] bytes = extendInfo.toByteArray();
        String encodedLocationExtend = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        return encodedLocationExtend;
    }

    /**
     * Joins longitude and latitude with 5 decimals, then speed, bearing, raw timestamp, accuracy
     * with 2 decimals, and hasGPS. For example, it gives
     * "116.39743,39.90923,12.50,90.00,1000,5.00,true". Any Throwable yields "".
     */
    public static String describeLocation(com.didi.flp.data_structure.InternalLocation loc, String source, boolean hasGPS) {
        try {
            StringBuilder info = new StringBuilder();

            info.append(formatDouble(loc.getLongitude(), 5));

            info.append(",");
            info.append(formatDouble(loc.getLatitude(), 5));

            info.append(",");
            info.append(formatFloat(loc.getSpeed(), 2));

            info.append(",");
            info.append(formatFloat(loc.getBearing(), 2));

            info.append(",");
            info.append(loc.getTimestamp());

            info.append(",");
            info.append(formatFloat(loc.getAccuracy(), 2));

            info.append(",");
            info.append(hasGPS);

            // Either condition appends all three values, so a negative one can still appear, such
            // as a bearing below zero beside status 0.
            if (loc.getVdrBearing() >= 0 || loc.getStaticStatus() >= 0) {
                info.append(",");
                info.append(loc.getVdrBearing());

                info.append(",");
                info.append(loc.getVdrBearingConfidence());

                info.append(",");
                info.append(loc.getStaticStatus());
            }
            return info.toString();
        } catch (Throwable t) {
        }

        return "";
    }

    /**
     * The prefix is "nogps" for source "vdr" or "inertial" and "bad" for "gps" when isGpsBad is
     * true; otherwise it is empty. The same VDR triple as in describeLocation may follow. A null
     * source throws inside the try and yields "".
     */
    public static String describeSource(com.didi.flp.data_structure.InternalLocation loc, String source, boolean isGpsBad) {
        try {
            StringBuilder s = new StringBuilder();
            if (source.equals("vdr") || source.equals("inertial")) {
                s.append("nogps");
            } else if (source.equals("gps")) {
                if (isGpsBad) {
                    s.append("bad");
                }
            }

            if (loc.getVdrBearing() >= 0 || loc.getStaticStatus() >= 0) {
                // A comma goes in only after a non-empty prefix, so the result never starts with
                // one. A good gps source gives just "bearing,confidence,status".
                if (!s.toString().equals(""))
                    s.append(",");

                s.append(loc.getVdrBearing());

                s.append(",");
                s.append(loc.getVdrBearingConfidence());

                s.append(",");
                s.append(loc.getStaticStatus());
            }
            return s.toString();
        } catch (Throwable t) {
        }

        return "";
    }

    public static void log(String info) {
        // instance is read once into a local, so a concurrent reset to null between the check and
        // the call cannot throw NullPointerException.
        FlpLogger logger = instance;
        if(logger != null) {
            logger.log(info);
        }
    }

    public static void logError(String info) {
        // Same single read of instance as in log.
        FlpLogger logger = instance;
        if(logger != null) {
            logger.logError(info);
        }
    }
}
