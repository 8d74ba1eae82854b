package com.didi.sdk.business.api;

import android.app.Activity;

/** The page that reports name: the page in front, by its class's simple name. */
public final class PageInfo {
    private static final PageInfo INSTANCE = new PageInfo();

    private PageInfo() {
    }

    public static PageInfo getInstance() {
        return INSTANCE;
    }

    /** The page in front's name, or an empty one when none is. */
    public String getPageType() {
        Activity top = ActivityTracker.getInstance().getCurrentActivity();
        return top == null ? "" : top.getClass().getSimpleName();
    }
}
