/*
 * Wraps a SpeechDetectClient in a small state machine so callers can start, stop, tune and feed
 * detection before the client exists. The first start queues a start task and hands client
 * creation and init to a single named executor thread. When init returns 0, the state becomes
 * INITIALIZED and the tasks in pendingQueue run on that thread. A status callback later moves the
 * state to DETECTING, calls onReady and drains readyQueue, which holds any stop requested while
 * starting. Frames reach the client only in DETECTING, and an error sets ERROR and drops the tasks
 * in pendingQueue.
 */
package com.didi.sdk.audiorecorder.speechdetect.proxy;

import android.content.Context;

import com.didi.sdk.audiorecorder.helper.recorder.detect.DetectEventSink;
import com.didi.sdk.audiorecorder.speechdetect.WordsDetectedListener;
import com.didi.sdk.audiorecorder.utils.AudioLogger;
import com.weltetor.speechdetect.SpeechDetectClient;
import com.weltetor.speechdetect.SpeechDetectStatusChangeListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

/**
 * Detect manager, takes responsibility of the detect client, sends data and
 * calls back results.
 */
public class DefaultDetectProxy implements DetectProxy {

    protected static final String TAG = "DefaultDetectProxy -> ";

    /**
     * Int constants stored in the volatile state field. start, stop and updateParams have no
     * branch for ERROR, so they do nothing in that state.
     */
    interface State {
        int IDLE = 0;
        int INITIALIZING = 1;
        int INITIALIZED = 2;
        int STARTING = 3;
        int DETECTING = 4;

        int ERROR = 5;
    }

    // ==========================
    // State
    // ==========================
    volatile int state = State.IDLE;

    // ==========================
    // Components
    // ==========================
    volatile SpeechDetectClient client;
    private final Context context;

    DetectEventSink eventSink;
    private WordsDetectedListener listener;

    /**
     * A single thread, so client init and listener callbacks run one at a time in submission
     * order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "didi-recorder-processor-speech_detector");
        }
    });

    public DefaultDetectProxy(Context context) {
        this.context = context;
    }

    // ==========================
    // Public methods
    // ==========================

    /** Async, takes light work on caller thread; the client is initialized
     * on the executor thread when needed.
     * <p>
     * Result should handle by a callback.
     */
    @Override
    public void start() {
        AudioLogger.log(TAG, "startDetect : "
                + "mState = " + state);
        // IDLE and INITIALIZING only queue the start until init finishes; INITIALIZED starts at
        // once. STARTING, DETECTING and ERROR are ignored, so a repeated start does not restart
        // the client.
        switch (state) {
            case State.IDLE:
            case State.INITIALIZING:
                // The single startTask instance is reused, so addPending finds and moves it
                // instead of queuing a second start.
                if (startTask == null) {
                    startTask = new StartDetectPending();
                }

                addPending(pendingQueue, startTask, pendingQueue);
                break;
            case State.INITIALIZED:
                state = State.STARTING;
                client.startDetect(null, statusListener);
                break;
        }

        // Init the client
        if (state == State.IDLE) {
            // The state stays IDLE until the executor task runs, so the initStarted check inside
            // initAsync is what stops a second quick start from creating another client.
            initAsync();
        }
    }

    @Override
    public void stop() {
        AudioLogger.log(TAG, "performStopDetect : "
                + "mState = " + state);

        switch (state) {
            case State.IDLE:
            case State.INITIALIZING:
            case State.INITIALIZED:
                // Before starting, a stop just cancels any queued start. For example, start then
                // stop during INITIALIZING lets init finish, but startDetect is never called.
                if (startTask != null) {
                    synchronized (pendingQueue) {
                        pendingQueue.remove(startTask);
                    }
                }
                break;
            case State.STARTING:
                if (stopDetectTask == null) {
                    stopDetectTask = new StopDetectPending();
                }

                // While STARTING, the stop waits in readyQueue and runs right after the ready
                // callback sets DETECTING.
                addPending(readyQueue, stopDetectTask, readyQueue);
                break;
            case State.DETECTING:
                stopDetect();
                break;
        }

    }

    // ===========================
    // Life cycle methods
    // ===========================

    /**
     * Called when detect client is ready, you can send data.
     */
    protected void onReady() {}

    /**
     * Called after detection has been stopped.
     */
    protected void onStopped() {}

    // check detect status
    @Override
    public boolean isDetecting() {
        return state == State.DETECTING;
    }

    private void stopDetect() {
        // Returns to INITIALIZED rather than IDLE, so a later start calls startDetect directly
        // without initializing again.
        state = State.INITIALIZED;
        client.stopDetect();
        onStopped();
    }

    @Override
    public void updateParams(String params) {
        // INITIALIZED, STARTING and DETECTING apply the params now and then fall through to queue
        // them as well; IDLE and INITIALIZING only queue them. One shared task holds the latest
        // string, so after two calls before init only the second value is applied.
        switch (state) {
            case State.INITIALIZED:
            case State.STARTING:
            case State.DETECTING:
                applyParams(params);
            case State.IDLE:
            case State.INITIALIZING: {
                if (updateParamsTask == null) {
                    updateParamsTask = new UpdateParamsPending();
                }
                updateParamsTask.set(params);
                addPending(pendingQueue, updateParamsTask, pendingQueue);
            }
            break;
        }
    }

    @Override
    public void feedFrame(byte[] pcmData, int len) {
        // Only frames in DETECTING reach the client; a frame in any other state is dropped. Client
        // exceptions are logged and swallowed, so the caller keeps running.
        if (state == State.DETECTING) {
            try {
                client.sendData(pcmData, FRAME_LENGTH, 0);
            } catch (Exception e) {
                AudioLogger.log(TAG
                        + "handle8kPcmFrame exception. ", e);
            }
        }
    }

    @Override
    public void setListener(WordsDetectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEventSink(DetectEventSink eventSink) {
        this.eventSink = eventSink;
    }

    private void initAsync() {
        // initStarted is set on the caller thread before the task is submitted and is never
        // cleared, so the client is created at most once per proxy.
        if (initStarted) {
            return;
        }

        initStarted = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                client = SpeechDetectClient.newInstance(context);
                AudioLogger.log(TAG, "init -> create instance finish");
                // INITIALIZING is set only after the client object exists; start in this state
                // queues its work instead of calling the client.
                state = State.INITIALIZING;
                int code = client.init(statusListener, null);
                AudioLogger.log(TAG, "init finish, resultCode = " + code);

                // On any other code the state stays INITIALIZING and pendingQueue is not run here.
                if (code == 0) {
                    state = State.INITIALIZED;
                    // Runs on the executor thread, so queued start and parameter tasks call the
                    // client from there.
                    runPending(pendingQueue, pendingQueue);
                }
            }
        });

    }

    private boolean initStarted;
    /**
     * Actions run once the detect client has been initialized.
     */
    private final List<Runnable> pendingQueue = new LinkedList<>();

    /**
     * Actions run once the detector is ready to detect.
     */
    private final List<Runnable> readyQueue = new LinkedList<>();


    /**
     * Copies and clears the queue, then runs each task while still holding the lock. A task that
     * calls addPending on the same queue, as UpdateParamsPending does, re-enters the monitor and
     * lands in the emptied queue instead of in this loop.
     */
    private static void runPending(List<Runnable> queue, Object lock) {
        synchronized (lock) {
            if (queue.isEmpty()) {
                return;
            }

            LinkedList<Runnable> runnables = new LinkedList<>();
            runnables.addAll(queue);
            queue.clear();

            for (Runnable runnable : runnables) {
                AudioLogger.log(TAG, "runPendings : " + runnable.getClass().getName());
                runnable.run();
            }
        }
    }

    /**
     * Keeps each Runnable at most once and moves it to the end: with [start, update], adding start
     * gives [update, start].
     */
    private static void addPending(List<Runnable> queue, Runnable runnable, Object lock) {
        synchronized (lock) {
            int index = queue.indexOf(runnable);
            if (index != -1) {
                queue.remove(index);
            }
            queue.add(runnable);
        }
    }

    private Runnable startTask;

    private class StartDetectPending implements Runnable {
        @Override
        public void run() {
            AudioLogger.log(TAG, "StartDetectPending -> run");
            state = State.STARTING;
            client.startDetect(null, statusListener);
        }
    }

    private Runnable stopDetectTask;

    private class StopDetectPending implements Runnable {
        @Override
        public void run() {
            AudioLogger.log(TAG, "StopDetectPending -> run");
            stopDetect();
        }
    }

    private UpdateParamsPending updateParamsTask;

    private class UpdateParamsPending implements Runnable {

        private String params;

        void set(String params) {
            this.params = params;
        }

        @Override
        public void run() {
            AudioLogger.log(TAG, "UpdateParamsPending -> run");
            applyParams(params);
            // Re-queues itself so the latest params stay in pendingQueue after a drain. runPending
            // already holds this lock, and Java monitors are re-entrant, so the call does not
            // block.
            addPending(pendingQueue, this, pendingQueue);
        }
    }

    private void applyParams(String params) {
        try {
            // The JSONObject constructor throws on malformed text, so bad JSON is logged and never
            // reaches the client.
            JSONObject jsonObject = new JSONObject(params);
            client.updateParams(jsonObject);
        } catch (Exception e) {
            AudioLogger.log(TAG + "Failed to updateSpeechDetectParams", e);
        }
    }

    private final StatusListener statusListener = new StatusListener();

    private class StatusListener implements SpeechDetectStatusChangeListener {

        @Override
        public void onEventStatusChange(int i, Object o) {
            switch (i) {
                // DETECTING is set before readyQueue drains, because a queued StopDetectPending
                // calls stopDetect, which moves the state back to INITIALIZED. onReady runs first,
                // so a subclass sees the ready state even when a stop was waiting.
                case 20000:
                    AudioLogger.log(TAG, "detector is ready to detect");
                    state = State.DETECTING;
                    onReady();
                    runPending(readyQueue, readyQueue);
                    break;
                case 20001:
                    AudioLogger.log(TAG, "words detected: ", o.toString());
                    // The listener runs on the executor thread, while the event sink below is
                    // called directly on the thread that delivered this callback.
                    if (listener != null) {
                        final Object words = o;
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                listener.onWordsDetected(words);
                            }
                        });
                    }

                    if (eventSink != null) {
                        eventSink.onDetectResult(o.toString());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int i, int i1, Object o) {
            AudioLogger.log(TAG, "detector error: " + i + ",  " + i1 + ",  " + o);
            // clear pending task
            state = State.ERROR;
            // Only pendingQueue is cleared; a stop already waiting in readyQueue stays there, and
            // ERROR stops feedFrame from sending data.
            synchronized (pendingQueue) {
                pendingQueue.clear();
            }
        }
    }

}
