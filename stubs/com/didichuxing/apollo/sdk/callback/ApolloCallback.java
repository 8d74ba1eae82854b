/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): the debug
 * callback a host may install; the stand-in loads nothing, so it calls none.
 */
package com.didichuxing.apollo.sdk.callback;

public interface ApolloCallback {
}
