/*
 * Declares storage operations for downloads: getting, finding, creating and finishing files by
 * name, checking availability and external storage, and checking free space for a target length,
 * with ".apk" and ".temp" suffix constants.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import java.io.File;
import java.io.IOException;

public interface DownloadStorage {

    String APK_SUFFIX = ".apk";
    String TEMP_SUFFIX = ".temp";

    File getTempFile(String fileName) throws IOException;

    File findApkFile(String fileName);

    File finishTempFile(String fileName) throws IOException;

    boolean isAvailable();

    File getDownloadFile(String fileName);

    File getApkFile(String fileName);

    File createTempFile(String fileName) throws IOException;

    boolean isExternalStorageAvailable();

    boolean hasEnoughSpace(long targetLength);

    File createFile(String fileName) throws IOException;
}
