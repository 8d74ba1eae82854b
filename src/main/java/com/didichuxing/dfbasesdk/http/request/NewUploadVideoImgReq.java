package com.didichuxing.dfbasesdk.http.request;

import com.didichuxing.foundation.net.http.MultipartSerializer;

/**
 * An encrypted picture sent with a video upload: a file part of its own name.
 */
public class NewUploadVideoImgReq extends MultipartSerializer.Part {
    public NewUploadVideoImgReq(byte[] encrypted, String name) {
        super(name, "application/octet-stream", encrypted);
    }
}
