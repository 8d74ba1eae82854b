/*
 * Location kit: a small working replacement. The location client's listener; same callbacks as
 * DIDILocationListener.
 */
package com.didichuxing.bigdata.dp.locsdk;

public interface LocationListener extends DIDILocationListener {
}
