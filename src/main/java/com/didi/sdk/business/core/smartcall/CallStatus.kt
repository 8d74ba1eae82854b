package com.didi.sdk.business.core.smartcall

/**
 * The states of a security call that the app reports to the server (`dUploadCallStatus`). The
 * server's values are not in the app; these codes are the app's own numbering.
 */
class CallStatus {

    enum class Status(val code: Int) {
        /** The prompt ended unanswered. */
        NONE_ACCEPT(1),

        /** The driver rejected the call while it rang. */
        CLICK_TO_HANGOF(2),

        /** The driver answered and the call's audio played. */
        ACCEPT_FINISH(3),

        /** The driver hung up during the call. */
        CLICK_TO_HANGOF_MIDDLE(4),

        /** The app may not take calls: no permission. */
        NO_PERMISSION(5)
    }
}
