// The business kit's permission environment: the host
// settings that the permission service keeps for its callers.
package com.didi.sdk.business.api;

public interface PermissionEnvironment {
}
