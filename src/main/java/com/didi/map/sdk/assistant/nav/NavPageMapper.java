package com.didi.map.sdk.assistant.nav;

/** A page's name as the assistant's reports give it: the cruise page is the main page, others keep theirs. */
public final class NavPageMapper {
    private NavPageMapper() {
    }

    public static String mapPage(String pageName) {
        return "page_cruise".equals(pageName) ? "main_page" : pageName;
    }
}
