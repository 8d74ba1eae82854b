// The offline package kit's manifest callback: told the manifest of the package found, or why none was.
package com.didichuxing.pkg.download;

import com.didichuxing.pkg.download.pojo.ManifestBean;

import java.util.Map;

public interface LoadOfflinePkgListener {

    void success(ManifestBean manifestBean, Map<String, String> map);

    void fail(int errorCode, String errorMsg);
}
