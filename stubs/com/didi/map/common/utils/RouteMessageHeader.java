package com.didi.map.common.utils;

/** Stand-in for the map kit's route log header: a route type as four bytes, high byte first. */
public final class RouteMessageHeader {
    private RouteMessageHeader() {
    }

    public static byte[] toBytes(int routeType) {
        return new byte[] {(byte) (routeType >>> 24), (byte) (routeType >>> 16), (byte) (routeType >>> 8), (byte) routeType};
    }
}
