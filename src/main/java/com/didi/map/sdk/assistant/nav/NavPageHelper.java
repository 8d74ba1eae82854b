package com.didi.map.sdk.assistant.nav;

/** A page's id in the assistant's reports: its name as the reports give it. */
public final class NavPageHelper {
    private NavPageHelper() {
    }

    public static String getPageId(String pageName) {
        return NavPageMapper.mapPage(pageName);
    }
}
