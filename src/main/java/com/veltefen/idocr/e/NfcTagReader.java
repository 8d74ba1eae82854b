/*
 * Starts a card read from an NFC discovery. It checks the SDK code, ignores the tag while a
 * connected NfcB session exists, and resets the shared read state in SdkConfig. It then connects
 * the tag as NfcB, stores it in NfcSession, and hands off to CardReadManager. Failures are
 * reported through onFailed with a code chosen by which step failed and how.
 */
package com.veltefen.idocr.e;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.NfcB;

public class NfcTagReader extends ReaderBase {
    //region variables
    public static NfcTagReader instance = null;
    //endregion

    //region construct
    public static NfcTagReader getInstance() {
        if (instance == null) {
            synchronized (NfcTagReader.class) {
                if (instance == null) {
                    instance = new NfcTagReader();
                }
            }
        }
        return instance;
    }
    //endregion

    public void readCard(final Intent intent, final Tag tag) {
        LogUtil.log("NfcReadCard-intent", LogUtil.logFlags);
        boolean isNfcB = false;
        try {
            if (!SdkConfig.isCodeValid()) {
                onFailed(SdkConfig.statusCode);
                return;
            }
            // A duplicate discovery returns without calling onFailed, so the caller gets no
            // callback for it.
            if (NfcSession.nfcB != null && NfcSession.nfcB.isConnected()) {
                LogUtil.log("重复读卡", LogUtil.logFlags);
                return;
            }
            // Read state is reset once no read is in progress, so an early return below leaves no
            // error or step from a previous read.
            SdkConfig.busy = false;
            SdkConfig.lastError = null;
            SdkConfig.canRead = true;
            SdkConfig.cardType = 0;
            SdkConfig.readStep = 1;
            // a tag carried by the intent takes precedence over the one passed in
            Tag mTag = intent != null
                    ? (Tag) intent.getParcelableExtra("android.nfc.extra.TAG")
                    : tag;
            // When intent is non-null but carries no tag extra, mTag is null even if a tag was
            // passed, and the read fails with -53006.
            if (mTag == null) {
                onFailed(-53006);
                return;
            }
            // isNfcB only chooses the error code in the catch below. For a tag without NfcB,
            // NfcB.get returns null and connect throws NullPointerException, which the generic
            // handler reports as -93002. For an NfcB tag whose connect throws IOException, the
            // code is -53002.
            for (int i = 0; i < mTag.getTechList().length; i++) {
                if (mTag.getTechList()[i].equals(NfcB.class.getName())) {
                    isNfcB = true;
                }
            }
            // startTime is taken before connect, so the measured duration includes connecting.
            SdkConfig.startTime = System.currentTimeMillis();

            NfcSession.nfcB = NfcB.get(mTag);
            NfcSession.nfcB.connect();
            LogUtil.log(
                    "    NfcReadCard  mreqid  "
                            + SdkConfig.bufferSize
                            + "   mip "
                            + SdkConfig.workDir,
                    LogUtil.logLevelDebug
            );
            // CardReadManager works on the connection left open in NfcSession.nfcB; this method
            // never closes it.
            CardReadManager.getInstance().readCard();
        } catch (SecurityException e) {
            onFailed(-13002);
            LogUtil.logException(e);
        } catch (Exception e) {
            if (isNfcB) {
                onFailed(-53002);
            } else {
                onFailed(-93002);
            }
            LogUtil.logException(e);
        }
    }

}
