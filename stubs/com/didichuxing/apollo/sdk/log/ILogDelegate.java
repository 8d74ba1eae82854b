/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): the hook that
 * hears each toggle read and each error of the kit.
 */
package com.didichuxing.apollo.sdk.log;

public interface ILogDelegate {
    void saveLog(ApolloLog log);

    void saveErrorLog(ApolloErrorLog errorLog);
}
