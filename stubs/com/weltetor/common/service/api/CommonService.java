/*
 * Plain stand-in for the common service kit (outside code): its contract, under which the app's
 * service registry lists the kit's provider; no caller asks it for anything.
 */
package com.weltetor.common.service.api;

public interface CommonService {
}
