/*
 * Plug-in framework kit (swarm toolkit): the host's service contract, its name and its listeners.
 */
package com.didichuxing.swarm.toolkit;

import java.util.List;

public interface SwarmService {
    String getName();

    void addListener(Listener listener);

    List<Listener> getListeners();

    void removeListener(Listener listener);

    interface Listener {
    }
}
