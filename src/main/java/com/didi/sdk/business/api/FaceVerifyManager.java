// The business kit's face verification entry: hands a check on to the app's face service (the
// FaceVerifyService that the provider index lists) as a request of the signed-in driver, and
// answers whether it passed; without a service the check does not pass.
package com.didi.sdk.business.api;

public final class FaceVerifyManager {

    /** The face service's code for a face that passed (a choice: no file gives the engine's codes). */
    public static final int CODE_PASSED = 0;

    private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    private FaceVerifyManager() {
    }

    public static FaceVerifyManager getInstance() {
        return INSTANCE;
    }

    public void verify(FaceVerify.Params params, FaceVerify.Callback callback) {
        FaceVerifyService service = ServiceLocator.lookup(FaceVerifyService.class);
        if (service == null) {
            callback.onResult(new FaceVerify.Result(false));
            return;
        }
        FaceVerifyService.FaceRequest request = new FaceVerifyService.FaceRequest();
        request.bizCode = params.bizCode;
        request.sessionId = params.faceSession;
        request.token = AppInfo.getInstance().getToken();
        service.verify(request, result -> callback.onResult(new FaceVerify.Result(result != null && result.code == CODE_PASSED)));
    }
}
