// Stand-in for the business kit's permission environment (outside kit, not served): the host
// settings that the permission service keeps for its callers.
package com.didi.sdk.business.api;

public interface PermissionEnvironment {
}
