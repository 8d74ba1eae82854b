package com.didi.flp.v2.quality;

import static org.junit.Assert.assertEquals;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.v2.entity.InternalLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpsQualityEstimatorTest {

    /**
     * With network positions along a road heading east, a fix beside that road is good and one 300 m off it is
     * bad; only every third fix is judged, the two between answer an error.
     */
    @Test
    public void fixesAreJudgedAgainstNetworkPositionsEveryThirdSample() {
        GpsQualityEstimator estimator = GpsQualityEstimator.getInstance();
        estimator.reset();
        estimator.addNetLocation(net(120.000, 1000));
        estimator.addNetLocation(net(120.002, 1010));

        assertEquals(GpsQualityEstimator.QUALITY_GOOD, estimator.estimateGps(fix(120.003, 30.0001, 1015)));
        assertEquals(GpsQualityEstimator.QUALITY_ERROR, estimator.estimateGps(fix(120.0031, 30.0001, 1016)));
        assertEquals(GpsQualityEstimator.QUALITY_ERROR, estimator.estimateGps(fix(120.0032, 30.0001, 1017)));
        assertEquals(GpsQualityEstimator.QUALITY_BAD, estimator.estimateGps(fix(120.0033, 30.003, 1018)));
    }

    private static NetLocation net(double lon, long seconds) {
        NetLocation n = new NetLocation();
        n.setLon(lon);
        n.setLat(30.0);
        n.setTimeStamp(seconds * 1000);
        return n;
    }

    private static InternalLocation fix(double lon, double lat, long seconds) {
        InternalLocation l = new InternalLocation();
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setSpeed(10f);
        l.setBearing(90f);
        l.setTimestamp(seconds * 1000);
        return l;
    }
}
