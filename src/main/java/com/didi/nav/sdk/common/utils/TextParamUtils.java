package com.didi.nav.sdk.common.utils;

import com.didi.navi.outer.navigation.DynamicRouteListener;

/** Turns an offered route's text parameters into the text the reports carry. */
public final class TextParamUtils {
    private TextParamUtils() {
    }

    /** "eta,eda,jam" of the offer ("" without one). */
    public static String getEventInfo(DynamicRouteListener.TextParam textParam) {
        if (textParam == null) {
            return "";
        }
        return textParam.eta + "," + (textParam.diffEda == null ? "" : textParam.diffEda) + "," + textParam.diffJamLen;
    }

    /** The event info with the avoided event, for the route switch report. */
    public static String toTrackParam(DynamicRouteListener.TextParam textParam) {
        if (textParam == null) {
            return "";
        }
        return getEventInfo(textParam) + "," + (textParam.avoidEventId == null ? "" : textParam.avoidEventId)
                + "," + (textParam.isInconsistentScence ? 1 : 0);
    }
}
