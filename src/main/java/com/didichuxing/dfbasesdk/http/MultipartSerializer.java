package com.didichuxing.dfbasesdk.http;

/** The multipart serializer of the security kit's uploads, with its image part. */
public class MultipartSerializer extends com.didichuxing.foundation.net.http.MultipartSerializer {

    /** A JPEG image sent as a file part. */
    public static class ImagePart extends Part {
        public ImagePart(String fileName, byte[] jpeg) {
            super(fileName, "image/jpeg", jpeg);
        }
    }
}
