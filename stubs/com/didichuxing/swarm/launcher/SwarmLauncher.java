/*
 * Plug-in framework kit: a plain stand-in for its launcher. The kit hosts plug-ins in an OSGi
 * framework; that host is not rebuilt, so no framework runs here and getFramework() is null
 * (callers treat it as "the kit is absent").
 */
package com.didichuxing.swarm.launcher;

import org.osgi.framework.launch.Framework;

public final class SwarmLauncher {
    private static final SwarmLauncher INSTANCE = new SwarmLauncher();

    private SwarmLauncher() {
    }

    public static SwarmLauncher getInstance() {
        return INSTANCE;
    }

    /** The running framework; none runs in this stand-in. */
    public Framework getFramework() {
        return null;
    }
}
