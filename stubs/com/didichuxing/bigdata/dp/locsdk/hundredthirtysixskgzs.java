/*
 * Location kit: a small working replacement. The kit's listener under its short name; errors come
 * as hundredthirtysixbdqcy.
 */
package com.didichuxing.bigdata.dp.locsdk;

public interface hundredthirtysixskgzs {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errType, hundredthirtysixbdqcy error);

    void onStatusUpdate(String name, int status, String desc);
}
