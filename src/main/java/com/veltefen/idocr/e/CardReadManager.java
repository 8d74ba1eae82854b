package com.veltefen.idocr.e;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;
import com.veltefen.jni.EIDReadCardJNI;
import com.peltelin.driver.util.CommUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Reads run on a background thread, and ReadConfig.busy is the guard against overlap: it is set
 * before the thread starts and cleared only when the thread ends normally.
 */
public class CardReadManager extends BaseReadTask {

    public static CardReadManager instance;

    public static CardReadManager getInstance() {
        if (instance == null) {
            synchronized (CardReadManager.class) {
                if (instance == null) {
                    instance = new CardReadManager();
                }
            }
        }
        return instance;
    }

    public void readCard() {

        SdkLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u8bfb\u5361\u5f00\u59cb~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ip:" + ReadConfig.workDir, SdkLog.logFlags);
        Thread read = new Thread(new Runnable() {
            @Override
            public void run() {

                // The host is resolved once and cached in workDir, and later reads reuse it. On
                // failure workDir stays null, so the next call retries the lookup.
                if (TextUtils.isEmpty(ReadConfig.workDir)) {
                    try {
                        String tmp = CommUtils.getIP(InetAddress.getByName(ReadConfig.hostName));
                        ReadConfig.workDir = tmp;
                        ReadConfig.errorCode = 0;
                    } catch (UnknownHostException e) {
                        ReadConfig.errorCode = -13010;
                        SdkLog.logError(e);
                        ReadConfig.workDir = null;//置空
                        onFailed(ReadConfig.errorCode);
                        // Returning here bypasses the busy reset at the end of run().
                        return;
                    }
                }

                int cardNfcTimeOut = 0;
                int num = 0;
                VeltefenResult result = null;

                do {
                    try {
                        // A positive code counts as success and stops any further attempts, so the
                        // loop only repeats after zero or negative results until maxReadCount is
                        // reached.
                        if (cardNfcTimeOut > 0 || ReadConfig.cancelled) {
                            break;
                        }
                        onStart();
                        int tcpflag = ReaderConnection.getInstance().connect();
                        if (tcpflag != 0) {

                            NfcSession.getInstance().release();
                            ReaderConnection.getInstance().close();

                            cardNfcTimeOut = tcpflag;
                            break;
                        }

                        SdkLog.log("tcpflag    " + tcpflag, SdkLog.logFlags);

                        long scanTime = System.currentTimeMillis();

                        ReadConfig.reqId = DeviceIdProvider.fetchReqId();
                        if (TextUtils.isEmpty(ReadConfig.reqId)) {
                            cardNfcTimeOut = -13004;
                            break;
                        }
                        SdkLog.log("data_reqid" + ReadConfig.reqId, SdkLog.logFlags);
                        result = new VeltefenResult(ReadConfig.reqId);

                        if (ReadConfig.readMode == 1 || ReadConfig.useDefaultFrame) {
                            cardNfcTimeOut = EIDReadCardJNI.getInstance().readCardJNI(ReadConfig.publicKey, ReadConfig.userAgent,
                                    ReadConfig.reqId, ReadConfig.bufferSize, scanTime, ReadConfig.sdkHandle, 1,
                                    ReadConfig.readerConnection, ReadConfig.settingsPath, ReadConfig.attemptCount, ReadConfig.extraParam,
                                    ReadConfig.cardPresent ? 1 : 0, ReadConfig.getContextPath(), ReadConfig.defaultTimeout, result,
                                    ReadConfig.sdkEnabled ? 1 : 0);
                            // -93001 is folded into -1, and -1 becomes -93003 when enableLogging
                            // is false, so callers see one of these two codes.
                            if (cardNfcTimeOut == -93001) {
                                cardNfcTimeOut = -1;
                            }
                            if (cardNfcTimeOut == -1 && !ReadConfig.enableLogging) {
                                cardNfcTimeOut = -93003;
                            }
                            SdkLog.log("  while last  " + ReaderConnection.getInstance().formatResult(cardNfcTimeOut, "0"), SdkLog.logLevel);
                        }

                        num++;
                        ReaderConnection.getInstance().close();

                        SdkLog.log("  while 2 flag  " + cardNfcTimeOut + "  readnum  " + num, SdkLog.logLevel);

                        // This code skips the remaining attempts: forcing num to maxReadCount
                        // makes the check below break at once.
                        if (cardNfcTimeOut == -13014) {
                            num = ReadConfig.maxReadCount;
                        }

                        if (num >= ReadConfig.maxReadCount) {
                            break;
                        }
                        // Mode 2 makes a single attempt whatever the result, while mode 1 retries
                        // up to maxReadCount.
                        if (ReadConfig.readMode == 2) {
                            break;
                        }
                    } catch (Exception e) {
                        // Returning here skips the release below and leaves busy true, so later
                        // readCard(int, ...) calls return without doing anything.
                        onFailed(-1);
                        SdkLog.logError(e);
                        return;
                    }
                } while (true);

                if (cardNfcTimeOut > 0) {
                    SdkLog.log("readCard success" + cardNfcTimeOut, SdkLog.logFlags);
                    onSuccess(result);
                } else {
                    SdkLog.log("readCard failed" + cardNfcTimeOut, SdkLog.logFlags);
                    onFailed(cardNfcTimeOut);
                }

                try {
                    NfcSession.getInstance().release();
                    ReaderConnection.getInstance().close();
                } catch (Exception e) {
                    SdkLog.logError(e);
                }
                ReadConfig.busy = false;
            }
        });
        read.start();
    }

    //此方法为对外sdk提供的方法(公对公)
    public void readCard(int readMode, ReadResultCallback resultCallback) {
        //每次调用读卡的时候都把旧值重新初始化
        ReadConfig.cancelled = false;
        ReadConfig.resultCallback = resultCallback;
        ReadConfig.finished = false;
        ReadConfig.cardType = 0;
        try {
            if (resultCallback == null) {
                onFailed(-53020);
                return;
            }
            if (readMode != 1 && readMode != 2) {
                onFailed(-13009);
                return;
            }
            if (!ReadConfig.isCodeValid()) {
                onFailed(ReadConfig.errorCode);
                return;
            }
            // A second call made while a read is running gets no callback at all.
            if (ReadConfig.busy) {
                return;
            }
            ReadConfig.readMode = readMode;
            onStart();
            ReadConfig.startTime = System.currentTimeMillis();
            // Busy is set on the calling thread before the worker starts, so a call that follows
            // straight after sees it.
            ReadConfig.busy = true;
            CardReadManager.getInstance().readCard();
        } catch (Exception e) {
            onFailed(-13002);
            SdkLog.logError(e);
        }
    }

}
