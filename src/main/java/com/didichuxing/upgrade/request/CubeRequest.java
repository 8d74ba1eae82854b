/*
 * Part of the app upgrade kit: the check-interval
 * request sent to the upgrade server.
 */
package com.didichuxing.upgrade.request;

import android.content.Context;

import com.google.gson.Gson;

/** Asks the upgrade server how often automatic checks may run; the answer comes on a worker thread. */
public class CubeRequest {
    static final String PATH_CUBE = "/api/upgrade/cube";

    public static void request(Context context, final CubeCallback callback) {
        new Thread("UpgradeSDK-cube") {
            @Override
            public void run() {
                Cube cube;
                try {
                    cube = new Gson().fromJson(UpgradeRequest.get(PATH_CUBE, null), Cube.class);
                } catch (Exception e) {
                    cube = null;
                }
                if (cube == null) {
                    callback.onFailed(UpgradeRequest.ERROR_NETWORK);
                } else if (cube.errno != 0) {
                    callback.onFailed(cube.errno);
                } else {
                    callback.onSuccess(cube.errno, cube.interval);
                }
            }
        }.start();
    }

    /** The answer: errno 0 and the interval between automatic checks in seconds. */
    static class Cube {
        int errno;
        int interval;
    }

    public interface CubeCallback {
        void onSuccess(int code, int interval);

        void onFailed(int errorCode);
    }
}
