package com.didi.flp.v2.mapmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.location.Location;
import android.location.LocationManager;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.utils.CoordUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LinkMatcherTest {

    /**
     * Network positions along a road heading east build virtual links; GPS fixes some 20 m north of it, heading
     * east, match the eastward link and snap onto the road.
     */
    @Test
    public void gpsBesideRoadMatchesEastwardLinkAndSnapsOntoIt() {
        LinkIndex index = new LinkIndex();
        LinkMatcher matcher = new LinkMatcher();
        List<GPSInternalWrapper> fixes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            long seconds = 1000 + i * 10;
            NetLocation net = new NetLocation();
            net.setLon(120.0 + i * 0.001);
            net.setLat(30.0);
            net.setTimeStamp(seconds);
            index.update(net, fixes);
            fixes.add(new GPSInternalWrapper(fix(120.0 + i * 0.001 + 0.0004, 30.0002), null, seconds * 1000));
        }
        Map<String, VirtualLink> links = index.getLinkMap();
        NetLocation earliest = matcher.pickEarliest(index.getCurrentNodes());
        assertNotNull(earliest);
        matcher.matchWithin30s(fixes, links, earliest);

        GPSInternalWrapper last = fixes.get(fixes.size() - 1);
        String best = null;
        for (Map.Entry<String, Float> e : last.viterbi.entrySet()) {
            if (best == null || e.getValue() < last.viterbi.get(best)) {
                best = e.getKey();
            }
        }
        assertNotNull(best);
        assertEquals(90f, links.get(best).direction, 1f);
        double[] snapped = CoordUtils.snapToLink(last, links.get(best));
        assertEquals(30.0, snapped[1], 0.00001);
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
