package com.didi.flp.v2.fusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadGpsFusionTest {

    /**
     * Network positions along a road heading east, and GPS fixes drifting some 35 m north of it: the fused
     * position is pulled back onto the road; the raw fix stays as it was.
     */
    @Test
    public void driftingGpsIsFusedOntoRoadOfNetworkPositions() {
        BadGpsFusion fusion = BadGpsFusion.getInstance();
        fusion.clearGpsBuffer();
        GPSInternalWrapper fused = null;
        for (int i = 0; i < 6; i++) {
            long ms = (1000 + i * 10) * 1000L;
            NetLocation net = new NetLocation();
            net.setLon(120.0 + i * 0.001);
            net.setLat(30.0);
            net.setTimeStamp(ms);
            fusion.addNetLocation(net);
            fusion.updateLocation(fix(120.0 + i * 0.001 + 0.0004, 30.0003), null, ms);
            fused = fusion.fuse();
        }

        assertEquals(30.0003, fused.lat, 1e-9);
        assertTrue(fused.fused);
        assertEquals(30.0, fused.fusion_lat, 0.00005);
        assertEquals(90f, fused.matchLink.direction, 1f);
    }

    /** Without network positions there is nothing to fuse onto: the raw fix is the answer. */
    @Test
    public void withoutNetworkPositionsRawFixIsKept() {
        BadGpsFusion fusion = BadGpsFusion.getInstance();
        fusion.clearGpsBuffer();
        fusion.updateLocation(fix(121.0, 31.0), null, 5_000_000L);
        GPSInternalWrapper fused = fusion.fuse();
        assertFalse(fused.fused);
        assertEquals(31.0, fused.fusion_lat, 0);
        assertEquals(121.0, fused.fusion_lon, 0);
    }

    private static Location fix(double lon, double lat) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setSpeed(10f);
        l.setBearing(90f);
        l.setAccuracy(10f);
        return l;
    }
}
