/*
 * Stand-in for the foundation kit's service extension contract (outside code), under which the
 * app's service registry lists the HTTP client's extensions; no caller asks it for anything.
 */
package com.didichuxing.foundation.util;

public interface ServiceExtension {
}
