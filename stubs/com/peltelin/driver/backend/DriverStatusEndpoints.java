/*
 * Part of the plain backend stand-in (BackendServer): the navigation kit's driver status server
 * (Wire message com.didi.map.sdk.proto.driver.DriverStatus). It keeps the statuses reported, in
 * order, and answers each with an empty body.
 */
package com.peltelin.driver.backend;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DriverStatusEndpoints {
    private static final List<DriverStatus> REPORTED = new CopyOnWriteArrayList<>();

    private DriverStatusEndpoints() {
    }

    static void register(BackendServer server) {
        server.routeBinary("/navi/v1/driver/status", DriverStatusEndpoints::report);
    }

    /** The statuses reported so far, oldest first. */
    public static List<DriverStatus> reported() {
        return REPORTED;
    }

    public static void clear() {
        REPORTED.clear();
    }

    private static byte[] report(byte[] body) {
        try {
            REPORTED.add(new Wire().parseFrom(body, DriverStatus.class));
        } catch (IOException e) {
            // a body that is no status is dropped
        }
        return new byte[0];
    }
}
