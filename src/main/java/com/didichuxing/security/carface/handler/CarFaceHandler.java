/*
 * Base handler whose every method is a no-op default: the boolean checks return false, tips and
 * messages return null, the score is 0, and the candidate array, bitmap and compare flag come back
 * unchanged. Subclasses override only the hooks they need, and the core passed to the constructor
 * is kept in a protected field for them.
 */
package com.didichuxing.security.carface.handler;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.security.carface.CarFaceCore;

public class CarFaceHandler {

    /**
     * Stored for subclasses; none of the base methods read it.
     */
    protected CarFaceCore core;

    public CarFaceHandler(CarFaceCore core) {
        this.core = core;
    }

    public void start() {
    }

    public boolean checkQuality(DetectResultBean resultBean, int timestamp, int index,
                                boolean isDemo) {
        return false;
    }

    public boolean isValid(DetectResultBean resultBean, int timestamp, int index) {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public String buildTip(DetectResultBean resultBean, int timestamp, int type) {
        return null;
    }

    public int getScore(DetectResultBean resultBean, int type, int timestamp) {
        return 0;
    }

    /**
     * Returns the caller's array untouched, so without an override no frame is ever recorded as a
     * candidate.
     */
    public CarFaceCore.Candidate[] updateCandidates(CarFaceCore.Candidate[] candidates, CarFaceResultBean resultBean, byte[] frameData) {
        return candidates;
    }

    public boolean isBetter(CarFaceResultBean newCar, CarFaceResultBean carFaceResultBean) {
        return false;
    }

    public void release() {

    }

    public boolean filterFlag(boolean isNeedCompare, DetectResultBean resultBean, byte[] frameData) {
        // Passes the caller's flag straight through, so the default neither forces nor suppresses
        // a comparison.
        return isNeedCompare;
    }

    public String getMessage() {
        return null;
    }

    public void reset() {
    }

    public Bitmap processBitmap(Bitmap bitmap, DetectResultBean resultBean) {
        return bitmap;
    }
}
