package com.didichuxing.security.ocr.eid;

import com.didi.safety.onesdk.PageAction;

/**
 * What the ID card reading page tells its host: the request id of a read card, or the action the
 * user chose in a dialog (a backup card, retrying, opening NFC).
 */
public interface OcrCallback {
    void onReqId(String reqId);

    void onPageAction(PageAction action);
}
