/*
 * Wraps a speech client named "mapClient", taken from the DriverSpeechServer singleton, behind the
 * VoiceAssistantBase operations, and relays the client's numeric status codes and errors to a
 * SpeechCallback. The constructor builds the client and one listener, and that listener is passed
 * to both session starts. If construction throws, client stays null and every operation does
 * nothing. start and wakeUp add user info to the parameter map and turn the microphone off when
 * another recording is already running, then begin a full session or ASR only. onCancel, abort and
 * onStop map to the client's stop, cancel and release.
 */
package com.didi.map.sdk.assistant.speech;

import android.content.Context;
import android.content.Intent;

import com.didi.map.sdk.assistant.log.AssistantLog;
import com.didi.map.sdk.assistant.config.ServerEnvironment;
import com.didi.map.sdk.assistant.recordsource.RecordSourceUtil;
import com.maprepo.settinguserinfo.SettingUserShare;
import com.weltetor.didispeech.client.DriverSpeechListener;
import com.weltetor.didispeech.client.DriverSpeechServer;
import com.weltetor.didispeech.factory.AssistantClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpeechAssistant extends VoiceAssistantBase {
    private static final String TAG = "DidiVoiceAssistant";

    private AssistantClient client;
    private DriverSpeechListener listener;

    public SpeechAssistant(Context context, final SpeechCallback callback) {
        try {
            // A null context throws NullPointerException here, which the catch below swallows,
            // leaving client null.
            client = DriverSpeechServer.getInstance(context.getApplicationContext()).createClient("mapClient");

            listener = new DriverSpeechListener() {
                @Override
                public void onEventStatusChange(int status, Object extra) {
                    // With no callback, all status events are ignored; onError makes the same
                    // check.
                    if (callback == null) {
                        return;
                    }

                    // Only these six codes are forwarded, and any other status is dropped. Of
                    // these, only 1001, 1007 and 1005 are logged.
                    switch (status) {
                        case 1001:
                            AssistantLog.getInstance().log(TAG, "Asr_Status_Ready: 1001");
                            callback.onReady();
                            break;
                        case 1007:
                            AssistantLog.getInstance().log(TAG, "Asr_Status_Results: 1007");
                            callback.onResult(extra);
                            break;
                        case 1003:
                            // The cast expects a Float for this status; a null extra fails on
                            // unboxing, and any other type throws ClassCastException inside the
                            // listener.
                            callback.onVolumeChanged((Float) extra);
                            break;
                        case 1006:
                            callback.onPartialResult(extra);
                            break;
                        case 2002:
                            callback.onSpeechBegin();
                            break;
                        case 1005:
                            AssistantLog.getInstance().log(TAG, "Asr_Status_Record_End: 1005");
                            callback.onRecordEnd();
                            break;

                    }
                }

                @Override
                public void onError(int errorType, Object extra) {
                    if (callback != null) {
                        callback.onError(errorType);
                    }
                }

                @Override
                public Intent configCallBack() {
                    Intent intent = new Intent();

                    // Builds the configuration Intent handed back to the speech client. Only pid
                    // varies, by server environment, and app_param is always an empty JSON object,
                    // serialized as "{}".
                    if (ServerEnvironment.usesAltPid()) {
                        intent.putExtra("pid", 27001);
                    } else {
                        intent.putExtra("pid", 27000);
                    }
                    intent.putExtra("app_param", new JSONObject().toString());
                    return intent;
                }
            };
        } catch (Exception e) {
            // client stays null; every public method checks for it
        }
    }

    @Override
    public void start(Map params) {
        if (client != null) {
            // A null map is replaced so that user info and the mic flag can still be added. A map
            // passed by the caller is modified in place.
            if (params == null) {
                params = new HashMap();
            }
            addUserInfo(params);
            boolean isRecording = RecordSourceUtil.isOuterRecording();
            AssistantLog.getInstance().log(TAG, "startVA outerrecording=" + isRecording);

            // useMic=false is set only while another recording is running; otherwise the key stays
            // as the caller set it, or stays absent.
            if (isRecording) {
                params.put("useMic", false);
            }
            // The same listener serves start and wakeUp, so both kinds of session report through
            // the one callback.
            client.start(listener, params);
        }

    }

    @Override
    public void wakeUp(Map params) {
        if (client != null) {
            if (params == null) {
                params = new HashMap();
            }
            addUserInfo(params);
            boolean isRecording = RecordSourceUtil.isOuterRecording();
            if (isRecording) {
                params.put("useMic", false);
                //录音不开
            }
            AssistantLog.getInstance().log(TAG, "wakeUpVA outerrecording=" + isRecording);
            // Same preparation as start, but this calls startAsr rather than start.
            client.startAsr(listener, params);
        }
    }

    @Override
    public void onCancel() {
        //结束
        if (client != null) {
            AssistantLog.getInstance().log(TAG, "stopVA");
            client.stop();
        }
    }

    @Override
    public void abort() {
        if (client != null) {
            AssistantLog.getInstance().log(TAG, "cancelVA");
            client.cancel();
        }
    }

    @Override
    public void onStop() {
        if (client != null) {
            AssistantLog.getInstance().log(TAG, "unInitVA");
            // The field keeps its reference after release, so later calls still reach the released
            // client rather than hitting the null check.
            client.release();
        }
    }

    /**
     * Writes uid and urbo from the shared user settings, replacing any values the caller put under
     * those keys. Both callers pass a non-null map, so the null check only matters for other
     * calls.
     */
    private void addUserInfo(Map params) {
        if (params == null) {
            return;
        }
        params.put("uid", SettingUserShare.getInstance().getUserInfo().getUserId());
        params.put("urbo", SettingUserShare.getInstance().getUserInfo().getUrbo());
    }
}
