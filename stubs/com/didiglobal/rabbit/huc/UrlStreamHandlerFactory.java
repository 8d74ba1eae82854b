package com.didiglobal.rabbit.huc;

import java.net.URLStreamHandler;

/**
 * Stand-in for the network kit's URL connection bridge (not served by any registry): leaves every
 * protocol to the platform's own handlers.
 */
public class UrlStreamHandlerFactory implements java.net.URLStreamHandlerFactory {

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return null;
    }
}
