package com.didi.nav.sdk.common.assistant;

/** Handles what the voice assistant shown on the navigation view is asked. */
public interface AssistantHandler {
}
