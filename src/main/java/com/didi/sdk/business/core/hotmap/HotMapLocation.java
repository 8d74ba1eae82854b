package com.didi.sdk.business.core.hotmap;

/** The page that asks for the hot map around the driver's position; the presenter asks nothing while it has none. */
public interface HotMapLocation {
}
