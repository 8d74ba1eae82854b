/*
 * Declares a single method that supplies a service name as a string.
 */
package com.didichuxing.swarm.launcher.hundredthirtysixqveafzck;

public interface ServiceNameProvider {

    String getServiceName();
}
