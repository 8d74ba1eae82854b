/*
 * Holds a host and a port read through getters; the constructor always overwrites the initial port
 * of -1.
 */
package com.didi.sdk.tpush.config;

public class ServerAddress {
    private String host;
    private int port = -1;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
