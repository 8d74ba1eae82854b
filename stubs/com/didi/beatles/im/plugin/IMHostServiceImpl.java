/*
 * Stand-in for the IM kit's host service (third-party SDK, not served), listed under IMHostService
 * by the service registry.
 */
package com.didi.beatles.im.plugin;

import com.didi.beatles.im.protocol.host.IMHostService;

public class IMHostServiceImpl implements IMHostService {
}
