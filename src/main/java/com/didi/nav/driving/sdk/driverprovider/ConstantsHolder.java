/*
 * Empty holder class; the private constructor blocks any instantiation.
 */
package com.didi.nav.driving.sdk.driverprovider;

public final class ConstantsHolder {

    private ConstantsHolder() {
    }
}
