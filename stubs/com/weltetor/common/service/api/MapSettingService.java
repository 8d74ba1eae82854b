/*
 * Plain stand-in for the common service kit (outside code): its map settings contract, under which
 * the app's service registry lists the map settings kit's provider; no caller asks it for anything.
 */
package com.weltetor.common.service.api;

public interface MapSettingService {
}
