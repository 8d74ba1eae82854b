// The business kit's car status listener contract, under which the service registry lists the
// home's red envelope listener; no caller asks it for anything.
package com.didi.sdk.business.core.carstatus.api;

public interface CarStatusListener {
}
