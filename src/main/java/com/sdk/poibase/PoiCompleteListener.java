/*
 * Single no-argument callback, onComplete, that implementers run when notified.
 */
package com.sdk.poibase;

public interface PoiCompleteListener {

    public void onComplete();
}
