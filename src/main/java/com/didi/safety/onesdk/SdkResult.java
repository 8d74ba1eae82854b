/*
 * The collection kit's result of a flow as its guide pages hand it on: a code and a message.
 */
package com.didi.safety.onesdk;

public class SdkResult {
    public static final SdkResult USER_CANCEL = new SdkResult(ResultCode.USER_CANCEL.code, ResultCode.USER_CANCEL.message);
    /** No flow is registered to go on with. */
    public static final SdkResult NO_FLOW = new SdkResult(ResultCode.SDK_UNAVAILABLE.code, "no flow");
    /** The host should go on with a backup card: no NFC, or the eID reader failed to start. */
    public static final SdkResult USE_BACKUP_NO_NFC = new SdkResult(100012, "use a backup card: no NFC");
    public static final SdkResult USE_BACKUP_INIT_FAILED = new SdkResult(100013, "use a backup card: eID init failed");

    public final int code;
    public final String message;

    public SdkResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
