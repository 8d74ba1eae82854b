/*
 * Plain stand-in for the swarm kit (outside code): its toggle service contract, under which the app's
 * service registry lists the toggle part's provider; no caller asks it for anything.
 */
package com.didichuxing.swarm.toolkit;

public interface SwarmToggleService {
}
