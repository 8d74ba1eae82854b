/*
 * Stand-in for the IM kit's host service contract (third-party SDK, not served), found through the
 * service registry. It carries no member: nothing in the build calls the IM kit's host.
 */
package com.didi.beatles.im.protocol.host;

public interface IMHostService {
}
