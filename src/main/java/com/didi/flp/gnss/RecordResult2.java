/*
 * Captures one snapshot of the platform's GPS status as a mutable record. The GpsStatus
 * constructor stamps the snapshot with a caller-supplied elapsed-realtime value. It then copies
 * each reported satellite's flags and signal readings into the nested Satellite value object,
 * appending them to a list in the order the platform iterates them. The three float fields start
 * at -1 and change only through their setters. Both classes print their whole contents through
 * toString.
 */
package com.didi.flp.gnss;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.ArrayList;
import java.util.List;

public class RecordResult2 {
    private long elapsedRealtime;
    /**
     * Never null. getSatellites hands out this same list, so changes a caller makes to the
     * returned list change this record.
     */
    private List<Satellite> satellites = new ArrayList();
    /**
     * Neither constructor writes this field or the two averages below, so they stay -1 until a
     * setter runs.
     */
    private float shadeIdentifyBaseDirection = -1;
    private float clockwiseSnrAvg = -1;
    private float anticlockwiseSnrAvg = -1;

    public RecordResult2() {
    }

    /**
     * gpsStatus must be non-null. Each satellite's values are copied into primitives at call time,
     * so later changes to the platform's objects do not reach this record.
     */
    public RecordResult2(GpsStatus gpsStatus, long elapsedRealtime) {
        setElapsedRealtime(elapsedRealtime);
        for (GpsSatellite gpsSatellite : gpsStatus.getSatellites()) {
            addSatellite(new Satellite(gpsSatellite));
        }
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public List<Satellite> getSatellites() {
        return satellites;
    }

    /**
     * Appends in order without checking for duplicates, so the same prn can appear twice. A null
     * list throws NullPointerException from ArrayList.addAll.
     */
    public void addAllSatellites(List<Satellite> inputSatellites) {
        satellites.addAll(inputSatellites);
    }

    public float getShadeIdentifyBaseDirection() {
        return shadeIdentifyBaseDirection;
    }

    public void setShadeIdentifyBaseDirection(float shadeIdentifyBaseDirection) {
        this.shadeIdentifyBaseDirection = shadeIdentifyBaseDirection;
    }

    public float getClockwiseSnrAvg() {
        return clockwiseSnrAvg;
    }

    public void setClockwiseSnrAvg(float clockwiseSnrAvg) {
        this.clockwiseSnrAvg = clockwiseSnrAvg;
    }

    public float getAnticlockwiseSnrAvg() {
        return anticlockwiseSnrAvg;
    }

    public void setAnticlockwiseSnrAvg(float anticlockwiseSnrAvg) {
        this.anticlockwiseSnrAvg = anticlockwiseSnrAvg;
    }

    /**
     * Accepts null and keeps it, and toString then prints "null" in that slot.
     */
    public void addSatellite(Satellite satellite) {
        satellites.add(satellite);
    }

    public static class Satellite {
        private boolean hasEphemeris;
        private boolean hasAlmanac;
        private boolean usedInFix;
        private int prn;
        private float snr;
        private float elevation;
        private float azimuth;

        public Satellite() {

        }

        /**
         * With a null argument, every field keeps its default: false flags and zero prn, snr,
         * elevation and azimuth. This looks the same as a real satellite reporting zeros.
         */
        public Satellite(GpsSatellite gpsSatellite) {
            if (gpsSatellite != null) {
                hasAlmanac = gpsSatellite.hasAlmanac();
                hasEphemeris = gpsSatellite.hasEphemeris();
                usedInFix = gpsSatellite.usedInFix();
                prn = gpsSatellite.getPrn();
                snr = gpsSatellite.getSnr();
                elevation = gpsSatellite.getElevation();
                azimuth = gpsSatellite.getAzimuth();
            }
        }

        public boolean isHasEphemeris() {
            return hasEphemeris;
        }

        public void setHasEphemeris(boolean hasEphemeris) {
            this.hasEphemeris = hasEphemeris;
        }

        public boolean isHasAlmanac() {
            return hasAlmanac;
        }

        public void setHasAlmanac(boolean hasAlmanac) {
            this.hasAlmanac = hasAlmanac;
        }

        public boolean isUsedInFix() {
            return usedInFix;
        }

        public void setUsedInFix(boolean usedInFix) {
            this.usedInFix = usedInFix;
        }

        public int getPrn() {
            return prn;
        }

        public void setPrn(int prn) {
            this.prn = prn;
        }

        public float getSnr() {
            return snr;
        }

        public void setSnr(float snr) {
            this.snr = snr;
        }

        public float getElevation() {
            return elevation;
        }

        public void setElevation(float elevation) {
            this.elevation = elevation;
        }

        public float getAzimuth() {
            return azimuth;
        }

        public void setAzimuth(float azimuth) {
            this.azimuth = azimuth;
        }

        @Override
        public String toString() {
            return "GnssSatelliteInfo{" +
                    "hasEphemeris=" + hasEphemeris +
                    ", hasAlmanac=" + hasAlmanac +
                    ", usedInFix=" + usedInFix +
                    ", prn=" + prn +
                    ", snr=" + snr +
                    ", elevation=" + elevation +
                    ", azimuth=" + azimuth +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The satellite list prints through ArrayList's own toString, which calls each entry's
        // toString, giving "[GnssSatelliteInfo{...}, GnssSatelliteInfo{...}]".
        return "GnssStatusInfo{" +
                "elapsedRealtime=" + elapsedRealtime +
                ", satellites=" + satellites +
                ", shadeIdentifyBaseDirection=" + shadeIdentifyBaseDirection +
                ", clockwiseSnrAvg=" + clockwiseSnrAvg +
                ", anticlockwiseSnrAvg=" + anticlockwiseSnrAvg +
                '}';
    }
}
