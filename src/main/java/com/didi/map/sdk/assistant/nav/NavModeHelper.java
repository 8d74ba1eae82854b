package com.didi.map.sdk.assistant.nav;

import com.didi.map.sdk.assistant.RecordConstants;

/** The navigation mode a page is in, as the assistant's reports give it: navigating on the navigation page, else cruising. */
public final class NavModeHelper {
    public static final String NAVI_MODE = "navi";

    private NavModeHelper() {
    }

    public static String getNavigationMode(String pageName) {
        return "navi_page".equals(pageName) ? NAVI_MODE : RecordConstants.CRUISE_MODE;
    }
}
