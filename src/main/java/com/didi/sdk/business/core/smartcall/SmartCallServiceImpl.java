// The smart call part's provider, as the service registry lists it under SmartCallService; no
// caller asks it for anything.
package com.didi.sdk.business.core.smartcall;

import com.didi.sdk.business.core.smartcall.api.SmartCallService;

public class SmartCallServiceImpl implements SmartCallService {
}
