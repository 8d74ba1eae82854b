// The business kit's face service settings: what the host starts the face service with; its face
// engine part is handed on to the engine.
package com.didi.sdk.business.api;

public class FaceConfig {
    private final SdkConfig sdkConfig;

    public FaceConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /** The face engine's settings: the app id and the verification host. */
    public static class SdkConfig {
        public final String appId;
        public final String host;

        public SdkConfig(String appId, String host) {
            this.appId = appId;
            this.host = host;
        }
    }
}
