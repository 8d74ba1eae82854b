// The hybrid part's scheme options, as the service registry lists them under SchemeOptions; no
// caller asks for them through the registry (SchemeRouter's callers build their own).
package com.didi.sdk.foundation.hybrid;

import com.didi.sdk.business.api.SchemeOptions;

public class SchemeOptionsImpl extends SchemeOptions {
}
