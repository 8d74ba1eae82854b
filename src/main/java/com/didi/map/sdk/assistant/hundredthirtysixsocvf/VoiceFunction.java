/*
 * Drives one voice-assistant listening session: it moves the manager's state from READYTOLISTEN
 * through LISTENING to SENTTEXT, forwards volume, partial and final recognition text to the
 * callback, and maps error codes to user messages passed to manager.reportError. Recognizer
 * results arrive as JSON, are parsed with Gson into ASRResult, and only the first n-best
 * hypothesis is used. A countdown timer started in onReadyToListen bounds the input time; when it
 * finishes it tells the manager and, if no partial text came in, posts timeoutRunnable one second
 * later, which ends in onError(ERROR_TIMEOUT). Result, error and stop paths cancel the timer, null
 * it and remove the runnable.
 */
package com.didi.map.sdk.assistant.hundredthirtysixsocvf;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.VoiceAssistantCallback;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.hundredthirtysixqveafzck.AssistantTask;
import com.didi.map.sdk.assistant.log.VoiceLogger;
import com.didi.map.sdk.assistant.net.asr.ASRResult;
import com.didi.map.sdk.assistant.state.State;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class VoiceFunction extends VoiceFunctionAdapter {

    private static final String TAG = "DidiVoiceFunction";

    /**
     * Passed to onError by timeoutRunnable; it matches no case there, so the default branch
     * reports it with the generic retry message.
     */
    public static final int ERROR_TIMEOUT = -1;

    /**
     * Created lazily in onReadyToListen and reused while non-null; result, error and stop paths
     * cancel it and set it to null, so the next session builds a fresh one with current durations.
     */
    private TimeoutCountDownTimer countdownTimer;

    // 默认输入超时 15s
    private int inputTimeoutSeconds = 15;
    // 默认超时倒计时 10s
    private int countdownSeconds = 10;

    /**
     * Bound to the looper of the thread that constructs this object, so a posted timeoutRunnable
     * runs on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    public VoiceFunction(VoiceAssistantManager manager,
                         VoiceAssistantCallback callback) {
        super(manager, callback);

        // 从 apollo 获取输入超时和超时倒计时时间
        ApolloToggle toggle = Apollo.getToggle("map_navi_hmi_didi_assistant");
        // When the toggle is off, the field defaults of 15 s input and 10 s countdown stay; the
        // casts expect the remote values to be Integers.
        if (toggle.isAllow()) {
            ApolloParams params = toggle.getParams();
            inputTimeoutSeconds = (Integer) params.getParam("input_text_timeout", (Object) Integer.valueOf(15));
            countdownSeconds = (Integer) params.getParam("input_text_timeout_countdown", (Object) Integer.valueOf(10));
        }
    }

    @Override
    public void onWakeUp() {
        if (manager == null) {
            return;
        }
        if (callback != null) {
            VoiceLogger.getInstance().log(TAG, "onWakeUp");
            callback.wakeUp(false, manager.playDoneCallback);
        }
        // The callback is notified first; with a null callback only this state change happens.
        manager.setState(State.READYTOLISTEN);
    }

    @Override
    public void onReadyToListen() {
        if (manager == null) {
            return;
        }
        if (callback != null) {
            VoiceLogger.getInstance().log(TAG, "onReadyToListen Countdown timer start");
            callback.onListeningStart();

            // A positive wake scene id is passed as the timer length in milliseconds; otherwise
            // inputTimeoutSeconds is converted, e.g. 15 gives 15000 ms with 1000 ms ticks.
            if (countdownTimer == null) {
                long sceneId = AssistantManager.getInstance().getWakeSceneId();
                if (sceneId <= 0) {
                    countdownTimer = new TimeoutCountDownTimer(inputTimeoutSeconds * 1000, 1000);
                } else {
                    countdownTimer = new TimeoutCountDownTimer(sceneId, 1000);
                }
            }
            // start() on a reused timer runs it again from its full length.
            countdownTimer.start();
        }

        // The state moves to LISTENING even when callback is null and no timer was started.
        manager.setState(State.LISTENING);
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (callback != null) {
            callback.onVolumeChanged(volume);
        }
    }

    @Override
    public void onRecordEnd() {
        VoiceLogger.getInstance().log(TAG, "onRecordEnd");
    }

    @Override
    public void onPartialResult(final Object result) {

        if (result == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        // Any partial result withdraws a pending timeout error, but the countdown timer keeps
        // running.
        handler.removeCallbacks(timeoutRunnable);

        Gson gson = new Gson();
        ASRResult astResult = gson.fromJson(result.toString(), ASRResult.class);
        if (astResult != null
                && astResult.content != null
                && !CollectionUtil.isEmpty(astResult.content.nbest)) {
            manager.setState(State.LISTENING);

            // Only the top hypothesis is used; storing it in the timer makes onFinish skip the
            // delayed timeout error once any text has been heard.
            String text = astResult.content.nbest.get(0);
            VoiceLogger.getInstance().log(TAG, "onRecordPartialResult, text: " + text);

            if (countdownTimer != null) {
                countdownTimer.setPartialText(text);
            }
            // 将结果传递给上层
            callback.onPartialText(text);
        }
    }

    @Override
    public void onResult(Object result) {
        if (manager == null) {
            return;
        }

        // A null result counts as a recognition failure: an empty AssistantTask is posted on
        // EventBus and error 4 reported, before the timer is touched.
        if (result == null) {
            EventBus.getDefault().post(new AssistantTask());
            AssistantManager.getInstance().reportError(4);
            return;
        }

        if (callback == null) {
            return;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        handler.removeCallbacks(timeoutRunnable);

        ASRResult astResult = null;
        Gson gson = new Gson();
        // Malformed JSON is caught here and leaves astResult null, which falls into the same
        // failure branch as a null result.
        try {
            astResult = gson.fromJson(result.toString(), ASRResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (astResult != null
                && astResult.content != null
                && !CollectionUtil.isEmpty(astResult.content.nbest)) {
            manager.setState(State.SENTTEXT);
            String text = astResult.content.nbest.get(0);

            // sid stays empty when the response has no asr_param.
            String sid = "";
            if (astResult.asr_param != null) {
                sid = astResult.asr_param.sid;
            }
            callback.onResult(text, sid);
            VoiceLogger.getInstance().log(TAG, "onRecordResult, text: " + text);

            // The response's backend field goes along with the text; onResultText passes null in
            // its place.
            manager.onResultText(text, astResult.content.backend);
        } else {
            EventBus.getDefault().post(new AssistantTask());
            AssistantManager.getInstance().reportError(4);
        }
    }

    @Override
    public void onResultText(final String text) {
        if (manager == null || callback == null) {
            return;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        handler.removeCallbacks(timeoutRunnable);

        // Null or empty text reports no error; the assistant is restarted for another attempt.
        if (!TextUtils.isEmpty(text)) {
            manager.setState(State.SENTTEXT);
            callback.onResult(text, "");
            VoiceLogger.getInstance().log(TAG, "onRecordResultJustText, text: " + text);

            manager.onResultText(text, null);
        } else {
            VoiceLogger.getInstance().log(TAG, "onRecordResultJustText, restart");
            manager.restartVoiceAssistant();
        }
    }

    @Override
    public void onError(int error) {

        // Cleared first so a pending timeout cannot raise a second error after this one.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        handler.removeCallbacks(timeoutRunnable);
        // Default message, kept by codes 3005 and 4002, which only log.
        String errorMsg = "小滴没有听清，下次试试大点声音";
        switch (error) {
            case 2001:
                VoiceLogger.getInstance().log(TAG, "Speech_Connect_NetWork: 2001");
                errorMsg = "无法连接到网络，请检查网络状态哦";
                break;
            case 2002:
                VoiceLogger.getInstance().log(TAG, "Speech_NetWork_End_OF_Timeout: 2002");
                errorMsg = "无法连接到网络，请检查网络状态哦";
                break;
            case 3001:
                VoiceLogger.getInstance().log(TAG, "Speech_ASR_Server_Params: 3001");
                errorMsg = "好像出问题了，请重试";
                break;
            case 3002:
                VoiceLogger.getInstance().log(TAG, "Speech_ASR_Server_Recognition: 3002");
                errorMsg = "抱歉小滴没听懂，我会努力学习的";
                break;
            case 3003:
                VoiceLogger.getInstance().log(TAG, "Speech_ASR_Server_NO_Find: 3003");
                errorMsg = "抱歉小滴没听懂，我会努力学习的";
                break;
            case 3004:
                VoiceLogger.getInstance().log(TAG, "Speech_ASR_Server_AppName: 3004");
                errorMsg = "好像出问题了，请重试";
                break;
            case 3005:
                VoiceLogger.getInstance().log(TAG, "Speech_ASR_Server_Pcm: 3005");
                break;
            case 3006:
                VoiceLogger.getInstance().log(TAG, "Speech_ASR_Server_Voice_Long: 3006");
                errorMsg = "信息太多啦，下次试试直接告诉小滴你要去哪里";
                break;
            case 3007:
                VoiceLogger.getInstance().log(TAG, "Speech_Asr_Server_UnKnow: 3007");
                errorMsg = "无法连接到网络，请检查网络状态哦";
                break;
            // Permission denial goes to onForbidden and returns without reportError; with a null
            // callback nothing is reported.
            case 1001:
                if (callback != null) {
                    VoiceLogger.getInstance().log(TAG, "Speech_Record_Permission: forbidden 1001");
                    callback.onForbidden(true);
                }
                return;
            case 4002:
                VoiceLogger.getInstance().log(TAG, "Speech_Vad_No_Speech: 4002");
                break;
            // Logged and returned without any report to the manager.
            case 5001:
                VoiceLogger.getInstance().log(TAG, "onError default: " + error);
                return;
            default:
                VoiceLogger.getInstance().log(TAG, "onError default: " + error);
                errorMsg = "好像出问题了，请重试";
                break;
        }

        if (manager != null) {
            manager.reportError(error, errorMsg);
        }
    }

    /**
     * Same body as stopVoiceAssistant; both also remove a posted timeoutRunnable.
     */
    public void cancelVoiceAssistant() {
        if (countdownTimer != null) {
            VoiceLogger.getInstance().log(TAG, "Countdown timer cancelVoiceAssistant");
            countdownTimer.cancel();
            countdownTimer = null;
        }
        handler.removeCallbacks(timeoutRunnable);
    }

    public void stopVoiceAssistant() {
        if (countdownTimer != null) {
            VoiceLogger.getInstance().log(TAG, "Countdown timer stopVoiceAssistant");
            countdownTimer.cancel();
            countdownTimer = null;
        }
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Posted by onFinish with a 1000 ms delay when no partial text arrived; partial, result, error
     * and stop paths remove it, so it fires only if none of them happens within that second.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onError(ERROR_TIMEOUT);
        }
    };

    /**
     * Inner CountDownTimer that keeps its full length and the latest partial text; being
     * non-static, it reads callback, manager, handler and countdownSeconds of the enclosing
     * object.
     */
    private class TimeoutCountDownTimer extends CountDownTimer {

        private long totalMillis;
        private String partialText;

        public TimeoutCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            totalMillis = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (callback == null) {
                return;
            }
            // 实现倒计时 10s(从apollo获取，apollo没获取到，就按照默认超时倒计时时间10s)
            int secondsUntilFinished = (int) ((millisUntilFinished / 1000.0) + 0.5);

            VoiceLogger.getInstance().log(TAG, "Countdown timer ontick: " + millisUntilFinished + "s");

            // Ticks reach the callback only after countdownSeconds have elapsed, e.g. a 15000 ms
            // timer with a 10 s countdown reports from about 5 down.
            if ((totalMillis - millisUntilFinished) >= countdownSeconds * 1000) {
                callback.onCountdownTick(secondsUntilFinished);
            }
        }

        @Override
        public void onFinish() {

            if (manager == null) {
                return;
            }

            VoiceLogger.getInstance().log(TAG, "Countdown timer finish");

            // The manager hears of the timeout whether or not text arrived; the delayed error is
            // added only when partialText is null or empty.
            manager.onInputTimeout();
            if (TextUtils.isEmpty(partialText)) {
                handler.postDelayed(timeoutRunnable, 1000);
            }
        }

        public void setPartialText(String partialText) {
            this.partialText = partialText;
        }
    }
}
