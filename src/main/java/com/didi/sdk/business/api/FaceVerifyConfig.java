// The business kit's face verification settings: the host's environment (verification host, app id,
// result listener), set by the host.
package com.didi.sdk.business.api;

public final class FaceVerifyConfig {
    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();

    private volatile Environment environment = new Environment(null, null, null);

    private FaceVerifyConfig() {
    }

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public static final class Environment {
        private final String host;
        private final String appId;
        private final ResultListener listener;

        public Environment(String host, String appId, ResultListener listener) {
            this.host = host;
            this.appId = appId;
            this.listener = listener;
        }

        public String getHost() {
            return host;
        }

        public String getAppId() {
            return appId;
        }

        public ResultListener getListener() {
            return listener;
        }
    }

    /** Hears each check's result, for the host's reports. */
    public interface ResultListener {
        void reportResult(int bizCode, int code, String greatId);

        void reportFaceResult(int bizCode, int code, String sessionId);

        void reportVerifyResult(int bizCode, String sessionId, FaceVerifyServiceProvider.UserFaceVerifyResult result);
    }
}
