/*
 * Contract for sending an upload message over a long connection.
 */
package com.didi.nav.sdk.driver.hundredthirtysixskgzs;

public interface LongConnection {

    void send(UploadMessage message);

    boolean isConnected();
}
