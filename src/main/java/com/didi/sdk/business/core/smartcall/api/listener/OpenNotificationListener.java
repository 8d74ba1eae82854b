package com.didi.sdk.business.core.smartcall.api.listener;

/**
 * The listener that {@code SecurityCallService.setOpenNotification} takes.
 */
public interface OpenNotificationListener {
}
