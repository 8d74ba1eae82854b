/*
 * Stand-in for the unify bridge kit's web container bridge (outside kit, not served), listed under
 * IFakeFusionBridge by the service registry.
 */
package com.didichuxing.unifybridge.fakefusion;

import com.didichuxing.unifybridge.core.impl.IFakeFusionBridge;

public class FakeFusionBridge implements IFakeFusionBridge {
}
