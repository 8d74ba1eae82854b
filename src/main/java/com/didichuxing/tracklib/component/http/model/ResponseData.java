package com.didichuxing.tracklib.component.http.model;

/**
 * Holds a response's raw bytes and a timestamp, both fixed at construction, plus a text field that
 * stays null until setText is called.
 */
public class ResponseData {
    private String text;
    private byte[] data;
    private long timestamp;

    public ResponseData(byte[] data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
