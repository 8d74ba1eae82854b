/*
 * Stand-in for the share kit's default platform (third-party SDK, not served), listed under
 * SharePlatform by the service registry.
 */
package com.didi.onekeyshare.platform;

public class DefaultSharePlatform implements SharePlatform {
}
