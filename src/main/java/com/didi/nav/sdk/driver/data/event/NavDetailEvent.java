package com.didi.nav.sdk.driver.data.event;

/** Posted when the driver asks for the navigation detail page (the choice of navigation app) of the order. */
public class NavDetailEvent {
}
