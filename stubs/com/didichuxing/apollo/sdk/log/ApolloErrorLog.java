/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): an error of
 * the kit, as it hands it to its log hook.
 */
package com.didichuxing.apollo.sdk.log;

public class ApolloErrorLog {
}
