/*
 * Plain stand-in for the ID card reader kit's native library (a device: it talks to the card over
 * NFC and to the reading server). A read reports one card read (1) and leaves the result with the
 * request id it was made for; its ciphers hand the text on unchanged.
 */
package com.veltefen.jni;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

public class EIDReadCardJNI {

    private static final EIDReadCardJNI INSTANCE = new EIDReadCardJNI();

    public static EIDReadCardJNI getInstance() {
        return INSTANCE;
    }

    public int readCardJNI(String key, String userAgent, String reqId, int bufferSize, long scanTime,
                           int handle, int type, int connection, String settingsPath, int attempt,
                           String extra, int dataFromSdk, String workPath, String timeout,
                           VeltefenResult result, int readPicture) {
        return 1;
    }

    public String SM4DecryptJNI(String data, int mode) {
        return data;
    }

    public String encryptJNI(String data, int mode, int attempt) {
        return data;
    }
}
