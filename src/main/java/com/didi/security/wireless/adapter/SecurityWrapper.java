package com.didi.security.wireless.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's security facade: the keys of the encrypted local stores, and the security reports.
 * The kit's report server can't be had: once started, a report goes to the log with the account
 * that the host's user info provider gives; before the start (or after release) it is dropped.
 */
public final class SecurityWrapper {
    private static final String TAG = "SecurityWrapper";

    /** The build the kit runs in: commercial or not. */
    public enum uMode { COM, UNCOM }

    private static volatile uMode mode;
    private static volatile UserInfoProvider userInfoProvider;

    private SecurityWrapper() {
    }

    public static void init(Context context, uMode startMode) {
        mode = startMode;
    }

    /** Keeps the host's account provider and tells it the start's result (0 started, -1 not). */
    public static void setUserInfoProvider(Context context, UserInfoProvider provider) {
        userInfoProvider = provider;
        provider.onInit(mode != null ? 0 : -1);
    }

    public static void report(String event, String message) {
        send(event + " " + message);
    }

    public static void reportEvent(String event) {
        send(event);
    }

    public static void reportTouchEvent(MotionEvent event) {
        send("touch " + event.getActionMasked() + " " + event.getX() + "," + event.getY());
    }

    public static void release() {
        mode = null;
        userInfoProvider = null;
    }

    /** The kit's encoding of a key: the same digest as the store keys. */
    public static String encode(String key) {
        try {
            return getSecretKey(key);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(String report) {
        uMode current = mode;
        if (current == null) {
            return;
        }
        UserInfoProvider provider = userInfoProvider;
        String uid = provider != null ? provider.getUid() : null;
        Log.i(TAG, current + " uid=" + uid + " " + report);
    }

    /** The key of the store named by the alias: the alias's SHA-256, in hex. */
    public static String getSecretKey(String alias) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(alias.getBytes(StandardCharsets.UTF_8));
        StringBuilder key = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            key.append(String.format("%02x", b));
        }
        return key.toString();
    }
}
