/*
 * Plain stand-in for the swarm kit (outside code): its config service contract, under which the app's
 * service registry lists the toggle part's provider; no caller asks it for anything.
 */
package com.didichuxing.swarm.toolkit;

public interface SwarmConfigService {
}
