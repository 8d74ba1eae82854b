/*
 * Stand-in for the unify bridge kit's web container bridge contract (outside kit, not served),
 * found through the service registry. It carries no member: nothing in the build calls it.
 */
package com.didichuxing.unifybridge.core.impl;

public interface IFakeFusionBridge {
}
