package com.veltefen.idocr.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.veltefen.idocr.sdk.bean.VeltefenInitParams;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;
import com.veltefen.idocr.sdk.listener.InitCallback;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdCardReaderTest {

    private static class Outcome implements ReadResultCallback {
        final CountDownLatch done = new CountDownLatch(1);
        VeltefenResult result;
        int code;

        @Override public void onStart() { }
        @Override public void onSuccess(VeltefenResult r) { result = r; done.countDown(); }
        @Override public void onFailed(int c) { code = c; done.countDown(); }
    }

    private Outcome read(int port) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SdkConfig.busy = false;
        SdkConfig.port = port;
        IdCardReader reader = IdCardReader.getInstance();
        reader.init(new VeltefenInitParams("client", null, "seed", "key", "127.0.0.1"), new InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onFailed(int code) { }
        });
        reader.setDeviceSn(context, 0);
        Outcome outcome = new Outcome();
        reader.readIDCard(outcome, outcome);
        assertTrue(outcome.done.await(10, TimeUnit.SECONDS));
        return outcome;
    }

    @Test
    public void readThroughTheReaderServerGivesTheRequestIdOfTheDeviceSerial() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Outcome outcome = read(server.getLocalPort());
            // vendor code and time (8 characters by default), then the N6 serial padded to 17
            assertEquals(8 + 17, outcome.result.reqId.length());
            assertTrue(outcome.result.reqId.endsWith("N6***************"));
        }
    }

    @Test
    public void readWithoutTheReaderServerFailsWithTheConnectCode() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Outcome outcome = read(port);
        assertNull(outcome.result);
        assertEquals(-20001, outcome.code);
    }
}
