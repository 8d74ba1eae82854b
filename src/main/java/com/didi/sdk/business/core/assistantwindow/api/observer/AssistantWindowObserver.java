package com.didi.sdk.business.core.assistantwindow.api.observer;

/**
 * Watches the assistant window; unregistered through AssistantWindowService.
 */
public interface AssistantWindowObserver {
}
