package com.weltetor.loc.transfer.adapter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.weltetor.loc.transfer.adapter.TransferCallback;
import com.weltetor.loc.transfer.adapter.TransferEventListener;
import com.weltetor.loc.transfer.adapter.TransferManager;
import com.weltetor.loc.transfer.adapter.TransferService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TransferServiceImplTest {
    private final List<String> seen = new ArrayList<>();

    private final TransferCallback bt = new TransferCallback() {
        @Override public void onStart() { seen.add("bt start"); }
        @Override public void onStop() { seen.add("bt stop"); }
        @Override public void onEvent(int code) { seen.add("bt state " + code); }
        @Override public void onEvent(int code, Map<String, String> params) { seen.add("bt loc " + code + " " + params); }
    };

    private final TransferEventListener loc = (type, params) -> seen.add("loc bt " + type + " " + params);

    /**
     * Through the manager, which finds the service by its provider mark: positions go to the bluetooth side and its
     * data back to the location side only while started.
     */
    @Test
    public void carriesDataBothWaysWhileRunning() throws Exception {
        TransferManager service = TransferManager.getInstance();
        service.addCallback(bt);
        service.addListener(loc);
        service.start(1, Collections.singletonMap("lat", "30.1"));
        service.start();
        Map<String, String> pos = new HashMap<>(Collections.singletonMap("lat", "30.2"));
        service.start(2, pos);
        service.release(3, Collections.singletonMap("speed", "4"));
        service.start(7);
        service.release();
        service.start(4, pos);
        idle((TransferServiceImpl) ServiceLoader.load(TransferService.class).get());

        assertEquals(List.of("bt start", "bt loc 2 {lat=30.2}", "loc bt 3 {speed=4}", "bt state 7", "bt stop"), seen);
    }

    /** A bluetooth side added to a running transfer is started at once. */
    @Test
    public void lateCallbackStartsWhenRunning() throws Exception {
        TransferServiceImpl service = new TransferServiceImpl();
        service.start();
        service.addCallback(bt);
        idle(service);
        assertTrue(seen.contains("bt start"));
    }

    /** A bluetooth side added twice to a running transfer is started once. */
    @Test
    public void callbackAddedTwiceStartsOnce() throws Exception {
        TransferServiceImpl service = new TransferServiceImpl();
        service.start();
        service.addCallback(bt);
        service.addCallback(bt);
        idle(service);
        assertEquals(List.of("bt start"), seen);
    }

    private static void idle(TransferServiceImpl service) throws Exception {
        java.lang.reflect.Field f = TransferServiceImpl.class.getDeclaredField("handlerThread");
        f.setAccessible(true);
        ShadowLooper.idleMainLooper();
        org.robolectric.Shadows.shadowOf(((android.os.HandlerThread) f.get(service)).getLooper()).idle();
    }
}
