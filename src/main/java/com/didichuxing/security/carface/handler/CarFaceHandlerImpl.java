/*
 * Handler that keeps the two best frames ranked by screen score and compares results by plate box
 * score. Every other hook delegates to the base defaults. updateCandidates holds a two-slot array
 * with the highest car_screen_score in slot 0 and the runner-up in slot 1. Callers must keep the
 * returned array, because it may be newly allocated.
 */
package com.didichuxing.security.carface.handler;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;
import com.didichuxing.security.carface.CarFaceCore;

public class CarFaceHandlerImpl extends CarFaceHandler{
    public CarFaceHandlerImpl(CarFaceCore core) {
        super(core);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public boolean checkQuality(DetectResultBean resultBean, int timestamp, int index, boolean isDemo) {
        return super.checkQuality(resultBean, timestamp, index, isDemo);
    }

    @Override
    public boolean isValid(DetectResultBean resultBean, int timestamp, int index) {
        return super.isValid(resultBean, timestamp, index);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public String buildTip(DetectResultBean resultBean, int timestamp, int type) {
        return super.buildTip(resultBean, timestamp, type);
    }

    @Override
    public int getScore(DetectResultBean resultBean, int type, int timestamp) {
        return super.getScore(resultBean, type, timestamp);
    }

    @Override
    public CarFaceCore.Candidate[] updateCandidates(CarFaceCore.Candidate[] candidates, CarFaceResultBean resultBean, byte[] frameData) {
        // Frames without data or a screen result are skipped, and the array is returned as given,
        // possibly null.
        if (frameData == null || resultBean == null || resultBean.screen_result == null) {
            return candidates;
        }

        // A negative score is rejected before any allocation, so an array of the wrong size is
        // also left as it was.
        if (resultBean.screen_result.car_screen_score < 0) return candidates;

        // Any array that is not exactly two long is replaced by a fresh one, and its old contents
        // are dropped.
        if (candidates == null || candidates.length != 2) {
            candidates = new CarFaceCore.Candidate[2];
        }

        // An empty first slot means a fresh start, so slot 1 is cleared too in case it held a
        // leftover entry.
        if (candidates[0] == null) {//初始化
            candidates[0] = new CarFaceCore.Candidate(resultBean, frameData);
            candidates[1] = null;
        } else if (resultBean.screen_result.car_screen_score >
                candidates[0].resultBean.screen_result.car_screen_score) {
            //最新的score更大，放到第一位
            candidates[1] = candidates[0];
            // The old best moves down to slot 1, and the previous runner-up is discarded. For
            // example, slots 0.8/0.5 with a new 0.9 become 0.9/0.8.
            candidates[0] = new CarFaceCore.Candidate(resultBean, frameData);
        } else if (resultBean.screen_result.car_screen_score <
                candidates[0].resultBean.screen_result.car_screen_score) {
            // The new score is below the best: it fills an empty slot 1, or replaces slot 1 only
            // if it is strictly higher. For example, with 0.8/0.5, a new 0.6 gives 0.8/0.6 and a
            // new 0.4 is ignored. A score equal to slot 0 or slot 1 matches no branch and is
            // dropped.
            if (candidates[1] == null) {
                candidates[1] = new CarFaceCore.Candidate(resultBean, frameData);
            } else if (resultBean.screen_result.car_screen_score >
                    candidates[1].resultBean.screen_result.car_screen_score) {
                candidates[1] = new CarFaceCore.Candidate(resultBean, frameData);
            }
        }
        return candidates;
    }

    @Override
    public boolean isBetter(CarFaceResultBean newCar, CarFaceResultBean carFaceResultBean) {
        // With no reference result, the new one is never reported as better.
        if (carFaceResultBean == null) {
            return false;
        }
        // Here "better" means a strictly lower plate box score; for example, 0.3 against 0.7
        // returns true. newCar, its detect_result and its platebox must be non-null.
        return newCar.detect_result.platebox.score <
                carFaceResultBean.detect_result.platebox.score;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean filterFlag(boolean isNeedCompare, DetectResultBean resultBean, byte[] frameData) {
        return super.filterFlag(isNeedCompare, resultBean, frameData);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap, DetectResultBean resultBean) {
        // Returns the bitmap directly instead of calling super, which gives the same result as the
        // base.
        return bitmap;
    }
}
