package com.didi.vdr.trace;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

/**
 * Stores serialized trace records in the trace database, on the collection thread.
 */
class TraceSinkProvider {
    static final String TYPE_GPS = "gps";
    static final String TYPE_TUNNEL = "tunnel";
    static final String TYPE_SLOPE = "slope";
    static final String TYPE_SENSOR = "sensor";

    private static volatile TraceSinkProvider instance;

    private final TraceDbHelper dbHelper;
    private volatile Handler handler;

    private TraceSinkProvider(Context context) {
        dbHelper = new TraceDbHelper(context.getApplicationContext());
    }

    static TraceSinkProvider get(Context context) {
        if (instance == null) {
            synchronized (TraceSinkProvider.class) {
                if (instance == null) {
                    instance = new TraceSinkProvider(context);
                }
            }
        }
        return instance;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void writeGps(byte[] data) {
        write(TYPE_GPS, data);
    }

    void writeTunnel(byte[] data) {
        write(TYPE_TUNNEL, data);
    }

    void writeSlope(byte[] data) {
        write(TYPE_SLOPE, data);
    }

    void writeSensor(byte[] data) {
        write(TYPE_SENSOR, data);
    }

    TraceDbHelper getDbHelper() {
        return dbHelper;
    }

    private void write(final String type, final byte[] data) {
        final long ts = System.currentTimeMillis();
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put(TraceDbHelper.COLUMN_TYPE, type);
                values.put(TraceDbHelper.COLUMN_TS, ts);
                values.put(TraceDbHelper.COLUMN_DATA, data);
                dbHelper.getWritableDatabase().insert(TraceDbHelper.TABLE_NAME, null, values);
            }
        });
    }
}
