package com.didi.map.setting.sdk.service;

/**
 * The map settings' service for extra orders taken while navigating, under which the service registry
 * names the driver navigation kit's. No file calls a member of it.
 */
public interface XOrderService {
}
