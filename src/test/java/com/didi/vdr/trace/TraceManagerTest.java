package com.didi.vdr.trace;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.didi.vdr.TraceInfoProtoBuf.TunnelDataInfo;
import com.squareup.wire.Wire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TraceManagerTest {

    /** A started trace stores each record, serialized, in the trace database; a stopped one stores nothing. */
    @Test
    public void startedTraceStoresRecords() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TraceManager trace = TraceManager.get(context);
        trace.recordTunnel(5);
        trace.start();
        trace.recordTunnel(1);
        trace.recordSlope(2);
        Field f = TraceManager.class.getDeclaredField("handlerThread");
        f.setAccessible(true);
        Shadows.shadowOf(((android.os.HandlerThread) f.get(trace)).getLooper()).idle();
        trace.stop();

        try (Cursor c = TraceSinkProvider.get(context).getDbHelper().getReadableDatabase().query(TraceDbHelper.TABLE_NAME,
                new String[]{TraceDbHelper.COLUMN_TYPE, TraceDbHelper.COLUMN_DATA}, null, null, null, null, TraceDbHelper.COLUMN_ID)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("tunnel", c.getString(0));
            assertEquals(Integer.valueOf(1), new Wire().parseFrom(c.getBlob(1), TunnelDataInfo.class).mTunnelFlag);
            c.moveToNext();
            assertEquals("slope", c.getString(0));
        }
    }
}
