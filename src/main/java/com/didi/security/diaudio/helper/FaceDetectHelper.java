/*
 * Turns the detection SDK's per-frame face results into listener events for an audio step:
 * position flags 0-3, quality flags 4-7 and 12, and a -1 flag counted as a hit. It also counts
 * every flag and keeps the highest-scoring frame. A Builder creates the helper, reads the steady
 * config to set up optional behavior capture on its own HandlerThread, and fixes the frame
 * threshold and countdown in build. onResume restarts the countdown and clears per-round state
 * through start4 and reset, onPause stops the timer and the frame-unavailable warning, and
 * onDestroy or getBehaviorTraceData ends the capture thread. Frames that arrive during the
 * PRE_AUDIO or AFT_AUDIO process are ignored.
 */
package com.didi.security.diaudio.helper;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.effects.FrameEncoder;
import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.behavior.FixedSizeQueue;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;
import com.didichuxing.dfbasesdk.thread.ThreadHelper;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class FaceDetectHelper implements LifecycleObserver {

    /**
     * Floor for keyPointsInterval; initBehaviorTrace raises any smaller configured value to it.
     */
    public static final int MIN_KEY_POINTS_INTERVAL = 5;
    //当前最大采集数据大小
    public static final int MAX_KEY_BUFFER_SIZE = 80;
    public static final int BUFFER_CAPACITY = 1024;

    /**
     * Raw events: onFlagChanged gives flag 0 at most once per report interval, onFaceFlag fires on
     * each quality-flag frame, onFlagReached fires once position flags pass the frame threshold,
     * onFaceHit fires on each -1 frame, and onCountdownTick gives countdown seconds.
     */
    public interface FaceListener {
        void onFlagChanged(int flag);

        void onFaceFlag(int flag);

        void onFlagReached(int flag);

        void onCountdownTick(int second);

        void onFaceHit();
    }

    /**
     * The audio detector's form of the listener: a position tip (flags 0-3), a usable face, a
     * quality error (flags 4-7, 12), the face leaving while recording (how often, and the flag's
     * run that showed it), and the countdown.
     */
    public interface Callback {
        void onFaceTip(int tip);

        void onFaceQualified();

        void onFaceError(int errCodeFlag);

        void onFaceMoveOut(int moveOffCount);

        void onCountdownTick(int countdown);
    }

    /**
     * Number of move-outs reported while recording; only the setCallback adapter increments it,
     * and nothing here resets it, so it keeps growing across rounds.
     */
    private int moveOffCount;

    private final DiAudioGuideResult.Steady steady;

    /**
     * Position-flag frames (0-3) since the last threshold report or face hit; frames with
     * different position flags add to the same count.
     */
    private int flagCount;

    /**
     * Set in build to fps / frameSkip; countFlagFrame compares flagCount against it.
     */
    private int frameThreshold;

    private AtomicBoolean running;

    private FaceListener listener;

    private int frameSkip;
    private int fps;
    private int timeoutSeconds;
    /**
     * Per-flag frame counts indexed by flag for 0-7, with flag 12 folded into index 8; the -1 flag
     * is not counted here.
     */
    private int[] faceFlagCounts;
    /**
     * Finer counts indexed by the flag itself for 0-7 and 12, with the -1 flag kept at index 15.
     */
    private int[] flagCountsDetail;
    private int keyPointsInterval;

    private CountDownTimer countDownTimer;
    /**
     * Seconds left in the round; start4 sets it from timeoutSeconds and the timer's ticks count it
     * down to 0.
     */
    private int countdown;

    /**
     * Time of the first processed frame after start4; -1 means none yet, and getBehaviorTraceData
     * measures the total time from it.
     */
    private long startTime = -1;
    private long lastFrameTime = -1;

    /**
     * 行为采集
     */
    private FixedSizeQueue<String> actionQueue = null;
    String mirrorsConsumeTime;
    String extraInfo;
    /**
     * Copied key by key into the actionConsumeTime JSON in getBehaviorTraceData.
     */
    Map<String, String> actionConsumeTimes = new HashMap<>();

    /**
     * 上报间隔，默认500ms
     */
    private int reportIntervalMs = 500;
    /**
     * Time of the last interval check in handleFaceFlag; it is updated whenever the interval has
     * passed, whatever the flag, so a non-zero frame can use up the slot and delay the next flag-0
     * report.
     */
    private long lastReportTime;
    private int lastFlag = -1;

    /**
     * Posted 20 seconds after the first frame to log the event unless removed first; a -1 flag or
     * onPause removes it.
     */
    private Runnable frameUnavailableRunnable = new Runnable() {
        @Override
        public void run() {
            OmegaSDK.trackEvent("tech_sstg_onesdk_frame_unavailable", OneSdkManager.buildParams((Map) null));
        }
    };

    private com.didi.security.diaudio.DiAudioContext config;
    /**
     * Created only when behavior buffer capture is on; frame encoding runs on it rather than on
     * the frame callback's thread.
     */
    private HandlerThread behaviorThread = null;
    private Handler behaviorHandler = null;
    private int defaultCountdown = 10;


    /**
     * Private, so instances come only from Builder, which runs initBehaviorTrace and
     * createCountdown right after this; timeoutSeconds starts at 60, faceFlagCounts has 14 slots
     * and flagCountsDetail has 19.
     */
    private FaceDetectHelper(com.didi.security.diaudio.DiAudioContext config) {
        this.config = config;
        this.steady = config.getSteady();
        running = new AtomicBoolean(false);
        rateFirst = 0.0;
        rateSecond = 0.0;
        faceFlagCounts = new int[14];
        flagCountsDetail = new int[19];
        reportIntervalMs = 500;
        timeoutSeconds = 60;
    }

    public class FrameInfo {
        public byte[] frameData;
        public int width;
        public int height;
        public double qualityScore;
    }

    private FrameInfo bestFrame; //最佳快照
    private FrameInfo currentFrame; //当前帧
    private int lastReportedFlag;    // 最后上报的flag

    // 识别到人脸的次数
    private AtomicInteger frameCounter;


    private double rateFirst;
    private double rateSecond;

    /**
     * In any state other than PRE_AUDIO and AFT_AUDIO, each frame is captured for the behavior
     * trace, kept as the fallback snapshot until a best frame exists, and then classified by
     * handleFaceFlag.
     */
    public void onFaceFrame(DiFaceResultBean resultBean, final byte[] frameData, int width, int height) {
        // 根据type 进行流程走向
        if (AUDIO_PROCESS.PRE_AUDIO == config.getAudioProcess()) {
            return;
        }
        if (AUDIO_PROCESS.AFT_AUDIO == config.getAudioProcess()) {
            return;
        }

        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }

        recordBehaviorFrame(frameData);

        // frameCounter is null only before the first frame ever processed, since reset sets it to
        // 0 rather than clearing it, so the warning is posted once per helper.
        if (frameCounter == null) {
            //20s后,还没有onesdk返回，上报预警
            ThreadHelper.getWorkHandler().postDelayed(frameUnavailableRunnable, 20 * 1000);
            frameCounter = new AtomicInteger(0);
        }

        // 最佳帧
        if (bestFrame == null) {
            // Until a -1 frame creates bestFrame, getFrameInfo falls back to the latest frame kept
            // here.
            if (currentFrame == null) {
                currentFrame = new FrameInfo();
            }
            currentFrame.frameData = frameData;
            currentFrame.width = width;
            currentFrame.height = height;
        }

        handleFaceFlag(resultBean, frameData, width, height);
    }

    /**
     * Does nothing unless initBehaviorTrace created both the queue and the handler; once onDestroy
     * or getBehaviorTraceData nulls the handler, frames are no longer recorded.
     */
    private void recordBehaviorFrame(final byte[] data) {
        if (actionQueue != null && behaviorHandler != null) {
            behaviorHandler.post(new Runnable() {
                @Override
                public void run() {
                    actionQueue.add(FrameEncoder.encode(data));
                }
            });
        }
    }

    private void handleFaceFlag(DiFaceResultBean resultBean, byte[] frameData, int width, int height) {
        int flag = resultBean.face_flag;
        // 间隔到达时才回调flag为0的结果
        if (System.currentTimeMillis() - lastReportTime > reportIntervalMs) {
            lastReportTime = System.currentTimeMillis();
            if (flag == 0) {
                listener.onFlagChanged(flag);
            }
        }

        // Each case bounds-checks its index before counting. Example with frameThreshold 3: four
        // frames of flags 0-3 with no -1 frame between them make the fourth report onFlagReached;
        // quality flags neither add to nor reset that count.
        switch (flag) {
            case 5:
            case 7:
            case 4:
            case 6:
                if (flag < faceFlagCounts.length) {
                    faceFlagCounts[flag]++;
                }
                if (flagCountsDetail != null && flagCountsDetail.length > flag) {
                    flagCountsDetail[flag]++;
                }
                notifyFaceFlag(flag);
                break;
            case 12:
                // Flag 12 is counted at index 8 of faceFlagCounts but at its own index in
                // flagCountsDetail.
                if (8 < faceFlagCounts.length) {
                    faceFlagCounts[8]++;
                }
                if (flagCountsDetail != null && flagCountsDetail.length > 12) {
                    flagCountsDetail[12]++;
                }
                notifyFaceFlag(flag);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                if (flag < faceFlagCounts.length) {
                    faceFlagCounts[flag]++;
                }
                if (flagCountsDetail != null && flagCountsDetail.length > flag) {
                    flagCountsDetail[flag]++;
                }
                countFlagFrame(flag);
                break;
            case -1:
                if (flagCountsDetail != null && flagCountsDetail.length > 15) {
                    flagCountsDetail[15]++;
                }
                // A -1 flag cancels the frame-unavailable warning, may replace the best frame,
                // resets the position-flag count and reports a hit.
                ThreadHelper.getWorkHandler().removeCallbacks(frameUnavailableRunnable);
                updateBestFrame(frameData, resultBean, width, height);
                recordFaceHit();
                break;
        }
        lastFlag = flag;
    }

    /**
     * bestFrame starts with a score of 0, so a frame is stored only when its quality_score is
     * strictly greater than the best so far; a tie keeps the earlier frame.
     */
    private void updateBestFrame(byte[] frameData, DiFaceResultBean resultBean, int width, int height) {
        if (bestFrame == null) {
            bestFrame = new FrameInfo();
        }
        if (resultBean.quality_score > bestFrame.qualityScore) {
            bestFrame.qualityScore = resultBean.quality_score;
            bestFrame.frameData = frameData;
            bestFrame.width = width;
            bestFrame.height = height;
        }
    }

    private void notifyFaceFlag(int flag) {
        if (listener != null) {
            listener.onFaceFlag(flag);
        }
    }


    /**
     * Reports only when flagCount already equals the threshold, so threshold + 1 position frames
     * are needed; reporting also calls reset, which clears the behavior queue and the shared
     * last-frame timestamp.
     */
    private void countFlagFrame(int flag) {
        if (flagCount == frameThreshold) {
            flagCount = 0;
            reset();
            if (listener != null) {
                listener.onFlagReached(flag);
            }
        } else {
            flagCount++;
        }
    }

    /**
     * Restarts the countdown and per-round state each time the observed lifecycle resumes.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Log.d("Lifecycle", "-----------  OnLifecycleEvent(Lifecycle.Event.ON_RESUME) --------");
        start4();
    }

    /**
     * Sends -1 as the countdown value and removes the pending warning so it cannot fire while
     * paused.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        listener.onCountdownTick(-1);
        ThreadHelper.getWorkHandler().removeCallbacks(frameUnavailableRunnable);
    }

    /**
     * quitSafely lets already-due encodes finish; behaviorHandler is nulled so recordBehaviorFrame
     * stops posting.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (behaviorThread != null) {
            behaviorThread.quitSafely();
            behaviorHandler = null;
        }
    }

    /**
     * Prefers the best -1 frame, then the latest frame seen, and returns null if no frame has
     * arrived.
     */
    public FrameInfo getFrameInfo() {
        return bestFrame == null ? currentFrame : bestFrame;
    }

    /**
     * Returns the live array rather than a copy, so callers see later counts.
     */
    public int[] getFaceFlagCounts() {
        return faceFlagCounts;
    }

    public int[] getFlagCountsDetail() {
        return flagCountsDetail;
    }

    /**
     * countdown must be set before the timer starts because onTick reads it; CountDownTimer.start
     * runs again from the full duration given at creation, and startTime -1 lets the next frame
     * mark a new start.
     */
    public void start4() {
        countdown = timeoutSeconds;
        if (countDownTimer != null) {
            countDownTimer.start();
        }

        startTime = -1;
        reset();
    }

    /**
     * Clears per-round state: the SDK's static last-frame timestamp, the last reported flag, the
     * behavior queue and the hit counter; the position-flag count and the best frame are kept.
     */
    public void reset() {
        OneSdkManager.lastFrameTimestamp = -1;
        lastReportedFlag = -1;
        clearActionQueue();
        if (frameCounter != null) {
            frameCounter.set(0);
        }
    }

    private void clearActionQueue() {
        if (actionQueue != null) {
            actionQueue.clear();
        }
    }

    /**
     * Reached only from handleFaceFlag after onFaceFrame has created frameCounter, so it is
     * non-null here.
     */
    private void recordFaceHit() {
        flagCount = 0;
        frameCounter.addAndGet(1);
        if (listener != null) {
            listener.onFaceHit();
        }
    }

    /**
     * Returns null unless steady is set and isFaceBehaviorData is "1"; it first quits the capture
     * thread and nulls its handler so no new frames are posted. Any throwable, such as a
     * JSONException from put, also yields null.
     */
    public BehaviorTraceData getBehaviorTraceData() {
        BehaviorTraceData traceData = null;
        try {
            if (steady != null) {
                // 决定是否采集数据
                if (TextUtils.equals("1", steady.isFaceBehaviorData)) {
                    if (behaviorThread != null) {
                        behaviorThread.quitSafely();
                        behaviorHandler = null;
                    }
                    traceData = new BehaviorTraceData();

                    if (actionQueue != null) {
                        traceData.m3 = actionQueue.toList();
                    }

                    BehaviorTraceData.ConsumeTimeData consumeTimeData = new BehaviorTraceData.ConsumeTimeData();
                    // Milliseconds since the first frame after the last start4.
                    consumeTimeData.totalConsumeTime = String.valueOf(System.currentTimeMillis() - startTime);
                    consumeTimeData.mirrorsConsumeTime = mirrorsConsumeTime;

                    JSONObject actionTimeObj = new JSONObject();
                    for (String key : actionConsumeTimes.keySet()) {
                        actionTimeObj.put(key, actionConsumeTimes.get(key));
                    }
                    consumeTimeData.actionConsumeTime = actionTimeObj.toString();
                    traceData.m5 = consumeTimeData;
                }
            }
        } catch (Throwable t) {
            traceData = null;
        }

        return traceData;
    }

    /**
     * The first call with a given flag only records it in lastReportedFlag; a later call with the
     * same flag reports onFlagReached.
     */
    private void onSameFlagRepeat(int flag) {
        flagCount = 0;
        frameCounter.addAndGet(1);

        // 第一次看到此flag时，不进行回调
        if (lastReportedFlag == flag) {
            if (listener != null) {
                listener.onFlagReached(flag);
            }
        } else {
            lastReportedFlag = flag;
        }
    }

    private void createCountdown(final int second) {
        // The timer's own duration is fixed at creation from timeoutSeconds; build creates it
        // again after the Builder setters run, so setTimeoutSeconds sets how long it ticks.
        countDownTimer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example with countdown 60 and defaultCountdown 10: ticks while countdown is
                // above 10 only decrement it, then 10 down to 1 are sent, and at 0 it sends 0 and
                // cancels; onFinish also sends 0 if the timer ends first.
                if (countdown <= 0) {
                    listener.onCountdownTick(countdown);
                    countDownTimer.cancel();
                } else if (countdown > 0 && countdown <= defaultCountdown) {
                    listener.onCountdownTick(countdown);
                    countdown--;
                } else {
                    countdown--;
                }
            }

            @Override
            public void onFinish() {
                countdown = 0;
                listener.onCountdownTick(countdown);
            }
        };
    }

    /**
     * Capture is set up only when both isFaceBehaviorData and isFaceBufferData are "1"; a
     * non-numeric isFaceKeyPointsInterval or isFaceKeyBufferInterval throws NumberFormatException
     * out of the Builder constructor.
     */
    private void initBehaviorTrace() {
        if (steady != null) {
            if (TextUtils.equals("1", steady.isFaceBehaviorData)) {
                TextUtils.equals("1", steady.isFaceKeyPointsData);
                TextUtils.equals("1", steady.isFaceActionData);
                if (TextUtils.equals("1", steady.isFaceBufferData)) {
                    keyPointsInterval = Integer.parseInt(steady.isFaceKeyPointsInterval);
                    // 关键帧坐标数据采集间隔最小为 5
                    keyPointsInterval = keyPointsInterval < MIN_KEY_POINTS_INTERVAL ? MIN_KEY_POINTS_INTERVAL : keyPointsInterval;
                    int interval = 0;
                    if (!TextUtils.isEmpty(steady.isFaceKeyBufferInterval)) {
                        interval = Integer.valueOf(steady.isFaceKeyBufferInterval);
                    }
                    // 容错，超出范围时取80
                    if (interval <= 0 || interval >= MAX_KEY_BUFFER_SIZE) {
                        interval = MAX_KEY_BUFFER_SIZE;
                    }
                    // Example: "30" gives a queue of 30, while an empty value, "0", "80" or "120"
                    // gives 80.
                    actionQueue = new FixedSizeQueue<String>(interval);
                    behaviorThread = new HandlerThread("behavior_trace");
                    behaviorThread.start();
                    behaviorHandler = new Handler(behaviorThread.getLooper());
                }
            }
        }
    }

    /**
     * Setters write straight into the helper it holds, and build validates fps and frameSkip, sets
     * the threshold and timer, and returns that same instance.
     */
    public static class Builder {
        private FaceDetectHelper helper;

        public Builder(com.didi.security.diaudio.DiAudioContext config) {
            helper = new FaceDetectHelper(config);
            helper.initBehaviorTrace();
            // Runs inside the Builder constructor, before any setter, with the default 60
            // seconds; build creates the timer again with the configured timeout.
            helper.createCountdown(helper.timeoutSeconds);
        }

        /**
         * Divides fps in build to give frameThreshold; it must not exceed fps.
         */
        public Builder setFrameSkip(int frameSkip) {
            helper.frameSkip = frameSkip;
            return this;
        }

        public Builder setListener(FaceListener listener) {
            helper.listener = listener;
            return this;
        }

        public Builder setFps(int fps) {
            helper.fps = fps;
            return this;
        }

        /**
         * Also the starting value of countdown at each start4.
         */
        public Builder setTimeoutSeconds(int timeoutSeconds) {
            helper.timeoutSeconds = timeoutSeconds;
            return this;
        }

        /** The countdown second from which the listener hears the ticks. */
        public Builder setDefaultCountdown(int defaultCountdown) {
            helper.defaultCountdown = defaultCountdown;
            return this;
        }

        /**
         * The listener under the audio detector's events: a position flag that holds is its tip,
         * or, while recording, the face leaving; a quality flag is its error; a usable face
         * qualifies.
         */
        public Builder setCallback(final Callback callback) {
            final FaceDetectHelper h = helper;
            return setListener(new FaceListener() {
                @Override
                public void onFlagChanged(int flag) {
                    callback.onFaceTip(flag);
                }

                @Override
                public void onFaceFlag(int flag) {
                    callback.onFaceError(flag);
                }

                @Override
                public void onFlagReached(int flag) {
                    // While recording (AUDIO), a held position flag counts as the face leaving;
                    // the pre-increment makes the first move-out report 1.
                    if (AUDIO_PROCESS.AUDIO == h.config.getAudioProcess()) {
                        callback.onFaceMoveOut(++h.moveOffCount);
                    } else {
                        callback.onFaceTip(flag);
                    }
                }

                @Override
                public void onCountdownTick(int second) {
                    callback.onCountdownTick(second);
                }

                @Override
                public void onFaceHit() {
                    callback.onFaceQualified();
                }
            });
        }

        /**
         * Minimum milliseconds between flag-0 reports through onFlagChanged; the default is 500.
         */
        public Builder setReportInterval(int reportInterval) {
            helper.reportIntervalMs = reportInterval;
            return this;
        }

        /**
         * Example: fps 30 and frameSkip 10 give a threshold of 3, so the fourth position frame
         * reports.
         */
        public FaceDetectHelper build() {
            if (helper.fps <= 0) {
                throw new RuntimeException("fps is 0 or less than 0");
            }
            if (helper.frameSkip > helper.fps) {
                throw new RuntimeException("frameSkip is larger than fps");
            }
            // A position flag is reported once it holds past fps / frameSkip frames; the check
            // above keeps that at 1 or more.
            helper.frameThreshold = helper.fps / helper.frameSkip;
            helper.createCountdown(helper.timeoutSeconds);
            return helper;
        }
    }
}
