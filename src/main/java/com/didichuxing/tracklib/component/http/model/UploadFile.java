package com.didichuxing.tracklib.component.http.model;

/**
 * A file part of a multipart upload.
 */
public class UploadFile {
    private final byte[] data;
    private final int length;
    private String fileName = "file";

    public UploadFile(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
