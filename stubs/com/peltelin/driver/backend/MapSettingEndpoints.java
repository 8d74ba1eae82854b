/*
 * Part of the plain backend stand-in (BackendServer): the map settings server (Wire messages of
 * com.didi.map.setting.sdk.business.pb). It keeps each driver's navigation settings with a version:
 * a fetch answers what it keeps (version 0 and no settings for a driver it has none of); an update
 * keeps the settings sent under the next version and answers that version.
 */
package com.peltelin.driver.backend;

import com.didi.map.setting.sdk.business.pb.ConfInfo;
import com.didi.map.setting.sdk.business.pb.Request;
import com.didi.map.setting.sdk.business.pb.Response;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MapSettingEndpoints {
    private static final Map<Long, Response> KEPT = new ConcurrentHashMap<>();

    private MapSettingEndpoints() {
    }

    static void register(BackendServer server) {
        server.routeBinary("/navi-conf/v1/fetch", MapSettingEndpoints::fetch);
        server.routeBinary("/navi-conf/v1/update", MapSettingEndpoints::update);
    }

    /** The settings and version kept for the driver, or null. */
    public static Response kept(long driverId) {
        return KEPT.get(driverId);
    }

    /** Keeps settings for the driver under a version, as if another device had uploaded them. */
    public static void keep(long driverId, long confVersion, ConfInfo info) {
        KEPT.put(driverId, new Response.Builder().errCode(0).confVersion(confVersion).confInfo(info).build());
    }

    private static byte[] fetch(byte[] body) {
        Request request = parse(body);
        if (request == null || request.driverId == null) {
            return new Response.Builder().errCode(1).errMsg("bad request").build().toByteArray();
        }
        Response kept = KEPT.get(request.driverId);
        return (kept != null ? kept : new Response.Builder().errCode(0).confVersion(0L).build()).toByteArray();
    }

    private static byte[] update(byte[] body) {
        Request request = parse(body);
        if (request == null || request.driverId == null || request.confInfo == null) {
            return new Response.Builder().errCode(1).errMsg("bad request").build().toByteArray();
        }
        Response kept = KEPT.get(request.driverId);
        long version = (kept == null || kept.confVersion == null ? 0 : kept.confVersion) + 1;
        keep(request.driverId, version, request.confInfo);
        return new Response.Builder().errCode(0).confVersion(version).build().toByteArray();
    }

    private static Request parse(byte[] body) {
        try {
            return new Wire().parseFrom(body, Request.class);
        } catch (IOException e) {
            return null;
        }
    }
}
