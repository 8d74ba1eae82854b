/*
 * Stand-in for the verification SDKs' tracking uploader (its report server can't be had): records
 * wait in order until a flush, which writes them, as JSON, to Android's log when logging is on.
 */
package com.didichuxing.dfbasesdk.logupload2;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LogUploader {
    private static final Gson GSON = new Gson();
    private final List<Object> pending = new ArrayList<>();
    private volatile String url;
    private volatile boolean enabled = true;

    public LogUploader(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void init(String url, boolean enabled) {
        this.url = url;
        this.enabled = enabled;
    }

    public synchronized void upload(Object record) {
        pending.add(record);
    }

    public synchronized void flush() {
        if (enabled) {
            for (Object record : pending) {
                Log.i("LogUploader", url + " " + GSON.toJson(record));
            }
        }
        pending.clear();
    }
}
