package com.didi.sdk.business.core.assistantwindow.api.observer;

import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;

/**
 * Watches the assistant window: hears it shown and hidden once registered as the service's listener;
 * unregistered through AssistantWindowService.
 */
public interface AssistantWindowObserver extends AssistantWindowService.ActivityListener {
}
