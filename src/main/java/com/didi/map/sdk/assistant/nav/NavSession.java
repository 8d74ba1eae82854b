package com.didi.map.sdk.assistant.nav;

/** The navigation the assistant runs in: its source, navigation type and navigation id. */
public interface NavSession {
    String getKey();

    String getName();

    String getType();
}
