/*
 * The business kit's data listener: the type that the home page service registers and unregisters.
 * No file calls a member of it, so it has none.
 */
package com.didi.sdk.business.api.listener;

public interface DataListener<T> {
}
