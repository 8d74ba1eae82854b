/*
 * Declares access to a name and a raw-typed HashMap of properties.
 */
package com.didichuxing.swarm.launcher.hundredthirtysixqveafzck;

import java.util.HashMap;

public interface ServiceProperties {

    HashMap getProperties();

    String getName();
}
