/*
 * Runs a payment channel signing flow against a server. startSign sends a sign request and maps
 * the server's error number to a callback code and message. cancelSign sends a termination
 * request. poll queries the sign status on a CountDownTimer until a final status, an error or the
 * last attempt. The instance's fields carry state between these calls: lastResult from startSign
 * supplies the polling count and interval, pollTimer holds the one active poll, and the cancelled
 * flag set by stop silences all later server responses. The flag is never reset, so a stopped
 * instance stays silent.
 */
package com.didi.payment.sign.sdk.sign;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.R;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.sdk.open.callback.SignResultListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.open.SignOpen;
import com.didi.payment.sign.sdk.server.SignServer;
import com.didi.payment.sign.sdk.server.SignServerApi;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONObject;

public class SignManager {

    private SignServerApi server;

    private Context context;

    private CountDownTimer pollTimer;

    /**
     * Set only by stop and never cleared; every server callback checks it first and returns
     * without invoking the caller's callback.
     */
    private boolean cancelled;

    /**
     * Holds the latest sign response whatever its errNo; poll reads its pollingTimes and
     * pollingFrequency.
     */
    private SignResult lastResult;

    public SignManager(Context context) {
        this.context = context;
        this.server = new SignServer(context);
    }

    /**
     * 停止签约进程
     */
    public void stop() {
        // The flag is set as well as cancelling the timer, because requests already in flight
        // still complete and must be dropped.
        cancelled = true;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    public void startSign(int channelId, int openAppType, String extraJson,  String payId, String bizType, final ISignResultCallback callback){
        server.sign(channelId, openAppType, extraJson, bizType, payId, new RpcService.Callback() {

            @Override
            public void onSuccess(Object o) {
                handleResult((SignResult)o);
            }

            // Maps errNo to a callback: 0 gives onSuccess; 10608 gives code 1 with the
            // already-signed text; 101 gives -4 and 10006 gives -2, both with the server's errMsg;
            // any other value gives -2 with the generic failure text.
            public void handleResult(SignResult result) {
                if (cancelled) return;
                // Stored before branching, so even a failed sign response decides the polling
                // settings of a later poll.
                lastResult = result;
                switch (result.errNo) {
                    case 0: // success
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                        break;
                    case 10608: // sign already
                        if (callback != null) {
                            callback.onError(1, context.getString(R.string.paymethod_dialog_has_signed));
                        }
                        break;
                    case 101:
                        if (callback != null) {
                            callback.onError(-4, result.errMsg);
                        }
                        break;
                    case 10006:
                        if (callback != null) {
                            callback.onError(-2, result.errMsg);
                        }
                        break;
                    default:
                        if (callback != null) {
                            callback.onError(-2, context.getString(R.string.paymethod_dialog_sign_failed));
                        }
                        break;
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failures always give -5 with the network-failure text.
                if (cancelled) return;
                if (callback != null) {
                    callback.onError(-5, context.getString(R.string.paymethod_toast_network_failed));
                }

            }
        });
    }

    /**
     * Same as the three-argument overload with openAppType 0.
     */
    public void cancelSign(int channelId, final SignOpen.Callback callback){
        cancelSign(channelId,0, callback);
    }

    public void cancelSign(int channelId, int openAppType, final SignOpen.Callback callback){

        server.cancel(channelId, openAppType, new RpcService.Callback() {

            @Override
            public void onSuccess(Object o) {
                handleCancelResult((SignCancelResult) o);
            }

            // Only errNo 0 returns data, the whole result serialized by Gson, with hintMsg as the
            // message. 101 gives -4, and every other value gives -2 with the server's errMsg and
            // null data.
            public void handleCancelResult(SignCancelResult result) {
                if (cancelled) return;
                int errNo = result.errNo;
                if (errNo == 0) {

                    if (callback != null) {//解约成功
                        callback.onResult(0,result.hintMsg,new Gson().toJson(result));
                    }
                } else if (errNo == 101) {
                    if (callback != null) {
                        callback.onResult(-4,result.errMsg,null);
                    }
                }else if(errNo == 10601 || errNo == 1020 || errNo == 10403){
                    if (callback != null) {
                        callback.onResult(-2,result.errMsg,null);
                    }
                }else{
                    if (callback != null) {
                        callback.onResult(-2,result.errMsg, null);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (cancelled) return;

                if (callback != null) {
                    callback.onResult(-5, context.getString(R.string.paymethod_toast_network_failed), null);
                }
            }
        });
    }

    public void poll( int channelId,final SignOpen.Callback callback){
        poll(channelId,0,callback);
    }

    public void poll(int channelId,int openAppType, SignOpen.Callback callback){

        // Without a prior startSign response, the defaults are 4 attempts every 5 seconds.
        if (lastResult != null) {
            startPolling(channelId,openAppType, lastResult.pollingTimes, lastResult.pollingFrequency, callback);
        } else {
            startPolling(channelId,openAppType, 4, 5, callback);
        }

    }

    private void startPolling(final int channelId, final int openAppType, int pollingTimes, int pollingFrequency, final SignOpen.Callback callback) {
        // Cancels any running poll first, so repeated poll calls never leave two timers querying
        // in parallel.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // Clamps the interval to at least 5 seconds and the attempts to at least 2. For example,
        // pollingTimes 3 and pollingFrequency 2 give period 5, count 3 and a duration of 3*5+1 =
        // 16 seconds, with a tick every 5 seconds.
        final int period = Math.max(5, pollingFrequency);
        final int count = Math.max(2, pollingTimes);
        final int duration = count * period + 1;
        pollTimer = new CountDownTimer(duration * 1000L, period * 1000) {
            // Counts ticks from 1 upward; each value is sent to the server as the attempt number
            // and compared with count in handleStatus.
            int i = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                i++;
                queryStatus(channelId, openAppType, i, count, callback);
            }

            // Does nothing, so running out of time reports nothing; giving up is decided in
            // handleStatus when the attempt number equals count.
            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Each tick sends one query. Responses arrive asynchronously and are judged by handleStatus
     * against the attempt number that sent them.
     */
    private void queryStatus(int channelId, int openAppType, final int cur, final int count, final SignOpen.Callback callback) {
        server.querySign(channelId, cur, openAppType,new RpcService.Callback() {
            @Override
            public void onSuccess(Object o) {
                handleStatus((SignStatus) o);
            }

            public void handleStatus(SignStatus sign) {
                if (cancelled) return;
                // A non-zero errNo ends polling at once: 101 gives -4 with the server's errMsg,
                // and anything else gives -3 with the generic failure text.
                if (sign.errNo != 0) {
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    if (sign.errNo == 101) {
                        if (callback != null) {
                            callback.onResult(-4,sign.errMsg,null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(-3, context.getString(R.string.paymethod_dialog_sign_failed), null);
                        }
                    }
                } else if (sign.status == 0) {
                    // still pending: give up only after the last poll
                    if (cur == count) {
                        if (pollTimer != null) {
                            pollTimer.cancel();
                        }
                        if (callback != null) {
                            callback.onResult(-3, context.getString(R.string.paymethod_dialog_sign_failed), null);
                        }
                    }
                } else {
                    // Any non-pending status ends polling. Status 1 or 4 gives 0 with hintMsg, and
                    // status 2 gives -3.
                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    if (sign.status == 1 || sign.status == 4) {
                        if (callback != null) {
                            callback.onResult(0,sign.hintMsg,null);
                        }
                    } else if (sign.status == 2) {
                        if (callback != null) {
                            // When the server sends neither a dialog title nor a message, the
                            // generic failure text is used. Otherwise the data is a JSON object
                            // with the keys title and content, and the title is also the message.
                            if (TextUtils.isEmpty(sign.dialogTitle) && TextUtils.isEmpty(sign.dialogMsg)) {
                                callback.onResult(-3, context.getString(R.string.paymethod_dialog_sign_failed), null);
                            }else {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("title",sign.dialogTitle);
                                    jsonObject.put("content",sign.dialogMsg);
                                    callback.onResult(-3, sign.dialogTitle, jsonObject.toString());
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    // If building the JSON throws, the caller still gets a -3
                                    // result with the generic text rather than nothing.
                                    callback.onResult(-3, context.getString(R.string.paymethod_dialog_sign_failed), null);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // One failed query ends the whole poll with -5, even if attempts remain.
                if (cancelled) return;
                if (pollTimer != null) {
                    pollTimer.cancel();
                }
                if (callback != null) {
                    callback.onResult(-5, context.getString(R.string.paymethod_toast_network_failed), null);
                }

            }
        });
    }

    /** Signs a channel for another kit through the sign page's fragment (its dialogs, result and status poll). */
    public static void sign(KFSignParms parms, FragmentActivity activity, final SignParam param, boolean showLoading,
            final SignResultListener listener) {
        // Static and independent of any instance state; the fragment runs its own dialogs, sign
        // request and status polling.
        SignWithUIFragment.Companion.launch(parms, activity, param, showLoading, listener);
    }

    /**
     * Receives startSign outcomes. onSuccess is called only for errNo 0. onError receives 1 for
     * already signed, -2 or -4 for server errors, and -5 for network failure.
     */
    public interface ISignResultCallback {
        void onSuccess(SignResult result);
        void onError(int code, String errorMsg);
    }
}
