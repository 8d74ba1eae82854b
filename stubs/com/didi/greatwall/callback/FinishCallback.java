/*
 * Stand-in for the verification-flow kit's scene callback (not served by any registry): the
 * protocol's finish callback under the name the scene launcher takes.
 */
package com.didi.greatwall.callback;

public interface FinishCallback extends com.didi.greatwall.protocol.FinishCallback {
}
