/*
 * Converts between latitude/longitude and geohash strings by repeatedly halving the longitude and
 * latitude ranges, alternating between them and starting with longitude, then packing each five
 * choices into one BASE32 character. decodeBounds reverses the halving to recover a cell's
 * rectangle. The neighbour methods build on decodeBounds and encode: they step half a cell past
 * one edge and re-encode at the same length. The children methods append characters to a prefix to
 * list all sub-cells of a cell, or a half or quarter of them.
 */
package com.lorsavia.wanxiang.jolt.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoHash {

    // base32 characters arranged by their position in the cell grid
    public static final char[][] neighborGrid = {
        {'0', '2', '8', 'b'},
        {'1', '3', '9', 'c'},
        {'4', '6', 'd', 'f'},
        {'5', '7', 'e', 'g'},
        {'h', 'k', 's', 'u'},
        {'j', 'm', 't', 'v'},
        {'n', 'q', 'w', 'y'},
        {'p', 'r', 'x', 'z'},
    };

    /**
     * Reverse lookup from each BASE32 character to its 5-bit value, filled once by the static
     * block below and read by decodeBounds.
     */
    final static Map<Character, Integer> charIndex = new HashMap<>();

    /**
     * Equals the largest length encode accepts.
     */
    private static int defaultPrecision = 12;

    /**
     * Bit weights for the five halving choices in one character, most significant first, so the
     * first choice decides the top bit.
     */
    private static int[] bitMasks = {16, 8, 4, 2, 1};

    /**
     * Position in this array is the 5-bit value a character encodes; the letters a, i, l and o are
     * absent.
     */
    private static char[] BASE32 = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    /**
     * ZERO MAX-PRECISION GeoHash.
     */
    private static String zeroHash = "000000000000";

    static {
        for (int i = 0; i < BASE32.length; i++) {
            charIndex.put(BASE32[i], i);
        }
    }

    /**
     * Each pass of the inner loop makes up to five halving choices; a point strictly above the
     * midpoint sets the bit and keeps the upper half. For example, encode(0, 0, 1): lon 0 is not
     * above 0 (no bit), lat 0 is not above 0 (no bit), then lon 0 > -90 sets 4, lat 0 > -45 sets
     * 2, and lon 0 > -45 sets 1, so ch = 7 and the result is "7".
     */
    public static String encode(double lat, double lon, int length) {
        if (length < 1 || length > 12) {
            throw new IllegalArgumentException("length must be between 1 and 12");
        }
        double[] latRange = {-90, 90};
        double[] lonRange = {-180, 180};
        // The first bit always splits longitude, so bits at even positions of the whole hash are
        // longitude and bits at odd positions are latitude.
        boolean isEvenBit = true;
        StringBuilder hash = new StringBuilder();
        int bit, ch = 0;
        while (true) {
            for (bit = 0; bit < 5 && (hash.length() < length); ++bit) {
                if (isEvenBit) {
                    double mid = (lonRange[0] + lonRange[1]) / 2;
                    if (lon > mid) {
                        ch |= bitMasks[bit];
                        lonRange[0] = mid;
                    } else {
                        lonRange[1] = mid;
                    }
                } else {
                    double mid = (latRange[0] + latRange[1]) / 2;
                    if (lat > mid) {
                        ch |= bitMasks[bit];
                        latRange[0] = mid;
                    } else {
                        latRange[1] = mid;
                    }
                }
                isEvenBit = !isEvenBit;
            }
            // Once the requested length is reached, the next pass exits with bit still 0. That is
            // the only way out of the loop, and it means no partial character is ever appended.
            if (bit < 5) {
                break;
            }
            hash.append(BASE32[ch]);
            // The per-character accumulator is reset here, which the |= updates above depend on.
            bit = ch = 0;
        }
        return hash.toString();
    }

    public static String encode(double lat, double lon) {
        return encode(lat, lon, defaultPrecision);
    }

    /**
     * The array is read as [longitude, latitude], the same order that decode returns.
     */
    public static String encode(double[] point) {
        return encode(point[1], point[0], defaultPrecision);
    }

    /**
     * Returns {minLat, maxLat, minLon, maxLon}; an empty string yields the whole globe. A
     * character that is not in BASE32, uppercase included, has no entry in charIndex, so unboxing
     * the null lookup throws NullPointerException.
     */
    public static double[] decodeBounds(String geohash) {
        double[] latRange = {-90, 90};
        double[] lonRange = {-180, 180};
        boolean isEvenBit = true;
        for (int i = 0; i < geohash.length(); i++) {
            char quintet = geohash.charAt(i);
            int idx = charIndex.get(quintet);
            for (int j = 0; j < bitMasks.length; j++) {
                int mask = bitMasks[j];
                if (isEvenBit) {
                    if ((mask & idx) != 0) {
                        lonRange[0] = (lonRange[0] + lonRange[1]) / 2;
                    } else {
                        lonRange[1] = (lonRange[0] + lonRange[1]) / 2;
                    }
                } else {
                    if ((mask & idx) != 0) {
                        latRange[0] = (latRange[0] + latRange[1]) / 2;
                    } else {
                        latRange[1] = (latRange[0] + latRange[1]) / 2;
                    }
                }
                isEvenBit = !isEvenBit;
            }
        }
        return new double[]{latRange[0], latRange[1], lonRange[0], lonRange[1]};
    }

    /**
     * The centre of the cell, returned as [longitude, latitude].
     */
    public static double[] decode(String geohash) {
        double[] bounds = decodeBounds(geohash);
        double lat = (bounds[0] + bounds[1]) / 2;
        double lng = (bounds[2] + bounds[3]) / 2;
        return new double[]{lng, lat};

    }

    /**
     * Half a cell below the bottom edge is the centre of the cell to the south, which is then
     * re-encoded at the same length. Latitude is not wrapped.
     */
    public static String southNeighbor(String geohash) {
        double[] bounds = decodeBounds(geohash);
        double latDelta = bounds[1] - bounds[0];
        double newLat = bounds[0] - latDelta / 2;
        double newLng = (bounds[2] + bounds[3]) / 2;

        return encode(newLat, newLng, geohash.length());
    }

    public static String northNeighbor(String geohash) {
        double[] bounds = decodeBounds(geohash);
        double latDelta = bounds[1] - bounds[0];
        double newLat = bounds[1] + latDelta / 2;
        double newLng = (bounds[2] + bounds[3]) / 2;

        return encode(newLat, newLng, geohash.length());
    }

    /**
     * Past the antimeridian the longitude is mirrored and then clamped. For a cell spanning
     * -180..-135, newLng is -202.5, which becomes 202.5 and is then clamped to 180, which encodes
     * into the easternmost column.
     */
    public static String westNeighbor(String geohash) {
        double[] bounds = decodeBounds(geohash);
        double lngDelta = bounds[3] - bounds[2];
        double newLat = (bounds[0] + bounds[1]) / 2;
        double newLng = bounds[2] - lngDelta / 2;
        if (newLng < -180) {
            newLng = 180 - (newLng + 180);
        }
        if (newLng > 180) {
            newLng = 180;
        }
        return encode(newLat, newLng, geohash.length());
    }

    /**
     * Wraps across the antimeridian. For a cell spanning 135..180, newLng is 202.5, which becomes
     * -157.5 and lands in the westernmost column.
     */
    public static String eastNeighbor(String geohash) {
        double[] bounds = decodeBounds(geohash);
        double lngDelta = bounds[3] - bounds[2];
        double newLat = (bounds[0] + bounds[1]) / 2;
        double newLng = bounds[3] + lngDelta / 2;
        if (newLng > 180) {
            newLng = -180 + (newLng - 180);
        }
        if (newLng < -180) {
            newLng = -180;
        }
        return encode(newLat, newLng, geohash.length());
    }

    /**
     * Returns the 32 sub-cells in BASE32 order; the prefix is not validated.
     */
    public static String[] allChildren(String geoHash) {
        List<String> geoHashList = new ArrayList<>();

        for (char ch : BASE32) {
            geoHashList.add(geoHash + ch);
        }
        return geoHashList.toArray(new String[0]);

    }

    /**
     * These Unicode comparisons select values 0 to 15, so the top bit is clear. That bit splits
     * longitude when the prefix length is even, giving the western half, and latitude when it is
     * odd, giving the southern half.
     */
    public static String[] childrenFrom0ToG(String geoHash) {
        List<String> geoHashList = new ArrayList<>();

        for (char ch : BASE32) {
            if (ch >= '0' && ch <= 'g')
                geoHashList.add(geoHash + ch);
        }
        return geoHashList.toArray(new String[0]);

    }

    /**
     * Selects values 16 to 31, the 16 children whose top bit is set.
     */
    public static String[] childrenHToZ(String geoHash) {
        List<String> geoHashList = new ArrayList<>();

        for (char ch : BASE32) {
            if (ch >= 'h' && ch <= 'z')
                geoHashList.add(geoHash + ch);
        }
        return geoHashList.toArray(new String[0]);

    }


    /**
     * Selects values 0 to 7, whose top two bits are 00; for an even-length prefix this is the
     * south-west quarter.
     */
    public static String[] childrenFrom0To7(String geoHash) {
        List<String> geoHashList = new ArrayList<>();

        for (char ch : BASE32) {
            if (ch >= '0' && ch <= '7')
                geoHashList.add(geoHash + ch);
        }
        return geoHashList.toArray(new String[0]);

    }

    /**
     * Selects the 8 characters 8, 9 and b through g, which are values 8 to 15 with top bits 01.
     */
    public static String[] childrenFrom8ToG(String geoHash) {
        List<String> geoHashList = new ArrayList<>();

        for (char ch : BASE32) {
            if (ch >= '8' && ch <= 'g')
                geoHashList.add(geoHash + ch);
        }
        return geoHashList.toArray(new String[0]);

    }

    /**
     * Selects h, j, k, m, n, p, q and r, which are values 16 to 23 with top bits 10.
     */
    public static String[] childrenHToR(String geoHash) {
        List<String> geoHashList = new ArrayList<>();

        for (char ch : BASE32) {
            if (ch >= 'h' && ch <= 'r')
                geoHashList.add(geoHash + ch);
        }
        return geoHashList.toArray(new String[0]);

    }

    /**
     * Selects s through z, which are values 24 to 31 with top bits 11; for an even-length prefix
     * this is the north-east quarter.
     */
    public static String[] childrenSToZ(String geoHash) {
        List<String> geoHashList = new ArrayList<>();

        for (char ch : BASE32) {
            if (ch >= 's' && ch <= 'z')
                geoHashList.add(geoHash + ch);
        }
        return geoHashList.toArray(new String[0]);

    }

}
