/*
 * Coordinates one audio recording session. It wires a PCM mic recorder, an AMR encoder, a file
 * writer, a monitor and an optional silence detector. Start and stop calls run under the object
 * lock and start or stop these modules in a fixed order. The resulting state changes, elapsed-time
 * ticks and file events are posted to a main-looper Handler, so listeners and callbacks are
 * invoked on the main thread. Elapsed time is kept per business alias, so the alias set by update
 * decides which counter ticks, pauses and resets. The cache directory is chosen on a single
 * background thread.
 */
package com.didi.sdk.audiorecorder.helper.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.didi.sdk.audiorecorder.RecorderConfig;
import com.didi.sdk.audiorecorder.debug.ExceptionProbe;
import com.didi.sdk.audiorecorder.helper.recorder.modules.EncoderFactory;
import com.didi.sdk.audiorecorder.helper.recorder.modules.FileWriter;
import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.modules.SilenceDetector;
import com.didi.sdk.audiorecorder.monitor.Monitor;
import com.didi.sdk.audiorecorder.utils.AudioLogger;
import com.didi.sdk.audiorecorder.utils.Tracker;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.foundation.service.ServiceLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AudioRecorderImpl implements AudioRecorder,
                                  AudioRecorder.SourceProvider,
                                  AudioRecorder.Notifier,
                                  AudioStreams.DataListener,
                                  AudioStreams.FileListener {
    /**
     * Message codes for eventHandler; for MSG_TICK, arg1 carries the elapsed milliseconds being
     * reported, and the file messages carry the File in obj.
     */
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_PAUSE = 3;
    private static final int MSG_STOP = 4;
    private static final int MSG_TICK = 5;
    private static final int MSG_FILE_READY = 6;
    private static final int MSG_FILE_SAVED = 7;

    private Listener listener;

    private BooleanCallback booleanCallback;
    private ErrorCallback errorCallback;

    private TimerCallback timerCallback;
    private FileCallback fileCallback;
    private DataCallback dataCallback;

    /**
     * Built during field initialization from this object's toString, so each instance's log lines
     * can be told apart.
     */
    private final String tag = "AudioRecorderImpl(" + this + ") -> ";
    private final ExecutorService executor;
    private final File defaultDir;
    private final RecorderFactory recorderFactory = new RecorderFactory();
    private File cacheDir;
    private String businessAlias;
    /**
     * Elapsed milliseconds keyed by businessAlias; before update runs the key is null, which
     * HashMap accepts as an ordinary key.
     */
    private final Map<String, Integer> elapsedMap;
    /**
     * Guarded by the synchronized start and stop methods, but read without the lock by isRecording
     * and flush.
     */
    private boolean isRecording;
    private Context context;
    private RecorderConfig config;

    private PcmRecorder micRecorder;
    private SilenceDetector silenceDetector;
    private EncoderFactory.AmrEncoder amrEncoder;
    private FileWriter fileWriter;

    private AudioStreams.Stream stream;

    private StateListener stateListener;
    private Monitor monitor;

    /**
     * Set once in the constructor from a feature toggle; when true, silenceDetector stays null and
     * every later use checks for that.
     */
    private Boolean disableSpeechDetector = false;

    private  void resetElapsed() {
        setElapsed(0);
    }

    private void setElapsed(int elapsed) {
        elapsedMap.put(businessAlias, elapsed);
    }

    /**
     * Returns 0 for an alias that has never been recorded or was reset by a stop.
     */
    private int getElapsed() {
        Integer v = elapsedMap.get(businessAlias);
        return v == null ? 0 : v;
    }

    /**
     * Creates the default directory if needed, then builds the modules. The silence detector reads
     * from the mic recorder only when the toggle leaves detection on. cacheDir stays null until
     * update has run its background task.
     */
    public AudioRecorderImpl(Context context, String defaultPath) {
        this.context = context;
        this.defaultDir = new File(defaultPath);
        if (!defaultDir.exists()) {
            defaultDir.mkdirs();
        }

        ApolloToggle disableSpeechDetectorToggle = ApolloSdk.getToggle("driver_disenable_speech_detector", false);
        disableSpeechDetector = disableSpeechDetectorToggle != null && disableSpeechDetectorToggle.isEnabled();
        AudioLogger.log(tag, "driver_disenable_speech_detector toggle is " + disableSpeechDetector);

        AudioLogger.log(tag, "default dir: " + defaultDir.getAbsolutePath());

        elapsedMap = new HashMap<>();

        micRecorder = recorderFactory.create(null);

        amrEncoder = new EncoderFactory().create();

        fileWriter = new FileWriter();
        fileWriter.setListener(this);

        if(!disableSpeechDetector) {
            silenceDetector = new SilenceDetector();
            silenceDetector.setSource(micRecorder);
            AudioLogger.log(tag, "启用静音检测");
        } else {
            AudioLogger.log(tag, "禁用静音检测");
        }

        monitor = new Monitor(this.context);

        buildRelations();

        // A single min-priority worker thread, so successive cache-directory updates from update
        // run one at a time, in submission order.
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "didi-recorder");
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
    }

    /**
     * The monitor is connected to the mic recorder, encoder and file writer, the same three
     * modules that startRecording starts and pauseRecord stops.
     */
    private void buildRelations() {
        fileWriter.setListener(this);

        AudioLogger.log(tag, "buildRelations");

        monitor.connect(micRecorder, amrEncoder, fileWriter);
    }

    /**
     * config and businessAlias change at once on the caller's thread, while the cache directory is
     * resolved later on the executor, so getCacheDir may briefly return the previous value or
     * null.
     */
    public void update(RecorderConfig cfg, String businessAlias, boolean enableStreams, String audioCacheDir, String logCacheDir) {
        this.config = cfg;
        this.businessAlias = businessAlias;
        AudioLogger.log(tag + "update : businessAlias = " + businessAlias);

        monitor.setPrefix(logCacheDir);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                initAudioCacheDir(audioCacheDir);
            }
        });
    }

    /**
     * Falls back to defaultDir if targetDir is empty, cannot be created, or exists but is not a
     * readable and writable directory. For example, an existing read-only path yields defaultDir,
     * and a missing path that mkdirs creates yields that path.
     */
    private void initAudioCacheDir(String targetDir) {
        AudioLogger.log(tag, "initAudioCacheDir, target dir:" + targetDir);
        if (!TextUtils.isEmpty(targetDir)) {
            File audioDir = new File(targetDir);
            if (!audioDir.exists()) {
                boolean success = audioDir.mkdirs();
                cacheDir = success ? audioDir : defaultDir;
                AudioLogger.log(tag, "initAudioCacheDir -> create defined cacheDir. success = " + success);
            } else {
                if (audioDir.isDirectory() && audioDir.canRead() && audioDir.canWrite()) {
                    cacheDir = audioDir;
                } else {
                    cacheDir = defaultDir;
                    AudioLogger.log(tag, "initAudioCacheDir -> illegal dir");
                }
            }
        } else {
            cacheDir = defaultDir;
        }

        AudioLogger.log(tag, "initAudioCacheDir -> final dir: ", cacheDir.getAbsolutePath());
    }

    @Override
    public synchronized void startRecord() {
        AudioLogger.log(tag + "startRecord");

        startRecording(true);
    }

    /**
     * Takes the same path as startRecord but posts MSG_RESUME, so listeners get onResume and the
     * timer continues from the stored elapsed value instead of a fresh count.
     */
    @Override
    public synchronized void reset() {
        AudioLogger.log(tag + "resumeRecord");

        startRecording(false);
    }

    /**
     * Modules start in the order mic, file writer, encoder. If one fails, only the modules already
     * started are stopped, so nothing is left running after an early return.
     */
    private void startRecording(boolean isStart) {
        AudioLogger.log(tag + "resumeRecord isForStart = " + isStart);
        if (isRecording || micRecorder == null) {
            AudioLogger.log(tag + "resumeRecord cancel."
                    + "(isRecording = " + isRecording + ", mMicRecorder = " + micRecorder + ")");
            return;
        }

        // The flag is set before the modules start, so a reentrant start is rejected. If a module
        // fails to start, the early returns clear the flag again, so a new start is accepted.
        isRecording = true;

        AudioLogger.log(tag + "resumeRecord -> isRecording = " + isRecording);
        try {
            micRecorder.start();
            if (!micRecorder.isStarted()) {
                AudioLogger.log(tag + "resumeRecord cancel (!mMicRecorder.isStarted)");
                isRecording = false;
                return;
            }

            fileWriter.start();
            if (!fileWriter.isStarted()) {
                AudioLogger.log(tag + "resumeRecord cancel (!mFileWriter.isStarted)");
                micRecorder.stop();
                isRecording = false;
                return;
            }

            amrEncoder.start();
            if (!amrEncoder.isStarted()) {
                AudioLogger.log(tag + "resumeRecord cancel (!mAmrEncoder.isStarted)");
                micRecorder.stop();
                fileWriter.stop();
                isRecording = false;
                return;
            }

            // An optional probe can force a recording failure for testing.
            ExceptionProbe exceptionProbe = ServiceLoader.load(ExceptionProbe.class)
                    .get();
            if (exceptionProbe != null && exceptionProbe.shouldThrow()) {
                throw new IllegalStateException("命中录音异常测试: " + exceptionProbe.getClass().getName());
            }
            monitor.start();
            if(silenceDetector != null) {
                AudioLogger.log(tag,"启用静音检测");
                silenceDetector.start();
            } else {
                AudioLogger.log(tag,"禁用静音检测");
            }
            AudioLogger.log(tag + "resumeRecord do!");

            eventHandler.sendMessage(eventHandler.obtainMessage(isStart ? MSG_START : MSG_RESUME));
            Tracker.getInstance().track(9, "9");
        } catch (Throwable th) {
            AudioLogger.log(tag + "resumeRecord -> startRecording failed, state illegal. ", th);
            if(errorCallback != null) {
                errorCallback.onError(0);
            }
            stop();

        }
    }

    /**
     * Stopping posts MSG_STOP, which clears this alias's elapsed time; calling it while not
     * recording does nothing and posts no event.
     */
    @Override
    public synchronized void stop() {
        AudioLogger.log(tag + "stopRecord " + " isRecording = " + isRecording);

        if (isRecording) {
            AudioLogger.log(tag + "stopRecord  do");
            pauseRecord(true);
        }
    }

    /**
     * Halts the modules like stop but posts MSG_PAUSE, so the elapsed time is kept for a later
     * reset call to resume from.
     */
    @Override
    public synchronized void release() {
        AudioLogger.log(tag + "pauseRecord " + " isRecording = " + isRecording);
        if (isRecording) {
            AudioLogger.log(tag + "pauseRecord  do");
            pauseRecord(false);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
        // Raw audio is delivered only if the listener also implements DataCallback; replacing the
        // listener re-evaluates this.
        dataCallback = listener != null && listener instanceof DataCallback ? (DataCallback) listener : null;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Propagated to the mic recorder, file writer and silence detector; the encoder and monitor
     * are not given it.
     */
    @Override
    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        if(micRecorder != null) {
            micRecorder.setErrorCallback(errorCallback);
        }
        fileWriter.setErrorCallback(errorCallback);
        if(silenceDetector != null) {
            silenceDetector.setErrorCallback(errorCallback);
        }
    }

    @Override
    public void setBooleanCallback(BooleanCallback booleanCallback) {
        this.booleanCallback = booleanCallback;
        if(micRecorder != null) {
            micRecorder.setBooleanCallback(booleanCallback);
        }
    }

    /**
     * The flag is cleared first, so a failure partway through still leaves the recorder accepting
     * a new start. The mic stops before the encoder and writer, the modules that consume its data.
     */
    private void pauseRecord(boolean stop) {
        AudioLogger.log(tag + "pauseRecord mMicRecorder = " + micRecorder);

        isRecording = false;
        if (micRecorder != null) {
            AudioLogger.log(tag + "pauseRecord -> mMicRecorder.stop");
            micRecorder.stop();
        }
        amrEncoder.stop();
        fileWriter.stop();
        monitor.stop();
        if(silenceDetector != null) {
            AudioLogger.log(tag,"启用静音检测");
            silenceDetector.stop();
        } else {
            AudioLogger.log(tag,"禁用静音检测");
        }
        eventHandler.sendMessage(eventHandler.obtainMessage(stop ? MSG_STOP : MSG_PAUSE, null));
        Tracker.getInstance().track(9, "10");
    }

    // Delivers state, timer and file events to the callbacks on the main thread.
    private final Handler eventHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                case MSG_RESUME:
                    // Removing pending ticks first keeps a single tick chain even if start or
                    // resume is posted twice. The first tick arrives one second later with stored
                    // elapsed plus 1000, so a resume after a pause at 3000 reports 4000.
                    removeMessages(MSG_TICK);
                    sendMessageDelayed(obtainMessage(MSG_TICK, getElapsed() + 1000, 0), 1000);
                    if (listener != null) {
                        if (msg.what == MSG_START) {
                            listener.onStart();
                        } else {
                            listener.onResume();
                        }
                    }
                    break;
                case MSG_PAUSE:
                case MSG_STOP:
                    // Pending ticks are dropped so the timer stops; only a stop zeroes the stored
                    // value, which a pause keeps for the next resume.
                    removeMessages(MSG_TICK);
                    if (msg.what == MSG_STOP) {
                        resetElapsed();
                    }
                    if (listener != null) {
                        if (msg.what == MSG_STOP) {
                            listener.onStop();
                        } else {
                            listener.onPause();
                        }
                    }
                    break;
                case MSG_TICK:
                    // Each tick stores its value before scheduling the next one at plus 1000, so a
                    // pause at any moment keeps the last reported second, e.g. 5000 after five
                    // ticks.
                    int elapsed = msg.arg1;
                    setElapsed(elapsed);
                    sendMessageDelayed(obtainMessage(MSG_TICK, elapsed + 1000, 0), 1000);

                    if(timerCallback != null) {
                        timerCallback.onTick(elapsed);
                    }
                    break;
                case MSG_FILE_READY:
                    // A ready event with no file is dropped rather than passed on.
                    if (fileCallback != null && msg.obj != null) {
                        fileCallback.onFileReady(((File) msg.obj).getAbsolutePath());
                    }
                    break;
                case MSG_FILE_SAVED:
                    if (fileCallback != null) {
                        fileCallback.onFileSaved(((File) msg.obj).getAbsolutePath());
                    }
                    break;
            }
        }
    };

    @Override
    public void onData(byte[] data, int size) {
        if(dataCallback != null) {
            dataCallback.onData(data, 0, size);
        }
    }

    @Override
    public File getCacheDir() {
        return cacheDir;
    }

    @Override
    public File getDefaultDir() {
        return defaultDir;
    }

    @Override
    public boolean isDefaultDir(File dir) {
        return dir != null
                && (dir == defaultDir
                    || TextUtils.equals(dir.getAbsolutePath(), defaultDir.getAbsolutePath()));
    }

    @Override
    public void flush() {
        if(isRecording) {
            fileWriter.flush();
        }
    }

    @Override
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
        // Only stored and handed to the monitor, which reports state through it.
        monitor.setStateListener(listener);
    }

    @Override
    public void setTimerCallback(TimerCallback callback) {
        this.timerCallback = callback;
    }

    @Override
    public void setStream(AudioStreams.Stream appended) {
        AudioStreams.Stream old = this.stream;
        // Setting the same stream again is ignored. A null argument detaches the previous stream.
        // A new non-null stream replaces the old one on the mic recorder.
        if(old != null && old == appended) {
            return;
        }

        // If there is no mic recorder the stream is only remembered, not attached.
        if(micRecorder != null) {
            if(appended != null) {
                if(old != null) {
                    micRecorder.removeStream(old);
                }
                micRecorder.addStream(appended);
            } else {
                micRecorder.removeStream(old);
            }
        }
        
        this.stream = appended;
    }

    /**
     * Called by the file writer, which was given this object as its listener; the file is reposted
     * to the main thread for fileCallback.
     */
    @Override
    public void onFileSaved(File file) {
        eventHandler.sendMessage(eventHandler.obtainMessage(MSG_FILE_SAVED, file));
    }

    @Override
    public void onFileReady(File file) {
        eventHandler.sendMessage(eventHandler.obtainMessage(MSG_FILE_READY, file));
    }

    @Override
    public void setFileCallback(FileCallback callback) {
        this.fileCallback = callback;
    }

    /**
     * Passes the name straight to the monitor.
     */
    public void setName(String name) {
        monitor.setName(name);
    }

    /**
     * Only clears the monitor's data; the recorder's own state and elapsed times are untouched.
     */
    public void clearMonitor() {
        monitor.clear();
    }
}
