package com.didichuxing.swarm.launcher.hundredthirtysixqveafzck;

/**
 * Reports whether the component is currently working.
 */
public interface Switchable {

    /**
     * @return true if component working
     */
    boolean isEnabled();
}
