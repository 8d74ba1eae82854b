package com.didi.sdk.business.core.assistantwindow.api.listener;

/**
 * Hears the assistant window's events; set on the window through the service and its controller
 * (no file names an event yet).
 */
public interface WindowEventListener {
}
