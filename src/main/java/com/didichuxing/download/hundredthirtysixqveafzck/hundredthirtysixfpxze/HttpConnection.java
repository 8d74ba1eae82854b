package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import java.io.IOException;
import java.io.InputStream;

public interface HttpConnection {
    int read() throws IOException;

    void close();

    interface Factory {
        /**
         * pos and length give the byte range to request from url.
         */
        HttpConnection create(String url, long pos, long length);
    }

    InputStream getInputStream() throws IOException;

    int getResponseCode();

    /**
     * Tells whether the server honoured the requested byte range.
     */
    boolean isRangeSupported();

    void setKeepAlive(boolean createKeepAlive) throws IOException;

    void setFollowRedirects(boolean follow);

    /**
     * Sends the request (a HEAD request when head is set) and reads the status.
     */
    void connect(boolean head) throws IOException;

    int getContentLength();

    boolean isSuccessful();
}
