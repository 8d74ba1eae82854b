package com.didi.nav.sdk.driver.data.event;

import com.didi.nav.sdk.common.model.NavPoint;

/** The passenger changed the trip's end: the new end, and the text the change is announced with. */
public class ModifyDestByPassengerEvent {
    private final NavPoint navPoint;
    private final String text;

    public ModifyDestByPassengerEvent(NavPoint navPoint, String text) {
        this.navPoint = navPoint;
        this.text = text;
    }

    public NavPoint getNavPoint() {
        return navPoint;
    }

    public String getText() {
        return text;
    }
}
