package com.didi.safety.onesdk.hundredthirtysixpvnpdkl;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface FrameCallback {

        /**
         * Called per processed frame with its bytes and detection result.
         */
        void onResult(byte[] bytes, DetectResultBean detectResultBean);

}
