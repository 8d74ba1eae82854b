package com.sdk.address.util;

/**
 * Coordinate systems of the address kit's points: the server names them ("wgs84", "gcj02",
 * "bd09"), the departure points keep them as numbers.
 */
public final class CoordinateUtil {
    public static final int WGS84 = 0;
    public static final int GCJ02 = 1;
    public static final int BD09 = 2;

    private CoordinateUtil() {
    }

    /** The number of a coordinate system's name; an empty or unknown name is gcj02, the map's own. */
    public static int toCoType(String coordinateType) {
        if ("wgs84".equalsIgnoreCase(coordinateType)) {
            return WGS84;
        }
        if ("bd09".equalsIgnoreCase(coordinateType)) {
            return BD09;
        }
        return GCJ02;
    }
}
