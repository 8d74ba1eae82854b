/*
 * Stand-in for the on-device AI kit's model description: where a model comes from ("installed"
 * in the assets or "updated" in the files directory), its directory, name and version.
 */
package com.didi.aoe.model;

public class ModelOption {
    private final String source;
    private final String modelDir;
    private final String modelName;
    private final String version;

    public ModelOption(String source, String modelDir, String modelName, String version) {
        this.source = source;
        this.modelDir = modelDir;
        this.modelName = modelName;
        this.version = version;
    }

    public String getSource() {
        return source;
    }

    public String getModelDir() {
        return modelDir;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVersion() {
        return version;
    }
}
