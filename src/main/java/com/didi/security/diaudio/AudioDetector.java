/*
 * Runs a two-stage check: it waits for a qualifying face from camera frames, then records a timed
 * voice sample while still watching the face. Frames enter through onFrame and go to a
 * FaceDetectHelper, whose callbacks move audioProcess from FACE_DETECT to PRE_AUDIO.
 * startAudioRecording moves it to AUDIO, and the recorder helper's finish moves it to AFT_AUDIO,
 * after which a volume check either submits the guide or restarts. Two CountDownTimers bound the
 * stages: a face timeout and the recording countdown. restart returns every stage to face
 * detection, and completion may upload an encrypted best frame and behavior data before calling
 * finish.
 */
package com.didi.security.diaudio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import com.didi.safety.onesdk.DetectResult;
import com.didi.safety.onesdk.OneSdkError;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.audio.AudioRecordResult;
import com.didi.safety.onesdk.audio.PlayerListener;
import com.didi.safety.onesdk.business.DetectBusiness;
import com.didi.safety.onesdk.business.SdkConfig;
import com.didi.safety.onesdk.business.callback.AudioCallback;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.model.ReportVideoFailService;
import com.didi.safety.onesdk.effects.ImageConverter;
import com.didi.safety.onesdk.effects.ImageEncryptor;
import com.didi.safety.onesdk.effects.RequestBuilder;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.sound.SoundPlayer;
import com.didi.safety.onesdk.ui.dialog.ButtonListener;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.diaudio.api.ApiConfig;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.BehaviorTraceUploadParam;
import com.didi.security.diaudio.behavior.BehaviorTraceUploader;
import com.didi.security.diaudio.helper.FaceDetectHelper;
import com.didi.security.diaudio.helper.OneAudioHelper;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didi.security.diaudio.view.AudioDetectView;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.crypto.CryptoUtils;
import com.didichuxing.dfbasesdk.http.multipart.Base64Part;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.foundation.rpc.RpcCallback;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.security.safecollector.DeviceInfo;
import com.didichuxing.security.safecollector.SafeCollector;
import com.peltelin.driver.util.SystemHookUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Keeps the check's state between the face stage and the audio stage. onStart must run before
 * onFrame, because frames go straight to the face helper that onStart builds.
 */
public class AudioDetector extends BaseDetector implements DiAudioContext {

    /**
     * Upper bound applied to the configured key buffer interval before it is sent.
     */
    public static final int maxKeyBufferInterval = 80;
    /**
     * Countdown handed to the face helper builder through getFaceDetectInterval. It is read only
     * when the helper is first built, so later changes to this static do not reach an existing
     * helper.
     */
    public static int defaultFaceDetectInterval = 60;
    /**
     * Upper bound applied to the configured behavior data length before it is sent.
     */
    public static final int maxBehaviorDataLength = 1024;
    /**
     * Lower bound applied to the configured key points interval before it is sent.
     */
    public static final int MIN_KEY_POINTS_INTERVAL = 5;

    /**
     * Recording settings from the guide response: durations and timeout in seconds, copy text, and
     * the volume thresholds copied below.
     */
    private final DiAudioGuideResult.Recording recordingConfig;
    private final AudioDetectView view;
    private final OneSdkParam sdkParam;
    private final DiAudioPresenter presenter;
    /**
     * audioStartTime is set when the controller's audio starts, and audioRecordTime just after the
     * recorder helper starts. Both are epoch milliseconds.
     */
    private long audioStartTime;
    private long audioRecordTime;
    /**
     * Current stage of the check. It is volatile because face, media-completion and recorder
     * callbacks write it and other callbacks read it. restart always sets it back to FACE_DETECT.
     */
    private volatile AUDIO_PROCESS audioProcess = AUDIO_PROCESS.FACE_DETECT;
    private FaceDetectHelper faceDetectHelper;
    private OneAudioHelper audioHelper;
    /**
     * audioFilePath comes from the recorder helper's onFinished, and recordedFilePath from the
     * controller's audio output. getResult wraps both paths in File objects.
     */
    private String audioFilePath;
    private String recordedFilePath;
    private CountDownTimer audioTimer;
    private CountDownTimer faceTimer;
    /**
     * Counts failed volume checks. restart does not reset it, so the count runs across retries.
     */
    private int audioRetryCount;
    private HandlerThread handlerThread = null;
    private Handler handler = null;
    /**
     * Decibel samples from the recorder helper. Each onFinished replaces the whole list, and
     * isVolumeQualified judges it.
     */
    private ArrayList<Double> decibelList = new ArrayList<>();
    /**
     * Decibel threshold a sample must exceed. The proportion below is a percent, so 60 means more
     * than 60% of samples must exceed it.
     */
    private int volumeCheckDecibel;
    private float volumeCheckProportion;
    /**
     * Time the AUDIO stage began. A face moving out restarts the check only within
     * recordingFaceDetectionDuration seconds after this time.
     */
    private long audioPhaseStartTime;
    /**
     * Set once per instance, so face_start is reported only on the first qualified face, even
     * across restarts.
     */
    private boolean faceStarted;
    private int faceMoveOutCount;
    private final DiAudioGuideResult.Steady steadyConfig;
    private AtomicInteger sequenceCounter;
    private int behaviorFlag;
    private boolean detectFinished;
    /**
     * Delay in milliseconds before the upload request is posted. It is raised to 1200 when
     * recording is still running at completion.
     */
    private int uploadDelay = 0;
    /**
     * True between the controller's onAudioStart and onAudioEnd. It decides which of the two
     * completion callbacks runs the volume check.
     */
    private boolean audioRecording;
    private SoundPlayer soundPlayer;
    private Context context = OneSdkManager.getContext();
    /**
     * Built once, when the class loads, from the configured base URL.
     */
    private static final String REPORT_BEHAVIOR_URL = OneSdkManager.buildUrl(ApiConfig.baseUrl
            + "/dd_face_report_behavior");

    /**
     * The business object must be a DiAudioPresenter, or the cast throws ClassCastException.
     * guideResult.guideRecording is dereferenced at once, so it must be non-null. The steady
     * section may be null and is checked where it is used.
     */
    public AudioDetector(DetectBusiness business,
                         DiAudioGuideResult guideResult,
                         AudioDetectView guideView) {
        presenter = (DiAudioPresenter) business;
        recordingConfig = guideResult.guideRecording;
        volumeCheckDecibel = recordingConfig.recordingVolumeCheckDecibel;
        volumeCheckProportion = recordingConfig.recordingVolumeCheckProportion;
        steadyConfig = guideResult.steady;
        view = guideView;
        sdkParam = OneSdkManager.getOneSdkParam();
    }

    @Override
    protected void onStart() {
        // Cleared so that onFrame accepts frames again.
        detectFinished = false;
        if (sequenceCounter == null) {
            sequenceCounter = new AtomicInteger(0);
        }
        // The player is created once and reused. On later starts the existing player is released
        // before the prompt plays.
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer(context);
        } else {
            soundPlayer.release();
        }
        audioProcess = AUDIO_PROCESS.FACE_DETECT;
        soundPlayer.play(R.raw.aa00_00_0001);
        // The face-stage timeout starts here. It ends only when recording begins, when onStop
        // runs, or when restart replaces it.
        startTimeoutTimer();
        // The helper and its lifecycle observer are set up only on the first start. restart reuses
        // the same helper through reset.
        if (faceDetectHelper == null) {
            faceDetectHelper = new FaceDetectHelper.Builder(this)
                    .setFps(30)
                    .setFrameSkip(3)
                    .setTimeoutSeconds(30)
                    .setDefaultCountdown(getFaceDetectInterval())
                    .setReportInterval(recordingConfig.recordingFaceCheckInterval)
                    .setCallback(new FaceDetectHelper.Callback() {
                        @Override
                        public void onFaceTip(int tip) {
                            // Tips 0 and 1 show the same text with different second arguments. Any
                            // code other than 0 to 3 shows nothing.
                            if (tip == 0) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_not_centered),
                                        1);
                            } else if (tip == 1) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_not_centered),
                                        0);
                            } else if (tip == 2) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_too_far),
                                        3);
                            } else if (tip == 3) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_too_close),
                                        4);
                            }
                        }

                        @Override
                        public void onFaceQualified() {
                            if (!faceStarted) {
                                faceStarted = true;
                                reportEvent("face_start");
                            }
                            // Only the first qualified result in FACE_DETECT advances the stage
                            // and plays the prompt. Later results just refresh the tip below.
                            if (AUDIO_PROCESS.FACE_DETECT == audioProcess) {
                                controller.getReporter().onFaceDetected();
                                audioProcess = AUDIO_PROCESS.PRE_AUDIO;
                                view.setInstructionText(recordingConfig.recordingCopyWriting);
                                view.showAudioView();
                                soundPlayer.play(R.raw.aa00_00_0002);
                                soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        controller.getReporter().onRecordStart();
                                        // Posted to the main handler so the view is enabled on the
                                        // main thread, whatever thread the completion listener
                                        // runs on.
                                        ThreadHelper.getMainHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.setStartEnabled(true);
                                            }
                                        });
                                    }
                                });
                            }
                            controller.showTip(OneSdkManager.getString(R.string.audio_face_qualified),
                                    0);
                        }

                        @Override
                        public void onFaceError(int errCodeFlag) {
                            // Only flags 4, 5, 6, 7 and 12 show a tip. Other flags are ignored.
                            if (errCodeFlag == 4) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_pose),
                                        0);
                            } else if (errCodeFlag == 5) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_occ),
                                        0);
                            } else if (errCodeFlag == 6) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_blur),
                                        0);
                            } else if (errCodeFlag == 7) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_face_dim),
                                        0);
                            } else if (errCodeFlag == 12) {
                                controller.showTip(OneSdkManager.getString(R.string.audio_keep_eyes_open),
                                        0);
                            }
                        }

                        @Override
                        public void onFaceMoveOut(int moveOffCount) {
                            // A move-out counts only while recording and within the configured
                            // window. For example, a duration of 3 means a move-out within 3000 ms
                            // of audioPhaseStartTime restarts the check, and later move-outs are
                            // ignored.
                            if (AUDIO_PROCESS.AUDIO == audioProcess
                                    && (System.currentTimeMillis() - audioPhaseStartTime)
                                    < recordingConfig.recordingFaceDetectionDuration * 1000) {
                                faceMoveOutCount++;
                                controller.getReporter().onFaceMoveOut(faceMoveOutCount, moveOffCount);
                                ToastHelper.showToast(OneSdkManager.getContext(),
                                        "\u8bf7\u52ff\u5c06\u4eba\u8138\u79fb\u51fa",
                                        2000);
                                // Sends the whole check back to face detection. This cancels the
                                // recording countdown and releases the recorder.
                                restart();
                            }
                        }

                        @Override
                        public void onCountdownTick(int countdown) {
                            // no-op
                        }
                    })
                    .build();
            view.getActivity().getLifecycle().addObserver(faceDetectHelper);
        }
        controller.showTip(OneSdkManager.getString(R.string.audio_face_not_centered),
                0);
    }

    /**
     * Replaces any running face timer with a fresh one of recordingTimeout seconds. When it
     * expires, a dialog lets the user choose between restarting and exiting.
     */
    private void startTimeoutTimer() {
        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer = null;
        }
        faceTimer = new CountDownTimer(recordingConfig.recordingTimeout * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // no-op
            }

            @Override
            public void onFinish() {
                controller.getReporter().onFaceTimeout();
                controller.getDialog().show(OneSdkManager.getString(R.string.audio_fail_dialog_title),
                        new SpannableString(OneSdkManager.getString(R.string.audio_fail_timeout)),
                        OneSdkManager.getString(R.string.audio_fail_dialog_pos),
                        new ButtonListener() {
                            @Override
                            public void onClick() {
                                restart();
                            }
                        },
                        OneSdkManager.getString(R.string.audio_fail_dialog_neg),
                        new ButtonListener() {
                            @Override
                            public void onClick() {
                                // The exit path goes through complete, so the optional upload
                                // still runs before finishing.
                                complete(DetectResult.EXIT);
                            }
                        });
            }
        }.start();
    }

    /**
     * Resets the controller, cancels the recording countdown, resets the face helper, releases the
     * recorder and starts a new face timeout. Retry and move-out counters keep their values.
     */
    public void restart() {
        audioProcess = AUDIO_PROCESS.FACE_DETECT;
        controller.reset();
        if (audioTimer != null) {
            audioTimer.cancel();
            audioTimer = null;
        }
        if (faceDetectHelper != null) {
            faceDetectHelper.reset();
        }
        if (audioHelper != null) {
            audioHelper.release();
        }
        // soundPlayer is created in onStart, so restart requires onStart to have run first.
        soundPlayer.play(R.raw.aa00_00_0000);
        startTimeoutTimer();
        view.showFaceView();
        // Replaces the shared player's listener with a no-op, so any listener set there earlier
        // stops reacting.
        OneSdkManager.getPlayer().setListener(new PlayerListener() {
            @Override
            public void onComplete() {
                // no-op
            }
        });
        controller.getReporter().onRestart();
    }

    /**
     * Stops the face timeout, starts the countdown, hooks the controller's audio callbacks and
     * starts the recorder helper. The helper is created only on the first call.
     */
    public void startAudioRecording() {
        audioProcess = AUDIO_PROCESS.AUDIO;
        audioPhaseStartTime = System.currentTimeMillis();
        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer = null;
        }
        startAudioTimer();
        controller.setAudioCallback(new AudioCallback() {
            @Override
            public void onAudioStart() {
                audioStartTime = System.currentTimeMillis();
                audioRecording = true;
            }

            @Override
            public void onAudioEnd(AudioRecordResult.Output output) {
                audioRecording = false;
                // Output that arrives after a restart has returned the stage to face detection is
                // dropped.
                if (AUDIO_PROCESS.FACE_DETECT != audioProcess
                        && AUDIO_PROCESS.PRE_AUDIO != audioProcess) {
                    handleAudioOutput(output);
                }
            }
        });
        if (audioHelper == null) {
            audioHelper = new OneAudioHelper(context, recordingConfig, new OneAudioHelper.Callback() {
                @Override
                public void onFinished(String recordedFilePath, int formatType, ArrayList<Double> decibelList) {
                    // Whichever of this callback and the controller's onAudioEnd comes second runs
                    // the volume check. If the controller's audio has already ended, the check
                    // runs here; otherwise handleAudioOutput runs it once the output arrives.
                    audioProcess = AUDIO_PROCESS.AFT_AUDIO;
                    audioFilePath = recordedFilePath;
                    AudioDetector.this.decibelList = decibelList;
                    if (!audioRecording) {
                        checkAudioVolume();
                    }
                    // Event type 1 marks success and carries the format and the samples. The error
                    // callbacks below report type 2 with the error code and no samples.
                    controller.getReporter().onAudioRecordEvent(
                            1,
                            formatType,
                            decibelList,
                            recordingConfig.recordingDuration,
                            audioRecordTime,
                            System.currentTimeMillis());
                }

                @Override
                public void onRecordError(int errorType, int errorCode) {
                    controller.getReporter().onAudioRecordEvent(
                            2,
                            errorCode,
                            null,
                            recordingConfig.recordingDuration,
                            audioRecordTime,
                            System.currentTimeMillis());
                }

                @Override
                public void onError(String error, int errorCode) {
                    controller.getReporter().onAudioRecordEvent(
                            2,
                            errorCode,
                            null,
                            recordingConfig.recordingDuration,
                            audioRecordTime,
                            System.currentTimeMillis());
                }
            });
        }
        audioHelper.start();
        audioRecordTime = System.currentTimeMillis();
        view.getActivity().getLifecycle().addObserver(audioHelper);
    }

    /**
     * Keeps only the first output file's path. With a null or empty file list, nothing is stored
     * and no check runs.
     */
    private void handleAudioOutput(AudioRecordResult.Output output) {
        List<File> files = output.files;
        controller.getReporter().onAudioDone(recordingConfig.recordingDuration,
                audioStartTime,
                System.currentTimeMillis());
        if (files != null && files.size() > 0) {
            recordedFilePath = files.get(0).getPath();
            // The check runs here only if the recorder helper has already finished; otherwise the
            // helper's onFinished runs it.
            if (AUDIO_PROCESS.AFT_AUDIO == audioProcess) {
                checkAudioVolume();
            }
        }
    }

    /**
     * Replaces any running countdown with one of recordingDuration seconds that ticks once per
     * second.
     */
    private void startAudioTimer() {
        if (audioTimer != null) {
            audioTimer.cancel();
            audioTimer = null;
        }
        audioTimer = new CountDownTimer(recordingConfig.recordingDuration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds. With a 3-second duration, ticks near 2999, 1999 and
                // 999 ms show 3, 2 and 1, and onFinish then shows 0.
                view.updateCountdown((int) (millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                view.updateCountdown(0);
                audioHelper.stop();
            }
        };
        audioTimer.start();
    }

    /**
     * Cancels only the two timers.
     */
    @Override
    protected void onStop() {
        if (audioTimer != null) {
            audioTimer.cancel();
            audioTimer = null;
        }
        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer = null;
        }
    }

    /**
     * Reports the device id and battery percent. Any Throwable is caught, and its message is
     * reported in place of the id, with an empty percent.
     */
    private void reportBatteryLevel() {
        int percent;
        String deviceId;
        try {
            DeviceInfo.init(OneSdkManager.getContext());
            deviceId = DeviceInfo.getDeviceId();
            BatteryManager batteryManager = (BatteryManager) SystemHookUtil.getSystemService(
                    OneSdkManager.getContext(),
                    "batterymanager");
            percent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            controller.getReporter().onBatteryReport(deviceId, String.valueOf(percent));
        } catch (Throwable e) {
            controller.getReporter().onBatteryReport(e.getMessage(), "");
        }
    }

    /**
     * Builds and posts the behavior trace as a request of its own. It returns without any request
     * when the helper has no trace data.
     */
    private void uploadFaceBehaviorData() {
        BehaviorTraceData behaviorData = faceDetectHelper.getBehaviorTraceData();
        if (behaviorData == null) {
            return;
        }
        behaviorData.m4 = String.valueOf(behaviorFlag);
        BehaviorTraceUploadParam param = new BehaviorTraceUploadParam();
        param.oneId = sdkParam.oneId;
        param.bizCode = String.valueOf(sdkParam.bizCode);
        param.token = sdkParam.token;
        JSONObject dataJson = new JSONObject();
        try {
            // A fresh key encrypts the trace for this request, and the key's encrypted form is
            // sent under sc.
            byte[] key = CryptoUtils.generateKey();
            String behaviorJson = encryptBehaviorData(behaviorData, key);
            // Configured values are clamped before sending. For example, a points interval of 3
            // becomes 5, a buffer interval of 120 becomes 80, and a maximum length of 2000 becomes
            // 1024.
            int isFaceKeyPointsInterval = Integer.parseInt(steadyConfig.isFaceKeyPointsInterval);
            if (isFaceKeyPointsInterval < MIN_KEY_POINTS_INTERVAL) {
                isFaceKeyPointsInterval = MIN_KEY_POINTS_INTERVAL;
            }
            int isFaceKeyBufferInterval = Integer.parseInt(steadyConfig.isFaceKeyBufferInterval);
            if (isFaceKeyBufferInterval > maxKeyBufferInterval) {
                isFaceKeyBufferInterval = maxKeyBufferInterval;
            }
            int faceBehaviorDataMaxLength = Integer.parseInt(steadyConfig.faceBehaviorDataMaxLength);
            if (faceBehaviorDataMaxLength > maxBehaviorDataLength) {
                faceBehaviorDataMaxLength = maxBehaviorDataLength;
            }
            int behaviorJsonLength = behaviorJson.length();
            // The encrypted trace is sent only if it fits the length limit, while mLength always
            // reports its actual length.
            if (behaviorJsonLength <= faceBehaviorDataMaxLength) {
                dataJson.put("m", behaviorJson);
            }
            dataJson.put("sc", CryptoUtils.encryptKey(key));
            dataJson.put("isFaceBehaviorData", steadyConfig.isFaceBehaviorData);
            dataJson.put("isFaceKeyPointsData", steadyConfig.isFaceKeyPointsData);
            dataJson.put("isFaceActionData", steadyConfig.isFaceActionData);
            dataJson.put("isFaceBufferData", steadyConfig.isFaceBufferData);
            dataJson.put("isFaceKeyPointsInterval", String.valueOf(isFaceKeyPointsInterval));
            dataJson.put("isFaceKeyBufferInterval", String.valueOf(isFaceKeyBufferInterval));
            dataJson.put("faceBehaviorDataMaxLength", String.valueOf(faceBehaviorDataMaxLength));
            dataJson.put("mLength", String.valueOf(behaviorJsonLength));
        } catch (Throwable ignored) {
        }
        // A failure above, such as a non-numeric config value or a null encryption result, leaves
        // dataJson with only the keys put so far. The request is still sent.
        param.dataJson = dataJson.toString();
        RpcRequest rpcRequest = new RpcRequest(context);
        rpcRequest.target(BehaviorTraceUploader.class, REPORT_BEHAVIOR_URL)
                .post(RequestBuilder.build(param), null, new RpcCallback.Listener() {

                    @Override
                    public void onSuccess(Object body) {
                        // The response body is only logged, and failures are ignored.
                        logResponse((String) body);
                    }

                    @Override
                    public void onFailure(IOException exception) {
                    }

                    public void logResponse(String body) {
                        Log.d("devlog", body);
                    }
                });
    }

    /**
     * Serializes the trace to JSON and encrypts it with the given key. It returns null on any
     * failure, which makes the callers' length() call throw inside their try blocks.
     */
    private String encryptBehaviorData(BehaviorTraceData behaviorData, byte[] key) {
        try {
            String json = JsonUtils.toJson(behaviorData, true);
            String encrypted = CryptoUtils.encrypt(json, key);
            return encrypted;
        } catch (Throwable ignored) {
        }
        return null;
    }

    private int getFaceDetectInterval() {
        return defaultFaceDetectInterval;
    }

    /**
     * Uploads first only when the steady config exists and isUpload is exactly "1". Otherwise it
     * finishes at once with no extra data.
     */
    public void complete(DetectResult result) {
        if (steadyConfig != null
                && TextUtils.equals("1", steadyConfig.isUpload)) {
            uploadImageAndFinish(result);
        } else {
            finish(result, null);
        }
    }

    /**
     * Runs on the work handler, so reporting and the battery lookup stay off the calling thread.
     * Any failure is swallowed.
     */
    public void reportEvent(final String msg) {
        ThreadHelper.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject log = new JSONObject();
                    log.put("bizCode", String.valueOf(sdkParam.bizCode));
                    log.put("sessionId", sdkParam.oneId);
                    if (SdkConfig.isWirelessEnabled()) {
                        SecurityWrapper.report(msg, log.toString());
                    }
                    if (SdkConfig.isBatteryReportEnabled()) {
                        reportBatteryLevel();
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    @Override
    protected DetectModel[] getModels() {
        // Only the face model is requested, which is the only result onFrame reads.
        return new DetectModel[]{DetectModel.DiFaceBioModelType};
    }

    /**
     * Drops frames after finishing, frames with empty data or sizes, and frames without a face
     * result. All other frames go to the face helper, which onStart must already have built.
     */
    @Override
    public void onFrame(DetectResultBean result, byte[] data, int width, int height) {
        if (detectFinished) {
            return;
        }
        if (result == null || data == null || width <= 0 || height <= 0) {
            return;
        }
        if (result.diFaceResultBean == null) {
            return;
        }
        faceDetectHelper.onFaceFrame(result.diFaceResultBean, data, width, height);
    }

    /**
     * Shows a loading dialog, builds an upload of face error counts, the encrypted behavior trace
     * and the best frame, then posts the request. Every outcome ends in finish.
     */
    public void uploadImageAndFinish(final DetectResult result) {
        final DiSafetyLoading loading;
        try {
            // Repeats complete's check, so a direct call also skips the upload when it is not
            // configured.
            if (steadyConfig == null
                    || !TextUtils.equals("1", steadyConfig.isUpload)) {
                finish(result, null);
                return;
            }
            loading = getDetectContext().getLoadingManager()
                    .showLoading(OneSdkManager.getString(com.didi.safety.onesdk.R.string.safety_onesdk_in_uploading));
            if (loading != null) {
                loading.show();
            }
            OneSdkParam oneSdkParam = OneSdkManager.getOneSdkParam();
            final Map<String, Object> params = new HashMap<>();
            params.put("oneId", oneSdkParam.oneId);
            params.put("token", oneSdkParam.token);
            params.put("bizCode", oneSdkParam.bizCode);
            JSONObject dataJson = new JSONObject();
            int[] flagCountsDetail = faceDetectHelper.getFlagCountsDetail();
            List<JSONObject> errorArray = new ArrayList<>();
            // Adds one entry per flag counter. For example, a count of 2 at index 0 gives
            // errorType 0 with errorTypeNumber 2, and index 9 is sent as 13, so codes 8 to 11
            // never appear.
            for (int i = 0; i < flagCountsDetail.length; i++) {
                JSONObject errorTypeJson = new JSONObject();
                errorTypeJson.put("errorType", i);
                // error types from index 8 on are reported shifted by 4
                if (i >= 8) {
                    errorTypeJson.put("errorType", i + 4);
                }
                errorTypeJson.put("errorTypeNumber", flagCountsDetail[i]);
                errorArray.add(errorTypeJson);
            }
            dataJson.put("errorArray", errorArray);
            // The same key encrypts the behavior trace and the image below.
            byte[] key = CryptoUtils.generateKey();
            dataJson.put("sc", CryptoUtils.encryptKey(key));
            dataJson.put("channel", "1");
            dataJson.put("sdkVersion", OneSdkManager.getSdkVersion());
            dataJson.put("clientOS", "Android" + SafeCollector.getOsVersion());
            dataJson.put("appVersion", context != null
                    ? SafeCollector.getAppVersion(context)
                    : SafeCollector.getDefaultAppVersion());
            BehaviorTraceData behaviorData = faceDetectHelper.getBehaviorTraceData();
            if (behaviorData != null) {
                behaviorData.m4 = String.valueOf(behaviorFlag);
                String behaviorJson = encryptBehaviorData(behaviorData, key);
                // Clamps the values exactly as uploadFaceBehaviorData does.
                int isFaceKeyPointsInterval = Integer.parseInt(steadyConfig.isFaceKeyPointsInterval);
                if (isFaceKeyPointsInterval < MIN_KEY_POINTS_INTERVAL) {
                    isFaceKeyPointsInterval = MIN_KEY_POINTS_INTERVAL;
                }
                int isFaceKeyBufferInterval = Integer.parseInt(steadyConfig.isFaceKeyBufferInterval);
                if (isFaceKeyBufferInterval > maxKeyBufferInterval) {
                    isFaceKeyBufferInterval = maxKeyBufferInterval;
                }
                int faceBehaviorDataMaxLength = Integer.parseInt(steadyConfig.faceBehaviorDataMaxLength);
                if (faceBehaviorDataMaxLength > maxBehaviorDataLength) {
                    faceBehaviorDataMaxLength = maxBehaviorDataLength;
                }
                int behaviorJsonLength = behaviorJson.length();
                if (behaviorJsonLength <= faceBehaviorDataMaxLength) {
                    dataJson.put("m", behaviorJson);
                }
                dataJson.put("sc", CryptoUtils.encryptKey(key));
                dataJson.put("isFaceBehaviorData", steadyConfig.isFaceBehaviorData);
                dataJson.put("isFaceKeyPointsData", steadyConfig.isFaceKeyPointsData);
                dataJson.put("isFaceActionData", steadyConfig.isFaceActionData);
                dataJson.put("isFaceBufferData", steadyConfig.isFaceBufferData);
                dataJson.put("isFaceKeyPointsInterval", String.valueOf(isFaceKeyPointsInterval));
                dataJson.put("isFaceKeyBufferInterval", String.valueOf(isFaceKeyBufferInterval));
                dataJson.put("faceBehaviorDataMaxLength", String.valueOf(faceBehaviorDataMaxLength));
                dataJson.put("mLength", String.valueOf(behaviorJsonLength));
            }
            params.put("dataJson", dataJson.toString());
            // The best frame is rotated by 270 degrees, encrypted with oneId by ImageEncryptor,
            // encrypted again with the key, and sent as a Base64 part.
            if (faceDetectHelper.getFrameInfo() != null) {
                FaceDetectHelper.FrameInfo bestFrame = faceDetectHelper.getFrameInfo();
                byte[] imageData = bestFrame.frameData;
                byte[] rotated = ImageConverter.rotate(imageData, bestFrame.width, bestFrame.height, 270);
                byte[] encryptedImg = ImageEncryptor.encrypt(context, rotated, oneSdkParam.oneId);
                params.put("image1", new Base64Part(CryptoUtils.encrypt(encryptedImg, key), "image1"));
            }
            // If recording is still running, the controller is reset and the request waits 1200
            // ms.
            if (audioRecording) {
                uploadDelay = 1200;
                controller.reset();
            }
            ThreadHelper.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RpcRequest rpcRequest = new RpcRequest(OneSdkManager.getContext());
                    String url = ApiConfig.baseUrl;
                    rpcRequest.target(ReportVideoFailService.class,
                            OneSdkManager.buildUrl(url + "/dd_face_report_image_video_fail?apiVersion=1.0.0"))
                            .report(params, null, new RpcCallback.Listener() {
                                @Override
                                public void onSuccess(Object body) {
                                    onUploadDone((String) body);
                                }

                                @Override
                                public void onFailure(IOException exception) {
                                    // A failed upload still finishes with the original result,
                                    // just as a successful one does.
                                    if (loading != null) {
                                        loading.dismiss();
                                    }
                                    finish(result, null);
                                }

                                public void onUploadDone(String body) {
                                    if (loading != null) {
                                        loading.dismiss();
                                    }
                                    finish(result, null);
                                }
                            });
                }
            }, uploadDelay);
        } catch (Throwable th) {
            // Any exception while building the request, such as a parse error or a face helper
            // that was never built, ends with ERROR instead of the given result.
            finish(DetectResult.ERROR, null);
        }
    }

    /** The check is left with an error (its code and message): the run ends and the flow hears it. */
    public void quit(OneSdkError error) {
        // A JSONException is ignored, so data may lack code or message.
        JSONObject data = new JSONObject();
        try {
            data.put("code", error.code);
            data.put("message", error.message);
        } catch (org.json.JSONException ignored) {
        }
        finish(DetectResult.ERROR, data);
    }

    @Override
    public DiAudioGuideResult.Steady getSteady() {
        return steadyConfig;
    }

    public DiAudioGuideResult.Steady getSteadyConfig() {
        return steadyConfig;
    }

    public FaceDetectHelper getFaceDetectHelper() {
        return faceDetectHelper;
    }

    public AUDIO_PROCESS getAudioProcess() {
        return audioProcess;
    }

    /**
     * Stops the shared player before judging. A pass submits the guide with the detect context's
     * steady data. A failure counts a retry, reports the samples, shows a toast and restarts.
     */
    private void checkAudioVolume() {
        OneSdkManager.getPlayer().stopPlayback();
        if (isVolumeQualified()) {
            presenter.submitGuide(getDetectContext().getSteady());
        } else {
            audioRetryCount++;
            controller.getReporter().onRetry(audioRetryCount, decibelList);
            ToastHelper.showToast(OneSdkManager.getContext(), "声音过小", 2000);
            restart();
        }
    }

    /**
     * Counts samples strictly above volumeCheckDecibel and checks that their share is strictly
     * greater than volumeCheckProportion percent. With thresholds 40 and 60, 7 of 10 samples above
     * 40 gives 0.7, which passes, while 6 gives 0.6, which fails. An empty list yields 0/0, which
     * is NaN and compares false, so it fails.
     */
    private boolean isVolumeQualified() {
        String decibelStr = "decibelStr  ";
        int decibelMaxCount = 0;
        for (Double decibel : decibelList) {
            decibelStr += decibel + "  ";
            if (decibel > volumeCheckDecibel) {
                decibelMaxCount++;
            }
        }
        float decibelMaxProportion = (float) decibelMaxCount / (float) decibelList.size();
        if (decibelMaxProportion > (volumeCheckProportion / 100.0f)) {
            return true;
        }
        return false;
    }

    /**
     * Both paths must be set, because new File throws NullPointerException on a null path. Call it
     * only after the recording output and the recorder's onFinished have both arrived. faceFrame
     * may be null.
     */
    public AudioResult getResult() {
        AudioResult result = new AudioResult();
        result.faceFrame = faceDetectHelper.getFrameInfo();
        result.audioFile = new File(recordedFilePath);
        result.pcmFile = new File(audioFilePath);
        result.audioStartTime = audioStartTime;
        result.audioRecordTime = audioRecordTime;
        return result;
    }

    @Override
    public boolean isFaceRequired() {
        return true;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public boolean isAudioRequired() {
        return true;
    }

    @Override
    public int getPriority(GuideResponseResult.Card card) {
        return 0;
    }

    /**
     * Plain holder for the check's output. Its times are epoch milliseconds from
     * System.currentTimeMillis.
     */
    public static class AudioResult {
        public FaceDetectHelper.FrameInfo faceFrame;
        public File audioFile;
        public File pcmFile;
        public long audioStartTime;
        public long audioRecordTime;
    }
}
