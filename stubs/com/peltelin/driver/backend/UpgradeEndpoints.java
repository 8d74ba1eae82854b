/*
 * Part of the plain backend stand-in (BackendServer): the upgrade server's check interval
 * (/api/upgrade/cube) and update check (/api/upgrade/check). It offers the version that offer()
 * names, none until then; a check whose version_code is below the offered one gets the update,
 * any other gets none. No package is served: its address and checksums name the offered file.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UpgradeEndpoints {
    /** Seconds between automatic checks, as the server's policy. */
    static final int CHECK_INTERVAL_S = 6 * 60 * 60;

    private static volatile String offeredName;
    private static volatile int offeredCode;
    private static volatile boolean offeredForce;

    private UpgradeEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/api/upgrade/cube", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("errno", 0);
            answer.addProperty("interval", CHECK_INTERVAL_S);
            return answer.toString();
        });
        server.route("/api/upgrade/check", r -> check(server, r));
    }

    /** Offers this version (null name: no version), as the release side would. */
    public static void offer(String versionName, int versionCode, boolean force) {
        offeredName = versionName;
        offeredCode = versionCode;
        offeredForce = force;
    }

    private static String check(BackendServer server, BackendServer.Request r) {
        String name = offeredName;
        long sent = (long) r.number("version_code", Long.MAX_VALUE);
        JsonObject data = new JsonObject();
        data.addProperty("valid", name != null && sent < offeredCode);
        if (name != null && sent < offeredCode) {
            String file = r.param("package", "app") + "-" + name + ".apk";
            data.addProperty("title", "Version " + name);
            data.addProperty("noticeLayout", "Version " + name + " replaces " + r.param("version_name", "yours"));
            data.addProperty("btnView", "Update");
            data.addProperty("forceUpgrade", offeredForce);
            data.addProperty("taskId", 1);
            data.addProperty("versionId", offeredCode);
            data.addProperty("url", server.url() + "/api/upgrade/package/" + file);
            data.addProperty("md5", md5(file));
            data.addProperty("patchMd5", md5(file));
            data.addProperty("apkMd5", md5(file));
            data.addProperty("fileName", file);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", 0);
        answer.add("data", data);
        return answer.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
