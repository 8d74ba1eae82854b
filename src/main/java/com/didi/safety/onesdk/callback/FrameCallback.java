package com.didi.safety.onesdk.callback;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface FrameCallback {

        /**
         * Called per processed frame with its bytes and detection result.
         */
        default void onResult(byte[] bytes, DetectResultBean detectResultBean) {
                onFrame(bytes, detectResultBean);
        }

        /** The same frame, under the name a detect process hears it. */
        void onFrame(byte[] yuv, DetectResultBean result);

}
