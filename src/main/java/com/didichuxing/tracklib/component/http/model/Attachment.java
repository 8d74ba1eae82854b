package com.didichuxing.tracklib.component.http.model;

/**
 * Bytes sent with a request as a file part; kept in the KV store while the request is cached.
 */
public class Attachment {
    private final byte[] data;
    private final String fileName;

    public Attachment(byte[] data, String fileName) {
        this.data = data;
        this.fileName = fileName;
    }

    public byte[] getData() {
        return data;
    }

    public String getFileName() {
        return fileName;
    }
}
