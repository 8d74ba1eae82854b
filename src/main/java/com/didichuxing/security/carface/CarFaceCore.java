package com.didichuxing.security.carface;

import com.didichuxing.alphaonesdk.databean.carface.CarFaceResultBean;

/**
 * The car face check's core, as its frame handlers see it: the frames kept as candidates for
 * the upload.
 */
public class CarFaceCore {

    /** A frame kept with the engine's result for it. */
    public static class Candidate {
        public final CarFaceResultBean resultBean;
        public final byte[] frameData;

        public Candidate(CarFaceResultBean resultBean, byte[] frameData) {
            this.resultBean = resultBean;
            this.frameData = frameData;
        }
    }
}
