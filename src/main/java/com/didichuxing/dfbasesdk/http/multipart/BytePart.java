package com.didichuxing.dfbasesdk.http.multipart;

import com.didichuxing.foundation.net.http.MultipartSerializer;

/** A form's file part whose content is the bytes as they are. */
public class BytePart extends MultipartSerializer.Part {
    public BytePart(byte[] data, String name) {
        super(name, "application/octet-stream", data);
    }
}
