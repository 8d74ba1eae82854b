/*
 * Part of the plain backend stand-in (BackendServer): the navigation kit's passenger location
 * server (Wire messages of com.didi.nav.sdk.driver.psglocation.pb). It keeps the last position each
 * passenger shared; a request with the driver's token is answered with a location for each passenger
 * asked for that it keeps (code 0), code 1 for one it has none of; without a token, code 1.
 */
package com.peltelin.driver.backend;

import com.didi.nav.sdk.driver.psglocation.pb.DoublePoint;
import com.didi.nav.sdk.driver.psglocation.pb.LocationSource;
import com.didi.nav.sdk.driver.psglocation.pb.UserInfo;
import com.didi.nav.sdk.driver.psglocation.pb.UserLocation;
import com.didi.nav.sdk.driver.psglocation.pb.UserLocationReq;
import com.didi.nav.sdk.driver.psglocation.pb.UserLocationRes;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PassengerLocationEndpoints {
    private static final Map<Long, UserLocation> SHARED = new ConcurrentHashMap<>();

    private PassengerLocationEndpoints() {
    }

    static void register(BackendServer server) {
        server.routeBinary("/navi/v1/driver/userlocation", PassengerLocationEndpoints::locations);
    }

    /** Keeps a passenger's shared position (GPS, heading, accuracy in metres, time in seconds). */
    public static void share(long userId, double lat, double lng, float direction, int accuracy, long timeSeconds) {
        SHARED.put(userId, new UserLocation.Builder().userId(userId).ret(0).userLocation(new DoublePoint(lng, lat))
                .direction(direction).source(LocationSource.GPS).accuracy(accuracy).timestamp(timeSeconds).build());
    }

    public static void clear() {
        SHARED.clear();
    }

    private static byte[] locations(byte[] body) {
        UserLocationReq request;
        try {
            request = new Wire().parseFrom(body, UserLocationReq.class);
        } catch (IOException e) {
            request = null;
        }
        if (request == null || request.token == null || request.token.isEmpty()) {
            return new UserLocationRes.Builder().ret(1).msg("no token").build().toByteArray();
        }
        List<UserLocation> answers = new ArrayList<>();
        for (UserInfo user : request.users) {
            UserLocation shared = user.userId == null ? null : SHARED.get(user.userId);
            answers.add(shared != null ? shared : new UserLocation.Builder().userId(user.userId).ret(1).build());
        }
        return new UserLocationRes.Builder().ret(0).msg("ok").userLocations(answers).build().toByteArray();
    }
}
