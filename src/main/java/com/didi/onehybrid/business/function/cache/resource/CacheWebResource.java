package com.didi.onehybrid.business.function.cache.resource;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;

/**
 * A resource that an interceptor took from a recorded response: its bytes in memory, else the file
 * it was kept in; {@code source} tells which loader gave it.
 */
public class CacheWebResource implements ICacheWebResource {
    private String mimeType;
    private String encoding;
    private int statusCode;
    private String message;
    private Map<String, String> headers;
    private byte[] data;
    private String filePath;
    private int source;

    public void setStatus(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return headers;
    }

    @Override
    public InputStream getData() {
        if (data != null) {
            return new ByteArrayInputStream(data);
        }
        if (filePath == null) {
            return null;
        }
        try {
            return new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
