// The business kit's config extension contract, under which the service registry lists the config part's
// extension; no caller asks it for anything.
package com.didi.sdk.business.api.extension;

public interface ConfigExtension {
}
