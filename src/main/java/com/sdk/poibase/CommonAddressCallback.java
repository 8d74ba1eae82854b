package com.sdk.poibase;

/** The host's listener for changes of the common addresses, set on AddressParam and PoiSelectParam. */
public interface CommonAddressCallback {
}
