// The business kit's face verification service contract: the service type under which the provider
// index lists the face service, with its request, result and callback types (the members the
// service's provider names).
package com.didi.sdk.business.api;

public interface FaceVerifyService {

    void init(FaceConfig config);

    FaceConfig getConfig();

    void verify(FaceRequest request, ResultCallback callback);

    void verify(FaceCheckRequest request, IntCallback callback);

    void startVerify(FaceCheckRequest request, FaceListener listener);

    void queryInfo(FaceInfo request, InfoCallback callback);

    boolean checkRequest(FaceRequest request);

    /** A verification of the signed-in driver for a business scene. */
    class FaceRequest {
        public int bizCode;
        public String token;
        public String sessionId;
    }

    /** A check (the trip's face check): its result is a code alone. */
    class FaceCheckRequest {
        public int bizCode;
        public String token;
        public String orderId;
    }

    /** A query of the driver's face record for a scene. */
    class FaceInfo {
        public int bizCode;
        public String token;
    }

    class FaceResult {
        public int code;
        public String message;

        public FaceResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    interface ResultCallback {
        void handleCallback(FaceResult result);
    }

    interface IntCallback {
        void handleCallback(int type);
    }

    interface InfoCallback {
        void handleCallback(FaceResult result);
    }

    interface FaceListener {
        void onResult(int code);
    }
}
