package com.didi.map.sdk.assistant.business;

/** What a page lets the assistant's manager tell it, under the page's name. */
public interface AssistantUiListener {
    /** The page's name, when it gives one. */
    default String getPageName() {
        return null;
    }
}
