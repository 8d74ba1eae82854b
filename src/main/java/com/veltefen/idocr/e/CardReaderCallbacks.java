/*
 * Forwards each reader event to the matching handler on the IdCardReader singleton, so any number
 * of these objects share one reader's state; a start event begins the read itself via startRead.
 */
package com.veltefen.idocr.e;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

public class CardReaderCallbacks {

    public void onStart() {
        IdCardReader.getInstance().startRead();
    }

    public void onApdu() {
        IdCardReader.getInstance().handleApdu();
    }

    public void onSuccess(VeltefenResult result) {
        IdCardReader.getInstance().handleSuccess(result);
    }

    public void onSignSuccess(String reqId, String id) {
        IdCardReader.getInstance().handleSignSuccess(reqId, id);
    }

    public void onFailed(int errorCode) {
        IdCardReader.getInstance().onReadFailure(errorCode);
    }
}
