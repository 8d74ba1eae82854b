package com.peltelin.driver.navdriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.PersistentConnMsg;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.LongConnection;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.UploadMessage;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.DriverStatusEndpoints;
import com.peltelin.driver.testing.Await;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** While the upload is on, the driver's status goes to the status server by HTTP, or over the long connection once that is switched on and connected. */
@RunWith(RobolectricTestRunner.class)
public class DriverStatusUploadTest {

    @After
    public void tearDown() {
        RouteOverlay.getInstance().stop();
        RouteOverlay.getInstance().setLongConnection(null);
        Apollo.setToggle("hawaii_driver_status_upload", false, null);
        Apollo.setToggle("hawaii_driver_status_long_connection", false, null);
        DriverStatusEndpoints.clear();
        System.clearProperty("driver.host");
    }

    @Test
    public void statusGoesByHttpThenOverTheLongConnection() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        System.setProperty("driver.host", BackendServer.shared().url());
        DriverStatus status = new DriverStatus.Builder().driverID(73L).orderID("o-73").build();
        RouteOverlay upload = RouteOverlay.getInstance();
        upload.setParamGetter(() -> status);

        upload.start();
        assertFalse(upload.isRunning());

        Apollo.setToggle("hawaii_driver_status_upload", true, null);
        upload.start();
        Await.await(() -> !DriverStatusEndpoints.reported().isEmpty());
        assertEquals("o-73", DriverStatusEndpoints.reported().get(0).orderID);

        List<UploadMessage> sent = new CopyOnWriteArrayList<>();
        upload.setLongConnection(new LongConnection() {
            @Override
            public void send(UploadMessage message) {
                sent.add(message);
            }

            @Override
            public boolean isConnected() {
                return true;
            }
        });
        Apollo.setToggle("hawaii_driver_status_long_connection", true, null);
        Await.await(() -> !sent.isEmpty());
        assertEquals(31, sent.get(0).type);
        PersistentConnMsg msg = new Wire().parseFrom(sent.get(0).payload, PersistentConnMsg.class);
        assertEquals(PersistentConnMsg.Type.ReportDrvStatus, msg.type);
        assertArrayEquals(status.toByteArray(), msg.msg.toByteArray());
    }
}
