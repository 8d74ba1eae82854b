/*
 * Supplies fake passenger locations for testing through one lazily created shared instance.
 * nextLocation steps through a fixed seven-point route and starts over at the end, and
 * createPassengerList uses it to place one passenger. getPassengerList caches a single-passenger
 * list for each mode chosen by useAlternate. applyMockLocation overwrites every passenger's
 * location with one of two fixed points and a heading that turns in 30-degree steps.
 */
package com.didi.nav.sdk.driver.mock;

import android.util.Log;

import com.didi.common.navigation.data.RecordResult2;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

public class MockLocationProvider {

    public static boolean enabled = false;
    private static MockLocationProvider instance;
    /**
     * nextLocation reads the three route arrays in parallel, so they must stay the same length;
     * the length of routeLongitudes sets where the route starts over.
     */
    private double[] routeLatitudes = new double[] {
            40.04621576556579,
            40.04806371048372,
            40.05033866720527,
            40.051164038869246,
            40.050199051109615,
            40.04884393885254,
            40.05308576103073
    };

    private double[] routeLongitudes = new double[] {
            116.28098666667938,
            116.27944707870483,
            116.28056287765503,
            116.2831324338913,
            116.28653347492218,
            116.29358232021332,
            116.29851758480072
    };

    private float[] routeDirections = new float[] {
            0,
            45,
            80,
            180,
            275,
            300,
            350
    };

    /**
     * Counts the fixes handed out so far; nextLocation reduces it modulo the route length.
     */
    int index = 0;


    public boolean useAlternate = false;

    public List<PassengerInfo> alternateList = null;

    public List<PassengerInfo> defaultList = null;

    private MockLocationProvider() {

    }

    /**
     * The lock is taken only while instance is still null. The second check stops two threads that
     * both passed the first one from creating two providers.
     */
    public static MockLocationProvider getInstance() {
        if (instance == null) {
            synchronized (MockLocationProvider.class) {
                if (instance == null) {
                    instance = new MockLocationProvider();
                }
            }
        }

        return instance;
    }

    /**
     * The loop bound is 1, so the list holds exactly one passenger with id "0" and index 0, and
     * each call moves the shared route position on by one.
     */
    public List<PassengerInfo> createPassengerList() {
        List<PassengerInfo> list = new ArrayList<>(10);
        for (int i = 0; i < 1; i++) {
            PassengerInfo info = new PassengerInfo("" + i,
                    getInstance().nextLocation(),
                    null);
            info.setEnabled(true);
            info.setIndex(i);
            list.add(info);
        }

        return list;
    }

    public RecordResult2 nextLocation() {
        // With seven points, the eighth call (index 7) gives position 0 again and restarts the
        // route.
        int position = index++ % routeLongitudes.length;
        RecordResult2 recordResult2 = new RecordResult2();
        recordResult2.longitude = routeLongitudes[position];
        recordResult2.latitude = routeLatitudes[position];
        recordResult2.direction = routeDirections[position];
        recordResult2.provider = "gps";
        recordResult2.time = System.currentTimeMillis();

        return recordResult2;
    }


    /**
     * Each list is built on first use and after that the same object is returned, so changes a
     * caller makes are still there on later calls; its locations start as null.
     */
    public List<PassengerInfo> getPassengerList() {
        if (useAlternate) {
            if (alternateList == null) {
                List<PassengerInfo> list = new ArrayList<>(2);
                for (int i = 0; i < 1; i++) {
                    PassengerInfo info = new PassengerInfo("" + i,
                            null,
                            null);
                    info.setEnabled(true);
                    info.setIndex(i);
                    list.add(info);
                }
                alternateList = list;
            }
            return alternateList;
        } else {
            if (defaultList == null) {
                List<PassengerInfo> list = new ArrayList<>(2);
                for (int i = 0; i < 1; i++) {
                    PassengerInfo info = new PassengerInfo("" + i,
                            null,
                            null);
                    info.setEnabled(true);
                    info.setIndex(i);
                    list.add(info);
                }
                defaultList = list;
            }
            return defaultList;
        }
    }

    public boolean mockEnabled = true;
    private double[] fixedLongitudes = {
            116.28039, 116.28171
    };
    private double[] fixedLatitudes = {
            40.04977, 40.04587
    };
    
    private float lastDirection = -1;
    /**
     * When mockEnabled is false the list is returned untouched. Otherwise every passenger gets a
     * fresh record, and the same list object is returned.
     */
    public List<PassengerInfo> applyMockLocation(List<PassengerInfo> psgList) {
        if (mockEnabled) {
            long currentTime = System.currentTimeMillis();
            for (PassengerInfo psg : psgList) {
                RecordResult2 gpsRecord = new RecordResult2();
                // The point depends on whether the current millisecond is even or odd: even picks
                // the first fixed point, odd the second. Every passenger in one call shares that
                // point.
                int index = (int) (currentTime % 2);
                gpsRecord.longitude = fixedLongitudes[index];
                gpsRecord.latitude = fixedLatitudes[index];
                
                // lastDirection starts at -1, so the first heading is 0 and then rises 30, 60 … up
                // to 360. At 360 the next step would give 390, which is past 360, so it drops back
                // to 0. The value persists across calls and passengers.
                float direction = lastDirection + 30;
                if (lastDirection < 0 || direction > 360) {
                    lastDirection = 0;
                } else {
                    lastDirection += 30;
                }
                gpsRecord.direction = lastDirection;
                gpsRecord.provider = "gps";
                // localTime and time carry the same timestamp, taken once per call.
                gpsRecord.localTime = currentTime;
                gpsRecord.time = currentTime;
                psg.setLocation(gpsRecord);
                Log.i("MockParams", "lbtest   setGpsLocationForPsgLocOpt  time:" + gpsRecord.localTime + ", direction:" + gpsRecord.direction);
            }
        }
        return psgList;
    }
}
