package com.didichuxing.security.eid.config;

/**
 * The eID reading's server: the product code and the cloud reader's host, port and timeout (ms);
 * a debug run points it at the test server.
 */
public final class EidConfig {
    private static volatile String productCode;
    private static volatile String host;
    private static volatile int timeout;
    private static volatile int port;

    private EidConfig() {
    }

    public static void setDebugServer(String code, String serverHost, int timeoutMs, int serverPort) {
        productCode = code;
        host = serverHost;
        timeout = timeoutMs;
        port = serverPort;
    }
}
