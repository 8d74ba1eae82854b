/*
 * Stand-in for the maker's push kit: the marker type of providers that the push kit looks up.
 */
package com.didi.sdk.push;

public interface IPushSpiProvider {
}
