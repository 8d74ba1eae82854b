/*
 * Holds the base server URL in a public static field that callers read. The two methods switch it
 * between two fixed values.
 */
package com.sdk.poibase;

public class PoiServer {

    private static final String DEFAULT_SERVER_URL = "https://primary-server.example";
    public static String serverUrl = DEFAULT_SERVER_URL;
    private static final String ALTERNATE_SERVER_URL = "https://secondary-server.example";

    public static void useDefaultServer(){
        serverUrl = DEFAULT_SERVER_URL;
    }

    public static void useAlternateServer(){
        serverUrl = ALTERNATE_SERVER_URL;
    }
}
