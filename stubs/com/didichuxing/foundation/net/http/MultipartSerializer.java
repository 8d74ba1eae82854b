/*
 * Stand-in for the RPC client kit (not served by any registry): the serializer a service method
 * names to be sent as a multipart form. RpcServiceFactory sends such a method's named parameters
 * as parts: a File or a Part as a file part, anything else as a text part.
 */
package com.didichuxing.foundation.net.http;

public class MultipartSerializer {

    /** A file part made in memory: its file name, content type and bytes. */
    public static class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        public Part(String fileName, String contentType, byte[] content) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }
}
