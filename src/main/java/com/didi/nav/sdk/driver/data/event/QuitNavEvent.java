package com.didi.nav.sdk.driver.data.event;

/** Posted to make the order page leave full navigation for its light view. */
public class QuitNavEvent {
}
