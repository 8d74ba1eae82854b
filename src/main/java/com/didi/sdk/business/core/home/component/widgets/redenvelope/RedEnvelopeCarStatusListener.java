// The home red envelope's car status listener, as the service registry lists it under
// CarStatusListener; no caller asks it for anything.
package com.didi.sdk.business.core.home.component.widgets.redenvelope;

import com.didi.sdk.business.core.carstatus.api.CarStatusListener;

public class RedEnvelopeCarStatusListener implements CarStatusListener {
}
