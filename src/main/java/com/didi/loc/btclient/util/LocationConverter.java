/*
 * Converts location records between the protocol objects LocationInfo and LocationMMInfo and
 * string maps with fixed keys, and offers environment checks for BLE use. The toMap overloads
 * write the same keys, in formats the matching parsers accept, so a map made by
 * toMap(LocationInfo) can be read back by toLocationInfo. The checks cover Android API level, BLE
 * hardware and whether the host package is one fixed app.
 */
package com.didi.loc.btclient.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.didi.bluetooth.protocol.gps.LocationInfo;
import com.didi.bluetooth.protocol.gps.LocationMMInfo;
import com.didichuxing.security.safecollector.SafeCollector;

import java.util.HashMap;
import java.util.Map;

public class LocationConverter {

    /**
     * Type is fixed at 2. Every key must be present and parseable, or a NullPointerException or
     * NumberFormatException is thrown. The source value must fit a byte: "200" fails because
     * Byte.valueOf accepts only -128 to 127.
     */
    public static LocationInfo toLocationInfo(Map<String, String> map) {
        LocationInfo info = new LocationInfo();
        info.setType(2);

        info.setLongitude(Float.valueOf(map.get("lng")).floatValue());
        info.setLatitude(Float.valueOf(map.get("lat")).floatValue());
        info.setAccuracy(Float.valueOf(map.get("accuracy")).floatValue());
        info.setSource(Byte.valueOf(map.get("source")).byteValue());
        info.setBearing(Float.valueOf(map.get("bearing")).floatValue());
        info.setSpeed(Float.valueOf(map.get("speed")).floatValue());
        info.setAltitude(Float.valueOf(map.get("altitude")).floatValue());
        info.setLocTimestamp(Long.valueOf(map.get("timestamp_loc")).longValue());
        info.setMobileTimestamp(Long.valueOf(map.get("timestamp_mobile")).longValue());

        return info;
    }

    /**
     * Type is fixed at 3. The projected coordinates are parsed as ints, so decimal text such as
     * "116.3" throws NumberFormatException, and missing keys also throw.
     */
    public static LocationMMInfo toLocationMMInfo(Map<String, String> map) {
        LocationMMInfo info = new LocationMMInfo();
        info.setType(3);

        info.setLocTimestamp(Long.valueOf(map.get("timestamp_loc")).longValue());
        info.setLinkId(Long.valueOf(map.get("linkId")).longValue());
        info.setProjLongitude(Integer.valueOf(map.get("projLng")).intValue());
        info.setProjLatitude(Integer.valueOf(map.get("projLat")).intValue());

        return info;
    }

    /**
     * A null input returns null rather than an empty map. The type field is not written, so it is
     * lost on the way back through toLocationInfo, which sets type 2.
     */
    public static Map<String, String> toMap(LocationInfo info) {
        if (info == null) {
            return null;
        }

        Map<String, String> map = new HashMap<>();

        map.put("lng", String.valueOf(info.getLongitude()));
        map.put("lat", String.valueOf(info.getLatitude()));
        map.put("accuracy", String.valueOf(info.getAccuracy()));
        map.put("source", String.valueOf(info.getSource()));
        map.put("bearing", String.valueOf(info.getBearing()));
        map.put("speed", String.valueOf(info.getSpeed()));
        map.put("altitude", String.valueOf(info.getAltitude()));
        map.put("timestamp_loc", String.valueOf(info.getLocTimestamp()));
        map.put("timestamp_mobile", String.valueOf(info.getMobileTimestamp()));

        return map;
    }

    /**
     * Writes exactly the four keys that toLocationMMInfo reads. Type is not stored.
     */
    public static Map<String, String> toMap(LocationMMInfo info) {
        if (info == null) {
            return null;
        }

        Map<String, String> map = new HashMap<>();

        map.put("linkId", String.valueOf(info.getLinkId()));
        map.put("projLng", String.valueOf(info.getProjLongitude()));
        map.put("projLat", String.valueOf(info.getProjLatitude()));
        map.put("timestamp_loc", String.valueOf(info.getLocTimestamp()));

        return map;
    }

    /**
     * JELLY_BEAN_MR2 is API 18, the level at which Android added the BLE central APIs.
     */
    public static boolean isAndroidVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean hasBleFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * TextUtils.equals returns false when app is null and the literal is not, so a null package
     * name gives false.
     */
    public static boolean isGsuiApp(Context context) {
        String app = SafeCollector.getPackageName(context);

        if (TextUtils.equals(app, "com.sdu.didi.gsui")) {
            return true;
        }

        return false;
    }
}
