package com.veltefen.idocr.e;

/**
 * The device serial number source that setDeviceSn reads; the N6 provider unless one was set.
 */
public class SnProvider extends SnSource {

    public static SnProvider instance;

    public static SnProvider getInstance() {
        if (instance == null) {
            instance = new N6SnProvider();
        }
        return instance;
    }
}
