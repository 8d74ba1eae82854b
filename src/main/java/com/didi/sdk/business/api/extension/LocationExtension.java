// The business kit's location extension contract, under which the service registry lists the location part's
// extension; no caller asks it for anything.
package com.didi.sdk.business.api.extension;

public interface LocationExtension {
}
