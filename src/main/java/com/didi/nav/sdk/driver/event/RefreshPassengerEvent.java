package com.didi.nav.sdk.driver.event;

import com.didi.nav.sdk.common.InnerEvent;

/** Asks a waiting page to ask again where its passengers are. */
public class RefreshPassengerEvent extends InnerEvent {
}
