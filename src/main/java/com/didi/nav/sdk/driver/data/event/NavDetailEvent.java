package com.didi.nav.sdk.driver.data.event;

/** Posted when the driver asks for the order's navigation detail (the navigation app chosen for it). */
public class NavDetailEvent {
}
