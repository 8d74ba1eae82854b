/*
 * Small working replacement for the download engine of the upgrade kit (not served by any
 * registry): the kept ranges.
 */
package com.didichuxing.download.engine.data;

import java.util.List;

/** The ranges kept for unfinished downloads. */
public interface DownloadDao extends ProgressCallback {
    /** The kept ranges of that url; empty when there are none, null when they cannot be read. */
    List<DownloadProgress> queryByUrl(String url);
}
