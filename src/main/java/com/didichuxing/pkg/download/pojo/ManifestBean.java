// The offline package kit's package manifest: where the package's file lies on the device and the module it holds.
package com.didichuxing.pkg.download.pojo;

public class ManifestBean {
    public String localPath = "";
    public Config config = new Config();

    public static class Config {
        public String moduleName = "";
    }
}
