package com.didi.sdk.audiorecorder.model;

/** The server's answer to a file upload: errno 0 when taken; retry asks for the file again. */
public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
