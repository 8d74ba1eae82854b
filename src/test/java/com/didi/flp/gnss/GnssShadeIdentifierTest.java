package com.didi.flp.gnss;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class GnssShadeIdentifierTest {

    /**
     * Driving east on a planned link, the satellites north of the road (clockwise of the heading) come in much
     * weaker than those south of it: the north side is reported shaded.
     */
    @Test
    public void weakSatellitesOnOneSideOfTheRoadMarkItShaded() {
        Map<String, Object> params = new HashMap<>();
        params.put("enable", 1);
        Apollo.setToggle("flpsdk_gnss_shade_identify", true, params);
        GnssShadeIdentifier identifier = GnssShadeIdentifier.getInstance();
        identifier.reset();
        VDRLinkInfo link = new VDRLinkInfo();
        link.mPlanLinkID = 7;
        link.mPlanDirection = 90f;
        identifier.setLinkInfo(link);
        identifier.onLinkUpdate(0);

        LocationManager lm = (LocationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        Executor direct = Runnable::run;
        lm.registerGnssStatusCallback(direct, new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                GpsStatus gps = ReflectionHelpers.callStaticMethod(GpsStatus.class, "create",
                        ClassParameter.from(GnssStatus.class, status), ClassParameter.from(int.class, 0));
                identifier.onGpsStatusChanged(gps, SystemClock.elapsedRealtime());
            }
        });
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 20f, 40f, 10f, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 22f, 40f, 330f, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 8, 40f, 40f, 180f, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 9, 44f, 40f, 120f, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 5f, 40f, 200f, true, true, false, false, 0, false, 0)
                .build();
        Shadows.shadowOf(lm).simulateGnssStatus(status);

        ShadeIdentifyResult result = identifier.identifyShade();
        assertEquals(21f, result.getClockwiseSnrAvg(), 0.01f);
        assertEquals(42f, result.getAnticlockwiseSnrAvg(), 0.01f);
        assertEquals(ShadeIdentifyResult.TAG_SHADED, result.getClockwiseShadeTag());
        assertEquals(ShadeIdentifyResult.TAG_UNKNOWN, result.getAnticlockwiseShadeTag());
    }
}
