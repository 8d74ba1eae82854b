/*
 * Serializable pair of a download URL and the directory to save into, passed to the download
 * service as an intent extra under KEY_PARAM.
 */
package com.peltelin.driver.util.download;

import java.io.Serializable;

public class DownloadParam implements Serializable {

    private final String mUrl;
    private final String mPath;

    private static final long serialVersionUID = -3353840613675360044L;

    public DownloadParam(String url, String path) {
        mUrl = url;
        mPath = path;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getPath() {
        return mPath;
    }
}
