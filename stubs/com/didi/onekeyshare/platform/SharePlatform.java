/*
 * Stand-in for the share kit's platform contract (third-party SDK, not served), found through the
 * service registry. It carries no member: nothing in the build calls it.
 */
package com.didi.onekeyshare.platform;

public interface SharePlatform {
}
