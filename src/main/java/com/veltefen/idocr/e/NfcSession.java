/*
 * Holds process-wide NfcB and IsoDep handles in static fields, with a lazily created singleton,
 * and closes them on request. NfcTagReader stores the connected NfcB here and checks it to spot a
 * read already in progress.
 */
package com.veltefen.idocr.e;

import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcB;

import java.io.IOException;

public class NfcSession extends ReaderBase {

    //region instance
    public static NfcSession instance = null;

    public static NfcSession getInstance() {
        if (instance == null) {
            synchronized (NfcSession.class) {
                if (instance == null) {
                    instance = new NfcSession();
                }
            }
        }
        return instance;
    }
    //endregion

    //region nfc
    public static NfcB nfcB = null;
    public static IsoDep isoDep = null;
    //endregion

    //region public
    public void close() {
        // Each handle is nulled only after its close succeeds. If close throws, the field keeps
        // the old reference, so a later close call tries again and the connected-state check in
        // NfcTagReader still sees it.
        if (nfcB != null) {
            try {
                nfcB.close();
                nfcB = null;
            } catch (IOException e) {
                LogUtil.log("closeNFC-IOException" + e.getMessage(), LogUtil.logLevelDebug);
                e.printStackTrace();
            }
        }
        if (isoDep != null) {
            try {
                isoDep.close();
                isoDep = null;
            } catch (IOException e) {
                LogUtil.log("closeNFC-IOException" + e.getMessage(), LogUtil.logLevelDebug);
            }
        }
    }
    //endregion
}
