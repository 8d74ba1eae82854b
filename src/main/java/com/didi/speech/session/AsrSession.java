/*
 * Coordinates one speech recognition session. Commands such as asr2v.start, stop and cancel, and
 * events returned by a MicSession and a NetClient, all arrive through onEvent and are routed by
 * one switch in handle. On start it checks the permission, builds a new mic and net pair, and
 * wires the mic to feed the net client. It posts the start messages to both only once the start
 * sound's completion callback runs. The cancelled, errored and stopped flags persist across
 * events, so after a cancel or a failure on either side, later errors and finish events are
 * dropped; results reach listeners on the main thread.
 */
package com.didi.speech.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.speech.asr.AsrError;
import com.didi.speech.asr.AsrLogger;
import com.didi.speech.asr.MediaIdPlay;
import com.didi.speech.asr.PlayCallback;
import com.didi.speech.audio.permission.PermissionChecker;
import com.didi.speechmic.SpeechEventListener;
import com.didi.speechmic.EventMessagePool;
import com.didi.speechmic.SpeechListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class AsrSession implements SpeechListener {
    private final Context context;
    /**
     * Guarded by synchronizing on the list itself in add, remove and dispatch; the listeners are
     * invoked later on the main looper, not while the lock is held.
     */
    private final ArrayList<SpeechEventListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * thread called onEvent.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MicSession micSession;
    private NetClient netSession;
    /**
     * Substituted whenever no parameters exist, so listeners always receive a JSON string rather
     * than null.
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();
    /**
     * Reset on each successful start; cancelled is also set after the first error so that an error
     * echoed by the other side is not reported a second time.
     */
    private boolean cancelled = false;
    private boolean errored = false;
    private boolean stopped = false;
    /**
     * Sound id taken from "sound_end" at start; -1 means no sound is played when the session
     * finishes.
     */
    private int soundEnd = -1;

    public AsrSession(Context context) {
        this.context = context;
    }

    /**
     * Posts one Runnable per registered listener, so listeners are called asynchronously in
     * registration order; the JSON is turned into a string when each Runnable runs, not when
     * dispatch is called.
     */
    private void dispatch(final String event, final JSONObject json, final byte[] bytes, final int start, final int length) {
        synchronized (listeners) {
            for (final SpeechEventListener listener : listeners) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEvent(event, (json == null ? EMPTY_JSON : json).toString(), bytes, 0, 0);
                    }
                });
            }
        }
    }

    @Override
    public void addListener(SpeechEventListener listener) {
        // Null listeners are ignored, so dispatch never calls through a null reference.
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(SpeechEventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onEvent(String event, String params, byte[] buf, int offset, int length) {
        try {
            // Null params become the shared empty object; a malformed string throws here and the
            // event is dropped after its stack trace is printed.
            JSONObject json = (params == null ? EMPTY_JSON : new JSONObject(params));
            handle(event, json, buf, offset, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle(String event, JSONObject json, byte[] buf, int offset, int length) throws Exception {

        switch (event) {
            case "asr2v.start":
                AsrLogger.logD("asr start---" + json.toString());
                // Without the permission a code 2 error is sent to listeners and no new mic or net
                // session is created.
                boolean isPermissionGranted = PermissionChecker.check(context);
                if (!isPermissionGranted) {
                    json.put("error", AsrError.build(2, AsrError.Message.PERMISSION_DENIED));
                    dispatch("asr2v.error", json, null, 0, 0);
                } else {
                    netSession = new NetClient();
                    micSession = new MicSession();
                    json.put("idx", 0);
                    soundEnd = json.optInt("sound_end", -1);
                    micSession.setListener(this);
                    // The mic forwards its audio chunks to the net client as dec.data, so this
                    // link must exist before any start message is posted.
                    micSession.setDecoder(netSession);
                    cancelled = false;
                    errored = false;
                    stopped = false;

                    netSession.setCallback(this);
                    // Mic and net start only when the start sound completes; a stop or cancel that
                    // arrives before then leaves both unstarted.
                    MediaIdPlay.playCallBack(context, json.optInt("sound_start", -1), new PlayCallback() {
                        @Override
                        public void completion() {
                            if (stopped || cancelled) return;
                            EventMessagePool.post(micSession, "mic2v.start", json, null, 0, 0);
                            EventMessagePool.post(netSession, "net.start", json);
                        }
                    });
                }
                break;
            case "asr2v.stop":
                // Set before anything is posted, so a start-sound completion still pending sees it
                // and skips starting.
                stopped = true;
                if (micSession != null) {
                    EventMessagePool.post(micSession, "mic2v.stop", json, null, 0, 0);
                }
                dispatch("asr2v.onStop", json, null, 0, 0);
                break;
            case "asr2v.cancel":
                AsrLogger.logD("asr --cancel");
                cancelled = true;
                if (micSession != null) {
                    EventMessagePool.post(micSession, "mic2v.cancel", json, null, 0, 0);
                }
                if (netSession != null) {
                    EventMessagePool.post(netSession, "dec.cancel", json, null, 0, 0);
                }
                dispatch("asr2v.onCancel", json, null, 0, 0);
                break;
            case "asr2v.partial":
                dispatch(event, json, buf, offset, length);

                break;
            case "mic2v.ready":
                dispatch("asr2v.ready", json, null, 0, 0);
                break;
            // Reported to listeners at most once: an error already raised by the mic side has set
            // cancelled, and otherwise the mic is told to shut down and cancelled blocks any echo.
            case "net.error":
                if (cancelled) return;
                dispatch("asr2v.error", json, null, 0, 0);
                if (micSession != null) {
                    EventMessagePool.post(micSession, "mic2v.error", json, null, 0, 0);
                }
                cancelled = true;
                break;
            case "net.start-called":
                // Recording begins only after the net client reports it has started and only if no
                // mic error has occurred.
                if (errored) return;
                EventMessagePool.post(micSession, "mic2v.record", json);
                break;
            case "mic2v.error":
                // Set even when already cancelled, so a later net.start-called cannot start
                // recording.
                errored = true;
                if (cancelled) return;
                dispatch("asr2v.error", json, null, 0, 0);
                if (netSession != null) {
                    EventMessagePool.post(netSession, "net.error", json, null, 0, 0);
                }
                cancelled = true;
                break;
            case "mic2v.beginning":
                dispatch("asr2v.begin", json, null, 0, 0);
                break;
            case "mic2v.stop-called":
                dispatch("asr2v.end", json, null, 0, 0);
                break;
            case "audio":
                // Raw audio chunks go to listeners with empty parameters.
                dispatch("asr2v.audio", EMPTY_JSON, buf, offset, length);
                break;
            // Ignored after a cancel or an error; otherwise plays the end sound if one was
            // configured and shuts the mic down through mic2v.error, which on the mic side stops
            // the reader and closes the stream without reporting back, then forwards the finish
            // event.
            case "asr2v.finish":
                if (cancelled) return;
                AsrLogger.logD("net is finish");
                if (soundEnd != -1) {
                    MediaIdPlay.playCallBack(context,soundEnd , null);
                }
                if (micSession != null) {
                    EventMessagePool.post(micSession, "mic2v.error", json, null, 0, 0);
                }
                dispatch(event, json, buf, offset, length);
                break;
        }
    }


}
