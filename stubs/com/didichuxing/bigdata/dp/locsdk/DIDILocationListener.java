/*
 * Location kit: a small working replacement. Receives fixes, errors and provider status changes.
 */
package com.didichuxing.bigdata.dp.locsdk;

public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errType, LocationError error);

    void onStatusUpdate(String name, int status, String desc);
}
