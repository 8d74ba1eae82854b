/*
 * Runs an identity-card read on a background thread and reports the outcome through the inherited
 * onStart, onSuccess and onFailed callbacks. The two-argument readCard resets per-read state in
 * SdkConfig, checks the callback, the mode and the configuration, sets busy, and then starts the
 * worker through the no-argument readCard on the singleton. If workDir is empty, the worker first
 * resolves the host address. It then loops: open the TCP link, fetch a request id, call the native
 * reader and close the socket, repeating until it gets a positive code, a cancellation, a failure
 * or readCount passes. The worker's normal end and both of its early returns clear busy.
 */
package com.veltefen.idocr.e;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.callback.ReadResultCallback;
import com.veltefen.jni.EIDReadCardJNI;
import com.peltelin.driver.util.CommUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Reads run on a background thread, and SdkConfig.busy is the guard against overlap: it is set
 * before the thread starts and cleared when the thread ends.
 */
public class CardReadManager extends CardReaderCallbacks {

    public static CardReadManager instance;

    /**
     * The field is checked once without the lock and again inside it, so concurrent first calls
     * still create only one object.
     */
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

    /**
     * Worker entry point. It never checks busy itself and expects the caller to have set busy,
     * readMode and the per-read fields first, as the two-argument readCard does.
     */
    public void readCard() {

        LogUtil.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\u8bfb\u5361\u5f00\u59cb~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ip:" + SdkConfig.workDir, LogUtil.logFlags);
        Thread read = new Thread(new Runnable() {
            @Override
            public void run() {

                // The host is resolved only when workDir is empty, and the address is stored
                // there, so later reads skip the lookup; statusCode is reset to 0 on success.
                if (TextUtils.isEmpty(SdkConfig.workDir)) {
                    try {
                        String tmp = CommUtils.getIP(InetAddress.getByName(SdkConfig.hostName));
                        SdkConfig.workDir = tmp;
                        SdkConfig.statusCode = 0;
                    } catch (UnknownHostException e) {
                        SdkConfig.statusCode = -13010;
                        LogUtil.logException(e);
                        SdkConfig.workDir = null;//置空
                        // Busy is cleared here, as returning bypasses the reset at the end of run();
                        // nothing is open yet, so it goes first and the failure callback can read again.
                        SdkConfig.busy = false;
                        onFailed(SdkConfig.statusCode);
                        return;
                    }
                }

                // cardNfcTimeOut holds the latest outcome code: a positive value leads to
                // onSuccess, and zero or a negative value is passed to onFailed. num counts
                // completed read passes.
                int cardNfcTimeOut = 0;
                int num = 0;
                VeltefenResult result = null;

                // Each pass reads once. The loop ends at the top when the previous pass left a
                // positive code or the read was cancelled. It ends at the bottom after readCount
                // passes, on -13014, or after one pass in mode 2. Example, readCount 3 in mode 1:
                // codes -1 then 5 give num 1 and 2 with no bottom break, and the third pass breaks
                // at the top and reports 5. Three -1 codes with logging enabled end when num
                // reaches 3 and report -1.
                do {
                    try {
                        if (cardNfcTimeOut > 0 || SdkConfig.cancelled) {
                            break;
                        }
                        // onStart fires again on every pass, after the one already sent by the
                        // two-argument readCard.
                        onStart();
                        int tcpflag = TcpManager.getInstance().init();
                        // Any non-zero init code ends the loop at once and becomes the reported
                        // code.
                        if (tcpflag != 0) {

                            NfcSession.getInstance().close();
                            TcpManager.getInstance().closeSocket();

                            cardNfcTimeOut = tcpflag;
                            break;
                        }

                        LogUtil.log("tcpflag    " + tcpflag, LogUtil.logFlags);

                        // scanTime is taken before the request id is fetched and is passed to the
                        // native read.
                        long scanTime = System.currentTimeMillis();

                        // An empty request id ends the loop with -13004 before any native call is
                        // made.
                        SdkConfig.reqId = DeviceIdProvider.splitReqId();
                        if (TextUtils.isEmpty(SdkConfig.reqId)) {
                            cardNfcTimeOut = -13004;
                            break;
                        }
                        LogUtil.log("data_reqid" + SdkConfig.reqId, LogUtil.logFlags);
                        // A new result object is built on each pass and passed into the native
                        // read; only the last one built reaches onSuccess.
                        result = new VeltefenResult(SdkConfig.reqId);

                        // The native read runs only in mode 1 or when useDefaultFrame is set.
                        // Otherwise the code stays as the previous pass left it, which is 0 on the
                        // first pass.
                        if (SdkConfig.readMode == 1 || SdkConfig.useDefaultFrame) {
                            cardNfcTimeOut = EIDReadCardJNI.getInstance().readCardJNI(SdkConfig.publicKey, SdkConfig.userAgent,
                                    SdkConfig.reqId, SdkConfig.bufferSize, scanTime, SdkConfig.sdkHandle, 1,
                                    SdkConfig.readerConnection, SdkConfig.settingsPath, SdkConfig.attemptCount, SdkConfig.extraParam,
                                    SdkConfig.cardPresent ? 1 : 0, SdkConfig.getContextPath(), SdkConfig.defaultTimeout, result,
                                    SdkConfig.sdkEnabled ? 1 : 0);
                            // -93001 is folded into -1, and -1 then becomes -93003 when logging is
                            // disabled, so in that case a native -93001 ends up as -93003.
                            if (cardNfcTimeOut == -93001) {
                                cardNfcTimeOut = -1;
                            }
                            if (cardNfcTimeOut == -1 && !SdkConfig.enableLogging) {
                                cardNfcTimeOut = -93003;
                            }
                            // The final code of this pass goes to sendSD before the socket is
                            // closed below; its return value is only logged.
                            LogUtil.log("  while last  " + TcpManager.getInstance().sendSD(cardNfcTimeOut, "0"), LogUtil.logLevel);
                        }

                        num++;
                        // The socket is closed after every pass, and the next pass starts again
                        // with init.
                        TcpManager.getInstance().closeSocket();

                        LogUtil.log("  while 2 flag  " + cardNfcTimeOut + "  readnum  " + num, LogUtil.logLevel);

                        // Raising num to readCount makes the check below end the loop with no
                        // further retries.
                        if (cardNfcTimeOut == -13014) {
                            num = SdkConfig.readCount;
                        }

                        if (num >= SdkConfig.readCount) {
                            break;
                        }
                        // Mode 2 makes a single pass, whatever readCount is.
                        if (SdkConfig.readMode == 2) {
                            break;
                        }
                    } catch (Exception e) {
                        // Returning here skips the release below, so it is done here as well.
                        onFailed(-1);
                        LogUtil.logException(e);
                        try {
                            NfcSession.getInstance().close();
                            TcpManager.getInstance().closeSocket();
                        } catch (Exception ex) {
                            LogUtil.logException(ex);
                        }
                        SdkConfig.busy = false;
                        return;
                    }
                } while (true);

                // result is the object from the last pass, or null if the loop ended before one
                // was built.
                if (cardNfcTimeOut > 0) {
                    LogUtil.log("readCard success" + cardNfcTimeOut, LogUtil.logFlags);
                    onSuccess(result);
                } else {
                    LogUtil.log("readCard failed" + cardNfcTimeOut, LogUtil.logFlags);
                    onFailed(cardNfcTimeOut);
                }

                // Resources close after the callbacks have run, and busy is cleared last, so a new
                // read started from inside onSuccess or onFailed is dropped by the busy check.
                try {
                    NfcSession.getInstance().close();
                    TcpManager.getInstance().closeSocket();
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                SdkConfig.busy = false;
            }
        });
        read.start();
    }

    //此方法为对外sdk提供的方法(公对公)
    public void readCard(int readMode, ReadResultCallback resultCallback) {
        // While a read is running, the call is dropped without any callback.
        if (SdkConfig.busy) {
            return;
        }
        //每次调用读卡的时候都把旧值重新初始化
        SdkConfig.cancelled = false;
        // The callback is stored before the checks below, so even a rejected call replaces the
        // previous callback.
        SdkConfig.resultCallback = resultCallback;
        SdkConfig.finished = false;
        SdkConfig.cardType = 0;
        try {
            if (resultCallback == null) {
                onFailed(-53020);
                return;
            }
            if (readMode != 1 && readMode != 2) {
                onFailed(-13009);
                return;
            }
            if (!SdkConfig.isCodeValid()) {
                onFailed(SdkConfig.statusCode);
                return;
            }
            SdkConfig.readMode = readMode;
            onStart();
            SdkConfig.startTime = System.currentTimeMillis();
            // busy is set only after every check passes and just before the worker starts, so a
            // rejected call leaves it false and the caller may retry at once.
            SdkConfig.busy = true;
            CardReadManager.getInstance().readCard();
        } catch (Exception e) {
            onFailed(-13002);
            LogUtil.logException(e);
        }
    }

}
