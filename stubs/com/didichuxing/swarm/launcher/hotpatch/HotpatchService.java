/*
 * Plug-in framework kit: a plain stand-in for its hot-patch service, which a running framework
 * would register (none runs here, see SwarmLauncher).
 */
package com.didichuxing.swarm.launcher.hotpatch;

public interface HotpatchService {
    /** The version of the patch applied. */
    long getVersion();
}
