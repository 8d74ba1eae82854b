package com.didi.sdk.map.mappoiselect.config;

import com.didi.sdk.map.mappoiselect.FenceManager;
import com.sdk.poibase.model.poi.FenceInfo;

/** How the pick-up pin is absorbed where it stands: the absorb kind of the fence it is in ("0" in none). */
public final class AbsorbConfig {
    private AbsorbConfig() {
    }

    public static String getAbsorbType() {
        FenceInfo fenceInfo = FenceManager.getInstance().getFenceInfo();
        return String.valueOf(fenceInfo == null ? 0 : fenceInfo.infenceAbsorb);
    }

    /** Whether the fence the pin stands in absorbs it. */
    public static boolean isAbsorbed() {
        return !"0".equals(getAbsorbType());
    }
}
