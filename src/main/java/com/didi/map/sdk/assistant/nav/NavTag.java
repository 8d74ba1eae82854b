package com.didi.map.sdk.assistant.nav;

/** The voice tag of the navigation, read again each time it is needed. */
public interface NavTag {
    String getTag();
}
