package com.kf.universal.base.params;

import com.kf.universal.base.track.params.GlobalParams;
import com.kf.universal.open.param.UniversalPayParams;

/** The pay kit's current order: the params the pay page was opened with. */
public final class UniversalPayContext {
    private UniversalPayContext() {
    }

    public static UniversalPayParams currentPayParams() {
        return GlobalParams.getPayParams();
    }

    /** The total before discounts is hidden unless the order asks for the original fee to show. */
    public static boolean isTotalFeeHidden() {
        UniversalPayParams params = currentPayParams();
        return params == null || !params.isOriginShow;
    }
}
