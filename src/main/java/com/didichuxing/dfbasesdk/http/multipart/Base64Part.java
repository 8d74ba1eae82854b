package com.didichuxing.dfbasesdk.http.multipart;

import android.util.Base64;

import com.didichuxing.foundation.net.http.MultipartSerializer;

/** A form's file part whose content is the bytes in Base64 (text). */
public class Base64Part extends MultipartSerializer.Part {
    public Base64Part(byte[] data, String name) {
        super(name, "text/plain", Base64.encode(data, Base64.NO_WRAP));
    }
}
