/*
 * Plug-in framework kit: the launcher under the name the code gives it (kept as written); it is the
 * plain stand-in SwarmLauncher, with no framework running.
 */
package com.didichuxing.swarm.launcher;

public final class hundredthirtysixpvnpdkl {
    private hundredthirtysixpvnpdkl() {
    }

    public static SwarmLauncher getInstance() {
        return SwarmLauncher.getInstance();
    }
}
